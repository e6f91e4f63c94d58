/*
 * Binds the message center layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up four descendant views by id: a TextView, a FloatingActionButton, a ListView
 * and a Toolbar. bind then wraps them with the RelativeLayout root. Callers use getRoot as the
 * content view and reach the children through the public final fields. A missing child makes bind
 * throw an exception naming that view's resource, so no partial binding is ever returned.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FloatingActionButton messageCenterClearAll;

  @NonNull
  public final ListView messageCenterList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMessageCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull FloatingActionButton messageCenterClearAll, @NonNull ListView messageCenterList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.messageCenterClearAll = messageCenterClearAll;
    this.messageCenterList = messageCenterList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so the parent only supplies layout params. Attaching
    // happens below through addView, which throws NullPointerException when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step stores id before its lookup, so a break leaves id at the first missing view in
    // this order. Only that one view is reported, even if later ones are also absent.
    missingId: {
      id = R.id.empty;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // descendant has this id.
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.message_center_clear_all;
      FloatingActionButton messageCenterClearAll = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterClearAll == null) {
        break missingId;
      }

      id = R.id.message_center_list;
      ListView messageCenterList = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterList == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast is the only check on the root's class; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentMessageCenterBinding((RelativeLayout) rootView, empty,
          messageCenterClearAll, messageCenterList, toolbar);
    }
    // Reached only after a break. getResourceName turns the int id into a package:id/name string,
    // so a layout without message_center_list yields a message ending in id/message_center_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
