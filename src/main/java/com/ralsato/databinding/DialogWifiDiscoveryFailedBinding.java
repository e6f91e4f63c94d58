/*
 * Binds the thirteen views of the Wi-Fi discovery failure dialog layout to public final fields on
 * one object rooted at a RelativeLayout. inflate builds the tree from that layout and passes the
 * root to bind. bind fetches each view by id in field order and stops at the first one that is
 * absent, throwing an exception that names it. Five of the fields are clickable controls, six are
 * LinearLayout groups and two make up the top bar. Callers then read these views straight from the
 * fields instead of searching the tree.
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

public final class DialogWifiDiscoveryFailedBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the View given to bind, so bind requires a
   * RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the five button fields is required; a layout lacking any one of them makes bind fail
   * as a whole rather than leaving that field null.
   */
  @NonNull
  public final Button DialogButtonCancel;

  /**
   * Typed as ImageView, not Button, despite the name, so only View and ImageView methods are
   * available on it.
   */
  @NonNull
  public final ImageView DialogButtonClose;

  @NonNull
  public final Button DialogButtonOk;

  @NonNull
  public final Button DialogButtonSkip;

  @NonNull
  public final Button DialogButtonWifiIsConnected;

  /**
   * The six LinearLayout fields are found anywhere below the root by id, so in the layout they may
   * sit nested inside one another or inside other groups.
   */
  @NonNull
  public final LinearLayout LayoutBlank;

  @NonNull
  public final LinearLayout LayoutBottomButtons;

  @NonNull
  public final LinearLayout LayoutButtons;

  @NonNull
  public final LinearLayout LayoutButtonsConnectionError;

  @NonNull
  public final LinearLayout LayoutInfo1;

  @NonNull
  public final LinearLayout LayoutInfo2;

  @NonNull
  public final TextView activityTitle;

  /**
   * A ConstraintLayout from androidx, so this binding depends on the constraintlayout library
   * being on the classpath.
   */
  @NonNull
  public final ConstraintLayout activityTopBar;

  /**
   * Private, so an instance exists only when bind has found all thirteen views.
   */
  private DialogWifiDiscoveryFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button DialogButtonCancel, @NonNull ImageView DialogButtonClose,
      @NonNull Button DialogButtonOk, @NonNull Button DialogButtonSkip,
      @NonNull Button DialogButtonWifiIsConnected, @NonNull LinearLayout LayoutBlank,
      @NonNull LinearLayout LayoutBottomButtons, @NonNull LinearLayout LayoutButtons,
      @NonNull LinearLayout LayoutButtonsConnectionError, @NonNull LinearLayout LayoutInfo1,
      @NonNull LinearLayout LayoutInfo2, @NonNull TextView activityTitle,
      @NonNull ConstraintLayout activityTopBar) {
    this.rootView = rootView;
    this.DialogButtonCancel = DialogButtonCancel;
    this.DialogButtonClose = DialogButtonClose;
    this.DialogButtonOk = DialogButtonOk;
    this.DialogButtonSkip = DialogButtonSkip;
    this.DialogButtonWifiIsConnected = DialogButtonWifiIsConnected;
    this.LayoutBlank = LayoutBlank;
    this.LayoutBottomButtons = LayoutBottomButtons;
    this.LayoutButtons = LayoutButtons;
    this.LayoutButtonsConnectionError = LayoutButtonsConnectionError;
    this.LayoutInfo1 = LayoutInfo1;
    this.LayoutInfo2 = LayoutInfo2;
    this.activityTitle = activityTitle;
    this.activityTopBar = activityTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiDiscoveryFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiDiscoveryFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root itself; with true the inflater would
    // return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_wifi_discovery_failed, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiDiscoveryFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error path can name the first missing view.
    int id;
    // Reaching the end of this block means every lookup succeeded; a break skips the constructor
    // and leads to the throw, with id naming the view that failed.
    missingId: {
      id = R.id.DialogButtonCancel;
      Button DialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.DialogButtonClose;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // with this id but another class throws ClassCastException instead of breaking out.
      ImageView DialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonClose == null) {
        break missingId;
      }

      id = R.id.DialogButtonOk;
      Button DialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonOk == null) {
        break missingId;
      }

      id = R.id.DialogButtonSkip;
      Button DialogButtonSkip = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonSkip == null) {
        break missingId;
      }

      id = R.id.DialogButtonWifiIsConnected;
      Button DialogButtonWifiIsConnected = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonWifiIsConnected == null) {
        break missingId;
      }

      id = R.id.Layout_Blank;
      LinearLayout LayoutBlank = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBlank == null) {
        break missingId;
      }

      id = R.id.Layout_BottomButtons;
      LinearLayout LayoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.Layout_Buttons;
      LinearLayout LayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (LayoutButtons == null) {
        break missingId;
      }

      id = R.id.Layout_ButtonsConnectionError;
      LinearLayout LayoutButtonsConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (LayoutButtonsConnectionError == null) {
        break missingId;
      }

      id = R.id.Layout_Info_1;
      LinearLayout LayoutInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutInfo1 == null) {
        break missingId;
      }

      id = R.id.Layout_Info_2;
      LinearLayout LayoutInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutInfo2 == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, after all
      // thirteen lookups have already passed.
      return new DialogWifiDiscoveryFailedBinding((RelativeLayout) rootView, DialogButtonCancel,
          DialogButtonClose, DialogButtonOk, DialogButtonSkip, DialogButtonWifiIsConnected,
          LayoutBlank, LayoutBottomButtons, LayoutButtons, LayoutButtonsConnectionError, LayoutInfo1,
          LayoutInfo2, activityTitle, activityTopBar);
    }
    // Builds a readable package:type/name string for the missing view, so the message identifies
    // which id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
