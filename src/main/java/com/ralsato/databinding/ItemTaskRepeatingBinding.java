/*
 * Holds typed references to the root and six named child views of the item_task_repeating layout,
 * so callers never look these views up themselves. Callers get an instance from inflate, which
 * inflates the layout and hands it to bind, or from bind on a view they already have; both paths
 * end in the private constructor. bind checks each child in a fixed order and throws at the first
 * one that is absent, so a returned binding always has every field set. The layout root must be a
 * ConstraintLayout, because bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ItemTaskRepeatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTaskRepeatName;

  @NonNull
  public final LinearLayout tasksRepeatingDaysLayout;

  @NonNull
  public final TextView tasksRepeatingHint;

  @NonNull
  public final TextView tasksRepeatingValueCustom;

  @NonNull
  public final TextView tasksRepeatingValueHint;

  @NonNull
  public final ImageView tasksRepeatingValueImg;

  private ItemTaskRepeatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTaskRepeatName, @NonNull LinearLayout tasksRepeatingDaysLayout,
      @NonNull TextView tasksRepeatingHint, @NonNull TextView tasksRepeatingValueCustom,
      @NonNull TextView tasksRepeatingValueHint, @NonNull ImageView tasksRepeatingValueImg) {
    this.rootView = rootView;
    this.itemTaskRepeatName = itemTaskRepeatName;
    this.tasksRepeatingDaysLayout = tasksRepeatingDaysLayout;
    this.tasksRepeatingHint = tasksRepeatingHint;
    this.tasksRepeatingValueCustom = tasksRepeatingValueCustom;
    this.tasksRepeatingValueHint = tasksRepeatingValueHint;
    this.tasksRepeatingValueImg = tasksRepeatingValueImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRepeatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskRepeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout parameters of the
    // parent's type; attaching is done by the explicit addView below instead.
    View root = inflater.inflate(R.layout.item_task_repeating, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRepeatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labelled block: a failed lookup breaks out to the code after the block, and id still holds
    // the failed lookup, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.item_task_repeat_name;
      TextView itemTaskRepeatName = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskRepeatName == null) {
        break missingId;
      }

      id = R.id.tasks_repeating_days_layout;
      LinearLayout tasksRepeatingDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (tasksRepeatingDaysLayout == null) {
        break missingId;
      }

      id = R.id.tasks_repeating_hint;
      TextView tasksRepeatingHint = ViewBindings.findChildViewById(rootView, id);
      if (tasksRepeatingHint == null) {
        break missingId;
      }

      id = R.id.tasks_repeating_value_custom;
      TextView tasksRepeatingValueCustom = ViewBindings.findChildViewById(rootView, id);
      if (tasksRepeatingValueCustom == null) {
        break missingId;
      }

      id = R.id.tasks_repeating_value_hint;
      TextView tasksRepeatingValueHint = ViewBindings.findChildViewById(rootView, id);
      if (tasksRepeatingValueHint == null) {
        break missingId;
      }

      id = R.id.tasks_repeating_value_img;
      ImageView tasksRepeatingValueImg = ViewBindings.findChildViewById(rootView, id);
      if (tasksRepeatingValueImg == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemTaskRepeatingBinding((ConstraintLayout) rootView, itemTaskRepeatName,
          tasksRepeatingDaysLayout, tasksRepeatingHint, tasksRepeatingValueCustom,
          tasksRepeatingValueHint, tasksRepeatingValueImg);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
