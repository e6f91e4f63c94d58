package com.ralsato.framework.api.model;

import java.util.ArrayList;

/** Replaces a watch's quick-reply messages with the given ones, in order. */
public class UpdatePresetMessagesRequest {
    private final ArrayList<String> messages;

    public UpdatePresetMessagesRequest(ArrayList<String> messages) {
        this.messages = messages;
    }
}
