/*
 * Edits the signed-in user's first name, last name, e-mail and phone, pre-filled from the User
 * passed through newInstance's arguments. onCreate reads that User and casts the hosting activity
 * to EditProfileCallback, so the host must implement it. onCreateView fills the form, loads the
 * profile picture and wires the change-password, save and logout actions. save validates the input
 * and sends a UserAccount through UserService. Only on success does it copy the values into the
 * same User, store it in SessionManager and call onEditComplete.
 */
package com.ralsato.ui.settings;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.FragmentEditProfileBinding;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.model.user.UserAccount;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.UserService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.map.LogoutConfirmationDialogFragment;

/**
 * The parent's profile: name, e-mail and phone, saved to the backend; also change password and log out.
 */
public class EditProfileFragment extends BaseFragment {

    private static final String ARG_USER = "user";

    private final UserService userService = RalsaToApplication.getServiceComponent().getUserService();
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private final SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();

    private FragmentEditProfileBinding binding;
    private EditProfileCallback callback;
    private User user;

    /**
     * Passing the User through arguments rather than a constructor lets the fragment manager
     * recreate the fragment with the same data.
     */
    public static EditProfileFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER, user);
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement EditProfileCallback;
        // the cast is done once here and reused by later clicks.
        callback = (EditProfileCallback) requireActivity();
        user = (User) requireArguments().getSerializable(ARG_USER);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false);

        binding.TextViewTitle.setText(R.string.start_edit_profile_title);
        binding.firstName.setText(user.getFirstName());
        binding.lastName.setText(user.getLastName());
        binding.emailAddress.setText(user.getEmail());
        getPhoneField().setText(user.getPhone());

        // The bitmap for the user's id is set on the picker when it arrives; the subscription is
        // added to compositeDisposable with the other requests.
        compositeDisposable.add(imageService.getUserOrDefaultPicture(user.getId())
                .subscribe(binding.profilePicker::setImageBitmap));

        // The current User object is handed to the host, which decides how the password change is
        // presented.
        binding.changePassword.setOnClickListener(v -> callback.changePassword(user));
        binding.getRoot().findViewById(R.id.edit_profile_save).setOnClickListener(v -> save());
        binding.getRoot().findViewById(R.id.edit_profile_logout).setOnClickListener(v ->
                LogoutConfirmationDialogFragment.confirm().show(getParentFragmentManager(), "LOGOUT_CONF_DLG"));
        return binding.getRoot();
    }

    /**
     * The phone input sits inside the phoneText layout, so it is looked up by the mobile_phone id
     * within it each time it is needed.
     */
    private FormEditText getPhoneField() {
        return binding.phoneText.findViewById(R.id.mobile_phone);
    }

    private void save() {
        // If either name field fails testValidity, the method returns before the e-mail check and
        // no request is sent.
        if (!binding.firstName.testValidity() || !binding.lastName.testValidity()) {
            return;
        }
        String email = binding.emailAddress.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailAddress.setError(getString(R.string.error_invalid_email));
            return;
        }
        hideKeyboard();
        setProgress(true);

        String firstName = binding.firstName.getText().toString().trim();
        String lastName = binding.lastName.getText().toString();
        String phone = getPhoneField().getText().toString().trim();
        // The values are captured in locals before the request, so the success branch stores
        // exactly the strings that were sent, even if the fields are edited meanwhile.
        compositeDisposable.add(userService.updateUserProfile(new UserAccount(firstName, lastName, email, phone))
                .subscribe(update -> {
                    setProgress(false);
                    if (update.response.isSuccessful()) {
                        // The User is changed only after a successful response and then pushed to
                        // SessionManager, keeping the session copy in step with the server; on
                        // failure both keep the old values.
                        user.setFirstName(firstName);
                        user.setLastName(lastName);
                        user.setEmail(email);
                        user.setPhone(phone);
                        sessionManager.setUser(user);
                        callback.onEditComplete();
                    } else {
                        Toast.makeText(getActivity(), update.response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
