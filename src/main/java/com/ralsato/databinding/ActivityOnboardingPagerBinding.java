/*
 * Gives typed access to the onboarding pager screen: a RelativeLayout root holding a close image,
 * a CirclePageIndicator and a ViewPager. inflate builds R.layout.activity_onboarding_pager and
 * hands its root to bind, and bind can also be called on an existing view. Lookups run close
 * button, then indicator, then pager. The first missing one aborts with a NullPointerException
 * carrying that id's resource name, so callers never receive a partly filled binding.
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
import androidx.viewpager.widget.ViewPager;

import com.ralsato.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityOnboardingPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeOnboarding;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  private ActivityOnboardingPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeOnboarding, @NonNull CirclePageIndicator indicator,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.closeOnboarding = closeOnboarding;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. With attachToParent
    // true, the root is added to parent explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_onboarding_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingPagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labelled block stands in for nested ifs. Each failed lookup breaks out to the shared
    // error path below, and only a fully successful run reaches the return. For example, if the
    // pager is absent, id is left as R.id.pager and the message names that id.
    missingId: {
      id = R.id.close_onboarding;
      ImageView closeOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (closeOnboarding == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException.
      return new ActivityOnboardingPagerBinding((RelativeLayout) rootView, closeOnboarding,
          indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
