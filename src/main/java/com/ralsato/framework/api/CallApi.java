/*
 * Posts a call request for one device. The body is a map of Integer values whose keys the caller
 * chooses, and the reply is the usual BaseResponse.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CallApi {

    @POST("devices/{deviceId}/callrequests")
    Observable<BaseResponse<Void>> requestCallFromDevice(@Path("deviceId") int deviceId, @Body Map<String, Integer> body);
}
