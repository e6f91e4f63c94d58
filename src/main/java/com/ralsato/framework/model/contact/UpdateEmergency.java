package com.ralsato.framework.model.contact;

/** The body naming the new SOS contact of a device. */
public class UpdateEmergency {
    private Integer contactId;

    public UpdateEmergency(Integer contactId) {
        this.contactId = contactId;
    }
}
