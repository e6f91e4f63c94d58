/*
 * Holds direct references to the views of the message_center_row_item layout, whose root is a
 * LinearLayout, so callers can read and update a row without repeated id lookups. Both inflate
 * overloads create the view tree and pass its root to bind. bind resolves twelve child views by id
 * and hands them, with the root, to the private constructor. bind can also be called on a view
 * tree inflated elsewhere. A binding is built only when every child is found, so each public field
 * is non-null once an instance exists.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class MessageCenterRowItemBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns, kept private so callers reach it only through the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutNotificationContent;

  @NonNull
  public final LinearLayout layoutNotificationHeader;

  @NonNull
  public final Button notificationButton;

  @NonNull
  public final Button notificationButtonLeft;

  @NonNull
  public final TextView notificationDesc;

  @NonNull
  public final TextView notificationHeaderTitle;

  @NonNull
  public final TextView notificationName;

  @NonNull
  public final TextView notificationSub;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final RoundedImageView profileImage;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private MessageCenterRowItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutNotification, @NonNull LinearLayout layoutNotificationContent,
      @NonNull LinearLayout layoutNotificationHeader, @NonNull Button notificationButton,
      @NonNull Button notificationButtonLeft, @NonNull TextView notificationDesc,
      @NonNull TextView notificationHeaderTitle, @NonNull TextView notificationName,
      @NonNull TextView notificationSub, @NonNull TextView notificationTime,
      @NonNull RoundedImageView profileImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutNotification = layoutNotification;
    this.layoutNotificationContent = layoutNotificationContent;
    this.layoutNotificationHeader = layoutNotificationHeader;
    this.notificationButton = notificationButton;
    this.notificationButtonLeft = notificationButtonLeft;
    this.notificationDesc = notificationDesc;
    this.notificationHeaderTitle = notificationHeaderTitle;
    this.notificationName = notificationName;
    this.notificationSub = notificationSub;
    this.notificationTime = notificationTime;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than parent, which bind needs because it casts that root to LinearLayout. parent is still
    // used to build matching layout params.
    View root = inflater.inflate(R.layout.message_center_row_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterRowItemBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so when the labeled block is left early it
    // names the view that was not found.
    int id;
    // Each lookup that returns null breaks out of this block to the throw below, and reaching the
    // return means all twelve views were found. Lookups run in field order, so if both divider and
    // profile_image are missing, only divider is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      LinearLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layout_notification_content;
      LinearLayout layoutNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationContent == null) {
        break missingId;
      }

      id = R.id.layout_notification_header;
      LinearLayout layoutNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationHeader == null) {
        break missingId;
      }

      id = R.id.notification_button;
      Button notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.notification_button_left;
      Button notificationButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (notificationButtonLeft == null) {
        break missingId;
      }

      id = R.id.notification_desc;
      TextView notificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationDesc == null) {
        break missingId;
      }

      id = R.id.notification_header_title;
      TextView notificationHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeaderTitle == null) {
        break missingId;
      }

      id = R.id.notification_name;
      TextView notificationName = ViewBindings.findChildViewById(rootView, id);
      if (notificationName == null) {
        break missingId;
      }

      id = R.id.notification_sub;
      TextView notificationSub = ViewBindings.findChildViewById(rootView, id);
      if (notificationSub == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.profile_image;
      RoundedImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given the root of a different layout.
      return new MessageCenterRowItemBinding((LinearLayout) rootView, divider, layoutNotification,
          layoutNotificationContent, layoutNotificationHeader, notificationButton,
          notificationButtonLeft, notificationDesc, notificationHeaderTitle, notificationName,
          notificationSub, notificationTime, profileImage);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry. For
    // example, a layout without profile_image gives a message ending in ":id/profile_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
