/*
 * Drives the map's status card for one chosen device: a row of up to five action slots, whose
 * actions depend on the build flavour and the device kind, plus a close button. A host feeds it
 * through display, which picks and wires the action array, displayButtonsSelected, which sets the
 * selection, offline and tracking states, and onGetSettings, which stores the device settings and
 * reveals the card. A click maps its slot index into the current action array and dispatches to
 * messaging, calling, location refresh, sound, active tracking or lost-mode requests. Requests are
 * subscriptions held in the inherited compositeDisposable, which is disposed in onDestroy. Refresh
 * progress comes back through the activity-shared MapViewModel, and call broadcasts reach a local
 * receiver that is registered only between onResume and onPause.
 */
package com.ralsato.ui.map;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.Marker;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.error.FilipErrorList;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.CallService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.settings.DeviceSettingsService;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.service.EmergencyService;
import com.ralsato.service.MapService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.locationhistory.LocationHistoryActivity;
import com.ralsato.ui.profile.Action;
import com.ralsato.ui.profile.ChildProfileActivity;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.settings.WatchSettingsActivity;
import com.ralsato.ui.tokk.TokkActivity;
import com.ralsato.ui.tokk.TokkMessageActivity;
import com.ralsato.ui.view.apprating.AppRate;
import com.ralsato.util.FlavourUtil;
import com.ralsato.util.NetworkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class StatusCardFragment extends BaseFragment {

    /**
     * Bundle key for the device; it is written in onSaveInstanceState only when a device is set
     * and read back in onCreate.
     */
    private static final String KEY_THE_DEVICE = "Device";

    /**
     * Request code sent with the CALL_PHONE permission request in checkCallPermission.
     */
    public static final int REQ_PERMISSIONS_CALL = 0x67;

    /**
     * Action tables: entry i is the action of slot i+1, and handleActionItem(idx) reads
     * actions[idx]. This is the only table with a fifth entry, and configureActionButtons wires
     * slot five only when it uses this table.
     */
    private static final Action[] WATCH_ACTIONS_GENERIC = {
            Action.SEND_MESSAGE, Action.CALL_WATCH, Action.REFRESH_LOCATION, Action.TURBO_MODE,
            Action.EMERGENCY_MODE
    };
    /**
     * Four-entry table used when FlavourUtil.isGabbApp() is true; slots one and two are hidden for
     * trackers.
     */
    private static final Action[] WATCH_ACTIONS_GABB = {
            Action.CALL_WATCH, Action.SEND_MESSAGE, Action.PLAY_SOUND,
            Action.REFRESH_LOCATION
    };
    private static final Action[] TRACKER_ACTIONS = {
            Action.REFRESH_LOCATION, Action.TURBO_MODE
    };

    /**
     * Four-entry table shared by the isCosmoApp, isAccuTimeApp and isUKidApp flavours. Here slot
     * four is PLAY_SOUND, which handleActionItem routes to the turbo toggle in these flavours.
     */
    private static final Action[] WATCH_ACTIONS_COSMO = {
            Action.CALL_WATCH, Action.SEND_MESSAGE, Action.REFRESH_LOCATION, Action.PLAY_SOUND };

    /**
     * Null until configureActionButtons runs, so handleActionItem must not run before an
     * initialized device has been displayed.
     */
    private Action[] actions;

    @BindView(R.id.status_card_container)  LinearLayout layoutStatusCard;
    @BindView(R.id.buttonCloseCard)       ImageView mButtonCloseCard;

    @BindView(R.id.device_location_source) ImageView imgLocationSource;
    @BindView(R.id.device_location_source_invalid_container)
    View viewInvalidContainer;
    @BindView(R.id.device_location_source_container) View viewValidContainer;
    @BindView(R.id.device_invalid_last_update) TextView txtInvalidLastUpdate;
    @BindView(R.id.device_last_update) TextView txtLastUpdate;
    @BindView(R.id.device_accuracy) TextView txtDeviceAccuracy;
    @BindView(R.id.address_free_form) TextView txtAddrFreeForm;

    /**
     * Slot images one to five; after configureActionButtons each shows the icon of actions[n-1] as
     * its background.
     */
    @BindView(R.id.button_one) ImageView btnOne;
    @BindView(R.id.button_two) ImageView btnTwo;
    @BindView(R.id.button_three) ImageView btnThree;
    @BindView(R.id.button_four) ImageView btnFour;
    @BindView(R.id.button_five) ImageView btnFive;

    /**
     * Progress views: slot three's progress is shown by setLocateAnimation only under isCosmoApp,
     * and slot four's is set by updateButtonRefreshLocation only under isGabbApp.
     */
    @BindView(R.id.button_four_progress) ProgressBar btnFourProgress;
    @BindView(R.id.button_three_progress) ProgressBar btnThreeProgress;

    @BindView(R.id.label_one) TextView lblOne;
    @BindView(R.id.label_two) TextView lblTwo;
    @BindView(R.id.label_three) TextView lblThree;
    @BindView(R.id.label_four) TextView lblFour;
    @BindView(R.id.label_five) TextView lblFive;

    @BindView(R.id.layout_button_one) ViewGroup linearlOne;
    @BindView(R.id.layout_button_two) ViewGroup linearlTwo;
    @BindView(R.id.layout_button_three) ViewGroup linearlThree;
    @BindView(R.id.layout_button_four) ViewGroup linearlFour;
    @BindView(R.id.layout_button_five) ViewGroup linearlFive;

    /**
     * Spacers next to the slots; configureButton hides or shows each one together with its slot so
     * gaps never appear where a slot is hidden.
     */
    @BindView(R.id.layout_space_button_three) LinearLayout linearSpaceButtonThree;
    @BindView(R.id.layout_space_button_four) LinearLayout linearSpaceButtonFour;
    @BindView(R.id.layout_space_button_two) LinearLayout linearSpaceButtonTwo;
    @BindView(R.id.layout_space_button_right) LinearLayout linearSpaceRight;
    @BindView(R.id.layout_space_button_five) LinearLayout linearSpaceButtonFive;

    @BindView(com.gabbwireless.mygabb.R.id.device_battery_indicator) TextView txtBatteryInd;
    @BindView(com.gabbwireless.mygabb.R.id.device_battery_level) TextView txtBatteryLevel;

    /**
     * Host hooks: onTurboModeChange fires after an active-tracking toggle succeeds, with the
     * marker that was passed to toggleTurboMode (null from the button path). onEmergencyModeChange
     * fires from toggleEmergencyMode with a null marker.
     */
    public interface OnStatusCardCallback {
        void onTurboModeChange(Device device, Marker marker, boolean enable);

        void onEmergencyModeChange(Device device, Marker marker, boolean enable);
    }

    /**
     * Every call site checks the callback for null, so leaving it unset just skips the
     * notifications.
     */
    public void setStatusCardCallBack(OnStatusCardCallback callback) {
        this.mStatusCardCallback = callback;
    }

    private OnStatusCardCallback mStatusCardCallback;
    /**
     * Set only by displayButtonsSelected: the device when a selection is shown, otherwise null.
     * Click handlers use it to tell a single selected device apart from the no-selection case.
     */
    private Device mCurrentDevice = null;
    /**
     * Last device passed to display or restored from saved state; most actions act on this one.
     */
    private Device theDevice;
    /**
     * Set by onGetSettings and replaced by onSettingsUpdated after a successful tracking toggle.
     * While it is null, toggleTurboMode does nothing.
     */
    private DeviceSettingsV2 theSettings;
    /**
     * Mirrors the lost-mode flag from settings and is flipped only after a lost-mode request
     * succeeds.
     */
    private boolean isLost;
    /**
     * Written by displayButtonsSelected; read by updateButtonsVisibility and handleMessaging to
     * choose between single-device and all-devices behaviour.
     */
    private boolean mbDeviceselected;
    private DeviceService deviceService;
    private CallService callService;
    private DeviceSettingsService settingsService;
    private AppPreferencesManager preferencesManager;
    /**
     * Latest active-tracking confirmation dialog, held in a field so its positive-button handler
     * can read the opt-out switch inside it.
     */
    private AlertDialog alertDialogActiveTracking;
    private MapViewModel mapViewModel;

    /**
     * Services are fetched from the application component when the fragment is constructed, so
     * that component must exist before any instance is created.
     */
    public StatusCardFragment() {
        deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
        settingsService = RalsaToApplication.getServiceComponent().getDeviceSettingService();
        preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();

    }
    private Date theCurrentTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to the activity, so this MapViewModel is the same instance the
        // activity and its other fragments see, and refresh state started here is visible to them.
        mapViewModel = new ViewModelProvider(getActivity()).get(MapViewModel.class);

        // Only the device is restored; theSettings stays null until onGetSettings delivers it
        // again.
        if(savedInstanceState != null) {
            Device device = (Device) savedInstanceState.getSerializable(KEY_THE_DEVICE);
            theDevice = device;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_status_card, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Binding must happen before any bound view is touched; onResume, which may call display,
        // runs after this.
        ButterKnife.bind(this, v);
        mButtonCloseCard.setOnClickListener(view -> getActivity().onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so call broadcasts are handled only while
        // the fragment is resumed. The two calls must stay paired.
        registerPushNotificationsListener();
        theCurrentTime = new Date();
        if(theDevice != null) {
            // Re-renders a device that was set earlier or restored from saved state.
            display(theDevice);
        }

        // Each emitted refresh state updates the refresh slot through updateButtonRefreshLocation;
        // the observation is bound to this fragment's lifecycle.
        mapViewModel.getSelectedDeviceLocationUpdateState().observe(this, state -> updateButtonRefreshLocation(state));
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterPushNotificationsListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(theDevice != null) {
            outState.putSerializable(KEY_THE_DEVICE, theDevice);
        }
    }

    /**
     * Slots one to five map to indices 0 to 4 of the current action table.
     */
    @OnClick(R.id.button_one)
    public void handleButtonOne(View v) {
        handleActionItem(0);
    }

    @OnClick(R.id.button_two)
    public void handleButtonTwo(View v) {
        handleActionItem(1);
    }

    @OnClick(R.id.button_three)
    public void handleButtonThree(View v) {
        handleActionItem(2);
    }

    @OnClick(R.id.button_four)
    public void handleButtonFour(View v) {
        handleActionItem(3);
    }
    @OnClick(R.id.button_five)
    public void handleButtonFive(View v) {
        handleActionItem(4);
    }

    /**
     * An initialized device gets its slots wired by configureActionButtons. Otherwise the card
     * falls back to the unselected state through displayButtonsSelected(false, device, null),
     * which also clears mCurrentDevice. theSettings is left untouched either way.
     */
    public void display(Device device) {
        theDevice = device;
        theCurrentTime = new Date();
        if(theDevice != null && theDevice.isInitialized()) {
            configureActionButtons();

        } else {
            displayButtonsSelected(false ,theDevice , null);
        }

    }
    /*
    * Display buttons selected or not
    * */
    public void displayButtonsSelected(boolean bSelected , Device device  , DeviceSettingsV2 deviceSettingsV2){
        // isOffline can only become true when a device is selected and settings are given. For
        // example, bSelected true, non-null settings and a shut-down device give isOffline true,
        // which disables slot one, greys label one and drops the turbo highlight rules below.
        mbDeviceselected = bSelected;
        boolean btrackingenable = false ;
        boolean isOffline = false;
        if (bSelected){
           mCurrentDevice = device;
        }else {
            mCurrentDevice  = null;
        }

        if (deviceSettingsV2 != null){
            if (bSelected){
                // The device is dereferenced only in the selected case, so callers may pass null
                // when bSelected is false.
                isOffline = device.isShutdown();
            }
            btrackingenable =  deviceSettingsV2.isActiveTrackingEnabled();
        }
        // Every child of slot one is disabled, not just its image, so a tap anywhere in the slot
        // is ignored while offline.
        for (int  i = 0 ; i < linearlOne.getChildCount() ; i ++){
            linearlOne.getChildAt(i).setEnabled(!isOffline);
        }
        //button states
        btnOne.setSelected(!isOffline);
        lblOne.setTextColor(!isOffline?getResources().getColor(R.color.button_enable_state,null):getResources().getColor(R.color.button_disable_state,null));
        // requireView throws if the view is gone, so this must run while the view exists. With no
        // selection the badge appears if any listed device supports native messaging, matching
        // handleMessaging, which then opens the platform messaging app.
        View view = requireView().findViewById(R.id.label_two_icon);
        if (view != null){
            if (mCurrentDevice == null) {
                ArrayList<Device> deviceList = deviceService.getDeviceList();
                view.setVisibility(View.GONE);
                for (Device d : deviceList) {
                    if (d.hwSupportsCosmoNativeMessaging()) {
                        view.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }else {
                view.setVisibility(mCurrentDevice.hwSupportsCosmoNativeMessaging()?View.VISIBLE:View.GONE);
            }
        }

        // The guest branch only updates slot two; slots three to five keep their previous states,
        // and slot four is hidden for guests by updateButtonsVisibility.
        if(theDevice != null && theDevice.isGuest()){
            btnTwo.setSelected(bSelected);
            btnTwo.setEnabled(!isOffline && bSelected);
            // In these three flavours label two greys only when offline; in the others it also
            // greys when nothing is selected.
            if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()){
                lblTwo.setTextColor(!isOffline?getResources().getColor(R.color.button_enable_state,null):getResources().getColor(R.color.button_disable_state,null));
            }else {
                lblTwo.setTextColor(!isOffline && bSelected ?getResources().getColor(R.color.button_enable_state,null):getResources().getColor(R.color.button_disable_state,null));
            }
        }else {
            btnTwo.setSelected(bSelected);
            btnTwo.setEnabled(true);
            lblTwo.setTextColor(getResources().getColor(R.color.button_enable_state,null));
            btnThree.setEnabled(!isOffline);
            lblThree.setTextColor(!isOffline?getResources().getColor(R.color.button_enable_state,null):getResources().getColor(R.color.button_disable_state,null));
            // In these flavours slot four's selected state follows active tracking; elsewhere it
            // follows selection. Its pressed state follows tracking in all flavours.
            btnFour.setSelected(FlavourUtil.isCosmoApp() || FlavourUtil.isUKidApp() || FlavourUtil.isAccuTimeApp() ?btrackingenable:bSelected);
            btnFour.setEnabled(!isOffline && bSelected );
            btnFour.setPressed(btrackingenable);
            lblFour.setTextColor(!isOffline && bSelected ? getResources().getColor(R.color.button_enable_state,null):getResources().getColor(R.color.button_disable_state,null));
            btnFive.setSelected(false);
            lblFive.setTextColor(!isOffline && bSelected? getResources().getColor(R.color.button_enable_state,null):getResources().getColor(R.color.button_disable_state,null));
        }
        // Visibility is applied last, so the state changes above land on slots that may then be
        // hidden.
        updateButtonsVisibility();
    }

    /**
     * Reads theDevice whenever a device is selected, so it must be non-null then. Trackers hide
     * slot one, guests hide slot four and its spacer, and with no selection both slots and that
     * spacer are hidden.
     */
    private void updateButtonsVisibility() {
        if (mbDeviceselected) {
            linearlOne.setVisibility(theDevice.isTracker() ? View.GONE : View.VISIBLE);
            linearSpaceButtonFour.setVisibility(theDevice.isGuest() ? View.GONE : View.VISIBLE);
            linearlFour.setVisibility(theDevice.isGuest() ? View.GONE : View.VISIBLE);
        }else{
            linearlOne.setVisibility(View.GONE);
            linearlFour.setVisibility(View.GONE);
            linearSpaceButtonFour.setVisibility(View.GONE);
        }
    }

    public void displayExpandedCard(boolean bExpand){
        // For guests only labels one to three follow the expand flag; labels four and five keep
        // their current visibility.
        if(theDevice != null && theDevice.isGuest()){
            lblOne.setVisibility(bExpand?View.VISIBLE:View.GONE);
            lblTwo.setVisibility(bExpand?View.VISIBLE:View.GONE);
            lblThree.setVisibility(bExpand?View.VISIBLE:View.GONE);
        }else {
            lblOne.setVisibility(bExpand?View.VISIBLE:View.GONE);
            lblTwo.setVisibility(bExpand?View.VISIBLE:View.GONE);
            lblThree.setVisibility(bExpand?View.VISIBLE:View.GONE);
            lblFour.setVisibility(bExpand?View.VISIBLE:View.GONE);
            lblFive.setVisibility(bExpand?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Chooses the action table by flavour and wires slots one to four, plus slot five in the
     * generic branch, through configureButton. A visible flag of false, or a turbo slot on a
     * guest, hides both the slot and its spacer.
     */
    private void configureActionButtons() {
        theDevice.getType();
        // not show space and emergency button for guest
        linearSpaceButtonFive.setVisibility(theDevice.isGuest() ? View.GONE: View.VISIBLE);
        linearlFive.setVisibility(theDevice.isGuest() ? View.GONE: View.VISIBLE);
        // Slot five always starts hidden here; only the generic branch below can show it again,
        // and only for devices that support lost mode.
        linearlFive.setVisibility(View.GONE);

        if (FlavourUtil.isGabbApp()) {
            actions = WATCH_ACTIONS_GABB;
            configureButton(actions[0], btnOne, lblOne, !theDevice.isTracker(), linearlOne, linearSpaceButtonTwo);
            configureButton(actions[1], btnTwo, lblTwo, !theDevice.isTracker(), linearlTwo, linearSpaceButtonThree);
            configureButton(actions[2], btnThree, lblThree, true, linearlThree, linearSpaceButtonFour);
            configureButton(actions[3], btnFour, lblFour, true, linearlFour, linearSpaceButtonFive);
        } else {
            if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                actions = WATCH_ACTIONS_COSMO;
                configureButton(actions[0], btnOne, lblOne, true, linearlOne, linearSpaceButtonTwo);
                configureButton(actions[1], btnTwo, lblTwo, true, linearlTwo, linearSpaceButtonThree);
                configureButton(actions[2], btnThree, lblThree, true, linearlThree, linearSpaceButtonFour);
                configureButton(actions[3], btnFour, lblFour, true, linearlFour, linearSpaceButtonFive);
            } else {
                actions = WATCH_ACTIONS_GENERIC;
                configureButton(actions[0], btnOne, lblOne, !theDevice.isTracker(), linearlOne, linearSpaceButtonTwo);
                configureButton(actions[1], btnTwo, lblTwo, !theDevice.isTracker(), linearlTwo, linearSpaceButtonThree);
                configureButton(actions[2], btnThree, lblThree, true, linearlThree, linearSpaceButtonFour);
                configureButton(actions[3], btnFour, lblFour, true, linearlFour, linearSpaceButtonFive);
                configureButton(actions[4], btnFive, lblFive, theDevice.supportsLostMode(), linearlFive, linearSpaceRight);
            }
        }
        // Runs after wiring because configureButton shows slots that updateButtonsVisibility may
        // need to hide again, such as slot one for trackers or slot four for guests.
        updateButtonsVisibility();
    }

    private void handleActionItem(int idx) {
        // Dispatches on the action at the clicked index. Several cases skip work only when a
        // selected device is shut down; with no selection they still run.
        switch (actions[idx]) {
            case TURBO_MODE:
                if(mCurrentDevice == null || !mCurrentDevice.isShutdown()) {
                    toggleTurboMode(null);
                }
                break;

            case EMERGENCY_MODE:
                // The emergency slot toggles lost mode through the settings service; it does not
                // start the emergency service.
                toggleLostMode();
                break;

            case SETTINGS:
                Intent intent = new Intent(getActivity(), WatchSettingsActivity.class);
                intent.putExtra(WatchSettingsActivity.EXTRA_DEVICE, theDevice);
                startActivity(intent);
                break;
            case REFRESH_LOCATION:
                // With a shut-down selected device nothing happens. With no selection the refresh
                // runs, and refreshDeviceLocation then decides between one device and the whole
                // list.
                if(mCurrentDevice != null) {
                    if (!mCurrentDevice.isShutdown()) {
                        refreshDeviceLocation(theDevice);
                    }
                }else {
                    refreshDeviceLocation(theDevice);
                }

                break;
            case DASHBOARD:
                Intent intent2 = new Intent(getActivity(), ChildProfileActivity.class);
                intent2.putExtra("device", theDevice);
                startActivity(intent2);
                break;
            case CONTACTS:
                startActivity(new Intent(getActivity(), ContactListActivity.class));
                break;

            case SAFEZONE:
                Intent intent3 = new Intent(getActivity(), SafeZoneActivity.class);
                intent3.putExtra(SafeZoneActivity.EXTRA_DEVICE, theDevice);
                startActivity(intent3);
                break;

            case SEND_MESSAGE:
                handleMessaging();
                break;

            case CALL_WATCH:
                if(mCurrentDevice == null || !mCurrentDevice.isShutdown()) {
                    makeDirectCallToDevice();
                }
                break;

            case PLAY_SOUND:
                // In these flavours the PLAY_SOUND slot runs the active-tracking toggle, with the
                // same shutdown guard as TURBO_MODE; the other flavours send the sound event.
                if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                    if(mCurrentDevice == null || !mCurrentDevice.isShutdown()) {
                        toggleTurboMode(null);
                    }
                } else {
                    playSound(theDevice);
                }
                break;

            case LOCATION_HISTORY:
                Intent lh = new Intent(getActivity(), LocationHistoryActivity.class);
                lh.putExtra("device", theDevice);
                startActivity(lh);
                break;

            case MAP:
                getActivity().finish();
                break;

            default:
                Toast.makeText(getActivity(), "Not implemented.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null device counts as online, so the dialog and shutdown checks only apply to a real
     * device. The find-watch dialog opens before the request is sent, the result is logged either
     * way, and only a successful response counts toward the app-rating event.
     */
    void playSound(Device theDevice) {
        final boolean isDeviceOffline = (theDevice != null)
                && (theDevice.isShutdown());

        if (!isDeviceOffline) {

            showDialogFindWatch(getActivity(), theDevice);
            if (theDevice != null)
                compositeDisposable.add(deviceService.sendEventToWatch(theDevice.getId(),2).subscribe(responseBody -> {
                    if(responseBody.isSuccessful()) {
                        Timber.i("EventToWatch result: " + true + ", Message: " + responseBody.getMessage() + ", Status=" +responseBody.getStatus());
                        AppRate.getInstance(getActivity()).increaseAppRatingEvent(getActivity(), AppRate.AppRateEvent.PLAY_SOUND);
                    }
                    else
                        Timber.i("EventToWatch result: " + false + ", Message: " + responseBody.getMessage() + ", Status=" +responseBody.getStatus());
                }, throwable -> {
                    Timber.i("EventToWatch failed:" + FilipErrorList.newInstance(throwable).toString());
                }));
        } else {
            // A shut-down device gets the offline dialog and no request.
            deviceOffLineDialog();
        }

    }

    /**
     * Only the isCosmoApp flavour swaps slot three's image for its progress view; every flavour
     * disables slot three while a refresh is running.
     */
    private void setLocateAnimation(boolean isRefreshing) {
        if ( FlavourUtil.isCosmoApp()){
            btnThreeProgress.setVisibility(isRefreshing?View.VISIBLE:View.INVISIBLE);
            btnThree.setVisibility(isRefreshing?View.INVISIBLE:View.VISIBLE);
        }
        btnThree.setEnabled(!isRefreshing);
    }
    public void handleMessaging() {
        ArrayList<Device> deviceList = deviceService.getDeviceList();
        // With no selection a connection is required. The first device in the list that supports
        // native messaging launches the platform messaging app (ACTION_MAIN with
        // CATEGORY_APP_MESSAGING); if none does, TokkActivity receives every device.
        if (!mbDeviceselected) {
            if (isConnected(getActivity())) {
                //check if one of the devices is Cosmo watch, then launch its messaging app instead of Tokk.
                boolean foundCosmo = false;
                for (Device device : deviceList) {
                    if (device.hwSupportsCosmoNativeMessaging()) {
                        foundCosmo = true;
                        Intent messagingIntent = new Intent(Intent.ACTION_MAIN);
                        messagingIntent.addCategory(Intent.CATEGORY_APP_MESSAGING);
                        startActivity(messagingIntent);
                        break;
                    }
                }
                //launch Tokk
                if (!foundCosmo) {
                    Intent intent = new Intent(getActivity(), TokkActivity.class);
                    // toArray yields a Device[], and an array of serializable elements is itself
                    // Serializable, which is what the cast relies on.
                    intent.putExtra("com.ralsato.service.extra.devices", (Serializable) deviceList.toArray(new Device[deviceList.size()]));
                    startActivity(intent);
                }
            } else {
                showNoConnectionDialog();
            }
        } else {
            boolean launchTokk;
            if (mCurrentDevice != null) {
                // Starts from the isCosmoApp plus native-messaging check; the AccuTime check below
                // can still turn TokkMessageActivity off.
                launchTokk = !(FlavourUtil.isCosmoApp() && mCurrentDevice.hwSupportsCosmoNativeMessaging());
                // AccuTime firmware built on or after 20240615 uses native messaging
                if (launchTokk && FlavourUtil.isAccuTimeApp()) {
                    // A null or empty firmware version gives an empty array, and a version without
                    // an underscore gives one element; in both cases launchTokk keeps its value.
                    String[] splitVersion = TextUtils.isEmpty(mCurrentDevice.getFirmwareVersion()) ? new String[0] : mCurrentDevice.getFirmwareVersion().split("_");
                    if (splitVersion.length > 1) {
                        try {
                            // The second underscore-separated part is read as a number. Text that
                            // is not a number throws, is logged, and leaves launchTokk true.
                            long timestamp = Long.parseLong(splitVersion[1]);
                            Timber.i("Firmware Version : %d", timestamp);
                            if (timestamp >= 20240615)
                                launchTokk = false;
                        } catch (Exception ex) {
                            Timber.e("Error when parsing Firmware Version : %s", splitVersion[1]);
                        }
                    }
                }
            } else {
                // A selection flag without a current device falls back to TokkMessageActivity.
                launchTokk = true;
            }
            //if the watch does not use native messaging, launch Tokk.
            if (launchTokk) {
                Intent intent = new Intent(getActivity(), TokkMessageActivity.class);
                // The thread is opened by theDevice's id, not mCurrentDevice's.
                intent.putExtra("DeviceId", theDevice.getId());
                startActivity(intent);
            } else {
                //open the SMS app addressed to the watch's number.
                Uri smsMsg = Uri.parse(String.format("smsto:%s", mCurrentDevice.getGsmNumber()));
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsMsg);
                startActivity(sendIntent);
            }
        }
    }

    void refreshDeviceLocation(Device device) {
        // Any prompt still showing from an earlier refresh is closed first, so at most one prompt
        // is open at a time.
        if(mAlertDialogUpdateLocation !=null && mAlertDialogUpdateLocation.isShowing()){
            mAlertDialogUpdateLocation.dismiss();
        }
        mAlertDialogUpdateLocation = null;
        ArrayList<Device> deviceList = deviceService.getDeviceList();
        // Under isGabbApp or isCosmoApp a selection refreshes only that device, and no selection
        // refreshes the whole list. The other flavours refresh the whole list whenever it is
        // non-empty, and fall back to the single device only when the list is empty. For example,
        // under isGabbApp with no selection and three devices, all three are refreshed.
        if (FlavourUtil.isGabbApp() || FlavourUtil.isCosmoApp()) {
            if(mCurrentDevice != null) {
                startRefreshForDevice(device);
            } else if (CollectionUtils.isNotEmpty(deviceList)) {
                startRefreshForList(deviceList);
            }
        } else if (CollectionUtils.isNotEmpty(deviceList)) {
            startRefreshForList(deviceList);
        } else if (device != null) {
            startRefreshForDevice(device);
        }
        // The prompt appears only while the preference is on. OK stores the inverse of the switch,
        // so a checked switch stores false and suppresses later prompts.
        if(preferencesManager.isRefreshLocationPrompt()) {
            View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_custom_refresh_location, (ViewGroup) getActivity().findViewById(R.id.dialog_layout_root));
            mAlertDialogUpdateLocation = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.refresh_location_updating_title)
                    .setMessage(R.string.refresh_location_updating)
                    .setView(dialogLayout)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                        SwitchCompat switchButton = dialogLayout.findViewById(R.id.SwitchTurnOffPrompt);
                        if (switchButton != null) {
                            preferencesManager.setRefreshLocationPrompt(!switchButton.isChecked());
                            Timber.i("Refresh Location Prompt = " + preferencesManager.isRefreshLocationPrompt());
                        }
                        dialog.dismiss();
                    }).create();
            mAlertDialogUpdateLocation.show();
        } else {
            Timber.i("Refresh Location Prompt is disabled.");
        }
    }

    /**
     * Three steps per device: mark the device as updating in the view model (which drives
     * updateButtonRefreshLocation), set a per-device flag in default preferences, and start
     * MapService. The continuation ignores the view-model result.
     */
    private void startRefreshForDevice(Device device) {
        Timber.i("Starts Manual refresh for device #"+device.getId()+" (AppRate)");
        mapViewModel.startUpdatingState(device.id, new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return null;
            }

            @Override
            public void resumeWith(Object o) {
            }
        });
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The key carries the device id; for id 42 it is "app.get_silent_location_update_42", set
        // to 1.
        prefs.edit()
                .putInt("app.get_silent_location_update_" + device.id, 1)
                .apply();
        MapService.startRefresh(getActivity(), device.getId());
    }

    /**
     * Same three steps as startRefreshForDevice, repeated for every device in iteration order.
     */
    private void startRefreshForList(Collection<Device> deviceList) {
        for(Device device : deviceList) {
            Timber.i("Starts Manual refresh for device #"+device.getId()+" (AppRate)");
            mapViewModel.startUpdatingState(device.id, new Continuation<Unit>() {
                @Override
                public CoroutineContext getContext() {
                    return null;
                }

                @Override
                public void resumeWith(Object o) {
                }
            });
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            prefs.edit()
                    .putInt("app.get_silent_location_update_" + device.id, 1)
                    .apply();
            MapService.startRefresh(getActivity(), device.getId());
        }
    }

    public void toggleTurboMode(Marker marker) {
        // No settings yet means the current tracking state is unknown, so nothing is toggled.
        if (theSettings == null)
            return;

        // When the alert preference is on, the request waits for confirmation; otherwise it is
        // sent at once. Both paths request the inverse of the current tracking flag and, on
        // success, store the new settings, notify the host and set slot four's selected state.
        if(preferencesManager.isTrackingModeAlert()) {
            int messageId =  theSettings.isActiveTrackingEnabled() ? R.string.device_turbo_mode_disable : R.string.device_turbo_mode_enable;

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_active_tracking_dialog, null);
            builder.setView(dialogView);
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.cancel();
                }
            });
            builder.setPositiveButton(R.string.device_turbo_mode_confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    // The switch is read through the field because the dialog is created after
                    // this listener; the field then holds the dialog this listener belongs to.
                    SwitchCompat switchButton = alertDialogActiveTracking.findViewById(R.id.TurnOff_Alert);
                    if(switchButton != null) {
                        preferencesManager.setTrackingModeAlert(!switchButton.isChecked());
                    }
                    di.cancel();
                    // On success onSettingsUpdated replaces theSettings, so the next toggle
                    // requests the opposite state again. A failure is only logged and leaves the
                    // settings as they were.
                    compositeDisposable.add(settingsService.toggleActiveTracking(
                            theDevice.getId(), theSettings, !theSettings.isActiveTrackingEnabled(), theDevice.getType())
                        .subscribe(settings -> {
                            onSettingsUpdated(theDevice, settings);
                            if(mStatusCardCallback != null) {
                                mStatusCardCallback.onTurboModeChange(theDevice, marker, settings.isActiveTrackingEnabled());
                            }
                            btnFour.setSelected(settings.isActiveTrackingEnabled());
                    }, throwable -> Timber.e("toggleActiveTracking failed:" + FilipErrorList.newInstance(throwable).toString())));
                }
            });
            TextView txtMessage = dialogView.findViewById(R.id.TextView_Message);
            if (txtMessage != null) {
                txtMessage.setText(messageId);
            }
            alertDialogActiveTracking = builder.create();
            alertDialogActiveTracking.show();
            // AlertDialog creates its buttons during show, so getButton has to follow show() or it
            // would return null.
            alertDialogActiveTracking.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            alertDialogActiveTracking.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);

            // The switch writes the preference on every change, so the choice sticks even if the
            // dialog is cancelled; the positive handler writes the same value again.
            SwitchCompat switchButton = alertDialogActiveTracking.findViewById(R.id.TurnOff_Alert);
            if(switchButton != null)  {
                switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        preferencesManager.setTrackingModeAlert(!isChecked);
                    }
                });
            }
        } else {
            compositeDisposable.add(settingsService.toggleActiveTracking(
                theDevice.getId(), theSettings, !theSettings.isActiveTrackingEnabled(), theDevice.getType())
                .subscribe(settings -> {
                    onSettingsUpdated(theDevice, settings);
                    if(mStatusCardCallback != null) {
                        mStatusCardCallback.onTurboModeChange(theDevice, marker, settings.isActiveTrackingEnabled());
                    }
                    btnFour.setSelected(settings.isActiveTrackingEnabled());
            }, throwable -> Timber.e("toggleActiveTracking failed:" + FilipErrorList.newInstance(throwable).toString())));
        }
    }

    private void toggleLostMode() {
        // Requests the inverse of isLost. isLost and slot five's state change only on success, and
        // theSettings is not replaced here; a failure is only logged.
        compositeDisposable.add(settingsService.toggleLostMode(theDevice.id, theSettings, !isLost )
            .subscribe(settings -> {
                isLost = !isLost;
                String msg = isLost ? "Enabled Lost Mode" : "Disabled Lost Mode";
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                btnFive.setSelected(isLost);
        }, throwable -> Timber.e("toggleLostMode failed:" + FilipErrorList.newInstance(throwable).toString())));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests so their callbacks no longer touch this fragment;
        // RxJava also disposes anything added to a disposed composite right away.
        compositeDisposable.dispose();
    }

    private void toggleEmergencyMode() {
        // Airplane mode is checked before connectivity. Turning emergency mode off is immediate;
        // turning it on needs confirmation. Both update the device flag, the emergency service,
        // slot five and the host callback.
        if (!NetworkUtil.isAirPlaneMode(getActivity())) {
            if (isConnected(getActivity())) {
                if (theDevice.isEmergencyMode()) {
                    theDevice.setEmergencyMode(false);
                    EmergencyService.stopEmergency(getActivity(), theDevice.getId());
                    btnFive.setSelected(false);
                    if(mStatusCardCallback != null) {
                        mStatusCardCallback.onEmergencyModeChange(theDevice, null, false);
                    }
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.enable_emergency_mode_title)
                            .setMessage(R.string.enable_emergency_mode)
                            .setCancelable(true)
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                theDevice.setEmergencyMode(true);
                                EmergencyService.startEmergency(getActivity(), theDevice);
                                btnFive.setSelected(true);
                                if(mStatusCardCallback != null) {
                                    mStatusCardCallback.onEmergencyModeChange(theDevice, null, true);
                                }
                            }).create().show();
                }
            } else {
                showNoConnectionDialog();
            }
        } else {
            showAirPlaneModeDialog();
        }
    }

    @OnClick(R.id.device_location_source_invalid_container)
    public void handleUnavailable() {
        // The info URL is built from a string resource with "es" as its format argument; if no app
        // can open it, the exception message is shown as a toast.
        String url = getActivity().getString(R.string.url_current_location_info, "es");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void onGetSettings(Device device, DeviceSettingsV2 deviceSettings) {
        // Settings are applied only when they belong to the displayed device. compareTo compares
        // the boxed ids by value, which a reference comparison of boxed values would not do.
        if(theDevice != null && deviceSettings != null && device !=null && device.getId().compareTo(theDevice.getId()) == 0) {
            isLost = deviceSettings.isLostModeEnabled();
            // Slot five may not be bound yet when settings arrive, hence the null check before
            // updating it.
            if(btnFive != null) {
                btnFive.setSelected(isLost);
            }
            theSettings = deviceSettings;
            populate();
            showStatusCard();
        }
    }

    private void onSettingsUpdated(Device device, DeviceSettingsV2 deviceSettings) {
        theSettings = deviceSettings;
        ((MapActivity)getActivity()).onSettingsUpdated(device, deviceSettings);
    }

    private void populate() {
        if(theDevice != null && theDevice.isValid()) {
            displayLocationAvailable();
        } else {
            displayLocationUnavailable();
        }
    }

    private void displayLocationAvailable() {
        viewValidContainer.setVisibility(View.GONE);
        viewInvalidContainer.setVisibility(View.GONE);
    }

    private void displayLocationUnavailable() {
        viewValidContainer.setVisibility(View.GONE);
        viewInvalidContainer.setVisibility(View.GONE);
    }

    private CharSequence getLastUpdatedTime(Date lastUpdated) {
        // Formats the time relative to now with the context-based DateUtils overload; the true
        // flag adds a preposition.
        return DateUtils.getRelativeTimeSpanString(getActivity(), lastUpdated.getTime(), true);
    }

    private CharSequence getRelativeTime(Date date) {
        Date currentTime = new Date();
        // A past or present date gives an abbreviated relative span; a future one, even 5 seconds
        // ahead, returns the device_time_now string instead.
        if (date.getTime() <= currentTime.getTime()) {
            return DateUtils.getRelativeTimeSpanString(date.getTime(), currentTime.getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE);
        }
        return getString(R.string.device_time_now);
    }

    public void showStatusCard() {
        layoutStatusCard.setVisibility(View.VISIBLE);
    }

    private void hideStatusCard() {
        layoutStatusCard.setVisibility(View.GONE);
    }

    private void configureButton(Action action, ImageView btn, TextView lbl, boolean visible, ViewGroup layout, LinearLayout btnSpace) {
        // A slot is hidden with its spacer when asked, or when it holds TURBO_MODE for a guest.
        // Otherwise both are shown, and the action's icon and title are applied.
        if(!visible || (action == Action.TURBO_MODE && theDevice.isGuest())) {
            layout.setVisibility(View.GONE);
            btnSpace.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            btnSpace.setVisibility(View.VISIBLE);
            btn.setBackgroundResource(action.iconResourceId);
            lbl.setText(action.titleId);
        }
    }

    private void updateButtonRefreshLocation(State state) {
        // Running and Longer are singleton states compared by identity; any other state counts as
        // not refreshing.
        boolean isRefreshing = state == State.Running.INSTANCE
                || state == State.Longer.INSTANCE;
        // Every flavour except isGabbApp animates slot three through setLocateAnimation. isGabbApp
        // instead swaps slot four's label and background.
        if (!FlavourUtil.isGabbApp()) {
            setLocateAnimation(isRefreshing);
        } else {
            lblFour.setText(isRefreshing
                    ? R.string.action_item_refreshing_location
                    : R.string.action_item_refresh_location
            );
            btnFour.setBackgroundResource(isRefreshing
                    ? R.drawable.refresh_location_selector
                    : R.drawable.ic_refresh_disabled);
            btnFourProgress.setVisibility(isRefreshing
                    ? View.INVISIBLE
                    : View.VISIBLE
            );
        }
    }

    /**
     * Set when a call request succeeds and cleared when it fails; while it is null the receiver
     * ignores all broadcasts.
     */
    private AlertDialog callAlertDialog;

    private void registerPushNotificationsListener() {
        IntentFilter intentFilter = new IntentFilter();
        // Three actions are registered, but the receiver handles only accepted and declined; an
        // ended broadcast is logged and nothing else happens.
        intentFilter.addAction("com.ralsato.pushnotifications.call.accepted");
        intentFilter.addAction("com.ralsato.pushnotifications.call.declined");
        intentFilter.addAction("com.ralsato.pushnotifications.call.ended");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushNotificationReceiver, intentFilter);
    }

    private void unregisterPushNotificationsListener() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushNotificationReceiver);
    }

    private final BroadcastReceiver pushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("Call notification received: " + intent.getAction());
            String action = intent.getAction();
            if (callAlertDialog == null) return;

            // Accepted closes the calling dialog. Declined rewrites its message and button and
            // shows it again if it was closed. Matching ignores case.
            if (action.equalsIgnoreCase("com.ralsato.pushnotifications.call.accepted")) {
                if (callAlertDialog.isShowing()) callAlertDialog.dismiss();
            } else if (action.equalsIgnoreCase("com.ralsato.pushnotifications.call.declined")) {
                callAlertDialog.setMessage(StatusCardFragment.this.getResources().getString(R.string.call_declined_message));
                callAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.dialog_ok);
                if (!callAlertDialog.isShowing()) StatusCardFragment.this.callAlertDialog.show();
            }
        }
    };

    private void dialDevice() {
        // ACTION_CALL dials straight away, so it needs the CALL_PHONE permission that
        // makeDirectCallToDevice checks before getting here.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + theDevice.getGsmNumber()));
        startActivity(intent);
    }


    /**
     * Refresh prompt, kept so the next refresh can close a prompt that is still showing.
     */
    private AlertDialog mAlertDialogUpdateLocation;

    private void requestCallFromDevice(final AlertDialog callingDialog) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int deviceId = theDevice.getId();
        // The user id comes from default preferences and falls back to 0 when it is absent.
        int userId = pref.getInt("userId", 0);
        callingDialog.setMessage(String.format(
                StatusCardFragment.this.getResources().getString(R.string.call_connecting_message),
                theDevice.getFirstName()));
        callingDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(null);
        callingDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(StatusCardFragment.this.getResources().getString(R.string.dialog_ok));
        callingDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> callingDialog.dismiss());
        callingDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(null);
        // On success the dialog becomes callAlertDialog so later call broadcasts can update it. On
        // failure the field is cleared and the dialog shows the failure message with the device's
        // first name.
        compositeDisposable.add(callService.requestCallFromDevice(userId, deviceId).subscribe(
                next -> {
                    callAlertDialog = callingDialog;
                },
                throwable -> {
                    callAlertDialog = null;
                    callingDialog.setMessage(String.format(
                            StatusCardFragment.this.getResources().getString(R.string.call_failed_message),
                            theDevice.getFirstName()));
                }
        ));
    }

    /**
     * With no device the user gets an informational dialog. Without the permission a request is
     * made and nothing is dialed, so the user has to tap again after granting it.
     */
    void makeDirectCallToDevice() {
        if (theDevice != null) {
            if (checkCallPermission()) dialDevice();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.no_selected_device)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    })
                    .create().show();
        }
    }

    private boolean checkCallPermission() {
        // Returns true only when the permission is already granted; otherwise it asks with a
        // rationale naming the app and returns false.
        if (hasPermissions(Manifest.permission.CALL_PHONE)) return true;
        requestPermissions(getString(R.string.status_card_call_phone_message, getString(R.string.app_name)),
                REQ_PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        return false;
    }

    private void showDialogFindWatch(Activity activity, Device device) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_find_watch, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.find_watch_confirmation_title);
        builder.setCancelable(false)
                .setView(view)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
        {
            // The message view is looked up after show() because the dialog's content exists only
            // then. The literal "{0}" in the message is replaced with the device's first name.
            TextView txtMessage = alert.findViewById(R.id.Textview_info);
            if (txtMessage != null) {
                txtMessage.setText(getString(R.string.find_watch_confirmation_message).
                        replace("{0}", device.getFirstName()));
            }
        }
    }

}
