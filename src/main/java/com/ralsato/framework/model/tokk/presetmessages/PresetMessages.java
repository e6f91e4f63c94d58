/*
 * Holds a watch's quick-reply messages with a modification stamp and the device id. All three are
 * set once by the constructor, and only the list can be read back.
 */
package com.ralsato.framework.model.tokk.presetmessages;

import java.util.List;

/** The quick-reply messages of a watch. */
public class PresetMessages {
    private List<PresetMessage> messages;
    private String lastModified;
    private int deviceId;

    public PresetMessages(List<PresetMessage> messages, String lastModified, int deviceId) {
        this.messages = messages;
        this.lastModified = lastModified;
        this.deviceId = deviceId;
    }

    public List<PresetMessage> getMessages() {
        return messages;
    }
}
