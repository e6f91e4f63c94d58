/*
 * Binds the views of R.layout.fragment_alarm into one object, with a public final field for each
 * of its sixteen child views, so alarm code reads fields instead of searching by id. inflate
 * builds the layout and passes the root to bind, and bind can also take a root built elsewhere.
 * bind finds every child before calling the private constructor, so an instance never holds a null
 * view, and throws with the missing view's resource name otherwise. getRoot returns the root as a
 * RelativeLayout.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentAlarmBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, holding the view passed to bind after the cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LayoutTopBand;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final LinearLayout alarmDays;

  @NonNull
  public final Button alarmDelete;

  @NonNull
  public final SwitchCompat alarmEnabled;

  @NonNull
  public final FormEditText alarmName;

  @NonNull
  public final TimePicker alarmTimepicker;

  @NonNull
  public final Spinner alarmType;

  @NonNull
  public final ToggleButton btnFriday;

  @NonNull
  public final ToggleButton btnMonday;

  @NonNull
  public final ToggleButton btnSaturday;

  @NonNull
  public final ToggleButton btnSunday;

  @NonNull
  public final ToggleButton btnThursday;

  @NonNull
  public final ToggleButton btnTuesday;

  @NonNull
  public final ToggleButton btnWednesday;

  @NonNull
  public final LinearLayout deviceContainer;

  /**
   * Private so instances come only from bind. Arguments are stored in field order, and the
   * adjacent ToggleButton parameters share a type, so a swap would still compile.
   */
  private FragmentAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LayoutTopBand, @NonNull TextView TextViewTitle,
      @NonNull LinearLayout alarmDays, @NonNull Button alarmDelete,
      @NonNull SwitchCompat alarmEnabled, @NonNull FormEditText alarmName,
      @NonNull TimePicker alarmTimepicker, @NonNull Spinner alarmType,
      @NonNull ToggleButton btnFriday, @NonNull ToggleButton btnMonday,
      @NonNull ToggleButton btnSaturday, @NonNull ToggleButton btnSunday,
      @NonNull ToggleButton btnThursday, @NonNull ToggleButton btnTuesday,
      @NonNull ToggleButton btnWednesday, @NonNull LinearLayout deviceContainer) {
    this.rootView = rootView;
    this.LayoutTopBand = LayoutTopBand;
    this.TextViewTitle = TextViewTitle;
    this.alarmDays = alarmDays;
    this.alarmDelete = alarmDelete;
    this.alarmEnabled = alarmEnabled;
    this.alarmName = alarmName;
    this.alarmTimepicker = alarmTimepicker;
    this.alarmType = alarmType;
    this.btnFriday = btnFriday;
    this.btnMonday = btnMonday;
    this.btnSaturday = btnSaturday;
    this.btnSunday = btnSunday;
    this.btnThursday = btnThursday;
    this.btnTuesday = btnTuesday;
    this.btnWednesday = btnWednesday;
    this.deviceContainer = deviceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is left detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so this call always returns the inflated root itself, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after the attach, so a missing child throws with root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in alphabetical order of the field names. With alarm_type and device_container
    // both missing, id is left at alarm_type when break jumps out, so only alarm_type is named.
    missingId: {
      id = R.id.Layout_TopBand;
      RelativeLayout LayoutTopBand = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBand == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.alarm_days;
      LinearLayout alarmDays = ViewBindings.findChildViewById(rootView, id);
      if (alarmDays == null) {
        break missingId;
      }

      id = R.id.alarm_delete;
      Button alarmDelete = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelete == null) {
        break missingId;
      }

      id = R.id.alarm_enabled;
      SwitchCompat alarmEnabled = ViewBindings.findChildViewById(rootView, id);
      if (alarmEnabled == null) {
        break missingId;
      }

      id = R.id.alarm_name;
      FormEditText alarmName = ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.alarm_timepicker;
      TimePicker alarmTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimepicker == null) {
        break missingId;
      }

      id = R.id.alarm_type;
      Spinner alarmType = ViewBindings.findChildViewById(rootView, id);
      if (alarmType == null) {
        break missingId;
      }

      // The lookup result is typed by its variable, so a view of another class under this id fails
      // with a ClassCastException instead of the missing-view error.
      id = R.id.btn_friday;
      ToggleButton btnFriday = ViewBindings.findChildViewById(rootView, id);
      if (btnFriday == null) {
        break missingId;
      }

      id = R.id.btn_monday;
      ToggleButton btnMonday = ViewBindings.findChildViewById(rootView, id);
      if (btnMonday == null) {
        break missingId;
      }

      id = R.id.btn_saturday;
      ToggleButton btnSaturday = ViewBindings.findChildViewById(rootView, id);
      if (btnSaturday == null) {
        break missingId;
      }

      id = R.id.btn_sunday;
      ToggleButton btnSunday = ViewBindings.findChildViewById(rootView, id);
      if (btnSunday == null) {
        break missingId;
      }

      id = R.id.btn_thursday;
      ToggleButton btnThursday = ViewBindings.findChildViewById(rootView, id);
      if (btnThursday == null) {
        break missingId;
      }

      id = R.id.btn_tuesday;
      ToggleButton btnTuesday = ViewBindings.findChildViewById(rootView, id);
      if (btnTuesday == null) {
        break missingId;
      }

      id = R.id.btn_wednesday;
      ToggleButton btnWednesday = ViewBindings.findChildViewById(rootView, id);
      if (btnWednesday == null) {
        break missingId;
      }

      id = R.id.device_container;
      LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; a root that is not a RelativeLayout
      // fails this cast.
      return new FragmentAlarmBinding((RelativeLayout) rootView, LayoutTopBand, TextViewTitle,
          alarmDays, alarmDelete, alarmEnabled, alarmName, alarmTimepicker, alarmType, btnFriday,
          btnMonday, btnSaturday, btnSunday, btnThursday, btnTuesday, btnWednesday, deviceContainer);
    }
    // Converts the id held from the failed lookup into its full name, in the form
    // package:id/entry, so the message shows for example id/device_container rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
