/*
 * Retrofit endpoints for Tokk chat. They cover the chat list, message reading and sending for
 * three kinds of partner (device, user, group), and group management. They also cover voice and
 * image uploads and a device's preset messages. Reply types vary: message reads and sends parse
 * bare bodies, group writes use the BaseResponse envelope, and uploads wrap a string map in
 * Retrofit's Response.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.api.model.UpdatePresetMessagesRequest;
import com.ralsato.framework.model.tokk.ChatsDetails;
import com.ralsato.framework.model.tokk.MessageDetails;
import com.ralsato.framework.model.tokk.MessagesDetails;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessage;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessages;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface TokkApi {

    @GET("tokk/chats")
    Observable<ChatsDetails> fetchDetails();

    /**
     * Uses the same path as getUserPicture in UserApi; the picture arrives as raw bytes.
     */
    @GET("users/{userId}/picture")
    Observable<ResponseBody> fetchImageForUser(@Path("userId") int userId);

    /**
     * Reads come in three parallel forms, one per partner kind, and the id in the path must belong
     * to that kind.
     */
    @GET("tokk/devices/{deviceId}/messages")
    Observable<MessagesDetails> fetchMessageFromDevice(@Path("deviceId") int deviceId);

    @GET("tokk/users/{userId}/messages")
    Observable<MessagesDetails> fetchMessageFromUser(@Path("userId") int userId);

    @GET("tokk/groups/{groupId}/messages")
    Observable<MessagesDetails> fetchMessageFromGroup(@Path("groupId") int groupId);

    /**
     * Sending posts one Message and returns MessageDetails. There are again three forms, one per
     * partner kind.
     */
    @POST("tokk/devices/{deviceId}/messages")
    Observable<MessageDetails> sendMessageToDevice(@Path("deviceId") int deviceId, @Body MessagesDetails.Message message);

    @POST("tokk/users/{userId}/messages")
    Observable<MessageDetails> sendMessageToUser(@Path("userId") int userId, @Body MessagesDetails.Message message);

    @POST("tokk/groups/{groupId}/messages")
    Observable<MessageDetails> sendMessageToGroup(@Path("groupId") int groupId, @Body MessagesDetails.Message message);

    /**
     * Create and update declare a raw BaseResponse, so no payload type is checked; deleteGroup
     * uses BaseResponse<Void>.
     */
    @POST("tokk/groups")
    Observable<BaseResponse> createTokkGroup(@Body ChatsDetails.ChatList.GroupChat groupChat);

    @PUT("tokk/groups/{groupId}")
    Observable<BaseResponse> updateGroup(@Path("groupId") int groupId, @Body ChatsDetails.ChatList.GroupChat groupChat);

    @DELETE("tokk/groups/{groupId}")
    Observable<BaseResponse<Void>> deleteGroup(@Path("groupId") int groupId);

    /**
     * Multipart upload of one caller-built file part. Response lets callers read the status, and
     * the body's JSON object is parsed into a map of strings whose keys the backend defines.
     * uploadImage works the same way.
     */
    @Multipart
    @POST("tokk/uploads/voice")
    Observable<Response<Map<String, String>>> uploadVoice(@Part MultipartBody.Part file);

    @Multipart
    @POST("tokk/uploads/image")
    Observable<Response<Map<String, String>>> uploadImage(@Part MultipartBody.Part file);

    /**
     * Preset messages are addressed by their index within the device, not by an id.
     * addPresetMessage returns the new PresetMessage, and updatePresetMessages sends the whole set
     * as one request.
     */
    @GET("devices/{deviceId}/presetmessages")
    Observable<PresetMessages> getPresetMessages(@Path("deviceId") int deviceId);

    @POST("devices/{deviceId}/presetmessages")
    Observable<PresetMessage> addPresetMessage(@Path("deviceId") int deviceId, @Body PresetMessage message);

    @PUT("devices/{deviceId}/presetmessages/{index}")
    Observable<BaseResponse<Void>> editPresetMessage(@Path("deviceId") int deviceId, @Path("index") int index, @Body PresetMessage message);

    @DELETE("devices/{deviceId}/presetmessages/{index}")
    Observable<BaseResponse<Void>> deletePresetMessage(@Path("deviceId") int deviceId, @Path("index") int index);

    @PUT("devices/{deviceId}/presetmessages")
    Observable<BaseResponse<Void>> updatePresetMessages(@Path("deviceId") int deviceId, @Body UpdatePresetMessagesRequest request);
}
