/*
 * Turns the fragment_gabb_go layout into one object whose public final fields point at forty-one
 * of its views: text views, progress bars, a line chart, two RecyclerViews, a button, an image
 * view and several container layouts. Both inflate overloads end in bind. bind searches the tree
 * for forty ids in a fixed order and either passes every view to the private constructor or throws
 * an exception naming the first id it missed. One field, goContent, is not searched for because it
 * is the root itself. The binding only holds references, so filling, styling and wiring the views
 * is left to its caller.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.ui.SegmentControl2;

public final class FragmentGabbGoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; goContent points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container found under device_info_layout. The binding sets nothing on it, so content,
   * visibility and listeners come from the code holding this binding.
   */
  @NonNull
  public final ConstraintLayout deviceInfoLayout;

  /**
   * Device label
   */
  @NonNull
  public final TextView deviceName;

  /**
   * Device avatar
   */
  @NonNull
  public final RoundedImageView devicePhoto;

  /**
   * Steps progress bar
   */
  @NonNull
  public final ProgressBar deviceProgressSteps;

  /**
   * Steps progress label
   */
  @NonNull
  public final TextView deviceProgressStepsValue;

  /**
   * Tasks progress bar
   */
  @NonNull
  public final ProgressBar deviceProgressTasks;

  /**
   * Tasks progress label
   */
  @NonNull
  public final TextView deviceProgressTasksValue;

  /**
   * Like every field here, this is final and non-null once bind returns, so callers need no null
   * checks.
   */
  @NonNull
  public final TextView deviceSubHeader;

  /**
   * Unlike the other fields, this one is not looked up; bind assigns the root view itself.
   * goContent and getRoot() therefore return the same ConstraintLayout, and a change made through
   * one shows through the other.
   */
  @NonNull
  public final ConstraintLayout goContent;

  @NonNull
  public final ConstraintLayout goHeaderLayout;

  @NonNull
  public final TextView goStepsAverageDayHint;

  @NonNull
  public final TextView goStepsAverageDayValue;

  @NonNull
  public final TextView goStepsAverageWeekValue;

  /**
   * MPAndroidChart LineChart. The binding only exposes it, so data, axes and styling must be set
   * by the caller before it draws anything.
   */
  @NonNull
  public final LineChart goStepsChart;

  /**
   * The six goStepsChart TextViews (Start, Half, End, Min, Mid, Max) are views separate from the
   * chart. The chart does not write their text, so the caller must keep them in step with the
   * chart's data.
   */
  @NonNull
  public final TextView goStepsChartEnd;

  @NonNull
  public final TextView goStepsChartHalf;

  @NonNull
  public final TextView goStepsChartMax;

  @NonNull
  public final TextView goStepsChartMid;

  @NonNull
  public final TextView goStepsChartMin;

  @NonNull
  public final TextView goStepsChartStart;

  @NonNull
  public final TextView goStepsCountHeader;

  /**
   * Custom view from com.ralsato.ui. bind only finds and casts it, so its behaviour lives in that
   * class.
   */
  @NonNull
  public final SegmentControl2 goStepsCountSelector;

  /**
   * A ConstraintLayout under a button-like name. As a plain container, it reacts to taps only once
   * the caller sets a click listener on it.
   */
  @NonNull
  public final ConstraintLayout goStepsGoalsButton;

  @NonNull
  public final TextView goStepsGoalsHeader;

  @NonNull
  public final TextView goStepsGoalsValue;

  @NonNull
  public final TextView goStepsTotalMonthValue;

  /**
   * goTabSteps and goTabTasks are containers found by their own ids, separate from the tabSteps
   * and tabTasks LinearLayouts further down. Showing or hiding either pair is left to the caller.
   */
  @NonNull
  public final ConstraintLayout goTabSteps;

  @NonNull
  public final ConstraintLayout goTabTasks;

  @NonNull
  public final LinearLayout goTabs;

  @NonNull
  public final TextView goTasksApprovalHeader;

  /**
   * Each of the two RecyclerViews stays empty until the caller gives it an adapter and a layout
   * manager. The binding sets neither.
   */
  @NonNull
  public final RecyclerView goTasksApprovalList;

  /**
   * A LinearLayout under a button-like name. Like goStepsGoalsButton, it needs a caller-set click
   * listener to react to taps.
   */
  @NonNull
  public final LinearLayout goTasksCreateButton;

  @NonNull
  public final TextView goTasksCreateHeader;

  @NonNull
  public final ImageView goTasksCreateImg;

  /**
   * The only field in this binding typed as Button.
   */
  @NonNull
  public final Button goTasksManageRepeatingButton;

  @NonNull
  public final TextView goTasksProgressHeader;

  @NonNull
  public final RecyclerView goTasksProgressList;

  @NonNull
  public final LinearLayout tabSteps;

  @NonNull
  public final TextView tabStepsTitle;

  @NonNull
  public final LinearLayout tabTasks;

  @NonNull
  public final TextView tabTasksTitle;

  /**
   * Many parameters share a type, mostly TextView, so the compiler cannot catch two of them being
   * swapped. The argument order in bind must match this list exactly, or fields would point at the
   * wrong views.
   */
  private FragmentGabbGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceInfoLayout, @NonNull TextView deviceName,
      @NonNull RoundedImageView devicePhoto, @NonNull ProgressBar deviceProgressSteps,
      @NonNull TextView deviceProgressStepsValue, @NonNull ProgressBar deviceProgressTasks,
      @NonNull TextView deviceProgressTasksValue, @NonNull TextView deviceSubHeader,
      @NonNull ConstraintLayout goContent, @NonNull ConstraintLayout goHeaderLayout,
      @NonNull TextView goStepsAverageDayHint, @NonNull TextView goStepsAverageDayValue,
      @NonNull TextView goStepsAverageWeekValue, @NonNull LineChart goStepsChart,
      @NonNull TextView goStepsChartEnd, @NonNull TextView goStepsChartHalf,
      @NonNull TextView goStepsChartMax, @NonNull TextView goStepsChartMid,
      @NonNull TextView goStepsChartMin, @NonNull TextView goStepsChartStart,
      @NonNull TextView goStepsCountHeader, @NonNull SegmentControl2 goStepsCountSelector,
      @NonNull ConstraintLayout goStepsGoalsButton, @NonNull TextView goStepsGoalsHeader,
      @NonNull TextView goStepsGoalsValue, @NonNull TextView goStepsTotalMonthValue,
      @NonNull ConstraintLayout goTabSteps, @NonNull ConstraintLayout goTabTasks,
      @NonNull LinearLayout goTabs, @NonNull TextView goTasksApprovalHeader,
      @NonNull RecyclerView goTasksApprovalList, @NonNull LinearLayout goTasksCreateButton,
      @NonNull TextView goTasksCreateHeader, @NonNull ImageView goTasksCreateImg,
      @NonNull Button goTasksManageRepeatingButton, @NonNull TextView goTasksProgressHeader,
      @NonNull RecyclerView goTasksProgressList, @NonNull LinearLayout tabSteps,
      @NonNull TextView tabStepsTitle, @NonNull LinearLayout tabTasks,
      @NonNull TextView tabTasksTitle) {
    this.rootView = rootView;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceName = deviceName;
    this.devicePhoto = devicePhoto;
    this.deviceProgressSteps = deviceProgressSteps;
    this.deviceProgressStepsValue = deviceProgressStepsValue;
    this.deviceProgressTasks = deviceProgressTasks;
    this.deviceProgressTasksValue = deviceProgressTasksValue;
    this.deviceSubHeader = deviceSubHeader;
    this.goContent = goContent;
    this.goHeaderLayout = goHeaderLayout;
    this.goStepsAverageDayHint = goStepsAverageDayHint;
    this.goStepsAverageDayValue = goStepsAverageDayValue;
    this.goStepsAverageWeekValue = goStepsAverageWeekValue;
    this.goStepsChart = goStepsChart;
    this.goStepsChartEnd = goStepsChartEnd;
    this.goStepsChartHalf = goStepsChartHalf;
    this.goStepsChartMax = goStepsChartMax;
    this.goStepsChartMid = goStepsChartMid;
    this.goStepsChartMin = goStepsChartMin;
    this.goStepsChartStart = goStepsChartStart;
    this.goStepsCountHeader = goStepsCountHeader;
    this.goStepsCountSelector = goStepsCountSelector;
    this.goStepsGoalsButton = goStepsGoalsButton;
    this.goStepsGoalsHeader = goStepsGoalsHeader;
    this.goStepsGoalsValue = goStepsGoalsValue;
    this.goStepsTotalMonthValue = goStepsTotalMonthValue;
    this.goTabSteps = goTabSteps;
    this.goTabTasks = goTabTasks;
    this.goTabs = goTabs;
    this.goTasksApprovalHeader = goTasksApprovalHeader;
    this.goTasksApprovalList = goTasksApprovalList;
    this.goTasksCreateButton = goTasksCreateButton;
    this.goTasksCreateHeader = goTasksCreateHeader;
    this.goTasksCreateImg = goTasksCreateImg;
    this.goTasksManageRepeatingButton = goTasksManageRepeatingButton;
    this.goTasksProgressHeader = goTasksProgressHeader;
    this.goTasksProgressList = goTasksProgressList;
    this.tabSteps = tabSteps;
    this.tabStepsTitle = tabStepsTitle;
    this.tabTasks = tabTasks;
    this.tabTasksTitle = tabTasksTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGabbGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGabbGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand below. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_gabb_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGabbGoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before the search, so a break leaves id naming the view that was
    // not found. For example, if go_steps_chart is absent, the twelve views found before it are
    // dropped and the message names go_steps_chart.
    missingId: {
      id = R.id.device_info_layout;
      ConstraintLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      // This id and device_photo's below come from another package's R class rather than
      // com.ralsato.R. The layout must carry views under those exact ids for both lookups to
      // succeed.
      id = com.gabbwireless.mygabb.R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_photo;
      // findChildViewById returns its result through an unchecked cast. A view of another type
      // under this id therefore throws ClassCastException here, rather than producing the
      // missing-view message.
      RoundedImageView devicePhoto = ViewBindings.findChildViewById(rootView, id);
      if (devicePhoto == null) {
        break missingId;
      }

      id = R.id.device_progress_steps;
      ProgressBar deviceProgressSteps = ViewBindings.findChildViewById(rootView, id);
      if (deviceProgressSteps == null) {
        break missingId;
      }

      id = R.id.device_progress_steps_value;
      TextView deviceProgressStepsValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceProgressStepsValue == null) {
        break missingId;
      }

      id = R.id.device_progress_tasks;
      ProgressBar deviceProgressTasks = ViewBindings.findChildViewById(rootView, id);
      if (deviceProgressTasks == null) {
        break missingId;
      }

      id = R.id.device_progress_tasks_value;
      TextView deviceProgressTasksValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceProgressTasksValue == null) {
        break missingId;
      }

      id = R.id.device_sub_header;
      TextView deviceSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceSubHeader == null) {
        break missingId;
      }

      // No lookup happens for goContent. The root itself is used, so this step can never fail and
      // leaves id unchanged.
      ConstraintLayout goContent = (ConstraintLayout) rootView;

      id = R.id.go_header_layout;
      ConstraintLayout goHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (goHeaderLayout == null) {
        break missingId;
      }

      id = R.id.go_steps_average_day_hint;
      TextView goStepsAverageDayHint = ViewBindings.findChildViewById(rootView, id);
      if (goStepsAverageDayHint == null) {
        break missingId;
      }

      id = R.id.go_steps_average_day_value;
      TextView goStepsAverageDayValue = ViewBindings.findChildViewById(rootView, id);
      if (goStepsAverageDayValue == null) {
        break missingId;
      }

      id = R.id.go_steps_average_week_value;
      TextView goStepsAverageWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (goStepsAverageWeekValue == null) {
        break missingId;
      }

      id = R.id.go_steps_chart;
      LineChart goStepsChart = ViewBindings.findChildViewById(rootView, id);
      if (goStepsChart == null) {
        break missingId;
      }

      id = R.id.go_steps_chart_end;
      TextView goStepsChartEnd = ViewBindings.findChildViewById(rootView, id);
      if (goStepsChartEnd == null) {
        break missingId;
      }

      id = R.id.go_steps_chart_half;
      TextView goStepsChartHalf = ViewBindings.findChildViewById(rootView, id);
      if (goStepsChartHalf == null) {
        break missingId;
      }

      id = R.id.go_steps_chart_max;
      TextView goStepsChartMax = ViewBindings.findChildViewById(rootView, id);
      if (goStepsChartMax == null) {
        break missingId;
      }

      id = R.id.go_steps_chart_mid;
      TextView goStepsChartMid = ViewBindings.findChildViewById(rootView, id);
      if (goStepsChartMid == null) {
        break missingId;
      }

      id = R.id.go_steps_chart_min;
      TextView goStepsChartMin = ViewBindings.findChildViewById(rootView, id);
      if (goStepsChartMin == null) {
        break missingId;
      }

      id = R.id.go_steps_chart_start;
      TextView goStepsChartStart = ViewBindings.findChildViewById(rootView, id);
      if (goStepsChartStart == null) {
        break missingId;
      }

      id = R.id.go_steps_count_header;
      TextView goStepsCountHeader = ViewBindings.findChildViewById(rootView, id);
      if (goStepsCountHeader == null) {
        break missingId;
      }

      id = R.id.go_steps_count_selector;
      SegmentControl2 goStepsCountSelector = ViewBindings.findChildViewById(rootView, id);
      if (goStepsCountSelector == null) {
        break missingId;
      }

      id = R.id.go_steps_goals_button;
      ConstraintLayout goStepsGoalsButton = ViewBindings.findChildViewById(rootView, id);
      if (goStepsGoalsButton == null) {
        break missingId;
      }

      id = R.id.go_steps_goals_header;
      TextView goStepsGoalsHeader = ViewBindings.findChildViewById(rootView, id);
      if (goStepsGoalsHeader == null) {
        break missingId;
      }

      id = R.id.go_steps_goals_value;
      TextView goStepsGoalsValue = ViewBindings.findChildViewById(rootView, id);
      if (goStepsGoalsValue == null) {
        break missingId;
      }

      id = R.id.go_steps_total_month_value;
      TextView goStepsTotalMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (goStepsTotalMonthValue == null) {
        break missingId;
      }

      id = R.id.go_tab_steps;
      ConstraintLayout goTabSteps = ViewBindings.findChildViewById(rootView, id);
      if (goTabSteps == null) {
        break missingId;
      }

      id = R.id.go_tab_tasks;
      ConstraintLayout goTabTasks = ViewBindings.findChildViewById(rootView, id);
      if (goTabTasks == null) {
        break missingId;
      }

      id = R.id.go_tabs;
      LinearLayout goTabs = ViewBindings.findChildViewById(rootView, id);
      if (goTabs == null) {
        break missingId;
      }

      id = R.id.go_tasks_approval_header;
      TextView goTasksApprovalHeader = ViewBindings.findChildViewById(rootView, id);
      if (goTasksApprovalHeader == null) {
        break missingId;
      }

      id = R.id.go_tasks_approval_list;
      RecyclerView goTasksApprovalList = ViewBindings.findChildViewById(rootView, id);
      if (goTasksApprovalList == null) {
        break missingId;
      }

      id = R.id.go_tasks_create_button;
      LinearLayout goTasksCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (goTasksCreateButton == null) {
        break missingId;
      }

      id = R.id.go_tasks_create_header;
      TextView goTasksCreateHeader = ViewBindings.findChildViewById(rootView, id);
      if (goTasksCreateHeader == null) {
        break missingId;
      }

      id = R.id.go_tasks_create_img;
      ImageView goTasksCreateImg = ViewBindings.findChildViewById(rootView, id);
      if (goTasksCreateImg == null) {
        break missingId;
      }

      id = R.id.go_tasks_manage_repeating_button;
      Button goTasksManageRepeatingButton = ViewBindings.findChildViewById(rootView, id);
      if (goTasksManageRepeatingButton == null) {
        break missingId;
      }

      id = R.id.go_tasks_progress_header;
      TextView goTasksProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (goTasksProgressHeader == null) {
        break missingId;
      }

      id = R.id.go_tasks_progress_list;
      RecyclerView goTasksProgressList = ViewBindings.findChildViewById(rootView, id);
      if (goTasksProgressList == null) {
        break missingId;
      }

      id = R.id.tab_steps;
      LinearLayout tabSteps = ViewBindings.findChildViewById(rootView, id);
      if (tabSteps == null) {
        break missingId;
      }

      id = R.id.tab_steps_title;
      TextView tabStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabStepsTitle == null) {
        break missingId;
      }

      id = R.id.tab_tasks;
      LinearLayout tabTasks = ViewBindings.findChildViewById(rootView, id);
      if (tabTasks == null) {
        break missingId;
      }

      id = R.id.tab_tasks_title;
      TextView tabTasksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTasksTitle == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded. The root is cast again for the rootView
      // field, and arguments follow the constructor's order.
      return new FragmentGabbGoBinding((ConstraintLayout) rootView, deviceInfoLayout, deviceName,
          devicePhoto, deviceProgressSteps, deviceProgressStepsValue, deviceProgressTasks,
          deviceProgressTasksValue, deviceSubHeader, goContent, goHeaderLayout,
          goStepsAverageDayHint, goStepsAverageDayValue, goStepsAverageWeekValue, goStepsChart,
          goStepsChartEnd, goStepsChartHalf, goStepsChartMax, goStepsChartMid, goStepsChartMin,
          goStepsChartStart, goStepsCountHeader, goStepsCountSelector, goStepsGoalsButton,
          goStepsGoalsHeader, goStepsGoalsValue, goStepsTotalMonthValue, goTabSteps, goTabTasks,
          goTabs, goTasksApprovalHeader, goTasksApprovalList, goTasksCreateButton,
          goTasksCreateHeader, goTasksCreateImg, goTasksManageRepeatingButton,
          goTasksProgressHeader, goTasksProgressList, tabSteps, tabStepsTitle, tabTasks,
          tabTasksTitle);
    }
    // Runs only after a break. getResourceName yields the package:type/name form of the missing
    // id, and the NullPointerException carries it so the failure points at the exact view absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
