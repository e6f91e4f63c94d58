/*
 * Wires a ContactFragment to its layout: the constructor looks up each view by id, stores it in a
 * fragment field and attaches click handlers for cancel, save and photo upload. The three
 * clickable views are also kept in this object so unbind can later detach their listeners. unbind
 * must follow the constructor exactly once; it nulls every field it set, and a second call throws.
 */
package com.ralsato.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.ui.view.phonetext.PhoneText;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so its null state marks a binding that has already been released.
   */
  private ContactFragment target;

  /**
   * This field and the two below keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View view7f0900c8;

  private View view7f090441;

  private View view7f0900e4;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, naming the field in the
    // message, so a layout missing any of these views fails here rather than later.
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.contact_first_name_layout, "field 'txtFirstName'", TextInputLayout.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.contact_last_name_layout, "field 'txtLastName'", TextInputLayout.class);
    target.txtPhoneLayout = Utils.findRequiredViewAsType(source, R.id.mobile_phone_layout, "field 'txtPhoneLayout'", TextInputLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'txtPhone'", PhoneText.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.contact_email_layout, "field 'txtEmailAddress'", TextInputLayout.class);
    target.firstNameTv = Utils.findRequiredViewAsType(source, R.id.contact_first_name, "field 'firstNameTv'", EditText.class);
    target.lastNameTv = Utils.findRequiredViewAsType(source, R.id.contact_last_name, "field 'lastNameTv'", EditText.class);
    target.emailAddressTv = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'emailAddressTv'", EditText.class);
    target.deviceContainer = Utils.findRequiredViewAsType(source, R.id.contact_device_container, "field 'deviceContainer'", LinearLayout.class);
    // The same view both fills btnCancel and receives the cancel click handler, as the description
    // string records.
    view = Utils.findRequiredView(source, R.id.contact_cancel_btn, "field 'btnCancel' and method 'handleCancelButton'");
    target.btnCancel = Utils.castView(view, R.id.contact_cancel_btn, "field 'btnCancel'", TextView.class);
    view7f0900c8 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls handleCancelButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCancelButton();
      }
    });
    target.mContactPicture = Utils.findRequiredViewAsType(source, R.id.contact_photo, "field 'mContactPicture'", RoundedImageView.class);
    target.mRelationShipTv = Utils.findRequiredViewAsType(source, R.id.contact_display_name, "field 'mRelationShipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_save_btn, "field 'mSaveButton' and method 'onSaveClicked'");
    target.mSaveButton = Utils.castView(view, R.id.contact_save_btn, "field 'mSaveButton'", Button.class);
    view7f0900e4 = view;
    // Unlike cancel and photo, the save handler receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked(p0);
      }
    });
    target.mDevicesContainerHeader = Utils.findRequiredViewAsType(source, R.id.contact_device_header, "field 'mDevicesContainerHeader'", TextView.class);
    // Stored as a plain View, with no type check.
    target.mPrimaryLayout = Utils.findRequiredView(source, R.id.contact_primary_layout, "field 'mPrimaryLayout'");
    // This view is bound for its click only and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.contact_photo_upload, "method 'onContactPhotoClicked'");
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactPhotoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtPhoneLayout = null;
    target.txtPhone = null;
    target.txtEmailAddress = null;
    target.firstNameTv = null;
    target.lastNameTv = null;
    target.emailAddressTv = null;
    target.deviceContainer = null;
    target.btnCancel = null;
    target.mContactPicture = null;
    target.mRelationShipTv = null;
    target.mSaveButton = null;
    target.mDevicesContainerHeader = null;
    target.mPrimaryLayout = null;

    // Listeners are removed so the views stop holding handlers that reference the fragment.
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
  }
}
