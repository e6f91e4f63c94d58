/*
 * Binds the location-history map layout, R.layout.fragment_location_history_map, to eleven typed
 * view fields under a RelativeLayout root. These are a source image, a help layout, a top band
 * layout, five text views, previous and next image buttons, and a Google Maps MapView. inflate
 * creates the tree and passes its root to bind. bind finds each view by id in a fixed order and
 * constructs the binding only after all eleven are present. Otherwise it throws a
 * NullPointerException naming the first one it could not find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.ralsato.R;

public final class FragmentLocationHistoryMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageViewSource;

  @NonNull
  public final LinearLayout LayoutHelp;

  /**
   * A RelativeLayout nested inside the layout, found under R.id.Layout_TopBand; it is a separate
   * view from rootView, which is the top-level RelativeLayout.
   */
  @NonNull
  public final RelativeLayout LayoutTopBand;

  @NonNull
  public final TextView TextViewCell;

  @NonNull
  public final TextView TextViewGPS;

  @NonNull
  public final TextView TextViewTime;

  /**
   * Found under R.id.TextView_Title, the same id name the leaderboard v2 binding uses. Each
   * binding looks it up only inside its own inflated tree.
   */
  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final TextView TextViewWifi;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPrev;

  /**
   * This class only holds the MapView reference. Nothing here forwards lifecycle calls such as
   * onCreate or onResume to it, so that is left to whoever uses the binding.
   */
  @NonNull
  public final MapView locationHistoryMapview;

  /**
   * Private, and called only from bind after all eleven lookups succeeded, so no field is ever
   * null.
   */
  private FragmentLocationHistoryMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageViewSource, @NonNull LinearLayout LayoutHelp,
      @NonNull RelativeLayout LayoutTopBand, @NonNull TextView TextViewCell,
      @NonNull TextView TextViewGPS, @NonNull TextView TextViewTime,
      @NonNull TextView TextViewTitle, @NonNull TextView TextViewWifi,
      @NonNull ImageButton buttonNext, @NonNull ImageButton buttonPrev,
      @NonNull MapView locationHistoryMapview) {
    this.rootView = rootView;
    this.ImageViewSource = ImageViewSource;
    this.LayoutHelp = LayoutHelp;
    this.LayoutTopBand = LayoutTopBand;
    this.TextViewCell = TextViewCell;
    this.TextViewGPS = TextViewGPS;
    this.TextViewTime = TextViewTime;
    this.TextViewTitle = TextViewTitle;
    this.TextViewWifi = TextViewWifi;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
    this.locationHistoryMapview = locationHistoryMapview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned root is the layout's own view.
    // When attachToParent is true it is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_history_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationHistoryMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, from ImageViewSource through location_history_mapview.
    // Each assigns id first, so a break leaves id naming the first absent view. For example, if
    // both button_prev and the map view are missing, only button_prev is reported, because the
    // search stops there.
    missingId: {
      id = R.id.ImageViewSource;
      ImageView ImageViewSource = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewSource == null) {
        break missingId;
      }

      id = R.id.LayoutHelp;
      LinearLayout LayoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (LayoutHelp == null) {
        break missingId;
      }

      id = R.id.Layout_TopBand;
      RelativeLayout LayoutTopBand = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBand == null) {
        break missingId;
      }

      id = R.id.TextViewCell;
      TextView TextViewCell = ViewBindings.findChildViewById(rootView, id);
      if (TextViewCell == null) {
        break missingId;
      }

      id = R.id.TextViewGPS;
      TextView TextViewGPS = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGPS == null) {
        break missingId;
      }

      id = R.id.TextViewTime;
      TextView TextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTime == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.TextViewWifi;
      TextView TextViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (TextViewWifi == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_prev;
      ImageButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.location_history_mapview;
      MapView locationHistoryMapview = ViewBindings.findChildViewById(rootView, id);
      if (locationHistoryMapview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose top-level element is another type fails
      // here with a ClassCastException.
      return new FragmentLocationHistoryMapBinding((RelativeLayout) rootView, ImageViewSource,
          LayoutHelp, LayoutTopBand, TextViewCell, TextViewGPS, TextViewTime, TextViewTitle,
          TextViewWifi, buttonNext, buttonPrev, locationHistoryMapview);
    }
    // getResourceName maps the stored id to a package:type/entry string, which becomes the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
