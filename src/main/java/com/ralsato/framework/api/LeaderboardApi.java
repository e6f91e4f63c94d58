/*
 * Reads a device's daily step counts over a range and its goals, and writes goals back, all in the
 * BaseResponse envelope.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.leaderboard.Goals;
import com.ralsato.framework.model.leaderboard.StepsCounterDaily;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LeaderboardApi {

    /**
     * start and stop go into the query exactly as the caller formats them; no date conversion
     * happens here.
     */
    @GET("devices/{deviceId}/steps")
    Observable<BaseResponse<StepsCounterDaily>> getStepsCounterDaily(@Path("deviceId") int deviceId, @Query("start") String start, @Query("stop") String stop);

    @GET("devices/{deviceId}/goals")
    Observable<BaseResponse<List<Goals>>> getGoals(@Path("deviceId") int deviceId);

    /**
     * Reads return a list of Goals, while an update sends one Goals object.
     */
    @PUT("devices/{deviceId}/goals")
    Observable<BaseResponse<Void>> updateGoals(@Path("deviceId") int deviceId, @Body Goals goals);
}
