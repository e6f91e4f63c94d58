/*
 * Wraps an onboarding layout whose only bound view is its ScrollView root, so inflate and bind do
 * no child lookups and cannot fail on a missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class ActivityOnboarding6Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityOnboarding6Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboarding6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboarding6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboarding6Binding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only checked error, and it is reported as a
    // NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated or supplied root to be a ScrollView, otherwise
    // ClassCastException is thrown.
    return new ActivityOnboarding6Binding((ScrollView) rootView);
  }
}
