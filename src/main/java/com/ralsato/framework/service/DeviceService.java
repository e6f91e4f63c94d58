/*
 * Caches the account's devices fetched through DeviceApi and wraps the other device endpoints as
 * Rx streams that run on the io scheduler and deliver on the Android main thread. Two cached
 * lists, each with its own timestamp, let the list getters skip the network for 60 seconds. The
 * settings pipeline also overwrites the plain device list while it runs. For each device, that
 * pipeline joins its settings, optionally its picture, and a throttled background location refresh
 * whose timestamps persist through AppPreferencesManager. Most other methods pass one API call
 * through, some logging errors with Timber or turning them into a parsed BaseResponse.
 */
package com.ralsato.framework.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ralsato.framework.api.DeviceApi;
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
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.ChildProfile;
import com.ralsato.framework.model.ChildProfileV2;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.Identifiable;
import com.ralsato.framework.model.LocationHistory;
import com.ralsato.framework.service.event.DeviceEvent;
import com.ralsato.framework.settings.DeviceSettingsService;
import com.ralsato.framework.settings.DeviceWithV2Settings;
import com.ralsato.framework.settings.model.DeviceSettingsV2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class DeviceService {
    private final DeviceSettingsService deviceSettingsService;
    private final ImageService imageService;

    /**
     * Fetches replace this reference, while clearListDevices and removeDevice change it in place.
     * A list returned earlier by getDeviceList sees those in-place changes but not a later
     * replacement.
     */
    private ArrayList<Device> deviceList = new ArrayList<>();
    private ArrayList<DeviceWithV2Settings> deviceWithSettingsList = new ArrayList<>();
    /**
     * Set only after a non-empty fetch, so an empty result keeps the cache stale. The starting
     * value of 0 makes the first call always fetch.
     */
    private long lastUpdated = 0;
    /**
     * Same rule as lastUpdated, but for deviceWithSettingsList, and stamped only in
     * keepDeviceWithSettingsList.
     */
    private long settingsLastUpdated = 0;
    public final DeviceApi deviceApi;

    @Inject
    public DeviceService(DeviceApi deviceApi, DeviceSettingsService deviceSettingsService, ImageService imageService) {
        this.deviceApi = deviceApi;
        this.deviceSettingsService = deviceSettingsService;
        this.imageService = imageService;
    }

    /**
     * Same as the three-argument form with pictures not loaded.
     */
    public Single<List<DeviceWithV2Settings>> getDeviceListWithSettingsObservable(Context context, boolean forceUpdate) {
        return getDeviceListWithSettingsObservable(context, forceUpdate, false);
    }

    /**
     * Unless forced, returns the cached list itself when the last non-empty settings fetch was
     * under 60000 ms ago. For example, with a stamp at t, a call at t+59,999 gets the cache and
     * one at t+60,000 fetches again.
     */
    public Single<List<DeviceWithV2Settings>> getDeviceListWithSettingsObservable(Context context, boolean forceUpdate, boolean getImages) {
        if (!forceUpdate && System.currentTimeMillis() - settingsLastUpdated < 60000L) {
            return Single.just(deviceWithSettingsList);
        }

        // Loaded once per fetch and shared by every device's backgroundLocationUpdate call, which
        // both mutates and saves this same map.
        Map<Integer, Long> mapManuelRefresh = AppPreferencesManager.loadDeviceListManuelRefresh(context);

        // A failed settings request for one device becomes an empty DeviceSettingsV2, so that
        // device stays in the list instead of failing the whole Single.
        Observable<DeviceWithV2Settings> deviceListObservable = deviceApi.getDeviceListObservableV1()
                .flatMapIterable((BaseResponse<GetDeviceListResponseV1> response) -> {
                    // This side effect also refreshes the plain device cache and its timestamp, so
                    // getDeviceListObservable can reuse this fetch.
                    deviceList = response.getData().getDeviceList();
                    if (!deviceList.isEmpty()) {
                        lastUpdated = System.currentTimeMillis();
                    }
                    return deviceList;
                }).flatMap((Device device) -> Observable.zip(
                        Observable.just(device),
                        deviceSettingsService.getDeviceSettings(device.getId())
                                .toObservable()
                                .onErrorReturn(e -> new DeviceSettingsV2()),
                        DeviceWithV2Settings::new
                )).flatMap((DeviceWithV2Settings deviceWithV2Settings) -> Observable.zip(
                        Observable.just(deviceWithV2Settings),
                        backgroundLocationUpdate(context, mapManuelRefresh, deviceWithV2Settings.getDevice()),
                        (DeviceWithV2Settings settings, Boolean success) -> settings
                ));

        // Each device waits for its picture's first emission, and the bitmap is then dropped. No
        // onErrorReturn is applied here, so a picture error reaches the Single's subscriber.
        if (getImages) {
            // The comparator is reversed (rhs against lhs), giving descending ids: 3, 7, 5 become
            // 7, 5, 3.
            return deviceListObservable.flatMap((DeviceWithV2Settings deviceWithV2Settings) -> Observable.zip(
                    Observable.just(deviceWithV2Settings),
                    imageService.getDevicePicture(deviceWithV2Settings.getDevice().id, false),
                    (DeviceWithV2Settings settings, Bitmap b) -> settings)
            ).sorted((lhs, rhs) -> rhs.getDevice().id.compareTo(lhs.getDevice().getId()))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(this::keepDeviceWithSettingsList);
        }

        // Same descending sort and caching as the picture branch.
        return deviceListObservable.sorted((lhs, rhs) -> rhs.getDevice().id.compareTo(lhs.getDevice().getId()))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::keepDeviceWithSettingsList);
    }

    /**
     * Stores a copy of the emitted list. The timestamp moves only when the list is non-empty, so
     * an empty account refetches on every call.
     */
    private void keepDeviceWithSettingsList(List<DeviceWithV2Settings> list) {
        deviceWithSettingsList = new ArrayList<>(list);
        if (!list.isEmpty()) {
            settingsLastUpdated = System.currentTimeMillis();
        }
    }

    /**
     * Ineligible devices return true at once without a request. For eligible ones, any error
     * becomes false, so the zip upstream still emits the device. Only a successful refresh stamps
     * the device's time and saves the whole map.
     */
    private Observable<Boolean> backgroundLocationUpdate(Context context, Map<Integer, Long> mapManuelRefresh, Device device) {
        if (isValidForBackgroundLocRefresh(device, mapManuelRefresh)) {
            return deviceApi.forceLocationUpdateV2(device.id)
                    .map(BaseResponse::isSuccessful)
                    .onErrorReturn(e -> false)
                    .doOnNext((Boolean isSuccess) -> {
                        if (isSuccess) {
                            mapManuelRefresh.put(device.getId(), System.currentTimeMillis());
                            AppPreferencesManager.saveDeviceListManuelRefresh(context, mapManuelRefresh);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Returns the live cached list, not a copy.
     */
    public ArrayList<DeviceWithV2Settings> getDeviceListWithSettings() {
        return deviceWithSettingsList;
    }

    public ArrayList<Device> getDeviceList() {
        return deviceList;
    }

    /**
     * Clears in place and leaves both timestamps as they are. Within 60 seconds of the last fetch,
     * unforced cached getters therefore return the empty lists.
     */
    public void clearListDevices() {
        deviceList.clear();
        deviceWithSettingsList.clear();
    }

    /**
     * Removes only the first match from each list. The break matters: after a removal the indices
     * shift while mSize stays fixed, so continuing could read past the end.
     */
    public void removeDevice(int deviceId) {
        for (int index = 0, mSize = deviceList.size(); index < mSize; index++) {
            if (deviceList.get(index).id == deviceId) {
                deviceList.remove(index);
                break;
            }
        }

        for (int index = 0, mSize = deviceWithSettingsList.size(); index < mSize; index++) {
            if (deviceWithSettingsList.get(index).getDevice().id == deviceId) {
                deviceWithSettingsList.remove(index);
                break;
            }
        }
    }

    /**
     * Always fetches and never touches the cache. It emits the matching device, or completes with
     * nothing if no id matches.
     */
    public Observable<Device> getDevice(final int deviceId) {
        return deviceApi.getDeviceListObservableV1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e)
                .flatMapIterable(response -> response.getData().getDeviceList())
                .filter((Device device) -> device.getId() == deviceId);
    }

    /**
     * Reads only the cached list. It returns an empty string when the id is absent or nothing has
     * been fetched yet.
     */
    public String getDeviceName(int deviceId) {
        for (Device device : deviceList) {
            if (device.id == deviceId) {
                return device.getFirstName();
            }
        }
        return "";
    }

    /**
     * Rebuilds each cached device's display name and compares it case-insensitively. It returns -1
     * when nothing matches.
     */
    public int getDeviceId(String deviceName) {
        for (Device device : deviceList) {
            String userName = "";

            if (!TextUtils.isEmpty(device.getFirstName())) {
                userName += device.getFirstName();
            }

            // A last name that is a single space is skipped. For example, first "Ann" with last "
            // " gives "Ann", and an empty first name with last "Lee" gives "Lee" with no leading
            // space.
            if (!TextUtils.isEmpty(device.getLastName()) && device.getLastName().length() > 0 && !device.getLastName().equalsIgnoreCase(" ")) {
                if (userName.length() > 0) {
                    userName += " ";
                }
                userName += device.getLastName();
            }

            if (userName.equalsIgnoreCase(deviceName)) {
                return device.getId();
            }
        }

        return -1;
    }


    /**
     * Uses the same 60-second rule as the settings list, but with lastUpdated, which either fetch
     * path can set.
     */
    public Observable<ArrayList<Device>> getDeviceListObservable(boolean forceUpdate) {
        if (!forceUpdate && System.currentTimeMillis() - lastUpdated < 60000L) {
            return Observable.just(deviceList);
        }
        return deviceApi.getDeviceListObservableV1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(getDeviceListResponseV1BaseResponse -> getDeviceListResponseV1BaseResponse.getData().getDeviceList())
                .doOnNext(deviceList -> {
                    // The lambda parameter shadows the field, so this. is what stores the new
                    // list.
                    this.deviceList = deviceList;
                    if (!deviceList.isEmpty()) {
                        lastUpdated = System.currentTimeMillis();
                    }
                })
                .doOnError(Timber::e);

    }

    /**
     * Goes through the cached list when it is fresh and keeps only devices whose isGuest is false.
     */
    public Single<List<Device>> getPrimaryDeviceListObservable() {
        return getDeviceListObservable(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapIterable(list -> list)
                .filter(device -> !device.isGuest())
                .toList();
    }

    public Single<List<LocationHistory>> getLocationHistory(int deviceId, final long epoch) {
        return deviceApi.getLocationHistory(deviceId, epoch).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The period is sent as a query map with the keys "from" and "to".
     */
    public Observable<List<LocationHistory>> getLocationHistoryForPeriod(int deviceId, long fromMillis, long toMillis) {
        HashMap<String, Long> params = new HashMap<>();

        params.put("from", fromMillis);
        params.put("to", toMillis);

        return deviceApi.getLocationHistoryForPeriod(deviceId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResponse::getData);
    }

    /**
     * Sorts the response's list in place by CallLogItem's natural order before the list is
     * unwrapped.
     */
    public Observable<List<CallLogItem>> getCallHistory(final int deviceId) {
        return deviceApi.getCallLogs(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(callHistoryModelBaseResponse -> Collections.sort(callHistoryModelBaseResponse.getData()))
                .map(BaseListResponse::getData);
    }

    /**
     * The response body is ignored. The emitted event wraps the Device that was passed in.
     */
    public Observable<DeviceEvent.PoweredOff> turnOff(final Device device) {
        return deviceApi.shutdown(device.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new DeviceEvent.PoweredOff(device));
    }

    /**
     * Emits true for each response. Errors are logged and still reach the subscriber.
     */
    public Observable<Boolean> findMyWatch(final int deviceId) {
        return deviceApi.findMyWatch(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e)
                .map(body -> true);
    }

    /**
     * The BaseResponse wrapper is returned as it stands, so callers unwrap getData themselves.
     */
    public Observable<BaseResponse<ChildProfile>> getChildProfile(int deviceId) {
        return deviceApi.getChildProfile(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<Response<Identifiable>> updateChildProfile(int deviceId, ChildProfile childProfile) {
        return deviceApi.updateChildProfile(deviceId, childProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> updateChildProfileV2(int deviceId, ChildProfileV2 childProfile) {
        return deviceApi.updateChildProfileV2(deviceId, childProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    /**
     * Errors are converted by tryParsingApiError into a BaseResponse, so subscribers inspect the
     * emitted response instead of handling onError.
     */
    public Observable<BaseResponse<Void>> sendActivationCode(SendActivationCodeRequest request) {
        return deviceApi.sendActivationCodeV2(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<BaseResponse<Void>> sendActivationCodeWithImei(String imei) {
        return deviceApi.sendActivationCodeV2WithImei(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<BaseResponse<Id>> registerTrackerWithImei(String imei, InitPairingRequest request) {
        // Placed after onErrorReturn, this doOnError sees only errors raised while converting a
        // failure into a response.
        return deviceApi.registerTrackerWithImei(imei, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError)
                .doOnError(Timber::e);

    }

    public Observable<BaseResponse<Id>> registerDeviceWithMdn(DeviceMDNRegisterRequest request) {
        return deviceApi.registerDeviceWithMdn(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError)
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<DeviceIMEIRegisterResponse>> registerDeviceWithImei(DeviceIMEIRegisterRequest request) {
        return deviceApi.registerDeviceWithImei(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError)
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> unregisterDevice(int deviceId) {
        return deviceApi.unregisterDevice(new DeviceUnregisterRequest(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError)
                .doOnError(Timber::e);
    }

    /**
     * With a Retrofit Response wrapper, non-2xx replies arrive as items, so callers check the
     * status.
     */
    public Observable<Response<Void>> startEmergency(int deviceId) {
        return deviceApi.startEmergency(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<Response<Void>> stopEmergency(int deviceId) {
        return deviceApi.stopEmergency(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    /**
     * Unlike the background refresh, this leaves errors for the subscriber and stores no refresh
     * timestamp.
     */
    public Observable<BaseResponse<Void>> forceLocationUpdateV2(int deviceId) {
        return deviceApi.forceLocationUpdateV2(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // Only Gabb devices get a background refresh, at most once every 3 minutes per device.
    private boolean isValidForBackgroundLocRefresh(Device device, Map<Integer, Long> mapRefresh) {
        boolean validDeviceType = device.isGabbWikoDevice() || device.isGabbWatch() || device.isGabbSmartphone() || device.isGabbWatch3();
        if (!validDeviceType) {
            return false;
        }

        if (mapRefresh.containsKey(device.getId())) {
            // The comparison is strictly greater than. For a device stamped at t, a refresh at
            // t+180,000 is refused and one at t+180,001 is allowed. A device with no entry
            // qualifies at once.
            return TimeUnit.MINUTES.toMillis(3) < (System.currentTimeMillis() - mapRefresh.get(device.getId()));
        }

        return true;
    }

    public Observable<BaseResponse<Void>> checkDeviceFw(int deviceId) {
        return deviceApi.checkDeviceFw(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<Void>> startFwUpdate(int deviceId) {
        return deviceApi.startFwUpdate(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reason code is sent wrapped in an EventBody.
     */
    public Observable<BaseResponse<Void>> sendEventToWatch(int deviceId, int reason) {
        EventBody body = new EventBody(reason);
        return deviceApi.sendEventToWatch(deviceId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds LogsDuration with only the device ids, whereas startDeviceLogs also passes a
     * duration.
     */
    public Observable<BaseResponse<Void>> sendDeviceLogs(ArrayList<Integer> deviceIds) {
        return deviceApi.sendDeviceLogs(new DeviceEvent.LogsDuration(deviceIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<Void>> startDeviceLogs(ArrayList<Integer> deviceIds, Integer duration) {
        return deviceApi.startDeviceLogs(new DeviceEvent.LogsDuration(deviceIds, duration))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
