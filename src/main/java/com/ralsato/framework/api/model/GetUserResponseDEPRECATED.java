/*
 * Flat, read-only copy of the parent's account from the older user call; every field has a getter
 * and none has a setter, so values come only from deserialization.
 */
package com.ralsato.framework.api.model;

/** The parent's account as the v1 user call answers it (no envelope, address flattened). */
public class GetUserResponseDEPRECATED {
    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    /**
     * Country id is a primitive long here but a nullable Integer in UserProfileAddress, so mapping
     * one to the other needs a null check and a narrowing cast.
     */
    private long countryId;
    private String streetAddress;
    private String streetAddressNumber;
    private String city;
    private String state;
    private String zipCode;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public long getCountryId() {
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
