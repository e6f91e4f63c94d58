/*
 * Binds the reboot device screen: a RelativeLayout root with a confirmation button, two
 * LinearLayout advice blocks and a SIM icon image. Either inflate overload builds
 * R.layout.activity_reboot_device and delegates to bind, and bind may also wrap a root inflated
 * elsewhere. bind looks up the four children in order. It either returns a binding with every
 * field non-null or throws a NullPointerException naming the first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityRebootDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button okItsOn;

  @NonNull
  public final LinearLayout simFirstAdvice;

  @NonNull
  public final LinearLayout simSecondAdvice;

  @NonNull
  public final ImageView watchSimIcon;

  private ActivityRebootDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button okItsOn,
      @NonNull LinearLayout simFirstAdvice, @NonNull LinearLayout simSecondAdvice,
      @NonNull ImageView watchSimIcon) {
    this.rootView = rootView;
    this.okItsOn = okItsOn;
    this.simFirstAdvice = simFirstAdvice;
    this.simSecondAdvice = simSecondAdvice;
    this.watchSimIcon = watchSimIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRebootDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRebootDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
    // happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reboot_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRebootDeviceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // If sim_second_advice were missing, the first two lookups would pass and id would be left as
    // R.id.sim_second_advice. The break would then skip the icon lookup and the constructor.
    missingId: {
      id = R.id.ok_its_on;
      Button okItsOn = ViewBindings.findChildViewById(rootView, id);
      if (okItsOn == null) {
        break missingId;
      }

      id = R.id.sim_first_advice;
      LinearLayout simFirstAdvice = ViewBindings.findChildViewById(rootView, id);
      if (simFirstAdvice == null) {
        break missingId;
      }

      id = R.id.sim_second_advice;
      LinearLayout simSecondAdvice = ViewBindings.findChildViewById(rootView, id);
      if (simSecondAdvice == null) {
        break missingId;
      }

      id = R.id.watch_sim_icon;
      ImageView watchSimIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchSimIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ActivityRebootDeviceBinding((RelativeLayout) rootView, okItsOn, simFirstAdvice,
          simSecondAdvice, watchSimIcon);
    }
    // getResourceName converts the stored integer id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
