package com.ralsato.framework.api.model;

/** Pairs a tracker by its IMEI with its activation code. */
public class InitPairingRequest {
    private String activationCode;
    private String firstName;
}
