package com.ralsato.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ralsato.R;

/**
 * Tells the user the child's device is offline, so it cannot be reached now.
 */
public final class DeviceOffLineDialog {

    private DeviceOffLineDialog() {
    }

    public static AlertDialog alert(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.device_is_offline)
                .setMessage(R.string.start_device_offline_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }
}
