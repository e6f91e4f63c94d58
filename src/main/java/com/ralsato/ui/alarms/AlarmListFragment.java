/*
 * Shows the user's alarms in a list and passes edit and add requests to the hosting activity. On
 * each resume it loads devices first. When the devices arrive it requests alarms and uses the
 * devices to decide whether the add button is shown. Three flavours request all alarms and the
 * others the default set. School-mode alarms are dropped into the shared theAlarms list, which the
 * inner adapter reads directly to draw rows.
 */
package com.ralsato.ui.alarms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Alarm;
import com.ralsato.framework.model.AlarmList;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.EditAlarm;
import com.ralsato.framework.service.AlarmService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.event.AlarmEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.FlavourUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class AlarmListFragment extends BaseFragment {

  private DeviceService deviceService;
  private AlarmService alarmService;

  /**
   * Implemented by the host activity, which receives an EditAlarm built from a tapped row or
   * prepared for a new alarm.
   */
  public interface Callbacks {
    void editAlarm(EditAlarm alarm);
    void addAlarm(EditAlarm alarm);
  }

  @BindView(R.id.alarm_list)
  ListView listView;
  @BindView(R.id.button_add)
  View mButtonAdd;
  @BindView(com.gabbwireless.mygabb.R.id.toolbar)
  Toolbar toolbar;
  private AlarmListAdapter adapter;
  /**
   * Becomes true once any loaded device is not a guest; it decides whether the add button shows
   * and which empty-list wording is used.
   */
  private boolean mIsPrimary;
  private Callbacks callbacks;

  /**
   * Backing list for the adapter; it starts empty so getCount returns 0 before loading, and each
   * successful load replaces it with a new list.
   */
  private List<Alarm> theAlarms;
  private List<Device> availableDeviceList = new ArrayList<>();

  public static AlarmListFragment newInstance() {
    return new AlarmListFragment();
  }

  /**
   * Services are taken from the application's service component at construction, so they exist
   * before any lifecycle callback runs.
   */
  public AlarmListFragment() {
    deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    alarmService = RalsaToApplication.getServiceComponent().getAlarmService();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fails at creation if the host cannot take the callbacks, so later uses of callbacks need no
    // null check.
    if (getActivity() instanceof Callbacks) {
      callbacks = (Callbacks) getActivity();
    } else {
      throw new IllegalArgumentException("Activity must implement AlarmsFragment.Callbacks");
    }

    setHasOptionsMenu(true);

    theAlarms = Collections.emptyList();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_alarm_list, container, false);
    ButterKnife.bind(this, layout);

    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    if(activity.getSupportActionBar()!=null) {
      // Three flavours get a custom back icon and the alarms title; the others get the white arrow
      // and no title.
      if (FlavourUtil.isCosmoApp()||FlavourUtil.isAccuTimeApp()||FlavourUtil.isUKidApp()){
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_icon);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.alarms);
      }
      else {
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
      }
    }
    // The navigation icon behaves like the system back button.
    toolbar.setNavigationOnClickListener(v -> {
      activity.onBackPressed();
    });
    return layout;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The adapter constructor reads resources, so it is built here while the fragment is attached.
    adapter = new AlarmListAdapter();
  }


  @Override
  public void onResume() {
    super.onResume();

    listView.setAdapter(adapter);

    // While loading, the list is hidden and the empty view shows loading text; once set as the
    // empty view, ListView switches between it and the list by row count.
    TextView listEmptyView = getActivity().findViewById(R.id.empty);
    if (listEmptyView!=null) {
      listView.setEmptyView(listEmptyView);
      listView.setVisibility(View.GONE);
      listEmptyView.setText(getString(R.string.loading));
      listEmptyView.setVisibility(View.VISIBLE);
    }

    // Alarms are only requested from onGetDevices, so a device-load error shows a toast and no
    // alarms are loaded.
    compositeDisposable.add(deviceService.getDeviceListObservable(false).subscribe(this::onGetDevices,
        error -> Toast.makeText(getActivity(), getString(R.string.toast_error_when_getting_reminders), Toast.LENGTH_LONG).show()));
  }

  private void onGetDevices(ArrayList<Device> subDevices) {
    availableDeviceList.clear();
    availableDeviceList.addAll(subDevices);

    if (FlavourUtil.isCosmoApp()||FlavourUtil.isAccuTimeApp()||FlavourUtil.isUKidApp()) {
      compositeDisposable.add(alarmService.getAlarmsAll().subscribe(this::onGetAlarms));
    }
    else {
      compositeDisposable.add(alarmService.getAlarms().subscribe(this::onGetAlarms));
    }
    // Example: devices [guest, owner] make the second one set mIsPrimary and show the add button;
    // if all are guests the flag keeps its earlier value.
    for (Device d : subDevices) {
      if (!d.isGuest()) {
        mIsPrimary = true;
        break;
      }
    }
    mButtonAdd.setVisibility(mIsPrimary ? View.VISIBLE : View.GONE);
  }


  /**
   * On success the list is rebuilt without school-mode alarms; on failure the cleared list stays
   * empty and a toast appears. Either way the adapter refreshes and the empty message follows the
   * resulting size.
   */
  private void onGetAlarms(AlarmEvent.GetAlarms alarmEvent) {
    theAlarms.clear();

    if (alarmEvent.response.isSuccessful()) {
      final AlarmList alarmList = alarmEvent.alarmList;
      theAlarms = new ArrayList<>();
      for (Alarm alarm : alarmList.getAlarms()){
        if (!alarm.isSchoolMode()){
          theAlarms.add(alarm);
        }
      }
      adapter.notifyDataSetChanged();

    } else {
      adapter.notifyDataSetChanged();
      Toast.makeText(getActivity(), getString(R.string.toast_error_when_getting_reminders), Toast.LENGTH_LONG).show();
    }

    showNoAlarmMessage(CollectionUtils.isEmpty(theAlarms));

    Timber.i("Loading Alarms completed");
  }

  /**
   * The row position is used directly as an index into theAlarms. The alarm is copied into an
   * EditAlarm with its device ids, full device list and owning flag before it is handed to the
   * host.
   */
  @OnItemClick(R.id.alarm_list)
  public void editAlarm(int position) {
    final Alarm alarm = (Alarm) adapter.getItem(position);

    List<Integer> deviceIdList = new ArrayList<>();
    for (Device d: alarm.getDevices()){
      deviceIdList.add(d.getId());
    }

    EditAlarm newAlarm = new EditAlarm(alarm.getId(), alarm.getType(), alarm.getName(),
        alarm.getMessage(), alarm.isEnabled(), alarm.getTime(), alarm.getEndTime(), alarm.getWeekDays(),
        deviceIdList, false, null);
    newAlarm.setDevicesList(alarm.getDevices());
    newAlarm.setOwning(alarm.isOwning());
    callbacks.editAlarm(newAlarm);
  }

  @OnClick(R.id.button_add)
  public void onAddButtonClicked() {
    // theAlarms is set in onCreate, so this check only guards calls made before creation.
    if (theAlarms != null) {
      final EditAlarm newAlarm = new EditAlarm();
      newAlarm.setSchoolMode(false);
      // A new alarm preselects the devices of the first listed alarm; with no alarms its device
      // list is left as EditAlarm's default.
      if (adapter.getCount() > 0) {
        final Alarm alarm = (Alarm) adapter.getItem(0);
        final List<Integer> deviceIdList = new ArrayList<>();
        for (Device d: alarm.getDevices()){
          deviceIdList.add(d.getId());
        }
        newAlarm.setDevicesList(alarm.getDevices());
      }
      callbacks.addAlarm(newAlarm);
    }
  }

  /**
   * The three flavours always hide the generic empty view and use the alarm_infos view for the
   * empty state; the others reuse the empty view with owner or guest wording.
   */
  private void showNoAlarmMessage(boolean show) {
    TextView listEmptyView = getActivity().findViewById(R.id.empty);
    if (FlavourUtil.isCosmoApp()||FlavourUtil.isAccuTimeApp()||FlavourUtil.isUKidApp()){
      if (listEmptyView!=null) listEmptyView.setVisibility(View.GONE);
      TextView listEmptyView_Alarm_Infos = getActivity().findViewById(R.id.alarm_infos);
      listEmptyView_Alarm_Infos.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    else {
      if (listEmptyView!=null) {
        listEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        listEmptyView.setText(getString(mIsPrimary ? R.string.alarms_no_alarm_message : R.string.alarms_no_alarm_message_guest));
      }
    }
  }

  /**
   * Reads the fragment's theAlarms field directly, so notifyDataSetChanged must follow any change
   * to that list.
   */
  public class AlarmListAdapter extends BaseAdapter {

    /**
     * Localised type labels, indexed by alarm type.
     */
    private String[] mAlarmsArray;

    AlarmListAdapter(){
      mAlarmsArray = getResources().getStringArray(R.array.alarm_type_array);
    }

    @Override
    public int getCount() {
      return theAlarms.size();
    }

    @Override
    public Object getItem(int position) {
      return theAlarms.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the row id, so ids are not stable across reloads.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      final ViewHolder holder;

      // Rows are recycled; the holder kept in the tag avoids repeated findViewById calls.
      if (convertView == null) {

        convertView = getActivity().getLayoutInflater().inflate(R.layout.row_item_alarm, null);

        holder = new ViewHolder((TextView) convertView.findViewById(R.id.alarm_index),
            (TextView) convertView.findViewById(R.id.alarm_name),
            (TextView) convertView.findViewById(R.id.device_list),
            convertView.findViewById(R.id.alarm_enabled));

        convertView.setTag(holder);

      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      // Bind the UI with the data.
      final Alarm alarm = (Alarm) getItem(position);

      String nameAlarm = alarm.getName();
      // A label replaces the stored name only when type+1 is below the array length. For example,
      // with 5 labels, types 0 to 3 are relabelled, while type 4 or a negative type keeps the
      // alarm's own name.
      if (alarm.getType()>=0) {
        if ((alarm.getType()+1)<mAlarmsArray.length) {
          nameAlarm = mAlarmsArray[alarm.getType()];
        }
      }
      // For these flavours the row frame's background also reflects the enabled state.
      if (FlavourUtil.isCosmoApp()||FlavourUtil.isAccuTimeApp()||FlavourUtil.isUKidApp()){
        ViewGroup layout_Frame = convertView.findViewById(R.id.Layout_Frame);
        if (layout_Frame!=null) layout_Frame.setBackground(getResources().getDrawable(alarm.isEnabled() ? R.drawable.background_white_rounder_blue : R.drawable.background_white_rounder_light_grey, null));
      }
      // The shown index is one-based: position 0 displays "1".
      holder.thePositionView.setText(String.valueOf(position + 1));
      holder.theNameView.setText(nameAlarm);
      if (CollectionUtils.isNotEmpty(alarm.getDevices())) {
        holder.theDeviceNamesView.setText(joinDeviceNames(alarm.getDevices()));
      }
      holder.theEnabledView.setBackgroundResource(alarm.isEnabled() ? R.drawable.circle_active : R.drawable.circle_grey_light);

      return convertView;
    }

    /**
     * Skips null devices and devices without an id, then trims the trailing separator. For
     * example, [Ann, null, Ben] gives "Ann, Ben", and no valid devices gives "".
     */
    private String joinDeviceNames(List<Device> devices) {
      final StringBuilder sb = new StringBuilder();
      for (Device d : devices) {
        if (d != null && d.getId() != null) {
          sb.append(d.getFirstName());
          sb.append(", ");
        }
      }
      if (sb.length() > 0) {
        sb.setLength(sb.length() - 2);
      }
      return sb.toString();
    }
  }


  /**
   * Holds the row's child views so each recycled row is bound without lookups.
   */
  private static class ViewHolder {

    TextView thePositionView;
    TextView theNameView;
    TextView theDeviceNamesView;
    View theEnabledView;

    public ViewHolder(TextView thePositionView, TextView theNameView, TextView theDeviceNamesView, View theEnabledView) {
      this.thePositionView = thePositionView;
      this.theNameView = theNameView;
      this.theDeviceNamesView = theDeviceNamesView;
      this.theEnabledView = theEnabledView;
    }
  }
}
