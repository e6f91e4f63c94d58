package com.ralsato.framework.model;

import java.io.Serializable;

/** The tokens of a parent signed in to Gabb ID, with the account they belong to. */
public class GabbId implements Serializable {
    private String accessToken;
    private String refreshToken;
    private Account account;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Account getAccount() {
        return account;
    }

    public static class Account implements Serializable {
        private String gabbId;

        public String getGabbId() {
            return gabbId;
        }
    }
}
