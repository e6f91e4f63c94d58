/*
 * Shows a dashboard for one device, whose id comes in through the fragment arguments. onCreate
 * reads that id and requires the host activity to implement Callback, and onCreateView installs
 * the toolbar. Each onResume loads the device from DeviceService, builds the list of action tiles
 * from what the device supports, and then populateView binds a grid adapter and fills the status
 * card. Tile clicks go through one listener that either opens another activity or acts on the
 * device, most of them guarded by airplane-mode and connectivity checks. theDevice and theActions
 * are shared between the load, the click handlers and the adapter.
 */
package com.ralsato.ui.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.error.FilipErrorList;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.messagecenter.MessageCenterActivity;
import com.ralsato.service.EmergencyService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.calllog.CallLogActivity;
import com.ralsato.ui.locationhistory.LocationHistoryActivity;
import com.ralsato.ui.map.RequestPermissionDialog;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.AppSettingsActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.settings.PermsControlActivity;
import com.ralsato.ui.settings.WatchSettingsActivity;
import com.ralsato.ui.support.SupportActivity;
import com.ralsato.ui.tasksandrewards.TasksAndRewardsListActivity;
import com.ralsato.ui.tokk.TokkMessageActivity;
import com.ralsato.ui.tokk.presetmessages.PresetMessagesListActivity;
import com.ralsato.util.FlavourUtil;
import com.ralsato.util.GpsUtil;
import com.ralsato.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

import timber.log.Timber;

public class ChildProfileFragment extends BaseFragment
{
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * results for any other code are ignored there.
     */
    private static final int CALL_PHONE_PERMISSIONS_REQUEST = 100;

    private static final String TAG = "com.ralsato.ui.profile.ChildProfileFragment";
    /**
     * Bundle key under which newInstance stores the device id; onCreate reads it back with getInt.
     */
    private static final String ARG_DEVICE_ID = "theDeviceId";

    /**
     * These service and preference handles are taken from the application when the fragment object
     * is constructed, so the application's components must exist before any instance is created.
     */
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();

    @BindView(R.id.rl_progress)
    RelativeLayout layoutProgressIndicator;

    @BindView(R.id.action_items)
    RecyclerView actionItems;

    private int mLastMultipleViewId = -1;

    @BindView(com.gabbwireless.mygabb.R.id.toolbar)
    Toolbar toolbar;

    /**
     * Host activity, cast in onCreate; the PROFILE action hands the loaded device to its edit
     * method.
     */
    private Callback callback;

    /**
     * Stays -1 when the fragment has no arguments; getDeviceInfos compares the fetched device's id
     * against it before building any actions.
     */
    private int theDeviceId = -1;
    /**
     * Set by each result of getDeviceInfos and read by the click handlers, the adapter and the
     * call helpers, so those paths depend on a load having completed.
     */
    private Device theDevice;
    /**
     * Refreshed from DeviceService on every resume.
     */
    private Collection<Device> devices = new ArrayList<Device>();

    /**
     * Ordered list of tiles shown in the grid; the adapter reads this field directly for its count
     * and for each position.
     */
    protected ArrayList<Action> theActions;

    /**
     * Only the device id goes into the arguments, not the Device itself, so the fragment fetches
     * fresh device data on resume; the passed device must not be null.
     */
    public static ChildProfileFragment newInstance(Device device) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE_ID, device.getId());

        ChildProfileFragment fragment = new ChildProfileFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fails fast with a ClassCastException naming the host activity when it does not implement
     * Callback, then reads the device id from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof Callback) {
            callback = (Callback) getActivity();
        }
        else {
            throw new ClassCastException(getActivity().toString()
                    + " must implement Callback");
        }

        if (getArguments() != null) {
            theDeviceId = getArguments().getInt(ARG_DEVICE_ID);
        }
    }

    /**
     * Inflates the layout, binds the ButterKnife fields and makes the toolbar the support action
     * bar. Three flavours get a custom back icon and an empty title that getDeviceInfos later
     * replaces with the phone name; the rest hide the title.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        // Assumes the host activity extends AppCompatActivity.
        AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        if(appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if(FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_icon);
                appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
                appCompatActivity.getSupportActionBar().setTitle("");
            } else {
                appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        return view;
    }

    /**
     * Reloads the device on every resume, so returning from a settings or edit screen shows
     * current data; the device list is refreshed at the same time.
     */
    @Override
    public void onResume() {
        super.onResume();

        getDeviceInfos();
        devices = deviceService.getDeviceList();

    }

    /**
     * Finishes the host activity, the same effect as the MAP action.
     */
    @OnClick(R.id.Button_Close_DashBoard)
    public void onCloseDashBoardClick() {
        getActivity().finish();
    }

    /**
     * Handles only the CALL_PHONE request. A grant places the call directly through callDevice. A
     * denial, or a cancelled request with empty result arrays, falls back to dialDevice, which
     * needs no permission and opens the dialer with the number filled in.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callDevice();
                } else {
                    dialDevice();
                }
            }
            break;
        }
    }

    /**
     * Shows the spinner and subscribes to the device lookup; adding the subscription to
     * compositeDisposable ties its disposal to that container. On success the device is stored
     * and, for three flavours, its phone name becomes the title. On a matching id the tile list is
     * rebuilt: location history, profile and watch settings first, then permissions control,
     * preset messages and call history in that order when supported. For example, a device
     * supporting only call history gets four tiles. On error the spinner is hidden and a toast is
     * shown.
     */
    private void getDeviceInfos() {

        showLoading();

        compositeDisposable.add(deviceService.getDevice(theDeviceId)
                .subscribe(
                    found -> {
                        theDevice = found;

                        if(FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp()|| FlavourUtil.isUKidApp()) {
                            AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
                            appCompatActivity.getSupportActionBar().setTitle(getPhoneName(theDevice));
                        }

                        // A null result or a different id leaves theActions and the adapter as
                        // they were and only hides the spinner.
                        if(theDevice != null && theDevice.getId().compareTo(theDeviceId) == 0) {
                            theActions = new ArrayList<>(Arrays.asList(
                                    new Action[]{Action.LOCATION_HISTORY, Action.PROFILE, Action.WATCH_SETTINGS}
                            ));

                            if (theDevice.supportsPermissionControls()) {
                                theActions.add(Action.PERMISSIONS_CONTROL);
                            }
                            // Guest devices get no preset-messages tile even when the feature is
                            // supported.
                            if(theDevice.supportsPresetMessages() && !theDevice.isGuest()) {
                                theActions.add(Action.PRESET_MESSAGES);
                            }
                            if (theDevice.supportsCallHistory()) {
                                theActions.add(Action.CALL_HISTORY);
                            }

                            // renderView hides the spinner once the grid and status card are
                            // filled.
                            renderView();
                        } else {
                            hideLoading();
                        }
                    },
                    e -> {
                        hideLoading();
                        Toast.makeText(getActivity(), getString(R.string.toast_error_when_getting_data_settings), Toast.LENGTH_LONG).show();
                    }
                ));
    }

    /**
     * Opens the message screen for the loaded device, passing its id under the "DeviceId" extra.
     */
    public void handleMessageButton() {
        Intent intent = new Intent(getActivity(), TokkMessageActivity.class);
        intent.putExtra("DeviceId", theDevice.getId());
        startActivity(intent);
    }

    /**
     * Flips the local emergency flag first and then starts or stops EmergencyService; starting
     * passes the whole device, stopping only its id. The adapter is then notified so the emergency
     * tile redraws with the matching icon.
     */
    public void handleEmergencyButton(View v) {
        if(theDevice.isEmergencyMode()) {
            theDevice.setEmergencyMode(false);
            EmergencyService.stopEmergency(getActivity(), theDevice.getId());
        } else {
            theDevice.setEmergencyMode(true);
            EmergencyService.startEmergency(getActivity(), theDevice);
        }

        // The adapter exists only after the first successful load has run populateView.
        if (actionItemAdapter != null) {
            actionItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With CALL_PHONE already granted the call is placed at once; otherwise a request is started
     * and the outcome continues in onRequestPermissionsResult.
     */
    public void handleCallButton() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            callDevice();
        } else {
            requestCallPermission();
        }
    }

    public void handleContactButton() {
        startActivity(new Intent(getActivity(), SupportActivity.class));
    }

    /**
     * Given to ActionItemAdapter; each tile click reports the Action bound to that tile.
     */
    public interface OnActionClickListener {
        void onActionClick(Action action);
    }

    /**
     * The progress overlay covers the grid while getDeviceInfos runs; each of that method's result
     * paths ends by hiding it.
     */
    private void showLoading() {
        layoutProgressIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        layoutProgressIndicator.setVisibility(View.GONE);
    }

    /**
     * Fills the screen and hides the spinner only when a device has been loaded.
     */
    private void renderView() {
        if(theDevice != null) {
            populateView();
            hideLoading();
        }
    }

    /**
     * Replaced by each populateView call, so every resume that loads the device installs a new
     * adapter.
     */
    ActionItemAdapter actionItemAdapter;

    /**
     * Sets up a three-column grid, builds an adapter whose listener switches on the clicked
     * Action, chooses a light item layout for two flavours, and then fills the status card. The
     * root view is read first because the emergency branch passes it on.
     */
    private void populateView() {
        View view = getView();

        // Three columns: with six tiles the grid has two rows.
        actionItems.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        actionItemAdapter = new ActionItemAdapter(action -> {

            switch(action) {
                case TEXT:
                    handleMessageButton();
                break;

                case CALL:
                    handleCallButton();
                break;

                case MAP:
                    // Closes this screen, returning to the activity beneath it.
                    getActivity().finish();
                break;

                case SETTINGS:
                    startActivity(new Intent(getActivity(), AppSettingsActivity.class));
                break;

                case SAFEZONE:
                    Intent safezoneIntent = new Intent(getActivity(), SafeZoneActivity.class);
                    safezoneIntent.putExtra(SafeZoneActivity.EXTRA_DEVICE, theDevice);
                    startActivity(safezoneIntent);
                break;

                case LOCATION_HISTORY:
                    Intent locationHistoryIntent = new Intent(getActivity(), LocationHistoryActivity.class);
                    locationHistoryIntent.putExtra("device", theDevice);
                    startActivity(locationHistoryIntent);
                break;

                // PROFILE, EMERGENCY, WATCH_SETTINGS and PERMISSIONS_CONTROL share one guard:
                // airplane mode is checked first, then connectivity, and a dialog replaces the
                // action when either check fails.
                case PROFILE:
                    if (!NetworkUtil.isAirPlaneMode(getActivity())) {
                        if (isConnected(getActivity())) {
                            callback.edit(theDevice);
                        } else {
                            showNoConnectionDialog();
                        }
                    } else {
                        showAirPlaneModeDialog();
                    }
                break;

                case CONTACTS:
                    Intent intent = new Intent(getActivity(), ContactListActivity.class);
                    intent.putExtra("Device", theDevice);
                    startActivity(intent);
                break;

                case EMERGENCY:
                    if (!NetworkUtil.isAirPlaneMode(getActivity())) {
                        if (isConnected(getActivity())) {
                            handleEmergencyButton(view);
                        } else {
                            showNoConnectionDialog();
                        }
                    } else {
                        showAirPlaneModeDialog();
                    }
                break;

                case NOTIFICATION:
                    Intent messageCenterIntent = new Intent(getActivity(), MessageCenterActivity.class);
                    messageCenterIntent.putExtra(MessageCenterActivity.ARG_DEVICE, theDevice);
                    startActivity(messageCenterIntent);
                break;

                case CALL_HISTORY:
                    Intent callLogIntent = new Intent(getActivity(), CallLogActivity.class);
                    callLogIntent.putExtra(CallLogActivity.ARG_DEVICE, theDevice);
                    startActivity(callLogIntent);
                break;

                case PRESET_MESSAGES:
                    Intent presetMessagesIntent = new Intent(getActivity(), PresetMessagesListActivity.class);
                    presetMessagesIntent.putExtra("Device", theDevice);
                    startActivity(presetMessagesIntent);
                break;

                case TASKS_AND_REWARDS:
                    startActivity(new Intent(getActivity(), TasksAndRewardsListActivity.class));
                    break;

                case WATCH_SETTINGS:
                    if (!NetworkUtil.isAirPlaneMode(getActivity())) {
                        if (isConnected(getActivity())) {
                            Intent newIntent = new Intent(getActivity(), WatchSettingsActivity.class);
                            newIntent.putExtra(WatchSettingsActivity.EXTRA_DEVICE, theDevice);
                            startActivity(newIntent);
                        } else {
                            showNoConnectionDialog();
                        }
                    } else {
                        showAirPlaneModeDialog();
                    }
                    break;

                case PERMISSIONS_CONTROL:
                    if (!NetworkUtil.isAirPlaneMode(getActivity())) {
                        if (isConnected(getActivity())) {
                            Intent newIntent = new Intent(getActivity(), PermsControlActivity.class);
                            newIntent.putExtra(PermsControlActivity.EXTRA_DEVICE, theDevice);
                            startActivity(newIntent);
                        } else {
                            showNoConnectionDialog();
                        }
                    } else {
                        showAirPlaneModeDialog();
                    }
                    break;

                // Any action without its own case only shows a toast.
                default:
                    Toast.makeText(getActivity(), "Not implemented.", Toast.LENGTH_LONG).show();
                break;
            }

        }, FlavourUtil.isCosmoApp() || FlavourUtil.isUKidApp() ? R.layout.action_button_light: R.layout.action_button);

        actionItems.setAdapter(actionItemAdapter);

        // getView returns null once the fragment's view has been destroyed; the status card is
        // then skipped while the grid is still set.
        if (view != null) {
            updateWatchInfos(view, theDevice);
        }
    }

    /**
     * Fills the status card. An uninitialized device gets an initializing message in the battery
     * field, worded for phone or watch, with the GPS date, address and city hidden, and the method
     * returns early. An initialized device shows the battery level, the relative GPS time and an
     * address resolved asynchronously.
     */
    private void updateWatchInfos(View view, Device device) {

        if (device != null) {

            Timber.i("updateWatchInfos(" + device.getFirstName() + ")");

            TextView childName = (TextView) view.findViewById(R.id.childName);
            if(childName != null) {
                childName.setText(getString(R.string.family_view_watch_child_name, device.getFirstName()));
            }

            TextView gpsDate = (TextView) view.findViewById(R.id.device_gps_date);
            TextView address = (TextView) view.findViewById(R.id.device_address);
            TextView city = (TextView) view.findViewById(R.id.device_city);
            TextView batteryLevel = (TextView) view.findViewById(R.id.device_batteryLevel);

            // Visibility is restored here because an earlier render of an uninitialized device may
            // have hidden these fields.
            if (device.isInitialized()) {
                gpsDate.setVisibility(View.VISIBLE);
                address.setVisibility(View.VISIBLE);
                city.setVisibility(View.VISIBLE);
            } else {
                if(device.isGabbSmartphone()) {
                    batteryLevel.setText(getString(R.string.status_card_phone_initializing));
                } else {
                    batteryLevel.setText(getString(R.string.status_card_watch_initializing));
                }
                gpsDate.setVisibility(View.GONE);
                address.setVisibility(View.GONE);
                city.setVisibility(View.GONE);
                return;
            }

            // The string resource is a format pattern that receives the battery level as its only
            // argument.
            String batteryLevelText = String.format(getString(R.string.device_battery_level),  device.getBatteryLevel());
            batteryLevel.setText(batteryLevelText);

            // A missing GPS date clears the field instead of leaving the previous text.
            if (device.getGpsDate() != null) {
                gpsDate.setText(getRelativeTime(device.getGpsDate()));
            } else {
                gpsDate.setText("");
            }

            // Resolves the coordinates through GpsUtil into a new DeviceAddress holder; the
            // callback writes the street address and city, and an empty part becomes blank text.
            GpsUtil.getAddressFromLocation(getActivity(),
                    new GpsUtil.DeviceAddress(),
                    device.getLatitude(),
                    device.getLongitude(),
                    address1 -> {

                        address.setText(!TextUtils.isEmpty(address1.getAddress()) ? address1.getAddress() : "");
                        city.setText(!TextUtils.isEmpty(address1.getCity()) ? address1.getCity() : "");
                    });
        }
    }

    private CharSequence getLastUpdatedTime(Date date) {
        return DateUtils.getRelativeTimeSpanString(getActivity(), date.getTime(), true);
    }

    /**
     * A time at or before now becomes an abbreviated relative span with a minimum resolution of 0,
     * so a fix taken 90 seconds ago reads as one minute ago. A timestamp later than the phone's
     * clock shows the fixed "now" string.
     */
    private CharSequence getRelativeTime(Date time) {
        Date now = new Date ();
        if (time.getTime() <= now.getTime() ) {
            return DateUtils.getRelativeTimeSpanString(time.getTime(), now.getTime(),
                    0, DateUtils.FORMAT_ABBREV_RELATIVE);
        } else {
            return getString(R.string.device_time_now);
        }
    }

    private void loadChildImage() {
        compositeDisposable.add(imageService.getDevicePicture(theDevice.id)
                .subscribe(image -> {
                            if (isAdded() && getView() != null) {
                                RoundedImageView profileImage = (RoundedImageView) getView().findViewById(R.id.profile_image);
                                profileImage.setImageBitmap(image);
                                profileImage.invalidate();
                            }
                        },
                        e -> {
                            Timber.e("Error occurred loading image.");
                        }
                ));
    }

    /**
     * ACTION_CALL places the call without user confirmation and requires CALL_PHONE. It runs only
     * when airplane mode is off and a connection is present, otherwise the matching dialog
     * appears. The number comes from the device's GSM number with a "tel:" prefix.
     */
    private void callDevice() {
        if (!NetworkUtil.isAirPlaneMode(getActivity())) {
            if (isConnected(getActivity())) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + theDevice.getGsmNumber()));
                startActivity(intent);
            } else {
                showNoConnectionDialog();
            }
        } else {
            showAirPlaneModeDialog();
        }
    }

    /**
     * ACTION_DIAL needs no permission: the dialer opens with the number filled in and the user
     * must start the call. This path skips the airplane-mode and connection checks.
     */
    private void dialDevice() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + theDevice.getGsmNumber()));
        startActivity(intent);
    }

    /**
     * Does nothing when CALL_PHONE is already granted. When the system asks for a rationale, an
     * explanation dialog is shown first and the request starts only on confirmation; otherwise the
     * request starts at once. Requesting through the fragment delivers the result to this
     * fragment's onRequestPermissionsResult.
     */
    private void requestCallPermission()
    {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, show the permission request and
                // await the result in the onRequestPermissionsResult callback method.

                RequestPermissionDialog.explain(getString(R.string.status_card_call_phone_message, getString(R.string.app_name)), new RequestPermissionDialog.Callback() {
                    @Override
                    public void onConfirmed() {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSIONS_REQUEST);
                    }
                }).show(getChildFragmentManager(), "REQ_PERM_DIALOG");

                // CALL_PHONE_PERMISSIONS_REQUEST is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            } else {

                // No explanation needed, we can request the permission.

                requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSIONS_REQUEST);

                // CALL_PHONE_PERMISSIONS_REQUEST is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            }
        }
    }

    /**
     * Contract the host activity must implement; within this fragment, the PROFILE action calls
     * edit with the loaded device.
     */
    public interface Callback {
        void edit(Device device);
        void failed(Device device, FilipErrorList errors);
        void uninitialized(Device device);
    }

    /**
     * Declared as an inner class, so it reads theActions and theDevice from the enclosing
     * fragment. Its item count follows the size of theActions and is 0 before the first load.
     */
    public class ActionItemAdapter extends RecyclerView.Adapter<ActionItemAdapter.MyViewHolder> {

        /**
         * Item layout chosen by populateView per flavour.
         */
        private final int itemLayoutId;

        OnActionClickListener clickListener;

        public ActionItemAdapter(OnActionClickListener clickListener, int itemLayoutId) {
            this.clickListener = clickListener;
            this.itemLayoutId = itemLayoutId;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.configureActionItem(position);
        }

        @Override
        public int getItemCount() {
            if (theActions != null) {
                return theActions.size();
            }

            return 0;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ImageView alertView;
            public TextView textView;
            public View rootLayout;
            Action action;

            public MyViewHolder(View view) {
                super(view);

                rootLayout = view.findViewById(R.id.layout_root);
                imageView = (ImageView) view.findViewById(R.id.action_image);
                alertView = (ImageView) view.findViewById(R.id.device_alert);
                textView = (TextView) view.findViewById(R.id.action_label);

                // Set once per holder; the lambda reads the action field at click time, so a
                // recycled holder reports the action it was most recently bound to.
                rootLayout.setOnClickListener(v -> clickListener.onActionClick(action));
            }

            /**
             * Stores the action for clicks and picks its icon. EMERGENCY shows the active icon on
             * a red circle while emergency mode is on, and the plain emergency icon otherwise.
             * SETTINGS shows the alert badge when the device is ready for an over-the-air update.
             * The label comes from the action's title resource, in black text for three flavours.
             */
            private void configureActionItem(int position) {
                action = theActions.get(position);

                // Default icon taken from the Action constant; the emergency branch below may
                // override it.
                int resourceId = action.iconResourceId;

                if (action == Action.EMERGENCY) {
                    if (theDevice.isEmergencyMode()) {
                        imageView.setBackgroundResource(R.drawable.circle_red);
                        resourceId = R.drawable.icon_sos_active;
                    }
                    else {
                        resourceId = R.drawable.ic_dash_emergency;
                    }
                }

                if (action == Action.SETTINGS) {
                    if (theDevice.isOtaReady()) {
                        alertView.setVisibility(View.VISIBLE);
                    }
                }

                imageView.setImageResource(resourceId);
                textView.setText(action.titleId);

                if(FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                    // getColor with a Theme argument is available from API level 23.
                    textView.setTextColor(getResources().getColor(R.color.black, null));
                }
            }
        }


    }

    private void showPopupMenu(boolean emergencyMode) {
    }
}
