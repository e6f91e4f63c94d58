/*
 * Talks to two outside services, Gabb ID through GabbApi and Gabb Cloud through GabbCloudApi. Each
 * method builds any JSON-map body, runs the call on the IO scheduler and switches to the main
 * thread. It then wraps the plain reply in a GabbEvent paired with the shared SUCCESS response.
 * Every failure goes through toErrorResponse, which logs it and keeps the HTTP status and raw
 * body, so all streams end with an event rather than onError.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.GabbApi;
import com.ralsato.framework.api.GabbCloudApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.service.event.GabbEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import timber.log.Timber;

/** Gabb ID (parent and child accounts, plan check, migration) and Gabb Cloud (token refresh, child devices). */
@Singleton
public class GabbService {
    private final GabbApi gabbApi;
    private final GabbCloudApi gabbCloudApi;

    @Inject
    public GabbService(GabbApi gabbApi, GabbCloudApi gabbCloudApi) {
        this.gabbApi = gabbApi;
        this.gabbCloudApi = gabbCloudApi;
    }

    public Observable<GabbEvent.Login> getParentLogin(String email, String password) {
        // The parent's email and password are the only two body fields.
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        return gabbApi.getParentLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(gabbId -> new GabbEvent.Login(BaseResponse.Companion.getSUCCESS(), gabbId))
                .onErrorReturn(error -> new GabbEvent.Login(toErrorResponse(error), null));
    }

    public Observable<GabbEvent.Login> getLoginRefresh(String apiKey, String refreshAuthorization) {
        // The API key and the refresh authorization are passed through unchanged. The answer uses
        // the same Login event as getParentLogin, so subscribers handle both alike.
        return gabbCloudApi.getLoginRefresh(apiKey, refreshAuthorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(gabbId -> new GabbEvent.Login(BaseResponse.Companion.getSUCCESS(), gabbId))
                .onErrorReturn(error -> new GabbEvent.Login(toErrorResponse(error), null));
    }

    public Observable<GabbEvent.ActivePlan> checkActivePlan(String authorization, String imei) {
        // The plan is looked up by IMEI, with the caller's authorization value used as given.
        return gabbApi.checkActivePlan(authorization, imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(reply -> new GabbEvent.ActivePlan(BaseResponse.Companion.getSUCCESS(), reply))
                .onErrorReturn(error -> new GabbEvent.ActivePlan(toErrorResponse(error), null));
    }

    public Observable<GabbEvent.ChildDevices> getChildDevices(String authorization) {
        return gabbCloudApi.getChildDevices(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(devices -> new GabbEvent.ChildDevices(BaseResponse.Companion.getSUCCESS(), devices))
                .onErrorReturn(error -> new GabbEvent.ChildDevices(toErrorResponse(error), null));
    }

    public Observable<GabbEvent.ChildDevicesFull> getChildDevicesFull(String authorization) {
        // Same flow as getChildDevices, but against the full-details endpoint and with its own
        // event type.
        return gabbCloudApi.getChildDevicesFull(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(devices -> new GabbEvent.ChildDevicesFull(BaseResponse.Companion.getSUCCESS(), devices))
                .onErrorReturn(error -> new GabbEvent.ChildDevicesFull(toErrorResponse(error), null));
    }

    public Observable<GabbEvent.ChildAccount> createChildAccount(String authorization, String username, String password, String imei,
                                                                 String firstName, String lastName, String photoBase64) {
        // The body holds six fields; the picture goes as a base64 string under "profileImage".
        Map<String, Object> body = new HashMap<>();
        body.put("username", username);
        body.put("password", password);
        body.put("imei", imei);
        body.put("firstName", firstName);
        body.put("lastName", lastName);
        body.put("profileImage", photoBase64);
        return gabbApi.createChildAccount(authorization, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(child -> new GabbEvent.ChildAccount(BaseResponse.Companion.getSUCCESS(), child))
                .onErrorReturn(error -> new GabbEvent.ChildAccount(toErrorResponse(error), null));
    }

    public Observable<GabbEvent.ChildLogin> getChildLogin(String authorization, String username, String password, String imei) {
        // The child's username, password and IMEI form the body, and the authorization value
        // passed in is sent alongside.
        Map<String, Object> body = new HashMap<>();
        body.put("username", username);
        body.put("password", password);
        body.put("imei", imei);
        return gabbApi.getChildLogin(authorization, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(login -> new GabbEvent.ChildLogin(BaseResponse.Companion.getSUCCESS(), login))
                .onErrorReturn(error -> new GabbEvent.ChildLogin(toErrorResponse(error), null));
    }

    public Observable<GabbEvent.Migration> migrateAccount(String authorization, String childGabbId, String imei) {
        // Only the IMEI is in the body, and the child's Gabb id is a separate argument. The reply
        // body is ignored, so a success is a Migration event holding SUCCESS alone.
        Map<String, Object> body = new HashMap<>();
        body.put("imei", imei);
        return gabbApi.migrateAccount(authorization, childGabbId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(responseBody -> new GabbEvent.Migration(BaseResponse.Companion.getSUCCESS()))
                .onErrorReturn(error -> new GabbEvent.Migration(toErrorResponse(error)));
    }

    /** Gabb ID / Gabb Cloud errors are not in the app's envelope: keep the HTTP status and the raw body, the screens parse it. */
    private static <T> BaseResponse<T> toErrorResponse(Throwable throwable) {
        Timber.e(throwable);
        // Only HTTP errors carry a status and a body. Anything else, such as no network or a parse
        // failure, goes to the app's tryParsingApiError.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String body = null;
            // Either response() or errorBody() may be null; both cases leave body null and fall
            // back to the message below.
            ResponseBody errorBody = httpException.response() != null ? httpException.response().errorBody() : null;
            if (errorBody != null) {
                try {
                    // string() reads the whole error body. If reading fails, the failure is logged
                    // and the HTTP message is used instead.
                    body = errorBody.string();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            // Data is null, the HTTP status comes second and the text third. For example, a 409
            // whose body is {"error":"taken"} yields 409 and that JSON text, and an empty error
            // body yields "" rather than the message.
            return new BaseResponse<>(null, httpException.code(), body != null ? body : httpException.message());
        }
        return BaseResponse.Companion.tryParsingApiError(throwable);
    }
}
