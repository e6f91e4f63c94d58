/*
 * One call from a device's log, read from a backend answer; its ordering lets a sort list calls
 * latest first.
 */
package com.ralsato.framework.api.model;

import java.io.Serializable;
import java.util.Date;

/** One call made or received by a device; sorted newest first. */
public class CallLogItem implements Comparable<CallLogItem>, Serializable {
    private String name;
    private String phoneNumber;
    private int type;
    private int duration;
    private Date date;

    @Override
    public int compareTo(CallLogItem other) {
        // Reversed order: 10:00 against 09:00 gives a negative result, so the later call sorts
        // first; both dates must be non-null.
        return other.date.compareTo(date);
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public Date getDate() {
        return date;
    }
}
