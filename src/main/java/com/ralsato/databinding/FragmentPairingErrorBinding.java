/*
 * Binds a layout whose only bound view is its LinearLayout root, exposed both through getRoot and
 * as pairingErrorLayout. bind performs no child lookups, so it fails only on a null root or one
 * that is not a LinearLayout.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class FragmentPairingErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is always the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final LinearLayout pairingErrorLayout;

  private FragmentPairingErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pairingErrorLayout) {
    this.rootView = rootView;
    this.pairingErrorLayout = pairingErrorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pairing_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingErrorBinding bind(@NonNull View rootView) {
    // A null root is rejected here. The casts below would otherwise let null through into both
    // @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This field is taken from the root by a cast rather than by id lookup, because
    // findChildViewById would only search the root's descendants.
    LinearLayout pairingErrorLayout = (LinearLayout) rootView;

    return new FragmentPairingErrorBinding((LinearLayout) rootView, pairingErrorLayout);
  }
}
