/*
 * Binds the navigation_header layout, whose root is a RelativeLayout holding one required image
 * view. inflate builds the tree and passes its root to bind. bind finds that image by id, or
 * throws a NullPointerException naming the missing resource.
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

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView GabbLogo;

  private NavigationHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView GabbLogo) {
    this.rootView = rootView;
    this.GabbLogo = GabbLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the RelativeLayout root itself, which is
    // the view the cast in bind expects.
    View root = inflater.inflate(R.layout.navigation_header, parent, false);
    // An attach request with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If the image is absent, control leaves the block with id still set to its resource, and the
    // message below names it.
    missingId: {
      id = R.id.Gabb_Logo;
      ImageView GabbLogo = ViewBindings.findChildViewById(rootView, id);
      if (GabbLogo == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new NavigationHeaderBinding((RelativeLayout) rootView, GabbLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
