package com.ralsato.framework.model;

import java.io.Serializable;

/** The tokens of a signed-in parent, and the password it signed in with (the Gabb ID sign-ins ask for it again). */
public class Session implements Serializable {
    private String accessToken;
    private String refreshToken;
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
