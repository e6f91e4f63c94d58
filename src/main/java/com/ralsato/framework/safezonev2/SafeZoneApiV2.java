/*
 * Declares the Retrofit endpoints for safe zones: list, create, update and delete. Each one
 * answers with the shared BaseResponse envelope as an RxJava Observable.
 */
package com.ralsato.framework.safezonev2;

import com.ralsato.framework.api.model.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SafeZoneApiV2 {

    @GET("safezones")
    Observable<BaseResponse<List<SafeZoneV2>>> getSafeZoneList();

    @POST("safezones")
    Observable<BaseResponse<SafeZoneV2>> create(@Body SafeZoneV2 safeZone);

    /**
     * The id travels in the path and the full zone in the body.
     */
    @PUT("safezones/{safeZoneId}")
    Observable<BaseResponse<SafeZoneV2>> update(@Path("safeZoneId") int safeZoneId, @Body SafeZoneV2 safeZone);

    /**
     * Delete answers with an envelope that carries no data.
     */
    @DELETE("safezones/{safeZoneId}")
    Observable<BaseResponse<Void>> delete(@Path("safeZoneId") int safeZoneId);
}
