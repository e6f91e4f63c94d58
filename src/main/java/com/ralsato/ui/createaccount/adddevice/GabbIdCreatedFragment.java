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

    public void setDatas(Device device, String childGabbId, String userName, String password) {
        mDevice = device;
        mUserName = userName;
        mPassword = password;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentChildGabbidCreatedBinding binding = FragmentChildGabbidCreatedBinding.inflate(inflater, container, false);
        binding.TextViewChildName.setText(mDevice.getFirstName());
        binding.TextViewGabbChildId.setText(mUserName);
        binding.TextViewPassword.setText(mPassword);
        if (mDevice.getPhoto() != null && !mDevice.getPhoto().isEmpty()) {
            binding.ImageViewChildImage.setImageBitmap(ImageUploaderUtil.toBitmap(mDevice.getPhoto()));
        }
        binding.ButtonContinue.setOnClickListener(v -> ((AddDeviceActivity) requireActivity()).handleContinueInYourChildGabbId());
        return binding.getRoot();
    }
}
