/*
 * Binds the views of the action_button layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the layout and adds it to the parent only when asked; bind then finds the image,
 * label and alert views by ID and throws a NullPointerException naming the first ID it cannot
 * find.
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

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final ImageView deviceAlert;

  @NonNull
  public final LinearLayout layoutRoot;

  private ActionButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionImage,
      @NonNull TextView actionLabel, @NonNull ImageView deviceAlert,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.actionLabel = actionLabel;
    this.deviceAlert = deviceAlert;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the returned binding always
    // wraps the inflated view rather than parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break out of this block id names the view
    // that was missing.
    missingId: {
      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.device_alert;
      ImageView deviceAlert = ViewBindings.findChildViewById(rootView, id);
      if (deviceAlert == null) {
        break missingId;
      }

      // layoutRoot is the root view itself, so rootView must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new ActionButtonBinding((LinearLayout) rootView, actionImage, actionLabel, deviceAlert,
          layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
