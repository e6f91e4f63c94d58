/*
 * Gives typed, non-null access to the child views of the dialog_location_no_gabb_id layout. Both
 * inflate methods build the view tree and pass its root to bind. bind resolves every required id
 * into a local and only then calls the private constructor, so an instance never holds a partial
 * set of views. bind also works on a root inflated elsewhere, and any missing child makes it throw
 * instead of returning.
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

public final class DialogLocationNoGabbIdBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; bind casts the given root to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView dialogDismiss;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogList;

  @NonNull
  public final TextView dialogMore;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private DialogLocationNoGabbIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonClose, @NonNull ConstraintLayout dialogContainer,
      @NonNull TextView dialogDismiss, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogList, @NonNull TextView dialogMore, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.dialogContainer = dialogContainer;
    this.dialogDismiss = dialogDismiss;
    this.dialogIcon = dialogIcon;
    this.dialogList = dialogList;
    this.dialogMore = dialogMore;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationNoGabbIdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationNoGabbIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent. parent
    // is still passed so that matching layout params are generated.
    View root = inflater.inflate(R.layout.dialog_location_no_gabb_id, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationNoGabbIdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.Button_Close;
      // Each result goes into a typed local, so a view with this id but of another class fails
      // here with ClassCastException.
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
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

      // Order matters for errors: if dialog_icon and dialog_title are both missing, this check
      // breaks first and the message names only dialog_icon.
      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_list;
      TextView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialog_more;
      TextView dialogMore = ViewBindings.findChildViewById(rootView, id);
      if (dialogMore == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all seven
      // children were found.
      return new DialogLocationNoGabbIdBinding((ConstraintLayout) rootView, ButtonClose,
          dialogContainer, dialogDismiss, dialogIcon, dialogList, dialogMore, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
