/*
 * Gives typed access to the activity_sleep_setting layout: a ScrollView, two TextViews and two
 * TimePickers, with the fields holding one of each text and picker. inflate inflates the layout
 * and passes the root to bind. bind looks up the five children in order and returns a binding only
 * when all are present. It throws a NullPointerException naming the first absent id otherwise.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivitySleepSettingBinding implements ViewBinding {
  /**
   * Root of the tree; bind requires the passed view to be a ConstraintLayout for the cast to
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView sleepMonitorLayout;

  @NonNull
  public final TextView sleepSettingBed;

  @NonNull
  public final TimePicker sleepSettingBedPicker;

  @NonNull
  public final TextView sleepSettingWake;

  @NonNull
  public final TimePicker sleepSettingWakePicker;

  /**
   * Private; bind is the only path in, and it supplies five non-null children.
   */
  private ActivitySleepSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView sleepMonitorLayout, @NonNull TextView sleepSettingBed,
      @NonNull TimePicker sleepSettingBedPicker, @NonNull TextView sleepSettingWake,
      @NonNull TimePicker sleepSettingWakePicker) {
    this.rootView = rootView;
    this.sleepMonitorLayout = sleepMonitorLayout;
    this.sleepSettingBed = sleepSettingBed;
    this.sleepSettingBedPicker = sleepSettingBedPicker;
    this.sleepSettingWake = sleepSettingWake;
    this.sleepSettingWakePicker = sleepSettingWakePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, because attaching happens in the branch below
    // rather than inside the inflater.
    View root = inflater.inflate(R.layout.activity_sleep_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error can name its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing, the error reports the earliest
      // one in this sequence.
      id = R.id.sleep_monitor_layout;
      ScrollView sleepMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepMonitorLayout == null) {
        break missingId;
      }

      id = R.id.sleep_setting_bed;
      TextView sleepSettingBed = ViewBindings.findChildViewById(rootView, id);
      if (sleepSettingBed == null) {
        break missingId;
      }

      id = R.id.sleep_setting_bed_picker;
      // The TimePicker type is fixed by this assignment; a different widget under this id would
      // throw ClassCastException here.
      TimePicker sleepSettingBedPicker = ViewBindings.findChildViewById(rootView, id);
      if (sleepSettingBedPicker == null) {
        break missingId;
      }

      id = R.id.sleep_setting_wake;
      TextView sleepSettingWake = ViewBindings.findChildViewById(rootView, id);
      if (sleepSettingWake == null) {
        break missingId;
      }

      id = R.id.sleep_setting_wake_picker;
      TimePicker sleepSettingWakePicker = ViewBindings.findChildViewById(rootView, id);
      if (sleepSettingWakePicker == null) {
        break missingId;
      }

      // All five lookups succeeded by this point.
      return new ActivitySleepSettingBinding((ConstraintLayout) rootView, sleepMonitorLayout,
          sleepSettingBed, sleepSettingBedPicker, sleepSettingWake, sleepSettingWakePicker);
    }
    // id holds the failed lookup; getResourceName renders it as its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
