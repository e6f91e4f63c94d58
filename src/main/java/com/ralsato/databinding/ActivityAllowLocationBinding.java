/*
 * Wraps the activity_allow_location layout, whose root is a RelativeLayout, and binds no child
 * views, so getRoot is the binding's only access point. Both inflate overloads inflate the layout,
 * attach it on request, and pass the root to bind. bind rejects null and casts the root.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class ActivityAllowLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityAllowLocationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true, the root is added by addView, so bind
    // gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_allow_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllowLocationBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check is the only validation, and it throws
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a RelativeLayout.
    return new ActivityAllowLocationBinding((RelativeLayout) rootView);
  }
}
