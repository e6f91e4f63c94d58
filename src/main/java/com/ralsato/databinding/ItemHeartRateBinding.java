/*
 * Binds the item_heart_rate layout: a LinearLayout root holding two TextViews looked up as
 * heart_rate_date and heart_rate_value. inflate builds the tree and delegates to bind, which
 * returns a holder only when both ids resolve and otherwise throws a NullPointerException with the
 * resource name of the first one missing.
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

public final class ItemHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heartRateDate;

  @NonNull
  public final TextView heartRateValue;

  private ItemHeartRateBinding(@NonNull LinearLayout rootView, @NonNull TextView heartRateDate,
      @NonNull TextView heartRateValue) {
    this.rootView = rootView;
    this.heartRateDate = heartRateDate;
    this.heartRateValue = heartRateValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the item root; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Date is looked up before value, so if both are absent the error names heart_rate_date.
      id = R.id.heart_rate_date;
      TextView heartRateDate = ViewBindings.findChildViewById(rootView, id);
      if (heartRateDate == null) {
        break missingId;
      }

      id = R.id.heart_rate_value;
      TextView heartRateValue = ViewBindings.findChildViewById(rootView, id);
      if (heartRateValue == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the layout's top element to be
      // a LinearLayout.
      return new ItemHeartRateBinding((LinearLayout) rootView, heartRateDate, heartRateValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
