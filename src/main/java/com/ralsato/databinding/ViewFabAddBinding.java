/*
 * Wraps the view_fab_add layout, whose root is itself a FloatingActionButton, so the binding
 * exposes the same view twice: as the root and as buttonAdd. bind does no child lookup; it only
 * rejects null and casts.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;

public final class ViewFabAddBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Same object as rootView, so changes made through either reference affect the one button.
   */
  @NonNull
  public final FloatingActionButton buttonAdd;

  private ViewFabAddBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton buttonAdd) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFabAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFabAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fab_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFabAddBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check keeps a null root out of both @NonNull
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A ClassCastException here means the layout root is not a FloatingActionButton.
    FloatingActionButton buttonAdd = (FloatingActionButton) rootView;

    return new ViewFabAddBinding((FloatingActionButton) rootView, buttonAdd);
  }
}
