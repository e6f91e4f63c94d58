package com.ralsato.framework.model.user;

/** The editable part of the parent's account, sent by a profile update. */
public class UserAccount {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;

    public UserAccount(String firstName, String lastName, String email, String phone) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
    }
}
