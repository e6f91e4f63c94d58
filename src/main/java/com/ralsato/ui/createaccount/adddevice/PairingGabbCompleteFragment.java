/*
 * Builds the pairing-complete screen. The child's first name comes from the host activity, which
 * must implement HasDeviceInterface, and the tutorial button opens a web page in WebViewActivity.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralsato.R;
import com.ralsato.databinding.FragmentPairingGabbCompleteBinding;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.webview.WebViewActivity;

/** Last step of the Bluetooth pairing: the watch is ready; "Let's go" opens the map (layout onClick). */
public class PairingGabbCompleteFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentPairingGabbCompleteBinding binding = FragmentPairingGabbCompleteBinding.inflate(inflater, container, false);
        // The cast throws ClassCastException if the host does not implement HasDeviceInterface.
        final String childName = ((HasDeviceInterface) requireActivity()).getDevice().getFirstName();
        // The name fills the placeholder of the string resource.
        binding.TextViewInfos.setText(getString(R.string.pairing_complete_infos, childName));
        binding.ButtonGabbTutorial.setOnClickListener(v -> {
            final Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // WebViewActivity reads the page address from EXTRA_URL, and the address itself comes
            // from a string resource.
            intent.putExtra(WebViewActivity.EXTRA_URL, getString(R.string.url_gabb_tutorial));
            startActivity(intent);
        });
        return binding.getRoot();
    }
}
