/*
 * The view shows the device's first name in the title, taking the device from the host activity
 * rather than from the arguments. The contact button adds the child when both contact permissions
 * are held and otherwise asks the activity for them; addChildAsContact is public and does the
 * adding with the photo the host activity holds. The host must implement HasDeviceInterface and be
 * an AddDeviceActivity.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ralsato.R;
import com.ralsato.databinding.ActivitySetupCompleteBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.BitmapUtil;
import com.ralsato.util.ContactUtil;

/** The device is registered: the child can be added to the phone's contacts; "Start using" (layout onClick) opens the map. */
public class SetupCompleteFragment extends BaseFragment {

    /**
     * Request code for the contacts request made through the activity.
     */
    private static final int REQ_CONTACTS = 1005;
    private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    private ActivitySetupCompleteBinding binding;

    public static SetupCompleteFragment newInstance(Device device) {
        final Bundle args = new Bundle();
        args.putSerializable("Device", device);
        final SetupCompleteFragment fragment = new SetupCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivitySetupCompleteBinding.inflate(inflater, container, false);
        final Device device = ((HasDeviceInterface) requireActivity()).getDevice();
        binding.TextviewTitle.setText(getString(R.string.setup_complete_title, device.getFirstName()));
        binding.addToContactButton.setOnClickListener(v -> {
            // Both READ_CONTACTS and WRITE_CONTACTS must be held before the contact is written.
            if (hasPermissions(CONTACTS_PERMISSIONS)) {
                addChildAsContact();
            } else {
                // Requested through ActivityCompat with the activity, so the result reaches the
                // activity's onRequestPermissionsResult, not this fragment's.
                ActivityCompat.requestPermissions(requireActivity(), CONTACTS_PERMISSIONS, REQ_CONTACTS);
            }
        });
        return binding.getRoot();
    }

    /** Adds the child's device to the phone's contacts, with the photo chosen for the child. */
    public void addChildAsContact() {
        final Device device = ((HasDeviceInterface) requireActivity()).getDevice();
        // Without a chosen photo, null is passed in place of the photo bytes.
        final Bitmap photo = ((AddDeviceActivity) requireActivity()).mBmpPhoto;
        final boolean added = ContactUtil.addContact(requireActivity(), device.getFirstName(), device.getLastName(),
                device.getGsmNumber(), photo != null ? BitmapUtil.bitmapToByteArray(photo) : null);
        if (added) {
            // The layout is hidden only on success, leaving the button in place to try again after
            // a failure.
            binding.AddToContactsLayout.setVisibility(View.GONE);
        }
        Toast.makeText(getActivity(), added ? R.string.setup_complete_contact_added : R.string.setup_complete_contact_added_failed,
                Toast.LENGTH_SHORT).show();
    }
}
