/*
 * Holds typed references to the layout_cardview_safe_zones layout's ConstraintLayout root, an
 * ImageView, a TextView and a Guideline. inflate inflates the layout and passes it to bind, which
 * looks up the three children in order and throws, naming the first one that is absent. A returned
 * binding therefore has every field set, and the root must be a ConstraintLayout for bind's cast
 * to succeed.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class LayoutCardviewSafeZonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceActionSafezones;

  @NonNull
  public final TextView deviceActionSafezonesLbl;

  /**
   * Guideline is a ConstraintLayout helper view, so it is found like any other child and must be
   * present for bind to succeed.
   */
  @NonNull
  public final Guideline deviceGuideline;

  private LayoutCardviewSafeZonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceActionSafezones, @NonNull TextView deviceActionSafezonesLbl,
      @NonNull Guideline deviceGuideline) {
    this.rootView = rootView;
    this.deviceActionSafezones = deviceActionSafezones;
    this.deviceActionSafezonesLbl = deviceActionSafezonesLbl;
    this.deviceGuideline = deviceGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardviewSafeZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardviewSafeZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout-parameter type; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_cardview_safe_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardviewSafeZonesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, and id still names the view that failed; if the
    // ImageView is present but the label is not, device_action_safezones_lbl is reported.
    missingId: {
      id = R.id.device_action_safezones;
      ImageView deviceActionSafezones = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionSafezones == null) {
        break missingId;
      }

      id = R.id.device_action_safezones_lbl;
      TextView deviceActionSafezonesLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionSafezonesLbl == null) {
        break missingId;
      }

      id = R.id.device_guideline;
      // The view under this id must be a Guideline; a view of any other class fails the assignment
      // with ClassCastException.
      Guideline deviceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (deviceGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutCardviewSafeZonesBinding((ConstraintLayout) rootView, deviceActionSafezones,
          deviceActionSafezonesLbl, deviceGuideline);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
