/*
 * Binds the IMEI loading layout, R.layout.fragment_imei_load, to typed fields. It holds two
 * separate progress bars, a title and a warning text under a ConstraintLayout root. inflate
 * creates the tree and calls bind, which looks up the four views in a fixed order. bind fails with
 * a NullPointerException on the first absent view instead of returning an object with missing
 * fields.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentImeiLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.imei_progress. It is a different view from progress, which is bound to
   * R.id.progress, so code using this binding must pick the one it means.
   */
  @NonNull
  public final ProgressBar imeiProgress;

  @NonNull
  public final TextView imeiTitle;

  @NonNull
  public final TextView imeiWarning;

  @NonNull
  public final ProgressBar progress;

  private FragmentImeiLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar imeiProgress, @NonNull TextView imeiTitle, @NonNull TextView imeiWarning,
      @NonNull ProgressBar progress) {
    // Stores the views found by bind; the instance never changes after this.
    this.rootView = rootView;
    this.imeiProgress = imeiProgress;
    this.imeiTitle = imeiTitle;
    this.imeiWarning = imeiWarning;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImeiLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImeiLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done below, so bind is handed the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_imei_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImeiLoadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order imei_progress, imei_title, imei_warning, progress. Because id is
    // set before each search, the break carries the first one missing, and the error reports only
    // that one.
    missingId: {
      id = R.id.imei_progress;
      ProgressBar imeiProgress = ViewBindings.findChildViewById(rootView, id);
      if (imeiProgress == null) {
        break missingId;
      }

      id = R.id.imei_title;
      TextView imeiTitle = ViewBindings.findChildViewById(rootView, id);
      if (imeiTitle == null) {
        break missingId;
      }

      id = R.id.imei_warning;
      TextView imeiWarning = ViewBindings.findChildViewById(rootView, id);
      if (imeiWarning == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Built only after all four views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentImeiLoadBinding((ConstraintLayout) rootView, imeiProgress, imeiTitle,
          imeiWarning, progress);
    }
    // The resource name, not the integer id, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
