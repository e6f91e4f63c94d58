/*
 * Binds a GabbGoFragment's views from its inflated layout into the fragment's fields, and sends
 * clicks on the two tabs, the step goal, the manage-repeating button and the new-task button to
 * the fragment's handlers. Every lookup is required, so a layout missing any of these ids fails at
 * bind time with the quoted field or method name in the message. The views that get listeners are
 * also kept here so that unbind() can detach those listeners. unbind() clears the fragment's
 * fields and is meant for one call; a second call throws.
 */
package com.ralsato.ui.gabbgo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.ui.SegmentControl2;

public class GabbGoFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how a repeated unbind is detected.
   */
  private GabbGoFragment target;

  /**
   * This and the four fields below hold the views whose click listeners this binding set, so
   * unbind() can remove them.
   */
  private View tabStepsView;

  private View tabTasksView;

  private View stepsGoalValueView;

  private View manageRepeatingButtonView;

  private View newTaskButtonView;

  /**
   * Assigns the fragment's fields directly, so those fields must not be private; source is the
   * root view of the fragment's layout.
   */
  public GabbGoFragment_ViewBinding(final GabbGoFragment target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredView(source, R.id.go_content, "field 'mContentLayout'");
    view = Utils.findRequiredView(source, R.id.tab_steps, "field 'mTabSteps' and method 'onTabClick'");
    target.mTabSteps = view;
    tabStepsView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one. Both
    // tabs share onTabClick, which gets the clicked view so it can tell the tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_tasks, "field 'mTabTasks' and method 'onTabClick'");
    target.mTabTasks = view;
    tabTasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mTabStepsTitle = Utils.findRequiredViewAsType(source, R.id.tab_steps_title, "field 'mTabStepsTitle'", TextView.class);
    target.mTabTasksTitle = Utils.findRequiredViewAsType(source, R.id.tab_tasks_title, "field 'mTabTasksTitle'", TextView.class);
    target.mTabStepsLayout = Utils.findRequiredView(source, R.id.go_tab_steps, "field 'mTabStepsLayout'");
    target.mTabTasksLayout = Utils.findRequiredView(source, R.id.go_tab_tasks, "field 'mTabTasksLayout'");
    target.mTasksProgress = Utils.findRequiredViewAsType(source, R.id.device_progress_tasks, "field 'mTasksProgress'", ProgressBar.class);
    target.mTasksProgressValue = Utils.findRequiredViewAsType(source, R.id.device_progress_tasks_value, "field 'mTasksProgressValue'", TextView.class);
    target.mStepsProgress = Utils.findRequiredViewAsType(source, R.id.device_progress_steps, "field 'mStepsProgress'", ProgressBar.class);
    target.mStepsProgressValue = Utils.findRequiredViewAsType(source, R.id.device_progress_steps_value, "field 'mStepsProgressValue'", TextView.class);
    // Looked up untyped first so the same view can be cast into the TextView field and also keep a
    // reference for its click listener.
    view = Utils.findRequiredView(source, R.id.go_steps_goals_value, "field 'mStepsGoalValue' and method 'onStepGoalClick'");
    // castView throws if the view at this id is not a TextView.
    target.mStepsGoalValue = Utils.castView(view, R.id.go_steps_goals_value, "field 'mStepsGoalValue'", TextView.class);
    stepsGoalValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepGoalClick();
      }
    });
    target.mStepsCountMonth = Utils.findRequiredViewAsType(source, R.id.go_steps_total_month_value, "field 'mStepsCountMonth'", TextView.class);
    target.mStepsAverageWeek = Utils.findRequiredViewAsType(source, R.id.go_steps_average_week_value, "field 'mStepsAverageWeek'", TextView.class);
    target.mStepsAverageDay = Utils.findRequiredViewAsType(source, R.id.go_steps_average_day_value, "field 'mStepsAverageDay'", TextView.class);
    // These two ids come from a different R class than the rest, so the layout must use the ids
    // defined there.
    target.mDevicePhoto = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.device_photo, "field 'mDevicePhoto'", RoundedImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mStepsChartMax = Utils.findRequiredViewAsType(source, R.id.go_steps_chart_max, "field 'mStepsChartMax'", TextView.class);
    target.mStepsChartHalf = Utils.findRequiredViewAsType(source, R.id.go_steps_chart_half, "field 'mStepsChartHalf'", TextView.class);
    target.mStepsChartStart = Utils.findRequiredViewAsType(source, R.id.go_steps_chart_start, "field 'mStepsChartStart'", TextView.class);
    target.mStepsChartMid = Utils.findRequiredViewAsType(source, R.id.go_steps_chart_mid, "field 'mStepsChartMid'", TextView.class);
    target.mStepsChartEnd = Utils.findRequiredViewAsType(source, R.id.go_steps_chart_end, "field 'mStepsChartEnd'", TextView.class);
    target.mStepsChartSelector = Utils.findRequiredViewAsType(source, R.id.go_steps_count_selector, "field 'mStepsChartSelector'", SegmentControl2.class);
    target.mTasksApprovalList = Utils.findRequiredViewAsType(source, R.id.go_tasks_approval_list, "field 'mTasksApprovalList'", RecyclerView.class);
    target.mTasksProgressList = Utils.findRequiredViewAsType(source, R.id.go_tasks_progress_list, "field 'mTasksProgressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_tasks_manage_repeating_button, "field 'mManageRepeatingTaskBtn' and method 'onManageRepeatingClick'");
    target.mManageRepeatingTaskBtn = view;
    manageRepeatingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageRepeatingClick();
      }
    });
    target.mStepsChart = Utils.findRequiredViewAsType(source, R.id.go_steps_chart, "field 'mStepsChart'", LineChart.class);
    // Only the click is bound here; the fragment has no field for the new-task button.
    view = Utils.findRequiredView(source, R.id.go_tasks_new_button, "method 'onNewTaskClick'");
    newTaskButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewTaskClick();
      }
    });
  }

  @Override
  public void unbind() {
    GabbGoFragment target = this.target;
    // After the first call target is null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree; fragment code that
    // runs after unbind sees nulls.
    target.mContentLayout = null;
    target.mTabSteps = null;
    target.mTabTasks = null;
    target.mTabStepsTitle = null;
    target.mTabTasksTitle = null;
    target.mTabStepsLayout = null;
    target.mTabTasksLayout = null;
    target.mTasksProgress = null;
    target.mTasksProgressValue = null;
    target.mStepsProgress = null;
    target.mStepsProgressValue = null;
    target.mStepsGoalValue = null;
    target.mStepsCountMonth = null;
    target.mStepsAverageWeek = null;
    target.mStepsAverageDay = null;
    target.mDevicePhoto = null;
    target.mDeviceName = null;
    target.mStepsChartMax = null;
    target.mStepsChartHalf = null;
    target.mStepsChartStart = null;
    target.mStepsChartMid = null;
    target.mStepsChartEnd = null;
    target.mStepsChartSelector = null;
    target.mTasksApprovalList = null;
    target.mTasksProgressList = null;
    target.mManageRepeatingTaskBtn = null;
    target.mStepsChart = null;

    // Each listener captured target, so it is removed from its view before the reference to that
    // view is dropped.
    tabStepsView.setOnClickListener(null);
    tabStepsView = null;
    tabTasksView.setOnClickListener(null);
    tabTasksView = null;
    stepsGoalValueView.setOnClickListener(null);
    stepsGoalValueView = null;
    manageRepeatingButtonView.setOnClickListener(null);
    manageRepeatingButtonView = null;
    newTaskButtonView.setOnClickListener(null);
    newTaskButtonView = null;
  }
}
