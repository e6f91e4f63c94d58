package com.ralsato.framework.model.tokk.presetmessages;

/** A quick-reply message of a watch; id is its index in the watch's list (-1 for a new one). */
public class PresetMessage {
    private int id;
    private String message;

    public PresetMessage(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
