/*
 * Shows a single profile fragment for the Device passed in the launching intent's "Device" extra,
 * and answers the fragment's callbacks by toggling a progress indicator. Loading shows it, while
 * ready, update, cancel and reset hide it. Cancel closes the screen, and reset returns to the map
 * screen with the device id.
 */
package com.ralsato.ui.deviceprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.MessageCenterService;
import com.ralsato.ui.GabbSingleFragmentActivity;
import com.ralsato.ui.map.MapActivity;

import java.util.List;

public class DeviceProfileActivity extends GabbSingleFragmentActivity implements
        DeviceProfileFragment.Callbacks {
    private Device theDevice;
    private List<Device> devices;
    private Menu mMenu;
    private AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    private MessageCenterService messageCenterService = RalsaToApplication.getServiceComponent().getMessageCenterService();
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    @Override
    protected Fragment createFragment() {
        return DeviceProfileFragment.newInstance(theDevice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that theDevice is already set if the base class calls
        // createFragment during its own setup.
        theDevice = (Device) getIntent().getSerializableExtra("Device");
        super.onCreate(savedInstanceState);
        setupHeader(BACK_POSITION.JUST_FINISH, R.string.back, null, null);
        setUpToolbar(0);
    }

    @Override
    public void onCancel() {
        // Skips hiding progress and finishing when the activity is already closing or gone.
        if (!isFinishing() && !isDestroyed()) {
            ShowProgress(false);
            finish();
        }
    }

    @Override
    public void loading() {
        ShowProgress(true);
    }

    @Override
    public void ready() {
        ShowProgress(false);
    }

    @Override
    public void onUpdate() {
        ShowProgress(false);
    }

    @Override
    public void onDeviceReset() {
        ShowProgress(false);
        Intent intent = new Intent(this, MapActivity.class);
        // If a MapActivity is already in the back stack, the activities above it are cleared
        // instead of a new map being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tells the map which device was reset, under the "DeviceRemoved" key.
        intent.putExtra("DeviceRemoved", theDevice.getId());
        startActivity(intent);
        finish();
    }
}
