/*
 * Calls the Gabb ID service. The parent login posts a caller-built map with no header and returns
 * a GabbId. Every other call takes an Authorization value from the caller, to check a device's
 * plan by IMEI, create or sign in a child account, or migrate a child account.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.model.ActivePlanReply;
import com.ralsato.framework.model.ChildGabbId;
import com.ralsato.framework.model.ChildLoginReply;
import com.ralsato.framework.model.GabbId;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Gabb ID (its own base URL, no session header: the bearer token is passed by the caller). */
public interface GabbApi {

    @POST("account/login")
    Observable<GabbId> getParentLogin(@Body Map<String, Object> body);

    @GET("devices/{imei}/plan")
    Observable<ActivePlanReply> checkActivePlan(@Header("Authorization") String authorization, @Path("imei") String imei);

    /**
     * Create and login both post a map whose keys the caller chooses.
     */
    @POST("children")
    Observable<ChildGabbId> createChildAccount(@Header("Authorization") String authorization, @Body Map<String, Object> body);

    @POST("children/login")
    Observable<ChildLoginReply> getChildLogin(@Header("Authorization") String authorization, @Body Map<String, Object> body);

    /**
     * The child's Gabb id goes in the path, and the reply is a raw ResponseBody that is not parsed
     * here.
     */
    @POST("children/{childGabbId}/migration")
    Observable<ResponseBody> migrateAccount(@Header("Authorization") String authorization, @Path("childGabbId") String childGabbId, @Body Map<String, Object> body);
}
