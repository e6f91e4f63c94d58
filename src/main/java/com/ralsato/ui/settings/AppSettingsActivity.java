/*
 * Shows a loading mask and fetches the parent's user. It stores the user in the session manager
 * and only then puts AppSettingsFragment in the container, because that fragment reads the user. A
 * failed fetch shows a toast and closes the screen. AppSettingsFragment calls showDeleteAccount to
 * swap in the account-deletion screen.
 */
package com.ralsato.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.ActivityAppSettingsBinding;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.service.UserService;
import com.ralsato.ui.BaseActivity;

/**
 * The app settings: loads the parent's account, then shows AppSettingsFragment.
 */
public class AppSettingsActivity extends BaseActivity {

    private final UserService userService = RalsaToApplication.getServiceComponent().getUserService();
    private final SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();

    private ActivityAppSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The user is fetched only on first creation. After recreation the fragment manager
        // restores the settings fragment, and no new fetch is made.
        if (savedInstanceState == null) {
            binding.loadingMask.setVisibility(View.VISIBLE);
            mCompositeDisposable.add(userService.getUserV2()
                    .subscribe(user -> {
                        // This must happen before the fragment is added, because
                        // AppSettingsFragment.onResume reads the user from the session manager.
                        sessionManager.setUser(user);
                        binding.loadingMask.setVisibility(View.GONE);
                        // Uses commitAllowingStateLoss because the response can arrive after the
                        // activity has saved its state, and a plain commit would throw there.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, new AppSettingsFragment())
                                .commitAllowingStateLoss();
                    }, throwable -> {
                        // On any error the screen closes, because the settings cannot be shown
                        // without the user.
                        Toast.makeText(this, R.string.toast_error_when_getting_profile, Toast.LENGTH_LONG).show();
                        finish();
                    }));
        }
    }

    /** Replaces the settings with the account-deletion confirmation; back returns to the settings. */
    void showDeleteAccount() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new DeleteAccountFragment())
                .addToBackStack(null)
                .commit();
    }
}
