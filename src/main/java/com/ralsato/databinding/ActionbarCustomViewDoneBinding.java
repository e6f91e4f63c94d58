/*
 * Wraps the actionbar_custom_view_done layout, whose root is a LinearLayout, and binds no child
 * views by id, so the binding holds only that root. inflate builds the tree, adds it to a parent
 * when asked, and hands it to bind.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class ActionbarCustomViewDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActionbarCustomViewDoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomViewDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewDoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then uses addView when asked, so getRoot returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.actionbar_custom_view_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewDoneBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the id lookups the other bindings use, so a null
    // root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so only the cast can fail, with ClassCastException if the root is
    // not a LinearLayout.
    return new ActionbarCustomViewDoneBinding((LinearLayout) rootView);
  }
}
