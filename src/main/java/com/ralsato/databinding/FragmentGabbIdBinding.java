/*
 * Wraps the fragment_gabb_id layout by looking up one Button and two TextViews by id and keeping
 * them, with the root, in public final fields. Both inflate overloads end in bind. bind searches
 * for the ids in a fixed order and either builds the binding or throws an exception naming the
 * first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentGabbIdBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ButtonResetPassword;

  @NonNull
  public final TextView TextviewGabbId;

  @NonNull
  public final TextView TextviewGabbName;

  private FragmentGabbIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonResetPassword, @NonNull TextView TextviewGabbId,
      @NonNull TextView TextviewGabbName) {
    this.rootView = rootView;
    this.ButtonResetPassword = ButtonResetPassword;
    this.TextviewGabbId = TextviewGabbId;
    this.TextviewGabbName = TextviewGabbName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGabbIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for. Layout
    // attributes on the root then stay unapplied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGabbIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand below. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_gabb_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGabbIdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it naming the missing view. For example,
    // if Textview_GabbId is absent, the Button already found is discarded and the message names
    // Textview_GabbId.
    missingId: {
      id = R.id.Button_Reset_Password;
      Button ButtonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (ButtonResetPassword == null) {
        break missingId;
      }

      id = R.id.Textview_GabbId;
      TextView TextviewGabbId = ViewBindings.findChildViewById(rootView, id);
      if (TextviewGabbId == null) {
        break missingId;
      }

      id = R.id.Textview_GabbName;
      TextView TextviewGabbName = ViewBindings.findChildViewById(rootView, id);
      if (TextviewGabbName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view, so no field of the new binding is
      // null.
      return new FragmentGabbIdBinding((ConstraintLayout) rootView, ButtonResetPassword,
          TextviewGabbId, TextviewGabbName);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
