/*
 * Binds the popup_device layout, a LinearLayout root holding a directions TextView, its icon
 * ImageView and a settings TextView. inflate hands the inflated root to bind, which resolves the
 * three children in order and throws on the first missing one, so every returned binding has all
 * three public fields set.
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

import com.ralsato.R;

public final class PopupDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceDirections;

  @NonNull
  public final ImageView deviceDirectionsIcon;

  @NonNull
  public final TextView deviceSettings;

  private PopupDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceDirections,
      @NonNull ImageView deviceDirectionsIcon, @NonNull TextView deviceSettings) {
    this.rootView = rootView;
    this.deviceDirections = deviceDirections;
    this.deviceDirectionsIcon = deviceDirectionsIcon;
    this.deviceSettings = deviceSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; attachToParent true then adds it to parent, which
    // must not be null in that case.
    View root = inflater.inflate(R.layout.popup_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the error below.
    int id;
    // The order of these lookups decides which id is reported when several views are missing:
    // directions, then the icon, then settings.
    missingId: {
      id = R.id.device_directions;
      TextView deviceDirections = ViewBindings.findChildViewById(rootView, id);
      if (deviceDirections == null) {
        break missingId;
      }

      id = R.id.device_directions_icon;
      // The lookup result is cast to the declared local type, so the view with this id in the
      // layout must be an ImageView.
      ImageView deviceDirectionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceDirectionsIcon == null) {
        break missingId;
      }

      id = R.id.device_settings;
      TextView deviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettings == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root must be a LinearLayout for the
      // cast to hold.
      return new PopupDeviceBinding((LinearLayout) rootView, deviceDirections, deviceDirectionsIcon,
          deviceSettings);
    }
    // For example, if device_directions is found but device_directions_icon is not, id is
    // R.id.device_directions_icon here and device_settings is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
