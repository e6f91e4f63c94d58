package com.ralsato.framework.api;

import com.ralsato.framework.model.GabbDevices;
import com.ralsato.framework.model.GabbDevicesFull;
import com.ralsato.framework.model.GabbId;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** Gabb Cloud (its own base URL, no session header: the Gabb ID bearer token or API key is passed by the caller). */
public interface GabbCloudApi {

    @POST("account/token")
    Observable<GabbId> getLoginRefresh(@Header("X-Api-Key") String apiKey, @Header("Authorization") String refreshAuthorization);

    @GET("devices")
    Observable<GabbDevices> getChildDevices(@Header("Authorization") String authorization);

    @GET("lines")
    Observable<GabbDevicesFull> getChildDevicesFull(@Header("Authorization") String authorization);
}
