/*
 * Gives typed, non-null references to the device mode schedule section inside one
 * ConstraintLayout: an add-mode Button, two ImageViews, top, bottom and school-mode container
 * LinearLayouts, and a RelativeLayout title bar. Both inflate overloads build the tree from
 * R.layout.layout_device_mode_schedule and finish in bind, which resolves all seven children by ID
 * in a fixed order and only then calls the private constructor. A child absent from the inflated
 * tree makes bind throw a NullPointerException carrying the resource name of the first ID not
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

/** View binding of layout [layout_device_mode_schedule] */
@SuppressWarnings("unused")
public final class LayoutDeviceModeScheduleBinding implements ViewBinding {
  /** [Button_Add_New_Mode] */
  @NonNull
  public final Button ButtonAddNewMode;

  /** [ImageView_DeviceModeScheduleInfos] */
  @NonNull
  public final ImageView ImageViewDeviceModeScheduleInfos;

  /** [ImageView_LockModeSchedule] */
  @NonNull
  public final ImageView ImageViewLockModeSchedule;

  /** [Layout_Bottom] */
  @NonNull
  public final LinearLayout LayoutBottom;

  /** [Layout_SchoolMode_Container] */
  @NonNull
  public final LinearLayout LayoutSchoolModeContainer;

  /** [Layout_Title] */
  @NonNull
  public final RelativeLayout LayoutTitle;

  /** [Layout_Top] */
  @NonNull
  public final LinearLayout LayoutTop;

  /** [rootView] layout_device_mode_schedule*/
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so every instance comes from bind and holds only views that the lookups found.
   */
  private LayoutDeviceModeScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonAddNewMode, @NonNull ImageView ImageViewDeviceModeScheduleInfos,
      @NonNull ImageView ImageViewLockModeSchedule, @NonNull LinearLayout LayoutBottom,
      @NonNull LinearLayout LayoutSchoolModeContainer, @NonNull RelativeLayout LayoutTitle,
      @NonNull LinearLayout LayoutTop) {
    this.rootView = rootView;
    this.ButtonAddNewMode = ButtonAddNewMode;
    this.ImageViewDeviceModeScheduleInfos = ImageViewDeviceModeScheduleInfos;
    this.ImageViewLockModeSchedule = ImageViewLockModeSchedule;
    this.LayoutBottom = LayoutBottom;
    this.LayoutSchoolModeContainer = LayoutSchoolModeContainer;
    this.LayoutTitle = LayoutTitle;
    this.LayoutTop = LayoutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static LayoutDeviceModeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached root, and the inflater ignores the root
    // element's layout params since there is no parent to build them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to [parent] if [attachToParent] is set.
   */
  @NonNull
  public static LayoutDeviceModeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false so the inflater returns this layout's root, not the parent; attaching
    // happens below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_mode_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated [rootView]; throws if a required child view is missing.
   */
  @NonNull
  public static LayoutDeviceModeScheduleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that a break exits with the ID of the failing child
    // still in it.
    missingId: {
      id = R.id.Button_Add_New_Mode;
      Button ButtonAddNewMode = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNewMode == null) {
        break missingId;
      }

      id = R.id.ImageView_DeviceModeScheduleInfos;
      ImageView ImageViewDeviceModeScheduleInfos = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDeviceModeScheduleInfos == null) {
        break missingId;
      }

      id = R.id.ImageView_LockModeSchedule;
      ImageView ImageViewLockModeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLockModeSchedule == null) {
        break missingId;
      }

      id = R.id.Layout_Bottom;
      LinearLayout LayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBottom == null) {
        break missingId;
      }

      id = R.id.Layout_SchoolMode_Container;
      LinearLayout LayoutSchoolModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (LayoutSchoolModeContainer == null) {
        break missingId;
      }

      id = R.id.Layout_Title;
      // Layout_Title is typed as RelativeLayout while the other containers are LinearLayouts; a
      // view of another type under that ID fails this assignment with ClassCastException.
      RelativeLayout LayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTitle == null) {
        break missingId;
      }

      id = R.id.Layout_Top;
      LinearLayout LayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTop == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to ConstraintLayout only now.
      return new LayoutDeviceModeScheduleBinding((ConstraintLayout) rootView, ButtonAddNewMode, ImageViewDeviceModeScheduleInfos, ImageViewLockModeSchedule, LayoutBottom, LayoutSchoolModeContainer, LayoutTitle, LayoutTop);
    }
    // Resolves the leftover id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
