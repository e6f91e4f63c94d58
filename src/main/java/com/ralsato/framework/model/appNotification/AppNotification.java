/*
 * Holds one announcement together with its targeting limits: OS and OS version range, app version
 * range, start and end dates, device type lists, firmware and hardware versions and an IMEI list.
 * Every limit is kept raw as a string or list, and nothing here compares them, so the code that
 * picks notifications must parse them itself. Only body has a setter.
 */
package com.ralsato.framework.model.appNotification;

import java.io.Serializable;
import java.util.List;

/** One in-app announcement of the notifications file, with the limits of who should see it. */
public class AppNotification implements Serializable {
    private int notificationNumber;
    private String title;
    private String body;
    private String url;
    private String os;
    private String osVersionMin;
    private String osVersionMax;
    private String appVersionMin;
    private String appVersionMax;
    private String startDate;
    private String endDate;
    /**
     * A single deviceType sits alongside the deviceTypes and excludedDeviceTypes lists; this class
     * does not reconcile them.
     */
    private int deviceType;
    private List<Integer> deviceTypes;
    private List<Integer> excludedDeviceTypes;
    /**
     * These four fields are public and read directly, with no getters; only the two firmware
     * bounds appear in toString.
     */
    public String fwMinVersion;
    public String fwMaxVersion;
    public String hwMinVersion;
    public List<String> imeiList;

    public int getNotificationNumber() {
        return notificationNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /**
     * The only setter, so the body text can be replaced after loading.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public String getURL() {
        return url;
    }

    public String getOS() {
        return os;
    }

    public String getOSVersionMin() {
        return osVersionMin;
    }

    public String getOSVersionMax() {
        return osVersionMax;
    }

    public String getAppVersionMin() {
        return appVersionMin;
    }

    public String getAppVersionMax() {
        return appVersionMax;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public List<Integer> getDeviceTypes() {
        return deviceTypes;
    }

    public List<Integer> getExcludedDeviceTypes() {
        return excludedDeviceTypes;
    }

    /**
     * Builds a one-line log summary in which null fields print as null, for example
     * AppNotification #3 'Hi' (os=null, dates=null-null, ...). Body, URL, device types, hardware
     * version and IMEIs are left out.
     */
    @Override
    public String toString() {
        return "AppNotification #" + notificationNumber + " '" + title + "' (os=" + os + ", dates=" + startDate + "-" + endDate
                + ", app=" + appVersionMin + "-" + appVersionMax + ", fw=" + fwMinVersion + "-" + fwMaxVersion + ")";
    }
}
