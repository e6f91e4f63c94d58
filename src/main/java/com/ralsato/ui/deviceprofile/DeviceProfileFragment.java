/*
 * Drives the profile screen for one paired device. The screen is built from the device's settings,
 * its alarms and contacts, and for some devices a login record. onResume calls getSettings, which
 * loads the settings and, for watch-type devices, the alarms, contacts and login record.
 * checkResult waits on two ready flags and then calls updateProfiles, which inflates a layout and
 * a set of cards chosen by the device type. Card clicks open dialogs that edit location tracking,
 * SOS contacts, lock or device mode schedules and battery saving; these write back through the
 * services and reload the settings. Progress and outcomes go to the host activity through the
 * Callbacks interface.
 */
package com.ralsato.ui.deviceprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.ralsato.MixPanelManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.error.FilipErrorList;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.Alarm;
import com.ralsato.framework.model.AlarmList;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.EditAlarm;
import com.ralsato.framework.model.GabbId;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.model.contact.ContactEmergency;
import com.ralsato.framework.model.contact.UpdateEmergency;
import com.ralsato.framework.service.AlarmService;
import com.ralsato.framework.service.ContactService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.GabbService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.event.AlarmEvent;
import com.ralsato.framework.settings.DeviceSettingsService;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.DeviceOffLineDialog;
import com.ralsato.ui.ScreenUtil;
import com.ralsato.ui.SegmentControl2;
import com.ralsato.ui.gabb.GabbCloudActivity;
import com.ralsato.ui.gabb.GabbIdActivity;
import com.ralsato.ui.gabb.GabbWifiActivity;
import com.ralsato.ui.gabbgo.GabbGoActivity;
import com.ralsato.ui.map.LocationAlertsManager;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.map.RequestPermissionDialog;
import com.ralsato.ui.map.TimeoutCallback;
import com.ralsato.ui.mobyface.MobyFaceListActivity;
import com.ralsato.ui.profile.ChildProfileEditActivity;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.settings.FactoryResetConfirmationDialog;
import com.ralsato.ui.tokk.presetmessages.PresetMessagesListActivity;
import com.ralsato.ui.view.TimeSpinner;
import com.ralsato.ui.view.apprating.AppRate;
import com.ralsato.ui.view.phonetext.PhoneText;
import com.ralsato.ui.webview.WebViewActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalTime;

import timber.log.Timber;

/**
 * Also implements TimeoutCallback, whose callDevice, messageDevice and locateDevice are handed to
 * the location alert dialogs by passing this. Most requests join the compositeDisposable inherited
 * from BaseFragment. Image, silent-mode, tracking and battery requests join mCompositeDisposable,
 * which is the one cleared in onDestroyView.
 */
public class DeviceProfileFragment extends BaseFragment implements TimeoutCallback{

    /**
     * Request code for ChildProfileEditActivity. onActivityResult matches on it to pick up the
     * edited Device.
     */
    private static final int REQUEST_ID_EDIT = 666;
    /**
     * Request code for the CALL_PHONE permission. onRequestPermissionsResult matches on it to
     * retry the pending call held in mDeviceToCall.
     */
    private static final int CALL_PERMISSION_REQUEST = 103;
    /**
     * Host activity, cast in onCreate. It receives loading, ready and outcome signals around every
     * network round trip.
     */
    protected Callbacks callback;
    /**
     * Device being shown, first read from the fragment arguments. onActivityResult replaces it
     * after a successful edit, and nearly every layout and branch choice reads its type checks.
     */
    private Device theDevice;
    /**
     * Login record used for the subscription cards. getGabbId clears it before each fetch, and
     * refreshLogin replaces it. A null value makes those cards show an error toast instead of
     * opening a screen.
     */
    private GabbId theGabbId;
    /**
     * Last settings loaded by getSettings. The dialogs change this object in place before sending
     * it back through updateDeviceSettings, so unsaved edits stay here until the next reload
     * replaces it.
     */
    protected DeviceSettingsV2 theSettings;
    /**
     * School-mode alarms that list this device, rebuilt by onGetAlarms. The schedule rows and both
     * overlap checks read this list.
     */
    private List<Alarm> theSchoolModes = new ArrayList<>();

    /**
     * SOS contact choices for this device, primary contacts first and then guests, each group
     * sorted by name. getContacts fills it and editSOSContact feeds it to the spinner.
     */
    private List<Contact> contactsList = new ArrayList<>();
    /**
     * Emergency contact data from the service, or null until it loads. editSOSContact uses it to
     * preselect the current SOS contact and updates it after a successful change.
     */
    private ContactEmergency contactEmergency = null;
    /**
     * Row container inside the current schedule card. It is reassigned each time updateProfiles
     * builds a new card, so onGetAlarms redraws the rows that are on screen.
     */
    ViewGroup schoolModeContainer;
    /**
     * Location-updates dialog now open. The frequency toggle listener looks up its sibling buttons
     * through this field, so it must be set before the toggles are touched.
     */
    private AlertDialog dialogUpdateSettings;
    private AlertDialog dialogEditSosContact;

    private final DeviceSettingsService settingsService =
        RalsaToApplication.getServiceComponent().getDeviceSettingService();
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private AlarmService alarmService = RalsaToApplication.getServiceComponent().getAlarmService();
    private final ContactService contactService =
        RalsaToApplication.getServiceComponent().getContactService();
    private final GabbService gabbService = RalsaToApplication.getServiceComponent().getGabbService();
    private SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();

    /**
     * Device waiting for a call while the CALL_PHONE permission is requested. It is cleared once a
     * call is placed.
     */
    private Device mDeviceToCall;
    /**
     * Most recent help popup. Each new popup overwrites it, and dismissCurrentPopupWindow closes
     * it on resume and before a schedule save.
     */
    private PopupWindow mCurrentPopupWindow;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Date format for single-day schedules, stored on EditAlarm through setDate and parsed back
     * when the schedule is edited. For example, the 3rd of March 2025 is stored as 2025-03-03.
     */
    SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private final SparseArray<DeviceSettingsV2> mapSettings = new SparseArray<>();
    /**
     * True when this device's alarm limit equals its alarm count plus school-mode count, as worked
     * out in onGetAlarms. It blocks the creation of new schedules in checkLockModeIsValid.
     */
    private boolean mMaxAlarmsReached = false;
    /**
     * Ready flags for the two loads that must finish before the profile is drawn. Each load sets
     * its flag to false when it starts and back to true when it ends, and checkResult renders only
     * when both are true.
     */
    private boolean mGabIdReady = true;
    private boolean mbContactReady = true;

    /**
     * The Device is passed as a Serializable argument under the key "Device", and onCreate reads
     * it back under the same key.
     */
    public static DeviceProfileFragment newInstance(Device device) {
        Bundle args = new Bundle();
        args.putSerializable("Device", device);
        DeviceProfileFragment fragment = new DeviceProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws IllegalArgumentException when the host activity does not implement Callbacks, so any
     * misconfiguration fails at creation rather than at the first callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theDevice = (Device) getArguments().get("Device");
        if (getActivity() instanceof Callbacks) {
            callback = (Callbacks) getActivity();
        } else {
            throw new IllegalArgumentException("Activity must implement Callbacks interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_device_profile, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Both ready flags are reset and the settings reloaded on every resume. Returning from an
     * edit, Wi-Fi or contacts screen therefore redraws the profile from fresh data, and any stale
     * help popup is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mGabIdReady = true;
        mbContactReady = true;
        getSettings(false);
        dismissCurrentPopupWindow();
    }

    /**
     * Only mCompositeDisposable is cleared here. Requests added to the inherited
     * compositeDisposable are not cleared by this method.
     */
    @Override
    public void onDestroyView() {
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Returns at the first denied result without calling super. If every result is granted the
     * pending call is placed, and makeDirectCallToDevice checks the permission again itself. An
     * empty result array finds no denial and so takes the retry path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CALL_PERMISSION_REQUEST:
                for (int res : grantResults) {
                    if (res == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
                makeDirectCallToDevice(mDeviceToCall);

                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the location-updates dialog. It wires the help link, the save and close buttons, the
     * all-day or custom radio group and, for isGabbSmartphone() devices, the frequency toggles.
     * populateAutomaticLocationUpdates runs last, after every listener is attached.
     */
    private void changeDeviceSettings(Activity context) {
        LayoutInflater factory = context.getLayoutInflater();
        final View textEntryView = factory.inflate(R.layout.dialog_automatic_location_updates, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(textEntryView);
        builder.setCancelable(false);
        dialogUpdateSettings = builder.create();
        dialogUpdateSettings.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogUpdateSettings.show();
        TextView learnMoreTroubleShooting = dialogUpdateSettings.findViewById(R.id.LearnMoreTroubleShooting);

        // Devices where isGabbWatch3() is true hide the refresh-frequency row and show the
        // troubleshooting link instead. The other devices do the reverse.
        View layoutRefresh = dialogUpdateSettings.findViewById(R.id.Layout_RefreshFrequency);

        if (layoutRefresh != null) {
            layoutRefresh.setVisibility( theDevice.isGabbWatch3() ? View.GONE : View.VISIBLE);
        }
        if( learnMoreTroubleShooting != null )
        {
            learnMoreTroubleShooting.setVisibility( theDevice.isGabbWatch3() ? View.VISIBLE : View.GONE);
            learnMoreTroubleShooting.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        String url = getString(R.string.url_learn_more_troubleshooting);
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    catch( ActivityNotFoundException e)
                    {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                }
            });
        }

        // One-element array, so that the radio group lambda can change the value the save lambda
        // reads. It starts from isTrackingTimeEnabled, but populateAutomaticLocationUpdates checks
        // a radio button, which fires the group listener and overwrites it before the user acts.
        final boolean[] bEnableEdit = new boolean[]{theSettings.isTrackingTimeEnabled()};

        Button update = dialogUpdateSettings.findViewById(R.id.Button_Update_Settings);
        if (update != null) {
            // updateAutomaticLocationUpdates copies the dialog's values into theSettings only
            // while the dialog is showing, so it must run before the dismiss at the end of this
            // lambda. On success the settings are reloaded with setResult true; on failure the
            // host is told to cancel.
            update.setOnClickListener(v -> {
                updateAutomaticLocationUpdates(dialogUpdateSettings, bEnableEdit[0] ? 1 : 0);
                callback.loading();
                compositeDisposable.add(
                    settingsService.updateDeviceSettings(theDevice.id, theSettings).subscribe(settings ->
                            {
                                callback.onUpdate();
                                getSettings(true);
                            },
                        error -> callback.onCancel()));
                dialogUpdateSettings.dismiss();
                dialogUpdateSettings = null;
            });
        }

        ImageView auto_location_info = dialogUpdateSettings.findViewById(R.id.ImageView_LocationInfos);
        if (auto_location_info != null) {
            auto_location_info.setOnClickListener(v ->
                // Show Infos screen
                showAutomaticLocationUpdatesPopup(auto_location_info));
        }

        Button close = dialogUpdateSettings.findViewById(R.id.Button_Close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Close Dialog
                    dialogUpdateSettings.dismiss();
                    dialogUpdateSettings = null;
                }
            });
        }

        RadioGroup monitoringTimes = dialogUpdateSettings.findViewById(R.id.SegmentControl_Monitoring_Times);
        // All day hides the time pickers and marks the range as fixed, with bEnableEdit false.
        // Custom shows the pickers so the chosen times are saved, with bEnableEdit true. The
        // listener ignores changes until theSettings has loaded.
        monitoringTimes.setOnCheckedChangeListener((group, checkedId) -> {
            if (theSettings != null) {
                // Update current settings
                if (checkedId == R.id.SegmentControl_Monitoring_Times_all_day) {
                    ((ViewGroup) dialogUpdateSettings.findViewById(R.id.Layout_Monitoring_Times)).setVisibility(View.GONE);
                    ((ViewGroup) dialogUpdateSettings.findViewById(R.id.Layout_Title)).requestFocus();
                    bEnableEdit[0] = false;
                } else {
                    ((ViewGroup) dialogUpdateSettings.findViewById(R.id.Layout_Monitoring_Times)).setVisibility(View.VISIBLE);
                    dialogUpdateSettings.findViewById(R.id.timePickerMonitoringTimesFrom).requestFocus();
                    bEnableEdit[0] = true;
                }
            }
        });

        // The four frequency toggles exist only for isGabbSmartphone() devices. They share one
        // listener that keeps exactly one toggle checked.
        if (theDevice.isGabbSmartphone()) {
            ToggleButton Button_10Minutes = dialogUpdateSettings.findViewById(R.id.Button_10Minutes);
            Button_10Minutes.setOnCheckedChangeListener(mOnCheckedChangeFrequencyListener);

            ToggleButton Button_15Minutes = dialogUpdateSettings.findViewById(R.id.Button_15Minutes);
            Button_15Minutes.setOnCheckedChangeListener(mOnCheckedChangeFrequencyListener);

            ToggleButton Button_30Minutes = dialogUpdateSettings.findViewById(R.id.Button_30Minutes);
            Button_30Minutes.setOnCheckedChangeListener(mOnCheckedChangeFrequencyListener);

            ToggleButton Button_60Minutes = dialogUpdateSettings.findViewById(R.id.Button_60Minutes);
            Button_60Minutes.setOnCheckedChangeListener(mOnCheckedChangeFrequencyListener);
        }

        // Runs after the listeners are attached, so setting the initial toggle and radio button
        // passes through them. This makes the one-checked rule and bEnableEdit consistent with the
        // loaded settings.
        populateAutomaticLocationUpdates(dialogUpdateSettings);
    }

    /**
     * Makes the four toggles act like radio buttons. The pressed toggle is forced on and every
     * other toggle is turned off, so pressing an already-checked toggle leaves it checked.
     */
    protected CompoundButton.OnCheckedChangeListener mOnCheckedChangeFrequencyListener =
        new CompoundButton.OnCheckedChangeListener() {

            // Guards against re-entry. Calling setChecked on the sibling toggles fires this same
            // listener again, and without the flag each call would start the loop over.
            boolean avoidRecursions = false;

            List<Integer> toggleList = new ArrayList<Integer>() {{
                add(R.id.Button_10Minutes);
                add(R.id.Button_15Minutes);
                add(R.id.Button_30Minutes);
                add(R.id.Button_60Minutes);
            }};

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (avoidRecursions) {
                    return;
                } else {
                    avoidRecursions = true;
                }

                for (int i = 0; i < toggleList.size(); i++) {
                    if (buttonView.getId() == toggleList.get(i)) {
                        buttonView.setChecked(true);
                    } else {
                        ToggleButton button = dialogUpdateSettings.findViewById(toggleList.get(i));
                        button.setChecked(false);
                    }
                }

                avoidRecursions = false;
            }
        };

    /**
     * Loads the settings and then branches on device type. Watch devices chain the alarm fetch,
     * the login record (for isGabbWatch3() devices only) and the contacts, and they render through
     * checkResult. Other devices render at once. With setResult true the activity result is set to
     * RESULT_OK, so the caller knows the settings changed.
     */
    private void getSettings(boolean setResult) {
        callback.loading();

        compositeDisposable.add(settingsService.getDeviceSettings(theDevice.id).subscribe(
            settings -> {
                theSettings = settings;
                if (setResult) getActivity().setResult(Activity.RESULT_OK);
                // getGabbId runs before getContacts, so mGabIdReady is already false when the
                // contact load starts. A contact load that finishes first therefore cannot trigger
                // the render alone.
                if (theDevice.isGabbWatch() || theDevice.isGabbWatch3()) {
                    compositeDisposable.add(alarmService.getAlarms().subscribe(a -> {
                        if( theDevice.isGabbWatch3())
                            getGabbId();
                        onGetAlarms(a);
                        getContacts();
                    }));
                } else {
                    callback.ready();
                    updateProfiles();
                    getActivity().invalidateOptionsMenu();
                }
            },
            error -> {
                // getThrowableError comes from BaseFragment and takes a fallback message. The host
                // is told to cancel so that its loading state ends.
                String errorMessage = getThrowableError(error, "Error when reading device Settings");
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                Timber.e(errorMessage);
                callback.onCancel();
            }));
    }

    /**
     * Copies theSettings into the dialog: the tracking switch, one frequency toggle and the
     * monitoring range. The range comes from the start and end strings, with 07:00 to 19:00 used
     * when they are missing or fail to parse.
     */
    private void populateAutomaticLocationUpdates(AlertDialog dialog) {
        if (dialog != null) {
            SwitchMaterial Switch_Automatic_Location_Updates = dialog.findViewById(R.id.Switch_Automatic_Location_Updates);
            Switch_Automatic_Location_Updates.setChecked(theSettings.isTrackingEnabled());

            // Maps the stored interval in seconds to a toggle: 600 gives 10 minutes, 1800 gives 30
            // and 3600 gives 60. Any other value, and every device other than isGabbSmartphone(),
            // falls back to the 15-minute toggle.
            int button_id = R.id.Button_15Minutes;
            if (theDevice.isGabbSmartphone()) {
                switch (theSettings.getTrackingInterval()) {
                    case 600:
                        button_id = R.id.Button_10Minutes;
                        break;
                    case 1800:
                        button_id = R.id.Button_30Minutes;
                        break;
                    case 3600:
                        button_id = R.id.Button_60Minutes;
                        break;
                    default:
                        break;
                }
            }

            ToggleButton activeButton = dialog.findViewById(button_id);
            activeButton.setChecked(true);

            int fromHour = 7;
            int fromMinute = 0;
            int toHour = 19;
            int toMinute = 0;

            if (theSettings.getTrackingStartTime() != null &&
                theSettings.getTrackingEndTime() != null) {
                try {
                    String timeStart = theSettings.getTrackingStartTime();

                    // A start of 24:00 is read as 00:00 because LocalTime only holds hours 0 to
                    // 23. Each parse has its own fallback, so a bad end time does not reset a good
                    // start time.
                    if (timeStart.equalsIgnoreCase("24:00"))
                        timeStart = "00:00";

                    LocalTime fromTime = new LocalTime(timeStart);
                    fromHour = fromTime.get(DateTimeFieldType.hourOfDay());
                    fromMinute = fromTime.get(DateTimeFieldType.minuteOfHour());
                } catch (Exception e) {
                    fromHour = 7;
                    fromMinute = 0;
                }

                try {
                    String timeEnd = theSettings.getTrackingEndTime();

                    // An end of 24:00 becomes 23:59 rather than 00:00, so the range still ends at
                    // the close of the same day.
                    if (timeEnd.equalsIgnoreCase("24:00"))
                        timeEnd = "23:59";

                    LocalTime toTime = new LocalTime(timeEnd);
                    toHour = toTime.get(DateTimeFieldType.hourOfDay());
                    toMinute = toTime.get(DateTimeFieldType.minuteOfHour());
                } catch (Exception e) {
                    toHour = 19;
                    toMinute = 0;
                }
            }

            RadioButton radioButton;

            // When tracking times are disabled, the custom segment is shown with pickers running
            // from 00:00 to 21:00 on isGabbWatch3() devices and to 23:59 otherwise. The parsed
            // hours are not used in this case.
            if (!theSettings.isTrackingTimeEnabled()) {
                radioButton = dialog.findViewById(R.id.SegmentControl_Monitoring_Times_custom);
                ((ViewGroup) dialog.findViewById(R.id.Layout_Monitoring_Times)).setVisibility(View.VISIBLE);
                ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesFrom)).setHour(0);
                ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesFrom)).setMinute(0);

                if (theDevice.isGabbWatch3()) {
                    ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesTo)).setHour(21);
                    ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesTo)).setMinute(0);
                } else {
                    ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesTo)).setHour(23);
                    ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesTo)).setMinute(59);
                }
            } else {
                // All day is chosen only for the two exact presets, 07:00 to 23:59 or 07:00 to
                // 21:00. For example, 06:58 to 23:59 shows as custom here, while
                // isTrackingTimeDayTime1 on the profile card still labels it as day time.
                if ((!isTrackingTimeDayTime()) &&
                    (!isTrackingTimeDayTime4())) {
                    radioButton = dialog.findViewById(R.id.SegmentControl_Monitoring_Times_custom);
                    ((ViewGroup) dialog.findViewById(R.id.Layout_Monitoring_Times)).setVisibility(View.VISIBLE);
                } else {
                    radioButton = dialog.findViewById(R.id.SegmentControl_Monitoring_Times_all_day);
                    ((ViewGroup) dialog.findViewById(R.id.Layout_Monitoring_Times)).setVisibility(View.GONE);
                }

                ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesFrom)).setHour(fromHour);
                ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesFrom)).setMinute(fromMinute);
                ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesTo)).setHour(toHour);
                ((TimeSpinner) dialog.findViewById(R.id.timePickerMonitoringTimesTo)).setMinute(toMinute);
            }

            // Checking the button fires the radio group listener set in changeDeviceSettings,
            // which sets the picker visibility and bEnableEdit to match.
            radioButton.setChecked(true);
        }
    }

    /**
     * Writes the dialog into theSettings without sending it. The caller sends theSettings right
     * afterwards. bTrackingTime above zero means the custom range is saved; zero saves the all-day
     * preset.
     */
    private void updateAutomaticLocationUpdates(AlertDialog dialog, int bTrackingTime) {
        if (dialog != null && dialog.isShowing()) {
            SwitchMaterial Switch_Automatic_Location_Updates = dialog.findViewById(R.id.Switch_Automatic_Location_Updates);
            theSettings.setTrackingEnabled(Switch_Automatic_Location_Updates.isChecked());

            List<Integer> toggleList = new ArrayList<Integer>() {{
                add(R.id.Button_10Minutes);
                add(R.id.Button_15Minutes);
                add(R.id.Button_30Minutes);
                add(R.id.Button_60Minutes);
            }};

            // Takes the first checked toggle in list order. For example, 30 minutes checked gives
            // index 2, which gives 1800 seconds. If no toggle is checked, as on devices without
            // the frequency row, the value stays 900.
            int seconds = 15 * 60;
            for (int i = 0; i < toggleList.size(); i++) {
                ToggleButton button = dialog.findViewById(toggleList.get(i));
                if (button.isChecked()) {
                    switch (i) {
                        case 0:
                            seconds = 10 * 60;
                            break;
                        case 1:
                            seconds = 15 * 60;
                            break;
                        case 2:
                            seconds = 30 * 60;
                            break;
                        case 3:
                            seconds = 60 * 60;
                            break;
                        default:
                            break;
                    }

                    break;
                }
            }

            theSettings.setTrackingInterval(seconds);

            // Picker values are zero-padded to HH:mm, so 7 hours and 5 minutes is stored as
            // "07:05", the same form that populateAutomaticLocationUpdates and the preset checks
            // compare against.
            if( bTrackingTime > 0 )
            {
                TimeSpinner TimePickerMonitoringTimesFrom = dialog.findViewById(R.id.timePickerMonitoringTimesFrom);
                TimeSpinner TimePickerMonitoringTimesTo = dialog.findViewById(R.id.timePickerMonitoringTimesTo);

                int fromHour = TimePickerMonitoringTimesFrom.getHour();
                int fromMinute = TimePickerMonitoringTimesFrom.getMinute();
                int toHour = TimePickerMonitoringTimesTo.getHour();
                int toMinute = TimePickerMonitoringTimesTo.getMinute();

                theSettings.setTrackingStartTime(String.format("%02d:%02d", fromHour, fromMinute));
                theSettings.setTrackingEndTime(String.format("%02d:%02d", toHour, toMinute));
            }
            else
            {
                // The all-day preset written here, 07:00 to 21:00 or 07:00 to 23:59, is exactly
                // what isTrackingTimeDayTime4 and isTrackingTimeDayTime recognise when the dialog
                // is opened again.
                theSettings.setTrackingStartTime("07:00");
                if( theDevice.isGabbWatch3() )
                    theSettings.setTrackingEndTime("21:00");
                else
                    theSettings.setTrackingEndTime("23:59");
            }
            // Set to true on both paths. The saved settings always hold an explicit range, and all
            // day is represented by the preset times rather than by this flag.
            theSettings.setTrackingTimeEnabled(true);
        }
    }

    /**
     * Keeps only school-mode alarms whose device list contains this device. On a failed response
     * the list is left empty after the clear, so the rows show nothing.
     */
    private void onGetAlarms(AlarmEvent.GetAlarms event) {
        theSchoolModes.clear();
        if (event.response.isSuccessful()) {
            AlarmList alarmList = event.alarmList;
            List<Alarm> schoolModes = alarmList.getAlarms();
            theSchoolModes = new ArrayList<>();
            for (Alarm schoolMode : schoolModes) {
                if (schoolMode.isSchoolMode()) {
                    List<Device> deviceList = schoolMode.getDevices();
                    for (Device device : deviceList) {
                        // mMaxAlarmsReached is taken from the matching device entry of each kept
                        // alarm, so the last matching alarm decides it. For example, a limit of 5
                        // with 3 alarms and 2 school modes sets it to true.
                        if (device.id.equals(theDevice.id)) {
                            theSchoolModes.add(schoolMode);
                            mMaxAlarmsReached = device.getLimit() == (device.getAlarms() + device.getSchoolMode());
                            break;
                        }
                    }
                }
            }
            // The container is null until a schedule card exists. The first render reads
            // theSchoolModes directly when it builds the card.
            if (schoolModeContainer != null) {
                populateSchoolMode(schoolModeContainer, theSchoolModes);
            }
            Timber.i("Loading School Mode completed");
        } else
            Timber.e(getString(R.string.toast_error_when_getting_school_mode));
    }

    /**
     * Loads every contact, keeps those linked to this device that are not themselves devices, then
     * fetches the emergency contact. mbContactReady returns to true, followed by checkResult, only
     * after the emergency fetch or after a failure of the contact request.
     */
    private void getContacts() {
        mbContactReady = false;
        compositeDisposable.add(contactService.contacts()
            .subscribe(contacts -> {
                // Retrieve device contacts
                contactsList = new ArrayList<>();
                List<Contact> deviceContacts = new ArrayList<>();

                // Each contact carries an array of device ids, and one match is enough to keep it.
                // The inner break stops a contact from being added twice when its array lists this
                // device more than once.
                if (theDevice != null)
                {
                    for (Contact contact : contacts) {
                        int[] ids = contact.getDevices();
                        for (int id : ids) {
                            if (id == theDevice.getId() && !contact.isDevice()) {
                                deviceContacts.add(contact);
                                break;
                            }
                        }
                    }
                    contacts = deviceContacts;
                }

                List<Contact> primaryContacts = new ArrayList<>();
                List<Contact> guestContacts = new ArrayList<>();
                List<Contact> OtherContacts = new ArrayList<>();

                // A contact that is primary and not a guest goes first, and one that is a guest
                // and not primary goes second. Contacts that are both or neither go into
                // OtherContacts, which is never added to contactsList, so they are not offered as
                // SOS choices.
                for( Contact contact : contacts )
                {
                    if(contact.isDevice())
                        continue;

                    if( contact.isPrimary() && !contact.isGuest())
                        primaryContacts.add( contact );
                    else if( !contact.isPrimary() && contact.isGuest())
                         guestContacts.add( contact );
                    else
                        OtherContacts.add( contact );
                }

                contactsList.addAll(getSortedContacts(primaryContacts));
                contactsList.addAll(getSortedContacts(guestContacts));

                Timber.i("Loading Contacts completed");

                // The emergency contact is fetched only after the contact list is built. Its
                // result is stored only on a successful response, but the ready flag is released
                // either way.
                compositeDisposable.add(
                        contactService.getEmergencyContact().
                                subscribe(result -> {
                                    if (result.response.isSuccessful()) {
                                        contactEmergency = result.contactEmergency;
                                        Timber.i("Loading Emergency Contact completed");
                                    }
                                    mbContactReady = true;
                                    checkResult();
                                }))
                ;

            }, error -> {
                Timber.e(error);
                mbContactReady = true;
                checkResult();
            }));

    }


    /**
     * Sorts the given list in place and returns that same list. The comparison is case-sensitive
     * on "first last", so "Zoe Ray" sorts before "adam Lee" because uppercase letters order before
     * lowercase ones.
     */
    private List<Contact> getSortedContacts(List<Contact> contactList) {
        Collections.sort(contactList, (contact1, contact2) -> {
            String name1 = contact1.getFirstName().concat(" " + contact1.getLastName());
            String name2 = contact2.getFirstName() + " " + contact2.getLastName();
            return name1.compareTo(name2);
        });
        return contactList;
    }

    /**
     * Logs in with the session user's email and password to get the login record. Success, failure
     * and a missing user all end by setting mGabIdReady to true and calling checkResult.
     */
    private void getGabbId() {
        if (sessionManager.getUser() != null) {
            // Cleared before the request, so a failed fetch leaves null rather than the previous
            // record. The subscription cards then show their error toast instead of using old
            // tokens.
            theGabbId = null;
            mGabIdReady = false;
            compositeDisposable.add(
                gabbService.getParentLogin(sessionManager.getUser().getEmail(), sessionManager.getUser().getPassword()).
                    subscribe(
                        result -> {
                            if (result.response.isSuccessful()) {
                                theGabbId = result.gabbId;
                            } else {
                                Toast.makeText(getContext(), "Error when reading Gabb Id", Toast.LENGTH_SHORT).show();
                                Timber.e("Error when reading Gabb Id");
                            }
                            mGabIdReady = true;
                            checkResult();
                        },
                        error -> {
                            String errorMessage = getThrowableError(error, "Error when reading Gabb Id");
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            Timber.e(errorMessage);
                            mGabIdReady = true;
                            checkResult();
                        }));
        } else {
            // With no session user there is nothing to wait for, so the flag is released at once
            // and rendering depends only on the contact load.
            mGabIdReady = true;
            checkResult();
        }
    }

    /**
     * Render gate shared by getGabbId and getContacts. Whichever finishes last passes the check
     * and triggers the ready callback, the profile build and a menu refresh.
     */
    private void checkResult() {
        if (mbContactReady && mGabIdReady) {
            callback.ready();
            updateProfiles();
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Clears the container first, so each call replaces the profile rather than stacking copies.
     * The header layout is tested in the order S1, Wiko, watch, then isGabbWatch3(), so a device
     * that passes more than one check gets the first match. The device-information card is always
     * added last.
     */
    private void updateProfiles() {
        LinearLayout content = getActivity().findViewById(R.id.Layout_container);
        content.removeAllViews();

        @LayoutRes int resId;

        if (theDevice.isS1())
            resId = R.layout.profile_device_item_s1;
        else if( theDevice.isGabbWikoDevice())
            resId = R.layout.profile_device_item_watch_lite;
        else if (theDevice.isGabbWatch())
            resId = R.layout.profile_device_item_watch;
        else if (theDevice.isGabbWatch3())
            resId = R.layout.profile_device_item_watch3;
        else
            resId = R.layout.profile_device_item;

        // populateDevice fills the header before it is added. The header card list is then chosen
        // by device type.
        View profile = getActivity().getLayoutInflater().inflate(resId, content, false);
        populateDevice(profile, theDevice);
        content.addView(profile);

        // isGabbWatch3() devices get the device-mode schedule, tools, subscriptions and settings
        // cards. Watch devices get the lock-mode schedule, tools, face and location-updates cards.
        // All other devices get safe zones and location updates.
        if ( theDevice.isGabbWatch3()) {
            content.addView(addDeviceModeSchedule(content));
            content.addView(addDeviceTools(content));
            content.addView(addSubscriptionsBackups(content));
            content.addView(addSettingsAndMobyFace(content));
        } else if (theDevice.isGabbWatch()) {
            content.addView(addLockModeSchedule(content));
            content.addView(addDeviceTools(content));
            content.addView(addMobyFace(content));
            content.addView(addLocationUpdates(content));
        } else if( theDevice.isGabbWikoDevice()){
            content.addView(addSafeZones(content));
            content.addView(addLocationUpdates(content));
        } else {
            content.addView(addSafeZones(content));
            content.addView(addLocationUpdates(content));
        }
        content.addView(addDeviceInformations(content));
    }

    /**
     * Fills the header: name, action buttons, battery, last update, photo, phone number and
     * location warning. Each action sets a listener on both its icon and its label. Which actions
     * are wired depends on device type.
     */
    private void populateDevice(View view, Device device) {
        if (view != null) {
            TextView name = view.findViewById(com.gabbwireless.mygabb.R.id.device_name);
            name.setText(device.getFirstName());

            view.findViewById(R.id.device_edit).setOnClickListener(v -> editDevice(device));

            view.findViewById(R.id.device_action_locate).setOnClickListener(v -> refreshDeviceLocation(device));
            view.findViewById(R.id.device_action_locate_lbl).setOnClickListener(v -> refreshDeviceLocation(device));

            // Wiko devices get only the live tracking action. The others get ring, call and
            // message, and watch types add SOS, silent mode or volume, live tracking and a
            // shortcut activity.
            if (theDevice.isGabbWikoDevice()) {
                View activeTracking = view.findViewById(R.id.device_action_active_tracking);
                activeTracking.setOnClickListener(v -> toggleActiveTracking(device));
                view.findViewById(R.id.device_action_active_tracking_lbl).setOnClickListener(v -> toggleActiveTracking(device));
            } else {
                view.findViewById(R.id.device_action_ring).setOnClickListener(v -> playSound(device));
                view.findViewById(R.id.device_action_ring_lbl).setOnClickListener(v -> playSound(device));

                view.findViewById(R.id.device_action_call).setOnClickListener(v -> makeDirectCallToDevice(device));
                view.findViewById(R.id.device_action_call_lbl).setOnClickListener(v -> makeDirectCallToDevice(device));

                view.findViewById(R.id.device_action_message).setOnClickListener(v -> startMessageApp(device));
                view.findViewById(R.id.device_action_message_lbl).setOnClickListener(v -> startMessageApp(device));

                if (device.isGabbWatch() || device.isGabbWatch3()) {
                    view.findViewById(R.id.device_action_sos).setOnClickListener(v -> changeSosContact(getActivity(), device));
                    view.findViewById(R.id.device_action_sos_lbl).setOnClickListener(v -> changeSosContact(getActivity(), device));

                    if (!device.isGabbWatch3()) {
                        view.findViewById(R.id.device_action_silent_mode).setOnClickListener(v -> toggleSilentMode(device));
                        view.findViewById(R.id.device_action_silent_mode_lbl).setOnClickListener(v -> toggleSilentMode(device));
                    } else {
                        view.findViewById(R.id.device_action_volume_control).setOnClickListener(v -> resetVolumeControl(device));
                        view.findViewById(R.id.device_action_volume_control_lbl).setOnClickListener(v -> resetVolumeControl(device));
                    }

                    view.findViewById(R.id.device_action_active_tracking).setOnClickListener(v -> toggleActiveTracking(device));
                    view.findViewById(R.id.device_action_active_tracking_lbl).setOnClickListener(v -> toggleActiveTracking(device));

                    view.findViewById(R.id.device_action_gabb_go).setOnClickListener(v -> gabbGo(device));
                    view.findViewById(R.id.device_action_gabb_go_lbl).setOnClickListener(v -> gabbGo(device));

                    // Watch devices show the silent-mode icon from the current settings. On
                    // isGabbWatch3() devices the live tracking action just wired is hidden again.
                    if (!device.isGabbWatch3()) {
                        ImageView silentMode = view.findViewById(R.id.device_action_silent_mode);
                        if (silentMode != null) {
                            @DrawableRes int resID = theSettings.isSilentModeEnabled() ?
                                R.drawable.silent_mode_on_selector : R.drawable.silent_mode_off_selector;
                            silentMode.setImageDrawable(ContextCompat.getDrawable(getActivity(), resID));
                        }
                    } else {
                        view.findViewById(R.id.device_action_active_tracking).setVisibility(View.GONE);
                        view.findViewById(R.id.device_action_active_tracking_lbl).setVisibility(View.GONE);
                    }
                }
            }

            TextView text = view.findViewById(com.gabbwireless.mygabb.R.id.device_battery_level);
            ImageView battery = view.findViewById(com.gabbwireless.mygabb.R.id.device_battery_indicator);
            // Battery views are hidden when the device has no GPS date. Otherwise the text shows
            // the level, or the offline string when the device is shut down.
            if (device.getGpsDate() == null) {
                text.setVisibility(View.GONE);
                battery.setVisibility(View.GONE);
            } else {
                String levelText = getString(R.string.device_battery_level, device.getBatteryLevel());
                text.setText(device.isShutdown() ? getString(R.string.device_is_offline) : levelText);

                if (battery != null) {
                    // Thresholds: a shut-down device or a level under 25 gives the low icon, 25 to
                    // 49 the 25 icon, 50 to 74 the 50 icon, and 75 to 99 the 75 icon. 100 or more
                    // gives the full icon, so a level of 60 shows ic_battery_50.
                    if (device.isShutdown() || device.getBatteryLevel() < 25) {
                        battery.setImageResource(R.drawable.ic_battery_low);
                    } else if (device.getBatteryLevel() < 50) {
                        battery.setImageResource(R.drawable.ic_battery_25);
                    } else if (device.getBatteryLevel() < 75) {
                        battery.setImageResource(R.drawable.ic_battery_50);
                    } else if (device.getBatteryLevel() < 100) {
                        battery.setImageResource(R.drawable.ic_battery_75);
                    } else {
                        battery.setImageResource(R.drawable.ic_battery_full);
                    }
                }

                text.setVisibility(View.VISIBLE);
                battery.setVisibility(View.VISIBLE);
            }

            TextView lastUpdate = view.findViewById(R.id.device_last_update);
            // The last-update time is underlined. With no GPS date the field is set to empty so
            // that no text is left over from a reused layout.
            if (device.getGpsDate() != null) {
                SpannableString spanString = new SpannableString(getRelativeTime(device.getGpsDate()));
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                lastUpdate.setText(spanString);
            } else {
                lastUpdate.setText("");
            }

            // The cached bitmap is read before the request, and it is the fallback when the
            // download fails. The same bitmap is passed to the location alert dialogs.
            Bitmap cachedPic = imageService.getCachedDevicePicture(device.id);

            final ImageView photo = view.findViewById(com.gabbwireless.mygabb.R.id.device_photo);
            photo.setTag(device.getId());
            mCompositeDisposable.add(imageService.getDevicePicture(device.id).subscribe(
                bitmap -> {
                    RoundedBitmapDrawable icon = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                    icon.setCircular(true);
                    photo.setImageDrawable(icon);
                },
                error -> {
                    RoundedBitmapDrawable icon =
                        RoundedBitmapDrawableFactory.create(getResources(), cachedPic);
                    icon.setCircular(true);
                    photo.setImageDrawable(icon);
                }));

            TextView number = view.findViewById(com.gabbwireless.mygabb.R.id.device_phone_number);
            String phoneNumber = "";
            // The GSM number is formatted in national form. Any failure while parsing or
            // formatting leaves the field empty rather than showing the raw number.
            if (!TextUtils.isEmpty(device.getGsmNumber())) {
                try {
                    PhoneNumberUtil setUpSubscriptionToDeviceactory = PhoneNumberUtil.getInstance();
                    phoneNumber = setUpSubscriptionToDeviceactory.format(
                        PhoneText.getPhoneNumber(device.getGsmNumber()),
                        PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                } catch (Exception ignore) {
                }
            }

            number.setText(phoneNumber);
            
            ImageView warning = view.findViewById(com.gabbwireless.mygabb.R.id.device_connection_icon);

            // The GPS-disabled warning takes priority over the location-issue warning. Passing
            // this lets those dialogs call back into callDevice, messageDevice and locateDevice.
            if(LocationAlertsManager.Companion.shouldDisplayGpsDisabledWarning(device)) {
                warning.setVisibility(View.VISIBLE);
                warning.setImageResource(R.drawable.ic_alert);
                warning.setOnClickListener(v -> LocationAlertsManager.Companion.showGpsDisabledDialog(requireContext(),
                    theDevice, cachedPic, this));
            } else if (LocationAlertsManager.Companion.shouldDisplayLocationIssueWarning(theDevice, theSettings)) {
                warning.setVisibility(View.GONE);
                warning.setOnClickListener(v -> LocationAlertsManager.Companion.showLocationIssueDialog(requireContext(),
                    theDevice, cachedPic, this, false));
            } else {
                warning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the editor with the current Device. onActivityResult replaces theDevice when the
     * editor returns RESULT_OK with a Device extra.
     */
    private void editDevice(Device device) {
        Intent intent = new Intent(getActivity(), ChildProfileEditActivity.class);
        intent.putExtra("Device", device);
        startActivityForResult(intent, REQUEST_ID_EDIT);
    }

    /**
     * An edited Device is swapped in and the profile redrawn without reloading settings. The
     * activity result is set to RESULT_OK so the caller sees the change. Other request codes go to
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ID_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("Device")) {
                        Device device = (Device) data.getSerializableExtra("Device");
                        theDevice = device;
                        updateProfiles();
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the tools card, with the isGabbWatch3() layout variant. Each destination has a card
     * and a button, and each is wired only when that view exists in the inflated layout. Wi-Fi
     * entries are wired only for isGabbWatch3() devices.
     */
    private View addDeviceTools(LinearLayout content) {
        View tools =
            getActivity().getLayoutInflater()
                .inflate(theDevice.isGabbWatch3() ? R.layout.layout_device_tools_watch3 : R.layout.layout_device_tools, content, false);
        CardView cardViewPreset = tools.findViewById(R.id.CardView_Preset_Message);
        if (cardViewPreset != null)
        {
            cardViewPreset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getActivity(), PresetMessagesListActivity.class);
                    intent.putExtra("Device", theDevice);
                    startActivity(intent);
                }
            });
        }

        Button ManagePresets = tools.findViewById(R.id.ButtonManagePresets);
        if (ManagePresets != null)
        {
            ManagePresets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getActivity(), PresetMessagesListActivity.class);
                    intent.putExtra("Device", theDevice);
                    startActivity(intent);
                }
            });
        }

        CardView cardViewContacts = tools.findViewById(R.id.CardView_Contacts);
        if (cardViewContacts != null)
        {
            cardViewContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ContactListActivity.class);
                    startActivity(intent);
                }
            });
        }

        Button ManageContacts = tools.findViewById(R.id.ButtonManageContacts);
        if (ManageContacts != null)
        {
            ManageContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ContactListActivity.class);
                    startActivity(intent);
                }
            });
        }

        if( theDevice.isGabbWatch3()) {
            CardView cardViewWiFi = tools.findViewById(R.id.CardView_WiFi);
            if (cardViewWiFi != null) {
                cardViewWiFi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), GabbWifiActivity.class);
                        intent.putExtra("Device", theDevice);
                        startActivity(intent);
                    }
                });
            }

            Button ManageWiFi = tools.findViewById(R.id.ButtonManageWifi);
            if (ManageWiFi != null) {
                ManageWiFi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), GabbWifiActivity.class);
                        intent.putExtra("Device", theDevice);
                        startActivity(intent);
                    }
                });
            }
        }

        CardView cardViewSafeZones = tools.findViewById(R.id.CardView_Safezones);
        if (cardViewSafeZones != null)
        {
            cardViewSafeZones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SafeZoneActivity.class);
                    startActivity(intent);
                }
            });
        }

        Button ManageSafeZones = tools.findViewById(R.id.ButtonManageSafeZones);
        if (ManageSafeZones != null)
        {
            ManageSafeZones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SafeZoneActivity.class);
                    startActivity(intent);
                }
            });
        }

        return tools;
    }

    /**
     * The whole safe-zones card is the click target and opens the safe-zone screen.
     */
    private View addSafeZones(LinearLayout content) {
        View safezones =
            getActivity().getLayoutInflater().inflate(R.layout.layout_cardview_safe_zones, content, false);
        safezones.setOnClickListener(v -> startActivity(new Intent(getActivity(), SafeZoneActivity.class)));
        return safezones;
    }

    /**
     * Shows IMEI and firmware and wires the unpair or remove action. Guest devices get an
     * explanation dialog instead of the reset confirmation.
     */
    private View addDeviceInformations(LinearLayout content) {
        View info = getActivity().getLayoutInflater().inflate(R.layout.layout_device_informations, content, false);
        TextView imei = info.findViewById(R.id.TextView_IMEI);
        if (imei != null) {
            imei.setText(theDevice.getImei());
        }

        TextView unpair = info.findViewById(R.id.TextView_Unpair);
        if( unpair != null)
        {
            if ( theDevice != null && theDevice.isGabbWatch3())
                unpair.setText( R.string.device_profile_remove_device );
            unpair.setOnClickListener(v ->
            {
                // The boolean passed to FactoryResetConfirmationDialog is true for both watch
                // types. The confirm callback runs onFactoryResetConfirmed.
                if (!theDevice.isGuest())
                {
                    FactoryResetConfirmationDialog.confirm(getActivity(),
                        theDevice.isGabbWatch() || theDevice.isGabbWatch3(),
                        (dialog, which) -> onFactoryResetConfirmed() );
                }
                else
                {
                    new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage( getString(R.string.device_profile_unpair_guardian_device))
                        .setPositiveButton(R.string.dialog_ok, ((dialog, which) -> {
                            dialog.dismiss();
                        }))
                        .setCancelable(false)
                        .show();
                }
            });
        }

        TextView fw = info.findViewById(R.id.TextView_FW_Version);
        if( fw != null)
            fw.setText( theDevice != null ? theDevice.getFirmwareVersion() : "");

        return info;
    }

    /**
     * Unregisters the device. On success the host handles the reset through onDeviceReset; on
     * failure the loading state ends with a toast. With no device it returns to the map screen,
     * clearing screens above it.
     */
    private void onFactoryResetConfirmed() {
        if (theDevice != null) {
            callback.loading();
            compositeDisposable.add(deviceService.unregisterDevice(theDevice.getId()).subscribe(
                result -> {
                    callback.onDeviceReset();
                }, error -> {
                    callback.ready();
                    String errorMessage = getThrowableError(error, "Error when resetting device");
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    Timber.e(errorMessage);
                }));
        } else {
            Timber.e("Error when running Factory Reset, device is null");
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Flips the silent-mode flag on theSettings before sending, so the request carries the new
     * value. Success reloads settings with setResult true; failure ends loading with a toast.
     */
    private void toggleSilentMode(Device device) {
        if (theSettings != null) {
            boolean isEnabled = !theSettings.isSilentModeEnabled();
            theSettings.setSilentModeEnabled(isEnabled);
            callback.loading();
            mCompositeDisposable.add(settingsService.updateDeviceSettings(device.id, theSettings).subscribe(
                result -> getSettings(true),
                error -> {
                    Toast.makeText(getActivity(), R.string.toast_error_when_updating_settings, Toast.LENGTH_SHORT).show();
                    callback.ready();
                }));
        }
    }

    /**
     * Hands the device, schedules and settings to DeviceVolumeControl and reloads settings with
     * setResult true when it reports an update.
     */
    private void resetVolumeControl(Device device) {
        DeviceVolumeControl control = new DeviceVolumeControl(getActivity(), device, theSchoolModes, theSettings,
            new DeviceVolumeControl.Callbacks() {
                @Override
                public void onUpdated() {
                    getSettings(true);
                }
            });
        control.resetVolumeControl();
    }

    /**
     * Turning live tracking on goes through a confirmation dialog; turning it off sends the
     * request directly. Without loaded settings only an error toast is shown.
     */
    private void toggleActiveTracking(Device device) {
        if (theSettings != null) {
            if (!theSettings.isActiveTrackingEnabled()) {
                showActivateLiveTrackingDialog(device, theSettings);
            } else {
                toggleActiveTrackingRequest(device, theSettings);
            }
        } else {
            Toast.makeText(getActivity(), R.string.toast_error_when_updating_settings, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both the close and negative buttons just dismiss the dialog. Only the positive button sends
     * the toggle request.
     */
    private void showActivateLiveTrackingDialog(Device device, DeviceSettingsV2 theSettings) {
        View view =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_activate_live_tracking, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        dialog.findViewById(R.id.dialog_negative).setOnClickListener(
            view1 -> dialog.dismiss()
        );

        dialog.findViewById(R.id.Button_Close).setOnClickListener(
            view12 -> dialog.dismiss()
        );

        dialog.findViewById(R.id.dialog_positive).setOnClickListener(
            view13 ->
            {
                toggleActiveTrackingRequest(device, theSettings);
                dialog.dismiss();
            }
        );
    }

    /**
     * Asks the service for the opposite of the current live tracking state. When the returned
     * settings show tracking on, the map opens with the device and settings, and this activity
     * finishes. Otherwise a toast confirms it is off and settings reload.
     */
    private void toggleActiveTrackingRequest(Device device, DeviceSettingsV2 theSettings) {
        callback.loading();
        mCompositeDisposable.add(settingsService.toggleActiveTracking(device.id, theSettings,
            !theSettings.isActiveTrackingEnabled(), device.getType()).subscribe(
            settings -> {
                if (settings.isActiveTrackingEnabled()) {
                    callback.ready();
                    Intent intent = new Intent(getActivity(), MapActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Device", theDevice);
                    intent.putExtra("DeviceSettings", settings);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), R.string.device_profile_active_tracking_disabled, Toast.LENGTH_SHORT).show();
                    getSettings(true);
                }
            },
            error -> {
                callback.ready();
                Toast.makeText(getActivity(), R.string.toast_error_when_updating_settings, Toast.LENGTH_SHORT).show();
            }));
    }

    /**
     * Passes only the device id, under "DeviceId".
     */
    private void gabbGo(Device device) {
        Intent intent = new Intent(getActivity(), GabbGoActivity.class);
        intent.putExtra("DeviceId", device.id);
        startActivity(intent);
    }

    /**
     * The map activity receives the device id under "RefreshDeviceLocation". CLEAR_TOP plus finish
     * leaves the map as the visible screen.
     */
    private void refreshDeviceLocation(Device device) {
        Intent intent = new Intent(getActivity(), MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("RefreshDeviceLocation", device.getId());
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Places the call only when CALL_PHONE is granted and a device is given. Otherwise the device
     * is kept in mDeviceToCall so onRequestPermissionsResult can retry once the permission is
     * granted.
     */
    private void makeDirectCallToDevice(Device device) {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
            && device != null) {
            MixPanelManager.INSTANCE.AddEvent(getActivity(),MixPanelManager.EVENT_TAG.CALL,true);
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + device.getGsmNumber()));
            startActivity(intent);
            mDeviceToCall = null;
        } else {
            mDeviceToCall = device;
            requestCallPermission();
        }
    }

    /**
     * ACTION_SENDTO with an smsto URI opens a messaging app addressed to the device's GSM number,
     * with no permission needed.
     */
    private void startMessageApp(Device device) {
        MixPanelManager.INSTANCE.AddEvent(getActivity(),MixPanelManager.EVENT_TAG.MESSAGE,true);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + device.getGsmNumber()));
        startActivity(intent);
    }

    /**
     * The find-watch dialog opens before the request completes, so it is shown whatever the
     * result. Results are only logged, and success also counts an app-rating event. A shut-down
     * device gets the offline alert instead.
     */
    private void playSound(Device device) {
        if (!device.isShutdown()) {
            showDialogFindWatch(getActivity(), device);
            mCompositeDisposable.add(deviceService.sendEventToWatch(device.getId(), 2).subscribe(
                result -> {
                    if (result.isSuccessful()) {
                        Timber.i("EventToWatch result: " + true + ", Message: " + result.getMessage() + ", Status=" + result.getStatus());
                        AppRate.getInstance(getActivity()).increaseAppRatingEvent(getActivity(), AppRate.AppRateEvent.PLAY_SOUND);
                    } else {
                        Timber.i("EventToWatch result: " + false + ", Message: " + result.getMessage() + ", Status=" + result.getStatus());
                    }
                },
                error -> Timber.i("EventToWatch failed:" + FilipErrorList.newInstance(error).toString())));
        } else {
            DeviceOffLineDialog.alert(getActivity()).show();
        }
    }

    /**
     * The message string carries a literal {0} placeholder, replaced with the device's first name.
     */
    private void showDialogFindWatch(Activity context, Device device) {
        LayoutInflater factory = context.getLayoutInflater();
        final View textEntryView = factory.inflate(R.layout.dialog_find_watch, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.find_watch_confirmation_title)
            .setCancelable(false)
            .setView(textEntryView)
            .setPositiveButton(R.string.dialog_ok, (dialog, i) -> {
                dialog.dismiss();
            });

        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView info = dialog.findViewById(R.id.Textview_info);
        if (info != null)
            info.setText(getString(R.string.find_watch_confirmation_message).replace("{0}",device.getFirstName()));
    }

    /**
     * Does nothing when the permission is already granted. When the platform asks for a rationale,
     * the explanation dialog runs first and requests the permission only on confirmation.
     */
    private void requestCallPermission() {
        int status = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE);
        if (status != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.CALL_PHONE)) {
                RequestPermissionDialog dialog = RequestPermissionDialog.explain(
                    getString(R.string.status_card_call_phone_message),
                    new RequestPermissionDialog.Callback() {
                        @Override
                        public void onConfirmed() {
                            requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST);
                        }
                    });
                dialog.show(getChildFragmentManager(), "REQ_PERM_DIALOG");
            } else {
                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Past or current dates give an abbreviated relative span such as "5 min. ago", wrapped in
     * device_time_ago. Dates in the future, for example from a clock ahead of the phone, show the
     * device_time_now string.
     */
    private CharSequence getRelativeTime(Date date) {
        Date now = new Date();
        if (date.getTime() <= now.getTime()) {
            CharSequence elapsed = DateUtils.getRelativeTimeSpanString(
                date.getTime(), now.getTime(), 0, DateUtils.FORMAT_ABBREV_RELATIVE);
            return getString(R.string.device_time_ago, elapsed);
        } else {
            return getString(R.string.device_time_now);
        }
    }

    /**
     * Converts two HH:mm strings to h:mm a in upper case, so "19:30" becomes "7:30 PM", and
     * inserts them into the custom-range string.
     */
    private String getTimeRangeString(String startTime, String endTime) {
        SimpleDateFormat formatOrig = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat formatNew = new SimpleDateFormat("h:mm a", Locale.getDefault());

        // Display 24:00 as 12:00 AM
        try {
            Date dateStart = formatOrig.parse(startTime);
            startTime = formatNew.format(dateStart).toUpperCase(Locale.ROOT);

            Date dateEnd = formatOrig.parse(endTime);
            endTime = formatNew.format(dateEnd).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            // On a parse failure the in-memory settings are set to 07:00 to 21:00 and the text
            // shows the same range. This change is sent only if a later save sends theSettings.
            theSettings.setTrackingStartTime(String.format("%02d:%02d", 7, 0));
            theSettings.setTrackingEndTime(String.format("%02d:%02d", 21, 0));
            startTime = "7:00 AM";
            endTime = "9:00 PM";
        }

        return String.format(getString(R.string.change_device_setting_custom), startTime, endTime);
    }

    /**
     * Opens the SOS editor with the current emergency data and contact list. The data object
     * passed is the field itself, so updates made in the dialog show the next time it opens.
     */
    private void changeSosContact(Activity context, Device device) {
        editSOSContact(context, device, this.contactEmergency, contactsList);
    }

    /**
     * The dialog's photo, name and number reflect the contact selected when it opens. Choosing
     * another contact updates only the label. Pressing change sends the spinner's selected contact
     * as this device's emergency contact.
     */
    private void editSOSContact(Activity context, Device device, ContactEmergency contactEmergency,
                                List<Contact> contactList) {
        LayoutInflater factory = context.getLayoutInflater();
        final View textEntryView = factory.inflate(R.layout.dialog_change_sos_contact, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(textEntryView);
        builder.setCancelable(false);
        dialogEditSosContact = builder.create();
        dialogEditSosContact.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEditSosContact.show();

        Button update = dialogEditSosContact.findViewById(R.id.Button_Change);
        if (update != null) {
            // On success the matching emergency item is updated in place with the chosen contact
            // before the dialog closes. On failure the status and message are logged, toasted, and
            // the dialog stays open.
            update.setOnClickListener(v -> {
                Spinner spinner = dialogEditSosContact.findViewById(R.id.spinner_contacts);
                if (spinner != null) {
                    Contact contact = (Contact) spinner.getSelectedItem();
                    if (contact != null) {
                        UpdateEmergency data = new UpdateEmergency(contact.getId());

                        compositeDisposable.add(contactService.updateEmergencyContact(device.getId(), data).subscribe(
                            result -> {
                                if (result.response.isSuccessful()) {
                                    if (contactEmergency != null && contactEmergency.getData() != null) {
                                        for (ContactEmergency.ContactEmergencyItem c : contactEmergency.getData()) {
                                            if (c.getDeviceId() == device.getId()) {
                                                c.updateContact(contact);
                                                break;
                                            }
                                        }
                                    }
                                    dialogEditSosContact.dismiss();
                                    dialogEditSosContact = null;
                                } else {
                                    String errorMessage = String.format(Locale.US, "Error %d. %s", result.response.getStatus(), result.response.getMessage());
                                    Timber.e("%s", errorMessage);
                                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }));
                    }
                }
            });
        }

        Button close = dialogEditSosContact.findViewById(R.id.Button_Close);
        if (close != null) {
            close.setOnClickListener(v -> {
                // Close Dialog
                dialogEditSosContact.dismiss();
                dialogEditSosContact = null;
            });
        }

        // The spinner is filled only when both the view and the contact list exist. An empty list
        // gives an empty spinner with no selected contact.
        Spinner spinner = dialogEditSosContact.findViewById(R.id.spinner_contacts);
        if (spinner != null && contactList != null) {
            Contact[] contacts = new Contact[contactList.size()];
            contacts = contactList.toArray(contacts);
            SpinAdapter adapter = new SpinAdapter(getActivity(),
                android.R.layout.simple_spinner_item, contacts);
            spinner.setAdapter(adapter);

            // Finds the emergency item for this device, then the index of its contact in the
            // array. If the contact is not in the list, the first entry is selected.
            int position = 0;
            if (contactEmergency != null && contactEmergency.getData() != null &&
                contactEmergency.getData().size() > 0) {
                for (ContactEmergency.ContactEmergencyItem item : contactEmergency.getData()) {
                    if (item.getDeviceId() == device.getId()) {
                        for (int i = 0; i < contacts.length; i++) {
                            if (contacts[i].getId() == item.getContact().getId()) {
                                position = i;
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            // Makes sure the index passed to setSelection is never past the end of the array.
            if (position >= contacts.length)
                position = 0;

            spinner.setSelection(position);

            Contact contact = (Contact) spinner.getSelectedItem();
            if (contact != null) {
                final ImageView imageView = dialogEditSosContact.findViewById(R.id.photo);
                if (imageView != null) {
                    compositeDisposable.add(imageService.getContactPicture(contact.getId()).subscribe(
                        bitmap -> {
                            RoundedBitmapDrawable icon = RoundedBitmapDrawableFactory.create(
                                getResources(), bitmap);
                            icon.setCircular(true);
                            imageView.setImageDrawable(icon);
                        },
                        error -> {
                            imageView.setImageResource(R.drawable.ic_default_user_avatar);
                        }));
                }

                TextView contactName = dialogEditSosContact.findViewById(R.id.textContactName);
                if (contactName != null) {
                    contactName.setText(contact.getFirstName().concat(" " + contact.getLastName()));
                }

                TextView contactPhoneNumber = dialogEditSosContact.findViewById(R.id.textContactPhoneNumber);
                if (contactPhoneNumber != null) {
                    String phoneNumber = "";
                    if (!TextUtils.isEmpty(contact.getPhone())) {
                        // The number is formatted with the "US" region.
                        phoneNumber = PhoneNumberUtils.formatNumber(contact.getPhone(), "US");
                    }
                    contactPhoneNumber.setText(phoneNumber);
                }
            }

            TextView textview_contact_label = dialogEditSosContact.findViewById(R.id.textview_contact_label);
            // Positions from the spinner index contactList directly. This works because the
            // adapter array was built from the same list in the same order.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View view, int position, long id) {
                    Contact contact = contactList.get(position);
                    textview_contact_label.setText(
                        String.format("%s %s", contact.getFirstName(), contact.getLastName()));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    textview_contact_label.setText(R.string.change_sos_contact_select_contact);
                }
            });
        }
    }

    /**
     * Adapter over a fixed Contact array. The closed spinner shows no text because the chosen name
     * is shown in a separate label, while the open list shows full names from its own row layout.
     */
    public static class SpinAdapter extends ArrayAdapter<Contact> {
        private Contact[] values;

        public SpinAdapter(Context context, int textViewResourceId,
                           Contact[] values) {
            super(context, textViewResourceId, values);
            this.values = values;
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Contact getItem(int position) {
            return values[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Clears text1 so the collapsed spinner displays nothing itself.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView label = view.findViewById(android.R.id.text1);
            label.setText("");
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent, R.layout.spinner_item_sos_contact);
        }

        /**
         * Reuses convertView when given and casts the row to TextView, so the root of the
         * drop-down layout must be a TextView.
         */
        private View getCustomView(int position, View convertView, ViewGroup parent, int resourceId) {
            TextView label = (TextView) (convertView == null ?
                LayoutInflater.from(getContext()).inflate(resourceId, parent, false) : convertView);
            Contact contact = values[position];
            label.setText(String.format("%s %s", contact.getFirstName(), contact.getLastName()));
            return label;
        }
    }

    @Override
    public void callDevice(Device device) {
        makeDirectCallToDevice(device);
    }

    @Override
    public void messageDevice(Device device) {
        startMessageApp(device);
    }

    @Override
    public void locateDevice(Device device) {
        refreshDeviceLocation(device);
    }

    /**
     * Summarises tracking on the card: the time range and the refresh interval when tracking is
     * on, otherwise a disabled message. The change button opens the same dialog built by
     * changeDeviceSettings.
     */
    private View addLocationUpdates(LinearLayout content) {
        View locationUpdates = LayoutInflater.from(requireContext()).inflate(R.layout.layout_automatic_location_updates, content, false);

        // Update Range
        TextView rangeText = locationUpdates.findViewById(R.id.Textview_Location_Range);
        TextView refreshText = locationUpdates.findViewById(R.id.Textview_Location_Refresh);

        if (rangeText != null && refreshText != null) {
            if (theSettings.isTrackingEnabled()) {
                rangeText.setVisibility(View.VISIBLE);
                // Disabled tracking times show as 00:00 to 23:59, a start near 07:00 ending at
                // 23:59 shows the day-time label, and any other range shows the stored times.
                if (!theSettings.isTrackingTimeEnabled()) {
                    rangeText.setText(getTimeRangeString("00:00", "23:59"));
                } else if( isTrackingTimeDayTime1() ) {
                    rangeText.setText( R.string.change_device_setting_day_time );
                } else {
                    rangeText.setText(getTimeRangeString(theSettings.getTrackingStartTime(),
                        theSettings.getTrackingEndTime()));
                }

                // Seconds are shown as minutes, so 1800 displays 30. A null or zero interval
                // displays the 15-minute default.
                if (theSettings.getTrackingInterval() != null && theSettings.getTrackingInterval() != 0) {
                    refreshText.setText(getString(R.string.device_profile_location_updates_refresh, (theSettings.getTrackingInterval() / 60)));
                } else {
                    refreshText.setText(getString(R.string.device_profile_location_updates_refresh, 15));
                }
            } else {
                rangeText.setVisibility(View.GONE);
                refreshText.setText(R.string.device_profile_location_updates_disabled);
            }
        }

        // Info Button
        ImageView auto_location_info = locationUpdates.findViewById(R.id.ImageView_LocationInfos);
        if (auto_location_info != null) {
            auto_location_info.setOnClickListener(v ->
                // Show Infos screen
                showAutomaticLocationUpdatesPopup(auto_location_info));
        }

        // Change Button
        View changeSettings = locationUpdates.findViewById(R.id.Button_Change_Settings);
        if (changeSettings != null) {
            changeSettings.setOnClickListener(v -> changeDeviceSettings(getActivity()));
        }

        return locationUpdates;
    }

    /**
     * Exact match for the 07:00 to 23:59 all-day preset written by updateAutomaticLocationUpdates.
     */
    private boolean isTrackingTimeDayTime()
    {
        return theSettings.getTrackingStartTime() != null &&
            theSettings.getTrackingStartTime().equals("07:00") &&
            theSettings.getTrackingEndTime() != null &&
            theSettings.getTrackingEndTime().equals("23:59");
    }

    /**
     * Requires an end of exactly 23:59, then compares the start with each zero-padded time from
     * the loop.
     */
    private boolean isTrackingTimeDayTime1()
    {
        if( theSettings.getTrackingStartTime() == null ||
            theSettings.getTrackingEndTime() == null ||
            !theSettings.getTrackingEndTime().equals("23:59"))
            return false;

        // Start times from 06:55 up to 07:09 count as day time
        boolean bEqual = false;
        int hour =6;
        int minute=55;
        do {
            String trackingStartTime=String.format("%02d:%02d",hour,minute);
            if( theSettings.getTrackingStartTime().equals(trackingStartTime)) {
                    bEqual = true;
                    break;
            }

            // Minutes roll over at 60. The loop starts at 06:55, passes 06:59 to 07:00, and stops
            // on reaching 07:10, so 15 start times are compared.
            minute++;
            if( minute== 60 )
            {
                hour++;
                minute=0;
            }

        } while ( hour !=7 || minute != 10 );

        return bEqual;
    }

    private boolean isTrackingTimeDayTime2()
    {
        if( theSettings.getTrackingStartTime() == null ||
            theSettings.getTrackingEndTime() == null ||
            !theSettings.getTrackingEndTime().equals("21:00"))
            return false;

        boolean bEqual = false;
        int hour =6;
        int minute=55;
        do {
            String trackingStartTime=String.format("%02d:%02d",hour,minute);
            if( theSettings.getTrackingStartTime().equals(trackingStartTime)) {
                bEqual = true;
                break;
            }

            minute++;
            if( minute== 60 )
            {
                hour++;
                minute=0;
            }

        } while ( hour !=7 || minute != 10 );

        return bEqual;
    }

    /**
     * Exact match for the 07:00 to 21:00 preset used on isGabbWatch3() devices.
     */
    private boolean isTrackingTimeDayTime4()
    {
        return theSettings.getTrackingStartTime() != null &&
            theSettings.getTrackingStartTime().equals("07:00") &&
            theSettings.getTrackingEndTime() != null &&
            theSettings.getTrackingEndTime().equals("21:00");
    }

    /**
     * Opens the face list for this device, passing its id under "DeviceId".
     */
    private View addMobyFace(LinearLayout content)
    {
        View mobyFace = LayoutInflater.from(getActivity()).inflate(R.layout.layout_moby_face, content, false);
        mobyFace.setOnClickListener((v)-> {
            Intent intent = new Intent(getActivity(), MobyFaceListActivity.class);
            intent.putExtra("DeviceId", theDevice.id);
            startActivity(intent);
        });

        return mobyFace;
    }

    /**
     * Inner layout 208 dp wide inside a 234 dp focusable window, so a tap outside closes it. The
     * window is stored in mCurrentPopupWindow so it can be dismissed later.
     */
    private void showAutomaticLocationUpdatesPopup(View anchor) {
        View popup = LayoutInflater.from(requireContext()).inflate(R.layout.popup_help, null);

        TextView message = popup.findViewById(R.id.help_message);
        message.setText(R.string.device_profile_location_updates_infos);

        View layout = popup.findViewById(R.id.help_layout);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
            (int) ScreenUtil.convertDpToPixel(208f, requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT));

        popup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentPopupWindow =
            new PopupWindow(popup, (int) ScreenUtil.convertDpToPixel(234f, getActivity()), ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        mCurrentPopupWindow.showAsDropDown(anchor);
    }

    /**
     * Sets schoolModeContainer to this card's row container and draws the current schedules. New
     * entries open the editor as a lock mode, with isDeviceMode false and isExtendedTimeOut false.
     */
    private View addLockModeSchedule(LinearLayout content) {
        View lockModeSchedule =
            getActivity().getLayoutInflater()
                .inflate(R.layout.layout_lock_mode_schedule, content, false);

        schoolModeContainer = lockModeSchedule.findViewById(R.id.Layout_SchoolMode_Container);
        if (schoolModeContainer != null) {
            populateSchoolMode(schoolModeContainer, theSchoolModes);
        }

        ImageView lockModeScheduleInfo = lockModeSchedule.findViewById(R.id.ImageView_LockModeScheduleInfos);
        if (lockModeScheduleInfo != null) {
            lockModeScheduleInfo.setOnClickListener(v -> showLockModeHelpPopUp(lockModeScheduleInfo));
        }

        Button addNew = lockModeSchedule.findViewById(R.id.Button_Add_New);
        addNew.setOnClickListener(v -> {
            EditAlarm newLockMode = new EditAlarm();
            openLockModeDialog(newLockMode, false, false);
        });

        return lockModeSchedule;
    }

    /**
     * Shared editor for lock modes and device modes. isDeviceMode controls the title and whether
     * the focus and silent options show. isExtendedTimeOut true fills the fields from schoolMode,
     * for an edit or a reopen after a failed save; false applies the new-entry defaults.
     */
    private void openLockModeDialog(EditAlarm schoolMode, boolean isDeviceMode, boolean isExtendedTimeOut) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_lock_mode_schedule, null);

        TextView dialog_Title = view.findViewById(R.id.Textview_Title);
        TimeSpinner timePickerFrom = view.findViewById(R.id.timePickerMonitoringTimesFrom);
        TimeSpinner timePickerTo = view.findViewById(R.id.timePickerMonitoringTimesTo);
        SwitchMaterial Switch_LockModeName_Enable = view.findViewById(R.id.lock_mode_name_enable);
        TextInputEditText lockModeName = view.findViewById(R.id.lock_mode_name_input);
        LinearLayout days = view.findViewById(R.id.lock_mode_days);
        View lockModeDaysLabel = view.findViewById(R.id.lock_mode_days_label);
        View deleteButton = view.findViewById(R.id.Button_Delete);
        View saveButton = view.findViewById(R.id.Button_Update_Settings);
        SegmentControl2 repeatMode = view.findViewById(R.id.lock_mode_repeat_mode);
        View lockModeDayInputLayout = view.findViewById(R.id.lock_mode_day_input_layout);
        View lockModeDayLabel = view.findViewById(R.id.lock_mode_day_label);
        TextInputEditText lockModeDay = view.findViewById(R.id.lock_mode_day_input);

        if (dialog_Title != null) {
            if (!isDeviceMode)
                dialog_Title.setText(getString(R.string.lock_mode_dialog_title));
            else {
                dialog_Title.setText(
                    getString(schoolMode.isNew() ? R.string.device_profile_mode_new_mode :
                        R.string.device_profile_mode_edit_mode));
            }
        }

        CheckBox cbFocusMode = view.findViewById(R.id.CheckBoxFocusMode);
        CheckBox cbSilentMode = view.findViewById(R.id.CheckBoxSilentMode);

        // The focus and silent checkboxes sit in this layout, shown only for device modes. They
        // still feed validation in both cases.
        ViewGroup layoutDeviceModeOptions = view.findViewById(R.id.Layout_DeviceModeOptions);
        if (layoutDeviceModeOptions != null) {
            layoutDeviceModeOptions.setVisibility(isDeviceMode ? View.VISIBLE : View.GONE);
        }

        View Button_Help = view.findViewById(R.id.ImageView_Help);
        Button_Help.setOnClickListener(this::showLockModeHelpPopUp);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Close Button
        View close = view.findViewById(R.id.Button_Close);
        close.setOnClickListener(v -> dialog.dismiss());

        // isGabbWatch3() devices use the device-mode delete dialog; all others use the lock-mode
        // one.
        deleteButton.setOnClickListener(v -> {
            if (!theDevice.isGabbWatch3())
                showDeleteLockModeDialog(dialog, schoolMode);
            else
                showDeleteDeviceModeDialog(dialog, schoolMode);
        });

        // Selected segment in a one-element array shared with the segment listener and the save
        // and validation lambdas. 0 means weekly repeat on chosen days; any other value means one
        // date.
        int[] segment = {0};
        repeatMode.setCustomFont(R.font.gilroy_regular, getContext());
        repeatMode.setOnSegmentControlClickListener(new LockModeSegmentClickListener(segment, lockModeDayInputLayout, lockModeDayLabel, days, lockModeDaysLabel));

        // Lock Mode Day
        Calendar calendar = Calendar.getInstance();
        // The single-date field defaults to tomorrow. The same Calendar is later changed by the
        // date picker and read by the save lambda.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        lockModeDay.setText(
            DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR));

        // Save (Update) button
        saveButton.setOnClickListener(v -> {
            // handleLockModeSave checks isValid again, so a save that passes stale button state is
            // still rejected.
            handleLockModeSave(dialog, schoolMode, Switch_LockModeName_Enable.isChecked(),
                lockModeName.getText().toString(), segment[0] == 0,
                calendar, cbFocusMode, cbSilentMode, days, timePickerFrom, timePickerTo);
        });

        // Only the name change re-runs validation, so the save button follows the text as the user
        // types.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                saveButton.setEnabled(isValid(schoolMode, days,
                    timePickerFrom, timePickerTo, lockModeName.getText().toString(),
                    segment[0] == 0, cbFocusMode.isChecked(), cbSilentMode.isChecked()));
            }
        };
        lockModeName.addTextChangedListener(textWatcher);

        // Validation shows toasts and dialogs as side effects, so each checkbox change, keystroke
        // or day tap can show them, not only the save.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveButton.setEnabled(isValid(schoolMode, days,
                    timePickerFrom, timePickerTo, lockModeName.getText().toString(),
                    segment[0] == 0, cbFocusMode.isChecked(), cbSilentMode.isChecked()));
            }
        };
        cbFocusMode.setOnCheckedChangeListener(listener);

        cbSilentMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveButton.setEnabled(isValid(schoolMode, days,
                    timePickerFrom, timePickerTo, lockModeName.getText().toString(),
                    segment[0] == 0, cbFocusMode.isChecked(), cbSilentMode.isChecked()));
            }
        });

        // A new entry has no id, so there is nothing to delete.
        if (schoolMode.isNew()) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }

        // Times are stored as seconds after midnight, so 30600 gives hour 30600/3600 = 8 and
        // minute (30600 − 28800)/60 = 30, which is 08:30.
        if (isExtendedTimeOut) {
            if (isDeviceMode) {
                cbFocusMode.setChecked(schoolMode.isFocusMode());
                cbSilentMode.setChecked(schoolMode.isSilentMode());
            }

            int hhTime = ((int) schoolMode.getTime() / 60 / 60);
            int mmTime = ((int) (schoolMode.getTime() - (hhTime * 60 * 60)) / 60);

            int hhTimeEnd = ((int) schoolMode.getEndTime() / 60 / 60);
            int mmTimeEnd = ((int) (schoolMode.getEndTime() - (hhTimeEnd * 60 * 60)) / 60);

            timePickerFrom.setHour(hhTime);
            timePickerFrom.setMinute(mmTime);

            timePickerTo.setHour(hhTimeEnd);
            timePickerTo.setMinute(mmTimeEnd);

            Switch_LockModeName_Enable.setChecked(schoolMode.isEnabled());

            // Entry i of the weekday list drives child (i + 1) % 7 of the day row, so entry 6 maps
            // to child 0. handleLockModeSave reads the same mapping back.
            for (int i = 0; i < schoolMode.getWeekDays().size(); i++) {
                boolean isActive = schoolMode.getWeekDays().get(i);
                ToggleButton button = (ToggleButton) days.getChildAt((i + 1) % 7);
                button.setChecked(isActive);
            }

            lockModeName.setText(schoolMode.getName());

            // A stored date replaces the tomorrow default in both the field and the shared
            // Calendar. A parse failure only prints the stack trace and keeps tomorrow.
            if (schoolMode.getDate() != null) {
                try {
                    calendar.setTime(FORMAT.parse(schoolMode.getDate()));
                    lockModeDay.setText(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // New entries start as a school mode from 08:00 to 16:00 with no days and both options
            // checked. The weekday list must be set here because the listener loop below reads its
            // size.
            schoolMode.setSchoolMode(true);

            timePickerFrom.setHour(8);
            timePickerFrom.setMinute(0);

            timePickerTo.setHour(16);
            timePickerTo.setMinute(0);

            schoolMode.setWeekDays(new ArrayList<Boolean>() {{
                add(false);
                add(false);
                add(false);
                add(false);
                add(false);
                add(false);
                add(false);
            }});

            cbFocusMode.setChecked(true);
            cbSilentMode.setChecked(true);

            // Disabled because no day is chosen yet. A day tap or name change re-runs validation
            // and enables it.
            saveButton.setEnabled(false);
        }

        // Weekdays Button Listener
        for (int i = 0; i < schoolMode.getWeekDays().size(); i++) {
            ToggleButton button = (ToggleButton) days.getChildAt((i + 1) % 7);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveButton.setEnabled(isValid(schoolMode, days,
                        timePickerFrom, timePickerTo, lockModeName.getText().toString(),
                        segment[0] == 0, cbFocusMode.isChecked(), cbSilentMode.isChecked()));
                }
            });
        }

        // The keyboard is hidden before the date picker opens. The picked date is written into the
        // shared Calendar and shown in the date field.
        lockModeDay.setOnClickListener(v -> {
            hideKeyboard();
            DatePickerDialog currentDate = new DatePickerDialog(
                getContext(),
                (view12, year, monthOfYear, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);

                    lockModeDay.setText(
                        DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR));
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            currentDate.show();
        });
    }

    /**
     * Records the chosen segment in the shared array and swaps the visible inputs. Segment 0 shows
     * the weekday toggles; any other segment shows the single-date field.
     */
    static void onLockModeSegmentClick(int[] segment, View lockModeDayInputLayout, View lockModeDayLabel, LinearLayout days, View lockModeDaysLabel, int selectedSegment) {
        segment[0] = selectedSegment;
        if (selectedSegment == 0) {
            lockModeDayInputLayout.setVisibility(View.GONE);
            lockModeDayLabel.setVisibility(View.GONE);
            days.setVisibility(View.VISIBLE);
            lockModeDaysLabel.setVisibility(View.VISIBLE);
        } else {
            days.setVisibility(View.GONE);
            lockModeDaysLabel.setVisibility(View.GONE);
            lockModeDayInputLayout.setVisibility(View.VISIBLE);
            lockModeDayLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same popup pattern as the location help, with text chosen by whether the device is an
     * isGabbWatch3() device.
     */
    private void showLockModeHelpPopUp(View anchor) {
        LayoutInflater factory = getActivity().getLayoutInflater();
        View popup = factory.inflate(R.layout.popup_help, null);

        TextView message = popup.findViewById(R.id.help_message);
        message.setText(theDevice.isGabbWatch3() ? R.string.device_profile_mode_infos :
            R.string.device_profile_lock_mode_schedule_infos);

        View layout = popup.findViewById(R.id.help_layout);
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtil.convertDpToPixel(208f, getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT));

        popup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentPopupWindow =
            new PopupWindow(popup, (int) ScreenUtil.convertDpToPixel(234f, getActivity()), ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        mCurrentPopupWindow.showAsDropDown(anchor);
    }

    private void dismissCurrentPopupWindow() {
        if (mCurrentPopupWindow != null) {
            mCurrentPopupWindow.dismiss();
            mCurrentPopupWindow = null;
        }
    }

    /**
     * Validates, closes the editor, writes every field into schoolMode, then checks for overlaps
     * and for an end time not after the start. Only then is it added (null id) or edited. Success
     * reloads alarms through onGetAlarms.
     */
    private void handleLockModeSave(AlertDialog dialog, EditAlarm schoolMode, boolean isEnabled,
                                    String name, boolean isDaily, Calendar calendar,
                                    CheckBox focusModeCheckBox, CheckBox silentModeCheckBox,
                                    LinearLayout days, TimeSpinner timePickerFrom,
                                    TimeSpinner timePickerTo) {
        dismissCurrentPopupWindow();

        if (!isValid(schoolMode, days, timePickerFrom, timePickerTo, name, isDaily, focusModeCheckBox.isChecked(), silentModeCheckBox.isChecked())) {
            return;
        }

        dialog.dismiss();

        boolean bFocusModeChecked = false;
        boolean bSilentModeChecked = false;

        // Focus and silent flags are saved only for isGabbWatch3() devices. Every other device
        // stores false for both whatever the checkboxes show.
        if (theDevice.isGabbWatch3()) {
            bFocusModeChecked = focusModeCheckBox.isChecked();
            bSilentModeChecked = silentModeCheckBox.isChecked();
        }

        List<Boolean> weekDays = new ArrayList<>(7);
        for (int i = 0; i < days.getChildCount(); i++) {
            ToggleButton button = (ToggleButton) days.getChildAt((i + 1) % 7);
            weekDays.add(button.isChecked());
        }

        // Hours and minutes become seconds after midnight: 8:30 gives (8 × 60 + 30) × 60 = 30600.
        long startTimeSeconds = timePickerFrom.getHour() * 60 + timePickerFrom.getMinute();
        startTimeSeconds = startTimeSeconds * 60;

        long endTimeSeconds = timePickerTo.getHour() * 60 + timePickerTo.getMinute();
        endTimeSeconds = endTimeSeconds * 60;

        // The type code is written unchanged on every save.
        schoolMode.setType(4);
        schoolMode.setSchoolMode(true);
        schoolMode.setEnabled(isEnabled);
        schoolMode.setTime(startTimeSeconds);
        schoolMode.setEndTime(endTimeSeconds);
        schoolMode.setName(name);
        schoolMode.setMessage(name);

        schoolMode.setFocusMode(bFocusModeChecked);
        schoolMode.setSilentMode(bSilentModeChecked);

        // A single-date entry stores all seven days as false plus the formatted date. A weekly
        // entry stores the toggles and clears the date.
        if (isDaily) {
            schoolMode.setWeekDays(weekDays);
            schoolMode.setDate(null);
        } else {
            schoolMode.setWeekDays(new ArrayList<Boolean>() {{
                add(false);
                add(false);
                add(false);
                add(false);
                add(false);
                add(false);
                add(false);
            }});

            schoolMode.setDate(FORMAT.format(calendar.getTime()));
        }

        // The saved entry is linked to this device alone, replacing any device list it had.
        List<Integer> items = new ArrayList<>();
        items.add(theDevice.id);
        schoolMode.setDevices(items);

        // The entry being edited is left out of the check by its id. checkLockModeIsValid skips
        // its own overlap scan on isGabbWatch3() devices, so for those devices this loop is where
        // an overlap is caught.
        List<Alarm> filteredList = theSchoolModes.stream().filter(a -> !a.id.equals(schoolMode.id)).collect(Collectors.toList());
        for (Alarm item : filteredList) {
            for (int i = 0; i < 7; i++) {
                if (schoolMode.getWeekDays().get(i) &&
                    item.getWeekDays().get(i)) {
                    // Two ranges overlap when each starts before the other ends. 08:00 to 12:00
                    // against 11:00 to 13:00 gives 28800 < 46800 and 43200 > 39600, an overlap.
                    // 08:00 to 11:00 against 11:00 to 13:00 only touches: 39600 > 39600 is false.
                    // Single-date entries never match, because all their days are false.
                    if ((schoolMode.getTime() < item.getEndTime()) &&
                        (schoolMode.getEndTime() > item.getTime())) {
                        showInvalidTimeDeviceMode(getActivity(), (dialog12, which) -> {
                                switch (which) {
                                    case Dialog.BUTTON_NEGATIVE:
                                        dialog12.dismiss();
                                        break;
                                    case Dialog.BUTTON_POSITIVE:
                                        openLockModeDialog(schoolMode, theDevice.isGabbWatch3(), true);
                                        dialog12.dismiss();
                                        break;
                                }
                            }
                            , schoolMode.getName());
                        // The editor is already closed and nothing is sent. The edit button
                        // reopens it with the entered values, which are already written into
                        // schoolMode.
                        return;
                    }
                }
            }
        }

        // Validation rejects only equal times, so a range that crosses midnight reaches this
        // point. For example, 22:00 to 06:00 gives 79200 >= 21600, which shows the information
        // dialog without saving.
        if (schoolMode.getTime() >= schoolMode.getEndTime()) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.dialog_info_message, null);
            AlertDialog builder = new AlertDialog.Builder(getActivity()).
                setView(view).
                setCancelable(false).
                create();
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            builder.show();

            Button ok = builder.findViewById(R.id.dialog_ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });

            return;
        }

        if (schoolMode.getId() == null) {
            compositeDisposable.add(
                alarmService.addAlarm(schoolMode).subscribe(
                    result -> compositeDisposable.add(
                        alarmService.getAlarms().subscribe(this::onGetAlarms)),
                    error -> {
                        String errorMessage = getThrowableError(error, "Error when adding alarm");
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        Timber.e(errorMessage);
                    }));
        } else {
            compositeDisposable.add(
                alarmService.editAlarm(schoolMode).subscribe(
                    result -> compositeDisposable.add(
                        alarmService.getAlarms().subscribe(this::onGetAlarms)),
                    error -> {
                        String errorMessage = getThrowableError(error, "Error when updating alarm");
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        Timber.e(errorMessage);
                    }));
        }
    }

    /**
     * Rebuilds the weekday list and second values from the views the same way handleLockModeSave
     * does. It then defers to checkLockModeIsValid, with true passed when either option box is
     * checked.
     */
    private boolean isValid(EditAlarm schoolMode, LinearLayout days,
                            TimeSpinner timePickerFrom, TimeSpinner timePickerTo, String Name,
                            boolean isLockMode, boolean isFocusModeChecked, boolean isSilentModeChecked) {
        if (schoolMode == null || days == null || timePickerFrom == null || timePickerTo == null)
            return false;

        List<Boolean> weekDays = new ArrayList<>(7);
        for (int i = 0; i < days.getChildCount(); i++) {
            ToggleButton button = (ToggleButton) days.getChildAt((i + 1) % 7);
            weekDays.add(button.isChecked());
        }

        long startTimeSeconds = timePickerFrom.getHour() * 60 + timePickerFrom.getMinute();
        startTimeSeconds = startTimeSeconds * 60;

        long endTimeSeconds = timePickerTo.getHour() * 60 + timePickerTo.getMinute();
        endTimeSeconds = endTimeSeconds * 60;

        boolean isModeChecked = false;
        if (isFocusModeChecked || isSilentModeChecked)
            isModeChecked = true;

        return checkLockModeIsValid(schoolMode, Name, isLockMode, weekDays, startTimeSeconds, endTimeSeconds, isModeChecked);
    }

    /**
     * Checks in this order: a day is chosen (weekly entries only), the name is not blank, an
     * option is checked, the alarm limit is not reached for a new entry, and the times are not
     * equal. For devices other than isGabbWatch3() there is also no overlap. Later checks show a
     * toast or dialog when they fail.
     */
    private boolean checkLockModeIsValid(EditAlarm schoolMode, String name, boolean isDaily,
                                         List<Boolean> weekDays, long startTimeSeconds,
                                         long endTimeSeconds, boolean bIsModeChecked) {
        boolean bResp = true;

        if (isDaily) {
            bResp = isDaysValid(weekDays);

            if (!bResp)
                return false;
        }
        if (name.trim().isEmpty())
            return false;

        if (!bIsModeChecked)
            return false;

        // The limit applies only to entries without an id. Edits of existing entries pass even
        // when the device is at its limit.
        if (schoolMode.id == null && mMaxAlarmsReached) {
            Toast.makeText(getActivity(),
                getString(R.string.school_modes_message_max_reached, theDevice.getFirstName()), Toast.LENGTH_LONG).show();
            return false;
        }

        // Reject equal start and end times
        if (startTimeSeconds == endTimeSeconds) {
            Toast.makeText(getActivity(), R.string.school_modes_message_invalid_time, Toast.LENGTH_LONG).show();
            return false;
        }

        // Overlap check is skipped for Gabb Watch 3
        if (!theDevice.isGabbWatch3()) {
            // Uses the same overlap rule as handleLockModeSave, skipping the entry being edited. A
            // clash shows an alert and fails validation.
            for (Alarm mode : theSchoolModes) {
                if (mode.id.equals(schoolMode.id)) continue;
                for (int i = 0; i < 7; i++) {
                    if (weekDays.get(i) &&
                        mode.getWeekDays().get(i)) {
                        if ((startTimeSeconds < mode.getEndTime()) &&
                            (endTimeSeconds > mode.getTime())) {
                            new AlertDialog.Builder(getContext())
                                .setTitle(R.string.school_modes_message_invalid_time_title)
                                .setMessage(R.string.school_modes_message_invalid_time_message)
                                .setPositiveButton(R.string.dialog_ok, null)
                                .show();
                            return false;
                        }
                    }
                }
            }
        }

        return bResp;
    }

    /**
     * Custom dialog with no built-in buttons. Its edit, cancel and close views call the listener
     * with BUTTON_POSITIVE or BUTTON_NEGATIVE and leave dismissing to the listener.
     */
    public AlertDialog showInvalidTimeDeviceMode(Context context,
                                                 DialogInterface.OnClickListener listener,
                                                 String deviceModeName) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_invalid_device_mode, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Button editDeviceModeBtn = dialog.findViewById(R.id.dialog_edit);
        editDeviceModeBtn.setText(
            getString(R.string.lock_mode_dialog_invalid_time_edit_button));
        editDeviceModeBtn.setOnClickListener(v -> {
            listener.onClick(dialog, Dialog.BUTTON_POSITIVE);
        });

        TextView cancelBtn = dialog.findViewById(R.id.dialog_negative);
        cancelBtn.setOnClickListener(v -> {
            listener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
        });

        Button close = dialog.findViewById(R.id.Button_Close);
        close.setOnClickListener(v -> listener.onClick(dialog, Dialog.BUTTON_NEGATIVE));

        return dialog;
    }

    /**
     * True as soon as any day is set. An empty list gives false.
     */
    private boolean isDaysValid(List<Boolean> weekDays) {
        for (Boolean day : weekDays) {
            if (day) return true;
        }
        return false;
    }

    /**
     * Confirms the delete, then closes both the confirmation and the editor before sending.
     * Success reloads the alarms so the rows redraw.
     */
    private void showDeleteLockModeDialog(AlertDialog dialog, EditAlarm schoolMode) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View deleteView = inflater.inflate(R.layout.dialog_delete_item, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(deleteView);
        builder.setCancelable(false);
        AlertDialog dialogDelete = builder.create();
        dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDelete.show();

        TextView title = dialogDelete.findViewById(R.id.dialog_delete_title);
        title.setText(getString(R.string.school_mode_message_delete_school_mode_title));

        TextView message = dialogDelete.findViewById(R.id.dialog_delete_message);
        message.setText(getString(R.string.school_mode_message_delete_school_mode,
            theDevice.getFirstName(),
            theDevice.getFirstName()));

        dialogDelete.findViewById(R.id.dialog_delete_positive).setOnClickListener(v -> {
            dialogDelete.dismiss();
            dialog.dismiss();

            compositeDisposable.add(alarmService.deleteAlarm(schoolMode.getId()).subscribe(
                result -> compositeDisposable.add(
                    alarmService.getAlarms().subscribe(this::onGetAlarms)),
                error -> {
                    String errorMessage = getThrowableError(error, "Error when deleting lock mode");
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    Timber.e(errorMessage);
                }));
        });

        dialogDelete.findViewById(R.id.dialog_delete_negative).setOnClickListener(v -> dialogDelete.dismiss());

        dialogDelete.findViewById(R.id.Button_Close).setOnClickListener(v -> dialogDelete.dismiss());
    }

    /**
     * Maps a weekday list index to its label view: 0 is Monday through 6 Sunday. Any other index
     * gives null, which the caller skips.
     */
    private TextView getTextViewOfDay(int day, View base) {
        int dateId = 0;

        switch (day) {
            case 0:
                dateId = R.id.school_mode_monday;
                break;
            case 1:
                dateId = R.id.school_mode_tuesday;
                break;
            case 2:
                dateId = R.id.school_mode_wednesday;
                break;
            case 3:
                dateId = R.id.school_mode_thursday;
                break;
            case 4:
                dateId = R.id.school_mode_friday;
                break;
            case 5:
                dateId = R.id.school_mode_saturday;
                break;
            case 6:
                dateId = R.id.school_mode_sunday;
                break;
            default:
                break;
        }

        if (dateId != 0)
            return base.findViewById(dateId);
        else
            return null;
    }

    /**
     * The empty check reads theSchoolModes, while the rows come from the modes argument. Every
     * caller shown passes theSchoolModes. The container is cleared first so that redraws replace
     * the rows.
     */
    private void populateSchoolMode(ViewGroup container, List<Alarm> modes) {
        container.removeAllViews();
        if (CollectionUtils.isEmpty(theSchoolModes)) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            for (Alarm mode : modes) {

                @LayoutRes int resId = !theDevice.isGabbWatch3() ? R.layout.row_item_lock_mode_schedule :
                    R.layout.row_item_device_mode_schedule;
                View line = getActivity().getLayoutInflater().inflate(resId, null, false);

                TextView name = line.findViewById(R.id.school_mode_name);
                TextView time_range = line.findViewById(R.id.school_mode_time_range);

                ImageView edit = line.findViewById(R.id.ImageView_Edit_School_Mode);

                ImageView Focus_Mode = line.findViewById(R.id.ImageView_Focus_Mode);
                ImageView Silent_Mode = line.findViewById(R.id.ImageView_Silent_Mode);

                name.setText(mode.getName());

                // isGabbWatch3() rows also show the time range in hh:mm a and the focus and silent
                // icons. 30600 to 57600 seconds displays as 08:30 AM-04:00 PM.
                if (theDevice.isGabbWatch3()) {
                    SimpleDateFormat formatDate = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    Calendar fromCal = Calendar.getInstance();
                    Calendar toCal = Calendar.getInstance();

                    int hhTime = ((int) mode.getTime() / 60 / 60);
                    int mmTime = ((int) (mode.getTime() - (hhTime * 60 * 60)) / 60);

                    int hhTimeEnd = ((int) mode.getEndTime() / 60 / 60);
                    int mmTimeEnd = ((int) (mode.getEndTime() - (hhTimeEnd * 60 * 60)) / 60);

                    fromCal.set(Calendar.HOUR_OF_DAY, hhTime);
                    fromCal.set(Calendar.MINUTE, mmTime);

                    toCal.set(Calendar.HOUR_OF_DAY, hhTimeEnd);
                    toCal.set(Calendar.MINUTE, mmTimeEnd);

                    time_range.setText(String.format("%s-%s", formatDate.format(fromCal.getTime()), formatDate.format(toCal.getTime())));

                    Focus_Mode.setVisibility(mode.isFocusMode() ? View.VISIBLE : View.GONE);
                    Silent_Mode.setVisibility(mode.isSilentMode() ? View.VISIBLE : View.GONE);
                }


                // Day labels are coloured only for enabled entries. Disabled rows keep the
                // layout's default colours.
                if (mode.isEnabled()) {
                    for (int i = 0; i < mode.getWeekDays().size(); i++) {
                        boolean status = mode.getWeekDays().get(i);
                        TextView view = getTextViewOfDay(i, line);
                        int colorId = status ? R.color.gabb_blue1 : R.color.gabb_grey7;
                        if (view != null) view.setTextColor(getResources().getColor(colorId, null));
                    }
                }

                // Copies the alarm into a new EditAlarm, turning its devices into an id list, and
                // opens the editor filled from it. Saving then edits by id rather than adding.
                edit.setOnClickListener(v -> {

                    List<Integer> items = new ArrayList<>();
                    for (Device device : mode.getDevices())
                        items.add(device.getId());

                    EditAlarm schoolMode =
                        new EditAlarm(mode.getId(), mode.getType(), mode.getName(), mode.getMessage(), mode.isEnabled(), mode.getTime(), mode.getEndTime(), mode.getWeekDays(), items, mode.isSchoolMode(), null);

                    schoolMode.setFocusMode(mode.isFocusMode());
                    schoolMode.setSilentMode(mode.isSilentMode());
                    schoolMode.setDevicesList(mode.getDevices());
                    schoolMode.setDate(mode.getDate());

                    openLockModeDialog(schoolMode, theDevice.isGabbWatch3(), true);

                });

                container.addView(line);
            }
        }
    }

    /**
     * Same as addLockModeSchedule but opens the editor in device mode, so focus and silent options
     * show and new entries get the device-mode title.
     */
    private View addDeviceModeSchedule(LinearLayout content) {
        View deviceModeSchedule = getActivity().getLayoutInflater().inflate(R.layout.layout_device_mode_schedule, content, false);

        schoolModeContainer = deviceModeSchedule.findViewById(R.id.Layout_SchoolMode_Container);
        if (schoolModeContainer != null) {
            populateSchoolMode(schoolModeContainer, theSchoolModes);
        }

        ImageView device_mode_schedule_info = deviceModeSchedule.findViewById(R.id.ImageView_DeviceModeScheduleInfos);
        if (device_mode_schedule_info != null) {
            device_mode_schedule_info.setOnClickListener(v -> showDeviceModeHelpPopUp(device_mode_schedule_info));
        }

        Button addNew = deviceModeSchedule.findViewById(R.id.Button_Add_New_Mode);
        addNew.setOnClickListener(v -> {
            EditAlarm newDeviceMode = new EditAlarm();
            openLockModeDialog(newDeviceMode, true, false);
        });

        return deviceModeSchedule;
    }

    /**
     * The login-record entry needs theGabbId, loaded by getGabbId during getSettings. The cloud
     * entry loads child devices first, and the music entry opens the subscription page in the
     * in-app web view.
     */
    private View addSubscriptionsBackups(LinearLayout content) {
        View subscriptionsBackups =
            getActivity().getLayoutInflater().inflate(R.layout.layout_subscription_and_backups, content, false);
        ImageView Subscriptions_Info = subscriptionsBackups.findViewById(R.id.ImageView_SubscriptionBackupsInfos);
        if (Subscriptions_Info != null) {
            Subscriptions_Info.setOnClickListener(v ->
                // Show Infos screen
                showSubscriptionPopUp(Subscriptions_Info));
        }

        TextView TextView_GabbId = subscriptionsBackups.findViewById(R.id.TextView_GabbId);
        TextView_GabbId.setText(getString(R.string.subscriptions_and_backups_gabb_id, theDevice.getFirstName()));
        subscriptionsBackups.findViewById(R.id.Layout_GabbId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (theGabbId != null) {
                    Intent intent = new Intent(getActivity(), GabbIdActivity.class);
                    intent.putExtra("Device", theDevice);
                    intent.putExtra("GabbID", theGabbId);
                    startActivity(intent);
                } else {
                    String errorMessage = String.format("%s clicked. %s",
                        getString(R.string.subscriptions_and_backups_gabb_id, theDevice.getFirstName()),
                        getString(R.string.subscriptions_and_backups_gabb_id_error));
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                    Timber.e("%s", errorMessage);
                }
            }
        });

        subscriptionsBackups.findViewById(R.id.Layout_GabbCloud).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChildDevices();
            }
        });

        subscriptionsBackups.findViewById(R.id.Layout_GabbMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = getString(R.string.url_gabb_music_subscription);
                    Intent i = new Intent(getContext(), WebViewActivity.class);
                    i.putExtra("app.webview.url", url);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        return subscriptionsBackups;
    }

    /**
     * Sends the access token as a Bearer header. Success opens the cloud screen with the child
     * devices, and a 401 status triggers a token refresh. Loading ends before either branch runs.
     */
    private void getChildDevices() {
        if (theGabbId != null) {
            callback.loading();
            compositeDisposable.add(
                gabbService.getChildDevices("Bearer " + theGabbId.getAccessToken()).
                    subscribe(
                        result -> {
                            callback.ready();
                            if (result.response.isSuccessful()) {
                                Intent intent = new Intent(getActivity(), GabbCloudActivity.class);
                                intent.putExtra("Device", theDevice);
                                intent.putExtra("GabbID", theGabbId);
                                intent.putExtra("GabbDevices", result.gabbDevices);
                                startActivity(intent);
                            } else if (result.response.getStatus() == 401) {
                                refreshLogin();
                            } else {
                                Toast.makeText(getContext(), "Error when reading Gabb Child Devices", Toast.LENGTH_SHORT).show();
                                Timber.e("Error when reading Gabb Child Devices");
                            }
                        },
                        error -> {
                            callback.ready();
                            String errorMessage = getThrowableError(error, "Error when reading Gabb Child Devices!");
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            Timber.e(errorMessage);
                        }));
        } else {
            String errorMessage = String.format("%s clicked. %s",
                getString(R.string.subscriptions_and_backups_gabb_cloud),
                getString(R.string.subscriptions_and_backups_gabb_id_error));
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            Timber.e("%s", errorMessage);
        }
    }

    /**
     * Sends the API key and the refresh token. On success the new record replaces theGabbId before
     * the child-device request is retried.
     */
    private void refreshLogin() {
        compositeDisposable.add(
            gabbService.getLoginRefresh(getString(R.string.gabbcloud_api_key), "Bearer " + theGabbId.getRefreshToken()).
                subscribe(
                    result -> {
                        if (result.response.isSuccessful()) {
                            theGabbId = result.gabbId;
                            getChildDevices();
                        } else {
                            Toast.makeText(getContext(), "Error when refreshing Gabb Id", Toast.LENGTH_SHORT).show();
                            Timber.e("Error when refreshing Gabb Id");
                        }
                    },
                    error -> {
                        String errorMessage = getThrowableError(error, "Error when refreshing Gabb Id!");
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        Timber.e(errorMessage);
                    }));
    }

    /**
     * Both edit icons open dialogs: location monitoring reuses changeDeviceSettings, and battery
     * saver opens showBatterySaver. The face card opens the face list for this device.
     */
    private View addSettingsAndMobyFace(LinearLayout content) {
        View settingsAndMobyFace =
            getActivity().getLayoutInflater().inflate(R.layout.layout_settings_and_moby_face, content, false);

        ImageView Settings_Info = settingsAndMobyFace.findViewById(R.id.ImageView_SettingsInfos);
        if (Settings_Info != null) {
            Settings_Info.setOnClickListener(v ->
                // Show Infos screen
                showSettingsPopUp(Settings_Info));
        }

        ImageView edit_device = settingsAndMobyFace.findViewById(R.id.ImageView_Edit_Location_Monitoring);
        edit_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceSettings(getActivity());
            }
        });

        ImageView edit_battery = settingsAndMobyFace.findViewById(R.id.ImageView_Edit_Battery_Saver);
        edit_battery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBatterySaver();
            }
        });

        CardView mobyFaceCardView = settingsAndMobyFace.findViewById(R.id.CardView_Moby_Face);
        mobyFaceCardView.setOnClickListener(
            (v)-> {
                Intent intent = new Intent(getActivity(), MobyFaceListActivity.class);
                intent.putExtra("DeviceId", theDevice.id);
                startActivity(intent);
            }
        );

        return settingsAndMobyFace;
    }

    /**
     * The text depends on isGabbWatch3(). This card is added only on that branch of
     * updateProfiles, so it shows the device-mode text there.
     */
    private void showDeviceModeHelpPopUp(View anchor) {
        LayoutInflater factory = getActivity().getLayoutInflater();
        View popup = factory.inflate(R.layout.popup_help, null);

        TextView message = popup.findViewById(R.id.help_message);
        message.setText(theDevice.isGabbWatch3() ? R.string.device_profile_mode_infos :
            R.string.device_profile_lock_mode_schedule_infos);

        View layout = popup.findViewById(R.id.help_layout);
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtil.convertDpToPixel(208f, getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT));

        popup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentPopupWindow =
            new PopupWindow(popup, (int) ScreenUtil.convertDpToPixel(234f, getActivity()), ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        mCurrentPopupWindow.showAsDropDown(anchor);
    }

    private void showSubscriptionPopUp(View anchor) {
        LayoutInflater factory = getActivity().getLayoutInflater();
        View popup = factory.inflate(R.layout.popup_help, null);

        TextView message = popup.findViewById(R.id.help_message);
        message.setText(R.string.subscriptions_and_backups_infos);

        View layout = popup.findViewById(R.id.help_layout);
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtil.convertDpToPixel(208f, getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT));

        popup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentPopupWindow =
            new PopupWindow(popup, (int) ScreenUtil.convertDpToPixel(234f, getActivity()), ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        mCurrentPopupWindow.showAsDropDown(anchor);
    }

    private void showSettingsPopUp(View anchor) {
        LayoutInflater factory = getActivity().getLayoutInflater();
        View popup = factory.inflate(R.layout.popup_help, null);

        TextView message = popup.findViewById(R.id.help_message);
        message.setText(R.string.settings_infos);

        View layout = popup.findViewById(R.id.help_layout);
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) ScreenUtil.convertDpToPixel(208f, getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT));

        popup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentPopupWindow =
            new PopupWindow(popup, (int) ScreenUtil.convertDpToPixel(234f, getActivity()), ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        mCurrentPopupWindow.showAsDropDown(anchor);
    }

    /**
     * The title includes the mode's name, and the message and cancel texts are rendered from HTML
     * strings. Confirming closes both dialogs before the delete, and success reloads the alarms.
     */
    private void showDeleteDeviceModeDialog(AlertDialog dialog, EditAlarm schoolMode) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View deleteView = inflater.inflate(R.layout.dialog_delete_item, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(deleteView);
        builder.setCancelable(false);
        AlertDialog dialogDelete = builder.create();
        dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDelete.show();

        TextView title = dialogDelete.findViewById(R.id.dialog_delete_title);
        title.setText(getString(R.string.school_mode_message_delete_device_mode_title, schoolMode.getName()));

        TextView message = dialogDelete.findViewById(R.id.dialog_delete_message);
        message.setText(Html.fromHtml(getString(R.string.school_mode_message_delete_device_mode), Html.FROM_HTML_MODE_LEGACY));

        Button positive = dialogDelete.findViewById(R.id.dialog_delete_positive);
        positive.setText(getString(R.string.school_mode_message_delete_device_mode_ok));
        positive.setOnClickListener(v -> {
            dialogDelete.dismiss();
            dialog.dismiss();

            compositeDisposable.add(alarmService.deleteAlarm(schoolMode.getId()).subscribe(
                result -> compositeDisposable.add(
                    alarmService.getAlarms().subscribe(this::onGetAlarms)),
                error -> {
                    String errorMessage = getThrowableError(error, "Error when removing device");
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    Timber.e(errorMessage);
                }));
        });

        TextView negative = dialogDelete.findViewById(R.id.dialog_delete_negative);
        negative.setText(Html.fromHtml(getString(R.string.school_mode_message_delete_device_mode_cancel), Html.FROM_HTML_MODE_LEGACY));
        negative.setOnClickListener(v -> dialogDelete.dismiss());

        dialogDelete.findViewById(R.id.Button_Close).setOnClickListener(v -> dialogDelete.dismiss());
    }

    /**
     * The only action turns battery saving off. The dialog closes at once while the update runs;
     * success reloads settings and failure ends loading with a toast.
     */
    private void showBatterySaver() {
        LayoutInflater factory = getActivity().getLayoutInflater();
        View textEntryView = factory.inflate(R.layout.dialog_battery_saver, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(textEntryView);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView learnmore = dialog.findViewById(R.id.dialog_battery_saver_learn_more);
        learnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = getString(R.string.battery_saver_learn_more);
                    Intent i = new Intent(getContext(), WebViewActivity.class);
                    i.putExtra("app.webview.url", url);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        Button turnOff = dialog.findViewById(R.id.dialog_delete_positive);
        turnOff.setOnClickListener(v -> {
            theSettings.setBatteryPowerSavingModeEnabled(false);
            callback.loading();
            mCompositeDisposable.add(settingsService.updateDeviceSettings(theDevice.id, theSettings).subscribe(
                result -> getSettings(true),
                error -> {
                    Toast.makeText(getActivity(), R.string.toast_error_when_updating_settings, Toast.LENGTH_SHORT).show();
                    callback.ready();
                }));
            dialog.dismiss();
        });

        dialog.findViewById(R.id.Button_Close).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Host hooks used in this class: loading before a request, ready after a render or failure,
     * onCancel when settings fail to load or save, onUpdate after location settings save, and
     * onDeviceReset after the device is unregistered.
     */
    public interface Callbacks {
        void loading();

        void ready();

        void onCancel();

        void onUpdate();

        void onDeviceReset();
    }
}
