/*
 * Maps the fragment_status_card layout to eleven typed view fields and its RelativeLayout root.
 * Both inflate overloads inflate that layout and pass the result to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves the views in field order, stops at the first
 * id with no matching view and throws a NullPointerException carrying that id's resource name. A
 * binding therefore exists only with every view present, and its fields never change.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentStatusCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the exact view given to bind, so it must be a RelativeLayout for
   * construction to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressFreeForm;

  @NonNull
  public final ImageView buttonCloseCard;

  @NonNull
  public final TextView deviceAccuracy;

  @NonNull
  public final TextView deviceBatteryIndicator;

  @NonNull
  public final TextView deviceBatteryLevel;

  @NonNull
  public final TextView deviceInvalidLastUpdate;

  @NonNull
  public final TextView deviceLastUpdate;

  @NonNull
  public final ImageView deviceLocationSource;

  @NonNull
  public final LinearLayout deviceLocationSourceContainer;

  @NonNull
  public final LinearLayout deviceLocationSourceInvalidContainer;

  @NonNull
  public final LinearLayout statusCardContainer;

  /**
   * Private. bind is its only caller and supplies only non-null views.
   */
  private FragmentStatusCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressFreeForm, @NonNull ImageView buttonCloseCard,
      @NonNull TextView deviceAccuracy, @NonNull TextView deviceBatteryIndicator,
      @NonNull TextView deviceBatteryLevel, @NonNull TextView deviceInvalidLastUpdate,
      @NonNull TextView deviceLastUpdate, @NonNull ImageView deviceLocationSource,
      @NonNull LinearLayout deviceLocationSourceContainer,
      @NonNull LinearLayout deviceLocationSourceInvalidContainer,
      @NonNull LinearLayout statusCardContainer) {
    this.rootView = rootView;
    this.addressFreeForm = addressFreeForm;
    this.buttonCloseCard = buttonCloseCard;
    this.deviceAccuracy = deviceAccuracy;
    this.deviceBatteryIndicator = deviceBatteryIndicator;
    this.deviceBatteryLevel = deviceBatteryLevel;
    this.deviceInvalidLastUpdate = deviceInvalidLastUpdate;
    this.deviceLastUpdate = deviceLastUpdate;
    this.deviceLocationSource = deviceLocationSource;
    this.deviceLocationSourceContainer = deviceLocationSourceContainer;
    this.deviceLocationSourceInvalidContainer = deviceLocationSourceInvalidContainer;
    this.statusCardContainer = statusCardContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. Attachment is always deferred, so
    // inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_status_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom and the first null exits. For example, if device_accuracy is
    // absent, id equals R.id.device_accuracy, the remaining eight lookups are skipped and the
    // message names device_accuracy.
    missingId: {
      id = R.id.address_free_form;
      TextView addressFreeForm = ViewBindings.findChildViewById(rootView, id);
      if (addressFreeForm == null) {
        break missingId;
      }

      id = R.id.buttonCloseCard;
      ImageView buttonCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseCard == null) {
        break missingId;
      }

      id = R.id.device_accuracy;
      TextView deviceAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (deviceAccuracy == null) {
        break missingId;
      }

      // This id and the next are read from another package's R class rather than com.ralsato.R.
      // The lookup still searches the same view tree, so the layout must contain views with those
      // ids.
      id = com.gabbwireless.mygabb.R.id.device_battery_indicator;
      TextView deviceBatteryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryIndicator == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_battery_level;
      TextView deviceBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryLevel == null) {
        break missingId;
      }

      id = R.id.device_invalid_last_update;
      TextView deviceInvalidLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (deviceInvalidLastUpdate == null) {
        break missingId;
      }

      id = R.id.device_last_update;
      TextView deviceLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (deviceLastUpdate == null) {
        break missingId;
      }

      id = R.id.device_location_source;
      ImageView deviceLocationSource = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocationSource == null) {
        break missingId;
      }

      id = R.id.device_location_source_container;
      LinearLayout deviceLocationSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocationSourceContainer == null) {
        break missingId;
      }

      id = R.id.device_location_source_invalid_container;
      LinearLayout deviceLocationSourceInvalidContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocationSourceInvalidContainer == null) {
        break missingId;
      }

      id = R.id.status_card_container;
      LinearLayout statusCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusCardContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast to RelativeLayout, and the
      // cast throws ClassCastException for any other type.
      return new FragmentStatusCardBinding((RelativeLayout) rootView, addressFreeForm,
          buttonCloseCard, deviceAccuracy, deviceBatteryIndicator, deviceBatteryLevel,
          deviceInvalidLastUpdate, deviceLastUpdate, deviceLocationSource,
          deviceLocationSourceContainer, deviceLocationSourceInvalidContainer, statusCardContainer);
    }
    // getResourceName gives the id's full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a resource known to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
