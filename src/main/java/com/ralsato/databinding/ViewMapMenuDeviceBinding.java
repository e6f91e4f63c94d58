/*
 * Wraps the device entry layout of the map menu, exposing its name and text labels, the photo
 * button and the status image. Callers get a binding from inflate, which creates the view detached
 * and then optionally adds it to the parent, or from bind on a view they already hold. bind checks
 * children in the order name, photo, status, text and throws on the first one absent, so no field
 * is left null.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ViewMapMenuDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton photo;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView text;

  private ViewMapMenuDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull ImageButton photo, @NonNull ImageView status, @NonNull TextView text) {
    this.rootView = rootView;
    this.name = name;
    this.photo = photo;
    this.status = status;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to bind, so adding it to a container brings every bound
    // child with it.
    return rootView;
  }

  @NonNull
  public static ViewMapMenuDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapMenuDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_map_menu_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapMenuDeviceBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageButton photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewMapMenuDeviceBinding((LinearLayout) rootView, name, photo, status, text);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a missing status view reports the status id even if text is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
