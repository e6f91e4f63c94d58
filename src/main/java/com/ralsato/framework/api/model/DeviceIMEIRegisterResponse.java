package com.ralsato.framework.api.model;

/** The device a pairing created: its id and type. */
public class DeviceIMEIRegisterResponse {
    private int id;
    private int deviceType;

    public int getId() {
        return id;
    }

    public int getDeviceType() {
        return deviceType;
    }
}
