package com.ralsato.framework.util;

import java.util.TimeZone;

public class TimeUtil {

    /** The phone's current offset from UTC in minutes, daylight saving included. */
    public static int currentTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
