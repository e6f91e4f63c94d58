/*
 * Binds the dialog_location_issue_device_off layout, giving callers typed access to eight child
 * views under a ConstraintLayout root. inflate delegates to bind once the layout is inflated,
 * optionally after adding it to a parent. bind resolves each id in declaration order and returns
 * an instance only if none is missing. The first absent view ends the search and is reported by
 * resource name in a NullPointerException.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class DialogLocationIssueDeviceOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView dialogAvatar;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView dialogDate;

  /**
   * The view behind dialog_date_dot must be an ImageView, just as dialog_avatar must be a
   * RoundedImageView, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView dialogDateDot;

  @NonNull
  public final TextView dialogDismiss;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Reached only through bind, so every argument is already known to be non-null; nothing is
   * checked again here.
   */
  private DialogLocationIssueDeviceOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView dialogAvatar, @NonNull ConstraintLayout dialogContainer,
      @NonNull TextView dialogDate, @NonNull ImageView dialogDateDot,
      @NonNull TextView dialogDismiss, @NonNull TextView dialogHeader,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogAvatar = dialogAvatar;
    this.dialogContainer = dialogContainer;
    this.dialogDate = dialogDate;
    this.dialogDateDot = dialogDateDot;
    this.dialogDismiss = dialogDismiss;
    this.dialogHeader = dialogHeader;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationIssueDeviceOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationIssueDeviceOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; any attaching happens in the next step, so bind receives
    // the inflated layout's own root view in both cases.
    View root = inflater.inflate(R.layout.dialog_location_issue_device_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationIssueDeviceOffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and reach the throw, with
    // id naming the view that was absent.
    missingId: {
      id = R.id.dialog_avatar;
      // A root that is not a ViewGroup has no children, so this first lookup returns null and the
      // error names dialog_avatar.
      RoundedImageView dialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_date;
      TextView dialogDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogDate == null) {
        break missingId;
      }

      id = R.id.dialog_date_dot;
      ImageView dialogDateDot = ViewBindings.findChildViewById(rootView, id);
      if (dialogDateDot == null) {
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

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast of rootView runs only after all eight children were found, so a wrongly typed
      // root surfaces as ClassCastException rather than a missing-view error.
      return new DialogLocationIssueDeviceOffBinding((ConstraintLayout) rootView, dialogAvatar,
          dialogContainer, dialogDate, dialogDateDot, dialogDismiss, dialogHeader, dialogMessage,
          dialogTitle);
    }
    // getResourceName yields the package:type/entry name of the failed id, for example
    // com.ralsato:id/dialog_date, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
