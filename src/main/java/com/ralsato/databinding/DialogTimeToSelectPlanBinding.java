/*
 * Binds the dialog_time_to_select_plan layout, whose root is a RelativeLayout, to nine typed child
 * views: two buttons, two image views, four text views and a ConstraintLayout. Either inflate
 * overload builds the tree and calls bind. bind looks the children up in a fixed order and either
 * returns a binding holding all of them or throws naming the first absent ID. Callers read the
 * public final fields directly, and none of them can be null in a returned object.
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

public final class DialogTimeToSelectPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonActivateWatch;

  @NonNull
  public final Button ButtonCheckAgain;

  @NonNull
  public final ImageView DialogButtonClose;

  @NonNull
  public final ImageView ImageViewWatch;

  @NonNull
  public final TextView TextViewInfo1;

  @NonNull
  public final TextView TextViewInfo2;

  @NonNull
  public final TextView TextViewSubTitle;

  @NonNull
  public final ConstraintLayout activityTopBar;

  @NonNull
  public final TextView dialogTitle;

  private DialogTimeToSelectPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonActivateWatch, @NonNull Button ButtonCheckAgain,
      @NonNull ImageView DialogButtonClose, @NonNull ImageView ImageViewWatch,
      @NonNull TextView TextViewInfo1, @NonNull TextView TextViewInfo2,
      @NonNull TextView TextViewSubTitle, @NonNull ConstraintLayout activityTopBar,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.ButtonActivateWatch = ButtonActivateWatch;
    this.ButtonCheckAgain = ButtonCheckAgain;
    this.DialogButtonClose = DialogButtonClose;
    this.ImageViewWatch = ImageViewWatch;
    this.TextViewInfo1 = TextViewInfo1;
    this.TextViewInfo2 = TextViewInfo2;
    this.TextViewSubTitle = TextViewSubTitle;
    this.activityTopBar = activityTopBar;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeToSelectPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent during inflation and is not
    // attached anywhere. The caller must add getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeToSelectPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the caller asked, so the optional add below is the only
    // attach. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_time_to_select_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeToSelectPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If TextView_Info_2 and dialog_title are both absent, id is left
    // at TextView_Info_2 and only that ID is reported.
    missingId: {
      id = R.id.ButtonActivateWatch;
      Button ButtonActivateWatch = ViewBindings.findChildViewById(rootView, id);
      if (ButtonActivateWatch == null) {
        break missingId;
      }

      id = R.id.ButtonCheckAgain;
      Button ButtonCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCheckAgain == null) {
        break missingId;
      }

      id = R.id.DialogButtonClose;
      ImageView DialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonClose == null) {
        break missingId;
      }

      id = R.id.ImageViewWatch;
      ImageView ImageViewWatch = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewWatch == null) {
        break missingId;
      }

      id = R.id.TextView_Info_1;
      TextView TextViewInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfo1 == null) {
        break missingId;
      }

      id = R.id.TextView_Info_2;
      TextView TextViewInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfo2 == null) {
        break missingId;
      }

      id = R.id.TextView_SubTitle;
      TextView TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewSubTitle == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      // findChildViewById returns whatever type the target variable declares. A view at
      // activity_top_bar that is not a ConstraintLayout causes a ClassCastException on this
      // assignment rather than a null.
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind accepts only a RelativeLayout root that holds these
      // IDs. Any other root type throws ClassCastException.
      return new DialogTimeToSelectPlanBinding((RelativeLayout) rootView, ButtonActivateWatch,
          ButtonCheckAgain, DialogButtonClose, ImageViewWatch, TextViewInfo1, TextViewInfo2,
          TextViewSubTitle, activityTopBar, dialogTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
