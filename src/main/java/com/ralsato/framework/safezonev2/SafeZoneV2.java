/*
 * Models a safe zone as exchanged with the safe-zone endpoints: string coordinates for the centre,
 * a radius, a zone-wide enabled flag and a list of per-device settings. A null id marks a zone not
 * yet created on the server, which isNew reports. The copy constructor gives an editor its own
 * zone object with its own device list.
 */
package com.ralsato.framework.safezonev2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A circular zone (radius in metres) and, per device, whether the zone is active for it. */
public class SafeZoneV2 implements Serializable {
    /**
     * Null until the server assigns one; isNew and SafeZoneServiceV2.update both depend on this.
     */
    private Integer id;
    private String name;
    private Double radius;
    private String latitude;
    private String longitude;
    private boolean enabled;
    private List<SafeZoneSettings> devices;

    public SafeZoneV2() {
    }

    public SafeZoneV2(SafeZoneV2 other) {
        id = other.id;
        name = other.name;
        radius = other.radius;
        latitude = other.latitude;
        longitude = other.longitude;
        enabled = other.enabled;
        // A new list is made, so adding or removing devices on the copy leaves the original's list
        // alone. The SafeZoneSettings objects inside are the same instances, though, so calling
        // setEnable on one changes it in both zones.
        devices = other.devices != null ? new ArrayList<>(other.devices) : null;
    }

    public boolean isNew() {
        return id == null;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getRadius() {
        return radius;
    }

    /**
     * Takes a primitive that is boxed into the field, so a radius set through here is never null.
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Parses on each call; for example "40.7" gives 40.7. A null latitude throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    public double getLatitudeToDouble() {
        return Double.parseDouble(latitude);
    }

    public double getLongitudeToDouble() {
        return Double.parseDouble(longitude);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<SafeZoneSettings> getDevices() {
        return devices;
    }

    public void setDevices(List<SafeZoneSettings> devices) {
        this.devices = devices;
    }

    /** The zone's settings for one device; a silent zone mutes the device on the given date between the two times. */
    public static class SafeZoneSettings implements Serializable {
        private int deviceId;
        private boolean enable;
        private boolean silent;
        private String date;
        private String silentStartTime;
        private String silentEndTime;

        /**
         * The boxed Integer is unboxed into the int field, so a null id throws
         * NullPointerException. The enable and silent flags start false and the date and times
         * start null.
         */
        public SafeZoneSettings(Integer deviceId) {
            this.deviceId = deviceId;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isSilent() {
            return silent;
        }

        public String getDate() {
            return date;
        }

        public String getSilentStartTime() {
            return silentStartTime;
        }

        public String getSilentEndTime() {
            return silentEndTime;
        }
    }
}
