/*
 * Pairs one device with its version-2 settings. The device is fixed at construction, while
 * setSettings can swap the settings, so every holder of this object sees the replacement. Neither
 * constructor argument is checked, so either may be null.
 */
package com.ralsato.framework.settings;

import com.ralsato.framework.model.Device;
import com.ralsato.framework.settings.model.DeviceSettingsV2;

/** A device together with its settings. */
public class DeviceWithV2Settings {
    private final Device device;
    private DeviceSettingsV2 settings;

    public DeviceWithV2Settings(Device device, DeviceSettingsV2 settings) {
        this.device = device;
        this.settings = settings;
    }

    public Device getDevice() {
        return device;
    }

    public DeviceSettingsV2 getSettings() {
        return settings;
    }

    public void setSettings(DeviceSettingsV2 settings) {
        this.settings = settings;
    }
}
