/*
 * Read-only alarm as the backend describes it, extending Identifiable; it has getters but no
 * setters or constructor, so values come only from deserialization.
 */
package com.ralsato.framework.model;

import java.util.List;

/** An alarm of one or more devices; with schoolMode set it is a lock mode (device mode on the Watch 3). */
public class Alarm extends Identifiable {
    private int type;
    private String name;
    private String message;
    private boolean enabled;
    private long time;
    private long endTime;
    /**
     * Week days is a list of flags, and devices the list of devices the alarm applies to; both may
     * be null when the answer omits them.
     */
    private List<Boolean> weekDays;
    private String date;
    private List<Device> devices;
    private boolean owning;
    private boolean schoolMode;
    /**
     * Focus and silent modes are separate flags beside schoolMode; nothing here makes them
     * exclusive.
     */
    private boolean focusMode;
    private boolean silentMode;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getTime() {
        return time;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<Boolean> getWeekDays() {
        return weekDays;
    }

    public String getDate() {
        return date;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public boolean isOwning() {
        return owning;
    }

    public boolean isSchoolMode() {
        return schoolMode;
    }

    public boolean isFocusMode() {
        return focusMode;
    }

    public boolean isSilentMode() {
        return silentMode;
    }
}
