/*
 * Binds the dialog_input_wifi_password layout to twelve typed child views and a RelativeLayout
 * root. Both inflate overloads build the view tree and pass it to bind. Callers that already hold
 * an inflated view can call bind directly. bind finds every child before the private constructor
 * runs, so a built instance never holds a null view, and its fields never change afterward.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;

public final class DialogInputWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonCancel;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final Button ButtonConnect;

  @NonNull
  public final ImageView ImageViewLevel;

  @NonNull
  public final LinearLayout LayoutButtons;

  @NonNull
  public final LinearLayout LayoutNetworkConnected;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  @NonNull
  public final TextView TextviewSsid;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  private DialogInputWifiPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonCancel, @NonNull Button ButtonClose, @NonNull Button ButtonConnect,
      @NonNull ImageView ImageViewLevel, @NonNull LinearLayout LayoutButtons,
      @NonNull LinearLayout LayoutNetworkConnected, @NonNull LinearLayout LinearLayoutContainer,
      @NonNull TextView TextviewSsid, @NonNull ConstraintLayout dialogLayout,
      @NonNull TextView dialogTitle, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonClose = ButtonClose;
    this.ButtonConnect = ButtonConnect;
    this.ImageViewLevel = ImageViewLevel;
    this.LayoutButtons = LayoutButtons;
    this.LayoutNetworkConnected = LayoutNetworkConnected;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.TextviewSsid = TextviewSsid;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
    this.password = password;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that suit
    // parent, while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_input_wifi_password, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here. The view
    // is added before bind runs, so if bind throws, the root stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputWifiPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the return and jumps to the error path with id still holding the view that
    // was not found; passing every check reaches the return instead.
    missingId: {
      id = R.id.Button_Cancel;
      Button ButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.Button_Connect;
      Button ButtonConnect = ViewBindings.findChildViewById(rootView, id);
      if (ButtonConnect == null) {
        break missingId;
      }

      id = R.id.ImageView_Level;
      ImageView ImageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLevel == null) {
        break missingId;
      }

      id = R.id.Layout_Buttons;
      LinearLayout LayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (LayoutButtons == null) {
        break missingId;
      }

      id = R.id.Layout_Network_Connected;
      LinearLayout LayoutNetworkConnected = ViewBindings.findChildViewById(rootView, id);
      if (LayoutNetworkConnected == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.Textview_Ssid;
      TextView TextviewSsid = ViewBindings.findChildViewById(rootView, id);
      if (TextviewSsid == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-view message.
      return new DialogInputWifiPasswordBinding((RelativeLayout) rootView, ButtonCancel,
          ButtonClose, ButtonConnect, ImageViewLevel, LayoutButtons, LayoutNetworkConnected,
          LinearLayoutContainer, TextviewSsid, dialogLayout, dialogTitle, password,
          passwordLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing password
    // field gives a message ending in ":id/password".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
