/*
 * Holds one event as raw pieces: description and arguments for building its text, translated as a
 * ready string, created and gpsDate as strings, and additionalData naming the sender and a
 * participant. Every field except additionalData is read through a getter.
 */
package com.ralsato.framework.model.messagecenter;

import java.util.List;

/** One message-centre event; description is its localisation key, arguments fill its placeholders. */
public class NotificationV2 {
    /**
     * An Integer that may be null, unlike the int userId.
     */
    private Integer deviceId;
    private int userId;
    private int type;
    private String description;
    private List<String> arguments;
    private String translated;
    private String created;
    private String gpsDate;
    public AdditionalData additionalData;

    public Integer getDeviceId() {
        return deviceId;
    }

    public int getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getArguments() {
        return arguments;
    }

    public String getTranslated() {
        return translated;
    }

    public String getCreated() {
        return created;
    }

    public String getGpsDate() {
        return gpsDate;
    }

    /**
     * Plain public ints, so values that are never set read as 0.
     */
    public static class AdditionalData {
        public int senderUserId;
        public int participantId;
    }
}
