/*
 * Gives typed access to the two child views of the item_existing_safezone layout, an
 * AppCompatCheckBox and a TextView under a LinearLayout root. inflate builds the tree from
 * R.layout.item_existing_safezone and passes its root to bind, which builds the immutable holder
 * only when both ids resolve; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ItemExistingSafezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an AppCompatCheckBox in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox itemSafeZoneCheckbox;

  @NonNull
  public final TextView itemSafeZoneName;

  private ItemExistingSafezoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox itemSafeZoneCheckbox, @NonNull TextView itemSafeZoneName) {
    this.rootView = rootView;
    this.itemSafeZoneCheckbox = itemSafeZoneCheckbox;
    this.itemSafeZoneName = itemSafeZoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExistingSafezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExistingSafezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root itself; the parent only supplies
    // layout params, and addView runs separately.
    View root = inflater.inflate(R.layout.item_existing_safezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExistingSafezoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The checkbox is checked first, so when both views are missing the message names
    // item_safe_zone_checkbox.
    missingId: {
      id = R.id.item_safe_zone_checkbox;
      AppCompatCheckBox itemSafeZoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemSafeZoneCheckbox == null) {
        break missingId;
      }

      id = R.id.item_safe_zone_name;
      TextView itemSafeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (itemSafeZoneName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ItemExistingSafezoneBinding((LinearLayout) rootView, itemSafeZoneCheckbox,
          itemSafeZoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
