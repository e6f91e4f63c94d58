/*
 * Wraps AlarmApi so each call runs on the IO scheduler and delivers on the main thread. The two
 * reads wrap the envelope and its data in an AlarmEvent.GetAlarms. Any failure in a read becomes a
 * GetAlarms with an envelope from tryParsingApiError and null data, so reads never end with
 * onError. The add, edit and delete calls only log errors with Timber and pass them on.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.AlarmApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.EditAlarm;
import com.ralsato.framework.service.event.AlarmEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AlarmService {
    private final AlarmApi alarmApi;

    @Inject
    public AlarmService(AlarmApi alarmApi) {
        this.alarmApi = alarmApi;
    }

    public Observable<AlarmEvent.GetAlarms> getAlarms() {
        // map runs after observeOn, so the event is built on the main thread. onErrorReturn also
        // catches a failure thrown inside map, such as one from a null response.
        return alarmApi.getAlarms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new AlarmEvent.GetAlarms(response, response.getData()))
                .onErrorReturn(error -> new AlarmEvent.GetAlarms(BaseResponse.Companion.tryParsingApiError(error), null));
    }

    public Observable<AlarmEvent.GetAlarms> getAlarmsAll() {
        // Same wrapping as getAlarms, but against the endpoint that returns all alarms.
        return alarmApi.getAlarmsAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new AlarmEvent.GetAlarms(response, response.getData()))
                .onErrorReturn(error -> new AlarmEvent.GetAlarms(BaseResponse.Companion.tryParsingApiError(error), null));
    }

    public Observable<BaseResponse<Void>> addAlarm(EditAlarm alarm) {
        return alarmApi.addAlarm(alarm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> editAlarm(EditAlarm alarm) {
        // The alarm's own id goes in the path and the whole alarm in the body, so only an alarm
        // that already has an id can be edited.
        return alarmApi.editAlarm(alarm.getId(), alarm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> deleteAlarm(Integer alarmId) {
        // The boxed id is handed to the API as given.
        return alarmApi.deleteAlarm(alarmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }
}
