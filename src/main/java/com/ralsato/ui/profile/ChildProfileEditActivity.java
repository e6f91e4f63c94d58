/*
 * Wraps ChildProfileEditFragment in a single-fragment activity. createFragment builds the fragment
 * from the "Device" extra. The fragment's callbacks end the activity either with RESULT_OK and the
 * edited device, or with RESULT_CANCELED.
 */
package com.ralsato.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.GabbSingleFragmentActivity;

/** Edits the child's profile (extra "Device"); on success returns the updated device under "Device". */
public class ChildProfileEditActivity extends GabbSingleFragmentActivity implements ChildProfileEditFragment.Callback {

    @Override
    protected Fragment createFragment() {
        // The extra read here is "Device" with a capital D; a missing extra passes null to
        // newInstance.
        return ChildProfileEditFragment.newInstance((Device) getIntent().getSerializableExtra("Device"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupHeader(BACK_POSITION.JUST_FINISH, R.string.back, R.string.child_profile_edit_title, null);
        setUpToolbar(0);
    }

    @Override
    public void onEditComplete(Device device, Bitmap profileImage) {
        // The result uses the same "Device" key as the incoming extra, so the caller reads the
        // edited device back under that name.
        Intent data = new Intent();
        data.putExtra("Device", device);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onEditCanceled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
