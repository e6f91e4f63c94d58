/*
 * Binds the message_row_item layout: inflate builds the tree, and bind finds the four child views
 * (three text views and a RoundedImageView) under its LinearLayout root. The private constructor
 * then stores them. Any missing child makes bind throw, so a returned binding always has every
 * field set.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class MessageRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageFrom;

  @NonNull
  public final TextView messageMessage;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final RoundedImageView userImage;

  private MessageRowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView messageFrom,
      @NonNull TextView messageMessage, @NonNull TextView messageTime,
      @NonNull RoundedImageView userImage) {
    this.rootView = rootView;
    this.messageFrom = messageFrom;
    this.messageMessage = messageMessage;
    this.messageTime = messageTime;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row layout params for that container while still
    // returning the row's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.message_row_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null one leaves the block with id still set to
    // it. So a layout lacking both message_time and user_image reports only message_time.
    missingId: {
      id = R.id.message_from;
      TextView messageFrom = ViewBindings.findChildViewById(rootView, id);
      if (messageFrom == null) {
        break missingId;
      }

      id = R.id.message_message;
      TextView messageMessage = ViewBindings.findChildViewById(rootView, id);
      if (messageMessage == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.user_image;
      RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new MessageRowItemBinding((LinearLayout) rootView, messageFrom, messageMessage,
          messageTime, userImage);
    }
    // Resolves the failed id to a name such as package:id/user_image for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
