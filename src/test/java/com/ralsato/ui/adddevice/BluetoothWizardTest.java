/*
 * Robolectric tests that add a watch through the add-device wizard opened from the map, with
 * simulated watches placed on a local server and a plan set for the watch being added. Each test
 * opens the map, clicks its add-watch button and builds the wizard from the intent the map
 * started, then walks the steps by visible label with tap and type. Those helpers search the
 * newest dialog that is in place first, fall back to the wizard window, and wait through runUntil
 * until the control exists and is enabled. Results are checked on the intent the wizard starts at
 * the end, through the app's services, and on the simulated watch's recorded state.
 */
package com.ralsato.ui.adddevice;

import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.di.ServiceComponent;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.standin.StandInServer;
import com.ralsato.standin.StandInWatch;
import com.ralsato.ui.bluetooth.BlueToothDeviceInfos;
import com.ralsato.ui.createaccount.adddevice.AddDeviceActivity;
import com.ralsato.ui.map.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/** A Gabb Watch 3 added from the map with the Bluetooth wizard, on stand-in watches. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothWizardTest {
    private StandInServer server;
    /**
     * Kept so a test can recreate the wizard as on a configuration change; recreate yields a new
     * activity.
     */
    private ActivityController<AddDeviceActivity> wizardScreen;
    /**
     * The activity that find and findView search; it must be reassigned after recreate, or lookups
     * would keep searching the old instance.
     */
    private Activity wizard;

    @Before
    public void setUp() {
        server = AppHost.start();
        // Granted to the whole application up front, before any test opens the wizard.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void oneWatchWithANewGabbIdIsAddedToTheMap() {
        // One watch with the flag false; an active plan is set for its IMEI before the wizard
        // starts.
        StandInWatch watch = AppHost.placeWatches(server, 1, false).get(0);
        server.setActivePlan(watch.imei, "8015550191", "310410000000001");
        // With Bluetooth off, the Turn on step starts an activity; the test enables the adapter
        // itself and feeds RESULT_OK back as that activity's result.
        BluetoothAdapter.getDefaultAdapter().disable();
        MapActivity map = openWizard();

        tap("Gabb Watch");
        tap("Turn on");
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK, null);
        tap("Next");
        runUntil(() -> findView(R.id.first_name) != null);
        // Next must stay disabled until a first name is typed.
        assertFalse(find("Next").isEnabled());
        type(R.id.first_name, "Lily");
        tap("Next");
        tap("Create a Gabb ID");
        tap("Create the Gabb ID");
        type(R.id.child_username, "lilygabb");
        type(R.id.child_password, "Sunny2024");
        tap("Save");
        runUntil(() -> findView(R.id.ListView_Networks).isShown());
        ListView networks = (ListView) findView(R.id.ListView_Networks);
        // The watch's scan must list these two networks in this order; clicking row 0 selects the
        // first.
        assertEquals(List.of("GabbHome", "Neighbours"), List.of(networks.getItemAtPosition(0), networks.getItemAtPosition(1)));
        networks.performItemClick(networks.getAdapter().getView(0, null, networks), 0, 0);
        // The first password must fail with the wizard's error text; the second is accepted and
        // the chosen network is shown.
        type(R.id.wifi_password, "Tulip1234");
        tap("Connect");
        runUntil(() -> find("The watch could not connect to this network.") != null);
        type(R.id.wifi_password, "Sunflower42");
        tap("Try again");
        runUntil(() -> findView(R.id.TextView_Network).isShown());
        assertEquals("GabbHome", ((TextView) findView(R.id.TextView_Network)).getText().toString());
        tap("Next");
        tap("Home");
        tap("Next");
        runUntil(() -> find("All set!") != null);
        tap("Let's go");

        // The wizard's last intent carries the new device id under DeviceAdded; 0 is the fallback
        // if the extra is absent.
        Intent toMap = nextStarted(wizard);
        int deviceId = toMap.getIntExtra("DeviceAdded", 0);
        assertEquals(watch.imei, AppHost.await(services().getDeviceService().getDevice(deviceId)).getImei());
        assertEquals("GabbHome", AppHost.await(services().getWifiService().getScanResult(deviceId)).wifiResults.getKnown().get(0).getSsid());
        // The wizard's intent is delivered to the still open map as a new intent, and its devices
        // pager must then reach three items.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(map, toMap);
        ViewPager2 devices = map.findViewById(R.id.map_devices_list);
        runUntil(() -> devices.getAdapter().getItemCount() == 3);
        // The simulated watch must have received the child account entered in the wizard.
        assertEquals("lilygabb", watch.childUsername());
        assertEquals("Sunny2024", watch.childPassword());
        // Looks up the new device in the first safe zone's device list; get throws if it is
        // absent, and the zone must be enabled for it.
        SafeZoneV2.SafeZoneSettings zone = AppHost.await(services().getSafeZoneServiceV2().getSafeZoneList()).getData().get(0)
                .getDevices().stream().filter(d -> d.getDeviceId() == deviceId).findFirst().get();
        assertTrue(zone.isEnable());
    }

    @Test
    public void theGabbIdDialogClosesWhenThePhoneIsTurnedAndOpensAgain() {
        StandInWatch watch = AppHost.placeWatches(server, 1, false).get(0);
        server.setActivePlan(watch.imei, "8015550191", "310410000000001");
        BluetoothAdapter.getDefaultAdapter().disable();
        openWizard();
        tap("Gabb Watch");
        tap("Turn on");
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK, null);
        tap("Next");
        type(R.id.first_name, "Lily");
        tap("Next");
        tap("Create a Gabb ID");
        tap("Create the Gabb ID");
        runUntil(() -> findView(R.id.child_username) != null);

        // recreate rebuilds the wizard as a rotation would; the open account dialog must not come
        // back, and the same button must open it again.
        wizard = wizardScreen.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(findView(R.id.child_username));
        tap("Create the Gabb ID");
        runUntil(() -> findView(R.id.child_username) != null);
    }

    @Test
    public void oneOfTwoWatchesGetsAnExistingGabbIdOverBluetoothWifi() {
        // Two watches with the flag true; the plan is set for the second, which is the one that
        // must end up added.
        List<StandInWatch> watches = AppHost.placeWatches(server, 2, true);
        StandInWatch watch = watches.get(1);
        server.setActivePlan(watch.imei, "8015550192", "310410000000002");
        BluetoothAdapter.getDefaultAdapter().enable();
        openWizard();

        tap("Gabb Watch");
        runUntil(() -> findView(R.id.ListView_ScanResult) != null && findView(R.id.ListView_ScanResult).isShown());
        ListView found = (ListView) findView(R.id.ListView_ScanResult);
        assertEquals(2, found.getCount());
        // The test does not rely on scan order: it picks row 0 or row 1, whichever carries the
        // second watch's device name.
        int second = ((BlueToothDeviceInfos) found.getItemAtPosition(0)).getDeviceName().equals("GW3-0002") ? 0 : 1;
        found.performItemClick(found.getAdapter().getView(second, null, found), second, second);
        tap("Select");
        tap("Connect");
        tap("Next");
        // A wrong password first brings up an error; after Cancel, Connect must be disabled before
        // the right password is typed.
        type(R.id.password, "Daisy99");
        tap("Connect");
        runUntil(() -> find("Wrong password") != null);
        tap("Cancel");
        runUntil(() -> find("Connect") != null && find("Connect").isShown());
        assertFalse(find("Connect").isEnabled());
        type(R.id.password, "Sunflower42");
        tap("Connect");
        tap("Next");
        // Assign is tapped twice, and each tap waits again for an enabled Assign control.
        tap("Assign");
        tap("Assign");
        tap("Next");
        tap("Continue");
        tap("Let's go");

        int deviceId = nextStarted(wizard).getIntExtra("DeviceAdded", 0);
        // The watch's recorded network and the added device's IMEI confirm the result.
        assertEquals("GabbHome", watch.connectedSsid());
        assertEquals(watch.imei, AppHost.await(services().getDeviceService().getDevice(deviceId)).getImei());
    }

    @Test
    public void theManualRouteRefusesAWatchWithoutPlanAndAWrongGabbIdPassword() {
        // No plan is set for this IMEI yet, so the first check must show the plan prompt.
        String imei = "358336100990009";
        BluetoothAdapter.getDefaultAdapter().enable();
        openWizard();

        tap("Gabb Watch");
        tap("Connect manually");
        // The radio button chooses the manual route's watch type before the name and IMEI steps.
        findView(R.id.RadioButtonBlueWatch).performClick();
        tap("Next");
        type(R.id.first_name, "Emma");
        tap("Next");
        type(R.id.imei_watch_blue, imei);
        tap("Next");
        runUntil(() -> find("Time to select a plan") != null);
        // The plan is set only now, so Check again is what moves the wizard on to the activation
        // step.
        server.setActivePlan(imei, "8015550193", "310410000000009");
        tap("Check again");
        runUntil(() -> find("Finish the connection") != null);
        // The server's activation code is split: the first four characters go in the first field,
        // the rest in the second.
        type(R.id.telefonicaActivationCode1, server.activationCode(imei).substring(0, 4));
        type(R.id.telefonicaActivationCode2, server.activationCode(imei).substring(4));
        tap("Next");
        tap("I already have a Gabb ID");
        type(R.id.child_username, "emma.walker");
        type(R.id.child_password, "Wrong1234");
        tap("Sign in");
        // A wrong child password must show an error; the right one must lead to the signed-in
        // layout showing the username.
        runUntil(() -> find("Wrong username or password.") != null);
        type(R.id.child_password, "EmmaWatch1");
        tap("Sign in");

        runUntil(() -> findView(R.id.Layout_Signed).isShown());
        assertEquals("emma.walker", ((TextView) findView(R.id.TextView_UserName)).getText().toString());
    }

    // ---- the user's hands

    private MapActivity openWizard() {
        MapActivity map = AppHost.openMap();
        // The click only records an intent; the wizard is built from it with a controller so tests
        // can recreate it later, and the looper is idled so pending main-thread work runs.
        map.findViewById(R.id.button_AddWatch).performClick();
        wizardScreen = Robolectric.buildActivity(AddDeviceActivity.class, nextStarted(map)).setup().visible();
        wizard = wizardScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    /** The shown view with this text on top: in the latest dialog in place (not sliding), else in the screen's last step. */
    private View find(String text) {
        // Dialogs are checked newest first, and only those shown and not offset vertically; within
        // one, the topmost shown TextView whose text equals the label wins. If none matches, the
        // wizard window is searched the same way.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (inPlace(dialogs.get(i))) {
                View view = onTop(dialogs.get(i).getWindow().getDecorView(), v -> v instanceof TextView
                        && v.isShown() && text.contentEquals(((TextView) v).getText()));
                if (view != null) {
                    return view;
                }
            }
        }
        return onTop(wizard.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText()));
    }

    private static boolean inPlace(Dialog dialog) {
        // A dialog whose window has a Y translation is treated as sliding and is skipped.
        return dialog.isShowing() && dialog.getWindow().getDecorView().getTranslationY() == 0;
    }

    /**
     * Depth-first search that tests a view before its children and visits the children from last
     * to first, since later children draw over earlier ones; returns null when nothing matches.
     */
    private static View onTop(View root, Predicate<View> wanted) {
        if (wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = onTop(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the control once it has shown up and is enabled, while the watch and the backend answer; the next tap comes a second later. */
    private void tap(String text) {
        // find runs again for each check and for the click, so the click targets the view present
        // at that moment; the second of idle time afterwards lets posted work and answers run.
        runUntil(() -> find(text) != null && find(text).isEnabled());
        find(text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void type(int id, String text) {
        // Waits only until the view exists, not until it is shown; the cast fails if the id is not
        // an EditText.
        runUntil(() -> findView(id) != null);
        ((EditText) findView(id)).setText(text);
    }

    /**
     * Same dialog order as find, but matching by id; in the wizard fallback, views match whether
     * they are shown or not.
     */
    private View findView(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (inPlace(dialogs.get(i)) && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return onTop(wizard.getWindow().getDecorView(), v -> v.getId() == id);
    }

    private static ServiceComponent services() {
        return RalsaToApplication.getServiceComponent();
    }
}
