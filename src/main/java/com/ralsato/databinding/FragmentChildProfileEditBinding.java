/*
 * Binds the child-profile editing layout: a ConstraintLayout root with a profile image, a button
 * for it, and a save button. inflate creates the view tree from the layout resource and routes it
 * through bind. bind requires all three ids before it builds the holder, so each public field is
 * set and non-null.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentChildProfileEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Button profileImageBtn;

  @NonNull
  public final Button profileSave;

  private FragmentChildProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileImage, @NonNull Button profileImageBtn,
      @NonNull Button profileSave) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileImageBtn = profileImageBtn;
    this.profileSave = profileSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the inflated root, not parent; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.fragment_child_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildProfileEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked first, so a layout lacking both profile_image and profile_save
      // reports profile_image.
      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_btn;
      Button profileImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileImageBtn == null) {
        break missingId;
      }

      id = R.id.profile_save;
      Button profileSave = ViewBindings.findChildViewById(rootView, id);
      if (profileSave == null) {
        break missingId;
      }

      // ConstraintLayout is the expected root type, so any other root element ends in
      // ClassCastException once the lookups pass.
      return new FragmentChildProfileEditBinding((ConstraintLayout) rootView, profileImage,
          profileImageBtn, profileSave);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
