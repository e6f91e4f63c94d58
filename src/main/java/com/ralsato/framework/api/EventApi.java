/*
 * Reads the message-center event log and its new-event count as bare bodies, and deletes all
 * events in one call.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.messagecenter.EventCount;
import com.ralsato.framework.model.messagecenter.EventLog;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;

public interface EventApi {

    @GET("events")
    Observable<EventLog> getEventsLog();

    @GET("events/count")
    Observable<EventCount> getNewEventsCount();

    @DELETE("events")
    Observable<BaseResponse<Void>> deleteAll();
}
