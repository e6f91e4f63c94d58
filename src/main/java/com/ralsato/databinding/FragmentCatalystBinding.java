/*
 * Binds the catalyst layout, exposing its progress spinner and web view as typed fields next to a
 * LinearLayout root. inflate builds the view tree from the layout resource and passes the root to
 * bind. bind requires both ids to be present among the root's descendants before it constructs the
 * holder; otherwise it throws, naming the missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentCatalystBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activitySpinner;

  @NonNull
  public final WebView catalystWebview;

  private FragmentCatalystBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activitySpinner, @NonNull WebView catalystWebview) {
    this.rootView = rootView;
    this.activitySpinner = activitySpinner;
    this.catalystWebview = catalystWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalystBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalystBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root, not parent. A given
    // parent only supplies layout params before the explicit addView.
    View root = inflater.inflate(R.layout.fragment_catalyst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalystBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The spinner is checked first, so if both views are missing the error names
      // activity_spinner.
      id = R.id.activity_spinner;
      ProgressBar activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.catalyst_webview;
      WebView catalystWebview = ViewBindings.findChildViewById(rootView, id);
      if (catalystWebview == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null; the root must itself be a LinearLayout or the
      // cast throws.
      return new FragmentCatalystBinding((LinearLayout) rootView, activitySpinner, catalystWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
