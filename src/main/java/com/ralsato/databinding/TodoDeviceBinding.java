package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class TodoDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat deviceActive;

  @NonNull
  public final TextView deviceFirstName;

  @NonNull
  public final RoundedImageView devicePhoto;

  private TodoDeviceBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat deviceActive,
      @NonNull TextView deviceFirstName, @NonNull RoundedImageView devicePhoto) {
    this.rootView = rootView;
    this.deviceActive = deviceActive;
    this.deviceFirstName = deviceFirstName;
    this.devicePhoto = devicePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.todo_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order device_active, device_first_name, then the photo. id is overwritten
    // before each lookup, so on a break it names the view that failed.
    missingId: {
      id = R.id.device_active;
      SwitchCompat deviceActive = ViewBindings.findChildViewById(rootView, id);
      if (deviceActive == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new TodoDeviceBinding((RelativeLayout) rootView, deviceActive, deviceFirstName,
          devicePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
