/*
 * Binds the dialog_network_details layout: a RelativeLayout root holding four buttons, a level
 * image, an SSID text, a title, three LinearLayouts and a ConstraintLayout, so callers reach each
 * one by field. inflate builds the tree and passes it to bind. bind resolves eleven ids in a fixed
 * order and throws at the first missing one; otherwise it hands all eleven views to the private
 * constructor. No state is shared between instances; each holds only the references found in its
 * own tree.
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

import com.ralsato.R;

public final class DialogNetworkDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as RelativeLayout rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonCancel;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final Button ButtonDisconnect;

  @NonNull
  public final Button ButtonForget;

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

  /**
   * Found among the root's descendants, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Takes all eleven views in bind's lookup order. Only bind calls it, after every reference has
   * been checked non-null.
   */
  private DialogNetworkDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonCancel, @NonNull Button ButtonClose, @NonNull Button ButtonDisconnect,
      @NonNull Button ButtonForget, @NonNull ImageView ImageViewLevel,
      @NonNull LinearLayout LayoutButtons, @NonNull LinearLayout LayoutNetworkConnected,
      @NonNull LinearLayout LinearLayoutContainer, @NonNull TextView TextviewSsid,
      @NonNull ConstraintLayout dialogLayout, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonClose = ButtonClose;
    this.ButtonDisconnect = ButtonDisconnect;
    this.ButtonForget = ButtonForget;
    this.ImageViewLevel = ImageViewLevel;
    this.LayoutButtons = LayoutButtons;
    this.LayoutNetworkConnected = LayoutNetworkConnected;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.TextviewSsid = TextviewSsid;
    this.dialogLayout = dialogLayout;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root has no layout params from a container
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. false keeps the inflater from attaching, so
    // addView below is the one place the root joins parent.
    View root = inflater.inflate(R.layout.dialog_network_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, and only the first missing view is reported. If
      // Button_Forget and dialog_title are both absent, id still holds Button_Forget at the break,
      // and the message names it.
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

      id = R.id.Button_Disconnect;
      Button ButtonDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDisconnect == null) {
        break missingId;
      }

      id = R.id.Button_Forget;
      Button ButtonForget = ViewBindings.findChildViewById(rootView, id);
      if (ButtonForget == null) {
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

      // The cast fails with ClassCastException when bind is given a root other than a
      // RelativeLayout, even if all eleven ids were found.
      return new DialogNetworkDetailsBinding((RelativeLayout) rootView, ButtonCancel, ButtonClose,
          ButtonDisconnect, ButtonForget, ImageViewLevel, LayoutButtons, LayoutNetworkConnected,
          LinearLayoutContainer, TextviewSsid, dialogLayout, dialogTitle);
    }
    // id holds the value set just before the failing lookup; getResourceName turns it into a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
