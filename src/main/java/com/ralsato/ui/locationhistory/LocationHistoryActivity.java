/*
 * Shows the location history map for the device passed in the launching intent's "device" extra,
 * by placing a LocationHistoryMapFragment in the top content container.
 */
package com.ralsato.ui.locationhistory;

import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.databinding.ActivityLocationHistoryBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.BaseActivity;

/** Where the device (extra "device") has been over the last day. */
public class LocationHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityLocationHistoryBinding.inflate(getLayoutInflater()).getRoot());

        // Only on first creation, because after a recreation the fragment manager restores the
        // fragment itself and adding another would stack a second map.
        if (savedInstanceState == null) {
            Device device = (Device) getIntent().getSerializableExtra("device");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentFragmentTop, LocationHistoryMapFragment.newInstance(device))
                    .commit();
        }
    }
}
