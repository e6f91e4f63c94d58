/*
 * Holds typed references to the layout_automatic_location_updates layout's ConstraintLayout root
 * and six child views: three ImageViews, a RelativeLayout and two TextViews. inflate inflates the
 * layout and passes it to bind, which looks up the six children one after another below the root.
 * bind throws at the first child that is absent, so a returned binding has every field non-null.
 * Each field is final and set once by the private constructor.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class LayoutAutomaticLocationUpdatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so only ImageView methods are reachable on it without a cast.
   */
  @NonNull
  public final ImageView ButtonChangeSettings;

  @NonNull
  public final ImageView ImageViewLocationInfos;

  @NonNull
  public final ImageView ImageViewLocationUpdates;

  /**
   * findChildViewById searches every level below the root, so a view nested inside this container
   * is still found by the lookups in bind.
   */
  @NonNull
  public final RelativeLayout LayoutTitle;

  @NonNull
  public final TextView TextviewLocationRange;

  @NonNull
  public final TextView TextviewLocationRefresh;

  private LayoutAutomaticLocationUpdatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ButtonChangeSettings, @NonNull ImageView ImageViewLocationInfos,
      @NonNull ImageView ImageViewLocationUpdates, @NonNull RelativeLayout LayoutTitle,
      @NonNull TextView TextviewLocationRange, @NonNull TextView TextviewLocationRefresh) {
    this.rootView = rootView;
    this.ButtonChangeSettings = ButtonChangeSettings;
    this.ImageViewLocationInfos = ImageViewLocationInfos;
    this.ImageViewLocationUpdates = ImageViewLocationUpdates;
    this.LayoutTitle = LayoutTitle;
    this.TextviewLocationRange = TextviewLocationRange;
    this.TextviewLocationRefresh = TextviewLocationRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutomaticLocationUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutomaticLocationUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the layout parameters their type; a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.layout_automatic_location_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutomaticLocationUpdatesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block; id still holds that lookup's id, so if
    // ImageView_LocationInfos is the first one absent, it is the one named in the message.
    missingId: {
      id = R.id.Button_Change_Settings;
      ImageView ButtonChangeSettings = ViewBindings.findChildViewById(rootView, id);
      if (ButtonChangeSettings == null) {
        break missingId;
      }

      id = R.id.ImageView_LocationInfos;
      ImageView ImageViewLocationInfos = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLocationInfos == null) {
        break missingId;
      }

      id = R.id.ImageView_LocationUpdates;
      ImageView ImageViewLocationUpdates = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLocationUpdates == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both this view and Textview_Location_Range
      // are absent, only Layout_Title appears in the message.
      id = R.id.Layout_Title;
      RelativeLayout LayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTitle == null) {
        break missingId;
      }

      id = R.id.Textview_Location_Range;
      TextView TextviewLocationRange = ViewBindings.findChildViewById(rootView, id);
      if (TextviewLocationRange == null) {
        break missingId;
      }

      id = R.id.Textview_Location_Refresh;
      TextView TextviewLocationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (TextviewLocationRefresh == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutAutomaticLocationUpdatesBinding((ConstraintLayout) rootView,
          ButtonChangeSettings, ImageViewLocationInfos, ImageViewLocationUpdates, LayoutTitle,
          TextviewLocationRange, TextviewLocationRefresh);
    }
    // Resolves the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
