/*
 * Binds the fragment_device_profile layout: a ScrollView root with one required LinearLayout
 * container. inflate passes the inflated tree to bind, which finds the container or throws a
 * NullPointerException naming its id, and then wraps root and container in the private
 * constructor.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentDeviceProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only bound child; any view inside it has no field here and must be found through this
   * container.
   */
  @NonNull
  public final LinearLayout LayoutContainer;

  private FragmentDeviceProfileBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LayoutContainer) {
    this.rootView = rootView;
    this.LayoutContainer = LayoutContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Layout_container;
      LinearLayout LayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContainer == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout whose root element changes type throws
      // ClassCastException here.
      return new FragmentDeviceProfileBinding((ScrollView) rootView, LayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
