package com.ralsato.framework.settings.model;

import java.util.List;

/** The watch faces and other downloadables unlocked for a device. */
public class DeviceDownloadables {
    private List<Downloadable> downlodables;

    public List<Downloadable> getDownlodables() {
        return downlodables;
    }
}
