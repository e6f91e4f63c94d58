package com.ralsato.ui.createaccount.adddevice;

import com.ralsato.framework.model.Device;

/** A host screen that holds the device being added. */
public interface HasDeviceInterface {
    Device getDevice();
}
