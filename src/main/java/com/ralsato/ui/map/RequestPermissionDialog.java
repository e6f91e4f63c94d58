/*
 * Shows a title and a rationale, then calls the caller's callback if the user taps OK; Cancel only
 * closes the dialog. Title and rationale go into the fragment arguments, so they survive
 * recreation. The callback lives only in a field, so a dialog rebuilt by the system dismisses
 * itself as soon as it is created.
 */
package com.ralsato.ui.map;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralsato.R;

/**
 * Explains why the app needs a permission before the system asks for it.
 */
public class RequestPermissionDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_RATIONALE = "rationale";

    public interface Callback {
        void onConfirmed();
    }

    /**
     * Not part of the saved state; it is null after the system recreates the fragment.
     */
    private Callback callback;

    public static RequestPermissionDialog explain(String rationale, Callback callback) {
        return explain(null, rationale, callback);
    }

    /**
     * The dialog is returned unshown; the caller shows it.
     */
    public static RequestPermissionDialog explain(String title, String rationale, Callback callback) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_RATIONALE, rationale);
        RequestPermissionDialog dialog = new RequestPermissionDialog();
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system: the caller's callback is gone, so the user asks again
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null title, as the two-argument explain passes, falls back to the app name.
        String title = requireArguments().getString(ARG_TITLE);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title != null ? title : getString(R.string.app_name))
                .setMessage(requireArguments().getString(ARG_RATIONALE))
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    // Guarded because the field can be null on a recreated fragment.
                    if (callback != null) {
                        callback.onConfirmed();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
