/*
 * Declares the Retrofit endpoints for sign-in, token renewal, registration, password and email
 * steps, country lookup and feedback upload. Paths are relative to the base URL of the Retrofit
 * instance that serves it. Most calls return an RxJava Observable of the backend's BaseResponse
 * envelope.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.api.model.RegisterGabbUserRequest;
import com.ralsato.framework.api.model.RegisterUserRequest;
import com.ralsato.framework.model.Country;
import com.ralsato.framework.model.Session;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AccountApi {

    @POST("account/login")
    Observable<BaseResponse<Session>> login(@Body Map<String, Object> body);

    @POST("account/email-verification")
    Observable<BaseResponse<Void>> isEmailVerifiedV2(@Body Map<String, String> body);

    @POST("account/email-verification/resend")
    Observable<BaseResponse<Void>> resendVerificationEmail(@Body Map<String, String> body);

    @POST("account/password-reset")
    Observable<BaseResponse<Void>> resetPassword(@Body Map<String, String> body);

    /**
     * Returns a Call rather than an Observable, so it can be executed synchronously or enqueued.
     */
    @POST("account/token")
    Call<BaseResponse<Session>> extendToken(@Body Map<String, String> body);

    /**
     * Takes the Authorization value as an argument, so the caller supplies the full header value.
     * getCountriesV2 does the same.
     */
    @POST("account/logout")
    Observable<BaseResponse<Void>> logout(@Header("Authorization") String bearer);

    @POST("account/register")
    Observable<BaseResponse<Void>> registerUser(@Body RegisterUserRequest request);

    @POST("account/register/gabb")
    Observable<BaseResponse<Void>> registerGabbUser(@Body RegisterGabbUserRequest request);

    @GET("countries")
    Observable<BaseResponse<List<Country>>> getCountriesV2(@Header("Authorization") String bearer);

    /**
     * Sent as multipart: an unnamed file part built by the caller, plus parts named body and
     * deviceIds whose content the caller encodes as RequestBody.
     */
    @Multipart
    @POST("support/feedback")
    Observable<BaseResponse<Void>> sendFeedBack(@Part MultipartBody.Part file, @Part("body") RequestBody body,
                                                @Part("deviceIds") RequestBody deviceIds);
}
