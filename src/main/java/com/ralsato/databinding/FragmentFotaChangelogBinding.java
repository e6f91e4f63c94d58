/*
 * Binds the fragment_fota_changelog layout, a LinearLayout root with cancel and continue Buttons,
 * a LinearLayout for changelog items and a version TextView. inflate creates the tree and bind
 * resolves the four children by ID, throwing on the first absent one, so each field is non-null in
 * any instance.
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

public final class FragmentFotaChangelogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout changelogItemsWrapper;

  @NonNull
  public final TextView versionInfo;

  private FragmentFotaChangelogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnContinue, @NonNull LinearLayout changelogItemsWrapper,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.changelogItemsWrapper = changelogItemsWrapper;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFotaChangelogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFotaChangelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater, so the returned View is the root that bind searches.
    // The manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fota_changelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFotaChangelogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, continue, wrapper, then version, and id keeps the last ID tried. If
    // version_info is missing and the others are present, version_info is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.changelog_items_wrapper;
      LinearLayout changelogItemsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (changelogItemsWrapper == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      return new FragmentFotaChangelogBinding((LinearLayout) rootView, btnCancel, btnContinue,
          changelogItemsWrapper, versionInfo);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
