/*
 * Runs the pairing flow as a host of step fragments. On a fresh start it shows the discovery step.
 * The steps then call back through the Callback interface: to get the Bluetooth identifiers of the
 * device, to store the activation code and to report that they are done. The code is kept in a
 * field between saveActivationCode and onNext, so a step must save it before it calls
 * onNext(false); if it does not, the error step is shown. Success ends the activity with
 * RESULT_OK.
 */
package com.ralsato.ui.pairing;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.databinding.ActivityPairingBinding;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.bluetooth.BlueToothConstants;
import com.ralsato.ui.pairing.model.DeviceBleInfo;
import com.ralsato.ui.pairing.steps.PairingDiscoverDevice;
import com.ralsato.ui.pairing.steps.PairingErrorFragment;
import com.ralsato.ui.pairing.tools.BasePairingFragment;

/**
 * Hosts the pairing steps: the device is discovered over Bluetooth LE and its activation code read; the code is
 * returned to the caller ({@link #EXTRA_ACTIVATION_CODE}), a failed step shows the error step.
 */
public class PairingActivity extends BaseActivity implements BasePairingFragment.Callback {

    public static final String EXTRA_ACTIVATION_CODE = "com.ralsato.pairing.extra.activationCode";

    private ActivityPairingBinding binding;
    private String mActivationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPairingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.pairing_title);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // current step by itself, and showing discovery again would replace that step.
        if (savedInstanceState == null) {
            showStep(new PairingDiscoverDevice());
        }
    }

    /**
     * Uses replace with no back-stack entry, so at most one step is in the content container and
     * earlier steps are not kept.
     */
    private void showStep(Fragment step) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_pairing_content, step)
                .commit();
    }

    @Override
    public DeviceBleInfo getDeviceBleInfo() {
        // Builds a new DeviceBleInfo on each call, from the device id resource and the two UUID
        // constants.
        return new DeviceBleInfo(getResources().getInteger(R.integer.device_id),
                BlueToothConstants.GABB_SERVICE_2_UUID,
                BlueToothConstants.GABB_SERVICE_2_CHARACTERISTIC_2_UUID);
    }

    @Override
    public void saveActivationCode(String activationCode) {
        mActivationCode = activationCode;
    }

    @Override
    public void onNext(boolean failed) {
        // Called from the Bluetooth callback thread
        runOnUiThread(() -> {
            // A null or empty code counts as a failure even when the step reported success.
            if (failed || mActivationCode == null || mActivationCode.isEmpty()) {
                showStep(new PairingErrorFragment());
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACTIVATION_CODE, mActivationCode));
                finish();
            }
        });
    }
}
