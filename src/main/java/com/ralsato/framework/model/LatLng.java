package com.ralsato.framework.model;

import java.io.Serializable;

/** A point on the map, independent of the map SDK. */
public class LatLng implements Serializable {
    private final double lat;
    private final double lng;

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
