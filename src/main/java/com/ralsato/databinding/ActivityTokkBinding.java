/*
 * Gives typed access to the activity_tokk layout: a top band, a title, three RecyclerViews with
 * matching TextViews, a NestedScrollView and a floating action button. inflate inflates the layout
 * and hands the root to bind. bind resolves the ten children in declaration order and constructs
 * the binding only if all are found. A missing child stops binding with a NullPointerException
 * naming the first missing id, so layout changes surface at bind time.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;

public final class ActivityTokkBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to RelativeLayout, which also means LayoutTopBand
   * and the root share a type but are distinct views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LayoutTopBand;

  @NonNull
  public final TextView TextViewTitle;

  /**
   * Each RecyclerView field is a plain view reference; no adapter or layout manager is set on it
   * by this binding.
   */
  @NonNull
  public final RecyclerView deviceChatRv;

  @NonNull
  public final RecyclerView groupChatRv;

  @NonNull
  public final NestedScrollView threadsLayout;

  @NonNull
  public final FloatingActionButton tokkCreateFab;

  @NonNull
  public final TextView tokkDeviceLabel;

  @NonNull
  public final TextView tokkGroupLabel;

  @NonNull
  public final TextView tokkUserLabel;

  @NonNull
  public final RecyclerView userChatRv;

  /**
   * Private; instances exist only through bind after every child is confirmed non-null.
   */
  private ActivityTokkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LayoutTopBand, @NonNull TextView TextViewTitle,
      @NonNull RecyclerView deviceChatRv, @NonNull RecyclerView groupChatRv,
      @NonNull NestedScrollView threadsLayout, @NonNull FloatingActionButton tokkCreateFab,
      @NonNull TextView tokkDeviceLabel, @NonNull TextView tokkGroupLabel,
      @NonNull TextView tokkUserLabel, @NonNull RecyclerView userChatRv) {
    this.rootView = rootView;
    this.LayoutTopBand = LayoutTopBand;
    this.TextViewTitle = TextViewTitle;
    this.deviceChatRv = deviceChatRv;
    this.groupChatRv = groupChatRv;
    this.threadsLayout = threadsLayout;
    this.tokkCreateFab = tokkCreateFab;
    this.tokkDeviceLabel = tokkDeviceLabel;
    this.tokkGroupLabel = tokkGroupLabel;
    this.tokkUserLabel = tokkUserLabel;
    this.userChatRv = userChatRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root free to be set as content by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; the branch below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_tokk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error can name its id.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing. With both
      // Layout_TopBand and user_chat_rv absent, only Layout_TopBand appears in the message.
      id = R.id.Layout_TopBand;
      RelativeLayout LayoutTopBand = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBand == null) {
        break missingId;
      }

      // TextView_Title is also bound by ActivitySleepMonitorBinding; this lookup searches only
      // under this layout's root.
      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.device_chat_rv;
      RecyclerView deviceChatRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceChatRv == null) {
        break missingId;
      }

      id = R.id.group_chat_rv;
      RecyclerView groupChatRv = ViewBindings.findChildViewById(rootView, id);
      if (groupChatRv == null) {
        break missingId;
      }

      id = R.id.threads_layout;
      NestedScrollView threadsLayout = ViewBindings.findChildViewById(rootView, id);
      if (threadsLayout == null) {
        break missingId;
      }

      id = R.id.tokk_create_fab;
      FloatingActionButton tokkCreateFab = ViewBindings.findChildViewById(rootView, id);
      if (tokkCreateFab == null) {
        break missingId;
      }

      id = R.id.tokk_device_label;
      TextView tokkDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tokkDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tokk_group_label;
      TextView tokkGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (tokkGroupLabel == null) {
        break missingId;
      }

      id = R.id.tokk_user_label;
      TextView tokkUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (tokkUserLabel == null) {
        break missingId;
      }

      id = R.id.user_chat_rv;
      RecyclerView userChatRv = ViewBindings.findChildViewById(rootView, id);
      if (userChatRv == null) {
        break missingId;
      }

      // Reached after all ten lookups succeeded, so no field of the result is null.
      return new ActivityTokkBinding((RelativeLayout) rootView, LayoutTopBand, TextViewTitle,
          deviceChatRv, groupChatRv, threadsLayout, tokkCreateFab, tokkDeviceLabel, tokkGroupLabel,
          tokkUserLabel, userChatRv);
    }
    // id is the last id assigned, which is the lookup that failed; its package:type/entry name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
