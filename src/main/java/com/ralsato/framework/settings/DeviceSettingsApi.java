/*
 * Declares the Retrofit endpoints for a device's settings, collections and watch faces, and for
 * unlocking downloadables. The device id fills each {deviceId} path segment, and @Body arguments
 * are serialized by the client's configured converter. The settings endpoints return the bare
 * model as a Single or a Completable, while the others wrap their replies in BaseResponse inside
 * an Observable.
 */
package com.ralsato.framework.settings;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.settings.model.DeviceDownloadables;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.framework.settings.model.Downloadable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface DeviceSettingsApi {

    @GET("devices/{deviceId}/settings")
    Single<DeviceSettingsV2> getDeviceSettings(@Path("deviceId") int deviceId);

    @PUT("devices/{deviceId}/settings")
    Completable updateDeviceSettings(@Path("deviceId") int deviceId, @Body DeviceSettingsV2 settings);

    @GET("devices/{deviceId}/collections")
    Observable<BaseResponse<List<DeviceDownloadables>>> getDeviceCollections(@Path("deviceId") int deviceId);

    @PUT("devices/{deviceId}/watchfaces")
    Observable<BaseResponse<Void>> setDeviceWatchFaces(@Path("deviceId") int deviceId, @Body List<Downloadable> watchFaces);

    @POST("collections/unlocks")
    Observable<BaseResponse<Void>> unlockDownloadable(@Body Map<String, String> body);
}
