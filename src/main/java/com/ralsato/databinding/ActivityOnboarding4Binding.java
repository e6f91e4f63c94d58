/*
 * Holds typed references to an onboarding layout's ScrollView root and its three children: a start
 * button, an icon container and a main image. Each inflate overload inflates
 * R.layout.activity_onboarding4 and passes the root to bind, and bind can also wrap a view that
 * was inflated elsewhere. bind looks up each required child in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has every
 * field set.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityOnboarding4Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final FrameLayout onboardIconContainer;

  @NonNull
  public final ImageView onboardMainIv;

  private ActivityOnboarding4Binding(@NonNull ScrollView rootView, @NonNull Button getStarted,
      @NonNull FrameLayout onboardIconContainer, @NonNull ImageView onboardMainIv) {
    this.rootView = rootView;
    this.getStarted = getStarted;
    this.onboardIconContainer = onboardIconContainer;
    this.onboardMainIv = onboardMainIv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboarding4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboarding4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the view returned is the layout's
    // own root and not the parent. parent is still passed so the root gets layout params derived
    // from it. When attachToParent is true, the root is added by hand below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboarding4Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.get_started;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.onboard_icon_container;
      FrameLayout onboardIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardIconContainer == null) {
        break missingId;
      }

      id = R.id.onboard_main_iv;
      ImageView onboardMainIv = ViewBindings.findChildViewById(rootView, id);
      if (onboardMainIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityOnboarding4Binding((ScrollView) rootView, getStarted, onboardIconContainer,
          onboardMainIv);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
