/*
 * Connects an AlarmFragment to the views inside a given root view. The constructor looks up each
 * view by id, stores it in the fragment's fields and attaches listeners that forward delete
 * clicks, alarm-type selections and weekday toggles to fragment methods. Views that carry
 * listeners are also kept in this object's own fields so unbind can detach them later. unbind may
 * be called at most once after construction; it clears the fragment's view fields and every
 * listener set here.
 */
package com.ralsato.ui.alarms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public class AlarmFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * released.
   */
  private AlarmFragment target;

  /**
   * Views whose listeners unbind must remove; the seven day buttons are held only here because the
   * fragment gets no field for them.
   */
  private View deleteButtonView;

  private View alarmTypeView;

  private View mondayButtonView;

  private View tuesdayButtonView;

  private View wednesdayButtonView;

  private View thursdayButtonView;

  private View fridayButtonView;

  private View saturdayButtonView;

  private View sundayButtonView;

  public AlarmFragment_ViewBinding(final AlarmFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the quoted field when the id is missing
    // or the view has another type, so a layout mismatch fails at bind time rather than as a null
    // later.
    target.textAlarmName = Utils.findRequiredViewAsType(source, R.id.alarm_name, "field 'textAlarmName'", FormEditText.class);
    target.switchEnabledAlarm = Utils.findRequiredViewAsType(source, R.id.alarm_enabled, "field 'switchEnabledAlarm'", SwitchCompat.class);
    target.deviceContainer = Utils.findRequiredViewAsType(source, R.id.device_container, "field 'deviceContainer'", LinearLayout.class);
    // The delete button is fetched once as a plain View and then cast for the field, so the same
    // instance receives both the field and the listener.
    view = Utils.findRequiredView(source, R.id.alarm_delete, "field 'btnDelete' and method 'handleDeleteButton'");
    target.btnDelete = Utils.castView(view, R.id.alarm_delete, "field 'btnDelete'", Button.class);
    deleteButtonView = view;
    // Debouncing drops a second click that arrives before the first one's reset runs, so a quick
    // double tap calls handleDeleteButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDeleteButton();
      }
    });
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.alarm_timepicker, "field 'tpTime'", TimePicker.class);
    target.alarmDays = Utils.findRequiredViewAsType(source, R.id.alarm_days, "field 'alarmDays'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.alarm_type, "field 'spinnerAlarmType' and method 'handleAlarmTypeSelected'");
    target.spinnerAlarmType = Utils.castView(view, R.id.alarm_type, "field 'spinnerAlarmType'", Spinner.class);
    alarmTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the selected position in the spinner's adapter, for example 0 for its first entry.
        target.handleAlarmTypeSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Optional lookup: TextView_Title is left null when the layout has no view with this id, so
    // fragment code must allow for null.
    target.TextView_Title = Utils.findOptionalViewAsType(source, R.id.TextView_Title, "field 'TextView_Title'", TextView.class);
    // No field is set for a weekday button; its click passes the clicked view itself to setDay, so
    // setDay can tell the days apart only through the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_monday, "method 'setDay'");
    mondayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws an exception naming doClick and setDay if the clicked view is not a
        // ToggleButton.
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuesday, "method 'setDay'");
    tuesdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wednesday, "method 'setDay'");
    wednesdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thursday, "method 'setDay'");
    thursdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friday, "method 'setDay'");
    fridayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saturday, "method 'setDay'");
    saturdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sunday, "method 'setDay'");
    sundayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call throw instead of
    // clearing again.
    AlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object itself stays alive.
    target.textAlarmName = null;
    target.switchEnabledAlarm = null;
    target.deviceContainer = null;
    target.btnDelete = null;
    target.tpTime = null;
    target.alarmDays = null;
    target.spinnerAlarmType = null;
    target.toolbar = null;
    target.TextView_Title = null;

    // Each listener holds the fragment through its captured target, so it is detached before the
    // stored view reference is dropped.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    ((AdapterView<?>) alarmTypeView).setOnItemSelectedListener(null);
    alarmTypeView = null;
    mondayButtonView.setOnClickListener(null);
    mondayButtonView = null;
    tuesdayButtonView.setOnClickListener(null);
    tuesdayButtonView = null;
    wednesdayButtonView.setOnClickListener(null);
    wednesdayButtonView = null;
    thursdayButtonView.setOnClickListener(null);
    thursdayButtonView = null;
    fridayButtonView.setOnClickListener(null);
    fridayButtonView = null;
    saturdayButtonView.setOnClickListener(null);
    saturdayButtonView = null;
    sundayButtonView.setOnClickListener(null);
    sundayButtonView = null;
  }
}
