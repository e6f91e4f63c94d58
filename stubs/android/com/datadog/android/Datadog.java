// Stand-in for the Datadog Android SDK 1.x entry point (the 1.x API is not served): initialize keeps the
// credentials, configuration and consent it is given; nothing is sent anywhere.
package com.datadog.android;

import android.content.Context;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;

public final class Datadog {

    private static Credentials credentials;
    private static Configuration configuration;
    private static TrackingConsent trackingConsent;

    private Datadog() {
    }

    public static void initialize(Context context, Credentials credentials, Configuration configuration,
            TrackingConsent trackingConsent) {
        Datadog.credentials = credentials;
        Datadog.configuration = configuration;
        Datadog.trackingConsent = trackingConsent;
    }
}
