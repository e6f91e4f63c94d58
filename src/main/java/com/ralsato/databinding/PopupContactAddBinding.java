/*
 * Binds the popup_contact_add layout, a LinearLayout root holding two TextViews, one for creating
 * a contact and one for creating a guardian. inflate builds the view tree and hands it to bind,
 * which checks both children before calling the private constructor, so the public fields are
 * never null on a returned instance.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class PopupContactAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupContactCreateContact;

  @NonNull
  public final TextView popupContactCreateGuardian;

  private PopupContactAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupContactCreateContact, @NonNull TextView popupContactCreateGuardian) {
    this.rootView = rootView;
    this.popupContactCreateContact = popupContactCreateContact;
    this.popupContactCreateGuardian = popupContactCreateGuardian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContactAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContactAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent afterwards, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.popup_contact_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContactAddBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the error below.
    int id;
    // Children are checked in field order, so when both are missing only
    // popup_contact_create_contact is reported.
    missingId: {
      id = R.id.popup_contact_create_contact;
      TextView popupContactCreateContact = ViewBindings.findChildViewById(rootView, id);
      if (popupContactCreateContact == null) {
        break missingId;
      }

      id = R.id.popup_contact_create_guardian;
      TextView popupContactCreateGuardian = ViewBindings.findChildViewById(rootView, id);
      if (popupContactCreateGuardian == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupContactAddBinding((LinearLayout) rootView, popupContactCreateContact,
          popupContactCreateGuardian);
    }
    // Reached only through a break; for example, if the contact view is found but the guardian
    // view is not, id still equals R.id.popup_contact_create_guardian and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
