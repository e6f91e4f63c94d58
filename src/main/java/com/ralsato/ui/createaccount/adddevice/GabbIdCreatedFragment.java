/*
 * Shows the credentials just created for the child. The host must call setDatas before the view is
 * created. The values it keeps are written in onSaveInstanceState and read back in onCreateView
 * when the fragment is re-created, because the fields of a re-created instance start empty.
 * Continue hands control back to the host, which must be an AddDeviceActivity.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralsato.ImageUploaderUtil;
import com.ralsato.databinding.FragmentChildGabbidCreatedBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.BaseFragment;

/** Shows the Gabb ID just created for the child (user name and password), then goes on to the end of pairing. */
public class GabbIdCreatedFragment extends BaseFragment {

    private Device mDevice;
    private String mUserName;
    private String mPassword;
    private String mFirstName;
    private String mPhoto;

    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_PHOTO = "photo";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";

    /**
     * The first name and photo are copied out of the device here, so building the view reads only
     * these fields.
     */
    public void setDatas(Device device, String childGabbId, String userName, String password) {
        mDevice = device;
        mFirstName = device.getFirstName();
        mPhoto = device.getPhoto();
        mUserName = userName;
        mPassword = password;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On re-creation the saved values fill the fields, under the same keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            mFirstName = savedInstanceState.getString(KEY_FIRST_NAME);
            mPhoto = savedInstanceState.getString(KEY_PHOTO);
            mUserName = savedInstanceState.getString(KEY_USER_NAME);
            mPassword = savedInstanceState.getString(KEY_PASSWORD);
        }
        final FragmentChildGabbidCreatedBinding binding = FragmentChildGabbidCreatedBinding.inflate(inflater, container, false);
        binding.TextViewChildName.setText(mFirstName);
        binding.TextViewGabbChildId.setText(mUserName);
        binding.TextViewPassword.setText(mPassword);
        // The photo is a string decoded by ImageUploaderUtil.toBitmap. A null or empty photo
        // leaves the layout's own image in place.
        if (mPhoto != null && !mPhoto.isEmpty()) {
            binding.ImageViewChildImage.setImageBitmap(ImageUploaderUtil.toBitmap(mPhoto));
        }
        // The cast throws ClassCastException if the host is not an AddDeviceActivity.
        binding.ButtonContinue.setOnClickListener(v -> ((AddDeviceActivity) requireActivity()).handleContinueInYourChildGabbId());
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FIRST_NAME, mFirstName);
        outState.putString(KEY_PHOTO, mPhoto);
        outState.putString(KEY_USER_NAME, mUserName);
        outState.putString(KEY_PASSWORD, mPassword);
    }
}
