/*
 * Wraps the leaderboard API calls for daily steps, goals and goal updates. Each request subscribes
 * on the RxJava io scheduler and delivers its result on the Android main thread. Any error is
 * logged through Timber and then still reaches the subscriber.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.LeaderboardApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.leaderboard.DateRange;
import com.ralsato.framework.model.leaderboard.Goals;
import com.ralsato.framework.model.leaderboard.StepsCounterDaily;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class LeaderboardService {
    private final LeaderboardApi leaderboardApi;

    @Inject
    public LeaderboardService(LeaderboardApi leaderboardApi) {
        this.leaderboardApi = leaderboardApi;
    }

    /**
     * The range is split into its start and stop values for the request, and the whole response is
     * returned, not only its data.
     */
    public Observable<BaseResponse<StepsCounterDaily>> getStepsCounterDaily(int deviceId, DateRange range) {
        return leaderboardApi.getStepsCounterDaily(deviceId, range.getStart(), range.getStop())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<List<Goals>> getGoals(int deviceId) {
        // The map to the response's data runs on the main thread because it comes after observeOn;
        // RxJava 2's map turns a null data value into an error.
        return leaderboardApi.getGoals(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResponse::getData)
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> updateGoals(int deviceId, Goals goals) {
        return leaderboardApi.updateGoals(deviceId, goals)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }
}
