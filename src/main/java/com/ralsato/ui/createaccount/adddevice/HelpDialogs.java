/*
 * Holds a static helper that builds a cancelable dialog from the pairing-problems layout and shows
 * it at once, keeping no reference to it.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ralsato.databinding.DialogPairingProblemsBinding;

/** Help shown while pairing a watch. */
public final class HelpDialogs {

    /**
     * Private, so the class is only used through its static method.
     */
    private HelpDialogs() {
    }

    /** Tells what to check when the watch cannot be found or connected. */
    public static void showHavingIssuesDialog(FragmentActivity activity) {
        final DialogPairingProblemsBinding binding = DialogPairingProblemsBinding.inflate(activity.getLayoutInflater());
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(true)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout's close button dismisses it; being cancelable, back and outside taps close it
        // too.
        binding.ButtonClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
