/*
 * Wraps the view_changelog layout, whose root is a lone TextView. The binding exposes only that
 * root, and bind just checks for null before casting.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class ViewChangelogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewChangelogBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangelogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added below, so a null parent then throws at addView.
    View root = inflater.inflate(R.layout.view_changelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangelogBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what stops a null root from being stored and
    // handed out later by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the layout root is any other view type.
    return new ViewChangelogBinding((TextView) rootView);
  }
}
