package com.ralsato.framework.model.user;

/** The push token of this phone, sent to the backend with the app's package name. */
public class FcmInfo {
    private final String googleId;
    private final String packageName;

    public FcmInfo(String googleId, String packageName) {
        this.googleId = googleId;
        this.packageName = packageName;
    }
}
