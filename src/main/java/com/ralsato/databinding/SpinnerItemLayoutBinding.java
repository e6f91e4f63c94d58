/*
 * Binds a layout that is a single TextView, so the one public field and the root are the same
 * view. bind does no child lookup; it rejects a null view and casts it. Both inflate overloads end
 * in bind.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class SpinnerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final TextView spinnerItemLayoutTv;

  private SpinnerItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerItemLayoutTv) {
    this.rootView = rootView;
    this.spinnerItemLayoutTv = spinnerItemLayoutTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the TextView root rather than the parent; the view
    // is attached by hand only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", even though the parameter is
    // marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if spinner_item_layout's root is any view other than a
    // TextView.
    TextView spinnerItemLayoutTv = (TextView) rootView;

    return new SpinnerItemLayoutBinding((TextView) rootView, spinnerItemLayoutTv);
  }
}
