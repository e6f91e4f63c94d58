/*
 * Binds the four required views of the fragment_create_profile layout, including the app's
 * ImageChooser view, into final fields on a RelativeLayout root. Both inflate methods end in bind.
 * bind looks the views up in order and either builds the binding through the private constructor
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.view.ImageChooser;

public final class FragmentCreateProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the app's ImageChooser, so the layout element with id create_profile_image_chooser
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageChooser createProfileImageChooser;

  @NonNull
  public final EditText createProfileMdnEditText;

  @NonNull
  public final EditText profileName;

  @NonNull
  public final Button profileNext;

  private FragmentCreateProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageChooser createProfileImageChooser,
      @NonNull EditText createProfileMdnEditText, @NonNull EditText profileName,
      @NonNull Button profileNext) {
    this.rootView = rootView;
    this.createProfileImageChooser = createProfileImageChooser;
    this.createProfileMdnEditText = createProfileMdnEditText;
    this.profileName = profileName;
    this.profileNext = profileNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, and the root is added to parent by hand below; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which missing view is reported: if both profileName and profileNext
    // are absent, the break happens at profileName and only that id appears in the message.
    missingId: {
      id = R.id.create_profile_image_chooser;
      ImageChooser createProfileImageChooser = ViewBindings.findChildViewById(rootView, id);
      if (createProfileImageChooser == null) {
        break missingId;
      }

      id = R.id.create_profile_mdn_edit_text;
      EditText createProfileMdnEditText = ViewBindings.findChildViewById(rootView, id);
      if (createProfileMdnEditText == null) {
        break missingId;
      }

      id = R.id.profileName;
      EditText profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileNext;
      Button profileNext = ViewBindings.findChildViewById(rootView, id);
      if (profileNext == null) {
        break missingId;
      }

      // The root is cast only here, so a root other than RelativeLayout fails with
      // ClassCastException after all four views were found.
      return new FragmentCreateProfileBinding((RelativeLayout) rootView,
          createProfileImageChooser, createProfileMdnEditText, profileName, profileNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
