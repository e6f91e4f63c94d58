/*
 * Gives typed access to the lock-mode schedule layout: one button, two images and four container
 * layouts. Both inflate overloads build the tree and pass it to bind. Bind looks up every required
 * child under the root in a fixed order and constructs the object only when all are found, so no
 * field is ever null. The root must be a ConstraintLayout because bind casts it.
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

public final class LayoutLockModeScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ButtonAddNew;

  @NonNull
  public final ImageView ImageViewLockModeSchedule;

  @NonNull
  public final ImageView ImageViewLockModeScheduleInfos;

  @NonNull
  public final LinearLayout LayoutBottom;

  @NonNull
  public final LinearLayout LayoutSchoolModeContainer;

  @NonNull
  public final RelativeLayout LayoutTitle;

  @NonNull
  public final LinearLayout LayoutTop;

  /**
   * Private, so instances come only from bind after each argument has passed its null check.
   */
  private LayoutLockModeScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonAddNew, @NonNull ImageView ImageViewLockModeSchedule,
      @NonNull ImageView ImageViewLockModeScheduleInfos, @NonNull LinearLayout LayoutBottom,
      @NonNull LinearLayout LayoutSchoolModeContainer, @NonNull RelativeLayout LayoutTitle,
      @NonNull LinearLayout LayoutTop) {
    this.rootView = rootView;
    this.ButtonAddNew = ButtonAddNew;
    this.ImageViewLockModeSchedule = ImageViewLockModeSchedule;
    this.ImageViewLockModeScheduleInfos = ImageViewLockModeScheduleInfos;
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

  @NonNull
  public static LayoutLockModeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockModeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies layout params and the add is
    // done below; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_lock_mode_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockModeScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed; when
    // several views are absent, the first in this order is the one reported.
    missingId: {
      id = R.id.Button_Add_New;
      Button ButtonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAddNew == null) {
        break missingId;
      }

      id = R.id.ImageView_LockModeSchedule;
      ImageView ImageViewLockModeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLockModeSchedule == null) {
        break missingId;
      }

      id = R.id.ImageView_LockModeScheduleInfos;
      ImageView ImageViewLockModeScheduleInfos = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLockModeScheduleInfos == null) {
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
      RelativeLayout LayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTitle == null) {
        break missingId;
      }

      id = R.id.Layout_Top;
      LinearLayout LayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTop == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new LayoutLockModeScheduleBinding((ConstraintLayout) rootView, ButtonAddNew,
          ImageViewLockModeSchedule, ImageViewLockModeScheduleInfos, LayoutBottom,
          LayoutSchoolModeContainer, LayoutTitle, LayoutTop);
    }
    // For example, if only the info image is absent, the button and schedule image are found, id
    // keeps the info image's id, and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
