package com.ralsato.util;

import java.util.Locale;

/**
 * Language helpers: the language the app uses until the user picks one.
 */
public final class LanguageUtil {

    private LanguageUtil() {
    }

    public static String getDefaultLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
