/*
 * Drives the app through Robolectric from its entry screens, clicking views and idling the main
 * looper so that posted work runs before each assertion. A signed-out start must land on the
 * sign-in dialog, and a correct sign-in must open the map with two devices and a valid session. A
 * wrong password must start no session, and an empty email must send no request. Ten taps on the
 * app name must open the endpoint chooser, whose QA choice is read back from storage. A help entry
 * on a device profile must open its URL in the in-app web view.
 */
package com.ralsato.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.AppHost.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.deviceprofile.DeviceProfileActivity;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.webview.WebViewActivity;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** The app from its launcher: sign-in, the map, the hidden endpoint menu and a help page. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {
    /**
     * Created in setUp for every test and passed to AppHost.stop in tearDown; tests read its
     * request counter to prove that nothing was sent.
     */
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
    public void startingSignedOutShowsTheSignInScreen() {
        // Launching MainActivity while signed out makes it start another activity, so that intent
        // is taken with nextStarted and launched to reach the screen the user would actually see.
        Activity login = launch(nextStarted(launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))));

        assertEquals(LoginActivity.class, login.getClass());
        // The sign-in controls live in a dialog rather than in the activity's own layout, so the
        // lookup goes through the latest shown dialog.
        assertTrue(loginDialog().findViewById(R.id.email_sign_in_button).isShown());
    }

    @Test
    public void signingInOpensTheMapWithBothDevices() {
        MapActivity map = AppHost.openMap();
        ViewPager2 devices = map.findViewById(R.id.map_devices_list);

        // Both of the signed-in account's devices must reach the map pager's adapter, and the
        // session manager must hold a valid session afterwards.
        assertEquals(2, devices.getAdapter().getItemCount());
        assertTrue(RalsaToApplication.getApplication().getSessionManager().isValid());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStartsNoSession() {
        Activity login = signIn(StandInServer.SEED_ACCOUNT_EMAIL, "Wrong123!");
        // Several dialogs may be showing, so the one holding the login error view is chosen by
        // that view rather than by being the latest; get() fails the test if none has it.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.findViewById(R.id.TextView_LoginError) != null).findFirst().get();
        // The error appears asynchronously, so the test polls for it instead of idling once.
        idleUntil(() -> dialog.findViewById(R.id.TextView_LoginError).getVisibility() == View.VISIBLE);

        assertFalse(RalsaToApplication.getApplication().getSessionManager().isValid());
        // A null next-started intent means the login screen opened nothing after the rejected
        // attempt.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void anEmptyEmailShowsTheFieldErrorAndSendsNoRequest() {
        launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Snapshot taken before the click, so equal counts afterwards show that validation stopped
        // the request locally.
        int requests = server.requestCount();
        Dialog dialog = loginDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(StandInServer.SEED_ACCOUNT_PASSWORD);
        dialog.findViewById(R.id.email_sign_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A non-null error on the email field is the visible sign that the empty value was
        // refused.
        assertNotNull(((EditText) dialog.findViewById(R.id.email)).getError());
        assertEquals(requests, server.requestCount());
        assertFalse(RalsaToApplication.getApplication().getSessionManager().isValid());
    }

    @Test
    public void tenQuickTapsOpenTheEndpointMenuAndChoosingQaStoresIt() {
        Activity welcome = launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // The app name is located by its visible string, because that text view is the hidden
        // trigger for the endpoint menu.
        View appName = AppHost.findText(welcome.getWindow().getDecorView(), welcome.getString(R.string.app_name));
        // The clicks run back to back with no looper idling in between, so they count as quick
        // taps; the latest dialog afterwards must be the endpoint chooser.
        for (int i = 0; i < 10; i++) {
            appName.performClick();
        }
        AlertDialog endpoints = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(endpoints.isShowing());

        ((RadioButton) endpoints.findViewById(R.id.QARadioButton)).setChecked(true);
        // The current security manager is kept so that the finally block can restore it even when
        // the click throws, leaving later tests unaffected.
        SecurityManager previous = System.getSecurityManager();
        // With NoExit installed, the exit becomes a SecurityException that unwinds out of the
        // click or the idle call and ends this block early.
        System.setSecurityManager(new NoExit());
        try {
            endpoints.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException restart) {
            // the app restarts itself with System.exit(0) once the choice is stored
        } finally {
            System.setSecurityManager(previous);
        }

        // A new manager built with PRODUCTION reads the endpoint back, so getting QA here has to
        // come from what the dialog's positive button saved.
        assertEquals(AppPreferencesManager.ServerEnv.QA,
                new AppPreferencesManager(welcome, "en", AppPreferencesManager.ServerEnv.PRODUCTION).getCurrentEndpointServer());
    }

    @Test
    public void aHelpLinkOpensTheWebPageInTheApp() {
        // The map is opened first so that the device service has a list to search;
        // findFirst().get() fails the test if no device passes isGabbWatch3.
        AppHost.openMap();
        Device watch = RalsaToApplication.getServiceComponent().getDeviceService().getDeviceList().stream()
                .filter(Device::isGabbWatch3).findFirst().get();
        Activity profile = launch(new Intent(RuntimeEnvironment.getApplication(), DeviceProfileActivity.class).putExtra("Device", watch));

        // The music layout only exists once the profile has loaded, so the test waits for it
        // before clicking.
        idleUntil(() -> profile.findViewById(R.id.Layout_GabbMusic) != null);
        profile.findViewById(R.id.Layout_GabbMusic).performClick();
        // The intent is kept before launching so that its "app.webview.url" extra can be compared
        // with the string resource as well as with the URL the web view loaded.
        Intent page = nextStarted(profile);
        Activity web = launch(page);

        assertEquals(WebViewActivity.class, web.getClass());
        String url = profile.getString(R.string.url_gabb_music_subscription);
        assertEquals(url, page.getStringExtra("app.webview.url"));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webviewPage)).getLastLoadedUrl());
    }

    /**
     * Returns the latest shown dialog and fails at once if it lacks the sign-in button, which is
     * how the sign-in dialog is recognised.
     */
    private static Dialog loginDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.email_sign_in_button));
        return dialog;
    }

    /** Turns the app's System.exit into an exception, so that its restart does not end the test run. */
    private static final class NoExit extends SecurityManager {
        /**
         * Left empty so that every other permission check passes and only exits are turned away.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The message carries the status, for example "exit 0" for the restart.
            throw new SecurityException("exit " + status);
        }
    }
}
