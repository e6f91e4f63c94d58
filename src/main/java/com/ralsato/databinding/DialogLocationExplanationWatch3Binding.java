/*
 * Binds the views of the dialog_location_explanation_watch3 layout to typed fields, so callers can
 * reach them without repeated id lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind resolves eighteen
 * child views in a fixed order and builds the object only when all of them are present. Otherwise
 * it throws, naming the first id that was absent. After construction, every field refers to a view
 * under the root that getRoot returns.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogLocationExplanationWatch3Binding implements ViewBinding {
  /**
   * The inflated layout's top view. It is kept private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final so callers read views directly. Every view field here is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final LinearLayout LayoutMessage1;

  @NonNull
  public final LinearLayout LayoutMessage2;

  @NonNull
  public final LinearLayout LayoutMessage3;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView dialogDismiss;

  @NonNull
  public final TextView dialogHeader2;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage1;

  @NonNull
  public final TextView dialogMessage2;

  @NonNull
  public final TextView dialogMessage3;

  @NonNull
  public final TextView dialogMessage4;

  @NonNull
  public final TextView dialogMessage5;

  @NonNull
  public final TextView dialogMessage6;

  @NonNull
  public final TextView dialogMessage7;

  @NonNull
  public final TextView dialogMessage8;

  @NonNull
  public final TextView dialogMoreLink;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button dialogTryAgain;

  /**
   * Private, so instances come only from bind, which has already rejected any null view. The
   * constructor itself does no checks and just stores each argument.
   */
  private DialogLocationExplanationWatch3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LayoutMessage1, @NonNull LinearLayout LayoutMessage2,
      @NonNull LinearLayout LayoutMessage3, @NonNull ConstraintLayout dialogContainer,
      @NonNull TextView dialogDismiss, @NonNull TextView dialogHeader2, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogMessage1, @NonNull TextView dialogMessage2,
      @NonNull TextView dialogMessage3, @NonNull TextView dialogMessage4,
      @NonNull TextView dialogMessage5, @NonNull TextView dialogMessage6,
      @NonNull TextView dialogMessage7, @NonNull TextView dialogMessage8,
      @NonNull TextView dialogMoreLink, @NonNull TextView dialogTitle,
      @NonNull Button dialogTryAgain) {
    this.rootView = rootView;
    this.LayoutMessage1 = LayoutMessage1;
    this.LayoutMessage2 = LayoutMessage2;
    this.LayoutMessage3 = LayoutMessage3;
    this.dialogContainer = dialogContainer;
    this.dialogDismiss = dialogDismiss;
    this.dialogHeader2 = dialogHeader2;
    this.dialogIcon = dialogIcon;
    this.dialogMessage1 = dialogMessage1;
    this.dialogMessage2 = dialogMessage2;
    this.dialogMessage3 = dialogMessage3;
    this.dialogMessage4 = dialogMessage4;
    this.dialogMessage5 = dialogMessage5;
    this.dialogMessage6 = dialogMessage6;
    this.dialogMessage7 = dialogMessage7;
    this.dialogMessage8 = dialogMessage8;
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
  public static DialogLocationExplanationWatch3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationExplanationWatch3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create layout params that
    // suit the parent without adding the view; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_location_explanation_watch3, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // The root is already attached when bind runs, so if a view is missing the exception comes
    // after the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLocationExplanationWatch3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below, with id still holding that lookup's id; falling
    // through the whole block means every view was found. Lookups follow declaration order, so if
    // both dialog_icon and dialog_title were absent, only dialog_icon would be named.
    missingId: {
      id = R.id.Layout_Message1;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no view has the id.
      LinearLayout LayoutMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage1 == null) {
        break missingId;
      }

      id = R.id.Layout_Message2;
      LinearLayout LayoutMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage2 == null) {
        break missingId;
      }

      id = R.id.Layout_Message3;
      LinearLayout LayoutMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage3 == null) {
        break missingId;
      }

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

      id = R.id.dialog_message4;
      TextView dialogMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage4 == null) {
        break missingId;
      }

      id = R.id.dialog_message5;
      TextView dialogMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage5 == null) {
        break missingId;
      }

      id = R.id.dialog_message6;
      TextView dialogMessage6 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage6 == null) {
        break missingId;
      }

      id = R.id.dialog_message7;
      TextView dialogMessage7 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage7 == null) {
        break missingId;
      }

      id = R.id.dialog_message8;
      TextView dialogMessage8 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage8 == null) {
        break missingId;
      }

      id = R.id.dialog_more_link;
      TextView dialogMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoreLink == null) {
        break missingId;
      }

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

      // The root cast runs last, so a root of the wrong type fails with ClassCastException only
      // after all eighteen child lookups succeeded.
      return new DialogLocationExplanationWatch3Binding((ConstraintLayout) rootView, LayoutMessage1,
          LayoutMessage2, LayoutMessage3, dialogContainer, dialogDismiss, dialogHeader2, dialogIcon,
          dialogMessage1, dialogMessage2, dialogMessage3, dialogMessage4, dialogMessage5,
          dialogMessage6, dialogMessage7, dialogMessage8, dialogMoreLink, dialogTitle,
          dialogTryAgain);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like com.ralsato:id/dialog_try_again instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
