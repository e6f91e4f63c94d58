/*
 * Holds the ConstraintLayout root of the item_watch_face_copyright layout and its one TextView
 * child. inflate inflates the layout and passes it to bind, which finds the single child by id and
 * throws if it is absent, so a returned binding always has both fields set.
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

public final class ItemWatchFaceCopyrightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemWatchFaceCopyright;

  private ItemWatchFaceCopyrightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemWatchFaceCopyright) {
    this.rootView = rootView;
    this.itemWatchFaceCopyright = itemWatchFaceCopyright;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchFaceCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchFaceCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout attributes become parameters
    // of the parent's type; the addView below does the attaching, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_watch_face_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchFaceCopyrightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_watch_face_copyright;
      TextView itemWatchFaceCopyright = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchFaceCopyright == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemWatchFaceCopyrightBinding((ConstraintLayout) rootView, itemWatchFaceCopyright);
    }
    // Resolves the id to its resource name so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
