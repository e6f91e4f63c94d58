/*
 * Binds the app_rating_dialog layout and exposes four TextViews from a LinearLayout root as
 * non-null final fields. inflate creates the view tree and passes its root to bind. bind can also
 * be called directly on a root inflated elsewhere. bind looks up the four ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find, so a returned binding always
 * holds all four views.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class AppRatingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView haveFeedback;

  @NonNull
  public final TextView neverRate;

  @NonNull
  public final TextView rateGizmo;

  @NonNull
  public final TextView remindMeLater;

  private AppRatingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView haveFeedback,
      @NonNull TextView neverRate, @NonNull TextView rateGizmo, @NonNull TextView remindMeLater) {
    this.rootView = rootView;
    this.haveFeedback = haveFeedback;
    this.neverRate = neverRate;
    this.rateGizmo = rateGizmo;
    this.remindMeLater = remindMeLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRatingDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.have_feedback;
      // findChildViewById searches below rootView and returns the view typed to the variable; a
      // view with this id that is not a TextView fails with ClassCastException at this assignment.
      TextView haveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (haveFeedback == null) {
        break missingId;
      }

      id = R.id.never_rate;
      TextView neverRate = ViewBindings.findChildViewById(rootView, id);
      if (neverRate == null) {
        break missingId;
      }

      id = R.id.rate_gizmo;
      TextView rateGizmo = ViewBindings.findChildViewById(rootView, id);
      if (rateGizmo == null) {
        break missingId;
      }

      id = R.id.remind_me_later;
      TextView remindMeLater = ViewBindings.findChildViewById(rootView, id);
      if (remindMeLater == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null.
      return new AppRatingDialogBinding((LinearLayout) rootView, haveFeedback, neverRate, rateGizmo,
          remindMeLater);
    }
    // id is whichever of the four lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
