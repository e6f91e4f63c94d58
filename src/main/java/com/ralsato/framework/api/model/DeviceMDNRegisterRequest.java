package com.ralsato.framework.api.model;

/** Pairs a device by its phone number (MDN) and activation code. */
public class DeviceMDNRegisterRequest {
    private String gsmNumber;
    private String activationCode;
    private String firstName;
    private String lastName;
}
