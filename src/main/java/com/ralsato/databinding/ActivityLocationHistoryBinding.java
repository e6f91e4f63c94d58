/*
 * Binds the layout activity_location_history, a RelativeLayout root holding two FrameLayouts,
 * contentFragmentBottom and contentFragmentTop, to typed fields. Both inflate overloads end in
 * bind. bind finds contentFragmentBottom and then contentFragmentTop, and throws a
 * NullPointerException naming the first id not found.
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

public final class ActivityLocationHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFragmentBottom;

  @NonNull
  public final FrameLayout contentFragmentTop;

  private ActivityLocationHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFragmentBottom, @NonNull FrameLayout contentFragmentTop) {
    this.rootView = rootView;
    this.contentFragmentBottom = contentFragmentBottom;
    this.contentFragmentTop = contentFragmentTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_location_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationHistoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the first missing view.
    int id;
    // Bottom is checked before top, so when both are missing the message names
    // contentFragmentBottom.
    missingId: {
      id = R.id.contentFragmentBottom;
      FrameLayout contentFragmentBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentFragmentBottom == null) {
        break missingId;
      }

      id = R.id.contentFragmentTop;
      FrameLayout contentFragmentTop = ViewBindings.findChildViewById(rootView, id);
      if (contentFragmentTop == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityLocationHistoryBinding((RelativeLayout) rootView, contentFragmentBottom,
          contentFragmentTop);
    }
    // getResourceName gives the full name of the failed id, of the form
    // package:id/contentFragmentTop when the top container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
