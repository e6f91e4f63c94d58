/*
 * Robolectric tests for the welcome, onboarding, password reset, sign-up, profile, password
 * change, logout and account deletion screens, run against a local server that AppHost starts
 * before each test and stops after it. Each test launches activities and taps controls by their
 * visible label through the AppHost helpers. It then checks which activity the tapped screen
 * started by reading the intent the shadow recorded. Where work runs in the background, idleUntil
 * polls a condition rather than asserting at once. Results are confirmed through the app's
 * services, its preference and session managers, or a raw HTTP request to the server.
 */
package com.ralsato.ui;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.createaccount.ConfirmEmailActivity;
import com.ralsato.ui.createaccount.createaccount.CreateAccountActivity;
import com.ralsato.ui.forgotpassword.ForgotPasswordActivity;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.onboarding.OnboardingPagerActivity;
import com.ralsato.ui.settings.ChangePasswordActivity;
import com.ralsato.ui.settings.EditProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

/** Welcome, demo, forgotten password, sign-up and the parent's account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Read by the tests for its request counter and its port.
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
    public void theWelcomeScreenOpensTheDemoAndTheSignIn() {
        // Both taps act on the same welcome activity, and each assertion reads the activity
        // started by the tap just before it.
        Activity welcome = launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        tap(welcome.getWindow().getDecorView(), welcome.getString(R.string.start_welcome_demo));
        assertEquals(OnboardingPagerActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        tap(welcome.getWindow().getDecorView(), welcome.getString(R.string.start_login_sign_in));
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void theDemoReachesItsLastPage() {
        Activity demo = launch(new Intent(RuntimeEnvironment.getApplication(), OnboardingPagerActivity.class));
        ViewPager pager = demo.findViewById(R.id.pager);
        // The first tap on the get-started label moves the pager from page 0 to page 1, as the
        // assertion checks.
        tap(pager, demo.getString(R.string.start_onboarding_get_started));
        assertEquals(1, pager.getCurrentItem());
        // Advances one page at a time until the index is count minus one; with four pages, for
        // example, the loop runs from item 1 to 2 and from 2 to 3, then stops. A second of idle
        // time after each step lets the page change settle before the condition is read again.
        while (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        // The completion label is expected once the last page is shown.
        assertNotNull(findText(pager, demo.getString(R.string.start_onboarding_complete)));
    }

    @Test
    public void aForgottenPasswordIsAskedForAKnownEmailOnly() {
        Activity forgot = launch(nextStartedFromSignIn(R.string.start_login_forgot_password));
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        EditText email = forgot.findViewById(R.id.reset_email_address);
        // A value with no at-sign is rejected on the device: the field gets an error, and the
        // unchanged request count shows that nothing reached the server.
        email.setText("parent-at-mygabb");
        int requests = server.requestCount();
        tap(forgot.getWindow().getDecorView(), forgot.getString(R.string.start_reset_password_submit));
        assertNotNull(email.getError());
        assertEquals(requests, server.requestCount());

        // The seed account's address is accepted; the screen finishes and the latest toast must be
        // the reset-sent string.
        email.setText(StandInServer.SEED_ACCOUNT_EMAIL);
        tap(forgot.getWindow().getDecorView(), forgot.getString(R.string.start_reset_password_submit));
        idleUntil(forgot::isFinishing);
        assertEquals(forgot.getString(R.string.start_reset_password_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountIsCreatedInTwoStepsThenItsEmailIsToBeConfirmed() {
        // The dialog's create-account control opens an intermediate screen; that screen is
        // launched too, so the intent it starts can be checked as the create-account form.
        Activity welcome = launch(nextStartedFromSignIn(R.string.start_login_create_account));
        Activity create = launch(nextStarted(welcome));
        assertEquals(CreateAccountActivity.class, create.getClass());
        // A clickable span has no label to tap, so the first span in the policy text is clicked
        // directly; it must start a view of the terms URL.
        TextView terms = create.findViewById(R.id.TextView_Policy);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        assertEquals(create.getString(R.string.terms_of_services_url), nextStarted(create).getDataString());
        // The two passwords differ in their last character, so the first Next must leave the
        // mismatch error on the password field.
        View form = create.getWindow().getDecorView();
        ((EditText) create.findViewById(R.id.first_name)).setText("Olivia");
        ((EditText) create.findViewById(R.id.email_address)).setText("olivia@mygabb.local");
        ((EditText) create.findViewById(R.id.password)).setText("Olivia123!");
        ((EditText) create.findViewById(R.id.confirm_password)).setText("Olivia124!");
        tap(form, create.getString(R.string.start_create_account_next));
        assertEquals(create.getString(R.string.passwords_do_not_match), ((EditText) create.findViewById(R.id.password)).getError());

        ((EditText) create.findViewById(R.id.confirm_password)).setText("Olivia123!");
        // With matching passwords, Next reaches the second step, where the phone number is typed
        // before Create.
        tap(form, create.getString(R.string.start_create_account_next));
        ((EditText) create.findViewById(R.id.phone_text)).setText("8015550177");
        tap(form, create.getString(R.string.start_create_account_create));

        // Sign-up runs in the background, so the test waits until some activity has started before
        // checking that it is the email confirmation screen.
        idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(ConfirmEmailActivity.class.getName(), nextStarted(create).getComponent().getClassName());
        // Asks the account service directly about the new address; the white-label id comes from
        // an integer resource and is sent as a string, and the test expects status 401 for this
        // not yet confirmed email.
        assertEquals(Integer.valueOf(401), await(RalsaToApplication.getServiceComponent().getAccountService()
                .isEmailVerifiedV2(Map.of("whiteLabelId",
                        String.valueOf(create.getResources().getInteger(R.integer.white_label_id)), "email", "olivia@mygabb.local"))).getStatus());
    }

    @Test
    public void theProfileAndTheLocationSettingAreStored() {
        Activity settings = openSettings();
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.start_settings_account));
        Activity profile = launch(nextStarted(settings));
        assertEquals(EditProfileActivity.class, profile.getClass());
        idleUntil(() -> profile.findViewById(R.id.first_name) != null);
        ((EditText) profile.findViewById(R.id.first_name)).setText("Sara");
        tap(profile.getWindow().getDecorView(), profile.getString(R.string.save_label));
        // Saving finishes the profile screen; the new first name is then read back through the
        // user service, not from the views.
        idleUntil(profile::isFinishing);
        assertEquals("Sara", await(RalsaToApplication.getServiceComponent().getUserService().getUserV2()).getFirstName());

        // The location switch must start enabled, so one click turns it off; after Save the
        // preference must read false.
        assertTrue(RalsaToApplication.getApplication().getAppPrefsManager().isShowMyLocationEnabled());
        settings.findViewById(R.id.app_settings_location_switch).performClick();
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.save_label));
        assertFalse(RalsaToApplication.getApplication().getAppPrefsManager().isShowMyLocationEnabled());
    }

    @Test
    public void aChangedPasswordSignsIn() {
        Activity settings = openSettings();
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.start_change_password_title));
        Activity change = launch(nextStarted(settings));
        assertEquals(ChangePasswordActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.old_password)).setText(StandInServer.SEED_ACCOUNT_PASSWORD);
        ((EditText) change.findViewById(R.id.password)).setText("Walker2024!");
        ((EditText) change.findViewById(R.id.confirm_password)).setText("Walker2024!");
        // The old password is the seed account's; the new password and its confirmation match.
        tap(change.getWindow().getDecorView(), change.getString(R.string.save_label));
        idleUntil(change::isFinishing);

        // The new password must sign in, and the wait covers the background sign-in before the map
        // intent is read.
        Activity login = AppHost.signIn(StandInServer.SEED_ACCOUNT_EMAIL, "Walker2024!");
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MapActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void loggingOutFromTheDrawerEndsTheSession() {
        MapActivity map = AppHost.openMap();
        // The access token is captured while the session is still valid, so the server can be
        // probed with it after logout.
        String token = RalsaToApplication.getApplication().getSessionManager().current().getAccessToken();
        AppHost.openDrawer(map);
        tap(map.findViewById(R.id.navigation_view), map.getString(R.string.nav_logout));
        // Logout asks for confirmation, and the yes button is tapped in the latest shown dialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), map.getString(R.string.yes));

        assertEquals(LoginActivity.class.getName(), nextStarted(map).getComponent().getClassName());
        assertFalse(RalsaToApplication.getApplication().getSessionManager().isValid());
        // Polls until the server answers 401 to the old token, so the server-side end of the
        // session may come after the local one.
        idleUntil(() -> status("api/users/me", token) == 401);
    }

    @Test
    public void aDeletedAccountIsGone() {
        Activity settings = openSettings();
        settings.findViewById(R.id.app_settings_delete_account_btn).performClick();
        // Idling lets the confirmation appear before its label is tapped; the delete button then
        // performs the deletion.
        shadowOf(Looper.getMainLooper()).idle();
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.start_delete_account_confirm));
        settings.findViewById(R.id.delete_account_button).performClick();

        // After the switch to sign-in, the seed credentials must fail with the invalid-credentials
        // toast and start no activity.
        idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        Activity login = AppHost.signIn(StandInServer.SEED_ACCOUNT_EMAIL, StandInServer.SEED_ACCOUNT_PASSWORD);
        idleUntil(() -> login.getString(R.string.error_invalid_email_or_password).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** The screen the sign-in screen opens when its control of this label is tapped. */
    private static Intent nextStartedFromSignIn(int label) {
        // A fresh sign-in screen is launched, and after a second of idle time the control with the
        // given label is tapped in the latest dialog. The returned intent is not launched, so
        // callers decide whether to start it.
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(label));
        return nextStarted(login);
    }

    /** Signs in, then opens the app settings from the map's drawer. */
    private static Activity openSettings() {
        MapActivity map = AppHost.openMap();
        AppHost.openDrawer(map);
        tap(map.findViewById(R.id.navigation_view), map.getString(R.string.nav_settings));
        Activity settings = launch(nextStarted(map));
        // Returns only once the save button exists, so callers can use the settings controls right
        // away.
        idleUntil(() -> settings.findViewById(R.id.app_settings_save_btn) != null);
        return settings;
    }

    /** The HTTP status the backend answers to a GET of this path with this access token. */
    private int status(String path, String token) {
        try {
            // The path is appended after a slash to localhost and the server's port, and the token
            // goes in a Bearer Authorization header.
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/" + path).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + token);
            try {
                // getResponseCode sends the GET and returns the status even for error codes such
                // as 401, which the logout test polls for; disconnect runs whether or not reading
                // succeeds.
                return connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            // The checked exception is wrapped unchecked so that status can be called inside the
            // idleUntil lambda.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
