package com.ralsato.framework.model.user;

/** The editable part of the parent's account, sent by a profile update. */
public class UserAccount {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
}
