/*
 * Gives typed access to the seven required child views of the dialog_pairing_problems layout and
 * to its RelativeLayout root. Callers either inflate the layout, optionally attaching it to a
 * parent, or hand an existing view tree to bind. Both paths end in bind, which looks up each id in
 * declaration order and stops at the first one that is absent. A binding exists only when every
 * view was found, so its public fields can be read without null checks.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogPairingProblemsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  @NonNull
  public final TextView pairingDialogMessage;

  @NonNull
  public final TextView pairingDialogRestartMessage;

  @NonNull
  public final TextView pairingDialogSignalMessage;

  @NonNull
  public final TextView pairingDialogTitle;

  @NonNull
  public final TextView pairingDialogViewMore;

  private DialogPairingProblemsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonClose, @NonNull LinearLayout LinearLayoutContainer,
      @NonNull TextView pairingDialogMessage, @NonNull TextView pairingDialogRestartMessage,
      @NonNull TextView pairingDialogSignalMessage, @NonNull TextView pairingDialogTitle,
      @NonNull TextView pairingDialogViewMore) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.pairingDialogMessage = pairingDialogMessage;
    this.pairingDialogRestartMessage = pairingDialogRestartMessage;
    this.pairingDialogSignalMessage = pairingDialogSignalMessage;
    this.pairingDialogTitle = pairingDialogTitle;
    this.pairingDialogViewMore = pairingDialogViewMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPairingProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPairingProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches the view itself. The parent is
    // passed only so layout params can be built from it.
    View root = inflater.inflate(R.layout.dialog_pairing_problems, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here. Attaching happens before bind, so a
      // missing view throws after the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPairingProblemsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup leaves the labeled block through one break to the shared error path.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.pairing_dialog_message;
      TextView pairingDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (pairingDialogMessage == null) {
        break missingId;
      }

      id = R.id.pairing_dialog_restart_message;
      TextView pairingDialogRestartMessage = ViewBindings.findChildViewById(rootView, id);
      if (pairingDialogRestartMessage == null) {
        break missingId;
      }

      id = R.id.pairing_dialog_signal_message;
      TextView pairingDialogSignalMessage = ViewBindings.findChildViewById(rootView, id);
      if (pairingDialogSignalMessage == null) {
        break missingId;
      }

      id = R.id.pairing_dialog_title;
      TextView pairingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairingDialogTitle == null) {
        break missingId;
      }

      id = R.id.pairing_dialog_view_more;
      TextView pairingDialogViewMore = ViewBindings.findChildViewById(rootView, id);
      if (pairingDialogViewMore == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point. If the given root is not a RelativeLayout,
      // this cast throws ClassCastException rather than the missing-view exception.
      return new DialogPairingProblemsBinding((RelativeLayout) rootView, ButtonClose,
          LinearLayoutContainer, pairingDialogMessage, pairingDialogRestartMessage,
          pairingDialogSignalMessage, pairingDialogTitle, pairingDialogViewMore);
    }
    // id is the id of the lookup that failed. getResourceName turns it into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
