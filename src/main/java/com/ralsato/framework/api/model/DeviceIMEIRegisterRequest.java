/*
 * Request body for pairing a device by IMEI: every field is final and set once by the constructor,
 * and no accessors exist, so the values leave the object only through reflection, as a JSON
 * serializer reads them.
 */
package com.ralsato.framework.api.model;

/** Pairs a device by its IMEI and activation code, with the child's profile. Birth date in epoch seconds. */
public class DeviceIMEIRegisterRequest {
    private final String firstName;
    private final String lastName;
    private final Long birthDate;
    private final float height;
    private final float weight;
    private final int profileType;
    /**
     * Gender is boxed and may be null, unlike the primitive height, weight and profileType, which
     * always hold a number.
     */
    private final Integer gender;
    private final String activationCode;
    private final String photo;
    private final String imei;
    private final String gsmNumber;
    private final String nickName;

    /**
     * Stores each argument unchanged, with no validation.
     */
    public DeviceIMEIRegisterRequest(String firstName, String lastName, Long birthDate, float height, float weight,
                                     int profileType, Integer gender, String activationCode, String photo, String imei,
                                     String gsmNumber, String nickName) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.height = height;
        this.weight = weight;
        this.profileType = profileType;
        this.gender = gender;
        this.activationCode = activationCode;
        this.photo = photo;
        this.imei = imei;
        this.gsmNumber = gsmNumber;
        this.nickName = nickName;
    }
}
