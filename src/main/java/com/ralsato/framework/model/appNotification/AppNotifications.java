/*
 * Wraps the announcement list with the file's version string; both fields have setters, so either
 * can be replaced after loading.
 */
package com.ralsato.framework.model.appNotification;

import java.io.Serializable;
import java.util.List;

/** The in-app notifications file: its version and its announcements. */
public class AppNotifications implements Serializable {
    private String fileVersion;
    /**
     * Null until it is set; the list is stored by reference as given.
     */
    private List<AppNotification> notifications;

    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }

    public List<AppNotification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<AppNotification> notifications) {
        this.notifications = notifications;
    }
}
