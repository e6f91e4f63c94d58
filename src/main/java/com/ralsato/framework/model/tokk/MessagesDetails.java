/*
 * Wraps the message list of one thread. Each Message is built with only a type and text, while its
 * sender fields and date are filled from outside this code.
 */
package com.ralsato.framework.model.tokk;

import com.google.gson.annotations.SerializedName;
import com.ralsato.framework.api.ExcludeSerial;

import java.util.Date;
import java.util.List;

/** The messages of one Tokk thread. */
public class MessagesDetails {
    public List<Message> data;

    /** One Tokk message. Type: 1 text, 3 voice note URL, 4 picture URL. */
    public static class Message {
        private final int type;
        private final String message;
        /**
         * The sender fields and date carry ExcludeSerial, unlike type and message. Nothing here
         * sets them, so on a message built in the app they stay 0 or null.
         */
        @ExcludeSerial
        private int senderId;
        @ExcludeSerial
        private int senderType;
        @ExcludeSerial
        private String senderName;
        /**
         * SerializedName maps the JSON key created onto date, so Gson reads the creation time into
         * this field.
         */
        @ExcludeSerial
        @SerializedName("created")
        private Date date;

        /**
         * Sets only type and message, and both are final, so they stay fixed for the life of the
         * message.
         */
        public Message(int type, String message) {
            this.type = type;
            this.message = message;
        }

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public int getSenderId() {
            return senderId;
        }

        public int getSenderType() {
            return senderType;
        }

        public String getSenderName() {
            return senderName;
        }

        public Date getDate() {
            return date;
        }
    }
}
