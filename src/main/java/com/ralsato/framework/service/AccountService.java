/*
 * Wraps AccountApi for sign-in, token renewal, sign-out, registration, email and password flows,
 * the country list and feedback upload. Each Observable method builds any body it needs, runs the
 * call on the IO scheduler and delivers on the main thread. resendVerificationEmail, resetPassword
 * and both register methods turn failures into an error BaseResponse, so their subscribers get
 * onNext instead of onError. login, isEmailVerifiedV2, logout and getCountriesV2 pass errors
 * through untouched, and sendFeedBack logs them first. extendToken is the only blocking call and
 * returns the raw Retrofit Response.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.AccountApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.api.model.RegisterGabbUserRequest;
import com.ralsato.framework.api.model.RegisterUserRequest;
import com.ralsato.framework.model.Country;
import com.ralsato.framework.model.Session;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class AccountService {
    private final AccountApi accountApi;

    @Inject
    public AccountService(AccountApi accountApi) {
        this.accountApi = accountApi;
    }

    public Observable<BaseResponse<Session>> login(int whiteLabelId, String email, String password, String appVersion) {
        // The request body is a JSON-style map with four keys: white-label id, email, password and
        // app version.
        Map<String, Object> body = new HashMap<>();
        body.put("whiteLabelId", whiteLabelId);
        body.put("email", email);
        body.put("password", password);
        body.put("appVersion", appVersion);
        // Copies the entered password onto the returned Session before the switch to the main
        // thread, so subscribers already see it there. A response whose data is null makes this
        // step throw, and the stream then ends with an error.
        return accountApi.login(body)
                .doOnNext(response -> response.getData().setPassword(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<Void>> isEmailVerifiedV2(Map<String, String> params) {
        return accountApi.isEmailVerifiedV2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<Void>> resendVerificationEmail(Map<String, String> params) {
        // tryParsingApiError builds a BaseResponse from the failure, so an HTTP or network error
        // reaches the subscriber as an envelope through onNext.
        return accountApi.resendVerificationEmail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<BaseResponse<Void>> resetPassword(Map<String, String> params) {
        return accountApi.resetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    /** Synchronous: called from inside an OkHttp interceptor when a request was refused with 401. */
    public Response<BaseResponse<Session>> extendToken(String refreshToken) throws IOException {
        // execute() blocks until the answer arrives, so this must not run on the main thread. The
        // refresh token is the only body field, and network IOExceptions propagate to the caller.
        return accountApi.extendToken(Collections.singletonMap("refreshToken", refreshToken)).execute();
    }

    public Observable<BaseResponse<Void>> logout(String bearer) {
        // The bearer value is passed unchanged, unlike getCountriesV2, which adds the "Bearer "
        // prefix itself.
        return accountApi.logout(bearer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<Void>> registerUser(RegisterUserRequest request) {
        return accountApi.registerUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<BaseResponse<Void>> registerGabbUser(RegisterGabbUserRequest request) {
        return accountApi.registerGabbUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    // Before sign-in there is no token and the header is left out.
    public Observable<BaseResponse<List<Country>>> getCountriesV2(String accessToken) {
        // For example, token "abc" is sent as "Bearer abc", while a null token passes null.
        return accountApi.getCountriesV2(accessToken != null ? "Bearer " + accessToken : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends three text/plain multipart parts: the log file under the part name "file" with its own
     * file name, the message body, and the device ids joined by commas. For example, ["3","7"] is
     * sent as "3,7" and an empty list as "". A null list throws before any request is made.
     */
    public Observable<BaseResponse<Void>> sendFeedBack(File logFile, String body, List<String> deviceIds) {
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", logFile.getName(),
                RequestBody.create(MediaType.parse("text/plain"), logFile));
        return accountApi.sendFeedBack(file,
                        RequestBody.create(MediaType.parse("text/plain"), body),
                        RequestBody.create(MediaType.parse("text/plain"), String.join(",", deviceIds)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }
}
