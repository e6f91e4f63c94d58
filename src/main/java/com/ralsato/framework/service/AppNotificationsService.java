/*
 * Fetches an in-app notifications file through AppNotificationApi and reports it as a
 * GetAppNotificationEvents on the main thread. The API returns the notifications directly rather
 * than in an envelope, so a success is paired with the shared SUCCESS response. Any failure
 * becomes an event with a parsed error response and null notifications, never an onError.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.AppNotificationApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.service.event.AppNotificationEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppNotificationsService {
    private final AppNotificationApi appNotificationApi;

    @Inject
    public AppNotificationsService(AppNotificationApi appNotificationApi) {
        this.appNotificationApi = appNotificationApi;
    }

    /** The in-app notifications file of the given name. */
    public Observable<AppNotificationEvent.GetAppNotificationEvents> getAppNotifications(String fileName) {
        // Only the fetch runs on the IO scheduler; mapping and error wrapping happen after the
        // switch to the main thread.
        return appNotificationApi.getAppNotifications(fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(appNotifications -> new AppNotificationEvent.GetAppNotificationEvents(BaseResponse.Companion.getSUCCESS(), appNotifications))
                .onErrorReturn(throwable -> new AppNotificationEvent.GetAppNotificationEvents(BaseResponse.Companion.tryParsingApiError(throwable), null));
    }
}
