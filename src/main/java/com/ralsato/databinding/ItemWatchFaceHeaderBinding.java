/*
 * Holds typed references to the item_watch_face_header layout's ConstraintLayout root, one
 * TextView and two plain Views. inflate inflates the layout and hands it to bind, which looks the
 * three children up in turn below the root and throws, naming the first one that is absent. Every
 * field is final and set once in the private constructor, so a binding never changes after bind
 * returns it.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ItemWatchFaceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemWatchFaceHeader;

  /**
   * This field and the next are typed only as View, so any view class under their ids satisfies
   * the lookups.
   */
  @NonNull
  public final View itemWatchFaceHeaderLeftDec;

  @NonNull
  public final View itemWatchFaceHeaderRightDec;

  private ItemWatchFaceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemWatchFaceHeader, @NonNull View itemWatchFaceHeaderLeftDec,
      @NonNull View itemWatchFaceHeaderRightDec) {
    this.rootView = rootView;
    this.itemWatchFaceHeader = itemWatchFaceHeader;
    this.itemWatchFaceHeaderLeftDec = itemWatchFaceHeaderLeftDec;
    this.itemWatchFaceHeaderRightDec = itemWatchFaceHeaderRightDec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchFaceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchFaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout-parameter type; a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.item_watch_face_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchFaceHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If the header TextView is found but the left view is not, id still holds
    // R.id.item_watch_face_header_left_dec when the break lands after the block, so that name goes
    // into the message.
    missingId: {
      id = R.id.item_watch_face_header;
      TextView itemWatchFaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchFaceHeader == null) {
        break missingId;
      }

      id = R.id.item_watch_face_header_left_dec;
      View itemWatchFaceHeaderLeftDec = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchFaceHeaderLeftDec == null) {
        break missingId;
      }

      id = R.id.item_watch_face_header_right_dec;
      View itemWatchFaceHeaderRightDec = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchFaceHeaderRightDec == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemWatchFaceHeaderBinding((ConstraintLayout) rootView, itemWatchFaceHeader,
          itemWatchFaceHeaderLeftDec, itemWatchFaceHeaderRightDec);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
