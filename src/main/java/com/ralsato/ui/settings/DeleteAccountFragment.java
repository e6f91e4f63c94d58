/*
 * Shows a confirmation screen whose delete button stays disabled until the checkbox is ticked;
 * pressing it asks UserService to unregister the profile. On success it clears the cached device
 * list, destroys the session, resets the notification-check time to 0 and starts LoginActivity in
 * a fresh task. On failure it shows the server message in a toast. The request's subscription is
 * held in the base class's compositeDisposable.
 */
package com.ralsato.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.FragmentConfirmDeleteAccountBinding;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.UserService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.LoginActivity;

/**
 * Deletes the parent's account once the user ticked that they understand; then back to the sign-in screen.
 */
public class DeleteAccountFragment extends BaseFragment {

    private final UserService userService = RalsaToApplication.getServiceComponent().getUserService();
    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private final SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();

    private FragmentConfirmDeleteAccountBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentConfirmDeleteAccountBinding.inflate(inflater, container, false);
        // Starts disabled, so a tap is only possible after the checkbox listener has fired with
        // checked=true; unticking disables it again.
        binding.deleteAccountButton.setEnabled(false);
        binding.deleteAccountCheckbox.setOnCheckedChangeListener((button, checked) -> binding.deleteAccountButton.setEnabled(checked));
        // Cancel pops this fragment off the parent manager's back stack without sending any
        // request.
        binding.cancelButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        binding.deleteAccountButton.setOnClickListener(v -> deleteAccount());
        return binding.getRoot();
    }

    private void deleteAccount() {
        setProgress(true);
        compositeDisposable.add(userService.unregisterUserProfile()
                .subscribe(response -> {
                    // Progress is cleared before branching, so both outcomes leave it off.
                    setProgress(false);
                    if (response.isSuccessful()) {
                        // Local state tied to the account is wiped only after the server confirmed
                        // the deletion; on failure nothing local is touched and the session stays
                        // active.
                        deviceService.clearListDevices();
                        sessionManager.destroy();
                        RalsaToApplication.getApplication().getAppPrefsManager().setLastTimeAppNotificationsChecking(0L);

                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the current task, so Back from
                        // the login screen cannot return to screens of the deleted account.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
