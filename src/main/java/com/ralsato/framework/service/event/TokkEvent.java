/*
 * Holds the results of chat operations as immutable objects with public final fields. The avatar,
 * new-chat, group-chat, message-list and sent-message results report their outcome only as an
 * isSuccess flag. Delete and the preset-message results carry a raw BaseResponse, and GroupUpdated
 * carries both plus a creation flag. Each constructor stores its arguments as given, without
 * checks.
 */
package com.ralsato.framework.service.event;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.tokk.Chat;
import com.ralsato.framework.model.tokk.ChatWrapper;
import com.ralsato.framework.model.tokk.MessageDetails;
import com.ralsato.framework.model.tokk.MessagesDetails;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessage;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessages;

import java.util.List;

/** Results of Tokk (chat) calls. */
public class TokkEvent {

    /**
     * The avatars come as a SparseArray, which maps int keys to Bitmaps without boxing the keys.
     */
    public static class AvatarRetrieved {
        public final boolean isSuccess;
        public final SparseArray<Bitmap> bitmapSparseArray;

        public AvatarRetrieved(boolean isSuccess, SparseArray<Bitmap> bitmapSparseArray) {
            this.isSuccess = isSuccess;
            this.bitmapSparseArray = bitmapSparseArray;
        }
    }

    /**
     * The new chats come wrapped in a ChatWrapper rather than as a bare Chat, unlike
     * GroupChatRetrieved.
     */
    public static class NewChats {
        public final boolean isSuccess;
        public final ChatWrapper chatWrapper;

        public NewChats(boolean isSuccess, ChatWrapper chatWrapper) {
            this.isSuccess = isSuccess;
            this.chatWrapper = chatWrapper;
        }
    }

    public static class GroupChatRetrieved {
        public final boolean isSuccess;
        public final Chat chat;

        public GroupChatRetrieved(boolean isSuccess, Chat chat) {
            this.isSuccess = isSuccess;
            this.chat = chat;
        }
    }

    /**
     * The response, the success flag and the creation flag are set independently, and this class
     * derives none of them from another.
     */
    public static class GroupUpdated {
        public final BaseResponse response;
        public final boolean isSuccess;
        public final boolean isCreated;

        public GroupUpdated(BaseResponse response, boolean isSuccess, boolean isCreated) {
            this.response = response;
            this.isSuccess = isSuccess;
            this.isCreated = isCreated;
        }
    }

    /**
     * Holds the messages as a list of MessagesDetails.Message entries, while MessageSent holds a
     * single MessageDetails.
     */
    public static class MessagesRetrieved {
        public final boolean isSuccess;
        public final List<MessagesDetails.Message> messageList;

        public MessagesRetrieved(boolean isSuccess, List<MessagesDetails.Message> messageList) {
            this.isSuccess = isSuccess;
            this.messageList = messageList;
        }
    }

    public static class MessageSent {
        public final boolean isSuccess;
        public final MessageDetails messages;

        public MessageSent(boolean isSuccess, MessageDetails messages) {
            this.isSuccess = isSuccess;
            this.messages = messages;
        }
    }

    public static class Delete {
        public final BaseResponse response;

        public Delete(BaseResponse response) {
            this.response = response;
        }
    }

    /**
     * Holds the whole PresetMessages object, whereas the add and edit results below each hold a
     * single PresetMessage.
     */
    public static class GetPresetMessages {
        public final BaseResponse response;
        public final PresetMessages presetMessages;

        public GetPresetMessages(BaseResponse response, PresetMessages presetMessages) {
            this.response = response;
            this.presetMessages = presetMessages;
        }
    }

    public static class AddPresetMessage {
        public final BaseResponse response;
        public final PresetMessage presetMessage;

        public AddPresetMessage(BaseResponse response, PresetMessage presetMessage) {
            this.response = response;
            this.presetMessage = presetMessage;
        }
    }

    /**
     * Adds an int index beside the response and the preset message; the index is stored as given,
     * with no range check here.
     */
    public static class EditPresetMessage {
        public final BaseResponse response;
        public final int index;
        public final PresetMessage presetMessage;

        public EditPresetMessage(BaseResponse response, int index, PresetMessage presetMessage) {
            this.response = response;
            this.index = index;
            this.presetMessage = presetMessage;
        }
    }
}
