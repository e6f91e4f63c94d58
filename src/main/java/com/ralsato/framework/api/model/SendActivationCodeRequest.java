package com.ralsato.framework.api.model;

/** Asks the backend to send a device its activation code, by the device's phone number. */
public class SendActivationCodeRequest {
    private String gsmNumber;

    public String getGsmNumber() {
        return gsmNumber;
    }

    public void setGsmNumber(String gsmNumber) {
        this.gsmNumber = gsmNumber;
    }
}
