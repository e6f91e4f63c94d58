/*
 * Gives typed, non-null references to the name and radius TextViews of an info window inside one
 * LinearLayout. The inflate overloads build it from R.layout.layout_inaccurate_infowindow and pass
 * the root to bind, which finds both children by ID before the private constructor stores them, or
 * throws a NullPointerException naming the first one not found.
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

/** View binding of layout [layout_inaccurate_infowindow] */
@SuppressWarnings("unused")
public final class LayoutInaccurateInfowindowBinding implements ViewBinding {
  /** [name] */
  @NonNull
  public final TextView name;

  /** [radius] */
  @NonNull
  public final TextView radius;

  /** [rootView] layout_inaccurate_infowindow*/
  @NonNull
  private final LinearLayout rootView;

  private LayoutInaccurateInfowindowBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView radius) {
    this.rootView = rootView;
    this.name = name;
    this.radius = radius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static LayoutInaccurateInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to [parent] if [attachToParent] is set.
   */
  @NonNull
  public static LayoutInaccurateInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_inaccurate_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated [rootView]; throws if a required child view is missing.
   */
  @NonNull
  public static LayoutInaccurateInfowindowBinding bind(@NonNull View rootView) {
    int id;
    // If name is missing, radius is never searched and the message names the ID of name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radius;
      TextView radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups.
      return new LayoutInaccurateInfowindowBinding((LinearLayout) rootView, name, radius);
    }
    // id holds the failing ID, rendered as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
