/*
 * Hosts SavedNetworksFragment, built from the Device and SavedNetworks extras of the launching
 * intent, and shows the progress indicator between the fragment's loading and ready calls. The
 * fragment sets this activity's result to OK after it forgets a network.
 */
package com.ralsato.ui.gabb;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.WifiResults;
import com.ralsato.ui.GabbSingleFragmentActivity;

import java.util.ArrayList;

public class SavedNetworksActivity extends GabbSingleFragmentActivity implements SavedNetworksFragment.Callbacks {

    @Override
    @SuppressWarnings("unchecked")
    protected Fragment createFragment() {
        // The SavedNetworks extra is cast unchecked to a list of scan results; the fragment copies
        // it before using it.
        return SavedNetworksFragment.newInstance(
                (Device) getIntent().getSerializableExtra("Device"),
                (ArrayList<WifiResults.ScanResult>) getIntent().getSerializableExtra("SavedNetworks"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupHeader(BACK_POSITION.JUST_FINISH, R.string.back, R.string.gabbwifi_saved_networks_title, null);
        setUpToolbar(0);
    }

    @Override
    public void loading() {
        ShowProgress(true);
    }

    @Override
    public void ready() {
        ShowProgress(false);
    }
}
