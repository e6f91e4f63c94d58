/*
 * Binds the child-details layout, whose RelativeLayout root holds a next button, a progress-dots
 * row, a profile image with its button, and a caption. inflate produces the view tree from the
 * layout resource and passes the root to bind. bind finds the five children by id in a fixed order
 * and returns the holder only when all of them exist. The fields are public final, so callers
 * reach the views directly without repeated lookups.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentChildDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button NextButton;

  @NonNull
  public final LinearLayout ProgressDots;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Button profileImageBtn;

  @NonNull
  public final TextView profileImageText;

  /**
   * Only bind calls this, after confirming each view is present.
   */
  private FragmentChildDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button NextButton, @NonNull LinearLayout ProgressDots,
      @NonNull ImageView profileImage, @NonNull Button profileImageBtn,
      @NonNull TextView profileImageText) {
    this.rootView = rootView;
    this.NextButton = NextButton;
    this.ProgressDots = ProgressDots;
    this.profileImage = profileImage;
    this.profileImageBtn = profileImageBtn;
    this.profileImageText = profileImageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back for bind. parent still supplies layout
    // params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_child_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.NextButton;
      Button NextButton = ViewBindings.findChildViewById(rootView, id);
      if (NextButton == null) {
        break missingId;
      }

      // ProgressDots is typed as LinearLayout. If the view with this id is another type, this
      // assignment fails with ClassCastException rather than yielding null.
      id = R.id.ProgressDots;
      LinearLayout ProgressDots = ViewBindings.findChildViewById(rootView, id);
      if (ProgressDots == null) {
        break missingId;
      }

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

      id = R.id.profile_image_text;
      TextView profileImageText = ViewBindings.findChildViewById(rootView, id);
      if (profileImageText == null) {
        break missingId;
      }

      // This cast expects a RelativeLayout root, matching the return type of getRoot.
      return new FragmentChildDetailsBinding((RelativeLayout) rootView, NextButton, ProgressDots,
          profileImage, profileImageBtn, profileImageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
