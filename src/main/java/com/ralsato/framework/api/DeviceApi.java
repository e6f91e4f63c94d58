/*
 * Retrofit endpoints for paired devices. They cover listing devices; pairing and unpairing by IMEI
 * or MDN; activation codes; and location history. They also cover remote commands such as locate,
 * find, shutdown and emergency, plus firmware, watch events, device logs, profiles and pictures.
 * Reply types are mixed: most use the BaseResponse envelope, some are bare bodies or a Single, and
 * a few wrap the reply in Retrofit's Response. With Response<T>, the RxJava adapter emits HTTP
 * error statuses as ordinary items, so callers must check isSuccessful; only network failures
 * arrive as errors.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseListResponse;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.api.model.CallLogItem;
import com.ralsato.framework.api.model.DeviceIMEIRegisterRequest;
import com.ralsato.framework.api.model.DeviceIMEIRegisterResponse;
import com.ralsato.framework.api.model.DeviceMDNRegisterRequest;
import com.ralsato.framework.api.model.DeviceUnregisterRequest;
import com.ralsato.framework.api.model.EventBody;
import com.ralsato.framework.api.model.GetDeviceListResponseV1;
import com.ralsato.framework.api.model.Id;
import com.ralsato.framework.api.model.InitPairingRequest;
import com.ralsato.framework.api.model.SendActivationCodeRequest;
import com.ralsato.framework.model.ChildProfile;
import com.ralsato.framework.model.ChildProfileV2;
import com.ralsato.framework.model.Identifiable;
import com.ralsato.framework.model.LocationHistory;
import com.ralsato.framework.service.event.DeviceEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DeviceApi {

    /**
     * A GET lists the devices; registerDeviceWithImei posts to the same path.
     */
    @GET("devices")
    Observable<BaseResponse<GetDeviceListResponseV1>> getDeviceListObservableV1();

    @POST("devices/{deviceId}/locate")
    Observable<BaseResponse<Void>> forceLocationUpdateV2(@Path("deviceId") int deviceId);

    /**
     * A Single, so exactly one list or one error is delivered. The since parameter carries the
     * epoch value as given, with no unit conversion here.
     */
    @GET("devices/{deviceId}/locations")
    Single<List<LocationHistory>> getLocationHistory(@Path("deviceId") int deviceId, @Query("since") long epoch);

    /**
     * Each map entry becomes one query parameter, so a map with two entries adds two parameters.
     * HashMap gives no fixed order for them.
     */
    @GET("devices/{deviceId}/locations/period")
    Observable<BaseResponse<List<LocationHistory>>> getLocationHistoryForPeriod(@Path("deviceId") int deviceId, @QueryMap HashMap<String, Long> period);

    /**
     * The call log is wrapped in BaseListResponse rather than BaseResponse.
     */
    @GET("devices/{deviceId}/calls")
    Observable<BaseListResponse<CallLogItem>> getCallLogs(@Path("deviceId") int deviceId);

    @POST("devices/{deviceId}/shutdown")
    Observable<BaseResponse<Void>> shutdown(@Path("deviceId") int deviceId);

    @POST("devices/{deviceId}/find")
    Observable<BaseResponse<Void>> findMyWatch(@Path("deviceId") int deviceId);

    @GET("devices/{deviceId}/profile")
    Observable<BaseResponse<ChildProfile>> getChildProfile(@Path("deviceId") int deviceId);

    /**
     * The legacy profile update replies with Response<Identifiable>, so a non-2xx status arrives
     * as an item, not as an error. updateChildProfileV2 uses the envelope instead.
     */
    @PUT("devices/{deviceId}/profile/legacy")
    Observable<Response<Identifiable>> updateChildProfile(@Path("deviceId") int deviceId, @Body ChildProfile childProfile);

    @PUT("devices/{deviceId}/profile")
    Observable<BaseResponse<Void>> updateChildProfileV2(@Path("deviceId") int deviceId, @Body ChildProfileV2 childProfile);

    /**
     * There are two ways to request an activation code: with a request body here, or with the IMEI
     * in the path below.
     */
    @POST("devices/activationcode")
    Observable<BaseResponse<Void>> sendActivationCodeV2(@Body SendActivationCodeRequest request);

    @POST("devices/imei/{imei}/activationcode")
    Observable<BaseResponse<Void>> sendActivationCodeV2WithImei(@Path("imei") String imei);

    /**
     * Registers a tracker by IMEI with a pairing request body and returns the new Id.
     */
    @POST("devices/imei/{imei}/tracker")
    Observable<BaseResponse<Id>> registerTrackerWithImei(@Path("imei") String imei, @Body InitPairingRequest request);

    @POST("devices/mdn")
    Observable<BaseResponse<Id>> registerDeviceWithMdn(@Body DeviceMDNRegisterRequest request);

    @POST("devices")
    Observable<BaseResponse<DeviceIMEIRegisterResponse>> registerDeviceWithImei(@Body DeviceIMEIRegisterRequest request);

    @POST("devices/unregister")
    Observable<BaseResponse<Void>> unregisterDevice(@Body DeviceUnregisterRequest request);

    /**
     * Starting posts and stopping deletes on the same emergency path. Both return Response<Void>,
     * so only the status code tells whether the call succeeded.
     */
    @POST("devices/{deviceId}/emergency")
    Observable<Response<Void>> startEmergency(@Path("deviceId") int deviceId);

    @DELETE("devices/{deviceId}/emergency")
    Observable<Response<Void>> stopEmergency(@Path("deviceId") int deviceId);

    /**
     * Firmware is checked and updated through two separate calls.
     */
    @POST("devices/{deviceId}/firmware/check")
    Observable<BaseResponse<Void>> checkDeviceFw(@Path("deviceId") int deviceId);

    @POST("devices/{deviceId}/firmware/update")
    Observable<BaseResponse<Void>> startFwUpdate(@Path("deviceId") int deviceId);

    @POST("devices/{deviceId}/events")
    Observable<BaseResponse<Void>> sendEventToWatch(@Path("deviceId") int deviceId, @Body EventBody body);

    /**
     * Sending and starting device logs both take a LogsDuration body and put no device id in the
     * path.
     */
    @POST("devices/logs/send")
    Observable<BaseResponse<Void>> sendDeviceLogs(@Body DeviceEvent.LogsDuration body);

    @POST("devices/logs/start")
    Observable<BaseResponse<Void>> startDeviceLogs(@Body DeviceEvent.LogsDuration body);

    /**
     * The picture comes back as raw bytes in a ResponseBody, for the caller to decode.
     */
    @GET("devices/{deviceId}/picture")
    Observable<ResponseBody> getChildImage(@Path("deviceId") int deviceId);
}
