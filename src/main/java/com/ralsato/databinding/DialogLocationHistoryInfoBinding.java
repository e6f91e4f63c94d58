/*
 * Wraps the dialog_location_history_info layout, whose only bound view is its RelativeLayout root.
 * inflate hands the inflated view to bind, which null-checks and casts it without any child
 * lookup.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class DialogLocationHistoryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LayoutRoot;

  private DialogLocationHistoryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LayoutRoot) {
    this.rootView = rootView;
    this.LayoutRoot = LayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationHistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationHistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_history_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationHistoryInfoBinding bind(@NonNull View rootView) {
    // The explicit check names the argument in the NullPointerException before the cast could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // LayoutRoot and rootView end up as the same object; a root that is not a RelativeLayout
    // throws ClassCastException here.
    RelativeLayout LayoutRoot = (RelativeLayout) rootView;

    return new DialogLocationHistoryInfoBinding((RelativeLayout) rootView, LayoutRoot);
  }
}
