/*
 * Shows five switches for one device's permission controls and writes each change straight back to
 * the server. onCreate reads the Device from the EXTRA_DEVICE extra, and every onResume fetches
 * that device's settings. populate binds each switch to one PermissionControl getter/setter pair.
 * A toggle updates the shared theSettings object and sends the whole object; the returned settings
 * go through populate again, so the switches show what the server saved. Failures are logged and
 * shown as a short toast.
 */
package com.ralsato.ui.settings;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.ActivityPermsControlBinding;
import com.ralsato.framework.api.model.PermissionControl;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.settings.DeviceSettingsService;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.ui.BaseActivity;

import java.util.function.Consumer;

import timber.log.Timber;

/** Which features the child may use on the watch (EXTRA_DEVICE): each switch is saved as soon as it changes. */
public class PermsControlActivity extends BaseActivity {

    public static final String EXTRA_DEVICE = "Device";

    private final DeviceSettingsService settingsService = RalsaToApplication.getServiceComponent().getDeviceSettingService();

    private ActivityPermsControlBinding binding;
    private Device theDevice;
    private DeviceSettingsV2 theSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermsControlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.TextViewTitle.setText(R.string.perms_control_title);

        // onResume and every save read this device's id, so the extra must be present.
        theDevice = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCompositeDisposable.add(settingsService.getDeviceSettings(theDevice.getId()).subscribe(this::populate, this::onError));
    }

    private void populate(DeviceSettingsV2 settings) {
        theSettings = settings;
        // A missing PermissionControl is replaced by an empty one, so the getters below have an
        // object to read and the setters have one to write into before the first save.
        if (theSettings.getPermissionControl() == null) {
            theSettings.setPermissionControl(new PermissionControl());
        }
        PermissionControl permissions = theSettings.getPermissionControl();
        bind(binding.permsDevicePower, permissions.getDevicePower(), permissions::setDevicePower);
        bind(binding.permsFriends, permissions.getFriends(), permissions::setFriends);
        bind(binding.permsGroupChat, permissions.getGroupChat(), permissions::setGroupChat);
        bind(binding.permsHamster, permissions.getHamster(), permissions::setHamster);
        bind(binding.permsVoiceChanger, permissions.getVoiceChanger(), permissions::setVoiceChanger);
    }

    private void bind(Switch view, Boolean allowed, Consumer<Boolean> setter) {
        // The listener is detached before setChecked so the programmatic change does not trigger a
        // save. Without this, each populate would send an update whose response would call
        // populate again.
        view.setOnCheckedChangeListener(null);
        // A null permission shows as off, because Boolean.TRUE.equals(null) is false.
        view.setChecked(Boolean.TRUE.equals(allowed));
        view.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            // The setter writes into the PermissionControl held by theSettings, so the update
            // below carries this change together with all other current values.
            setter.accept(checked);
            mCompositeDisposable.add(settingsService.updateDeviceSettings(theDevice.getId(), theSettings)
                    .subscribe(this::populate, this::onError));
        });
    }

    private void onError(Throwable error) {
        Timber.e(error);
        Toast.makeText(this, R.string.toast_error_when_updating_settings, Toast.LENGTH_SHORT).show();
    }
}
