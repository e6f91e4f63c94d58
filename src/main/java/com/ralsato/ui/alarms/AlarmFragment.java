/*
 * Edits the EditAlarm passed in the arguments: onCreate copies its seven week-day flags into
 * weekDays, onCreateView fills the name, enabled switch, time picker, type spinner and day
 * toggles, and every onResume rebuilds one check box per non-guest device. The day toggles and the
 * type spinner write into weekDays and theAlarm as the user changes them, while save() copies the
 * remaining fields back and then adds or edits the alarm through AlarmService depending on
 * isNew(). Deleting asks for confirmation first. Both paths end in onResult, which reports success
 * to the host's Callbacks and shows a toast on failure.
 */
package com.ralsato.ui.alarms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.EditAlarm;
import com.ralsato.framework.service.AlarmService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.formedittext.FormEditText;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** Creates, edits or deletes one watch alarm (not a school mode). */
public class AlarmFragment extends BaseFragment {

  /**
   * Argument key under which newInstance stores the alarm as a Serializable.
   */
  private static final String ARG_ALARM = "Alarm";

  /**
   * Implemented by the host activity; called after a save or delete succeeds.
   */
  public interface Callbacks {
    void onAlarmUpdated();
  }

  @BindView(R.id.alarm_name)
  FormEditText textAlarmName;
  @BindView(R.id.alarm_enabled)
  SwitchCompat switchEnabledAlarm;
  @BindView(R.id.device_container)
  LinearLayout deviceContainer;
  @BindView(R.id.alarm_delete)
  Button btnDelete;
  @BindView(R.id.alarm_timepicker)
  TimePicker tpTime;
  @BindView(R.id.alarm_days)
  LinearLayout alarmDays;
  @BindView(R.id.alarm_type)
  Spinner spinnerAlarmType;
  @BindView(com.gabbwireless.mygabb.R.id.toolbar)
  Toolbar toolbar;
  /**
   * Marked nullable so binding still works with a layout that has no title view; onCreateView then
   * skips setting the title.
   */
  @Nullable
  @BindView(R.id.TextView_Title)
  TextView TextView_Title;

  private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
  private final AlarmService alarmService = RalsaToApplication.getServiceComponent().getAlarmService();

  private Callbacks callbacks;
  private EditAlarm theAlarm;
  /**
   * Index 0 is Monday through 6 Sunday, matching dayButtonId; it always has seven entries after
   * onCreate.
   */
  private List<Boolean> weekDays;
  /**
   * One box per non-guest device from the last populateDevices call; each box's tag holds the
   * device id that save() collects.
   */
  private final List<CheckBox> deviceCheckBoxes = new ArrayList<>();

  /**
   * Keeping the alarm in the arguments lets the system recreate the fragment with the same alarm.
   */
  public static AlarmFragment newInstance(EditAlarm alarm) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_ALARM, alarm);
    AlarmFragment fragment = new AlarmFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A host without Callbacks fails here at creation instead of at the first save or delete.
    if (getActivity() instanceof Callbacks) {
      callbacks = (Callbacks) getActivity();
    } else {
      throw new IllegalArgumentException("Activity must implement AlarmFragment.Callbacks");
    }
    theAlarm = (EditAlarm) getArguments().getSerializable(ARG_ALARM);
    // A null week-day list gives seven false flags; a non-null list needs at least seven entries
    // or get(i) throws.
    weekDays = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      weekDays.add(theAlarm.getWeekDays() != null && theAlarm.getWeekDays().get(i));
    }
    // Needed so onCreateOptionsMenu is called and the save action appears.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_alarm, container, false);
    ButterKnife.bind(this, layout);

    AppCompatActivity activity = (AppCompatActivity) getActivity();
    // The fragment's toolbar becomes the activity's action bar, and its navigation button behaves
    // like back.
    activity.setSupportActionBar(toolbar);
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
      activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());

    if (TextView_Title != null) {
      TextView_Title.setText(theAlarm.isNew() ? R.string.alarm_new_title : R.string.alarm_edit_title);
    }

    spinnerAlarmType.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.alarm_type_array,
        android.R.layout.simple_spinner_dropdown_item));
    // The spinner position is the alarm type, so getType() must be a valid index into
    // alarm_type_array; handleAlarmTypeSelected writes the position back.
    spinnerAlarmType.setSelection(theAlarm.getType());

    textAlarmName.setText(theAlarm.getName());
    // A new alarm starts enabled; a stored one shows its saved state.
    switchEnabledAlarm.setChecked(theAlarm.isNew() || theAlarm.isEnabled());
    if (!theAlarm.isNew()) {
      // The stored time is seconds since midnight: 27000 gives 450 minutes, so hour 7 and minute
      // 30. A new alarm keeps the picker's current time.
      int minutes = (int) (theAlarm.getTime() / 60);
      tpTime.setHour(minutes / 60);
      tpTime.setMinute(minutes % 60);
    }
    for (int i = 0; i < 7; i++) {
      ((ToggleButton) layout.findViewById(dayButtonId(i))).setChecked(weekDays.get(i));
    }
    // Only a stored alarm can be deleted, so the button is hidden for a new one.
    btnDelete.setVisibility(theAlarm.isNew() ? View.GONE : View.VISIBLE);
    return layout;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume so the boxes follow the current device list; an error is only logged
    // and leaves the container as it was.
    compositeDisposable.add(deviceService.getDeviceListObservable(false).subscribe(this::populateDevices,
        error -> Timber.e(getThrowableError(error, "Error when reading devices"))));
  }

  private void populateDevices(ArrayList<Device> devices) {
    // Clearing first keeps boxes from piling up when a later resume delivers the list again.
    deviceContainer.removeAllViews();
    deviceCheckBoxes.clear();
    for (Device device : devices) {
      // Guest devices get no box, so they can never be chosen as alarm targets.
      if (device.isGuest()) {
        continue;
      }
      CheckBox checkBox = new CheckBox(getActivity());
      checkBox.setText(device.getFirstName());
      checkBox.setTag(device.getId());
      // When the alarm has no device list every device starts checked; otherwise only those whose
      // id is in the list.
      checkBox.setChecked(theAlarm.getDevices() == null || theAlarm.getDevices().contains(device.getId()));
      deviceContainer.addView(checkBox);
      deviceCheckBoxes.add(checkBox);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_save_fragment, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_save) {
      save();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnItemSelected(R.id.alarm_type)
  public void handleAlarmTypeSelected(int position) {
    theAlarm.setType(position);
  }

  @OnClick({R.id.btn_monday, R.id.btn_tuesday, R.id.btn_wednesday, R.id.btn_thursday, R.id.btn_friday,
      R.id.btn_saturday, R.id.btn_sunday})
  public void setDay(ToggleButton button) {
    // Finds the index of the tapped button and stores its new checked state; a button id outside
    // the mapping changes nothing.
    for (int i = 0; i < 7; i++) {
      if (dayButtonId(i) == button.getId()) {
        weekDays.set(i, button.isChecked());
        break;
      }
    }
  }

  @OnClick(R.id.alarm_delete)
  public void handleDeleteButton() {
    View message = getLayoutInflater().inflate(R.layout.dialog_remove_alarm, null);
    ((TextView) message.findViewById(R.id.TextView_Common_Message)).setText(R.string.alarm_delete_message);
    // Only the positive button deletes; the negative button has no listener and just closes the
    // dialog.
    new AlertDialog.Builder(getActivity())
        .setView(message)
        .setPositiveButton(R.string.alarm_delete, (dialog, which) ->
            compositeDisposable.add(alarmService.deleteAlarm(theAlarm.getId()).subscribe(
                result -> onResult(result.isSuccessful(), result.getMessage()),
                error -> onResult(false, getThrowableError(error, "Error when deleting alarm")))))
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  private void save() {
    // An invalid name stops the save, and the field shows its own error.
    if (!textAlarmName.testValidity()) {
      return;
    }
    List<Integer> deviceIds = new ArrayList<>();
    for (CheckBox checkBox : deviceCheckBoxes) {
      if (checkBox.isChecked()) {
        deviceIds.add((Integer) checkBox.getTag());
      }
    }
    // At least one device must be checked; otherwise nothing is sent and a toast explains why.
    if (deviceIds.isEmpty()) {
      Toast.makeText(getActivity(), R.string.select_at_least_one_device, Toast.LENGTH_SHORT).show();
      return;
    }

    String name = textAlarmName.getText().toString();
    theAlarm.setName(name);
    // The alarm's message is set to the same text as its name.
    theAlarm.setMessage(name);
    theAlarm.setEnabled(switchEnabledAlarm.isChecked());
    // Converts the picker to seconds since midnight, with 60L making the arithmetic long: 7:30
    // gives (420 + 30) * 60 = 27000.
    theAlarm.setTime((tpTime.getHour() * 60L + tpTime.getMinute()) * 60);
    theAlarm.setWeekDays(weekDays);
    // This editor always saves a regular alarm, never a school mode.
    theAlarm.setSchoolMode(false);
    theAlarm.setDevices(deviceIds);

    // isNew() picks add or edit, and both requests share the same result handling.
    compositeDisposable.add((theAlarm.isNew() ? alarmService.addAlarm(theAlarm) : alarmService.editAlarm(theAlarm)).subscribe(
        result -> onResult(result.isSuccessful(), result.getMessage()),
        error -> onResult(false, getThrowableError(error, "Error when saving alarm"))));
  }

  private void onResult(boolean success, String message) {
    if (success) {
      // The host ends the edit; AlarmsActivity pops the back stack to return to the list.
      callbacks.onAlarmUpdated();
    } else {
      Timber.e(message);
      // A failure without a message falls back to the generic error text.
      Toast.makeText(getActivity(), message != null ? message : getString(R.string.toast_something_went_wrong),
          Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Maps 0 to Monday through 5 to Saturday; 6 and any other value give Sunday.
   */
  private static int dayButtonId(int day) {
    switch (day) {
      case 0:
        return R.id.btn_monday;
      case 1:
        return R.id.btn_tuesday;
      case 2:
        return R.id.btn_wednesday;
      case 3:
        return R.id.btn_thursday;
      case 4:
        return R.id.btn_friday;
      case 5:
        return R.id.btn_saturday;
      default:
        return R.id.btn_sunday;
    }
  }
}
