package com.ralsato.ui.map.infowindow;

/** Style of the status capsule of an info window. */
public enum CapsuleType {
    /**
     * ALERT is the only style this enum defines.
     */
    ALERT
}
