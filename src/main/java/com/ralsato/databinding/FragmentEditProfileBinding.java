/*
 * Binds the fragment_edit_profile layout, whose LinearLayout root holds a top band, a title, first
 * and last name fields, an email field, a phone entry, an image chooser and a change-password
 * Button. inflate creates the tree and passes its root to bind. bind resolves all eight children
 * by ID and constructs the binding only after every lookup succeeds, so each public field is
 * non-null and fixed for the binding's lifetime.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout LayoutTopBand;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final FormEditText firstName;

  @NonNull
  public final FormEditText lastName;

  @NonNull
  public final PhoneText phoneText;

  @NonNull
  public final ImageChooser profilePicker;

  private FragmentEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout LayoutTopBand, @NonNull TextView TextViewTitle,
      @NonNull Button changePassword, @NonNull EditText emailAddress,
      @NonNull FormEditText firstName, @NonNull FormEditText lastName,
      @NonNull PhoneText phoneText, @NonNull ImageChooser profilePicker) {
    this.rootView = rootView;
    this.LayoutTopBand = LayoutTopBand;
    this.TextViewTitle = TextViewTitle;
    this.changePassword = changePassword;
    this.emailAddress = emailAddress;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phoneText = phoneText;
    this.profilePicker = profilePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which would then return the parent
    // instead of the layout root. The root is added by hand below only when asked, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on break, it still holds the ID that failed.
    // Checks run top to bottom: if only email_address is missing, the four views before it are
    // found and the message names email_address.
    missingId: {
      id = R.id.Layout_TopBand;
      RelativeLayout LayoutTopBand = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBand == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.change_password;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.email_address;
      EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.first_name;
      // Assigning the lookup result to FormEditText casts it, so a view with this ID of another
      // type throws ClassCastException rather than breaking out.
      FormEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      FormEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.phone_text;
      PhoneText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.profile_picker;
      ImageChooser profilePicker = ViewBindings.findChildViewById(rootView, id);
      if (profilePicker == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, matching the return type of getRoot.
      return new FragmentEditProfileBinding((LinearLayout) rootView, LayoutTopBand, TextViewTitle,
          changePassword, emailAddress, firstName, lastName, phoneText, profilePicker);
    }
    // The message carries the full resource name of the missing ID, built from rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
