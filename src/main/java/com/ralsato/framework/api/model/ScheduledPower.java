package com.ralsato.framework.api.model;

import java.io.Serializable;

/** Times ("HH:mm") at which the watch switches itself off and on. */
public class ScheduledPower implements Serializable {
    private Boolean enabled;
    private String powerOffTime;
    private String powerOnTime;
}
