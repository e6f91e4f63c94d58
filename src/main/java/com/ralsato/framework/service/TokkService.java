/*
 * Wraps the chat and messaging endpoints of TokkApi and DeviceApi in RxJava observables that do
 * their network work on the io scheduler and deliver results on the Android main thread. Most
 * methods turn a response or failure into a TokkEvent with a success flag or a parsed
 * BaseResponse, so subscribers get an event instead of an error. The selected conversation is held
 * in chatWrapper; fetchImagesForChat, fetchMessagesFromThread and sendMessage read it and route by
 * its type. fetchIndividualChats stores the chat-details observable that loadGroupChat later
 * reuses, so it must run first.
 */
package com.ralsato.framework.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.ralsato.framework.api.DeviceApi;
import com.ralsato.framework.api.TokkApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.api.model.UpdatePresetMessagesRequest;
import com.ralsato.framework.model.tokk.Chat;
import com.ralsato.framework.model.tokk.ChatWrapper;
import com.ralsato.framework.model.tokk.ChatsDetails;
import com.ralsato.framework.model.tokk.MessageDetails;
import com.ralsato.framework.model.tokk.MessagesDetails;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessage;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessages;
import com.ralsato.framework.service.event.TokkEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import timber.log.Timber;

@Singleton
public class TokkService {

    /**
     * Used only to load avatar images for chats whose type is not 1.
     */
    private DeviceApi deviceApi;
    private TokkApi tokkApi;

    /**
     * The currently selected conversation, set by callers through setChatWrapper. The thread-level
     * methods return null while it is null or its type is not one they handle.
     */
    private ChatWrapper chatWrapper;
    /**
     * Assigned only by fetchIndividualChats and read by loadGroupChat, which would dereference
     * null if called before any fetchIndividualChats.
     */
    private Observable<ChatsDetails> chatsDetailsObservable;

    @Inject
    public TokkService(DeviceApi deviceApi, TokkApi tokkApi) {
        this.deviceApi = deviceApi;
        this.tokkApi = tokkApi;
    }

    public ChatWrapper getChatWrapper() {
        return chatWrapper;
    }

    public void setChatWrapper(ChatWrapper chatWrapper) {
        this.chatWrapper = chatWrapper;
    }


    /**
     * Returns null, not an empty observable, when no chat is selected or it is not a group, so
     * callers must null-check. Otherwise it emits one AvatarRetrieved holding a SparseArray from
     * participant id to decoded avatar.
     */
    public Observable<TokkEvent.AvatarRetrieved> fetchImagesForChat() {
        // Only group chats (type 3) have participant avatars
        if (chatWrapper == null || chatWrapper.type != 3) return null;

        // Emits the participant list of the group whose id matches the selected chat. If no group
        // matches, nothing is emitted and the zip below produces no event.
        Observable<ArrayList<Chat>> chatListObs = tokkApi.fetchDetails()
                .subscribeOn(Schedulers.io())
                .map(chatDetails -> chatDetails.chatList.groups)
                .flatMapIterable(chats -> chats)
                .filter(chat -> chat.id == chatWrapper.id)
                .map(chat -> chat.participants);

        // The maxConcurrency of 1 in the flatMap runs one image request at a time, so the bitmaps
        // arrive in participant order and the list index lines up with the participant index used
        // in the zip.
        Observable<List<Bitmap>> imgs = chatListObs.subscribeOn(Schedulers.io())
                .flatMapIterable(chats -> chats)
                .flatMap(chat -> {
                    // Participants of type 1 get their image from the user endpoint; every other
                    // type goes to the device child-image endpoint.
                    if (chat.type == 1) {
                        return tokkApi.fetchImageForUser(chat.id);
                    } else {
                        return deviceApi.getChildImage(chat.id);
                    }
                }, (chat, body) -> BitmapFactory.decodeStream(body.byteStream()), 1)
                .toList()
                .toObservable();

        // chatListObs is subscribed both here and inside imgs, so the details request runs twice;
        // zip pairs the participant list with the bitmap list by position.
        return Observable.zip(chatListObs, imgs, (chats, bitmaps) -> {

            SparseArray<Bitmap> imgMap = new SparseArray<>();
            // Pairs by index: participants with ids 7 and 12 and bitmaps [a, b] give the map {7 →
            // a, 12 → b}.
            for (int i = 0; i < chats.size(); i++) {
                imgMap.put(chats.get(i).id, bitmaps.get(i));
            }

            return imgMap;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .map(sparseArray -> new TokkEvent.AvatarRetrieved(true, sparseArray))
                .onErrorReturn(error -> new TokkEvent.AvatarRetrieved(false, null))
                .doOnError(throwable -> {
                    Timber.e("Error retrieving images for chat %s", throwable.getMessage());
                });
    }

    /**
     * Thin wrapper, like the request methods below it: it only moves the call onto io, delivers on
     * the main thread and logs errors at debug level, while the error still reaches the
     * subscriber.
     */
    public Observable<ChatsDetails> fetchChatConversations() {
        return tokkApi.fetchDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    public Observable<MessagesDetails> fetchMessageFromDevice(int id) {
        return tokkApi.fetchMessageFromDevice(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    public Observable<MessagesDetails> fetchMessageFromUser(int id) {
        return tokkApi.fetchMessageFromUser(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    public Observable<MessageDetails> sendMessageToDevice(int id, MessagesDetails.Message message) {
        return tokkApi.sendMessageToDevice(id, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    public Observable<MessageDetails> sendMessageToUser(int id, MessagesDetails.Message message) {
        return tokkApi.sendMessageToUser(id, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    public Observable<MessagesDetails> fetchMessageFromGroup(int id) {
        return tokkApi.fetchMessageFromGroup(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    public Observable<MessageDetails> sendMessageToGroup(int id, MessagesDetails.Message message) {
        return tokkApi.sendMessageToGroup(id, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    public Observable<BaseResponse> createGroup(ChatsDetails.ChatList.GroupChat groupChat) {
        return tokkApi.createTokkGroup(groupChat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    public Observable<BaseResponse> updateGroup(int id, ChatsDetails.ChatList.GroupChat groupChat) {
        return tokkApi.updateGroup(id, groupChat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Timber.d(error);
                });
    }

    /**
     * Emits one NewChats per device and per user chat, each with its avatar attached when the
     * image request succeeds. Because flatMap merges the image requests, events can arrive in any
     * order, not the devices-then-users order of the list.
     */
    public Observable<TokkEvent.NewChats> fetchIndividualChats(int id) {
        Timber.i("fetchIndividualChats(" + id + ")");
        // Kept in a field so loadGroupChat can read groups from the same details source.
        chatsDetailsObservable = tokkApi.fetchDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return chatsDetailsObservable
                .map(chatDetails -> {
                    // Devices are added before users; group chats are not included here.
                    ArrayList<Chat> list = new ArrayList<>();
                    list.addAll(chatDetails.chatList.devices);
                    list.addAll(chatDetails.chatList.users);

                    return list;
                })
                .flatMapIterable(chats -> chats)
                .subscribeOn(Schedulers.io())
                .flatMap(chat -> fetchImageForIndividualChats(new TokkEvent.NewChats(true, new ChatWrapper(chat, null))))
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Always returns the same NewChats it was given; a failed or empty image response leaves the
     * wrapper without a bitmap instead of failing the stream, so one bad avatar does not stop the
     * other chats.
     */
    private Observable<TokkEvent.NewChats> fetchImageForIndividualChats(TokkEvent.NewChats newChats) {
        Timber.i("fetchImageForIndividualChats(" + newChats.chatWrapper.id + ")");
        Observable<ResponseBody> responseBodyObservable;
        // Type 1 loads the avatar from the user endpoint, any other type from the device
        // child-image endpoint.
        if (newChats.chatWrapper.type == 1) {
            responseBodyObservable = tokkApi.fetchImageForUser(newChats.chatWrapper.id);
        } else {
            responseBodyObservable = deviceApi.getChildImage(newChats.chatWrapper.id);
        }
        return responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(body -> {
                    newChats.chatWrapper.addBitmap(BitmapFactory.decodeStream(body.byteStream()));
                    return newChats;
                })
                .onErrorReturn(throwable -> newChats)
                .doOnError(throwable -> {
                    Timber.e("Error retrieving images for chat %s", throwable.getMessage());
                });
    }

    /**
     * Subscribes again to the observable stored by fetchIndividualChats and emits a
     * GroupChatRetrieved for each group whose id equals chatId, which is none when the id is
     * absent. An error becomes a single failed event.
     */
    public Observable<TokkEvent.GroupChatRetrieved> loadGroupChat(int chatId) {
        Timber.i("loadGroupChat(" + chatId + ")");
        return chatsDetailsObservable
                .subscribeOn(Schedulers.io())
                .flatMapIterable(chatsDetails -> chatsDetails.chatList.groups)
                .filter(chat -> chat.id == chatId)
                .observeOn(AndroidSchedulers.mainThread())
                .map(chat -> new TokkEvent.GroupChatRetrieved(true, chat))
                .onErrorReturn(error -> new TokkEvent.GroupChatRetrieved(false, null))
                .doOnError(throwable -> {
                    Timber.e("Error loading group : %s", throwable.getMessage());
                });
    }

    /**
     * Emits one NewChats per group chat. On failure it emits a single NewChats with a false flag
     * and null wrapper and then completes.
     */
    public Observable<TokkEvent.NewChats> fetchGroupChats() {
        Timber.i("fetchGroupChats()");
        return tokkApi.fetchDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .map(chatsDetails -> chatsDetails.chatList.groups)
                .flatMapIterable(chatsDetails -> chatsDetails)
                .observeOn(AndroidSchedulers.mainThread())
                .map(chatsDetails -> new TokkEvent.NewChats(true, new ChatWrapper(chatsDetails, null)))
                .onErrorReturn(error -> new TokkEvent.NewChats(false, null))
                .doOnError(throwable -> {
                    Timber.e("Error while fetching group chats : %s", throwable.getMessage());
                });
    }

    /**
     * A chatId of 0 creates a new group; any other value updates the group with that id. The last
     * GroupUpdated flag records which of the two calls was made, and failures carry the error
     * parsed from the throwable.
     */
    public Observable<TokkEvent.GroupUpdated> createGroup(int chatId, String name, ArrayList<ChatWrapper> participants) {
        ChatsDetails.ChatList.GroupChat groupChat = new ChatsDetails.ChatList.GroupChat();

        groupChat.name = name;

        // Only id, name and type are copied from each wrapper into the participant Chat sent to
        // the server.
        for (ChatWrapper chatWrapper : participants) {
            Chat chat = new Chat();
            chat.id = chatWrapper.id;
            chat.name = chatWrapper.name;
            chat.type = chatWrapper.type;

            groupChat.participants.add(chat);
        }

        if (chatId != 0) {
            return tokkApi.updateGroup(chatId, groupChat)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(baseResponse -> new TokkEvent.GroupUpdated(baseResponse, true, false))
                    .onErrorReturn(throwable -> new TokkEvent.GroupUpdated(BaseResponse.Companion.tryParsingApiError(throwable), false, false))
                    .doOnError(throwable -> {
                        Timber.e("Error while updating the group: %s", throwable.getMessage());
                    });
        } else {
            return tokkApi.createTokkGroup(groupChat)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(baseResponse -> new TokkEvent.GroupUpdated(baseResponse, true, true))
                    .onErrorReturn(throwable -> new TokkEvent.GroupUpdated(BaseResponse.Companion.tryParsingApiError(throwable), false, true))
                    .doOnError(throwable -> {
                        Timber.e("Error while creating the group: %s", throwable.getMessage());
                    });
        }
    }

    /**
     * Picks the fetch endpoint by the selected chat's type. It returns null when no chat is
     * selected or the type is not 1, 2 or 3, so callers must null-check before subscribing.
     */
    public Observable<TokkEvent.MessagesRetrieved> fetchMessagesFromThread() {
        Observable<MessagesDetails> details = null;
        if (chatWrapper != null) {
            // 1 = user, 2 = device, 3 = group
            if (chatWrapper.type == 1) {
                details = tokkApi.fetchMessageFromUser(chatWrapper.id);
            } else if (chatWrapper.type == 2) {
                details = tokkApi.fetchMessageFromDevice(chatWrapper.id);
            } else if (chatWrapper.type == 3) {
                details = tokkApi.fetchMessageFromGroup(chatWrapper.id);
            }
        }

        if (details != null) {
            return details.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(messagesDetails -> new TokkEvent.MessagesRetrieved(true, messagesDetails.data))
                    .onErrorReturn(throwable -> new TokkEvent.MessagesRetrieved(false, null))
                    .doOnError(throwable -> {
                        Timber.e("Error retrieving messages reason : %s", throwable.getMessage());
                    });
        }

        return null;
    }

    /**
     * The type argument goes into the message itself; the endpoint is chosen by chatWrapper.type.
     * Like fetchMessagesFromThread, it returns null when no chat is selected or the chat type is
     * unknown.
     */
    public Observable<TokkEvent.MessageSent> sendMessage(int type, String message) {
        MessagesDetails.Message msg = new MessagesDetails.Message(type, message);
        Observable<MessageDetails> details = null;
        if (chatWrapper != null) {
            if (chatWrapper.type == 1) {
                details = tokkApi.sendMessageToUser(chatWrapper.id, msg);
            } else if (chatWrapper.type == 2) {
                details = tokkApi.sendMessageToDevice(chatWrapper.id, msg);
            } else if (chatWrapper.type == 3) {
                details = tokkApi.sendMessageToGroup(chatWrapper.id, msg);
            }
        }

        if (details != null) {
            return details.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(messageDetails -> new TokkEvent.MessageSent(true, messageDetails))
                    .onErrorReturn(throwable -> new TokkEvent.MessageSent(false, null))
                    .doOnError(throwable -> {
                        Timber.e("Error sending a message : %s", throwable.getMessage());
                    });
        }

        return null;
    }

    /**
     * The response body is ignored: any success becomes a SUCCESS result, and a failure becomes
     * the error parsed from the throwable.
     */
    public Observable<TokkEvent.Delete> deleteGroup(int groupId) {
        return tokkApi.deleteGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new TokkEvent.Delete(BaseResponse.Companion.getSUCCESS()))
                .onErrorReturn(throwable -> new TokkEvent.Delete(BaseResponse.Companion.tryParsingApiError(throwable)));
    }

    /**
     * Sends the file at outputFile as a multipart part named file with filename audio.aac and type
     * audio/aac, then emits the value stored under data in the response body. A null body makes
     * requireNonNull throw, which reaches the subscriber as an error.
     */
    public Observable<String> uploadAudio(String outputFile) {
        File file = new File(outputFile);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("audio/aac"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "audio.aac", fileRequestBody);

        return tokkApi.uploadVoice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(r -> Objects.requireNonNull(r.body()).get("data"))
                .doOnError(throwable -> {
                    Timber.e("Error uploading file %s", throwable.getMessage());
                });
    }

    /**
     * Same flow as uploadAudio, sending the file as image.jpg with type image/jpeg.
     */
    public Observable<String> uploadImage(String outputFile) {
        File file = new File(outputFile);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "image.jpg", fileRequestBody);

        return tokkApi.uploadImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(r -> Objects.requireNonNull(r.body()).get("data"))
                .doOnError(throwable -> {
                    Timber.e("Error uploading file %s", throwable.getMessage());
                });
    }

    /**
     * On failure it still emits an event, pairing the parsed error with an empty PresetMessages,
     * so subscribers never receive a null message list.
     */
    public Observable<TokkEvent.GetPresetMessages> fetchPresetMessages(int deviceId) {
        return tokkApi.getPresetMessages(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new TokkEvent.GetPresetMessages(BaseResponse.Companion.getSUCCESS(), response))
                .onErrorReturn(throwable
                        -> new TokkEvent.GetPresetMessages(
                        BaseResponse.Companion.tryParsingApiError(throwable),
                        new PresetMessages(Collections.emptyList(), "", -1))
                );
    }

    /**
     * On failure the event carries the message that was passed in, not a server copy.
     */
    public Observable<TokkEvent.AddPresetMessage> addPresetMessage(int deviceId, PresetMessage message) {
        return tokkApi.addPresetMessage(deviceId, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new TokkEvent.AddPresetMessage(BaseResponse.Companion.getSUCCESS(), response))
                .onErrorReturn(throwable
                        -> new TokkEvent.AddPresetMessage(
                        BaseResponse.Companion.tryParsingApiError(throwable),
                        message
                ));
    }

    public Observable<TokkEvent.Delete> deletePresetMessage(int deviceId, int messageIndex) {
        return tokkApi.deletePresetMessage(deviceId, messageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(body -> new TokkEvent.Delete(BaseResponse.Companion.getSUCCESS()))
                .onErrorReturn(throwable -> new TokkEvent.Delete(BaseResponse.Companion.tryParsingApiError(throwable)));
    }

    /**
     * The server's reply is ignored; both the success and the failure event carry the messageIndex
     * and body that were passed in.
     */
    public Observable<TokkEvent.EditPresetMessage> editPresetMessage(int deviceId, int messageIndex, PresetMessage body) {
        return tokkApi.editPresetMessage(deviceId, messageIndex, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(message -> new TokkEvent.EditPresetMessage(BaseResponse.Companion.getSUCCESS(), messageIndex, body))
                .onErrorReturn(throwable -> new TokkEvent.EditPresetMessage(BaseResponse.Companion.tryParsingApiError(throwable), messageIndex, body));
    }

    /**
     * Only the text of each preset message is sent, in list order, so any other fields on
     * PresetMessage are not part of the bulk update. Errors become a parsed BaseResponse instead
     * of an error signal.
     */
    public Observable<BaseResponse<Void>> updatePresetMessagesBulk(int deviceId, ArrayList<PresetMessage> presetMessages) {
        final ArrayList<String> messages = new ArrayList<>();
        for (PresetMessage presetMessage : presetMessages) {
            messages.add(presetMessage.getMessage());
        }

        final UpdatePresetMessagesRequest updatePresetMessagesRequest = new UpdatePresetMessagesRequest(messages);

        return tokkApi.updatePresetMessages(deviceId, updatePresetMessagesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

}
