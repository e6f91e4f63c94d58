// Stand-in for the Datadog Android SDK 1.x TrackingConsent (the 1.x API is not served): the user's consent level.
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED
}
