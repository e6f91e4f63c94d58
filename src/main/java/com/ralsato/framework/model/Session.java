package com.ralsato.framework.model;

import java.io.Serializable;

/** The tokens of a signed-in parent. */
public class Session implements Serializable {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
