package com.ralsato.ui.settings;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralsato.R;

/** Asks the parent to confirm removing (unpairing) a device; a watch is also reset to its factory settings. */
public class FactoryResetConfirmationDialog {

    public static void confirm(Activity activity, boolean isWatch, DialogInterface.OnClickListener onConfirmed) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.device_profile_remove_device)
                .setMessage(isWatch ? R.string.factory_reset_confirmation_watch : R.string.factory_reset_confirmation_device)
                .setPositiveButton(R.string.factory_reset_confirmation_remove, onConfirmed)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
