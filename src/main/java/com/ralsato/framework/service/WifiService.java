/*
 * Issues Wi-Fi requests for a device: starting a scan, reading its results, and connecting to,
 * disconnecting from or forgetting a network. Each call subscribes on the io scheduler and emits
 * on the main thread. The scan calls turn errors into events that hold the parsed API error. The
 * connect, disconnect and forget calls log the error through Timber and pass it on.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.WifiApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.WifiParameters;
import com.ralsato.framework.service.event.WifiEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class WifiService {
    private final WifiApi wifiApi;

    @Inject
    public WifiService(WifiApi wifiApi) {
        this.wifiApi = wifiApi;
    }

    public Observable<WifiEvent.StartScan> startScan(int deviceId) {
        return wifiApi.startScan(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(WifiEvent.StartScan::new)
                .onErrorReturn(error -> new WifiEvent.StartScan(BaseResponse.Companion.tryParsingApiError(error)));
    }

    /**
     * On success the event keeps the response and uses its data as the results. On failure the
     * results are null, so subscribers must check them before use.
     */
    public Observable<WifiEvent.ScanResult> getScanResult(int deviceId) {
        return wifiApi.getScanResult(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new WifiEvent.ScanResult(response, response.getData()))
                .onErrorReturn(error -> new WifiEvent.ScanResult(BaseResponse.Companion.tryParsingApiError(error), null));
    }

    /**
     * WifiConnect, WifiDisconnect and WifiForget share this shape and pass the device id and the
     * parameters object straight to the API.
     */
    public Observable<BaseResponse<Void>> WifiConnect(int deviceId, WifiParameters parameters) {
        return wifiApi.connect(deviceId, parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> WifiDisconnect(int deviceId, WifiParameters parameters) {
        return wifiApi.disconnect(deviceId, parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> WifiForget(int deviceId, WifiParameters parameters) {
        return wifiApi.forget(deviceId, parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }
}
