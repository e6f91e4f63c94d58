/*
 * Binds one row layout that holds a check icon, a level icon and an SSID label, giving typed,
 * non-null references to each. An inflate overload inflates the layout and passes the root to
 * bind, which finds the three children and builds the instance. bind fails with a
 * NullPointerException that names the first missing child.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class RowItemWifiResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageViewCheck;

  @NonNull
  public final ImageView ImageViewLevel;

  @NonNull
  public final TextView TextviewSsid;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private RowItemWifiResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageViewCheck, @NonNull ImageView ImageViewLevel,
      @NonNull TextView TextviewSsid) {
    this.rootView = rootView;
    this.ImageViewCheck = ImageViewCheck;
    this.ImageViewLevel = ImageViewLevel;
    this.TextviewSsid = TextviewSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemWifiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemWifiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root itself; the row is then
    // attached with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_wifi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemWifiResultBinding bind(@NonNull View rootView) {
    // Look up each child in turn; the first missing one is reported by its resource name.
    int id;
    // The order of lookups is ImageView_Check, ImageView_Level, Textview_Ssid; since id is set
    // before each search, it holds the failing ID when a break occurs.
    missingId: {
      id = R.id.ImageView_Check;
      ImageView ImageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewCheck == null) {
        break missingId;
      }

      id = R.id.ImageView_Level;
      ImageView ImageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLevel == null) {
        break missingId;
      }

      id = R.id.Textview_Ssid;
      TextView TextviewSsid = ViewBindings.findChildViewById(rootView, id);
      if (TextviewSsid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; any other root type
      // throws ClassCastException.
      return new RowItemWifiResultBinding((LinearLayout) rootView, ImageViewCheck, ImageViewLevel,
          TextviewSsid);
    }
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
