/*
 * Binds the fragment_fota_ready layout, a LinearLayout root with cancel and ready Buttons and a
 * TextView. inflate creates the tree and passes its root to bind. bind resolves the three children
 * by ID and throws naming the first absent one, so the constructor only sees non-null views.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentFotaReadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fotaCancelBtn;

  @NonNull
  public final Button fotaReadyBtn;

  @NonNull
  public final TextView fotaReadyText1;

  private FragmentFotaReadyBinding(@NonNull LinearLayout rootView, @NonNull Button fotaCancelBtn,
      @NonNull Button fotaReadyBtn, @NonNull TextView fotaReadyText1) {
    this.rootView = rootView;
    this.fotaCancelBtn = fotaCancelBtn;
    this.fotaReadyBtn = fotaReadyBtn;
    this.fotaReadyText1 = fotaReadyText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFotaReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFotaReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so bind gets the layout root rather than parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_fota_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFotaReadyBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if fota_ready_btn and fota_ready_text1 are both absent, id
    // holds fota_ready_btn when the block is left.
    missingId: {
      id = R.id.fota_cancel_btn;
      Button fotaCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotaCancelBtn == null) {
        break missingId;
      }

      id = R.id.fota_ready_btn;
      Button fotaReadyBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotaReadyBtn == null) {
        break missingId;
      }

      id = R.id.fota_ready_text1;
      // A view with this ID that is not a TextView throws ClassCastException on assignment instead
      // of reaching the missing-ID error.
      TextView fotaReadyText1 = ViewBindings.findChildViewById(rootView, id);
      if (fotaReadyText1 == null) {
        break missingId;
      }

      return new FragmentFotaReadyBinding((LinearLayout) rootView, fotaCancelBtn, fotaReadyBtn,
          fotaReadyText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
