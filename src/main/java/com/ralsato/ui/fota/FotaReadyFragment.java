/*
 * Shows the fragment_fota_ready screen for one Device, greeting it by first name, with buttons
 * that report a ready or cancel choice to the hosting activity. newInstance stores the Device as a
 * Serializable argument. onCreate captures the host as Callbacks and reads the Device back out.
 * onCreateView then binds views, installs the toolbar and fills the message from the Device, so
 * the Device read in onCreate must come before it.
 */
package com.ralsato.ui.fota;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gabbwireless.mygabb.R;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.BaseFragment;

public class FotaReadyFragment extends BaseFragment {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    static public String ARG_DEVICE = "Device";
    @BindView(com.ralsato.R.id.fota_ready_text1) TextView txtFotaReadyText1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public interface Callbacks {
        void otaCancel();
        void otaReady();
    }

    private Callbacks theCallbacks;
    private Device theDevice;

    /**
     * Putting the device in the arguments keeps it available when the system recreates the
     * fragment, since arguments are restored with it.
     */
    public static Fragment newInstance(Device device) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, device);

        Fragment fragment = new FotaReadyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rejects a host without Callbacks up front, so onReady and onCancel can call theCallbacks
        // without null checks.
        if((getActivity() instanceof Callbacks) == false) {
            throw new IllegalArgumentException("Context should implement FotaReadyFragment.Callbacks");
        }
        theCallbacks = (Callbacks)getActivity();

        // Requires creation through newInstance: without arguments getArguments returns null and
        // this line throws NullPointerException; a missing key yields a null Device.
        theDevice = (Device)((getArguments()).get(ARG_DEVICE));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.ralsato.R.layout.fragment_fota_ready, container, false);
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        // The device's first name is passed as the format argument of fota_ready_message_1,
        // filling that string's placeholder; theDevice must be non-null here.
        String text = getResources().getString(com.ralsato.R.string.fota_ready_message_1, theDevice.getFirstName());
        txtFotaReadyText1.setText(text);
        return view;
    }

    /**
     * Each button maps to exactly one callback: this one to otaReady, the next to otaCancel.
     */
    @OnClick(com.ralsato.R.id.fota_ready_btn)
    public void onReady() {
        theCallbacks.otaReady();
    }

    @OnClick(com.ralsato.R.id.fota_cancel_btn)
    public void onCancel() {
        theCallbacks.otaCancel();
    }
}
