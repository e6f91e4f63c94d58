/*
 * Exposes the phone-number input layout: a country-code spinner, a form text field and a
 * TextInputLayout. inflate builds the layout detached, optionally adds it to the given parent, and
 * hands it to bind. bind looks up country_codes, mobile_phone and mobile_phone_layout in that
 * order and throws with the resource name of the first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class ViewPhoneTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner countryCodes;

  @NonNull
  public final FormEditText mobilePhone;

  /**
   * A reference distinct from mobilePhone, found under its own id; bind does not check that one
   * contains the other.
   */
  @NonNull
  public final TextInputLayout mobilePhoneLayout;

  private ViewPhoneTextBinding(@NonNull LinearLayout rootView, @NonNull Spinner countryCodes,
      @NonNull FormEditText mobilePhone, @NonNull TextInputLayout mobilePhoneLayout) {
    this.rootView = rootView;
    this.countryCodes = countryCodes;
    this.mobilePhone = mobilePhone;
    this.mobilePhoneLayout = mobilePhoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_phone_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneTextBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.country_codes;
      Spinner countryCodes = ViewBindings.findChildViewById(rootView, id);
      if (countryCodes == null) {
        break missingId;
      }

      id = R.id.mobile_phone;
      FormEditText mobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhone == null) {
        break missingId;
      }

      id = R.id.mobile_phone_layout;
      TextInputLayout mobilePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneLayout == null) {
        break missingId;
      }

      // Only reached with all three views resolved. A missing mobile_phone_layout, for example,
      // leaves id at that value and skips this return.
      return new ViewPhoneTextBinding((LinearLayout) rootView, countryCodes, mobilePhone,
          mobilePhoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
