/*
 * Serializable child profile that callers edit in place.
 */
package com.ralsato.framework.model;

import java.io.Serializable;
import java.util.Date;

/** The profile of the child wearing a device. Gender: 0 male, 1 female, 2 not given. */
public class ChildProfile implements Serializable {
    private String firstName;
    private String lastName;
    private int gender;
    /**
     * A Date, while ChildProfileV2 wants epoch milliseconds and DeviceIMEIRegisterRequest epoch
     * seconds: a getTime() of 90,000 ms gives 90,000 for the first and 90 for the second.
     */
    private Date birthDate;
    /**
     * Height and weight have no setters, so they keep what deserialization put in.
     */
    private float height;
    private float weight;
    /**
     * Photo and update can be set but not read here.
     */
    private String photo;
    private boolean update;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
