/*
 * Holds typed references to the two form inputs of the height-and-weight layout and builds them
 * from a fresh inflation or from an existing view. Both inflate overloads end in bind. bind
 * resolves each child by id and fails with the resource name of the first missing id, so a binding
 * exists only when every child was found.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class ViewHeightWeightMetricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormEditText height;

  @NonNull
  public final FormEditText weight;

  private ViewHeightWeightMetricBinding(@NonNull LinearLayout rootView,
      @NonNull FormEditText height, @NonNull FormEditText weight) {
    this.rootView = rootView;
    this.height = height;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeightWeightMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeightWeightMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params for the root.
    // Attaching is done by hand afterwards, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_height_weight_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeightWeightMetricBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.height;
      FormEditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.weight;
      FormEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. If height is found but weight is missing,
      // id is left at R.id.weight and that name goes into the exception.
      return new ViewHeightWeightMetricBinding((LinearLayout) rootView, height, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
