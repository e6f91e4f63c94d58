/*
 * Binds the fragment_fota_complete layout, a LinearLayout root with a single OK Button, either
 * through inflate or directly through bind, which throws if that Button is missing.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentFotaCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fotaCompleteOkBtn;

  private FragmentFotaCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button fotaCompleteOkBtn) {
    this.rootView = rootView;
    this.fotaCompleteOkBtn = fotaCompleteOkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFotaCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFotaCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_fota_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFotaCompleteBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only ID that can be reported on failure is fota_complete_ok_btn.
    missingId: {
      id = R.id.fota_complete_ok_btn;
      Button fotaCompleteOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotaCompleteOkBtn == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if it is not a LinearLayout.
      return new FragmentFotaCompleteBinding((LinearLayout) rootView, fotaCompleteOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
