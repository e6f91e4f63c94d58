/*
 * Gives typed access to the IMEI help dialog's back button, close image, body text and the title
 * within its ConstraintLayout top bar. inflate builds the view tree from dialog_find_imei and
 * hands it to bind. bind can also wrap a tree inflated elsewhere. Lookups run in a fixed order and
 * stop at the first missing child, which becomes the subject of the NullPointerException message.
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

public final class DialogFindImeiBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout, and returned as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button DialogButtonBack;

  @NonNull
  public final ImageView DialogButtonClose;

  @NonNull
  public final TextView TextviewText2;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ConstraintLayout activityTopBar;

  private DialogFindImeiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button DialogButtonBack, @NonNull ImageView DialogButtonClose,
      @NonNull TextView TextviewText2, @NonNull TextView activityTitle,
      @NonNull ConstraintLayout activityTopBar) {
    this.rootView = rootView;
    this.DialogButtonBack = DialogButtonBack;
    this.DialogButtonClose = DialogButtonClose;
    this.TextviewText2 = TextviewText2;
    this.activityTitle = activityTitle;
    this.activityTopBar = activityTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindImeiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindImeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater create layout params suited to it, while passing false
    // keeps the returned view equal to the dialog's root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_find_imei, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindImeiBinding bind(@NonNull View rootView) {
    // Records which id is being resolved so that the error path after the block can report it.
    int id;
    // Five lookups, each breaking out on null. With DialogButtonBack and DialogButtonClose present
    // but Textview_Text_2 absent, id ends as R.id.Textview_Text_2.
    missingId: {
      id = R.id.DialogButtonBack;
      Button DialogButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonBack == null) {
        break missingId;
      }

      id = R.id.DialogButtonClose;
      ImageView DialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonClose == null) {
        break missingId;
      }

      id = R.id.Textview_Text_2;
      TextView TextviewText2 = ViewBindings.findChildViewById(rootView, id);
      if (TextviewText2 == null) {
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

      // Only reached when all five views resolved. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new DialogFindImeiBinding((RelativeLayout) rootView, DialogButtonBack,
          DialogButtonClose, TextviewText2, activityTitle, activityTopBar);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
