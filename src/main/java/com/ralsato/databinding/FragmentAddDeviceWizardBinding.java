/*
 * Binds the add-device wizard fragment layout: a RelativeLayout root with three LinearLayouts, two
 * option groups and a row of progress dots. inflate builds the view tree and passes its root to
 * bind. bind looks up the three views by id in order and wraps them in one object, or throws
 * naming the first missing id. Once built, every field is final and non-null.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentAddDeviceWizardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the View passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LayoutGabbWatchMax;

  @NonNull
  public final LinearLayout LayoutOtherDevices;

  /**
   * A LinearLayout, so callers reach the individual dots as its child views.
   */
  @NonNull
  public final LinearLayout ProgressDots;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private FragmentAddDeviceWizardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LayoutGabbWatchMax, @NonNull LinearLayout LayoutOtherDevices,
      @NonNull LinearLayout ProgressDots) {
    this.rootView = rootView;
    this.LayoutGabbWatchMax = LayoutGabbWatchMax;
    this.LayoutOtherDevices = LayoutOtherDevices;
    this.ProgressDots = ProgressDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root instead of parent; attaching, when asked for,
    // happens just below.
    View root = inflater.inflate(R.layout.fragment_add_device_wizard, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceWizardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error path can name the first missing view.
    int id;
    // Only a completed run reaches the return; any break jumps past it to the throw, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.Layout_Gabb_Watch_Max;
      LinearLayout LayoutGabbWatchMax = ViewBindings.findChildViewById(rootView, id);
      if (LayoutGabbWatchMax == null) {
        break missingId;
      }

      id = R.id.Layout_Other_Devices;
      LinearLayout LayoutOtherDevices = ViewBindings.findChildViewById(rootView, id);
      if (LayoutOtherDevices == null) {
        break missingId;
      }

      id = R.id.ProgressDots;
      LinearLayout ProgressDots = ViewBindings.findChildViewById(rootView, id);
      if (ProgressDots == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // three lookups succeeded.
      return new FragmentAddDeviceWizardBinding((RelativeLayout) rootView, LayoutGabbWatchMax,
          LayoutOtherDevices, ProgressDots);
    }
    // getResourceName gives a readable package:type/name string, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
