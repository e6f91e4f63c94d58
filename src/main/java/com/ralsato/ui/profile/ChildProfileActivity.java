/*
 * Shows the child dashboard for the Device passed as the serializable extra "device" and answers
 * the callbacks of ChildProfileFragment. edit starts the profile editor, while failed and
 * uninitialized each show a long toast. The editor is started with startActivity, so this activity
 * does not receive the updated device it returns.
 */
package com.ralsato.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.databinding.ActivityChildProfileBinding;
import com.ralsato.framework.api.error.FilipErrorList;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.BaseActivity;

/** The child dashboard (extra "device"): hosts ChildProfileFragment and opens the profile editor. */
public class ChildProfileActivity extends BaseActivity implements ChildProfileFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityChildProfileBinding.inflate(getLayoutInflater()).getRoot());

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and its own arguments still hold the device.
        if (savedInstanceState == null) {
            Device device = (Device) getIntent().getSerializableExtra("device");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentFragment, ChildProfileFragment.newInstance(device))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void edit(Device device) {
        Intent intent = new Intent(this, ChildProfileEditActivity.class);
        // The key is "Device" with a capital D, unlike the "device" extra this activity reads;
        // ChildProfileEditActivity reads this capitalized key.
        intent.putExtra("Device", device);
        startActivity(intent);
    }

    @Override
    public void failed(Device device, FilipErrorList errors) {
        // The error list is shown through its toString as the toast text.
        Toast.makeText(this, errors.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void uninitialized(Device device) {
        // The message depends on the device type: the phone text for a smartphone, the watch text
        // for any other device.
        Toast.makeText(this, device.isGabbSmartphone() ? R.string.status_card_phone_initializing
                : R.string.status_card_watch_initializing, Toast.LENGTH_LONG).show();
    }
}
