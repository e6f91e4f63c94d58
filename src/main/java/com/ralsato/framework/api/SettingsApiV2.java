package com.ralsato.framework.api;

/** Served on the main API; none of the app's services calls it. */
public interface SettingsApiV2 {
}
