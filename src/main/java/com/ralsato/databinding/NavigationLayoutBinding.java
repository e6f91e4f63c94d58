/*
 * Gives typed access to the views of the navigation_layout layout, whose root is a material
 * NavigationView. Both inflate overloads build the tree and call bind. bind looks up eighteen
 * descendants by id in a fixed order and throws on the first that is absent, naming its resource.
 * When all are found, the root itself is cast to NavigationView and passed twice: as the private
 * root and as the public navigationView field. bind can also be called on an already inflated tree
 * to get the same references.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class NavigationLayoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as navigationView.
   */
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView navGroupGabbHeader;

  @NonNull
  public final ConstraintLayout navGroupGabbLayout;

  @NonNull
  public final RoundedImageView navGroupLogoutIcon;

  @NonNull
  public final TextView navGroupLogoutText;

  @NonNull
  public final ImageView navLogo;

  @NonNull
  public final ConstraintLayout navigationItemContacts;

  @NonNull
  public final ImageView navigationItemContactsIcon;

  @NonNull
  public final ConstraintLayout navigationItemDevices;

  @NonNull
  public final ImageView navigationItemDevicesIcon;

  @NonNull
  public final ConstraintLayout navigationItemLogout;

  @NonNull
  public final ConstraintLayout navigationItemMap;

  @NonNull
  public final ImageView navigationItemMapsIcon;

  @NonNull
  public final ConstraintLayout navigationItemSafeZones;

  @NonNull
  public final ImageView navigationItemSafeZonesIcon;

  @NonNull
  public final ConstraintLayout navigationItemSettings;

  @NonNull
  public final ImageView navigationItemSettingsIcon;

  @NonNull
  public final ConstraintLayout navigationItemSupport;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * return one instance.
   */
  @NonNull
  public final NavigationView navigationView;

  /**
   * Private so that only bind, after every lookup has succeeded, can create a binding; each
   * argument is therefore non-null.
   */
  private NavigationLayoutBinding(@NonNull NavigationView rootView, @NonNull ImageView closeIcon,
      @NonNull TextView navGroupGabbHeader, @NonNull ConstraintLayout navGroupGabbLayout,
      @NonNull RoundedImageView navGroupLogoutIcon, @NonNull TextView navGroupLogoutText,
      @NonNull ImageView navLogo, @NonNull ConstraintLayout navigationItemContacts,
      @NonNull ImageView navigationItemContactsIcon,
      @NonNull ConstraintLayout navigationItemDevices, @NonNull ImageView navigationItemDevicesIcon,
      @NonNull ConstraintLayout navigationItemLogout, @NonNull ConstraintLayout navigationItemMap,
      @NonNull ImageView navigationItemMapsIcon,
      @NonNull ConstraintLayout navigationItemSafeZones,
      @NonNull ImageView navigationItemSafeZonesIcon,
      @NonNull ConstraintLayout navigationItemSettings,
      @NonNull ImageView navigationItemSettingsIcon,
      @NonNull ConstraintLayout navigationItemSupport, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.navGroupGabbHeader = navGroupGabbHeader;
    this.navGroupGabbLayout = navGroupGabbLayout;
    this.navGroupLogoutIcon = navGroupLogoutIcon;
    this.navGroupLogoutText = navGroupLogoutText;
    this.navLogo = navLogo;
    this.navigationItemContacts = navigationItemContacts;
    this.navigationItemContactsIcon = navigationItemContactsIcon;
    this.navigationItemDevices = navigationItemDevices;
    this.navigationItemDevicesIcon = navigationItemDevicesIcon;
    this.navigationItemLogout = navigationItemLogout;
    this.navigationItemMap = navigationItemMap;
    this.navigationItemMapsIcon = navigationItemMapsIcon;
    this.navigationItemSafeZones = navigationItemSafeZones;
    this.navigationItemSafeZonesIcon = navigationItemSafeZonesIcon;
    this.navigationItemSettings = navigationItemSettings;
    this.navigationItemSettingsIcon = navigationItemSettingsIcon;
    this.navigationItemSupport = navigationItemSupport;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the NavigationView root instead of parent, so the cast
    // in bind holds.
    View root = inflater.inflate(R.layout.navigation_layout, parent, false);
    // parent is required to be non-null when attaching, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block can name the one that failed.
    int id;
    // Each of the eighteen lookups below either yields a view or breaks here. findChildViewById
    // searches only beneath rootView and would not match the root, which reaches navigationView
    // through the cast further down instead.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.nav_group_gabb_header;
      TextView navGroupGabbHeader = ViewBindings.findChildViewById(rootView, id);
      if (navGroupGabbHeader == null) {
        break missingId;
      }

      id = R.id.nav_group_gabb_layout;
      ConstraintLayout navGroupGabbLayout = ViewBindings.findChildViewById(rootView, id);
      if (navGroupGabbLayout == null) {
        break missingId;
      }

      id = R.id.nav_group_logout_icon;
      RoundedImageView navGroupLogoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (navGroupLogoutIcon == null) {
        break missingId;
      }

      id = R.id.nav_group_logout_text;
      TextView navGroupLogoutText = ViewBindings.findChildViewById(rootView, id);
      if (navGroupLogoutText == null) {
        break missingId;
      }

      id = R.id.nav_logo;
      ImageView navLogo = ViewBindings.findChildViewById(rootView, id);
      if (navLogo == null) {
        break missingId;
      }

      // Containers and their icons are separate ids, for example navigation_item_contacts then
      // navigation_item_contacts_icon. A layout that keeps a container but drops its icon still
      // fails at the icon's lookup.
      id = R.id.navigation_item_contacts;
      ConstraintLayout navigationItemContacts = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemContacts == null) {
        break missingId;
      }

      id = R.id.navigation_item_contacts_icon;
      ImageView navigationItemContactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemContactsIcon == null) {
        break missingId;
      }

      id = R.id.navigation_item_devices;
      ConstraintLayout navigationItemDevices = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemDevices == null) {
        break missingId;
      }

      id = R.id.navigation_item_devices_icon;
      ImageView navigationItemDevicesIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemDevicesIcon == null) {
        break missingId;
      }

      id = R.id.navigation_item_logout;
      ConstraintLayout navigationItemLogout = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemLogout == null) {
        break missingId;
      }

      id = R.id.navigation_item_map;
      ConstraintLayout navigationItemMap = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemMap == null) {
        break missingId;
      }

      // The icon id uses maps while its container uses map. Each must match the layout's id
      // exactly for its lookup to succeed.
      id = R.id.navigation_item_maps_icon;
      ImageView navigationItemMapsIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemMapsIcon == null) {
        break missingId;
      }

      id = R.id.navigation_item_safe_zones;
      ConstraintLayout navigationItemSafeZones = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSafeZones == null) {
        break missingId;
      }

      id = R.id.navigation_item_safe_zones_icon;
      ImageView navigationItemSafeZonesIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSafeZonesIcon == null) {
        break missingId;
      }

      id = R.id.navigation_item_settings;
      ConstraintLayout navigationItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSettings == null) {
        break missingId;
      }

      id = R.id.navigation_item_settings_icon;
      ImageView navigationItemSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSettingsIcon == null) {
        break missingId;
      }

      id = R.id.navigation_item_support;
      ConstraintLayout navigationItemSupport = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSupport == null) {
        break missingId;
      }

      // Runs only after every child lookup succeeded, and throws ClassCastException if bind
      // receives a root that is not a NavigationView.
      NavigationView navigationView = (NavigationView) rootView;

      // navigationView and the first argument are the same object, so both fields always agree.
      return new NavigationLayoutBinding((NavigationView) rootView, closeIcon, navGroupGabbHeader,
          navGroupGabbLayout, navGroupLogoutIcon, navGroupLogoutText, navLogo,
          navigationItemContacts, navigationItemContactsIcon, navigationItemDevices,
          navigationItemDevicesIcon, navigationItemLogout, navigationItemMap,
          navigationItemMapsIcon, navigationItemSafeZones, navigationItemSafeZonesIcon,
          navigationItemSettings, navigationItemSettingsIcon, navigationItemSupport,
          navigationView);
    }
    // Reached only through a break, with id holding the failed lookup. For example, a layout
    // without navigation_item_support produces a message ending in ":id/navigation_item_support".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
