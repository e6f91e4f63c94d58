/*
 * Shows the preset message list for one device taken from the launching intent, then sets up the
 * header and toolbar after the base onCreate has run.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class PresetMessagesListActivity extends GabbSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        // The launching intent must carry a Device under the key "Device", and only its id reaches
        // the fragment.
        Device device = (Device) getIntent().getSerializableExtra("Device");
        return PresetMessagesListFragment.newInstance(device.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader(BACK_POSITION.JUST_FINISH, null, R.string.preset_title, null);
        setUpToolbar(0);
    }
}
