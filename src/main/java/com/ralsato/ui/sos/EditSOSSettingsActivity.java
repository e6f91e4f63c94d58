package com.ralsato.ui.sos;

import androidx.fragment.app.Fragment;

import com.ralsato.framework.model.Device;

/** Hosts the SOS contact editor; progress and cancel behave as on the SOS settings screen. */
public class EditSOSSettingsActivity extends SOSSettingsActivity implements EditSOSSettingsFragment.Callbacks {
    public static final String EXTRA_DEVICE = SOSSettingsActivity.EXTRA_DEVICE;

    @Override
    protected Fragment createFragment() {
        return EditSOSSettingsFragment.newInstance((Device) getIntent().getSerializableExtra(EXTRA_DEVICE));
    }

    @Override
    public void onSaved() {
        finish();
    }
}
