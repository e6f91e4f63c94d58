/*
 * The host activity must implement Callbacks; it is cast in onCreate and receives onReset from the
 * exit button and onSecondStep from Next. Tapping the avatar opens the LegacyImageSelector once
 * camera and storage permissions are held, asking for them first otherwise. The selector reports a
 * chosen bitmap, which is kept in mPhoto and shown as a circle, or a deletion, which restores the
 * default avatar. Next runs the phone validator and, only if it passes, hides the keyboard and
 * sends the photo encoded by ImageUploaderUtil.toBase64 with the trimmed phone number.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.andreabaccega.formedittextvalidator.PhoneValidator;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.ralsato.databinding.FragmentCreateAccountStep2Binding;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.LegacyImageSelector;

import timber.log.Timber;

/**
 * Second step of the sign-up: the parent's photo (optional) and phone number.
 */
public class CreateAccountStep2Fragment extends BaseFragment {

    private FragmentCreateAccountStep2Binding binding;
    private Callbacks callbacks;
    private LegacyImageSelector mLegacyImageSelector;
    private Bitmap mPhoto;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting here makes a host without Callbacks fail with ClassCastException as soon as the
        // fragment is created.
        callbacks = (Callbacks) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCreateAccountStep2Binding.inflate(inflater, container, false);

        binding.activityTitle.setText(R.string.start_create_account_step2_title);
        binding.activityBackArrow.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.createExit.setOnClickListener(v -> callbacks.onReset());

        binding.phoneText.addValidator(new PhoneValidator(getString(R.string.start_phone_invalid)));
        binding.profileImageBtn.setOnClickListener(v -> onPickImage());
        binding.buttonNext.setOnClickListener(v -> onNext());

        // The selector is created with each new view, so its callbacks update the current binding.
        mLegacyImageSelector = LegacyImageSelector.create(this, new LegacyImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap bitmap) {
                // The full bitmap is kept for upload; only the displayed drawable is made
                // circular.
                mPhoto = bitmap;
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                drawable.setCircular(true);
                binding.profileImage.setImageDrawable(drawable);
            }

            @Override
            public void onError(String message) {
                Timber.e(message);
            }

            @Override
            public void onDeleted() {
                // Clearing mPhoto makes the next pick report that no photo is set.
                mPhoto = null;
                binding.profileImage.setImageResource(R.drawable.ic_default_user_avatar);
            }
        });
        return binding.getRoot();
    }

    private void onPickImage() {
        if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Tells the selector whether a photo is already set.
            mLegacyImageSelector.select(mPhoto != null);
        } else {
            // Both permissions are asked for together under REQ_PERMISSIONS_BASE, with a title and
            // message about the profile picture.
            requestForPermissions(REQ_PERMISSIONS_BASE,
                    R.string.permission_request_profile_picture_title,
                    getString(R.string.permission_request_profile_picture_message),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * BaseFragment hook; opens the selector the same way onPickImage does when the permissions are
     * already there.
     */
    @Override
    protected void onPermissionsGranted() {
        mLegacyImageSelector.select(mPhoto != null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the selector receives the activity results it started.
        mLegacyImageSelector.handleActivityResult(requestCode, resultCode, data);
    }

    private void onNext() {
        // When validation fails nothing is sent and the validator shows its error message.
        if (binding.phoneText.testValidity()) {
            hideKeyboard();
            // The phone text is trimmed, e.g. " 12345 " becomes "12345".
            callbacks.onSecondStep(ImageUploaderUtil.toBase64(mPhoto), binding.phoneText.getText().toString().trim());
        }
    }
}
