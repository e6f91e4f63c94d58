/*
 * Holds typed references to the item_watch_face_top layout's ConstraintLayout root, one ImageView
 * and one TextView. inflate inflates the layout and passes it to bind, which looks up both
 * children by id and throws at the first one that is absent, so a returned binding has all three
 * fields set.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ItemWatchFaceTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mobyFaceListImage;

  @NonNull
  public final TextView mobyFaceListMessage;

  private ItemWatchFaceTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mobyFaceListImage, @NonNull TextView mobyFaceListMessage) {
    this.rootView = rootView;
    this.mobyFaceListImage = mobyFaceListImage;
    this.mobyFaceListMessage = mobyFaceListMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchFaceTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchFaceTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the layout parameters their type; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_watch_face_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchFaceTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run image first, then message; if both are absent, only moby_face_list_image is
    // named, because the first break leaves the block.
    missingId: {
      id = R.id.moby_face_list_image;
      ImageView mobyFaceListImage = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListImage == null) {
        break missingId;
      }

      id = R.id.moby_face_list_message;
      TextView mobyFaceListMessage = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemWatchFaceTopBinding((ConstraintLayout) rootView, mobyFaceListImage,
          mobyFaceListMessage);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
