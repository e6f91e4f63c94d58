/*
 * Shows a confirm/cancel dialog built from the delete-notifications layout and reports the user's
 * choice to a Callbacks object that the caller sets. Each button reports to the callback first and
 * then dismisses the dialog.
 */
package com.ralsato.messagecenter;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralsato.databinding.DialogDeleteNotificationsBinding;

/**
 * Asks the user to confirm deleting all the notifications.
 */
public class DeleteNotificationsDialogFragment extends DialogFragment {

    public interface Callbacks {
        void DeleteConfirmed();

        void DeleteCancelled();
    }

    /**
     * Must be set through setCallbacks before either button is pressed, since the click listeners
     * call it directly.
     */
    private Callbacks callbacks;

    public static DeleteNotificationsDialogFragment newInstance() {
        return new DeleteNotificationsDialogFragment();
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogDeleteNotificationsBinding binding = DialogDeleteNotificationsBinding.inflate(getLayoutInflater());
        binding.Ok.setOnClickListener(v -> {
            callbacks.DeleteConfirmed();
            dismiss();
        });
        binding.Cancel.setOnClickListener(v -> {
            callbacks.DeleteCancelled();
            dismiss();
        });
        // The layout's own buttons stand in for the builder's, so the dialog has no standard
        // positive or negative button.
        return new AlertDialog.Builder(requireActivity())
                .setView(binding.getRoot())
                .create();
    }
}
