package com.ralsato.framework.api;

/** The first safe-zone API, replaced by safezonev2.SafeZoneApiV2; no service of the app calls it. */
public interface SafeZoneApi {
}
