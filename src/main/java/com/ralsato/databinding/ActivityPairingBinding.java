/*
 * Binds the pairing screen's LinearLayout root, a FrameLayout content area and a Toolbar. inflate
 * builds R.layout.activity_pairing and delegates to bind, or bind can be used on an existing view.
 * bind checks the content frame before the toolbar and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityPairingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityPairingContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPairingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityPairingContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityPairingContent = activityPairingContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_pairing_content;
      FrameLayout activityPairingContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPairingContent == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than com.ralsato.R. findChildViewById
      // matches by integer value, so the lookup succeeds only if that value equals the toolbar's
      // id in the inflated layout.
      id = com.gabbwireless.mygabb.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityPairingBinding((LinearLayout) rootView, activityPairingContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
