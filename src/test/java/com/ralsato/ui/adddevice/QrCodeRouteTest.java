/*
 * Runs the other-devices route of the add-device wizard from the map. A back camera is added and
 * permitted, and a plan is activated for the IMEI. The test fills the first name, checks that an
 * 11-digit typed IMEI is refused with a toast and no request, then feeds the camera analyzer a
 * frame showing the IMEI. The activation code is read from the server object and typed in two
 * halves, and the new device is fetched through the device service and compared. The final intent
 * is delivered to the existing map, whose pager must then list three devices. onScreen reads views
 * from the fragment currently filling the wizard's container.
 */
package com.ralsato.ui.adddevice;

import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.PhoneCamera.addBackCamera;
import static com.ralsato.PhoneCamera.analyzer;
import static com.ralsato.PhoneCamera.frameShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.createaccount.adddevice.AddDeviceActivity;
import com.ralsato.ui.map.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A watch added with its QR code (or IMEI) and the activation code the backend sends, then shown on the map. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeRouteTest {
    /**
     * Fifteen digits; the typed value below is its first eleven, which the wizard refuses.
     */
    private static final String IMEI = "864125030777771";
    /**
     * Set on the plan with setActivePlan and expected back as the new device's GSM number.
     */
    private static final String PLAN_MDN = "8015550177";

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
    public void aScannedQrCodeAndTheSentCodeRegisterTheWatchAndPutItOnTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        addBackCamera(app);
        // Camera and image permissions are granted before the wizard reaches the scan step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        server.setActivePlan(IMEI, PLAN_MDN, "310410000777771");
        MapActivity map = AppHost.openMap();

        map.findViewById(R.id.Button_Add_Watch).performClick();
        AddDeviceActivity add = (AddDeviceActivity) launch(nextStarted(map));
        // The other-devices entry is found by its visible string resource rather than by an id.
        AppHost.findText(add.getWindow().getDecorView(), add.getString(R.string.add_device_wizard_other_devices)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) onScreen(add, R.id.first_name)).setText("Noah");
        onScreen(add, R.id.NextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        onScreen(add, R.id.ContinueButton).performClick();
        // Waits until PhoneCamera reports an analyzer, meaning the scan step is running, before
        // typing or analysing.
        idleUntil(() -> analyzer() != null);

        // A typed IMEI is checked before anything is sent
        EditText imeiField = (EditText) onScreen(add, R.id.imei_input);
        imeiField.setText("86412503077");
        // Snapshot before the click; equal counts afterwards show that the short IMEI was rejected
        // without contacting the server.
        int requests = server.requestCount();
        onScreen(add, R.id.NextButton).performClick();
        assertEquals(add.getString(R.string.invalid_imei), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requestCount());

        // The camera sees the watch's QR code: the IMEI is filled in, the plan checked and the code sent
        analyzer().analyze(frameShowing(IMEI));
        // The first code field appearing is the signal that the scan went through the plan check,
        // and by then the IMEI field holds the scanned value.
        idleUntil(() -> onScreen(add, R.id.telefonicaActivationCode1) != null);
        assertEquals(IMEI, imeiField.getText().toString());

        String code = server.activationCode(IMEI);
        // Eight characters, split four and four across the two code fields.
        assertEquals(8, code.length());
        ((EditText) onScreen(add, R.id.telefonicaActivationCode1)).setText(code.substring(0, 4));
        ((EditText) onScreen(add, R.id.telefonicaActivationCode2)).setText(code.substring(4));
        onScreen(add, R.id.ContinueButton).performClick();
        idleUntil(() -> onScreen(add, R.id.button_StartUsing) != null);

        // The device is looked up by the id the wizard holds, so the comparison uses what the
        // service returns rather than the wizard's copy.
        Device watch = AppHost.await(RalsaToApplication.getServiceComponent().getDeviceService()
                .getDevice(add.getDevice().getId()));
        assertEquals(IMEI, watch.getImei());
        assertEquals(PLAN_MDN, watch.getGsmNumber());

        onScreen(add, R.id.button_StartUsing).performClick();
        // The intent from the final button goes to the running map instead of a new instance,
        // after the launch rules are checked.
        showOnExistingScreen(map, nextStarted(add));
        ViewPager2 devices = map.findViewById(R.id.map_devices_list);
        // Three entries means the new watch was added to the account's existing two.
        idleUntil(() -> devices.getAdapter().getItemCount() == 3);
    }

    /** The view of the wizard's current step with this id, or null. */
    private static View onScreen(AddDeviceActivity add, int id) {
        // The step view is null while a fragment has no view, so callers polling with idleUntil
        // see null and keep waiting.
        View step = add.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        return step == null ? null : step.findViewById(id);
    }

    /** Android hands an intent for a singleTop screen opened with CLEAR_TOP to the one already in the task. */
    private static void showOnExistingScreen(MapActivity map, Intent intent) throws Exception {
        // The manifest launch mode and the CLEAR_TOP flag are asserted first, so delivering the
        // intent straight to the existing map matches what Android does when both hold.
        ActivityInfo info = map.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertTrue(info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(map, intent);
    }
}
