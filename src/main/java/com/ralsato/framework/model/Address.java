/*
 * Mutable, serializable postal address of a parent account, changed in place through setters.
 */
package com.ralsato.framework.model;

import java.io.Serializable;

/** A postal address of a parent account. */
public class Address implements Serializable {
    private String streetAddress;
    private String city;
    private String state;
    private String zipCode;
    /**
     * Primitive country id: 0 when never set or absent from the source.
     */
    private int countryId;

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * State and zip code can be set but not read through this class.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }
}
