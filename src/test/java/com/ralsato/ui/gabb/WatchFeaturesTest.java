/*
 * Robolectric tests for a watch's Wi-Fi screen, the watch-face list, the firmware update screens
 * and the watch settings screen, run against a local server that AppHost starts and stops around
 * each test. Screens are reached from the map through the device hub, or by launching
 * WatchSettingsActivity with the extras a firmware push carries. Actions go through AppHost tap
 * and findText, while runUntil and idleUntil poll as background calls and watch replies arrive.
 * Effects are read back through the app's service component, for example the watch's known
 * networks, the faces on the watch or its firmware version, rather than only from the views.
 */
package com.ralsato.ui.gabb;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.AppHost.tap;
import static com.ralsato.AppHost.runUntil;
import static com.ralsato.PhoneCamera.addBackCamera;
import static com.ralsato.PhoneCamera.analyzer;
import static com.ralsato.PhoneCamera.frameShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.di.ServiceComponent;
import com.ralsato.framework.model.WifiResults;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.mobyface.MobyFaceListActivity;
import com.ralsato.ui.settings.WatchSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The watch's Wi-Fi, watch faces, firmware update and watch settings screen. */
@RunWith(RobolectricTestRunner.class)
public class WatchFeaturesTest {
    /**
     * Device ids that the tests pass to the hub, the services, the push intent and the server; one
     * is a newer watch and one an older watch.
     */
    private static final int WATCH_3 = 101;
    private static final int OLDER_WATCH = 102;

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void thePasswordDialogConnectsTheWatchAndTheDetailsForgetTheNetwork() {
        Activity wifi = openWifi();
        // Connecting through the password dialog must show the connected list and add the network
        // to the watch's known networks.
        chooseNetwork(wifi, "Library Guest", "guest");
        ListView connected = wifi.findViewById(R.id.ListView_Wifi_Connected);
        runUntil(() -> connected.getAdapter() != null && connected.isShown());
        assertTrue(knownNetworks().contains("Library Guest"));

        // Clicking the first connected row opens its details dialog; the forget action must remove
        // the network, and the poll allows the removal to arrive later.
        connected.performItemClick(connected.getAdapter().getView(0, null, connected), 0, 0);
        tap(ShadowDialog.getLatestDialog(), wifi.getString(R.string.gabbwifi_forget));
        idleUntil(() -> !knownNetworks().contains("Library Guest"));
    }

    @Test
    public void aWrongWifiPasswordIsRefusedAndTheRightOneConnects() {
        Activity wifi = openWifi();
        // The first password must fail and the state label show the failure text, with that
        // network still the only known one; the second password connects and the network becomes
        // the first connected row.
        chooseNetwork(wifi, "Walker Home", "tulip");
        TextView state = wifi.findViewById(R.id.Textview_Label_Network_State);
        runUntil(() -> wifi.getString(R.string.gabbwifi_connection_failed).contentEquals(state.getText()) && state.isShown());
        assertEquals(List.of("Walker Home"), knownNetworks());

        chooseNetwork(wifi, "Walker Home", "sunflower42");
        ListView connected = wifi.findViewById(R.id.ListView_Wifi_Connected);
        runUntil(connected::isShown);
        assertEquals("Walker Home", ((WifiResults.ScanResult) connected.getAdapter().getItem(0)).getSsid());
    }

    @Test
    public void aCollectionCodeUnlocksItsFacesAndTheChosenOnesAreSaved() throws Exception {
        // A back camera and the camera permission are set up before the faces screen opens.
        addBackCamera(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity faces = openWatchFaces();
        // With no collection unlocked, the empty layout is shown.
        assertTrue(faces.findViewById(R.id.moby_face_list_empty_layout).isShown());

        tap(faces, faces.getString(R.string.moby_face_unlock));
        idleUntil(() -> analyzer() != null);
        // Once the unlock action has made the camera analyzer available, a frame showing the
        // collection code is fed to it, and the list must then hold six items.
        analyzer().analyze(frameShowing("MOBYFOX-SPACE"));
        RecyclerView list = faces.findViewById(R.id.moby_face_list);
        runUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 6);
        // The face at adapter position 2 is tapped; Save must finish the screen, and the watch
        // must then report two faces on the device.
        tapFace(list, 2);
        tap(faces, faces.getString(R.string.save_label));

        idleUntil(faces::isFinishing);
        assertEquals(2, facesOnTheWatch());
    }

    @Test
    public void anOlderWatchWithAnOldFirmwareIsAskedForAnUpdateInsteadOfItsFaces() {
        // The older watch's faces entry must show the firmware-update layout instead of the empty
        // layout.
        Activity hub = AppHost.openDeviceProfile(AppHost.openMap(), OLDER_WATCH);
        tap(hub, hub.getString(R.string.moby_face_title));
        Activity faces = launch(nextStarted(hub));

        assertTrue(faces.findViewById(R.id.moby_face_list_fw_update_layout).isShown());
        assertFalse(faces.findViewById(R.id.moby_face_list_empty_layout).isShown());
    }

    @Test
    public void moreThanTenFacesAreRefused() {
        MapActivity map = AppHost.openMap();
        // Two collections are unlocked through the service, so the list reaches 15 items; every
        // item of view type 2 is tapped, which selects all of them.
        await(services().getDeviceSettingService().unlockDownloadable("MOBYFOX-SPACE"));
        await(services().getDeviceSettingService().unlockDownloadable("MOBYFOX-OCEAN"));
        Activity faces = openWatchFaces(map);
        RecyclerView list = faces.findViewById(R.id.moby_face_list);
        runUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 15);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            if (list.getAdapter().getItemViewType(position) == 2) {
                tapFace(list, position);
            }
        }
        tap(faces, faces.getString(R.string.save_label));

        // Saving must be refused with the maximum-faces dialog; after OK the dialog closes, the
        // screen stays open and no face is on the watch.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(findText(refused.getWindow().getDecorView(), faces.getString(R.string.moby_face_max_title)));
        tap(refused, faces.getString(R.string.dialog_ok));
        assertFalse(refused.isShowing());
        assertFalse(faces.isFinishing());
        assertEquals(0, facesOnTheWatch());
    }

    @Test
    public void theFirmwarePushOffersTheUpdateAndStartsIt() {
        AppHost.openMap();
        // The firmware check runs through the service before the push intent is launched, and the
        // ready text must contain the expected name.
        await(services().getDeviceService().checkDeviceFw(WATCH_3));
        Activity settings = launch(firmwarePush(WATCH_3));
        idleUntil(() -> settings.findViewById(R.id.fota_ready_text1) != null);
        TextView ready = settings.findViewById(R.id.fota_ready_text1);
        assertTrue(ready.getText().toString().contains("Emma"));
        tap(settings, settings.getString(R.string.fota_ready_update));

        // Polls the device until its firmware version reads the updated value, then waits for the
        // settings layout's unpair view.
        idleUntil(() -> "GW3_2.1.0".equals(await(services().getDeviceService().getDevice(WATCH_3)).getFirmwareVersion()));
        idleUntil(() -> settings.findViewById(R.id.TextView_Unpair) != null);
    }

    @Test
    public void theFirmwareUpdateStartsAfterThePhoneIsTurned() {
        AppHost.openMap();
        await(services().getDeviceService().checkDeviceFw(WATCH_3));
        // Built with a controller so recreate can rebuild the screen; the update must still start
        // from the rebuilt instance.
        ActivityController<WatchSettingsActivity> screen = Robolectric.buildActivity(WatchSettingsActivity.class,
                firmwarePush(WATCH_3)).setup().visible();
        idleUntil(() -> screen.get().findViewById(R.id.fota_ready_text1) != null);
        Activity turned = screen.recreate().get();
        idleUntil(() -> turned.findViewById(R.id.fota_ready_text1) != null);
        tap(turned, turned.getString(R.string.fota_ready_update));

        idleUntil(() -> "GW3_2.1.0".equals(await(services().getDeviceService().getDevice(WATCH_3)).getFirmwareVersion()));
    }

    @Test
    public void aLowBatteryOrAFailedUpdateShowsItsScreenThenTheSettings() {
        // A battery level of 20 is reported for the newer watch before the map loads, so its
        // update must stop at the low-battery message; OK returns to the settings.
        server.reportBattery(WATCH_3, 20);
        AppHost.openMap();
        await(services().getDeviceService().checkDeviceFw(WATCH_3));
        Activity lowBattery = launch(firmwarePush(WATCH_3));
        idleUntil(() -> lowBattery.findViewById(R.id.fota_ready_text1) != null);
        tap(lowBattery, lowBattery.getString(R.string.fota_ready_update));
        assertNotNull(findText(lowBattery.getWindow().getDecorView(), lowBattery.getString(R.string.fota_low_battery_message)));
        tap(lowBattery, lowBattery.getString(R.string.dialog_ok));
        idleUntil(() -> lowBattery.findViewById(R.id.TextView_Unpair) != null);

        // The older watch's update must fail with the failure message; the final check confirms
        // the newer watch's firmware stayed at its old version.
        Activity failed = launch(firmwarePush(OLDER_WATCH));
        idleUntil(() -> failed.findViewById(R.id.fota_ready_text1) != null);
        tap(failed, failed.getString(R.string.fota_ready_update));
        idleUntil(() -> findText(failed.getWindow().getDecorView(), failed.getString(R.string.fota_failed_message)) != null);
        tap(failed, failed.getString(R.string.dialog_ok));
        idleUntil(() -> failed.findViewById(R.id.TextView_Unpair) != null);
        assertEquals("GW3_2.0.7", await(services().getDeviceService().getDevice(WATCH_3)).getFirmwareVersion());
    }

    @Test
    public void theWatchSettingsScreenFromTheStatusCardChangesTheWatch() {
        AppHost.openMap();
        // Launched as from the status card, with the listed device in the extra; tapping silent
        // mode must turn it on in the settings read back from the service.
        Activity settings = launch(new Intent(RuntimeEnvironment.getApplication(), WatchSettingsActivity.class)
                .putExtra(WatchSettingsActivity.EXTRA_DEVICE, AppHost.listedDevice(OLDER_WATCH)));
        idleUntil(() -> settings.findViewById(R.id.TextView_Unpair) != null);
        tap(settings, settings.getString(R.string.device_action_silent_mode));

        idleUntil(() -> await(services().getDeviceSettingService().getDeviceSettings(OLDER_WATCH).toObservable()).isSilentModeEnabled());
    }

    /** Opens the watch's Wi-Fi screen from its hub, turns Wi-Fi on and waits for the networks the watch found. */
    private Activity openWifi() {
        Activity hub = AppHost.openDeviceProfile(AppHost.openMap(), WATCH_3);
        hub.findViewById(R.id.ButtonManageWifi).performClick();
        Activity wifi = launch(nextStarted(hub));
        wifi.findViewById(R.id.Switch_Enable_Wifi).performClick();
        ListView available = wifi.findViewById(R.id.ListView_Wifi_Available);
        // Returns only once exactly two available networks are listed.
        runUntil(() -> available.getAdapter() != null && available.getAdapter().getCount() == 2);
        return wifi;
    }

    /** Taps the network in the list, types the password into the dialog that opens and taps Connect. */
    private static void chooseNetwork(Activity wifi, String ssid, String password) {
        ListView available = wifi.findViewById(R.id.ListView_Wifi_Available);
        // Every row with the ssid is clicked; if none matches, no dialog opens for it, and the
        // latest dialog used next may be an unrelated one.
        for (int i = 0; i < available.getAdapter().getCount(); i++) {
            if (ssid.equals(((WifiResults.ScanResult) available.getAdapter().getItem(i)).getSsid())) {
                available.performItemClick(available.getAdapter().getView(i, null, available), i, i);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        tap(dialog, wifi.getString(R.string.wifi_connect));
    }

    private static List<String> knownNetworks() {
        // Reads the watch's known networks through the Wi-Fi service and maps them to their ssids,
        // keeping server order.
        return await(services().getWifiService().getScanResult(WATCH_3)).wifiResults.getKnown().stream()
                .map(WifiResults.ScanResult::getSsid).collect(Collectors.toList());
    }

    private Activity openWatchFaces() {
        return openWatchFaces(AppHost.openMap());
    }

    /** Opens the watch faces of the Gabb Watch 3 from its hub. */
    private static Activity openWatchFaces(MapActivity map) {
        Activity hub = AppHost.openDeviceProfile(map, WATCH_3);
        tap(hub, hub.getString(R.string.moby_face_title));
        Intent intent = nextStarted(hub);
        // The started intent must target the face list before it is launched, so a wrong target
        // fails here.
        assertEquals(MobyFaceListActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    private static void tapFace(RecyclerView list, int position) {
        // Scrolling makes the row bound; the wait lasts until its view holder exists, then the
        // row's item view is clicked.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static long facesOnTheWatch() {
        // Counts the faces marked on-device in the first collection returned only.
        return await(services().getDeviceSettingService().getDeviceCollections(WATCH_3)).getData().get(0)
                .getDownlodables().stream().filter(d -> d.getOnDevice()).count();
    }

    /** The screen the "firmware available" push opens when tapped (FcmListener). */
    private static Intent firmwarePush(int deviceId) {
        return new Intent(RuntimeEnvironment.getApplication(), WatchSettingsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(WatchSettingsActivity.EXTRA_FW_AVAILABLE_FOR_ID, deviceId);
    }

    private static ServiceComponent services() {
        return RalsaToApplication.getServiceComponent();
    }
}
