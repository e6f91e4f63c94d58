package com.ralsato.framework.model.tokk;

import java.util.List;

/** The messages of one Tokk thread. */
public class MessagesDetails {
    public List<Message> data;

    /** One Tokk message. Type: 1 text, 3 voice note URL, 4 picture URL. */
    public static class Message {
        private final int type;
        private final String message;

        public Message(int type, String message) {
            this.type = type;
            this.message = message;
        }
    }
}
