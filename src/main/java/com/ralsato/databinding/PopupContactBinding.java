/*
 * Binds the popup_contact layout, a LinearLayout root with a bottom-button TextView and a convert
 * TextView. Either inflate overload produces the view tree and passes it to bind, which resolves
 * both children and fails fast if one is absent, so the public fields are set and non-null on any
 * returned instance.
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

public final class PopupContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupContactBottomBtn;

  @NonNull
  public final TextView popupContactConvert;

  private PopupContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupContactBottomBtn, @NonNull TextView popupContactConvert) {
    this.rootView = rootView;
    this.popupContactBottomBtn = popupContactBottomBtn;
    this.popupContactConvert = popupContactConvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; adding
    // it is left to the check below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContactBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the error below.
    int id;
    // Lookups run in declaration order, so if both views are absent the error names
    // popup_contact_bottom_btn, the first one tried.
    missingId: {
      id = R.id.popup_contact_bottom_btn;
      TextView popupContactBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupContactBottomBtn == null) {
        break missingId;
      }

      id = R.id.popup_contact_convert;
      TextView popupContactConvert = ViewBindings.findChildViewById(rootView, id);
      if (popupContactConvert == null) {
        break missingId;
      }

      // Both children were found at this point; the cast requires the bound root to be a
      // LinearLayout.
      return new PopupContactBinding((LinearLayout) rootView, popupContactBottomBtn,
          popupContactConvert);
    }
    // For example, a layout lacking only popup_contact_convert breaks out with id set to
    // R.id.popup_contact_convert, and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
