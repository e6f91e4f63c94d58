/*
 * Wraps the activity_tokk_group layout in a binding that exposes its delete button, two
 * RecyclerViews, two image views, name field, two text views and toolbar as non-null final fields.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind. Both paths end in bind, which looks each view up by id and builds the
 * instance through the private constructor. A binding exists only when every required view was
 * found; a missing view instead raises a NullPointerException that names the id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityTokkGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button groupDelete;

  @NonNull
  public final RecyclerView tokkContactsList;

  @NonNull
  public final AppCompatImageView tokkCreateGroupIv;

  @NonNull
  public final AppCompatImageView tokkDeleteGroupIv;

  @NonNull
  public final RecyclerView tokkDeviceContactsList;

  @NonNull
  public final EditText tokkGroupNameEt;

  @NonNull
  public final TextView tokkSelectedContactsTv;

  @NonNull
  public final TextView tokkSelectedDevicesTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTokkGroupBinding(@NonNull LinearLayout rootView, @NonNull Button groupDelete,
      @NonNull RecyclerView tokkContactsList, @NonNull AppCompatImageView tokkCreateGroupIv,
      @NonNull AppCompatImageView tokkDeleteGroupIv, @NonNull RecyclerView tokkDeviceContactsList,
      @NonNull EditText tokkGroupNameEt, @NonNull TextView tokkSelectedContactsTv,
      @NonNull TextView tokkSelectedDevicesTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupDelete = groupDelete;
    this.tokkContactsList = tokkContactsList;
    this.tokkCreateGroupIv = tokkCreateGroupIv;
    this.tokkDeleteGroupIv = tokkDeleteGroupIv;
    this.tokkDeviceContactsList = tokkDeviceContactsList;
    this.tokkGroupNameEt = tokkGroupNameEt;
    this.tokkSelectedContactsTv = tokkSelectedContactsTv;
    this.tokkSelectedDevicesTv = tokkSelectedDevicesTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokkGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the root with addView when asked; passing parent
    // still lets the inflater build layout params for it. attachToParent true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_tokk_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokkGroupBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and break out at the first null, so when several views are
    // absent only the first in this order is named; for example, if both tokk_group_name_et and
    // toolbar are missing, the message names tokk_group_name_et.
    missingId: {
      id = R.id.group_delete;
      Button groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = R.id.tokk_contacts_list;
      RecyclerView tokkContactsList = ViewBindings.findChildViewById(rootView, id);
      if (tokkContactsList == null) {
        break missingId;
      }

      id = R.id.tokk_create_group_iv;
      AppCompatImageView tokkCreateGroupIv = ViewBindings.findChildViewById(rootView, id);
      if (tokkCreateGroupIv == null) {
        break missingId;
      }

      id = R.id.tokk_delete_group_iv;
      AppCompatImageView tokkDeleteGroupIv = ViewBindings.findChildViewById(rootView, id);
      if (tokkDeleteGroupIv == null) {
        break missingId;
      }

      id = R.id.tokk_device_contacts_list;
      RecyclerView tokkDeviceContactsList = ViewBindings.findChildViewById(rootView, id);
      if (tokkDeviceContactsList == null) {
        break missingId;
      }

      id = R.id.tokk_group_name_et;
      EditText tokkGroupNameEt = ViewBindings.findChildViewById(rootView, id);
      if (tokkGroupNameEt == null) {
        break missingId;
      }

      id = R.id.tokk_selected_contacts_tv;
      TextView tokkSelectedContactsTv = ViewBindings.findChildViewById(rootView, id);
      if (tokkSelectedContactsTv == null) {
        break missingId;
      }

      id = R.id.tokk_selected_devices_tv;
      TextView tokkSelectedDevicesTv = ViewBindings.findChildViewById(rootView, id);
      if (tokkSelectedDevicesTv == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, and the layout must contain
      // a view with that id for bind to succeed.
      id = com.gabbwireless.mygabb.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ActivityTokkGroupBinding((LinearLayout) rootView, groupDelete, tokkContactsList,
          tokkCreateGroupIv, tokkDeleteGroupIv, tokkDeviceContactsList, tokkGroupNameEt,
          tokkSelectedContactsTv, tokkSelectedDevicesTv, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
