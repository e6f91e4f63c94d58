/*
 * A single immutable holder pairs a raw, untyped BaseResponse with the notifications object; both
 * are set once in the constructor and exposed as public final fields.
 */
package com.ralsato.framework.service.event;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.appNotification.AppNotifications;

/** Results of in-app notification calls. */
public class AppNotificationEvent {

    public static class GetAppNotificationEvents {
        public final BaseResponse response;
        public final AppNotifications appNotifications;

        public GetAppNotificationEvents(BaseResponse response, AppNotifications appNotifications) {
            this.response = response;
            this.appNotifications = appNotifications;
        }
    }
}
