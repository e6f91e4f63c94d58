/*
 * Holds typed references to the eleven required views of the dialog_change_sos_contact layout,
 * including a Spinner and the contact name and phone text views. inflate builds the layout and
 * always routes the new root through bind. bind searches for each id in a fixed order and either
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find. Instances come only from bind, so the public fields are non-null once a caller holds
 * one.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

/**
 * Fields are public and final, so callers read the views directly, and a binding stays tied to the
 * one root it was built from.
 */
public final class DialogChangeSosContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonChange;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final RelativeLayout LayoutTitle;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final RelativeLayout layoutWatchInfos;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final Spinner spinnerContacts;

  @NonNull
  public final TextView textContactName;

  @NonNull
  public final TextView textContactPhoneNumber;

  @NonNull
  public final TextView textviewContactLabel;

  /**
   * Only bind calls this, after checking every argument, so the constructor itself does no
   * validation.
   */
  private DialogChangeSosContactBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonChange, @NonNull Button ButtonClose, @NonNull RelativeLayout LayoutTitle,
      @NonNull LinearLayout LinearLayoutContainer, @NonNull LinearLayout layoutContact,
      @NonNull RelativeLayout layoutWatchInfos, @NonNull ImageView photo,
      @NonNull Spinner spinnerContacts, @NonNull TextView textContactName,
      @NonNull TextView textContactPhoneNumber, @NonNull TextView textviewContactLabel) {
    this.rootView = rootView;
    this.ButtonChange = ButtonChange;
    this.ButtonClose = ButtonClose;
    this.LayoutTitle = LayoutTitle;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.layoutContact = layoutContact;
    this.layoutWatchInfos = layoutWatchInfos;
    this.photo = photo;
    this.spinnerContacts = spinnerContacts;
    this.textContactName = textContactName;
    this.textContactPhoneNumber = textContactPhoneNumber;
    this.textviewContactLabel = textviewContactLabel;
  }

  /**
   * Returns the same RelativeLayout passed to bind, which is the object a caller hands to a dialog
   * or container as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the caller is responsible for placing
   * the returned root.
   */
  @NonNull
  public static DialogChangeSosContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeSosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, since that call would return the parent rather
    // than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.dialog_change_sos_contact, parent, false);
    // parent.addView runs only on request, and it needs parent to be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeSosContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.Button_Change;
      Button ButtonChange = ViewBindings.findChildViewById(rootView, id);
      if (ButtonChange == null) {
        break missingId;
      }

      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.Layout_Title;
      RelativeLayout LayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTitle == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layout_watch_infos;
      RelativeLayout layoutWatchInfos = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchInfos == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // Like every lookup here, a view with this id but of another class is not reported as
      // missing; the typed assignment throws ClassCastException instead.
      id = R.id.spinner_contacts;
      Spinner spinnerContacts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContacts == null) {
        break missingId;
      }

      id = R.id.textContactName;
      TextView textContactName = ViewBindings.findChildViewById(rootView, id);
      if (textContactName == null) {
        break missingId;
      }

      id = R.id.textContactPhoneNumber;
      TextView textContactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textContactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textview_contact_label;
      TextView textviewContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactLabel == null) {
        break missingId;
      }

      // All eleven views were found, so the binding can be built; rootView must be a
      // RelativeLayout or this cast fails.
      return new DialogChangeSosContactBinding((RelativeLayout) rootView, ButtonChange, ButtonClose,
          LayoutTitle, LinearLayoutContainer, layoutContact, layoutWatchInfos, photo, spinnerContacts,
          textContactName, textContactPhoneNumber, textviewContactLabel);
    }
    // Only reached through a break, so id names the first missing view. For example, if photo were
    // absent, the message would end in id/photo, and the later lookups for spinner_contacts onward
    // would never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
