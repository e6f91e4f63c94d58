package com.ralsato.framework.model.user;

/** A password change: the current password and the new one. */
public class UserPassword {
    private String oldPassword;
    private String newPassword;

    public UserPassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
