/*
 * Builds the airplane-mode alert, with the app name as its title, but does not show it; the caller
 * shows it.
 */
package com.ralsato.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralsato.R;

/**
 * Tells the user the phone is in airplane mode.
 */
public final class AirPlaneModeDialog {

    private AirPlaneModeDialog() {
    }

    public static AlertDialog alert(Context context, DialogInterface.OnClickListener onClickListener) {
        // The given listener runs on OK. The dialog closes after the click in either case,
        // including when the listener is null.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.air_plane_mode_message)
                .setPositiveButton(R.string.dialog_ok, onClickListener)
                .create();
    }
}
