/*
 * Binds the activity_catalyst layout, whose RelativeLayout root holds one required FrameLayout
 * child. Inflating goes through bind, which either returns a complete binding or throws naming the
 * missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityCatalystBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout catalystFragment;

  private ActivityCatalystBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout catalystFragment) {
    this.rootView = rootView;
    this.catalystFragment = catalystFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalystBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalystBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used for layout params only; attaching is done separately so the
    // returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_catalyst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalystBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.catalystFragment;
      FrameLayout catalystFragment = ViewBindings.findChildViewById(rootView, id);
      if (catalystFragment == null) {
        break missingId;
      }

      // Reached only after the single lookup succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new ActivityCatalystBinding((RelativeLayout) rootView, catalystFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
