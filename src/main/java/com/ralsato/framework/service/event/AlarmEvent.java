/*
 * Holds the outcome of fetching alarms: the wildcard-typed API response next to the alarm list.
 */
package com.ralsato.framework.service.event;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.AlarmList;

public class AlarmEvent {

    public static class GetAlarms {
        public final BaseResponse<?> response;
        public final AlarmList alarmList;

        public GetAlarms(BaseResponse<?> response, AlarmList alarmList) {
            this.response = response;
            this.alarmList = alarmList;
        }
    }
}
