/*
 * Binds a row layout that holds a device-list label, a view under the ID school_mode_enabled, an
 * index label and a name label. Instances come only from bind, either directly or through an
 * inflate overload. bind fails on the first child it cannot find, so the fields are never null.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class RowItemSchoolModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceList;

  /**
   * This field is held as a plain View, so callers get no widget-specific methods through it, and
   * the lookup in bind accepts any view type under this ID.
   */
  @NonNull
  public final View schoolModeEnabled;

  @NonNull
  public final TextView schoolModeIndex;

  @NonNull
  public final TextView schoolModeName;

  private RowItemSchoolModeBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceList,
      @NonNull View schoolModeEnabled, @NonNull TextView schoolModeIndex,
      @NonNull TextView schoolModeName) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.schoolModeEnabled = schoolModeEnabled;
    this.schoolModeIndex = schoolModeIndex;
    this.schoolModeName = schoolModeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSchoolModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSchoolModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root rather than the parent because false is passed; the view
    // is then attached by hand. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_item_school_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSchoolModeBinding bind(@NonNull View rootView) {
    // Look up each child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order device_list, school_mode_enabled, school_mode_index,
    // school_mode_name, and id tracks the one being tried; a miss skips the constructor and goes
    // to the shared error code.
    missingId: {
      id = R.id.device_list;
      TextView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.school_mode_enabled;
      View schoolModeEnabled = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeEnabled == null) {
        break missingId;
      }

      id = R.id.school_mode_index;
      TextView schoolModeIndex = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeIndex == null) {
        break missingId;
      }

      id = R.id.school_mode_name;
      TextView schoolModeName = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found and throws
      // ClassCastException for any other root type.
      return new RowItemSchoolModeBinding((LinearLayout) rootView, deviceList, schoolModeEnabled,
          schoolModeIndex, schoolModeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
