/*
 * Gives typed access to the seven required views of the dialog_child_account_created layout: an
 * image, two text views, close and OK controls, and two top bar containers. inflate creates the
 * layout, adds it to a parent only when asked, and always passes the new root to bind. bind looks
 * up each id in turn, builds the binding through the private constructor when all are present, and
 * otherwise throws a NullPointerException carrying the missing id's resource name.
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

/**
 * Implements ViewBinding, so getRoot gives callers the top view to install, while the fields give
 * them the children.
 */
public final class DialogChildAccountCreatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ChildImage;

  @NonNull
  public final ImageView DialogButtonClose;

  @NonNull
  public final Button DialogButtonOk;

  @NonNull
  public final LinearLayout LayoutTopBar;

  @NonNull
  public final TextView TextViewChildId;

  @NonNull
  public final TextView TextViewChildName;

  /**
   * Looked up under activity_top_bar, which is a separate id from Layout_TopBar, so the layout
   * must contain both.
   */
  @NonNull
  public final ConstraintLayout activityTopBar;

  /**
   * Private, so instances exist only through bind, which has already proven every argument
   * non-null.
   */
  private DialogChildAccountCreatedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ChildImage, @NonNull ImageView DialogButtonClose,
      @NonNull Button DialogButtonOk, @NonNull LinearLayout LayoutTopBar,
      @NonNull TextView TextViewChildId, @NonNull TextView TextViewChildName,
      @NonNull ConstraintLayout activityTopBar) {
    this.rootView = rootView;
    this.ChildImage = ChildImage;
    this.DialogButtonClose = DialogButtonClose;
    this.DialogButtonOk = DialogButtonOk;
    this.LayoutTopBar = LayoutTopBar;
    this.TextViewChildId = TextViewChildId;
    this.TextViewChildName = TextViewChildName;
    this.activityTopBar = activityTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching, which leaves placement of the
   * root to the caller.
   */
  @NonNull
  public static DialogChildAccountCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChildAccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root that bind expects; when
    // attaching is requested, the root is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.dialog_child_account_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChildAccountCreatedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left on that lookup, and the lookups run
    // top to bottom, so the earliest missing view is the one reported.
    missingId: {
      id = R.id.Child_Image;
      ImageView ChildImage = ViewBindings.findChildViewById(rootView, id);
      if (ChildImage == null) {
        break missingId;
      }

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

      id = R.id.Layout_TopBar;
      LinearLayout LayoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBar == null) {
        break missingId;
      }

      id = R.id.TextView_ChildId;
      TextView TextViewChildId = ViewBindings.findChildViewById(rootView, id);
      if (TextViewChildId == null) {
        break missingId;
      }

      id = R.id.TextView_ChildName;
      TextView TextViewChildName = ViewBindings.findChildViewById(rootView, id);
      if (TextViewChildName == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast requires the layout's top element to be
      // a RelativeLayout.
      return new DialogChildAccountCreatedBinding((RelativeLayout) rootView, ChildImage,
          DialogButtonClose, DialogButtonOk, LayoutTopBar, TextViewChildId, TextViewChildName,
          activityTopBar);
    }
    // Resolves id to its package:type/entry name. For example, if TextView_ChildId were missing,
    // the message would end in id/TextView_ChildId, and the two remaining lookups would not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
