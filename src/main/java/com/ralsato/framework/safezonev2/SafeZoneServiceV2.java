/*
 * Passes SafeZoneApiV2 calls through with fixed threading. The request runs on the IO scheduler
 * and the result is delivered on the Android main thread. Any error is logged with Timber and then
 * handed on unchanged, so subscribers must handle onError themselves.
 */
package com.ralsato.framework.safezonev2;

import com.ralsato.framework.api.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SafeZoneServiceV2 {
    private final SafeZoneApiV2 safeZoneApi;

    @Inject
    public SafeZoneServiceV2(SafeZoneApiV2 safeZoneApi) {
        this.safeZoneApi = safeZoneApi;
    }

    public Observable<BaseResponse<List<SafeZoneV2>>> getSafeZoneList() {
        return safeZoneApi.getSafeZoneList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<SafeZoneV2>> create(SafeZoneV2 safeZone) {
        return safeZoneApi.create(safeZone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    /**
     * The path id is taken from the zone itself and unboxed to int. The zone must therefore
     * already have a server id, which means it must not be one for which isNew is true.
     */
    public Observable<BaseResponse<SafeZoneV2>> update(SafeZoneV2 safeZone) {
        return safeZoneApi.update(safeZone.getId(), safeZone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    /**
     * The boxed Integer is unboxed for the path, so null cannot be passed.
     */
    public Observable<BaseResponse<Void>> delete(Integer safeZoneId) {
        return safeZoneApi.delete(safeZoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }
}
