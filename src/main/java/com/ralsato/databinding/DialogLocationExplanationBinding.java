/*
 * Binds the dialog_location_explanation layout to eleven typed child views and a ConstraintLayout
 * root. Both inflate overloads build the view tree and pass it to bind. bind checks each id in
 * turn, stopping at the first missing one, and constructs the holder only when all eleven are
 * present. The resulting fields are final and non-null, and getRoot returns the root that bind was
 * given.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogLocationExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This ConstraintLayout is found by id under the root. It is a separate view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView dialogDismiss;

  @NonNull
  public final TextView dialogHeader2;

  @NonNull
  public final TextView dialogHeader3;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage1;

  @NonNull
  public final TextView dialogMessage2;

  @NonNull
  public final TextView dialogMessage3;

  @NonNull
  public final TextView dialogMoreLink;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button dialogTryAgain;

  private DialogLocationExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView dialogDismiss,
      @NonNull TextView dialogHeader2, @NonNull TextView dialogHeader3,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogMessage1,
      @NonNull TextView dialogMessage2, @NonNull TextView dialogMessage3,
      @NonNull TextView dialogMoreLink, @NonNull TextView dialogTitle,
      @NonNull Button dialogTryAgain) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.dialogDismiss = dialogDismiss;
    this.dialogHeader2 = dialogHeader2;
    this.dialogHeader3 = dialogHeader3;
    this.dialogIcon = dialogIcon;
    this.dialogMessage1 = dialogMessage1;
    this.dialogMessage2 = dialogMessage2;
    this.dialogMessage3 = dialogMessage3;
    this.dialogMoreLink = dialogMoreLink;
    this.dialogTitle = dialogTitle;
    this.dialogTryAgain = dialogTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is not attached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false gives the root layout parameters that
    // suit parent; the addView call below does the actual attaching.
    View root = inflater.inflate(R.layout.dialog_location_explanation, parent, false);
    // attachToParent true requires a non-null parent. The view is added before bind runs, so it
    // stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationExplanationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_dismiss;
      TextView dialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismiss == null) {
        break missingId;
      }

      id = R.id.dialog_header2;
      TextView dialogHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader2 == null) {
        break missingId;
      }

      id = R.id.dialog_header3;
      TextView dialogHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader3 == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message1;
      TextView dialogMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage1 == null) {
        break missingId;
      }

      id = R.id.dialog_message2;
      TextView dialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage2 == null) {
        break missingId;
      }

      id = R.id.dialog_message3;
      TextView dialogMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage3 == null) {
        break missingId;
      }

      id = R.id.dialog_more_link;
      TextView dialogMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreLink == null) {
        break missingId;
      }

      // The same R.id.dialog_title constant is used by DialogInputWifiPasswordBinding. Each
      // binding searches only under its own rootView, so sharing the id does not mix up the two
      // dialogs.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_try_again;
      Button dialogTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (dialogTryAgain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after every child check has
      // passed.
      return new DialogLocationExplanationBinding((ConstraintLayout) rootView, dialogContainer,
          dialogDismiss, dialogHeader2, dialogHeader3, dialogIcon, dialogMessage1, dialogMessage2,
          dialogMessage3, dialogMoreLink, dialogTitle, dialogTryAgain);
    }
    // getResourceName turns the last id tried into its package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
