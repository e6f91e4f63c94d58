/*
 * Gives typed access to the views of the volume control dialog layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the view tree and hand its root to bind, which
 * looks up six views by id in a fixed order. bind either wraps all six in one instance or throws,
 * naming the first id it could not find. After that every field is final and non-null, so callers
 * use the views directly with no further lookups or null checks.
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

public final class DialogVolumeControlBinding implements ViewBinding {
  /**
   * Held only so getRoot can return it; bind fills it by casting the View it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final Button dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so instances come only from bind and only after every lookup has succeeded.
   */
  private DialogVolumeControlBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonClose, @NonNull LinearLayout LinearLayoutContainer,
      @NonNull TextView dialogMessage, @NonNull TextView dialogNegative,
      @NonNull Button dialogPositive, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent, and parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_volume_control, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error path can name the first missing view.
    int id;
    // The only normal exit from this block is the return at its end; every break falls through to
    // the throw below, with id still holding the lookup that failed.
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

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      TextView dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      Button dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all six views
      // were found.
      return new DialogVolumeControlBinding((RelativeLayout) rootView, ButtonClose,
          LinearLayoutContainer, dialogMessage, dialogNegative, dialogPositive, dialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable; an id with no resource entry would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
