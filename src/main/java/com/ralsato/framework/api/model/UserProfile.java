/*
 * Read-only parent account from the newer user call, with the address nested instead of flattened
 * as in GetUserResponseDEPRECATED.
 */
package com.ralsato.framework.api.model;

/** The parent's account as the v2 user call answers it. */
public class UserProfile {
    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    /**
     * The nested address is null when the answer has none, so check it before reading its fields.
     */
    private UserProfileAddress address;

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

    public UserProfileAddress getAddress() {
        return address;
    }
}
