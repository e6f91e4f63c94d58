/*
 * Sends a password-reset request for the e-mail address typed on this screen. Submit first runs
 * the field's validity test and stops there if it fails. Otherwise it hides the keyboard, disables
 * the submit button and subscribes to the account service's reset call with the white-label id and
 * the address. Both the success and the error branch turn the button back on, and only a
 * successful response closes the screen.
 */
package com.ralsato.ui.forgotpassword;

import android.os.Bundle;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.FragmentForgotPasswordBinding;
import com.ralsato.framework.service.AccountService;
import com.ralsato.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the backend to e-mail a password-reset link to the address entered.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Fetched from the application-wide service component when the activity instance is
     * constructed, before onCreate runs.
     */
    private final AccountService accountService = RalsaToApplication.getServiceComponent().getAccountService();

    private FragmentForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.resetEmailAddress.addValidator(new EmailValidator(getString(R.string.error_invalid_email)));
        binding.backButton.setOnClickListener(v -> finish());
        binding.submitResetPassword.setOnClickListener(v -> submit());
    }

    private void submit() {
        // testValidity puts its own error text on the field, so returning here leaves that message
        // visible and sends nothing.
        if (!binding.resetEmailAddress.testValidity()) {
            return;
        }
        hideKeyboard();
        // Disabled while the request is in flight so repeated taps cannot send duplicate resets;
        // each subscribe branch enables it again.
        binding.submitResetPassword.setEnabled(false);

        Map<String, String> params = new HashMap<>();
        // The integer resource is sent as its decimal string, e.g. 7 is sent as "7".
        params.put("whiteLabelId", String.valueOf(getResources().getInteger(R.integer.white_label_id)));
        // Trimmed so spaces around the typed address are not sent.
        params.put("email", binding.resetEmailAddress.getText().toString().trim());

        // Kept in the inherited composite disposable so the subscription can be disposed together
        // with the screen.
        mCompositeDisposable.add(accountService.resetPassword(params)
                .subscribe(response -> {
                    binding.submitResetPassword.setEnabled(true);
                    if (response.isSuccessful()) {
                        Toast.makeText(this, R.string.start_reset_password_sent, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        // A non-successful response shows the server's own message and keeps the
                        // screen open for another try.
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }, throwable -> {
                    binding.submitResetPassword.setEnabled(true);
                    Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }
}
