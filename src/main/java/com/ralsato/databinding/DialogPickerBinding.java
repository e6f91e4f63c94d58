/*
 * Gives typed access to the six required child views of the dialog_picker layout, including a
 * Spinner, and to its RelativeLayout root. inflate creates the view tree and can add it to a
 * parent. bind resolves each id in a fixed order, and the first one not found aborts the whole
 * binding with an exception that names it. Fields are final and set once in the private
 * constructor, so one binding always refers to one view tree.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final Button ButtonUpdateSettings;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  @NonNull
  public final TextView dialogDeleteTitle;

  @NonNull
  public final Spinner spinnerContactMdns;

  @NonNull
  public final TextView textviewMdnLabel;

  private DialogPickerBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonClose,
      @NonNull Button ButtonUpdateSettings, @NonNull LinearLayout LinearLayoutContainer,
      @NonNull TextView dialogDeleteTitle, @NonNull Spinner spinnerContactMdns,
      @NonNull TextView textviewMdnLabel) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.ButtonUpdateSettings = ButtonUpdateSettings;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.dialogDeleteTitle = dialogDeleteTitle;
    this.spinnerContactMdns = spinnerContactMdns;
    this.textviewMdnLabel = textviewMdnLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. Adding the view is left to the
    // explicit addView call below.
    View root = inflater.inflate(R.layout.dialog_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several views are missing. For example,
    // with both Button_Close and spinner_contact_mdns absent, only Button_Close appears in the
    // message.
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

      id = R.id.dialog_delete_title;
      TextView dialogDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteTitle == null) {
        break missingId;
      }

      id = R.id.spinner_contact_mdns;
      Spinner spinnerContactMdns = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContactMdns == null) {
        break missingId;
      }

      id = R.id.textview_mdn_label;
      TextView textviewMdnLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewMdnLabel == null) {
        break missingId;
      }

      // The cast of rootView is checked only here, after all six lookups succeed.
      return new DialogPickerBinding((RelativeLayout) rootView, ButtonClose, ButtonUpdateSettings,
          LinearLayoutContainer, dialogDeleteTitle, spinnerContactMdns, textviewMdnLabel);
    }
    // Only a break reaches this line. id then still holds the failed lookup's id, so the exception
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
