/*
 * Adds a Next action to the parent's child form. It validates the first name, turns the gender
 * radio buttons into a number, and hands the names, birth date, photo and gender to the host at
 * step EnterChildProfile.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

/** The child's profile for a new Gabb ID (Bluetooth route): Next creates the child's Gabb ID and activates the watch. */
public class ChildProfileInformation extends ChildDetailsFragment {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here because the parent's onCreateView has already inflated the layout.
        binding.NextButton.setOnClickListener(v -> onNext());
    }

    @Override
    protected int getPhotoPermissionRequestCode() {
        return 7201;
    }

    private void onNext() {
        final View root = binding.getRoot();
        final FormEditText firstName = root.findViewById(R.id.first_name);
        final FormEditText lastName = root.findViewById(R.id.last_name);
        // Only the first name is validated; the last name may be empty.
        if (!firstName.testValidity()) {
            return;
        }
        final int gender;
        if (((CompoundButton) root.findViewById(R.id.radio_female)).isChecked()) {
            // Female maps to 1, male to 0, and no choice to 2.
            gender = 1;
        } else if (((CompoundButton) root.findViewById(R.id.radio_male)).isChecked()) {
            gender = 0;
        } else {
            gender = 2;
        }
        hideKeyboard();
        ((AddDeviceActivity) requireActivity()).onChildProfileInformation(AddDeviceActivity.StepRegister.EnterChildProfile,
                firstName.getText().toString(), lastName.getText().toString(), getBirthDate(), getPhoto(), gender);
    }
}
