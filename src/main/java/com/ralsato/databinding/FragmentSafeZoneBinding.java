/*
 * Binds the safe zone layout, whose ConstraintLayout root holds a create Button, a hint TextView
 * and a RecyclerView list. inflate builds the tree and passes its root to bind, which finds the
 * three views by id and keeps them in final fields, throwing a NullPointerException that names the
 * first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentSafeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button safeZoneCreateBtn;

  @NonNull
  public final TextView safeZoneHint;

  @NonNull
  public final RecyclerView safeZoneList;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private FragmentSafeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button safeZoneCreateBtn, @NonNull TextView safeZoneHint,
      @NonNull RecyclerView safeZoneList) {
    this.rootView = rootView;
    this.safeZoneCreateBtn = safeZoneCreateBtn;
    this.safeZoneHint = safeZoneHint;
    this.safeZoneList = safeZoneList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is returned detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_safe_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeZoneBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order; if safe_zone_hint is absent, the button has been found, id is
      // left at R.id.safe_zone_hint and the message names it.
      id = R.id.safe_zone_create_btn;
      Button safeZoneCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneCreateBtn == null) {
        break missingId;
      }

      id = R.id.safe_zone_hint;
      TextView safeZoneHint = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneHint == null) {
        break missingId;
      }

      id = R.id.safe_zone_list;
      RecyclerView safeZoneList = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and only runs
      // after all three lookups have passed.
      return new FragmentSafeZoneBinding((ConstraintLayout) rootView, safeZoneCreateBtn,
          safeZoneHint, safeZoneList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
