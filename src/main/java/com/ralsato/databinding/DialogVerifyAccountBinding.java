/*
 * Binds the dialog_verify_account layout, rooted at a RelativeLayout, to eight child views: two
 * buttons, a linear layout container, four text views and a FormEditText. inflate builds the tree
 * and calls bind. bind finds the children by ID in a fixed order and either returns a binding that
 * holds all of them together with the root or throws naming the first missing ID.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class DialogVerifyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final Button ButtonDelete;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  /**
   * cancelButton is typed as TextView, not Button, so the element at cancel_button may be any
   * TextView. Changing it to a type outside TextView makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView dialogErrorMessage;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogTitle;

  /**
   * bind assigns the view found at input_password to this type, so that XML element must be a
   * FormEditText or a subclass of it.
   */
  @NonNull
  public final FormEditText inputPassword;

  private DialogVerifyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonClose, @NonNull Button ButtonDelete,
      @NonNull LinearLayout LinearLayoutContainer, @NonNull TextView cancelButton,
      @NonNull TextView dialogErrorMessage, @NonNull TextView dialogText,
      @NonNull TextView dialogTitle, @NonNull FormEditText inputPassword) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.ButtonDelete = ButtonDelete;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.cancelButton = cancelButton;
    this.dialogErrorMessage = dialogErrorMessage;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.inputPassword = inputPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters. The add below runs
    // only when asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. id then still holds that view's ID, which the code after the
    // block turns into the exception message.
    missingId: {
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.Button_Delete;
      Button ButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDelete == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_error_message;
      TextView dialogErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogErrorMessage == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.input_password;
      // This is the last lookup; reaching the return below means all eight children were found.
      FormEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DialogVerifyAccountBinding((RelativeLayout) rootView, ButtonClose, ButtonDelete,
          LinearLayoutContainer, cancelButton, dialogErrorMessage, dialogText, dialogTitle,
          inputPassword);
    }
    // getResourceName gives the package:type/entry form of the missing ID, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
