/*
 * Binds the settings screen, whose root is a ScrollView holding a LinearLayout device container
 * and three TextView entries for contacts, profile, and units and push notifications. inflate
 * builds the tree and passes its root to bind, which finds the four views by id and keeps them in
 * final fields. A missing id stops the search and raises a NullPointerException that names it, so
 * a binding exists only when all four views are present.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A LinearLayout rather than a fixed view, so callers can add or remove child views inside it at
   * run time.
   */
  @NonNull
  public final LinearLayout deviceContainer;

  @NonNull
  public final TextView settingContacts;

  @NonNull
  public final TextView settingProfile;

  @NonNull
  public final TextView settingUnitsAndPushNotifications;

  /**
   * Private, so instances come only from bind after every lookup succeeds.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout deviceContainer, @NonNull TextView settingContacts,
      @NonNull TextView settingProfile,
      @NonNull TextView settingUnitsAndPushNotifications) {
    this.rootView = rootView;
    this.deviceContainer = deviceContainer;
    this.settingContacts = settingContacts;
    this.settingProfile = settingProfile;
    this.settingUnitsAndPushNotifications = settingUnitsAndPushNotifications;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order; if setting_profile is absent, the first two succeed, id stays
      // at R.id.setting_profile, and the message names it.
      id = R.id.device_container;
      LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      id = R.id.setting_contacts;
      TextView settingContacts = ViewBindings.findChildViewById(rootView, id);
      if (settingContacts == null) {
        break missingId;
      }

      id = R.id.setting_profile;
      TextView settingProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingProfile == null) {
        break missingId;
      }

      id = R.id.setting_units_and_push_notifications;
      TextView settingUnitsAndPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingUnitsAndPushNotifications == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, and runs only after
      // all four lookups have passed.
      return new FragmentSettingsBinding((ScrollView) rootView, deviceContainer, settingContacts,
          settingProfile, settingUnitsAndPushNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
