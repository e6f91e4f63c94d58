/*
 * Drives Wi-Fi on a device. A POST starts a scan and a GET on the same path reads its results,
 * while connect, disconnect and forget each post WifiParameters.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.WifiParameters;
import com.ralsato.framework.model.WifiResults;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WifiApi {

    @POST("devices/{deviceId}/wifi/scan")
    Observable<BaseResponse<Void>> startScan(@Path("deviceId") int deviceId);

    /**
     * Reading results is a separate call from starting the scan, made after startScan.
     */
    @GET("devices/{deviceId}/wifi/scan")
    Observable<BaseResponse<WifiResults>> getScanResult(@Path("deviceId") int deviceId);

    @POST("devices/{deviceId}/wifi/connect")
    Observable<BaseResponse<Void>> connect(@Path("deviceId") int deviceId, @Body WifiParameters parameters);

    @POST("devices/{deviceId}/wifi/disconnect")
    Observable<BaseResponse<Void>> disconnect(@Path("deviceId") int deviceId, @Body WifiParameters parameters);

    @POST("devices/{deviceId}/wifi/forget")
    Observable<BaseResponse<Void>> forget(@Path("deviceId") int deviceId, @Body WifiParameters parameters);
}
