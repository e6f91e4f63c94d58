/*
 * Read-only address nested in UserProfile, set only by deserialization since no setters exist.
 */
package com.ralsato.framework.api.model;

/** The postal address in a v2 user profile. */
public class UserProfileAddress {
    /**
     * Boxed country id: null when not given, unlike the primitive long in
     * GetUserResponseDEPRECATED, so unboxing it needs a check.
     */
    private Integer countryId;
    private String streetAddress;
    private String streetAddressNumber;
    private String city;
    private String state;
    private String zipCode;

    public Integer getCountryId() {
        return countryId;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getStreetAddressNumber() {
        return streetAddressNumber;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}
