/*
 * Gives typed access to the activity_sleep_monitor layout: a title row, a spinner, a line chart, a
 * ViewPager2, a floating action button, an empty-state text and a ScrollView. inflate creates the
 * view tree and hands its root to bind. bind resolves the nine children in declaration order and
 * builds the immutable binding only if all nine exist. Otherwise it throws a NullPointerException
 * naming the first missing id. The fields and the root therefore refer to views of one inflated
 * tree.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;

public final class ActivitySleepMonitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final ProgressBar activitySpinner;

  /**
   * Chart view from the com.github.mikephil.charting library. Like every field here, it is typed
   * by the assignment in bind, so the layout must declare this class or a subclass under
   * sleep_monitor_data.
   */
  @NonNull
  public final LineChart sleepMonitorData;

  @NonNull
  public final TextView sleepMonitorDataTitle;

  @NonNull
  public final ViewPager2 sleepMonitorDevicesList;

  @NonNull
  public final TextView sleepMonitorEmpty;

  @NonNull
  public final ScrollView sleepMonitorLayout;

  @NonNull
  public final FloatingActionButton sleepMonitorSet;

  @NonNull
  public final RelativeLayout title;

  /**
   * Only bind calls this, so every argument has passed a null check.
   */
  private ActivitySleepMonitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewTitle, @NonNull ProgressBar activitySpinner,
      @NonNull LineChart sleepMonitorData, @NonNull TextView sleepMonitorDataTitle,
      @NonNull ViewPager2 sleepMonitorDevicesList, @NonNull TextView sleepMonitorEmpty,
      @NonNull ScrollView sleepMonitorLayout, @NonNull FloatingActionButton sleepMonitorSet,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.TextViewTitle = TextViewTitle;
    this.activitySpinner = activitySpinner;
    this.sleepMonitorData = sleepMonitorData;
    this.sleepMonitorDataTitle = sleepMonitorDataTitle;
    this.sleepMonitorDevicesList = sleepMonitorDevicesList;
    this.sleepMonitorEmpty = sleepMonitorEmpty;
    this.sleepMonitorLayout = sleepMonitorLayout;
    this.sleepMonitorSet = sleepMonitorSet;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root keeps whatever layout params the inflater gives an
    // unparented view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually so that both inflate paths give bind the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.activity_sleep_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepMonitorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error can name its id.
    int id;
    missingId: {
      // TextView_Title is also looked up in ActivityTokkBinding. R ids are shared across layouts,
      // but each lookup searches only under the root passed in here.
      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.activity_spinner;
      ProgressBar activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.sleep_monitor_data;
      LineChart sleepMonitorData = ViewBindings.findChildViewById(rootView, id);
      if (sleepMonitorData == null) {
        break missingId;
      }

      id = R.id.sleep_monitor_data_title;
      TextView sleepMonitorDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (sleepMonitorDataTitle == null) {
        break missingId;
      }

      id = R.id.sleep_monitor_devices_list;
      ViewPager2 sleepMonitorDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (sleepMonitorDevicesList == null) {
        break missingId;
      }

      id = R.id.sleep_monitor_empty;
      TextView sleepMonitorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sleepMonitorEmpty == null) {
        break missingId;
      }

      id = R.id.sleep_monitor_layout;
      // sleep_monitor_layout is also bound in ActivitySleepSettingBinding, with the same
      // ScrollView type expected in both layouts.
      ScrollView sleepMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepMonitorLayout == null) {
        break missingId;
      }

      id = R.id.sleep_monitor_set;
      FloatingActionButton sleepMonitorSet = ViewBindings.findChildViewById(rootView, id);
      if (sleepMonitorSet == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all nine lookups returned non-null views.
      return new ActivitySleepMonitorBinding((ConstraintLayout) rootView, TextViewTitle,
          activitySpinner, sleepMonitorData, sleepMonitorDataTitle, sleepMonitorDevicesList,
          sleepMonitorEmpty, sleepMonitorLayout, sleepMonitorSet, title);
    }
    // The message carries the resource name of the id from the last assignment, which is the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
