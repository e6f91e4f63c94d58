/*
 * Gives typed access to the edit-action frame and the profile image of the image chooser layout,
 * whose root is a RelativeLayout. A binding is only built through bind, called directly or from
 * either inflate overload. bind stops at the first child id it cannot find and reports that id by
 * its resource name.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ViewImageChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionEdit;

  @NonNull
  public final ImageView profileImage;

  private ViewImageChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionEdit, @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.actionEdit = actionEdit;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the result detached, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageChooserBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.action_edit;
      FrameLayout actionEdit = ViewBindings.findChildViewById(rootView, id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. action_edit is checked before profile_image, so
      // when both are absent the exception names action_edit.
      return new ViewImageChooserBinding((RelativeLayout) rootView, actionEdit, profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
