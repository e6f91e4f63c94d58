/*
 * Fetches a notifications file named at call time and parses it directly as AppNotifications,
 * without the BaseResponse envelope.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.model.appNotification.AppNotifications;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AppNotificationApi {

    @GET("{fileName}")
    Observable<AppNotifications> getAppNotifications(@Path("fileName") String fileName);
}
