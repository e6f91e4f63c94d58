/*
 * Holds typed references to the item_watch_face layout's root and four child views: a CheckBox, a
 * RoundedImageView, a plain View and a TextView. inflate inflates the layout and passes it to
 * bind, which casts the root and then looks up the children in a fixed order. bind throws at the
 * first child that is absent, so a returned binding has every field non-null.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class ItemWatchFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so it can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout itemWatchFace;

  @NonNull
  public final CheckBox itemWatchFaceCheckbox;

  @NonNull
  public final RoundedImageView itemWatchFaceIcon;

  /**
   * Typed only as View, so any view class under this id satisfies its lookup.
   */
  @NonNull
  public final View itemWatchFaceIconBlur;

  @NonNull
  public final TextView itemWatchFaceName;

  private ItemWatchFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemWatchFace, @NonNull CheckBox itemWatchFaceCheckbox,
      @NonNull RoundedImageView itemWatchFaceIcon, @NonNull View itemWatchFaceIconBlur,
      @NonNull TextView itemWatchFaceName) {
    this.rootView = rootView;
    this.itemWatchFace = itemWatchFace;
    this.itemWatchFaceCheckbox = itemWatchFaceCheckbox;
    this.itemWatchFaceIcon = itemWatchFaceIcon;
    this.itemWatchFaceIconBlur = itemWatchFaceIconBlur;
    this.itemWatchFaceName = itemWatchFaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the type of the layout parameters; attaching, when asked for, is done
    // by addView just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the exception below, with id still naming the
    // lookup that failed.
    missingId: {
      // Casts before any lookup, so a root of the wrong type fails with ClassCastException before
      // any missing-view check runs.
      ConstraintLayout itemWatchFace = (ConstraintLayout) rootView;

      id = R.id.item_watch_face_checkbox;
      CheckBox itemWatchFaceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchFaceCheckbox == null) {
        break missingId;
      }

      id = R.id.item_watch_face_icon;
      // findChildViewById returns the type the call site declares, so a view of another class
      // under this id fails with ClassCastException here rather than returning null.
      RoundedImageView itemWatchFaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchFaceIcon == null) {
        break missingId;
      }

      id = R.id.item_watch_face_icon_blur;
      View itemWatchFaceIconBlur = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchFaceIconBlur == null) {
        break missingId;
      }

      id = R.id.item_watch_face_name;
      TextView itemWatchFaceName = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchFaceName == null) {
        break missingId;
      }

      return new ItemWatchFaceBinding((ConstraintLayout) rootView, itemWatchFace,
          itemWatchFaceCheckbox, itemWatchFaceIcon, itemWatchFaceIconBlur, itemWatchFaceName);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
