/*
 * Gives typed, non-null references to a child information bar whose RelativeLayout root holds
 * name, device address, battery level, city and GPS date TextViews, plus left and right
 * RelativeLayout sections. Both inflate overloads build it from R.layout.layout_info_watch and end
 * in bind, which exposes the root also as LayoutChildBar, looks up the seven children by ID, and
 * only then calls the private constructor. A missing child makes bind throw a NullPointerException
 * naming the first absent ID.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

/** View binding of layout [layout_info_watch] */
@SuppressWarnings("unused")
public final class LayoutInfoWatchBinding implements ViewBinding {
  /** Root view of layout_info_watch */
  @NonNull
  public final RelativeLayout LayoutChildBar;

  /** [childName] */
  @NonNull
  public final TextView childName;

  /** [device_address] */
  @NonNull
  public final TextView deviceAddress;

  /** [device_batteryLevel] */
  @NonNull
  public final TextView deviceBatteryLevel;

  /** [device_city] */
  @NonNull
  public final TextView deviceCity;

  /** [device_gps_date] */
  @NonNull
  public final TextView deviceGpsDate;

  /** [layoutLeft] */
  @NonNull
  public final RelativeLayout layoutLeft;

  /** [layoutRight] */
  @NonNull
  public final RelativeLayout layoutRight;

  /** [rootView] layout_info_watch*/
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LayoutChildBar and rootView receive the same view from bind; the constructor is private, so
   * that pairing always holds.
   */
  private LayoutInfoWatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LayoutChildBar, @NonNull TextView childName,
      @NonNull TextView deviceAddress, @NonNull TextView deviceBatteryLevel,
      @NonNull TextView deviceCity, @NonNull TextView deviceGpsDate,
      @NonNull RelativeLayout layoutLeft, @NonNull RelativeLayout layoutRight) {
    this.rootView = rootView;
    this.LayoutChildBar = LayoutChildBar;
    this.childName = childName;
    this.deviceAddress = deviceAddress;
    this.deviceBatteryLevel = deviceBatteryLevel;
    this.deviceCity = deviceCity;
    this.deviceGpsDate = deviceGpsDate;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static LayoutInfoWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to [parent] if [attachToParent] is set.
   */
  @NonNull
  public static LayoutInfoWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned view is this layout's root rather than the parent; addView
    // below attaches it, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_info_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated [rootView]; throws if a required child view is missing.
   */
  @NonNull
  public static LayoutInfoWatchBinding bind(@NonNull View rootView) {
    // id is set before each search, so a break leaves the ID of the first missing child; with
    // device_city and layoutRight absent, device_city is reported because it is checked earlier.
    int id;
    missingId: {
      // RelativeLayout
      RelativeLayout LayoutChildBar = (RelativeLayout) rootView;
      // The cast above throws ClassCastException before any lookup when the root is not a
      // RelativeLayout; that same cast result becomes LayoutChildBar.
      id = R.id.childName;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.device_batteryLevel;
      TextView deviceBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryLevel == null) {
        break missingId;
      }

      id = R.id.device_city;
      TextView deviceCity = ViewBindings.findChildViewById(rootView, id);
      if (deviceCity == null) {
        break missingId;
      }

      id = R.id.device_gps_date;
      TextView deviceGpsDate = ViewBindings.findChildViewById(rootView, id);
      if (deviceGpsDate == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // Reached after all seven lookups; rootView and LayoutChildBar are passed the same object.
      return new LayoutInfoWatchBinding((RelativeLayout) rootView, LayoutChildBar, childName, deviceAddress, deviceBatteryLevel, deviceCity, deviceGpsDate, layoutLeft, layoutRight);
    }
    // Converts the stored int into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
