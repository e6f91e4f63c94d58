/*
 * Stores a single read-only position: coordinates, a radius and the GPS Date of the fix, with
 * getters only and no constructor or setters.
 */
package com.ralsato.framework.model;

import java.io.Serializable;
import java.util.Date;

/** One past position of a device. */
public class LocationHistory implements Serializable {
    private double latitude;
    private double longitude;
    private double radius;
    /**
     * A mutable java.util.Date, returned as the same object rather than a copy.
     */
    private Date gpsDate;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    public Date getGpsDate() {
        return gpsDate;
    }
}
