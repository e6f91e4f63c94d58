/*
 * Binds the device picker layout, whose ConstraintLayout root holds three card views, a
 * LinearLayout for progress and a title TextView. inflate builds the tree and passes the root to
 * bind, which finds the five views by id and keeps them in final fields for callers. The first id
 * not found stops the search and throws a NullPointerException naming that id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentPickDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pickCardPhone;

  @NonNull
  public final View pickCardWatchLite;

  @NonNull
  public final View pickCardWatchPlus;

  @NonNull
  public final LinearLayout pickProgress;

  @NonNull
  public final TextView pickTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentPickDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pickCardPhone, @NonNull View pickCardWatchLite, @NonNull View pickCardWatchPlus,
      @NonNull LinearLayout pickProgress, @NonNull TextView pickTitle) {
    this.rootView = rootView;
    this.pickCardPhone = pickCardPhone;
    this.pickCardWatchLite = pickCardWatchLite;
    this.pickCardWatchPlus = pickCardWatchPlus;
    this.pickProgress = pickProgress;
    this.pickTitle = pickTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is added later, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, each setting id first; if pick_card_watch_lite is missing, the
      // phone card has been found, the break leaves id at R.id.pick_card_watch_lite, and the
      // message names it.
      id = R.id.pick_card_phone;
      View pickCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (pickCardPhone == null) {
        break missingId;
      }

      id = R.id.pick_card_watch_lite;
      View pickCardWatchLite = ViewBindings.findChildViewById(rootView, id);
      if (pickCardWatchLite == null) {
        break missingId;
      }

      id = R.id.pick_card_watch_plus;
      View pickCardWatchPlus = ViewBindings.findChildViewById(rootView, id);
      if (pickCardWatchPlus == null) {
        break missingId;
      }

      id = R.id.pick_progress;
      LinearLayout pickProgress = ViewBindings.findChildViewById(rootView, id);
      if (pickProgress == null) {
        break missingId;
      }

      id = R.id.pick_title;
      TextView pickTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and only runs
      // once all five views have been found.
      return new FragmentPickDeviceBinding((ConstraintLayout) rootView, pickCardPhone,
          pickCardWatchLite, pickCardWatchPlus, pickProgress, pickTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
