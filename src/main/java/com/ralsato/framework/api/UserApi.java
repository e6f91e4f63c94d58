/*
 * Retrofit endpoints for the signed-in user under users/me: profile, preferences, password, push
 * registration and account deletion, plus user and contact pictures. Several reads and writes
 * exist twice. The legacy or V1 form is wrapped in Retrofit's Response, where HTTP error statuses
 * arrive as items. The V2 form uses the BaseResponse envelope.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.api.model.GetUserResponseDEPRECATED;
import com.ralsato.framework.api.model.UserProfile;
import com.ralsato.framework.model.user.FcmInfo;
import com.ralsato.framework.model.user.UserAccount;
import com.ralsato.framework.model.user.UserPassword;
import com.ralsato.framework.model.user.UserPreferences;
import com.ralsato.framework.model.user.UserPrefs;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {

    @GET("users/me/legacy")
    Observable<Response<GetUserResponseDEPRECATED>> getUserDEPRECATED();

    @GET("users/me")
    Observable<BaseResponse<UserProfile>> getUser();

    /**
     * V1 preferences live at preferences and V2 at prefs, with different model types, so they are
     * separate endpoints.
     */
    @GET("users/me/preferences")
    Observable<Response<UserPreferences>> getUserPreferencesV1();

    @PUT("users/me/preferences")
    Observable<Response<Void>> updatePreferencesV1(@Body UserPreferences preferences);

    @GET("users/me/prefs")
    Observable<BaseResponse<UserPrefs>> getUserPreferencesV2();

    @PUT("users/me/prefs")
    Observable<BaseResponse<Void>> updatePreferencesV2(@Body UserPrefs preferences);

    @PUT("users/me")
    Observable<BaseResponse<Void>> updateUserProfile(@Body UserAccount userAccount);

    @DELETE("users/me")
    Observable<BaseResponse<Void>> unregisterUserProfile();

    /**
     * setGcm sends a caller-built string map. setFcm instead sends FcmInfo and takes the
     * Authorization value as an argument.
     */
    @PUT("users/me/gcm")
    Observable<Response<Void>> setGcm(@Body Map<String, String> body);

    @PUT("users/me/password")
    Observable<BaseResponse<Void>> changePassword(@Body UserPassword body);

    @PUT("users/me/fcm")
    Observable<BaseResponse<Void>> setFcm(@Header("Authorization") String accessToken, @Body FcmInfo fcmInfo);

    /**
     * Both the user and contact pictures come back as raw bytes.
     */
    @GET("users/{userId}/picture")
    Observable<ResponseBody> getUserPicture(@Path("userId") int userId);

    @GET("contacts/{contactId}/picture")
    Observable<ResponseBody> getContactPicture(@Path("contactId") int contactId);
}
