package com.ralsato.framework.model;

/** The child's profile as sent by the v2 update: photo in base64, birth date in epoch milliseconds. */
public class ChildProfileV2 {
    private final String firstName;
    private final String lastName;
    private final String photo;
    private final float height;
    private final float weight;
    private final int gender;
    private final Long birthdate;

    public ChildProfileV2(String firstName, String lastName, String photo, float height, float weight, int gender, Long birthdate) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.birthdate = birthdate;
    }
}
