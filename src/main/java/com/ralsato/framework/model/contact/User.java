package com.ralsato.framework.model.contact;

/** A child an invitation gives access to. */
public class User {
    private int id;
    private String firstName;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }
}
