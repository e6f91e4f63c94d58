/*
 * Gives typed access to a small ConstraintLayout holding two images and a text label. Inflate
 * creates the tree, optionally adds it to a parent, and hands it to bind. Bind resolves the three
 * children in order and throws if any is absent, so an instance always has all three.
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

public final class LayoutMobyFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mobyFace;

  @NonNull
  public final TextView mobyFaceLabel;

  @NonNull
  public final ImageView mobyFaceWatch;

  private LayoutMobyFaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mobyFace,
      @NonNull TextView mobyFaceLabel, @NonNull ImageView mobyFaceWatch) {
    this.rootView = rootView;
    this.mobyFace = mobyFace;
    this.mobyFaceLabel = mobyFaceLabel;
    this.mobyFaceWatch = mobyFaceWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMobyFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_moby_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMobyFaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order; the first absent child stops the rest and its id is reported.
    missingId: {
      id = R.id.moby_face;
      ImageView mobyFace = ViewBindings.findChildViewById(rootView, id);
      if (mobyFace == null) {
        break missingId;
      }

      id = R.id.moby_face_label;
      TextView mobyFaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceLabel == null) {
        break missingId;
      }

      id = R.id.moby_face_watch;
      ImageView mobyFaceWatch = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceWatch == null) {
        break missingId;
      }

      // Casting assumes the root is a ConstraintLayout.
      return new LayoutMobyFaceBinding((ConstraintLayout) rootView, mobyFace, mobyFaceLabel,
          mobyFaceWatch);
    }
    // If the label is absent, the face image has already been found, id holds the label's id and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
