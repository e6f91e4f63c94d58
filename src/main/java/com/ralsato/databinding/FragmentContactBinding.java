/*
 * Holds typed references to the views of the fragment_contact layout, so callers can reach its
 * fields, buttons and labels without repeated lookups. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind searches that tree for twenty-two
 * views by id in a fixed order. It creates an instance only when every lookup succeeds, and
 * otherwise throws an exception naming the first id it did not find. The constructor is private,
 * so bind is the only way to get an instance, and its references are final, so each binding stays
 * tied to the one tree it was built from.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.view.phonetext.PhoneText;

public final class FragmentContactBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot; its type is
   * ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactCancelBtn;

  @NonNull
  public final ScrollView contactContent;

  @NonNull
  public final ConstraintLayout contactDataLayout;

  @NonNull
  public final LinearLayout contactDeviceContainer;

  @NonNull
  public final TextView contactDeviceHeader;

  /**
   * Bound separately from contactDisplayNameLayout below: the edit field and its TextInputLayout
   * have distinct ids, and each needs its own reference.
   */
  @NonNull
  public final FormEditText contactDisplayName;

  @NonNull
  public final TextView contactDisplayNameHeader;

  @NonNull
  public final TextInputLayout contactDisplayNameLayout;

  @NonNull
  public final FormEditText contactEmail;

  @NonNull
  public final TextInputLayout contactEmailLayout;

  @NonNull
  public final FormEditText contactFirstName;

  @NonNull
  public final TextInputLayout contactFirstNameLayout;

  @NonNull
  public final FormEditText contactLastName;

  @NonNull
  public final TextInputLayout contactLastNameLayout;

  /**
   * Typed as the app's PhoneText class, so the view with id contact_phone must be an instance of
   * it for bind to succeed.
   */
  @NonNull
  public final PhoneText contactPhone;

  @NonNull
  public final RoundedImageView contactPhoto;

  @NonNull
  public final Button contactPhotoUpload;

  @NonNull
  public final TextView contactPrimaryEmail;

  @NonNull
  public final LinearLayoutCompat contactPrimaryLayout;

  @NonNull
  public final TextView contactPrimaryName;

  @NonNull
  public final TextView contactPrimaryPhone;

  @NonNull
  public final Button contactSaveBtn;

  /**
   * Private so that only bind can build a binding, and only after it has checked that every
   * argument is non-null; the arguments are stored exactly as given.
   */
  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactCancelBtn, @NonNull ScrollView contactContent,
      @NonNull ConstraintLayout contactDataLayout, @NonNull LinearLayout contactDeviceContainer,
      @NonNull TextView contactDeviceHeader, @NonNull FormEditText contactDisplayName,
      @NonNull TextView contactDisplayNameHeader,
      @NonNull TextInputLayout contactDisplayNameLayout, @NonNull FormEditText contactEmail,
      @NonNull TextInputLayout contactEmailLayout, @NonNull FormEditText contactFirstName,
      @NonNull TextInputLayout contactFirstNameLayout, @NonNull FormEditText contactLastName,
      @NonNull TextInputLayout contactLastNameLayout, @NonNull PhoneText contactPhone,
      @NonNull RoundedImageView contactPhoto, @NonNull Button contactPhotoUpload,
      @NonNull TextView contactPrimaryEmail, @NonNull LinearLayoutCompat contactPrimaryLayout,
      @NonNull TextView contactPrimaryName, @NonNull TextView contactPrimaryPhone,
      @NonNull Button contactSaveBtn) {
    this.rootView = rootView;
    this.contactCancelBtn = contactCancelBtn;
    this.contactContent = contactContent;
    this.contactDataLayout = contactDataLayout;
    this.contactDeviceContainer = contactDeviceContainer;
    this.contactDeviceHeader = contactDeviceHeader;
    this.contactDisplayName = contactDisplayName;
    this.contactDisplayNameHeader = contactDisplayNameHeader;
    this.contactDisplayNameLayout = contactDisplayNameLayout;
    this.contactEmail = contactEmail;
    this.contactEmailLayout = contactEmailLayout;
    this.contactFirstName = contactFirstName;
    this.contactFirstNameLayout = contactFirstNameLayout;
    this.contactLastName = contactLastName;
    this.contactLastNameLayout = contactLastNameLayout;
    this.contactPhone = contactPhone;
    this.contactPhoto = contactPhoto;
    this.contactPhotoUpload = contactPhotoUpload;
    this.contactPrimaryEmail = contactPrimaryEmail;
    this.contactPrimaryLayout = contactPrimaryLayout;
    this.contactPrimaryName = contactPrimaryName;
    this.contactPrimaryPhone = contactPrimaryPhone;
    this.contactSaveBtn = contactSaveBtn;
  }

  /**
   * Returns the same root object on every call; adding this one view to a container displays every
   * bound view beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent and the caller must add it to a container.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand afterwards, because
   * LayoutInflater.inflate returns the parent rather than the new root when it attaches, and bind
   * needs the layout's own root.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build the root's layout params to
    // suit the parent's type.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere if it contains every id below; rootView itself must be
   * a ConstraintLayout, or the cast at the end throws ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the view that was not found. For example, if both contact_email and contact_phone are
    // absent, id stops at contact_email, because that lookup comes first, and only that name is
    // reported.
    missingId: {
      id = R.id.contact_cancel_btn;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view with this id but a different class throws ClassCastException rather
      // than the missing-view error.
      TextView contactCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactCancelBtn == null) {
        break missingId;
      }

      id = R.id.contact_content;
      ScrollView contactContent = ViewBindings.findChildViewById(rootView, id);
      if (contactContent == null) {
        break missingId;
      }

      id = R.id.contact_data_layout;
      ConstraintLayout contactDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDataLayout == null) {
        break missingId;
      }

      id = R.id.contact_device_container;
      LinearLayout contactDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDeviceContainer == null) {
        break missingId;
      }

      id = R.id.contact_device_header;
      TextView contactDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactDeviceHeader == null) {
        break missingId;
      }

      id = R.id.contact_display_name;
      FormEditText contactDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (contactDisplayName == null) {
        break missingId;
      }

      id = R.id.contact_display_name_header;
      TextView contactDisplayNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactDisplayNameHeader == null) {
        break missingId;
      }

      id = R.id.contact_display_name_layout;
      TextInputLayout contactDisplayNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDisplayNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_email;
      FormEditText contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_email_layout;
      TextInputLayout contactEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailLayout == null) {
        break missingId;
      }

      id = R.id.contact_first_name;
      FormEditText contactFirstName = ViewBindings.findChildViewById(rootView, id);
      if (contactFirstName == null) {
        break missingId;
      }

      id = R.id.contact_first_name_layout;
      TextInputLayout contactFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_last_name;
      FormEditText contactLastName = ViewBindings.findChildViewById(rootView, id);
      if (contactLastName == null) {
        break missingId;
      }

      id = R.id.contact_last_name_layout;
      TextInputLayout contactLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLastNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      // The same cast rule applies to the custom classes: the view found under contact_phone must
      // be a PhoneText, and the view under contact_photo must be a RoundedImageView.
      PhoneText contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contact_photo;
      RoundedImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoto == null) {
        break missingId;
      }

      id = R.id.contact_photo_upload;
      Button contactPhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (contactPhotoUpload == null) {
        break missingId;
      }

      id = R.id.contact_primary_email;
      TextView contactPrimaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactPrimaryEmail == null) {
        break missingId;
      }

      id = R.id.contact_primary_layout;
      LinearLayoutCompat contactPrimaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPrimaryLayout == null) {
        break missingId;
      }

      id = R.id.contact_primary_name;
      TextView contactPrimaryName = ViewBindings.findChildViewById(rootView, id);
      if (contactPrimaryName == null) {
        break missingId;
      }

      id = R.id.contact_primary_phone;
      TextView contactPrimaryPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPrimaryPhone == null) {
        break missingId;
      }

      id = R.id.contact_save_btn;
      Button contactSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactSaveBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have returned non-null views.
      return new FragmentContactBinding((ConstraintLayout) rootView, contactCancelBtn,
          contactContent, contactDataLayout, contactDeviceContainer, contactDeviceHeader,
          contactDisplayName, contactDisplayNameHeader, contactDisplayNameLayout, contactEmail,
          contactEmailLayout, contactFirstName, contactFirstNameLayout, contactLastName,
          contactLastNameLayout, contactPhone, contactPhoto, contactPhotoUpload, contactPrimaryEmail,
          contactPrimaryLayout, contactPrimaryName, contactPrimaryPhone, contactSaveBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller gets either a complete binding or
    // an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
