/*
 * Builds a time formatter whose pattern follows the user's 12 or 24 hour preference, read anew at
 * each call, and whose locale is the first of the device configuration's locales.
 */
package com.ralsato;

import android.content.Context;

import com.ralsato.framework.manager.AppPreferencesManager;

import java.text.SimpleDateFormat;

/**
 * Formats times in the 12 h or 24 h form the user chose.
 */
public class DateTimeService {

    private final AppPreferencesManager preferencesManager;

    public DateTimeService(AppPreferencesManager preferencesManager) {
        this.preferencesManager = preferencesManager;
    }

    public SimpleDateFormat simpleDateFormat(Context context) {
        // For 14:05, HH:mm gives 14:05, and h:mm a gives 2:05 PM in an English locale.
        String pattern = preferencesManager.isTime24HoursFormat() ? "HH:mm" : "h:mm a";
        return new SimpleDateFormat(pattern, context.getResources().getConfiguration().getLocales().get(0));
    }
}
