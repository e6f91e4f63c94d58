/*
 * Hosts GabbWifiFragment, built from the Device extra, and maps its loading and ready calls onto
 * the progress indicator. The back action is handed to the fragment's stop-scan-and-finish method.
 */
package com.ralsato.ui.gabb;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class GabbWifiActivity extends GabbSingleFragmentActivity implements GabbWifiFragment.Callbacks {

    /**
     * Held so that back can reach the fragment; it is set only when createFragment runs.
     */
    private GabbWifiFragment mFragment;

    @Override
    protected Fragment createFragment() {
        mFragment = GabbWifiFragment.newInstance((Device) getIntent().getSerializableExtra("Device"));
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupHeader(BACK_POSITION.JUST_FINISH, R.string.back, R.string.gabbwifi_title, null);
        setUpToolbar(0);
    }

    @Override
    public void onBackClicked(View view) {
        // Back goes to the fragment instead of finishing the activity here.
        mFragment.StopScanForHotspotAndFinish();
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
