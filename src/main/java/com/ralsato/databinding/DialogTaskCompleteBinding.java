/*
 * Binds the dialog_task_complete layout. inflate builds the view tree and hands its root to bind,
 * which finds an image view and a nested linear layout by ID. bind stores both, with the root, in
 * final fields. Only bind calls the private constructor, so an instance exists only when both
 * views were found.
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

public final class DialogTaskCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageViewRewardIcon;

  @NonNull
  public final LinearLayout LayoutStartsContainer;

  private DialogTaskCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageViewRewardIcon, @NonNull LinearLayout LayoutStartsContainer) {
    this.rootView = rootView;
    this.ImageViewRewardIcon = ImageViewRewardIcon;
    this.LayoutStartsContainer = LayoutStartsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // parameters, while the add happens below. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id set to the
    // missing view. For example, if only the reward icon exists, id holds LayoutStartsContainer
    // when the block exits.
    missingId: {
      id = R.id.ImageView_RewardIcon;
      ImageView ImageViewRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewRewardIcon == null) {
        break missingId;
      }

      id = R.id.LayoutStartsContainer;
      LinearLayout LayoutStartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (LayoutStartsContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // already succeeded.
      return new DialogTaskCompleteBinding((LinearLayout) rootView, ImageViewRewardIcon,
          LayoutStartsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
