/*
 * Shows a watch's settings screens in one fragment container, starting from a device passed in the
 * intent or fetched by id when the screen was opened for a firmware notice. showFirstScreen picks
 * either the firmware offer or the device profile; otaReady starts the update, and otaCancel,
 * otaLowBattery and otaFailed return to the profile. theDevice is the shared state: it must be set
 * before showFirstScreen or any callback reads it, and it is saved across recreation.
 */
package com.ralsato.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.ActivityDeviceDetailsBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.deviceprofile.DeviceProfileFragment;
import com.ralsato.ui.fota.FotaFailedFragment;
import com.ralsato.ui.fota.FotaLowBatteryFragment;
import com.ralsato.ui.fota.FotaReadyFragment;
import com.ralsato.ui.map.MapActivity;

import timber.log.Timber;

/**
 * The watch's settings (EXTRA_DEVICE, or the device id of a "firmware available" push in "fw_available_for_id").
 * When a firmware update is ready it first offers to install it.
 */
public class WatchSettingsActivity extends BaseActivity implements DeviceProfileFragment.Callbacks,
        FotaReadyFragment.Callbacks, FotaLowBatteryFragment.Callbacks, FotaFailedFragment.Callbacks {

    public static final String EXTRA_DEVICE = "Device";
    public static final String EXTRA_FW_AVAILABLE_FOR_ID = "fw_available_for_id";
    /**
     * Battery percentage below which an update is refused: 29 shows the low-battery screen, 30
     * starts the update.
     */
    private static final int FOTA_MIN_BATTERY_LEVEL = 30;

    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    private ActivityDeviceDetailsBinding binding;
    private Device theDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        theDevice = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
        // A screen opened by id has no device extra, so after recreation the device comes back
        // from the saved state written in onSaveInstanceState.
        if (theDevice == null && savedInstanceState != null) {
            theDevice = (Device) savedInstanceState.getSerializable(EXTRA_DEVICE);
        }
        // Only a fresh start installs the first fragment; on recreation the fragment manager
        // restores the fragment that was showing, and replacing it would lose that screen.
        if (savedInstanceState == null) {
            if (theDevice != null) {
                showFirstScreen();
            } else {
                loading();
                // A missing id extra becomes -1 and is passed to the service as it is.
                mCompositeDisposable.add(deviceService.getDevice(getIntent().getIntExtra(EXTRA_FW_AVAILABLE_FOR_ID, -1))
                        .subscribe(device -> {
                            ready();
                            theDevice = device;
                            showFirstScreen();
                        }, error -> {
                            Timber.e(error);
                            Toast.makeText(this, R.string.toast_error_when_getting_data_settings, Toast.LENGTH_LONG).show();
                            finish();
                        }, () -> {
                            if (theDevice == null) {
                                finish();
                            }
                        }));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_DEVICE, theDevice);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFirstScreen() {
        // The firmware extra alone is enough: a screen opened from a firmware notice offers the
        // update even when the device does not report itself ready.
        if (theDevice.isOtaReady() || getIntent().hasExtra(EXTRA_FW_AVAILABLE_FOR_ID)) {
            show(FotaReadyFragment.newInstance(theDevice));
        } else {
            showSettings();
        }
    }

    private void showSettings() {
        show(DeviceProfileFragment.newInstance(theDevice));
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFragment, fragment)
                .commit();
    }

    @Override
    public void otaReady() {
        if (theDevice.getBatteryLevel() < FOTA_MIN_BATTERY_LEVEL) {
            show(FotaLowBatteryFragment.newInstance());
            return;
        }
        loading();
        // Both outcomes hide the spinner; only a successful reply moves on to the profile,
        // anything else lands on the failure fragment.
        mCompositeDisposable.add(deviceService.startFwUpdate(theDevice.getId()).subscribe(result -> {
            ready();
            if (result.isSuccessful()) {
                Toast.makeText(this, R.string.fota_update_started, Toast.LENGTH_LONG).show();
                showSettings();
            } else {
                show(FotaFailedFragment.newInstance());
            }
        }, error -> {
            ready();
            Timber.e(error);
            show(FotaFailedFragment.newInstance());
        }));
    }

    @Override
    public void otaCancel() {
        showSettings();
    }

    @Override
    public void otaLowBattery() {
        showSettings();
    }

    @Override
    public void otaFailed() {
        showSettings();
    }

    @Override
    public void loading() {
        binding.activitySpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void ready() {
        binding.activitySpinner.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        // Guards against finishing twice when the cancel arrives while the activity is already
        // closing.
        if (!isFinishing() && !isDestroyed()) {
            ready();
            finish();
        }
    }

    @Override
    public void onUpdate() {
        ready();
    }

    @Override
    public void onDeviceReset() {
        ready();
        Intent intent = new Intent(this, MapActivity.class);
        // If a map screen is already in the task, CLEAR_TOP closes the screens above it, so back
        // navigation cannot reach the settings of the removed watch; its id goes along as
        // DeviceRemoved.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("DeviceRemoved", theDevice.getId());
        startActivity(intent);
        finish();
    }
}
