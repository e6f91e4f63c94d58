// Stand-in for the Datadog Android SDK 1.x DatadogSite (the 1.x API is not served): the Datadog region to report to.
package com.datadog.android;

public enum DatadogSite {
    US1
}
