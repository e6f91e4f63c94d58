/*
 * Wraps the onboarding_common layout so callers get its RelativeLayout root and the imageView1
 * child as typed fields. Both inflate overloads end in bind, which finds the child and only then
 * builds the instance, so a returned binding never holds a null image view.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class OnboardingCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  private OnboardingCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while attaching is done separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.onboarding_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCommonBinding bind(@NonNull View rootView) {
    ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
    // A missing child is reported by its full resource name rather than the bare int id.
    if (imageView1 == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.imageView1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The bound view must be a RelativeLayout, or this cast throws ClassCastException.
    return new OnboardingCommonBinding((RelativeLayout) rootView, imageView1);
  }
}
