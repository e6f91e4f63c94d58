package com.ralsato.Fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralsato.ui.gabbgo.GabbGoActivity;

/**
 * The flavour's screens a notification opens.
 */
public final class FlavorActivities {

    private FlavorActivities() {
    }

    /** The tasks screen of the device (Gabb Go for the Gabb app). */
    public static PendingIntent getTasksActivityPendingIntent(Context context, int deviceId) {
        Intent intent = new Intent(context, GabbGoActivity.class);
        intent.putExtra("DeviceId", deviceId);
        return PendingIntent.getActivity(context, deviceId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
