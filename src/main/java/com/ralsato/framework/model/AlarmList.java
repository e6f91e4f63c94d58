/*
 * Wraps a list of alarms from a backend answer; read-only.
 */
package com.ralsato.framework.model;

import java.util.List;

public class AlarmList {
    private List<Alarm> alarms;

    public List<Alarm> getAlarms() {
        return alarms;
    }
}
