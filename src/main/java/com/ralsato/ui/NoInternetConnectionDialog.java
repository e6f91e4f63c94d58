package com.ralsato.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralsato.R;

/**
 * Tells the user the phone has no internet connection; the button runs the given listener (e.g. check again).
 */
public final class NoInternetConnectionDialog {

    private NoInternetConnectionDialog() {
    }

    public static AlertDialog alert(Context context, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet_connection_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, onClickListener)
                .create();
    }
}
