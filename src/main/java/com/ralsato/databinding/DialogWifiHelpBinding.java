/*
 * Binds the Wi-Fi help dialog layout: a RelativeLayout root holding a close button, a LinearLayout
 * container, a ConstraintLayout and title and message text views. inflate builds the view tree and
 * passes its root to bind. bind finds the five views by id in order and returns them together, or
 * throws naming the first one missing. Every field is final and non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogWifiHelpBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the View given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  /**
   * A ConstraintLayout from androidx, so this binding needs the constraintlayout library.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so only bind creates instances, once all five lookups have succeeded.
   */
  private DialogWifiHelpBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonClose,
      @NonNull LinearLayout LinearLayoutContainer, @NonNull ConstraintLayout dialogLayout,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.dialogLayout = dialogLayout;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; the optional attach is done by hand below.
    View root = inflater.inflate(R.layout.dialog_wifi_help, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error path can name the first missing view.
    int id;
    // A break from any lookup skips the return and falls through to the throw below, with id left
    // at the failing lookup.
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

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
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

      // Throws ClassCastException when the root is not a RelativeLayout, even with all five views
      // present.
      return new DialogWifiHelpBinding((RelativeLayout) rootView, ButtonClose, LinearLayoutContainer,
          dialogLayout, dialogMessage, dialogTitle);
    }
    // Converts the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
