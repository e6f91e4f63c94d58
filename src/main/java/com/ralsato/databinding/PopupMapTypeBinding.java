/*
 * Binds the popup_map_type layout, a LinearLayout root with two TextView and ImageView pairs, one
 * for the basic map type and one for the satellite type. inflate hands the inflated root to bind,
 * which resolves the four children in a fixed order, throws on the first missing one, and
 * otherwise builds the instance.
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

public final class PopupMapTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapTypeBasic;

  @NonNull
  public final ImageView mapTypeBasicImg;

  @NonNull
  public final TextView mapTypeSat;

  @NonNull
  public final ImageView mapTypeSatImg;

  private PopupMapTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView mapTypeBasic,
      @NonNull ImageView mapTypeBasicImg, @NonNull TextView mapTypeSat,
      @NonNull ImageView mapTypeSatImg) {
    this.rootView = rootView;
    this.mapTypeBasic = mapTypeBasic;
    this.mapTypeBasicImg = mapTypeBasicImg;
    this.mapTypeSat = mapTypeSat;
    this.mapTypeSatImg = mapTypeSatImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while attaching false gives the root parent-based layout params;
    // attachToParent true then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_map_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMapTypeBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the error below.
    int id;
    // Lookup order is basic text, basic image, satellite text, satellite image, and a break skips
    // all later lookups.
    missingId: {
      id = R.id.map_type_basic;
      TextView mapTypeBasic = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeBasic == null) {
        break missingId;
      }

      id = R.id.map_type_basic_img;
      // Each local's declared type is what the lookup result is cast to, so these image ids must
      // refer to ImageViews in the layout.
      ImageView mapTypeBasicImg = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeBasicImg == null) {
        break missingId;
      }

      id = R.id.map_type_sat;
      TextView mapTypeSat = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeSat == null) {
        break missingId;
      }

      id = R.id.map_type_sat_img;
      ImageView mapTypeSatImg = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeSatImg == null) {
        break missingId;
      }

      // All four children were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new PopupMapTypeBinding((LinearLayout) rootView, mapTypeBasic, mapTypeBasicImg,
          mapTypeSat, mapTypeSatImg);
    }
    // For example, if both basic views exist but map_type_sat does not, id is R.id.map_type_sat
    // here, map_type_sat_img is never checked, and only map_type_sat appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
