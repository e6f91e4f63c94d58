/*
 * Wraps one non-cancellable AlertDialog built from dialog_loading_progress, whose text view shows
 * the message passed to show.
 */
package com.ralsato.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralsato.R;

/**
 * The app's non-cancellable "loading" dialog (dialog_loading_progress), with an optional message.
 */
public class LoadingDialog {

    private final AlertDialog dialog;
    private final TextView text;

    public LoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_progress, null);
        text = view.findViewById(R.id.loading_text);
        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // only dismiss() closes it.
        dialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setView(view)
                .setCancelable(false)
                .create();
    }

    public void show(String message) {
        text.setText(message);
        // A null message hides the text and leaves only the rest of the layout; calling show again
        // replaces the message.
        text.setVisibility(message != null ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
