/*
 * Checks on every resume whether the session user's e-mail is verified and, once it is, signs in
 * and opens the map. emailParams() builds the white-label id and e-mail body shared by the check
 * and the resend request, and showProgress shows the progress layout and disables resend while a
 * request runs. signIn() chains login, session start, profile fetch and device list in that order,
 * so the session and stored user are set before the map starts. Each request is held in
 * mCompositeDisposable from the base activity.
 */
package com.ralsato.ui.createaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.ActivityConfirmEmailBinding;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.service.AccountService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.UserService;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.map.MapActivity;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Last step of the sign-up (and of a sign-in with an unverified e-mail): asks the user to open the link sent
 * to their e-mail address. Each time the screen comes back to the front it checks the address; once it is
 * verified the user is signed in with the e-mail and password kept in the session's user, and the map opens.
 */
public class ConfirmEmailActivity extends BaseRegistrationActivity {

    /**
     * Boolean intent extra; true shows the progress dots, while absent or false hides them.
     */
    public static final String EXTRA_KEEP_PROGRESS_DOTS = "keep_progress_dots";

    private final SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();
    private final AccountService accountService = RalsaToApplication.getServiceComponent().getAccountService();
    private final UserService userService = RalsaToApplication.getServiceComponent().getUserService();
    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    private ActivityConfirmEmailBinding binding;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The session user must be present with an e-mail and a password, because the message,
        // both e-mail requests and the sign-in all read them.
        user = sessionManager.getUser();

        binding.activityTitle.setText(R.string.start_confirm_email_title);
        binding.confimEmail.setText(getString(R.string.start_confirm_email_message, user.getEmail()));
        binding.progress.setVisibility(getIntent().getBooleanExtra(EXTRA_KEEP_PROGRESS_DOTS, false) ? View.VISIBLE : View.GONE);

        binding.activityBackArrow.setOnClickListener(v -> finish());
        binding.createExit.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP removes activities above an existing sign-in screen in the task, so back
            // does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        binding.resendEmail.setOnClickListener(v -> resendEmail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume rechecks the address after the user comes back from the e-mail
        // link.
        checkEmailVerified();
    }

    private Map<String, String> emailParams() {
        Map<String, String> params = new HashMap<>();
        // The white-label id is an integer resource sent as a string.
        params.put("whiteLabelId", String.valueOf(getResources().getInteger(R.integer.white_label_id)));
        params.put("email", user.getEmail());
        return params;
    }

    private void showProgress(boolean show) {
        binding.layoutProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.resendEmail.setEnabled(!show);
    }

    private void checkEmailVerified() {
        showProgress(true);
        mCompositeDisposable.add(accountService.isEmailVerifiedV2(emailParams())
                .subscribe(response -> {
                    // Status 401 is taken as not yet verified and leaves the user here; any other
                    // status counts as verified and starts the sign-in with the progress still
                    // shown.
                    if (response.getStatus() == 401) {
                        showProgress(false);
                    } else {
                        signIn();
                    }
                }, throwable -> {
                    // On failure only the progress is hidden, and the next resume checks again.
                    Timber.e(throwable);
                    showProgress(false);
                }));
    }

    private void resendEmail() {
        showProgress(true);
        mCompositeDisposable.add(accountService.resendVerificationEmail(emailParams())
                .subscribe(response -> {
                    showProgress(false);
                    // An unsuccessful response shows the server's message instead of the sent
                    // confirmation.
                    Toast.makeText(this, response.isSuccessful() ? getString(R.string.start_confirm_email_sent)
                            : response.getMessage(), Toast.LENGTH_LONG).show();
                }, throwable -> {
                    showProgress(false);
                    Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }

    private void signIn() {
        // Signs in with the credentials kept in the session user.
        mCompositeDisposable.add(accountService.login(getResources().getInteger(R.integer.white_label_id),
                        user.getEmail(), user.getPassword(), "1.29.523")
                .flatMap(response -> {
                    // The session is started with the login data before the profile is requested,
                    // and the profile is stored before the device list loads.
                    sessionManager.start(response.getData());
                    return userService.getUserV2();
                })
                .flatMapSingle(profile -> {
                    sessionManager.setUser(profile);
                    // flatMapSingle is used because the device request yields a Single, and the
                    // map opens only after it succeeds.
                    return deviceService.getDeviceListWithSettingsObservable(this, true);
                })
                .subscribe(devices -> {
                    Intent intent = new Intent(this, MapActivity.class);
                    // CLEAR_TASK starts the map in a fresh task, so back cannot return to the
                    // registration screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }, throwable -> {
                    // Any failure in the chain ends here; hiding the progress re-enables resend,
                    // and the next resume tries the check again.
                    Timber.e(throwable);
                    showProgress(false);
                    Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }
}
