package com.ralsato.framework.api;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

/** Writes the HTTP log through Timber; release builds log at info level and cut long lines (bodies with pictures). */
public class AndroidLogger implements HttpLoggingInterceptor.Logger {
    private static final String TAG = "OkHttp";
    private static final int RELEASE_MAX_LINE_LENGTH = 1000;

    private final boolean isReleaseBuild;

    public AndroidLogger(boolean isReleaseBuild) {
        this.isReleaseBuild = isReleaseBuild;
    }

    @Override
    public void log(String message) {
        if (isReleaseBuild) {
            if (message.length() > RELEASE_MAX_LINE_LENGTH) {
                message = message.substring(0, RELEASE_MAX_LINE_LENGTH) + "...";
            }
            Timber.tag(TAG).i(message);
        } else {
            Timber.tag(TAG).d(message);
        }
    }
}
