/*
 * Gives typed access to the six required child views of the dialog_preset_message layout,
 * including Material TextInputEditText and TextInputLayout views, and to its RelativeLayout root.
 * Both inflate overloads hand the new tree to bind. bind finds each view by id in a fixed order
 * and either constructs the binding with all of them or throws, naming the first view it could not
 * find. No binding is ever built with a partial set of views.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;

public final class DialogPresetMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final Button ButtonUpdateSettings;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  @NonNull
  public final TextInputEditText dialogPresetMessage;

  @NonNull
  public final TextInputLayout dialogPresetMessageLayout;

  @NonNull
  public final TextView dialogTitle;

  private DialogPresetMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonClose, @NonNull Button ButtonUpdateSettings,
      @NonNull LinearLayout LinearLayoutContainer, @NonNull TextInputEditText dialogPresetMessage,
      @NonNull TextInputLayout dialogPresetMessageLayout, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.ButtonUpdateSettings = ButtonUpdateSettings;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.dialogPresetMessage = dialogPresetMessage;
    this.dialogPresetMessageLayout = dialogPresetMessageLayout;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated layout itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_preset_message, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresetMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left early only through break, and the success path returns from inside it.
    missingId: {
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.Button_Update_Settings;
      Button ButtonUpdateSettings = ViewBindings.findChildViewById(rootView, id);
      if (ButtonUpdateSettings == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.dialog_preset_message;
      // The TextInputEditText is resolved by its own id, independently of the TextInputLayout
      // lookup that follows.
      TextInputEditText dialogPresetMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogPresetMessage == null) {
        break missingId;
      }

      id = R.id.dialog_preset_message_layout;
      // A null result stops binding here even though the edit text was already found.
      TextInputLayout dialogPresetMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPresetMessageLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // All six views are known to be non-null at this point. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new DialogPresetMessageBinding((RelativeLayout) rootView, ButtonClose,
          ButtonUpdateSettings, LinearLayoutContainer, dialogPresetMessage,
          dialogPresetMessageLayout, dialogTitle);
    }
    // id holds the id of the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
