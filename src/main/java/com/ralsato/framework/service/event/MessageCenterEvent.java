/*
 * Immutable holders filled by MessageCenterService. On failure, GetEventsLog gets the parsed error
 * and a null log, and DeleteAll gets the parsed error in place of the server response.
 */
package com.ralsato.framework.service.event;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.messagecenter.EventLog;

/** Results of message-centre calls. */
public class MessageCenterEvent {

    public static class GetEventsLog {
        public final BaseResponse response;
        public final EventLog eventLog;

        public GetEventsLog(BaseResponse response, EventLog eventLog) {
            this.response = response;
            this.eventLog = eventLog;
        }
    }

    public static class DeleteAll {
        public final BaseResponse response;

        public DeleteAll(BaseResponse response) {
            this.response = response;
        }
    }
}
