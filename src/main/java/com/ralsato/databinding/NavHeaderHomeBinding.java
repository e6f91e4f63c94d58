/*
 * Binds the nav_header_home layout, a LinearLayout root with one required child image view that
 * bind finds by id. inflate creates the tree and calls bind. If the child is absent, bind throws
 * instead of returning a binding.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCloseNavigation;

  private NavHeaderHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCloseNavigation) {
    this.rootView = rootView;
    this.imageViewCloseNavigation = imageViewCloseNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root, which bind casts to LinearLayout;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns a binding or exits with id set to
    // imageView_CloseNavigation, which the message below then names.
    missingId: {
      id = R.id.imageView_CloseNavigation;
      ImageView imageViewCloseNavigation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseNavigation == null) {
        break missingId;
      }

      return new NavHeaderHomeBinding((LinearLayout) rootView, imageViewCloseNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
