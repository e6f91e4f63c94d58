/*
 * Holds typed references to the views of the item_device_watch3 layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.item_device_watch3 and hands its root to bind. bind looks up all 39 required child
 * views by id and, only when every one is found, passes them with the root to the private
 * constructor. Every field is final and set once there, so one instance always points into a
 * single inflated tree. A missing child ends binding with a NullPointerException naming the
 * resource, so a layout edit that drops or renames an id fails at bind time rather than at first
 * use.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class ItemDeviceWatch3Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LayoutCommonTools, LayoutWatch and LayoutWatchLite are all required by bind; this class holds
   * both watch containers at once and does not pick between them.
   */
  @NonNull
  public final ConstraintLayout LayoutCommonTools;

  @NonNull
  public final ConstraintLayout LayoutWatch;

  @NonNull
  public final ConstraintLayout LayoutWatchLite;

  /**
   * Action entries come as triples: a view with the plain name, a LinearLayout whose field ends in
   * Layout, and a TextView whose field ends in Lbl. Each member of every triple is required by
   * bind.
   */
  @NonNull
  public final ImageView deviceActionActiveTracking;

  @NonNull
  public final LinearLayout deviceActionActiveTrackingLayout;

  @NonNull
  public final TextView deviceActionActiveTrackingLbl;

  @NonNull
  public final ImageView deviceActionCall;

  @NonNull
  public final LinearLayout deviceActionCallLayout;

  @NonNull
  public final TextView deviceActionCallLbl;

  @NonNull
  public final ImageView deviceActionGabbGo;

  @NonNull
  public final LinearLayout deviceActionGabbGoLayout;

  @NonNull
  public final TextView deviceActionGabbGoLbl;

  /**
   * The Lite active tracking and Lite locate entries have their own triples, separate from the
   * ones without Lite in the name, so code that updates one set must update the other on its own.
   */
  @NonNull
  public final ImageView deviceActionLiteActiveTracking;

  @NonNull
  public final LinearLayout deviceActionLiteActiveTrackingLayout;

  @NonNull
  public final TextView deviceActionLiteActiveTrackingLbl;

  /**
   * The locate entries are LottieAnimationView rather than ImageView; the element in the layout
   * must be of this type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView deviceActionLiteLocate;

  @NonNull
  public final LinearLayout deviceActionLiteLocateLayout;

  @NonNull
  public final TextView deviceActionLiteLocateLbl;

  @NonNull
  public final LottieAnimationView deviceActionLocate;

  @NonNull
  public final LinearLayout deviceActionLocateLayout;

  @NonNull
  public final TextView deviceActionLocateLbl;

  @NonNull
  public final ImageView deviceActionMessage;

  @NonNull
  public final LinearLayout deviceActionMessageLayout;

  @NonNull
  public final TextView deviceActionMessageLbl;

  @NonNull
  public final ImageView deviceActionRing;

  @NonNull
  public final LinearLayout deviceActionRingLayout;

  @NonNull
  public final TextView deviceActionRingLbl;

  @NonNull
  public final ImageView deviceActionVolumeControl;

  @NonNull
  public final LinearLayout deviceActionVolumeControlLayout;

  @NonNull
  public final TextView deviceActionVolumeControlLbl;

  /**
   * The battery, connection, icon, last-update, menu, name, phone number and photo views are
   * single views, not part of an action triple.
   */
  @NonNull
  public final ImageView deviceBatteryIndicator;

  @NonNull
  public final TextView deviceBatteryLevel;

  @NonNull
  public final ImageView deviceConnectionIcon;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceLastUpdate;

  /**
   * deviceMenu is a Button, so the layout element under device_menu must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button deviceMenu;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView devicePhoneNumber;

  /**
   * RoundedImageView comes from the imported image library; as with the Lottie views, a different
   * element type under device_photo fails in bind.
   */
  @NonNull
  public final RoundedImageView devicePhoto;

  /**
   * Private, so instances come only from bind; it stores each argument without checks and relies
   * on bind having already rejected every null.
   */
  private ItemDeviceWatch3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LayoutCommonTools, @NonNull ConstraintLayout LayoutWatch,
      @NonNull ConstraintLayout LayoutWatchLite, @NonNull ImageView deviceActionActiveTracking,
      @NonNull LinearLayout deviceActionActiveTrackingLayout,
      @NonNull TextView deviceActionActiveTrackingLbl, @NonNull ImageView deviceActionCall,
      @NonNull LinearLayout deviceActionCallLayout, @NonNull TextView deviceActionCallLbl,
      @NonNull ImageView deviceActionGabbGo, @NonNull LinearLayout deviceActionGabbGoLayout,
      @NonNull TextView deviceActionGabbGoLbl, @NonNull ImageView deviceActionLiteActiveTracking,
      @NonNull LinearLayout deviceActionLiteActiveTrackingLayout,
      @NonNull TextView deviceActionLiteActiveTrackingLbl,
      @NonNull LottieAnimationView deviceActionLiteLocate,
      @NonNull LinearLayout deviceActionLiteLocateLayout,
      @NonNull TextView deviceActionLiteLocateLbl,
      @NonNull LottieAnimationView deviceActionLocate,
      @NonNull LinearLayout deviceActionLocateLayout, @NonNull TextView deviceActionLocateLbl,
      @NonNull ImageView deviceActionMessage, @NonNull LinearLayout deviceActionMessageLayout,
      @NonNull TextView deviceActionMessageLbl, @NonNull ImageView deviceActionRing,
      @NonNull LinearLayout deviceActionRingLayout, @NonNull TextView deviceActionRingLbl,
      @NonNull ImageView deviceActionVolumeControl,
      @NonNull LinearLayout deviceActionVolumeControlLayout,
      @NonNull TextView deviceActionVolumeControlLbl, @NonNull ImageView deviceBatteryIndicator,
      @NonNull TextView deviceBatteryLevel, @NonNull ImageView deviceConnectionIcon,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceLastUpdate,
      @NonNull Button deviceMenu, @NonNull TextView deviceName, @NonNull TextView devicePhoneNumber,
      @NonNull RoundedImageView devicePhoto) {
    this.rootView = rootView;
    this.LayoutCommonTools = LayoutCommonTools;
    this.LayoutWatch = LayoutWatch;
    this.LayoutWatchLite = LayoutWatchLite;
    this.deviceActionActiveTracking = deviceActionActiveTracking;
    this.deviceActionActiveTrackingLayout = deviceActionActiveTrackingLayout;
    this.deviceActionActiveTrackingLbl = deviceActionActiveTrackingLbl;
    this.deviceActionCall = deviceActionCall;
    this.deviceActionCallLayout = deviceActionCallLayout;
    this.deviceActionCallLbl = deviceActionCallLbl;
    this.deviceActionGabbGo = deviceActionGabbGo;
    this.deviceActionGabbGoLayout = deviceActionGabbGoLayout;
    this.deviceActionGabbGoLbl = deviceActionGabbGoLbl;
    this.deviceActionLiteActiveTracking = deviceActionLiteActiveTracking;
    this.deviceActionLiteActiveTrackingLayout = deviceActionLiteActiveTrackingLayout;
    this.deviceActionLiteActiveTrackingLbl = deviceActionLiteActiveTrackingLbl;
    this.deviceActionLiteLocate = deviceActionLiteLocate;
    this.deviceActionLiteLocateLayout = deviceActionLiteLocateLayout;
    this.deviceActionLiteLocateLbl = deviceActionLiteLocateLbl;
    this.deviceActionLocate = deviceActionLocate;
    this.deviceActionLocateLayout = deviceActionLocateLayout;
    this.deviceActionLocateLbl = deviceActionLocateLbl;
    this.deviceActionMessage = deviceActionMessage;
    this.deviceActionMessageLayout = deviceActionMessageLayout;
    this.deviceActionMessageLbl = deviceActionMessageLbl;
    this.deviceActionRing = deviceActionRing;
    this.deviceActionRingLayout = deviceActionRingLayout;
    this.deviceActionRingLbl = deviceActionRingLbl;
    this.deviceActionVolumeControl = deviceActionVolumeControl;
    this.deviceActionVolumeControlLayout = deviceActionVolumeControlLayout;
    this.deviceActionVolumeControlLbl = deviceActionVolumeControlLbl;
    this.deviceBatteryIndicator = deviceBatteryIndicator;
    this.deviceBatteryLevel = deviceBatteryLevel;
    this.deviceConnectionIcon = deviceConnectionIcon;
    this.deviceIcon = deviceIcon;
    this.deviceLastUpdate = deviceLastUpdate;
    this.deviceMenu = deviceMenu;
    this.deviceName = deviceName;
    this.devicePhoneNumber = devicePhoneNumber;
    this.devicePhoto = devicePhoto;
  }

  /**
   * Returns the same ConstraintLayout bind received, which is the whole inflated item and the view
   * to add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a parent and is not
   * attached anywhere; the caller must add it later.
   */
  @NonNull
  public static ItemDeviceWatch3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater so the root's layout params are generated from it, while
   * attaching is done here by addView only when attachToParent is true.
   */
  @NonNull
  public static ItemDeviceWatch3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent instead of
    // the item root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_device_watch3, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; a null parent
    // is only valid with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id under rootView in declaration order, writing the current id into the
   * local id before each lookup so that after a break it still names the view that failed.
   */
  @NonNull
  public static ItemDeviceWatch3Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block gives all failures one exit: success returns from inside it, so control
    // only falls out of the block after a break.
    missingId: {
      // Example: if Layout_common_tools is found but Layout_watch is not, id holds
      // R.id.Layout_watch when the second break runs, and the thrown message names that resource.
      id = R.id.Layout_common_tools;
      ConstraintLayout LayoutCommonTools = ViewBindings.findChildViewById(rootView, id);
      if (LayoutCommonTools == null) {
        break missingId;
      }

      id = R.id.Layout_watch;
      ConstraintLayout LayoutWatch = ViewBindings.findChildViewById(rootView, id);
      if (LayoutWatch == null) {
        break missingId;
      }

      id = R.id.Layout_watch_lite;
      ConstraintLayout LayoutWatchLite = ViewBindings.findChildViewById(rootView, id);
      if (LayoutWatchLite == null) {
        break missingId;
      }

      id = R.id.device_action_active_tracking;
      ImageView deviceActionActiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionActiveTracking == null) {
        break missingId;
      }

      id = R.id.device_action_active_tracking_layout;
      LinearLayout deviceActionActiveTrackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionActiveTrackingLayout == null) {
        break missingId;
      }

      id = R.id.device_action_active_tracking_lbl;
      TextView deviceActionActiveTrackingLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionActiveTrackingLbl == null) {
        break missingId;
      }

      id = R.id.device_action_call;
      ImageView deviceActionCall = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionCall == null) {
        break missingId;
      }

      id = R.id.device_action_call_layout;
      LinearLayout deviceActionCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionCallLayout == null) {
        break missingId;
      }

      id = R.id.device_action_call_lbl;
      TextView deviceActionCallLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionCallLbl == null) {
        break missingId;
      }

      id = R.id.device_action_gabb_go;
      ImageView deviceActionGabbGo = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionGabbGo == null) {
        break missingId;
      }

      id = R.id.device_action_gabb_go_layout;
      LinearLayout deviceActionGabbGoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionGabbGoLayout == null) {
        break missingId;
      }

      id = R.id.device_action_gabb_go_lbl;
      TextView deviceActionGabbGoLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionGabbGoLbl == null) {
        break missingId;
      }

      id = R.id.device_action_lite_active_tracking;
      ImageView deviceActionLiteActiveTracking = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLiteActiveTracking == null) {
        break missingId;
      }

      id = R.id.device_action_lite_active_tracking_layout;
      LinearLayout deviceActionLiteActiveTrackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLiteActiveTrackingLayout == null) {
        break missingId;
      }

      id = R.id.device_action_lite_active_tracking_lbl;
      TextView deviceActionLiteActiveTrackingLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLiteActiveTrackingLbl == null) {
        break missingId;
      }

      id = R.id.device_action_lite_locate;
      LottieAnimationView deviceActionLiteLocate = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLiteLocate == null) {
        break missingId;
      }

      id = R.id.device_action_lite_locate_layout;
      LinearLayout deviceActionLiteLocateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLiteLocateLayout == null) {
        break missingId;
      }

      id = R.id.device_action_lite_locate_lbl;
      TextView deviceActionLiteLocateLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLiteLocateLbl == null) {
        break missingId;
      }

      id = R.id.device_action_locate;
      LottieAnimationView deviceActionLocate = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLocate == null) {
        break missingId;
      }

      id = R.id.device_action_locate_layout;
      LinearLayout deviceActionLocateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLocateLayout == null) {
        break missingId;
      }

      id = R.id.device_action_locate_lbl;
      TextView deviceActionLocateLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionLocateLbl == null) {
        break missingId;
      }

      id = R.id.device_action_message;
      ImageView deviceActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionMessage == null) {
        break missingId;
      }

      id = R.id.device_action_message_layout;
      LinearLayout deviceActionMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionMessageLayout == null) {
        break missingId;
      }

      id = R.id.device_action_message_lbl;
      TextView deviceActionMessageLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionMessageLbl == null) {
        break missingId;
      }

      id = R.id.device_action_ring;
      ImageView deviceActionRing = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionRing == null) {
        break missingId;
      }

      id = R.id.device_action_ring_layout;
      LinearLayout deviceActionRingLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionRingLayout == null) {
        break missingId;
      }

      id = R.id.device_action_ring_lbl;
      TextView deviceActionRingLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionRingLbl == null) {
        break missingId;
      }

      id = R.id.device_action_volume_control;
      ImageView deviceActionVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionVolumeControl == null) {
        break missingId;
      }

      id = R.id.device_action_volume_control_layout;
      LinearLayout deviceActionVolumeControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionVolumeControlLayout == null) {
        break missingId;
      }

      id = R.id.device_action_volume_control_lbl;
      TextView deviceActionVolumeControlLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionVolumeControlLbl == null) {
        break missingId;
      }

      // These ids come from a different R class than the other lookups; both sets must still
      // resolve to views inside the same inflated tree.
      id = com.gabbwireless.mygabb.R.id.device_battery_indicator;
      ImageView deviceBatteryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryIndicator == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_battery_level;
      TextView deviceBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (deviceBatteryLevel == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_connection_icon;
      ImageView deviceConnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectionIcon == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_last_update;
      TextView deviceLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (deviceLastUpdate == null) {
        break missingId;
      }

      id = R.id.device_menu;
      Button deviceMenu = ViewBindings.findChildViewById(rootView, id);
      if (deviceMenu == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_phone_number;
      TextView devicePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (devicePhoneNumber == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.device_photo;
      RoundedImageView devicePhoto = ViewBindings.findChildViewById(rootView, id);
      if (devicePhoto == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ItemDeviceWatch3Binding((ConstraintLayout) rootView, LayoutCommonTools, LayoutWatch,
          LayoutWatchLite, deviceActionActiveTracking, deviceActionActiveTrackingLayout,
          deviceActionActiveTrackingLbl, deviceActionCall, deviceActionCallLayout,
          deviceActionCallLbl, deviceActionGabbGo, deviceActionGabbGoLayout, deviceActionGabbGoLbl,
          deviceActionLiteActiveTracking, deviceActionLiteActiveTrackingLayout,
          deviceActionLiteActiveTrackingLbl, deviceActionLiteLocate, deviceActionLiteLocateLayout,
          deviceActionLiteLocateLbl, deviceActionLocate, deviceActionLocateLayout,
          deviceActionLocateLbl, deviceActionMessage, deviceActionMessageLayout,
          deviceActionMessageLbl, deviceActionRing, deviceActionRingLayout, deviceActionRingLbl,
          deviceActionVolumeControl, deviceActionVolumeControlLayout, deviceActionVolumeControlLbl,
          deviceBatteryIndicator, deviceBatteryLevel, deviceConnectionIcon, deviceIcon,
          deviceLastUpdate, deviceMenu, deviceName, devicePhoneNumber, devicePhoto);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
