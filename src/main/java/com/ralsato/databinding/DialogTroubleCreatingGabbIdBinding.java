/*
 * Binds the dialog_trouble_creating_gabb_id layout, rooted at a RelativeLayout, to twelve child
 * views: a button, two image views, six linear layouts numbered one to six, two text views and a
 * ConstraintLayout. inflate creates the tree from the layout resource and passes its root to bind.
 * bind can also be called on its own for a view tree inflated elsewhere. It collects the children
 * one at a time and either builds a binding holding all of them or throws with the resource name
 * of the first absent one, so no field is ever null in a returned object.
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

public final class DialogTroubleCreatingGabbIdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonBack;

  @NonNull
  public final ImageView DialogButtonClose;

  @NonNull
  public final ImageView ImageViewGabbID;

  /**
   * The six message layouts are separate fields rather than an array, so code that treats them as
   * a group has to name each of the six.
   */
  @NonNull
  public final LinearLayout LayoutMessage1;

  @NonNull
  public final LinearLayout LayoutMessage2;

  @NonNull
  public final LinearLayout LayoutMessage3;

  @NonNull
  public final LinearLayout LayoutMessage4;

  @NonNull
  public final LinearLayout LayoutMessage5;

  @NonNull
  public final LinearLayout LayoutMessage6;

  @NonNull
  public final TextView TextViewGabbTitle;

  @NonNull
  public final TextView TextViewInfos;

  @NonNull
  public final ConstraintLayout activityTopBar;

  /**
   * The constructor is private, so instances come only from bind, which passes a view only after
   * checking it is non-null.
   */
  private DialogTroubleCreatingGabbIdBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonBack, @NonNull ImageView DialogButtonClose,
      @NonNull ImageView ImageViewGabbID, @NonNull LinearLayout LayoutMessage1,
      @NonNull LinearLayout LayoutMessage2, @NonNull LinearLayout LayoutMessage3,
      @NonNull LinearLayout LayoutMessage4, @NonNull LinearLayout LayoutMessage5,
      @NonNull LinearLayout LayoutMessage6, @NonNull TextView TextViewGabbTitle,
      @NonNull TextView TextViewInfos, @NonNull ConstraintLayout activityTopBar) {
    this.rootView = rootView;
    this.ButtonBack = ButtonBack;
    this.DialogButtonClose = DialogButtonClose;
    this.ImageViewGabbID = ImageViewGabbID;
    this.LayoutMessage1 = LayoutMessage1;
    this.LayoutMessage2 = LayoutMessage2;
    this.LayoutMessage3 = LayoutMessage3;
    this.LayoutMessage4 = LayoutMessage4;
    this.LayoutMessage5 = LayoutMessage5;
    this.LayoutMessage6 = LayoutMessage6;
    this.TextViewGabbTitle = TextViewGabbTitle;
    this.TextViewInfos = TextViewInfos;
    this.activityTopBar = activityTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTroubleCreatingGabbIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and carries no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTroubleCreatingGabbIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, and the add below is the only attach. This keeps
    // the parent's layout parameters on the root while making a non-null parent a requirement when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_trouble_creating_gabb_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTroubleCreatingGabbIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id at the failing view. For
    // example, if Layout_Message_4 is missing, layouts five and six and the later views are never
    // looked up.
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

      id = R.id.ImageView_GabbID;
      ImageView ImageViewGabbID = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewGabbID == null) {
        break missingId;
      }

      // The XML IDs use underscores, such as Layout_Message_1, while the fields drop them, as in
      // LayoutMessage1. Searching for one spelling will not find the other.
      id = R.id.Layout_Message_1;
      LinearLayout LayoutMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage1 == null) {
        break missingId;
      }

      id = R.id.Layout_Message_2;
      LinearLayout LayoutMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage2 == null) {
        break missingId;
      }

      id = R.id.Layout_Message_3;
      LinearLayout LayoutMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage3 == null) {
        break missingId;
      }

      id = R.id.Layout_Message_4;
      LinearLayout LayoutMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage4 == null) {
        break missingId;
      }

      id = R.id.Layout_Message_5;
      LinearLayout LayoutMessage5 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage5 == null) {
        break missingId;
      }

      id = R.id.Layout_Message_6;
      LinearLayout LayoutMessage6 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage6 == null) {
        break missingId;
      }

      id = R.id.TextView_Gabb_Title;
      TextView TextViewGabbTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbTitle == null) {
        break missingId;
      }

      id = R.id.TextView_Infos;
      TextView TextViewInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfos == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException even
      // after all twelve lookups succeed.
      return new DialogTroubleCreatingGabbIdBinding((RelativeLayout) rootView, ButtonBack,
          DialogButtonClose, ImageViewGabbID, LayoutMessage1, LayoutMessage2, LayoutMessage3,
          LayoutMessage4, LayoutMessage5, LayoutMessage6, TextViewGabbTitle, TextViewInfos,
          activityTopBar);
    }
    // The numeric ID is resolved to its package:type/entry name so the exception shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
