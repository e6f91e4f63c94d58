/*
 * Gives typed, non-null access to the six child views of the dialog_login_gabbid_info layout: an
 * image, a close icon, an OK button, two text views and a top bar. inflate passes the inflated
 * root to bind, which builds the binding only once all six ids resolve and otherwise throws,
 * naming the first one missing.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogLoginGabbidInfoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts it to RelativeLayout, while the top bar
   * child is a ConstraintLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ChildImage;

  @NonNull
  public final ImageView DialogButtonClose;

  @NonNull
  public final Button DialogButtonOk;

  @NonNull
  public final TextView TextViewGabbIdInfos;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ConstraintLayout activityTopBar;

  /**
   * Private; reached only from bind, with views already found.
   */
  private DialogLoginGabbidInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ChildImage, @NonNull ImageView DialogButtonClose,
      @NonNull Button DialogButtonOk, @NonNull TextView TextViewGabbIdInfos,
      @NonNull TextView activityTitle, @NonNull ConstraintLayout activityTopBar) {
    this.rootView = rootView;
    this.ChildImage = ChildImage;
    this.DialogButtonClose = DialogButtonClose;
    this.DialogButtonOk = DialogButtonOk;
    this.TextViewGabbIdInfos = TextViewGabbIdInfos;
    this.activityTitle = activityTitle;
    this.activityTopBar = activityTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginGabbidInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginGabbidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_login_gabbid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginGabbidInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.Child_Image;
      ImageView ChildImage = ViewBindings.findChildViewById(rootView, id);
      if (ChildImage == null) {
        break missingId;
      }

      // Typed ImageView, so a Button under DialogButtonClose would fail with ClassCastException,
      // because Button does not extend ImageView.
      id = R.id.DialogButtonClose;
      ImageView DialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonClose == null) {
        break missingId;
      }

      id = R.id.DialogButtonOk;
      Button DialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonOk == null) {
        break missingId;
      }

      id = R.id.TextView_GabbId_Infos;
      TextView TextViewGabbIdInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbIdInfos == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout, even with all six children
      // present.
      return new DialogLoginGabbidInfoBinding((RelativeLayout) rootView, ChildImage,
          DialogButtonClose, DialogButtonOk, TextViewGabbIdInfos, activityTitle, activityTopBar);
    }
    // Reached only by a break. With activity_title and activity_top_bar both absent, for example,
    // the message names activity_title, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
