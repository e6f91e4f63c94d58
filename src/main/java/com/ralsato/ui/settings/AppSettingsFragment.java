/*
 * Builds the settings screen from the app preferences and the session user. The language spinner
 * and the location switch start from the stored values. The header is refreshed in onResume, so
 * changes made in the profile editor appear when the user returns. save stores the switch state,
 * and the language only if it changed, then closes the host activity. Delete account calls back
 * into AppSettingsActivity, so this fragment only works when that activity hosts it.
 */
package com.ralsato.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.FragmentAppSettingsBinding;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.service.ImageService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.AppLocaleManager;

import java.util.Arrays;
import java.util.List;

/**
 * The parent's account (opens the profile editor), the app language, showing the phone's location on the
 * map, change password and delete account.
 */
public class AppSettingsFragment extends BaseFragment {

    private final AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();

    private FragmentAppSettingsBinding binding;
    private List<String> languageCodes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAppSettingsBinding.inflate(inflater, container, false);

        // One listener is shared by the header and the photo, so a tap on either opens the profile
        // editor.
        View.OnClickListener editProfile = v -> startActivity(new Intent(getActivity(), EditProfileActivity.class));
        binding.appSettingsUserHeader.setOnClickListener(editProfile);
        binding.ImageViewUserPhoto.setOnClickListener(editProfile);

        // The codes array and the names array are matched by position, so they must have the same
        // length and order. Spinner position i selects code i.
        languageCodes = Arrays.asList(getResources().getStringArray(R.array.start_language_codes));
        binding.appSettingsLanguageSpinner.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.start_language_names)));
        // indexOf returns -1 for a stored language that is not in the list, and max turns that
        // into the first entry.
        binding.appSettingsLanguageSpinner.setSelection(Math.max(0, languageCodes.indexOf(preferencesManager.getSelectedLanguage())));

        binding.appSettingsLocationSwitch.setChecked(preferencesManager.isShowMyLocationEnabled());
        binding.appSettingsLocationHelp.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setTitle(R.string.start_settings_location)
                .setMessage(R.string.start_settings_location_help)
                .setPositiveButton(R.string.dialog_ok, null)
                .show());

        binding.appSettingsSaveBtn.setOnClickListener(v -> save());
        binding.appSettingsChangePwBtn.setOnClickListener(v -> startActivity(new Intent(getActivity(), ChangePasswordActivity.class)));
        // Casts the host activity, so this throws ClassCastException under any activity other than
        // AppSettingsActivity.
        binding.appSettingsDeleteAccountBtn.setOnClickListener(v -> ((AppSettingsActivity) requireActivity()).showDeleteAccount());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on each resume, so edits made in EditProfileActivity show up when
        // the user comes back. AppSettingsActivity sets this user before it adds the fragment.
        User user = RalsaToApplication.getApplication().getSessionManager().getUser();
        binding.appSettingsUserName.setText(getString(R.string.start_full_name, user.getFirstName(), user.getLastName()).trim());
        binding.appSettingsUserEmail.setText(user.getEmail());
        binding.appSettingsUserPhone.setText(user.getPhone());
        // A new picture request is subscribed on every resume and added to compositeDisposable.
        compositeDisposable.add(imageService.getUserOrDefaultPicture(user.getId())
                .subscribe(binding.appSettingsUserPhoto::setImageBitmap));
    }

    private void save() {
        preferencesManager.setShowMyLocationEnabled(binding.appSettingsLocationSwitch.isChecked());
        // The selected spinner position indexes the codes list, with the same pairing as when the
        // spinner was filled.
        String languageCode = languageCodes.get(binding.appSettingsLanguageSpinner.getSelectedItemPosition());
        // setLanguage runs only when the choice differs from the stored one, so saving without a
        // change does not apply the locale again.
        if (!languageCode.equals(preferencesManager.getSelectedLanguage())) {
            AppLocaleManager.setLanguage(requireContext(), languageCode);
        }
        Toast.makeText(getActivity(), R.string.start_settings_saved, Toast.LENGTH_SHORT).show();
        // Finishes the host activity, which closes the whole settings screen and not just this
        // fragment.
        requireActivity().finish();
    }
}
