/*
 * Gives typed, non-null references to the device-information block inside one ConstraintLayout:
 * five TextViews, being the firmware version and IMEI values with their labels, and an unpair
 * view. The inflate overloads build the tree from R.layout.layout_device_informations and hand its
 * root to bind, which looks up each TextView by ID before the private constructor stores them. A
 * missing one stops binding with a NullPointerException naming its ID.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

/** View binding of layout [layout_device_informations] */
@SuppressWarnings("unused")
public final class LayoutDeviceInformationsBinding implements ViewBinding {
  /** [TextView_FW_Version] */
  @NonNull
  public final TextView TextViewFWVersion;

  /** [TextView_FW_Version_Label] */
  @NonNull
  public final TextView TextViewFWVersionLabel;

  /** [TextView_IMEI] */
  @NonNull
  public final TextView TextViewIMEI;

  /** [TextView_IMEI_Label] */
  @NonNull
  public final TextView TextViewIMEILabel;

  /** [TextView_Unpair] */
  @NonNull
  public final TextView TextViewUnpair;

  /** [rootView] layout_device_informations*/
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only stores references; being private, it is reachable solely through bind, after every lookup
   * has succeeded.
   */
  private LayoutDeviceInformationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewFWVersion, @NonNull TextView TextViewFWVersionLabel,
      @NonNull TextView TextViewIMEI, @NonNull TextView TextViewIMEILabel,
      @NonNull TextView TextViewUnpair) {
    this.rootView = rootView;
    this.TextViewFWVersion = TextViewFWVersion;
    this.TextViewFWVersionLabel = TextViewFWVersionLabel;
    this.TextViewIMEI = TextViewIMEI;
    this.TextViewIMEILabel = TextViewIMEILabel;
    this.TextViewUnpair = TextViewUnpair;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static LayoutDeviceInformationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to [parent] if [attachToParent] is set.
   */
  @NonNull
  public static LayoutDeviceInformationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so the returned view is this layout's root; the parent, if any, only
    // shapes its layout params, and addView below attaches it.
    View root = inflater.inflate(R.layout.layout_device_informations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated [rootView]; throws if a required child view is missing.
   */
  @NonNull
  public static LayoutDeviceInformationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order shown and stop at the first null; if TextView_IMEI and
      // TextView_Unpair are both absent, only TextView_IMEI is reported.
      id = R.id.TextView_FW_Version;
      TextView TextViewFWVersion = ViewBindings.findChildViewById(rootView, id);
      if (TextViewFWVersion == null) {
        break missingId;
      }

      id = R.id.TextView_FW_Version_Label;
      TextView TextViewFWVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (TextViewFWVersionLabel == null) {
        break missingId;
      }

      id = R.id.TextView_IMEI;
      TextView TextViewIMEI = ViewBindings.findChildViewById(rootView, id);
      if (TextViewIMEI == null) {
        break missingId;
      }

      id = R.id.TextView_IMEI_Label;
      TextView TextViewIMEILabel = ViewBindings.findChildViewById(rootView, id);
      if (TextViewIMEILabel == null) {
        break missingId;
      }

      id = R.id.TextView_Unpair;
      TextView TextViewUnpair = ViewBindings.findChildViewById(rootView, id);
      if (TextViewUnpair == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups, so a root of
      // another type throws ClassCastException at this point.
      return new LayoutDeviceInformationsBinding((ConstraintLayout) rootView, TextViewFWVersion, TextViewFWVersionLabel, TextViewIMEI, TextViewIMEILabel, TextViewUnpair);
    }
    // id still holds the ID of the failed step, named here in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
