/*
 * Gives typed, non-null access to the twenty-nine child views of the dialog_lock_mode_schedule
 * layout, among them seven ToggleButtons, two TimeSpinners, two CheckBoxes and several text
 * inputs. inflate builds the tree and passes its root to bind. bind resolves every id in a fixed
 * order and constructs the binding only after all are found; otherwise it throws, naming the first
 * missing id. The fields are final and set once, so they refer to the same views for the binding's
 * whole lifetime.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.SegmentControl2;
import com.ralsato.ui.view.TimeSpinner;

public final class DialogLockModeScheduleBinding implements ViewBinding {
  /**
   * Root of the layout, private and returned by getRoot; bind casts the given root to
   * RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  /**
   * Typed TextView, so bind accepts any TextView subclass under Button_Delete, a Button included,
   * since Button extends TextView.
   */
  @NonNull
  public final TextView ButtonDelete;

  @NonNull
  public final Button ButtonUpdateSettings;

  @NonNull
  public final CheckBox CheckBoxFocusMode;

  @NonNull
  public final CheckBox CheckBoxSilentMode;

  @NonNull
  public final ImageView ImageViewHelp;

  @NonNull
  public final LinearLayout LayoutDeviceModeOptions;

  @NonNull
  public final LinearLayout LayoutMonitoringTimes;

  @NonNull
  public final RelativeLayout LayoutTitle;

  /**
   * Declared as ScrollView, so the view carrying the LinearLayout_Container id must be a
   * ScrollView or a subclass for bind to succeed.
   */
  @NonNull
  public final ScrollView LinearLayoutContainer;

  @NonNull
  public final TextView TextViewLocationEnabled;

  @NonNull
  public final TextView TextviewTitle;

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
  public final TextInputEditText lockModeDayInput;

  @NonNull
  public final TextInputLayout lockModeDayInputLayout;

  @NonNull
  public final TextView lockModeDayLabel;

  @NonNull
  public final LinearLayout lockModeDays;

  @NonNull
  public final TextView lockModeDaysLabel;

  @NonNull
  public final SwitchMaterial lockModeNameEnable;

  @NonNull
  public final TextInputEditText lockModeNameInput;

  @NonNull
  public final SegmentControl2 lockModeRepeatMode;

  @NonNull
  public final TimeSpinner timePickerMonitoringTimesFrom;

  @NonNull
  public final TimeSpinner timePickerMonitoringTimesTo;

  /**
   * Private; the only caller is bind, which passes views it has already found and type-checked.
   */
  private DialogLockModeScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonClose, @NonNull TextView ButtonDelete,
      @NonNull Button ButtonUpdateSettings, @NonNull CheckBox CheckBoxFocusMode,
      @NonNull CheckBox CheckBoxSilentMode, @NonNull ImageView ImageViewHelp,
      @NonNull LinearLayout LayoutDeviceModeOptions, @NonNull LinearLayout LayoutMonitoringTimes,
      @NonNull RelativeLayout LayoutTitle, @NonNull ScrollView LinearLayoutContainer,
      @NonNull TextView TextViewLocationEnabled, @NonNull TextView TextviewTitle,
      @NonNull ToggleButton btnFriday, @NonNull ToggleButton btnMonday,
      @NonNull ToggleButton btnSaturday, @NonNull ToggleButton btnSunday,
      @NonNull ToggleButton btnThursday, @NonNull ToggleButton btnTuesday,
      @NonNull ToggleButton btnWednesday, @NonNull TextInputEditText lockModeDayInput,
      @NonNull TextInputLayout lockModeDayInputLayout, @NonNull TextView lockModeDayLabel,
      @NonNull LinearLayout lockModeDays, @NonNull TextView lockModeDaysLabel,
      @NonNull SwitchMaterial lockModeNameEnable, @NonNull TextInputEditText lockModeNameInput,
      @NonNull SegmentControl2 lockModeRepeatMode,
      @NonNull TimeSpinner timePickerMonitoringTimesFrom,
      @NonNull TimeSpinner timePickerMonitoringTimesTo) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.ButtonDelete = ButtonDelete;
    this.ButtonUpdateSettings = ButtonUpdateSettings;
    this.CheckBoxFocusMode = CheckBoxFocusMode;
    this.CheckBoxSilentMode = CheckBoxSilentMode;
    this.ImageViewHelp = ImageViewHelp;
    this.LayoutDeviceModeOptions = LayoutDeviceModeOptions;
    this.LayoutMonitoringTimes = LayoutMonitoringTimes;
    this.LayoutTitle = LayoutTitle;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.TextViewLocationEnabled = TextViewLocationEnabled;
    this.TextviewTitle = TextviewTitle;
    this.btnFriday = btnFriday;
    this.btnMonday = btnMonday;
    this.btnSaturday = btnSaturday;
    this.btnSunday = btnSunday;
    this.btnThursday = btnThursday;
    this.btnTuesday = btnTuesday;
    this.btnWednesday = btnWednesday;
    this.lockModeDayInput = lockModeDayInput;
    this.lockModeDayInputLayout = lockModeDayInputLayout;
    this.lockModeDayLabel = lockModeDayLabel;
    this.lockModeDays = lockModeDays;
    this.lockModeDaysLabel = lockModeDaysLabel;
    this.lockModeNameEnable = lockModeNameEnable;
    this.lockModeNameInput = lockModeNameInput;
    this.lockModeRepeatMode = lockModeRepeatMode;
    this.timePickerMonitoringTimesFrom = timePickerMonitoringTimesFrom;
    this.timePickerMonitoringTimesTo = timePickerMonitoringTimesTo;
  }

  /**
   * Returns the stored root typed as RelativeLayout, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockModeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockModeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root instead of parent, which is
    // what bind needs. parent is passed only so the layout params match it.
    View root = inflater.inflate(R.layout.dialog_lock_mode_schedule, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockModeScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    // Each lookup assigns to a typed local, so a view found under the id but of an incompatible
    // class fails with ClassCastException rather than the missing-view error.
    missingId: {
      // R.id holds one constant per id name, so this is the same Button_Close value used by the
      // other dialog bindings that have a close button.
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.Button_Delete;
      TextView ButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDelete == null) {
        break missingId;
      }

      id = R.id.Button_Update_Settings;
      Button ButtonUpdateSettings = ViewBindings.findChildViewById(rootView, id);
      if (ButtonUpdateSettings == null) {
        break missingId;
      }

      // CheckBoxFocusMode and CheckBoxSilentMode are looked up as two independent CheckBoxes;
      // nothing in the binding groups them or limits how many are checked.
      id = R.id.CheckBoxFocusMode;
      CheckBox CheckBoxFocusMode = ViewBindings.findChildViewById(rootView, id);
      if (CheckBoxFocusMode == null) {
        break missingId;
      }

      id = R.id.CheckBoxSilentMode;
      CheckBox CheckBoxSilentMode = ViewBindings.findChildViewById(rootView, id);
      if (CheckBoxSilentMode == null) {
        break missingId;
      }

      id = R.id.ImageView_Help;
      ImageView ImageViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewHelp == null) {
        break missingId;
      }

      id = R.id.Layout_DeviceModeOptions;
      LinearLayout LayoutDeviceModeOptions = ViewBindings.findChildViewById(rootView, id);
      if (LayoutDeviceModeOptions == null) {
        break missingId;
      }

      id = R.id.Layout_Monitoring_Times;
      LinearLayout LayoutMonitoringTimes = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMonitoringTimes == null) {
        break missingId;
      }

      id = R.id.Layout_Title;
      RelativeLayout LayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTitle == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      ScrollView LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.TextView_Location_Enabled;
      TextView TextViewLocationEnabled = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLocationEnabled == null) {
        break missingId;
      }

      id = R.id.Textview_Title;
      TextView TextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextviewTitle == null) {
        break missingId;
      }

      // The seven ToggleButtons are checked alphabetically by id, not in week order. If btn_monday
      // and btn_sunday are both missing, btn_monday is reported because it comes first.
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

      id = R.id.lock_mode_day_input;
      TextInputEditText lockModeDayInput = ViewBindings.findChildViewById(rootView, id);
      if (lockModeDayInput == null) {
        break missingId;
      }

      // lock_mode_day_input and lock_mode_day_input_layout are found independently; nothing here
      // checks that the input sits inside that layout.
      id = R.id.lock_mode_day_input_layout;
      TextInputLayout lockModeDayInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockModeDayInputLayout == null) {
        break missingId;
      }

      id = R.id.lock_mode_day_label;
      TextView lockModeDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockModeDayLabel == null) {
        break missingId;
      }

      id = R.id.lock_mode_days;
      LinearLayout lockModeDays = ViewBindings.findChildViewById(rootView, id);
      if (lockModeDays == null) {
        break missingId;
      }

      id = R.id.lock_mode_days_label;
      TextView lockModeDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (lockModeDaysLabel == null) {
        break missingId;
      }

      id = R.id.lock_mode_name_enable;
      SwitchMaterial lockModeNameEnable = ViewBindings.findChildViewById(rootView, id);
      if (lockModeNameEnable == null) {
        break missingId;
      }

      id = R.id.lock_mode_name_input;
      TextInputEditText lockModeNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lockModeNameInput == null) {
        break missingId;
      }

      // App-defined view classes are matched the same way: the view with this id must be a
      // SegmentControl2 or a subclass.
      id = R.id.lock_mode_repeat_mode;
      SegmentControl2 lockModeRepeatMode = ViewBindings.findChildViewById(rootView, id);
      if (lockModeRepeatMode == null) {
        break missingId;
      }

      id = R.id.timePickerMonitoringTimesFrom;
      TimeSpinner timePickerMonitoringTimesFrom = ViewBindings.findChildViewById(rootView, id);
      if (timePickerMonitoringTimesFrom == null) {
        break missingId;
      }

      // The from and to spinners are two separate lookups; nothing here relates their values or
      // their order.
      id = R.id.timePickerMonitoringTimesTo;
      TimeSpinner timePickerMonitoringTimesTo = ViewBindings.findChildViewById(rootView, id);
      if (timePickerMonitoringTimesTo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Seven ToggleButtons and several
      // TextViews, LinearLayouts and TextInputEditTexts share types, so swapping two of them still
      // compiles but fills the wrong fields. The cast throws ClassCastException if the root is not
      // a RelativeLayout.
      return new DialogLockModeScheduleBinding((RelativeLayout) rootView, ButtonClose, ButtonDelete,
          ButtonUpdateSettings, CheckBoxFocusMode, CheckBoxSilentMode, ImageViewHelp,
          LayoutDeviceModeOptions, LayoutMonitoringTimes, LayoutTitle, LinearLayoutContainer,
          TextViewLocationEnabled, TextviewTitle, btnFriday, btnMonday, btnSaturday, btnSunday,
          btnThursday, btnTuesday, btnWednesday, lockModeDayInput, lockModeDayInputLayout,
          lockModeDayLabel, lockModeDays, lockModeDaysLabel, lockModeNameEnable, lockModeNameInput,
          lockModeRepeatMode, timePickerMonitoringTimesFrom, timePickerMonitoringTimesTo);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // its full package:type/entry name for the message, which ends in
    // id/timePickerMonitoringTimesTo when only the last spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
