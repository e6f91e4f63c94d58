package com.ralsato.framework.api.model;

import com.ralsato.framework.model.Device;

import java.util.ArrayList;

/** The devices of the parent's account. */
public class GetDeviceListResponseV1 {
    private ArrayList<Device> deviceList;

    public ArrayList<Device> getDeviceList() {
        return deviceList;
    }
}
