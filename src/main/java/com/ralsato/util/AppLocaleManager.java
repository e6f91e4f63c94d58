/*
 * Applies the language saved in app preferences to Android resource configurations.
 * updateResources reads the saved code. When that code is non-empty and differs from the language
 * of the configuration's first locale, it sets both the JVM default locale and the configuration's
 * locale. It then returns a context built from that configuration, and callers must use the
 * returned context. setLanguage saves a new code and sets the JVM default locale before building a
 * configuration from the application's resources.
 */
package com.ralsato.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ralsato.RalsaToApplication;

import java.util.Locale;

import timber.log.Timber;

public class AppLocaleManager {
	private static final String TAG = AppLocaleManager.class.getName()+" ";

	public static Context updateResources(Context context) {
		String locale = RalsaToApplication.getApplication().getAppPrefsManager().getSelectedLanguage();

		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		Locale systemLocale = AppLocaleManager.getSystemLocale(config);

		// An empty saved code means no choice was made, so the configuration keeps its locale;
		// saved "fr" with system "en" switches, saved "en" with system "en" does not.
		if (!locale.equals("") && !systemLocale.getLanguage().equals(locale)) {
			Locale localeLanguage = new Locale(locale);
			Locale.setDefault(localeLanguage);
			Timber.tag(TAG).e("-> setSystemLocale %s", localeLanguage.getLanguage());
			AppLocaleManager.setSystemLocale(config, localeLanguage);
		}

		context = context.createConfigurationContext(config);

		Timber.tag(TAG).i("updateResources(): Locale= %s (%s)", systemLocale.getDisplayLanguage(), systemLocale.getLanguage());
		Timber.tag(TAG).i("<<< updateResources");

		return context;
	}

	public static Locale getSystemLocale(Configuration config) {
		return config.getLocales().get(0);
	}

	public static void setSystemLocale(Configuration config, Locale locale) {
		config.setLocale(locale);
	}

	public static void setLanguage(Context context, String lCode) {
		RalsaToApplication.getApplication().getAppPrefsManager().setSelectedLanguage(lCode);

		Locale locale = new Locale(lCode);
		Locale.setDefault(locale);

		Timber.tag(TAG).i("setLanguage(): Locale= %s (%s)", Locale.getDefault().getDisplayLanguage(), Locale.getDefault().getLanguage());

		Resources resources = RalsaToApplication.getApplication().getResources();
		// A copy is edited, so the application's own resource configuration object is left
		// unchanged.
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);

		context.createConfigurationContext(config);

		Timber.tag(TAG).i("<<< setLanguage");
	}
}
