/*
 * Fetches the new-event count and the event log from the event API, and sends a delete-all
 * request. Except for the raw count, each call moves the work to the io scheduler and delivers
 * results on the main thread. The log and delete calls never signal an error: a failure becomes an
 * event that carries the parsed API error instead.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.EventApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.messagecenter.EventCount;
import com.ralsato.framework.service.event.MessageCenterEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageCenterService {
    private final EventApi eventApi;
    private final AppPreferencesManager preferencesManager;

    @Inject
    public MessageCenterService(EventApi eventApi, AppPreferencesManager preferencesManager) {
        this.eventApi = eventApi;
        this.preferencesManager = preferencesManager;
    }

    /** The raw count; the caller picks its threads and stores it. */
    public Observable<EventCount> getNewEventsCountObservable() {
        return eventApi.getNewEventsCount();
    }

    /** The count, stored in the preferences (counter and time of the check) where the toolbar badge reads it. */
    public Observable<EventCount> getNewEventsCount() {
        return eventApi.getNewEventsCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(eventCount -> {
                    // A count with no data leaves the stored counter unchanged, but the check time
                    // below is still written; after an error, neither value is written.
                    if (eventCount.data != null) {
                        preferencesManager.setLastNotificationsCounter(eventCount.data.getCount());
                    }
                    preferencesManager.setLastTimeNotificationsChecking(System.currentTimeMillis());
                });
    }

    /**
     * On success the event gets the shared success response and the log. On failure it gets the
     * error parsed by tryParsingApiError and a null log, so subscribers check the response instead
     * of handling onError.
     */
    public Observable<MessageCenterEvent.GetEventsLog> getEventsLog() {
        return eventApi.getEventsLog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(eventLog -> new MessageCenterEvent.GetEventsLog(BaseResponse.Companion.getSUCCESS(), eventLog))
                .onErrorReturn(throwable -> new MessageCenterEvent.GetEventsLog(BaseResponse.Companion.tryParsingApiError(throwable), null));
    }

    public Observable<MessageCenterEvent.DeleteAll> deleteAll() {
        return eventApi.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new MessageCenterEvent.DeleteAll(response))
                .onErrorReturn(throwable -> new MessageCenterEvent.DeleteAll(BaseResponse.Companion.tryParsingApiError(throwable)));
    }
}
