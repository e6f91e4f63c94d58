package com.ralsato.framework.api.model;

/** Unpairs a device from the parent's account. */
public class DeviceUnregisterRequest {
    private final int deviceId;

    public DeviceUnregisterRequest(int deviceId) {
        this.deviceId = deviceId;
    }
}
