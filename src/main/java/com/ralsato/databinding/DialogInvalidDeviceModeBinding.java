/*
 * Binds the dialog_invalid_device_mode layout to six typed child views and a RelativeLayout root.
 * Both inflate overloads create the view tree and hand it to bind. bind looks up each child by id,
 * stops at the first one that is absent, and only then builds the holder, whose fields never
 * change. Callers that already hold an inflated view can call bind directly.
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

public final class DialogInvalidDeviceModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  @NonNull
  public final TextView dialogDeleteMessage;

  @NonNull
  public final TextView dialogDeleteTitle;

  @NonNull
  public final Button dialogEdit;

  @NonNull
  public final TextView dialogNegative;

  private DialogInvalidDeviceModeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonClose, @NonNull LinearLayout LinearLayoutContainer,
      @NonNull TextView dialogDeleteMessage, @NonNull TextView dialogDeleteTitle,
      @NonNull Button dialogEdit, @NonNull TextView dialogNegative) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.dialogDeleteMessage = dialogDeleteMessage;
    this.dialogDeleteTitle = dialogDeleteTitle;
    this.dialogEdit = dialogEdit;
    this.dialogNegative = dialogNegative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvalidDeviceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvalidDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes the layout parameters; attaching is
    // done by the addView call below.
    View root = inflater.inflate(R.layout.dialog_invalid_device_mode, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before binding, so a
    // failed bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvalidDeviceModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.id.dialog_delete_message;
      TextView dialogDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteMessage == null) {
        break missingId;
      }

      id = R.id.dialog_delete_title;
      TextView dialogDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteTitle == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      Button dialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogEdit == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      // The found view is assigned as a TextView, so the layout's view must be a TextView or a
      // subclass such as Button; any other type fails with ClassCastException here.
      TextView dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast is checked only after all six children have
      // been found.
      return new DialogInvalidDeviceModeBinding((RelativeLayout) rootView, ButtonClose,
          LinearLayoutContainer, dialogDeleteMessage, dialogDeleteTitle, dialogEdit,
          dialogNegative);
    }
    // Converts the last id tried into its resource name, so the message names the exact view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
