/*
 * Decides whether to download in-app notifications or replay the cached ones, and announces the
 * result in both cases. The result goes out as a local broadcast with action
 * com.ralsato.action.app_notifications_found and an AppNotifications extra.
 * checkingForAppNotifications compares the last check time stored in preferences with a six-hour
 * interval. A fetch subscribes to the notifications service inside the caller's
 * CompositeDisposable, and the success handler records the new check time before broadcasting.
 */
package com.ralsato.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsato.RalsaToApplication;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.appNotification.AppNotification;
import com.ralsato.framework.model.appNotification.AppNotifications;
import com.ralsato.framework.service.AppNotificationsService;
import com.ralsato.framework.service.event.AppNotificationEvent;
import com.ralsato.ui.util.AppNotificationsDatabaseHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AppNotifManager {

	/**
	 * Six hours, which is 21,600,000 ms between network fetches.
	 */
	private static final Long REFRESH_APP_NOTIFICATIONS_INTERVAL_RELEASE = TimeUnit.HOURS.toMillis(6);

	public static void checkingForAppNotifications(Context mContext, CompositeDisposable compositeDisposable, String locale) {
		AppPreferencesManager appPrefs = RalsaToApplication.getApplication().getAppPrefsManager();

		boolean FETCH = false;
		AppNotificationsDatabaseHelper dbHelper = AppNotificationsDatabaseHelper.getInstance(mContext, appPrefs.getCurrentEndpointServer());
		AppNotificationsService appNotificationsService = RalsaToApplication.getServiceComponent().getAppNotificationsService();
		long delayCheckAppNotif = REFRESH_APP_NOTIFICATIONS_INTERVAL_RELEASE;
		long lastTimeAppNotificationsChecking = appPrefs.getLastTimeAppNotificationsChecking();

		// A stored time of 0 or less means no check was ever recorded, so a fetch is forced.
		if (lastTimeAppNotificationsChecking > 0) {
			// True while still inside the interval: a check 2 h ago gives 7,200,000 <= 21,600,000,
			// so the cache is used and the log shows about 4 h left.
			boolean isTimeExpired = (System.currentTimeMillis() - lastTimeAppNotificationsChecking) <= delayCheckAppNotif;

			if (!isTimeExpired) {
				FETCH = true;
			} else {
				logTime((lastTimeAppNotificationsChecking + delayCheckAppNotif) - System.currentTimeMillis(), "Check AppNotifications in ");
			}
		} else {
			FETCH = true;
		}


		if (FETCH) {
			// Fetch list
			compositeDisposable.add(appNotificationsService
					.getAppNotifications(locale)
					.subscribe(ev -> {
					onGetAppNotificationEvents(ev, compositeDisposable);
				}, throwable -> {
					Timber.e("Cannot parse inapp notifs");
					Timber.e(throwable);
				}));
		} else {
			Timber.i("Checking Persistent AppNotifications from cache...");

			// Check cached list
			List<AppNotification> appNotifications = dbHelper.getNotifications(mContext, true);

			// A file version of "-1" marks the cached result; the list comes from the database
			// helper bound to the current endpoint server.
			AppNotifications result = new AppNotifications();
			result.setFileVersion("-1");
			result.setNotifications(appNotifications);

			Intent intent = new Intent("com.ralsato.action.app_notifications_found");
			Bundle bundle = new Bundle();
			bundle.putSerializable("AppNotifications", result);
			intent.putExtras(bundle);
			LocalBroadcastManager.getInstance(RalsaToApplication.getApplication()).sendBroadcast(intent);
		}
	}

	private static void onGetAppNotificationEvents(AppNotificationEvent.GetAppNotificationEvents appNotificationEvents, CompositeDisposable compositeDisposable) {
		AppPreferencesManager appPrefs = RalsaToApplication.getApplication().getAppPrefsManager();
		// The check time is stored before the response is inspected, so an unsuccessful response
		// also starts a new six-hour wait.
		appPrefs.setLastTimeAppNotificationsChecking(System.currentTimeMillis());

		if (appNotificationEvents.response.isSuccessful()) {
			AppNotifications appNotifications = appNotificationEvents.appNotifications;

			Intent intent = new Intent("com.ralsato.action.app_notifications_found");
			Bundle bundle = new Bundle();
			bundle.putSerializable("AppNotifications", appNotifications);
			intent.putExtras(bundle);
			LocalBroadcastManager.getInstance(RalsaToApplication.getApplication()).sendBroadcast(intent);
		} else {
			// Stays empty when the response has no message, so an empty line is logged.
			String errMsg = "";
			if (!TextUtils.isEmpty(appNotificationEvents.response.getMessage())) {
				errMsg = appNotificationEvents.response.getMessage();
			}

			Timber.e(errMsg);
		}
	}

	private static void logTime(long diffTime, String from) {
		// Splits milliseconds into days, hours, minutes and seconds; 90,061,000 ms gives "1
		// day(s), 1h 1m 1s". Zero or a negative remainder is logged raw.
		if (diffTime > 0) {
			long diffSeconds = diffTime / 1000;
			long diffMinutes = diffSeconds / 60;
			long diffHours = diffMinutes / 60;

			Timber.i(from +diffHours / 24 + " day(s), " +
					diffHours % 24 + "h " +
					diffMinutes % 60 + "m " +
					diffSeconds % 60 + "s");
		} else {
			Timber.e(from + diffTime);
		}
	}

}
