/*
 * Holds typed references to the views of one inflated row: an edit icon, a name label and seven
 * per-day labels. Callers get an instance either from an inflate overload, which always ends in
 * bind, or by calling bind on a view they already have. bind resolves every child before it calls
 * the private constructor, so a finished instance never holds a null field.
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

public final class RowItemLockModeScheduleBinding implements ViewBinding {
  /**
   * The row's root view, returned by getRoot; it is typed as LinearLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and read directly by callers; there are no
   * getters.
   */
  @NonNull
  public final ImageView ImageViewEditSchoolMode;

  @NonNull
  public final TextView schoolModeFriday;

  @NonNull
  public final TextView schoolModeMonday;

  @NonNull
  public final TextView schoolModeName;

  @NonNull
  public final TextView schoolModeSaturday;

  @NonNull
  public final TextView schoolModeSunday;

  @NonNull
  public final TextView schoolModeThursday;

  @NonNull
  public final TextView schoolModeTuesday;

  @NonNull
  public final TextView schoolModeWednesday;

  private RowItemLockModeScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageViewEditSchoolMode, @NonNull TextView schoolModeFriday,
      @NonNull TextView schoolModeMonday, @NonNull TextView schoolModeName,
      @NonNull TextView schoolModeSaturday, @NonNull TextView schoolModeSunday,
      @NonNull TextView schoolModeThursday, @NonNull TextView schoolModeTuesday,
      @NonNull TextView schoolModeWednesday) {
    this.rootView = rootView;
    this.ImageViewEditSchoolMode = ImageViewEditSchoolMode;
    this.schoolModeFriday = schoolModeFriday;
    this.schoolModeMonday = schoolModeMonday;
    this.schoolModeName = schoolModeName;
    this.schoolModeSaturday = schoolModeSaturday;
    this.schoolModeSunday = schoolModeSunday;
    this.schoolModeThursday = schoolModeThursday;
    this.schoolModeTuesday = schoolModeTuesday;
    this.schoolModeWednesday = schoolModeWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root view have no container to produce
   * LayoutParams; the caller must attach the view later.
   */
  @NonNull
  public static RowItemLockModeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemLockModeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so that it returns the row root rather
    // than the parent, which bind needs; parent still supplies the root's LayoutParams. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.row_item_lock_mode_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemLockModeScheduleBinding bind(@NonNull View rootView) {
    // Look up each child in turn; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each search, so after a break it still holds the ID that failed. For
    // example, if school_mode_monday and school_mode_name are both absent, the search stops at
    // monday and only that ID is reported.
    missingId: {
      id = R.id.ImageView_Edit_School_Mode;
      ImageView ImageViewEditSchoolMode = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewEditSchoolMode == null) {
        break missingId;
      }

      id = R.id.school_mode_friday;
      TextView schoolModeFriday = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeFriday == null) {
        break missingId;
      }

      id = R.id.school_mode_monday;
      TextView schoolModeMonday = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeMonday == null) {
        break missingId;
      }

      id = R.id.school_mode_name;
      TextView schoolModeName = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeName == null) {
        break missingId;
      }

      id = R.id.school_mode_saturday;
      TextView schoolModeSaturday = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeSaturday == null) {
        break missingId;
      }

      id = R.id.school_mode_sunday;
      TextView schoolModeSunday = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeSunday == null) {
        break missingId;
      }

      id = R.id.school_mode_thursday;
      TextView schoolModeThursday = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeThursday == null) {
        break missingId;
      }

      id = R.id.school_mode_tuesday;
      TextView schoolModeTuesday = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeTuesday == null) {
        break missingId;
      }

      id = R.id.school_mode_wednesday;
      TextView schoolModeWednesday = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeWednesday == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed; the cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new RowItemLockModeScheduleBinding((LinearLayout) rootView, ImageViewEditSchoolMode,
          schoolModeFriday, schoolModeMonday, schoolModeName, schoolModeSaturday, schoolModeSunday,
          schoolModeThursday, schoolModeTuesday, schoolModeWednesday);
    }
    // Turns the numeric ID into its full resource name, so the exception names the layout child
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
