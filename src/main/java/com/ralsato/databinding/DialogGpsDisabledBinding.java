/*
 * Gives typed access to the views of the GPS-disabled dialog: a RoundedImageView avatar, two
 * buttons, six text views and an inner ConstraintLayout container, all under a ConstraintLayout
 * root. The inflate overloads inflate dialog_gps_disabled and call bind, which resolves the ten
 * children in a fixed sequence. The first missing child aborts bind with a NullPointerException
 * that names it, so a binding that is returned always has every field set. The fields are final
 * and never reassigned.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class DialogGpsDisabledBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout. getRoot returns the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type comes from the RoundedImageView library rather than from android.widget, so the
   * layout must declare that class for this field's type to match.
   */
  @NonNull
  public final RoundedImageView dialogAvatar;

  @NonNull
  public final Button dialogCall;

  /**
   * An inner container distinct from rootView, although both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView dialogDismiss;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final TextView dialogLink;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button dialogMessageBtn;

  @NonNull
  public final TextView dialogTime;

  @NonNull
  public final TextView dialogTitle;

  private DialogGpsDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView dialogAvatar, @NonNull Button dialogCall,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView dialogDismiss,
      @NonNull TextView dialogHeader, @NonNull TextView dialogLink, @NonNull TextView dialogMessage,
      @NonNull Button dialogMessageBtn, @NonNull TextView dialogTime,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogAvatar = dialogAvatar;
    this.dialogCall = dialogCall;
    this.dialogContainer = dialogContainer;
    this.dialogDismiss = dialogDismiss;
    this.dialogHeader = dialogHeader;
    this.dialogLink = dialogLink;
    this.dialogMessage = dialogMessage;
    this.dialogMessageBtn = dialogMessageBtn;
    this.dialogTime = dialogTime;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off gives root proper layout params while keeping it as the
    // dialog layout's own root, the view that bind casts.
    View root = inflater.inflate(R.layout.dialog_gps_disabled, parent, false);
    // Manual attachment. A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsDisabledBinding bind(@NonNull View rootView) {
    // Stores the id of the current lookup, so after a break it identifies the missing view.
    int id;
    // Ten lookups in field order, each breaking out of this labelled block on null. For example,
    // if dialog_avatar, dialog_call and dialog_container resolve but dialog_dismiss does not, id
    // stays R.id.dialog_dismiss, and the later lookups never run.
    missingId: {
      id = R.id.dialog_avatar;
      RoundedImageView dialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_call;
      Button dialogCall = ViewBindings.findChildViewById(rootView, id);
      if (dialogCall == null) {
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

      id = R.id.dialog_header;
      TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_link;
      TextView dialogLink = ViewBindings.findChildViewById(rootView, id);
      if (dialogLink == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_message_btn;
      Button dialogMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageBtn == null) {
        break missingId;
      }

      id = R.id.dialog_time;
      TextView dialogTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogTime == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all ten views exist. A root of any other type makes the ConstraintLayout
      // cast throw ClassCastException.
      return new DialogGpsDisabledBinding((ConstraintLayout) rootView, dialogAvatar, dialogCall,
          dialogContainer, dialogDismiss, dialogHeader, dialogLink, dialogMessage, dialogMessageBtn,
          dialogTime, dialogTitle);
    }
    // Resolves the failing id to its resource name so that the exception message names the layout
    // entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
