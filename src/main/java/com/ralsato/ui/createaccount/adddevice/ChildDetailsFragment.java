/*
 * Keeps the child's birth date and photo in fields that the host and the subclass read through
 * getters. The photo comes from LegacyImageSelector once the camera permission is held. That
 * permission is requested through the activity, so the host must pass the result back to
 * onPermissionsResult. Subclasses pick their own request code so the host can tell the screens
 * apart. The birth date is picked in a DatePickerDialog and shown, formatted, in the birth_date
 * field.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.ralsato.R;
import com.ralsato.databinding.FragmentChildDetailsBinding;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.LegacyImageSelector;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.profile.ChildProfileEditFragment;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * The child's name, birth date, gender and photo (QR code route). The host reads the fields when Next
 * (layout onClick) is pressed.
 */
public class ChildDetailsFragment extends BaseFragment {

    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Protected so that subclasses can reach the other views of the same layout.
     */
    protected FragmentChildDetailsBinding binding;
    private LegacyImageSelector mImageSelector;
    private Date mBirthDate;
    private Bitmap mPhoto;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChildDetailsBinding.inflate(inflater, container, false);
        // A new selector is made for each view and registered on this fragment, so its results
        // arrive through onActivityResult below.
        mImageSelector = LegacyImageSelector.create(this, new LegacyImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap bitmap) {
                // Kept for getPhoto; the view shows a circular copy.
                mPhoto = bitmap;
                final RoundedBitmapDrawable image = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                image.setCircular(true);
                binding.profileImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                binding.profileImage.setImageDrawable(image);
            }

            @Override
            public void onError(String message) {
                Timber.e(message);
            }

            @Override
            public void onDeleted() {
                mPhoto = null;
                binding.profileImage.setImageDrawable(null);
            }
        });
        binding.profileImageBtn.setOnClickListener(v -> {
            if (hasPermissions(PHOTO_PERMISSIONS)) {
                // Passes whether a photo is already set.
                mImageSelector.select(mPhoto != null);
            } else {
                // Asked through the activity, so the answer goes to the activity rather than to
                // this fragment; selection then resumes in onPermissionsResult.
                ActivityCompat.requestPermissions(requireActivity(), PHOTO_PERMISSIONS, getPhotoPermissionRequestCode());
            }
        });
        getBirthDateField().setOnClickListener(v -> showCalendar());
        return binding.getRoot();
    }

    /** The request code under which the host hands the photo permission result back (see AddDeviceActivity). */
    protected int getPhotoPermissionRequestCode() {
        return 7200;
    }

    private FormEditText getBirthDateField() {
        return binding.getRoot().findViewById(R.id.birth_date);
    }

    private void showCalendar() {
        hideKeyboard();
        // Opens at the date already picked, or otherwise at three years before today.
        final Calendar calendar = Calendar.getInstance();
        if (mBirthDate != null) {
            calendar.setTime(mBirthDate);
        } else {
            calendar.add(Calendar.YEAR, -3);
        }
        new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            // The picker's month is 0-based like Calendar's, and the time of day stays as it was
            // in the calendar.
            calendar.set(year, month, dayOfMonth);
            mBirthDate = calendar.getTime();
            getBirthDateField().setText(ChildProfileEditFragment.getLocalTimeString(mBirthDate));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Null until a date has been picked.
     */
    public Date getBirthDate() {
        return mBirthDate;
    }

    protected Bitmap getPhoto() {
        return mPhoto;
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and the request code is not; a denial or an empty
        // result leaves the photo unchanged.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mImageSelector.select(mPhoto != null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the selector can pick up the image from the screen it started.
        mImageSelector.handleActivityResult(requestCode, resultCode, data);
    }
}
