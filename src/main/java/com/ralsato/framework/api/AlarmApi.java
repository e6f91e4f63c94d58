/*
 * Retrofit endpoints to list, add, edit and delete alarms, each reply wrapped in BaseResponse.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.AlarmList;
import com.ralsato.framework.model.EditAlarm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AlarmApi {

    @GET("alarms")
    Observable<BaseResponse<AlarmList>> getAlarms();

    /**
     * The all=true query is fixed in the path; getAlarms leaves the query out.
     */
    @GET("alarms?all=true")
    Observable<BaseResponse<AlarmList>> getAlarmsAll();

    @POST("alarms")
    Observable<BaseResponse<Void>> addAlarm(@Body EditAlarm alarm);

    /**
     * Edit and delete address an alarm by its id in the path; add posts the alarm without an id.
     */
    @PUT("alarms/{alarmId}")
    Observable<BaseResponse<Void>> editAlarm(@Path("alarmId") int alarmId, @Body EditAlarm alarm);

    @DELETE("alarms/{alarmId}")
    Observable<BaseResponse<Void>> deleteAlarm(@Path("alarmId") int alarmId);
}
