/*
 * Binds the views of the dialog_cant_connect_to_wifi layout to typed public fields, so callers can
 * reach them without their own lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up the eight required child ids in turn and builds the instance through
 * the private constructor only when all of them are found. A missing id stops the lookups at once
 * and throws a NullPointerException naming that id, so a constructed binding never holds a null
 * view.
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

public final class DialogCantConnectToWifiBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonBack;

  @NonNull
  public final ImageView DialogButtonClose;

  @NonNull
  public final LinearLayout LayoutInfo1;

  @NonNull
  public final LinearLayout LayoutInfo2;

  @NonNull
  public final TextView TextViewGabbTitle;

  @NonNull
  public final TextView TextviewInfo3;

  @NonNull
  public final TextView TextviewInfo4;

  @NonNull
  public final ConstraintLayout activityTopBar;

  /**
   * Private so that bind is the only way to build an instance, which means every field has already
   * been checked non-null before it is stored.
   */
  private DialogCantConnectToWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonBack, @NonNull ImageView DialogButtonClose,
      @NonNull LinearLayout LayoutInfo1, @NonNull LinearLayout LayoutInfo2,
      @NonNull TextView TextViewGabbTitle, @NonNull TextView TextviewInfo3,
      @NonNull TextView TextviewInfo4, @NonNull ConstraintLayout activityTopBar) {
    this.rootView = rootView;
    this.ButtonBack = ButtonBack;
    this.DialogButtonClose = DialogButtonClose;
    this.LayoutInfo1 = LayoutInfo1;
    this.LayoutInfo2 = LayoutInfo2;
    this.TextViewGabbTitle = TextViewGabbTitle;
    this.TextviewInfo3 = TextviewInfo3;
    this.TextviewInfo4 = TextviewInfo4;
    this.activityTopBar = activityTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so root layout attributes that depend on a parent's layout params are not
   * resolved, and the returned root is left detached.
   */
  @NonNull
  public static DialogCantConnectToWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCantConnectToWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the new root. The root is added by hand below, so bind always receives the
    // layout itself, while the parent still supplies suitable layout params.
    View root = inflater.inflate(R.layout.dialog_cant_connect_to_wifi, parent, false);
    // A non-null parent must be passed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCantConnectToWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource id. Lookups run in the order shown, so the first absent view is
    // the one reported.
    missingId: {
      id = R.id.ButtonBack;
      Button ButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (ButtonBack == null) {
        break missingId;
      }

      id = R.id.DialogButtonClose;
      ImageView DialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonClose == null) {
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

      id = R.id.TextView_Gabb_Title;
      TextView TextViewGabbTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbTitle == null) {
        break missingId;
      }

      id = R.id.Textview_Info_3;
      TextView TextviewInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (TextviewInfo3 == null) {
        break missingId;
      }

      id = R.id.Textview_Info_4;
      TextView TextviewInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (TextviewInfo4 == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new DialogCantConnectToWifiBinding((RelativeLayout) rootView, ButtonBack,
          DialogButtonClose, LayoutInfo1, LayoutInfo2, TextViewGabbTitle, TextviewInfo3,
          TextviewInfo4, activityTopBar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. For example, a
    // missing ButtonBack gives a message ending in id/ButtonBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
