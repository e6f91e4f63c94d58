/*
 * Binds the popup_last_seen layout, a LinearLayout root holding an address TextView and an icon
 * ImageView. Either inflate overload feeds the inflated root to bind, which resolves both children
 * and throws a NullPointerException naming the first one missing, so returned bindings never hold
 * null fields.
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

public final class PopupLastSeenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceLastAddress;

  @NonNull
  public final ImageView deviceLastIcon;

  private PopupLastSeenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceLastAddress, @NonNull ImageView deviceLastIcon) {
    this.rootView = rootView;
    this.deviceLastAddress = deviceLastAddress;
    this.deviceLastIcon = deviceLastIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLastSeenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLastSeenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens afterwards and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_last_seen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLastSeenBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the error below.
    int id;
    // The address is looked up before the icon, so with both missing the error names
    // device_last_address.
    missingId: {
      id = R.id.device_last_address;
      TextView deviceLastAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceLastAddress == null) {
        break missingId;
      }

      id = R.id.device_last_icon;
      // The lookup result is cast to the local's type, so device_last_icon must be an ImageView in
      // the layout.
      ImageView deviceLastIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceLastIcon == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a LinearLayout for this cast.
      return new PopupLastSeenBinding((LinearLayout) rootView, deviceLastAddress, deviceLastIcon);
    }
    // If the address is found but the icon is not, id is R.id.device_last_icon at the break and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
