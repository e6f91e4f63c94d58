/*
 * Binds the dialog_location_issue_airplane_mode layout to eight typed child views plus its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up each child in a fixed order and throws, naming the first absent id; it builds the
 * instance only when all children are found. Fields are final and set once by the private
 * constructor.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class DialogLocationIssueAirplaneModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RoundedImageView comes from the makeramen library. Because the lookup result is typed by
   * assignment, a view with this id of another class makes bind fail with ClassCastException.
   */
  @NonNull
  public final RoundedImageView dialogAvatar;

  @NonNull
  public final TextView dialogCall;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView dialogDismiss;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final TextView dialogList;

  /**
   * Typed only as View, so a view of any class with the dialog_separator id satisfies bind.
   */
  @NonNull
  public final View dialogSeparator;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Called only from bind, after each argument was checked for null.
   */
  private DialogLocationIssueAirplaneModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView dialogAvatar, @NonNull TextView dialogCall,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView dialogDismiss,
      @NonNull TextView dialogHeader, @NonNull TextView dialogList, @NonNull View dialogSeparator,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogAvatar = dialogAvatar;
    this.dialogCall = dialogCall;
    this.dialogContainer = dialogContainer;
    this.dialogDismiss = dialogDismiss;
    this.dialogHeader = dialogHeader;
    this.dialogList = dialogList;
    this.dialogSeparator = dialogSeparator;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationIssueAirplaneModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationIssueAirplaneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_issue_airplane_mode, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationIssueAirplaneModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result from any lookup jumps past the return to the throw, leaving id at the lookup
    // that failed.
    missingId: {
      id = R.id.dialog_avatar;
      RoundedImageView dialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_call;
      TextView dialogCall = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.dialog_list;
      TextView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialog_separator;
      View dialogSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeparator == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast here, after the lookups.
      return new DialogLocationIssueAirplaneModeBinding((ConstraintLayout) rootView, dialogAvatar,
          dialogCall, dialogContainer, dialogDismiss, dialogHeader, dialogList, dialogSeparator,
          dialogTitle);
    }
    // Builds a readable name such as com.ralsato:id/dialog_call from the numeric id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
