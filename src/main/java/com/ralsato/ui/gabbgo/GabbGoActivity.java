/*
 * Hosts a single GabbGoFragment for the device id from EXTRA_DEVICE_ID, under a header whose back
 * action just finishes the activity and shows the go title.
 */
package com.ralsato.ui.gabbgo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class GabbGoActivity extends GabbSingleFragmentActivity {

    public static final String EXTRA_DEVICE_ID = "DeviceId";

    @Override
    protected Fragment createFragment() {
        // Without the extra the fragment receives -1.
        return GabbGoFragment.newInstance(getIntent().getIntExtra(EXTRA_DEVICE_ID, -1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader(BACK_POSITION.JUST_FINISH, null, R.string.go_title, null);
        setUpToolbar(0);
    }
}
