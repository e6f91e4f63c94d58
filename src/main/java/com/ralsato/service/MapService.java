package com.ralsato.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsato.RalsaToApplication;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Keeps the map's devices fresh: asks the backend to locate a device now, and, while the map is shown, is woken
 * every minute by an alarm to tell the map to reload its devices (local broadcast {@link #ACTION_ON_REFRESH}).
 */
public class MapService extends Service {

    public static final String ACTION_ON_REFRESH = "com.ralsato.service.action.onRefresh";

    private static final long POLL_INTERVAL = TimeUnit.MINUTES.toMillis(1);

    /** Asks the backend to locate the device now; the map reloads once the request is accepted. */
    public static void startRefresh(Context context, int deviceId) {
        final Context appContext = context.getApplicationContext();
        RalsaToApplication.getServiceComponent().getDeviceService().forceLocationUpdateV2(deviceId)
                .subscribe(response -> {
                    Timber.i("Location update requested for device #%d: %s", deviceId, response.isSuccessful());
                    if (response.isSuccessful()) {
                        notifyRefresh(appContext);
                    }
                }, e -> Timber.e(e, "Location update request failed for device #%d", deviceId));
    }

    public static void setServiceAlarm(Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + POLL_INTERVAL, POLL_INTERVAL, getPollIntent(context));
    }

    public static void stopServiceAlarm(Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final PendingIntent pollIntent = getPollIntent(context);
        alarmManager.cancel(pollIntent);
        pollIntent.cancel();
    }

    private static PendingIntent getPollIntent(Context context) {
        return PendingIntent.getService(context, 0, new Intent(context, MapService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void notifyRefresh(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_ON_REFRESH));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notifyRefresh(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
