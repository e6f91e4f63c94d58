/*
 * Gives typed, non-null access to the views of the pairing error dialog: the close image, the OK
 * button, three LinearLayout containers, and a title inside a ConstraintLayout top bar. The
 * inflate overloads inflate dialog_error_pairing and pass the result to bind. bind resolves the
 * seven children in a fixed order and fails on the first one it cannot find, so a built binding
 * never has a null field.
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

public final class DialogErrorPairingBinding implements ViewBinding {
  /**
   * The root passed to bind. It must be a RelativeLayout because bind casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView DialogButtonClose;

  @NonNull
  public final Button DialogButtonOk;

  @NonNull
  public final LinearLayout LayoutBottomButtons;

  @NonNull
  public final LinearLayout LayoutButtons;

  @NonNull
  public final LinearLayout LayoutInfo1;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ConstraintLayout activityTopBar;

  private DialogErrorPairingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView DialogButtonClose, @NonNull Button DialogButtonOk,
      @NonNull LinearLayout LayoutBottomButtons, @NonNull LinearLayout LayoutButtons,
      @NonNull LinearLayout LayoutInfo1, @NonNull TextView activityTitle,
      @NonNull ConstraintLayout activityTopBar) {
    this.rootView = rootView;
    this.DialogButtonClose = DialogButtonClose;
    this.DialogButtonOk = DialogButtonOk;
    this.LayoutBottomButtons = LayoutBottomButtons;
    this.LayoutButtons = LayoutButtons;
    this.LayoutInfo1 = LayoutInfo1;
    this.activityTitle = activityTitle;
    this.activityTopBar = activityTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params, and never lets the inflater attach. That
    // keeps root as the dialog's own root view, which bind expects.
    View root = inflater.inflate(R.layout.dialog_error_pairing, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorPairingBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the error after the block can name it.
    int id;
    // Lookups run in field order, and the first null breaks out. When two views are missing, only
    // the earlier one in this sequence is reported.
    missingId: {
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

      id = R.id.Layout_Info_1;
      LinearLayout LayoutInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutInfo1 == null) {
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

      // Runs only when all seven lookups succeeded. The RelativeLayout cast fails with
      // ClassCastException for any other root type.
      return new DialogErrorPairingBinding((RelativeLayout) rootView, DialogButtonClose,
          DialogButtonOk, LayoutBottomButtons, LayoutButtons, LayoutInfo1, activityTitle,
          activityTopBar);
    }
    // Converts the failing numeric id into its resource name so that the exception message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
