/*
 * Sends one request through CallApi asking a device to call a parent. It runs on the IO scheduler
 * and delivers the envelope on the main thread, and errors reach the subscriber unchanged.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.CallApi;
import com.ralsato.framework.api.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CallService {
    private final CallApi callApi;

    @Inject
    public CallService(CallApi callApi) {
        this.callApi = callApi;
    }

    /** Asks the device to call the given parent back. */
    public Observable<BaseResponse<Void>> requestCallFromDevice(int userId, int deviceId) {
        // The device id is a separate argument, and the parent's id goes as a one-entry map keyed
        // "userId".
        return callApi.requestCallFromDevice(deviceId, Collections.singletonMap("userId", userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
