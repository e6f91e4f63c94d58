/*
 * Shows a yes/cancel dialog and reports the choice to the hosting activity through Callbacks. The
 * fragment holds no state, so confirm() just creates a bare instance.
 */
package com.ralsato.ui.map;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralsato.R;

/** Asks the user to confirm the logout; the hosting activity implements {@link Callbacks}. */
public class LogoutConfirmationDialogFragment extends DialogFragment {

  public interface Callbacks {
    void logoutCancelled();

    void logoutConfirmed();
  }

  public static LogoutConfirmationDialogFragment confirm() {
    return new LogoutConfirmationDialogFragment();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The host is cast each time the dialog is built, including after re-creation, so the answer
    // reaches the current activity. The cast throws ClassCastException if the host does not
    // implement Callbacks.
    final Callbacks callbacks = (Callbacks) requireActivity();
    // Either button dismisses the dialog after its callback runs. Dismissing it with back or an
    // outside touch calls neither method.
    return new AlertDialog.Builder(requireContext())
        .setTitle(R.string.logout_confirmation_title)
        .setMessage(R.string.logout_confirmation_message)
        .setPositiveButton(R.string.yes, (dialog, which) -> callbacks.logoutConfirmed())
        .setNegativeButton(R.string.cancel, (dialog, which) -> callbacks.logoutCancelled())
        .create();
  }
}
