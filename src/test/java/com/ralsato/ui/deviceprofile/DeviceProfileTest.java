/*
 * Robolectric tests that drive the device profile hub of two devices through taps and dialog
 * buttons, then read the result back from the server that setUp starts for each test. Checks go
 * through the app's own service component, wrapped in await and usually polled with idleUntil, so
 * they assert what the server stored rather than only what the screen shows. Every hub is opened
 * from a map activity, which openHub creates on first use and reuses for the rest of the test.
 * Dialogs are reached with ShadowDialog.getLatestDialog, so each lookup must come after the tap
 * that opened the dialog it targets.
 */
package com.ralsato.ui.deviceprofile;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.listedDevice;
import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;
import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Alarm;
import com.ralsato.framework.model.contact.ContactEmergency;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.framework.di.ServiceComponent;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.sos.EditSOSSettingsActivity;
import com.ralsato.ui.sos.SOSSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The device profile hub, its SOS contact, settings, lock and device modes and removal. */
@RunWith(RobolectricTestRunner.class)
public class DeviceProfileTest {
    /**
     * Ids of the two devices the tests use. openHub, settings, sosContact and lockModes all look
     * devices up by these values.
     */
    private static final int WATCH_3 = 101;
    private static final int OLDER_WATCH = 102;

    /**
     * A new server is started in setUp and stopped in tearDown for every test, so one test's
     * changes, such as deleted alarms, are gone by the next test.
     */
    private StandInServer server;
    /**
     * JUnit creates a new test instance for each test method, so this starts as null in every
     * test. openHub fills it on first use.
     */
    private MapActivity map;

    @Before
    public void setUp() {
        server = AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void theHubShowsTheToolsOfEachDeviceType() {
        // The first call opens the map and the second reuses it, so both hubs hang off the same
        // map activity.
        Activity watch3 = openHub(WATCH_3);
        Activity older = openHub(OLDER_WATCH);

        // The Watch 3 hub offers volume control, device modes and a Wi-Fi card but no live
        // tracking. The older watch offers silent mode, live tracking and the lock-mode add button
        // instead.
        assertTrue(watch3.findViewById(R.id.device_action_volume_control_lbl).isShown());
        assertFalse(watch3.findViewById(R.id.device_action_active_tracking_lbl).isShown());
        assertTrue(watch3.findViewById(R.id.Button_Add_New_Mode).isShown());
        assertTrue(watch3.findViewById(R.id.CardView_WiFi).isShown());
        assertNotNull(findText(watch3.getWindow().getDecorView(), "Emma"));
        assertTrue(older.findViewById(R.id.device_action_silent_mode_lbl).isShown());
        assertTrue(older.findViewById(R.id.device_action_active_tracking_lbl).isShown());
        assertTrue(older.findViewById(R.id.Button_Add_New).isShown());
        // assertNull, not a visibility check: the older watch's hub has no such view at all, so
        // findViewById returns null.
        assertNull(older.findViewById(R.id.CardView_WiFi));
        assertNotNull(findText(older.getWindow().getDecorView(), "Liam"));
    }

    @Test
    public void theSosContactIsChangedFromTheHub() {
        Activity hub = openHub(WATCH_3);
        // The SOS label opens a dialog with a contact spinner. Index 1 is the second contact,
        // which the test expects to be contact id 202 at the server.
        hub.findViewById(R.id.device_action_sos_lbl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_contacts)).setSelection(1);
        tap(dialog, hub.getString(R.string.change_sos_contact_change));

        // The change reaches the server asynchronously, so the lookup is polled. sosContact gives
        // 0 while no matching entry exists, so the loop keeps waiting.
        idleUntil(() -> sosContact(WATCH_3) == 202);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSosContactIsChangedFromTheSosSettings() {
        // Sets the field directly, so openHub is not used in this test. The SOS settings screen is
        // launched on its own with the listed older watch as its extra.
        map = AppHost.openMap();
        Activity settings = launch(new Intent(RuntimeEnvironment.getApplication(), SOSSettingsActivity.class)
                .putExtra(SOSSettingsActivity.EXTRA_DEVICE, listedDevice(OLDER_WATCH)));
        // Waits until the current contact has loaded from the server before editing, so the edit
        // screen starts from stored data.
        idleUntil(() -> "Sarah Walker".contentEquals(((TextView) settings.findViewById(R.id.textview_contact_name)).getText()));
        settings.findViewById(R.id.ImageView_Edit_Sos).performClick();
        // The edit icon only records a started intent. nextStarted takes that intent and launch
        // creates the edit activity from it.
        Activity edit = launch(nextStarted(settings));
        Spinner contacts = edit.findViewById(R.id.spinner_contact_name);
        // Index 1 exists only once the adapter holds both contacts, so selection waits for a count
        // of exactly 2.
        idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 2);
        contacts.setSelection(1);
        tap(edit, edit.getString(R.string.save_label));

        idleUntil(() -> sosContact(OLDER_WATCH) == 202);
        // The edit screen finishes itself after a successful save, which isFinishing shows.
        assertEquals(EditSOSSettingsActivity.class, edit.getClass());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theVolumeDialogsStoreTheVolume() {
        map = AppHost.openMap();
        await(services().getAlarmService().deleteAlarm(401)); // no silent mode now: the volume is set without an override
        Activity hub = openHub(WATCH_3);
        hub.findViewById(R.id.device_action_volume_control_lbl).performClick();
        // The first dialog's change button opens a second dialog with the slider, which the next
        // line picks up as the latest dialog.
        tap(ShadowDialog.getLatestDialog(), hub.getString(R.string.device_volume_control_change));
        Dialog volume = ShadowDialog.getLatestDialog();
        ((Slider) volume.findViewById(R.id.seekBarVolume)).setValue(9);
        tap(volume, hub.getString(R.string.save_label));

        // getSpeakerVolume returns an Integer that can be null before the save lands. Calling
        // equals on Integer.valueOf(9) avoids unboxing a null.
        idleUntil(() -> Integer.valueOf(9).equals(settings(WATCH_3).getSpeakerVolume()));
    }

    @Test
    public void silentModeIsStored() {
        Activity hub = openHub(OLDER_WATCH);
        // A single tap on the label stores silent mode with no confirmation dialog, so the test
        // only waits for the stored flag.
        hub.findViewById(R.id.device_action_silent_mode_lbl).performClick();

        idleUntil(() -> settings(OLDER_WATCH).isSilentModeEnabled());
    }

    @Test
    public void liveTrackingStartsAtTheBackendAndOpensTheMap() {
        Activity hub = openHub(OLDER_WATCH);
        hub.findViewById(R.id.device_action_active_tracking_lbl).performClick();
        // Live tracking needs confirmation in a dialog first. The activate button starts it.
        tap(ShadowDialog.getLatestDialog(), hub.getString(R.string.dialog_activate_live_tracking_activate));

        // The hub finishes once tracking is on. Only then are the stored flag and the map intent
        // checked.
        idleUntil(hub::isFinishing);
        assertTrue(settings(OLDER_WATCH).isActiveTrackingEnabled());
        assertEquals(MapActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void theTrackingScheduleIsStored() {
        Activity hub = openHub(OLDER_WATCH);
        hub.findViewById(R.id.Button_Change_Settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the all-day option and saving is expected to store a window from 07:00 to 23:59
        // with tracking time enabled. The test waits on the start time, then reads the end time
        // and the flag once.
        tap(dialog, hub.getString(R.string.automatic_location_updates_all_day));
        tap(dialog, hub.getString(R.string.save_label));

        idleUntil(() -> "07:00".equals(settings(OLDER_WATCH).getTrackingStartTime()));
        assertEquals("23:59", settings(OLDER_WATCH).getTrackingEndTime());
        assertTrue(settings(OLDER_WATCH).isTrackingTimeEnabled());
    }

    @Test
    public void aLockModeOfTheOlderWatchIsAddedEditedAndDeleted() {
        Activity hub = openHub(OLDER_WATCH);
        // Opens the lock-mode dialog. It is filled with a name and one weekday, then saved.
        hub.findViewById(R.id.Button_Add_New).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lock_mode_name_input)).setText("Homework");
        dialog.findViewById(R.id.btn_monday).performClick();
        tap(dialog, hub.getString(R.string.save_label));
        // lockModes only counts alarms attached to the older watch, so other devices' alarms do
        // not affect the size of 1.
        idleUntil(() -> lockModes().size() == 1);

        LinearLayout rows = hub.findViewById(R.id.Layout_SchoolMode_Container);
        // The hub redraws its mode rows after the save. The test waits for the row before clicking
        // its edit icon.
        idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.ImageView_Edit_School_Mode).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lock_mode_name_input)).setText("Reading");
        tap(dialog, hub.getString(R.string.save_label));
        // After the rename, the server still holds exactly one mode: editing updates the existing
        // mode in place rather than adding a second one.
        idleUntil(() -> "Reading".equals(lockModes().get(0).getName()));
        assertEquals(1, lockModes().size());

        // Waits until the row shows the new name, so the edit icon clicked belongs to the
        // refreshed row.
        idleUntil(() -> findText(rows, "Reading") != null);
        rows.getChildAt(0).findViewById(R.id.ImageView_Edit_School_Mode).performClick();
        // The edit dialog's delete button opens a confirmation, and dialog_delete confirms it.
        tap(ShadowDialog.getLatestDialog(), hub.getString(R.string.lock_mode_delete));
        tap(ShadowDialog.getLatestDialog(), hub.getString(R.string.dialog_delete));
        idleUntil(() -> lockModes().isEmpty());
    }

    @Test
    public void aDeviceModeOverlappingAnotherIsRefused() {
        // Saving a Monday device mode on Watch 3 is expected to clash with an existing mode, so an
        // overlap dialog replaces the save.
        Activity hub = openHub(WATCH_3);
        hub.findViewById(R.id.Button_Add_New_Mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lock_mode_name_input)).setText("Piano");
        dialog.findViewById(R.id.btn_monday).performClick();
        tap(dialog, hub.getString(R.string.save_label));

        Dialog overlap = ShadowDialog.getLatestDialog();
        assertNotNull(findText(overlap.getWindow().getDecorView(), hub.getString(R.string.device_mode_invalid_time_title)));
        // The overlap dialog's edit button reopens the mode dialog with the typed name still in
        // place.
        tap(overlap, hub.getString(R.string.lock_mode_dialog_invalid_time_edit_button));
        assertEquals("Piano", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.lock_mode_name_input)).getText().toString());
        // This counts every alarm on the server, not only Watch 3's. The total stays at one, so
        // the refused mode was never stored.
        assertEquals(1, await(services().getAlarmService().getAlarms()).alarmList.getAlarms().size());
    }

    @Test
    public void aDeviceModeNeedsFocusOrSilent() {
        Activity hub = openHub(WATCH_3);
        hub.findViewById(R.id.Button_Add_New_Mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lock_mode_name_input)).setText("Sleep");
        dialog.findViewById(R.id.btn_sunday).performClick();
        // Save is enabled once a name and a day are set.
        View save = dialog.findViewById(R.id.Button_Update_Settings);
        assertTrue(save.isEnabled());

        // As the test name says, a mode needs focus or silent. After tapping both options neither
        // is left on, and save is disabled.
        tap(dialog, hub.getString(R.string.device_mode_focus));
        tap(dialog, hub.getString(R.string.device_mode_silent));
        assertFalse(save.isEnabled());
    }

    @Test
    public void removingTheDeviceUnpairsItAndReturnsToTheMap() {
        Activity hub = openHub(OLDER_WATCH);
        // Unpairing asks for confirmation, and the positive button of the AlertDialog confirms it.
        tap(hub, hub.getString(R.string.device_profile_unpair_device));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        idleUntil(hub::isFinishing);
        // The hub finishes and starts an intent whose DeviceRemoved extra carries the removed id.
        // The default 0 would fail the assertion.
        Intent back = nextStarted(hub);
        assertEquals(OLDER_WATCH, back.getIntExtra("DeviceRemoved", 0));
        // The device list is fetched again with the true argument and must no longer contain the
        // older watch.
        assertTrue(await(services().getDeviceService().getDeviceListObservable(true)).stream()
                .noneMatch(d -> d.getId() == OLDER_WATCH));
    }

    /** Signs in (once), then opens the device's hub as the map's device menu does. */
    private Activity openHub(int deviceId) {
        // Tests that set map themselves make this skip openMap, so every hub in a test shares one
        // map.
        if (map == null) {
            map = AppHost.openMap();
        }
        return AppHost.openDeviceProfile(map, deviceId);
    }

    /**
     * The tests read server state through the app's own service component.
     */
    private static ServiceComponent services() {
        return RalsaToApplication.getServiceComponent();
    }

    /**
     * Called inside idleUntil lambdas, so the settings are fetched from the server again on every
     * poll.
     */
    private static DeviceSettingsV2 settings(int deviceId) {
        return await(services().getDeviceSettingService().getDeviceSettings(deviceId).toObservable());
    }

    /**
     * Returns the contact id of the first emergency entry for the device, or 0 when the device has
     * none.
     */
    private static int sosContact(int deviceId) {
        for (ContactEmergency.ContactEmergencyItem item : await(services().getContactService().getEmergencyContact()).contactEmergency.getData()) {
            if (item.getDeviceId() == deviceId) {
                return item.getContact().getId();
            }
        }
        return 0;
    }

    /**
     * Filters all alarms down to those whose device list contains the older watch. Watch 3's
     * existing mode is left out, so lock-mode counts start at zero.
     */
    private static List<Alarm> lockModes() {
        return await(services().getAlarmService().getAlarms()).alarmList.getAlarms().stream()
                .filter(a -> a.getDevices().stream().anyMatch(d -> d.getId() == OLDER_WATCH)).collect(Collectors.toList());
    }
}
