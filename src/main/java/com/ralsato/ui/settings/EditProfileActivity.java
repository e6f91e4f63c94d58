/*
 * Loads the current user once through the user service and hands a fragment built from that user
 * to setFragment. If the load fails, it shows a toast and closes the screen. The subscription is
 * kept in a field so onDestroy can dispose it. Logout runs only after the confirmation dialog's
 * callback. It clears local device and session state, asks the account service to end the session,
 * and restarts at the welcome screen.
 */
package com.ralsato.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.service.AccountService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.UserService;
import com.ralsato.ui.AsyncFragmentActivity;
import com.ralsato.ui.WelcomeActivity;
import com.ralsato.ui.map.LogoutConfirmationDialogFragment;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.util.FlavourUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collection;

import timber.log.Timber;

public class EditProfileActivity extends AsyncFragmentActivity
        implements EditProfileCallback, LogoutConfirmationDialogFragment.Callbacks {

    private UserService userService;
    private SessionManager sessionManager;
    private AccountService accountService;
    private DeviceService deviceService;
    private AppPreferencesManager preferencesManager;
    /**
     * Null until onSubscribe runs. Disposing it in onDestroy stops a fetch still in flight from
     * delivering into a destroyed activity.
     */
    private Disposable profileDisposable;

    /**
     * Services are looked up when the activity is constructed, so the application's components
     * must already be set up at that point.
     */
    public EditProfileActivity() {
        userService = RalsaToApplication.getServiceComponent().getUserService();
        sessionManager = RalsaToApplication.getApplication().getSessionManager();
        accountService = RalsaToApplication.getServiceComponent().getAccountService();
        deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
        preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userService.getUserV2().subscribe(new Observer<User>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                profileDisposable = d;
            }

            @Override
            public void onNext(User user) {
                // Runs for each user emitted, building a fresh fragment from that user.
                EditProfileActivity.this.setFragment(EditProfileFragment.newInstance(user));
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(EditProfileActivity.this, R.string.toast_error_when_getting_profile, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onComplete() {
                disposable.dispose();
            }

        });
    }

    @Override
    protected void onDestroy() {
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Left empty because the fragment is supplied from onNext once the user arrives.
     */
    @Override
    protected void loadFragment() {
    }

    @Override
    public void changePassword(User user) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // For these three flavours, back opens the map with CLEAR_TOP, so an existing map instance
        // in the stack comes forward and the activities above it are removed. Other flavours just
        // leave this screen.
        if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()){
            Intent intent = new Intent(this, MapActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEditComplete() {
        finish();
    }

    @Override
    public void logoutConfirmed() {
        logout();
    }

    @Override
    public void logoutCancelled() {
    }

    private void logout() {
        deviceService.clearListDevices();

        // The token is read before the session is destroyed so the logout request can still send
        // it.
        String accessToken = sessionManager.current().getAccessToken();
        sessionManager.destroy();
        // Set to zero so no earlier check time carries over to the next session.
        preferencesManager.setLastTimeAppNotificationsChecking(0L);
        // Navigation does not wait for this request. A failure is only logged, so the local logout
        // completes either way.
        mCompositeDisposable.add(accountService.logout("Bearer " + accessToken).subscribe(
                response -> {
                },
                throwable -> Timber.e("Unable to destroy session.")
        ));

        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TOP opens the welcome screen, and finish then removes this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void updateNavMenuItems(NavigationView navigationView, boolean isParent, Collection<Device> devices) {
        // Visibility depends only on whether devices is non-empty, so an empty collection passes
        // false.
        updateNavMenuItemsVisibility(navigationView, !devices.isEmpty(), devices);
    }
}
