/*
 * Takes the current password and a new one entered twice, checks them with the form validators,
 * and sends them to the user service. The screen closes only when the response reports success.
 * Otherwise it stays open with a toast, so the user can try again.
 */
package com.ralsato.ui.settings;

import android.os.Bundle;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.AndValidator;
import com.andreabaccega.formedittextvalidator.SameValueValidator;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.FragmentChangePasswordBinding;
import com.ralsato.framework.model.user.UserPassword;
import com.ralsato.framework.service.UserService;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.PasswordValidator;

/**
 * Changes the parent's password: the current one, the new one twice.
 */
public class ChangePasswordActivity extends BaseActivity {

    private final UserService userService = RalsaToApplication.getServiceComponent().getUserService();

    private FragmentChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.TextViewTitle.setText(R.string.start_change_password_title);
        // Both checks sit on the new-password field: it must equal the confirmation field and also
        // pass PasswordValidator, and AndValidator requires both to pass.
        binding.password.addValidator(new AndValidator(
                new SameValueValidator(binding.confirmPassword, getString(R.string.passwords_do_not_match)),
                new PasswordValidator(this)));
        findViewById(R.id.change_password_save).setOnClickListener(v -> save());
    }

    private void save() {
        // The || short-circuits. When the old password fails its check, the new one is not tested,
        // so the new one's error appears only after the first is fixed.
        if (!binding.oldPassword.testValidity() || !binding.password.testValidity()) {
            return;
        }
        hideKeyboard();
        // The texts are sent as typed, without trimming, so spaces count as part of a password.
        UserPassword body = new UserPassword(binding.oldPassword.getText().toString(), binding.password.getText().toString());
        mCompositeDisposable.add(userService.changePassword(body)
                .subscribe(response -> {
                    // A response that arrives but reports failure keeps the screen open and shows
                    // the message from the response.
                    if (response.isSuccessful()) {
                        Toast.makeText(this, R.string.start_change_password_done, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }, throwable -> Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()));
    }
}
