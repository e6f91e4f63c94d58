/*
 * Builds, without showing, the dialog that confirms deleting all messages; OK runs the given
 * listener and Cancel only closes it. The class has only this static method and cannot be
 * instantiated.
 */
package com.ralsato.ui.message;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralsato.R;

/**
 * Asks the user to confirm deleting all the messages; the listener runs on confirmation.
 */
public final class ConfirmationDialogFragment {

    private ConfirmationDialogFragment() {
    }

    public static AlertDialog confirm(Context context, DialogInterface.OnClickListener onConfirmed) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.clear_all_label)
                .setMessage(R.string.start_confirm_delete_all_messages)
                .setPositiveButton(R.string.dialog_ok, onConfirmed)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
