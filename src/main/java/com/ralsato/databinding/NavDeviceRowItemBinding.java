/*
 * Wraps the nav_device_row_item layout, a LinearLayout row with two image views, three text views
 * and a RoundedImageView. inflate creates the tree and forwards its root to bind. bind looks up
 * all six children by id and stops with an exception at the first one absent. Only a complete
 * lookup reaches the private constructor, so the public fields are never null on a binding.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class NavDeviceRowItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type, so the layout's root must stay a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceAlert;

  @NonNull
  public final TextView deviceBatteryIndicator;

  @NonNull
  public final TextView deviceBatteryLevel;

  @NonNull
  public final TextView deviceFirstName;

  @NonNull
  public final RoundedImageView devicePhoto;

  @NonNull
  public final ImageView guestIndicator;

  private NavDeviceRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceAlert,
      @NonNull TextView deviceBatteryIndicator, @NonNull TextView deviceBatteryLevel,
      @NonNull TextView deviceFirstName, @NonNull RoundedImageView devicePhoto,
      @NonNull ImageView guestIndicator) {
    this.rootView = rootView;
    this.deviceAlert = deviceAlert;
    this.deviceBatteryIndicator = deviceBatteryIndicator;
    this.deviceBatteryLevel = deviceBatteryLevel;
    this.deviceFirstName = deviceFirstName;
    this.devicePhoto = devicePhoto;
    this.guestIndicator = guestIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDeviceRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDeviceRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the inflated row rather than parent; attaching,
    // when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.nav_device_row_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDeviceRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_alert;
      ImageView deviceAlert = ViewBindings.findChildViewById(rootView, id);
      if (deviceAlert == null) {
        break missingId;
      }

      // This id and the ones for device_battery_level and device_photo come from another package's
      // R class rather than com.ralsato.R. These lookups succeed only if the inflated layout's
      // views carry those same id values.
      id = com.gabbwireless.mygabb.R.id.device_battery_indicator;
      TextView deviceBatteryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryIndicator == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_battery_level;
      TextView deviceBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryLevel == null) {
        break missingId;
      }

      id = R.id.device_first_name;
      TextView deviceFirstName = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirstName == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_photo;
      RoundedImageView devicePhoto = ViewBindings.findChildViewById(rootView, id);
      if (devicePhoto == null) {
        break missingId;
      }

      id = R.id.guest_indicator;
      ImageView guestIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guestIndicator == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new NavDeviceRowItemBinding((LinearLayout) rootView, deviceAlert, deviceBatteryIndicator,
          deviceBatteryLevel, deviceFirstName, devicePhoto, guestIndicator);
    }
    // id still holds the lookup that failed, so the message names that view, for example ending in
    // ":id/guest_indicator" when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
