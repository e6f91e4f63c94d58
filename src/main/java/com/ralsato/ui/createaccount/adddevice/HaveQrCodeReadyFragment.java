package com.ralsato.ui.createaccount.adddevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralsato.databinding.FragmentHaveQrCodeReadyBinding;
import com.ralsato.ui.BaseFragment;

/** Asks the user to have the device's QR code at hand; Continue (layout onClick) starts scanning. */
public class HaveQrCodeReadyFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentHaveQrCodeReadyBinding binding = FragmentHaveQrCodeReadyBinding.inflate(inflater, container, false);
        binding.havingIssues.setOnClickListener(v -> HelpDialogs.showHavingIssuesDialog(requireActivity()));
        return binding.getRoot();
    }
}
