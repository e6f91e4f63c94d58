package com.ralsato.framework.api.model;

import java.io.Serializable;

/** The night period ("HH:mm") during which the watch records the child's sleep. */
public class SleepMonitor implements Serializable {
    private Boolean enabled;
    private String startTime;
    private String endTime;
}
