/*
 * Carries one alarm's settings as a mutable bean. The no-argument constructor leaves every field
 * empty, and the full constructor fills all but focusMode, silentMode, devicesList and owning,
 * which start false or null until their setters run. The id comes from Identifiable, and isNew
 * uses it to tell an alarm still to be created from one being changed.
 */
package com.ralsato.framework.model;

import com.ralsato.framework.api.Exclude;

import java.util.List;

/** The body sent to create or change an alarm; times are seconds since midnight, week days start on Monday. */
public class EditAlarm extends Identifiable {
    private int type;
    private String name;
    private String message;
    private boolean enabled;
    private long time;
    private long endTime;
    /**
     * One Boolean per day, in the order the class comment gives; this list and devices are kept by
     * reference, so later changes to the caller's lists show through here.
     */
    private List<Boolean> weekDays;
    private List<Integer> devices;
    private boolean schoolMode;
    private String date;
    private boolean focusMode;
    private boolean silentMode;
    /**
     * Only devicesList and owning carry the Exclude annotation, and both have setters but no
     * getters.
     */
    @Exclude
    private List<Device> devicesList;
    @Exclude
    private boolean owning;

    public EditAlarm() {
    }

    /**
     * id may be null, which makes isNew true; it is written straight to the inherited public field
     * because setId takes a primitive int and could not store null.
     */
    public EditAlarm(Integer id, int type, String name, String message, boolean enabled, long time, long endTime,
                     List<Boolean> weekDays, List<Integer> devices, boolean schoolMode, String date) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.message = message;
        this.enabled = enabled;
        this.time = time;
        this.endTime = endTime;
        this.weekDays = weekDays;
        this.devices = devices;
        this.schoolMode = schoolMode;
        this.date = date;
    }

    /**
     * True while no id is set: after the no-argument constructor, or with a null id passed in.
     * Calling setId turns it into an existing alarm.
     */
    public boolean isNew() {
        return id == null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<Boolean> getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(List<Boolean> weekDays) {
        this.weekDays = weekDays;
    }

    public void setDevices(List<Integer> devices) {
        this.devices = devices;
    }

    public void setSchoolMode(boolean schoolMode) {
        this.schoolMode = schoolMode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isFocusMode() {
        return focusMode;
    }

    public void setFocusMode(boolean focusMode) {
        this.focusMode = focusMode;
    }

    public boolean isSilentMode() {
        return silentMode;
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    public void setDevicesList(List<Device> devicesList) {
        this.devicesList = devicesList;
    }

    public void setOwning(boolean owning) {
        this.owning = owning;
    }

    public int getType() {
        return type;
    }

    public List<Integer> getDevices() {
        return devices;
    }
}
