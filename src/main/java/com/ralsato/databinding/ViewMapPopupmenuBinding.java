/*
 * Binds the map popup menu: a container for device entries, the refresh row with its label and
 * icon, and two switches for my-location and satellite settings. inflate creates the layout
 * detached, optionally attaches it, then defers to bind. bind resolves the six children in
 * declaration order and throws a NullPointerException carrying the resource name of the first one
 * missing. No state is kept beyond the final fields set once in the constructor.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ViewMapPopupmenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child container found under R.id.map_menu_devices_container; the binding only references it
   * and adds nothing to it.
   */
  @NonNull
  public final LinearLayout mapMenuDevicesContainer;

  @NonNull
  public final TextView refreshDevices;

  @NonNull
  public final ImageView refreshDevicesIcon;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final Switch settingMyLocation;

  @NonNull
  public final Switch settingSatellite;

  private ViewMapPopupmenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mapMenuDevicesContainer, @NonNull TextView refreshDevices,
      @NonNull ImageView refreshDevicesIcon, @NonNull RelativeLayout refreshLayout,
      @NonNull Switch settingMyLocation, @NonNull Switch settingSatellite) {
    this.rootView = rootView;
    this.mapMenuDevicesContainer = mapMenuDevicesContainer;
    this.refreshDevices = refreshDevices;
    this.refreshDevicesIcon = refreshDevicesIcon;
    this.refreshLayout = refreshLayout;
    this.settingMyLocation = settingMyLocation;
    this.settingSatellite = settingSatellite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapPopupmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapPopupmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from it. The manual
    // addView below is then the only way the view joins parent.
    View root = inflater.inflate(R.layout.view_map_popupmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapPopupmenuBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.map_menu_devices_container;
      // Lookup order fixes which id is reported: with refresh_layout and setting_satellite both
      // absent, the error names refresh_layout.
      LinearLayout mapMenuDevicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapMenuDevicesContainer == null) {
        break missingId;
      }

      id = R.id.refresh_devices;
      TextView refreshDevices = ViewBindings.findChildViewById(rootView, id);
      if (refreshDevices == null) {
        break missingId;
      }

      id = R.id.refresh_devices_icon;
      ImageView refreshDevicesIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshDevicesIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting_my_location;
      Switch settingMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (settingMyLocation == null) {
        break missingId;
      }

      id = R.id.setting_satellite;
      Switch settingSatellite = ViewBindings.findChildViewById(rootView, id);
      if (settingSatellite == null) {
        break missingId;
      }

      // All six lookups succeeded here. A root that is not a LinearLayout fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new ViewMapPopupmenuBinding((LinearLayout) rootView, mapMenuDevicesContainer,
          refreshDevices, refreshDevicesIcon, refreshLayout, settingMyLocation, settingSatellite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
