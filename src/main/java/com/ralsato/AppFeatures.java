package com.ralsato;

import android.content.Context;
import android.text.TextUtils;

/**
 * Features that depend on the flavour's configuration.
 */
public enum AppFeatures {
    INSTANCE;

    /** In-app notifications are offered when the flavour has a notifications file. */
    public boolean isAppNotificationsSupported(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.app_notifications_url_flavor));
    }
}
