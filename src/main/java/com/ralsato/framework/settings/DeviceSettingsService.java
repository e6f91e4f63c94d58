/*
 * Runs the device settings requests on the io scheduler and delivers results on the main thread.
 * Updates return the settings as a Single. The two toggles change a flag on the caller's settings
 * object before sending it, and put the old value back if the request fails. The collection,
 * watch-face and unlock calls pass the API's Observable through with only the thread changes.
 */
package com.ralsato.framework.settings;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.settings.model.DeviceDownloadables;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.framework.settings.model.Downloadable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceSettingsService {
    private final DeviceSettingsApi deviceSettingsApi;

    @Inject
    public DeviceSettingsService(DeviceSettingsApi deviceSettingsApi) {
        this.deviceSettingsApi = deviceSettingsApi;
    }

    public Single<DeviceSettingsV2> getDeviceSettings(int deviceId) {
        return deviceSettingsApi.getDeviceSettings(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The PUT returns no body, so once it completes toSingleDefault emits the same settings object
     * that was sent; the result does not reflect any changes the server made.
     */
    public Single<DeviceSettingsV2> updateDeviceSettings(int deviceId, DeviceSettingsV2 settings) {
        return deviceSettingsApi.updateDeviceSettings(deviceId, settings)
                .toSingleDefault(settings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // The backend sets the start and end of the tracking period, so the settings are read back after the change.
    public Single<DeviceSettingsV2> toggleActiveTracking(int deviceId, DeviceSettingsV2 settings, boolean enable, int deviceType) {
        // The flag changes as soon as this method runs, before any subscription, so the caller's
        // object shows the new value while the request is pending. For example, with the flag
        // false and enable true, the flag reads true at once; if the PUT or the read-back fails,
        // the error handler sets it back to false on the main thread.
        boolean previous = settings.isActiveTrackingEnabled();
        settings.setActiveTrackingEnabled(enable);
        return deviceSettingsApi.updateDeviceSettings(deviceId, settings)
                .andThen(deviceSettingsApi.getDeviceSettings(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> settings.setActiveTrackingEnabled(previous));
    }

    /**
     * No read-back follows, unlike toggleActiveTracking: the result is the caller's own object
     * with the new lost-mode flag, and a failure restores the previous value.
     */
    public Single<DeviceSettingsV2> toggleLostMode(int deviceId, DeviceSettingsV2 settings, boolean enable) {
        boolean previous = settings.isLostModeEnabled();
        settings.setLostModeEnabled(enable);
        return updateDeviceSettings(deviceId, settings)
                .doOnError(throwable -> settings.setLostModeEnabled(previous));
    }

    public Observable<BaseResponse<List<DeviceDownloadables>>> getDeviceCollections(int deviceId) {
        return deviceSettingsApi.getDeviceCollections(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<Void>> setDeviceWatchFaces(int deviceId, List<Downloadable> watchFaces) {
        return deviceSettingsApi.setDeviceWatchFaces(deviceId, watchFaces)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The code is sent as the only entry of a map under the key "code".
     */
    public Observable<BaseResponse<Void>> unlockDownloadable(String code) {
        return deviceSettingsApi.unlockDownloadable(Collections.singletonMap("code", code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
