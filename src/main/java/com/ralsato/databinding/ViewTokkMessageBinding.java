/*
 * Binds a chat message row: author, day, content and timestamp labels, an audio play icon, an
 * image with its loading progress bar, a nested avatar binding, and the root exposed as
 * tokkMessageRoot. Both inflate overloads end in bind, which resolves the children in a fixed
 * order and throws with the resource name of the first missing id. The avatar child is not kept as
 * a raw view but wrapped by ViewAvatarBinding.bind, so any exception from that call also ends this
 * bind.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ViewTokkMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the avatar_layout child, not that child view itself.
   */
  @NonNull
  public final ViewAvatarBinding avatarLayout;

  @NonNull
  public final TextView messageAuthor;

  @NonNull
  public final TextView messageDay;

  @NonNull
  public final AppCompatImageView messagePlayAudio;

  @NonNull
  public final TextView tokkMessageContent;

  @NonNull
  public final ImageView tokkMessageImage;

  @NonNull
  public final ProgressBar tokkMessageImageProgress;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout tokkMessageRoot;

  @NonNull
  public final TextView tokkMessageTimeStamp;

  private ViewTokkMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAvatarBinding avatarLayout, @NonNull TextView messageAuthor,
      @NonNull TextView messageDay, @NonNull AppCompatImageView messagePlayAudio,
      @NonNull TextView tokkMessageContent, @NonNull ImageView tokkMessageImage,
      @NonNull ProgressBar tokkMessageImageProgress, @NonNull LinearLayout tokkMessageRoot,
      @NonNull TextView tokkMessageTimeStamp) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.messageAuthor = messageAuthor;
    this.messageDay = messageDay;
    this.messagePlayAudio = messagePlayAudio;
    this.tokkMessageContent = tokkMessageContent;
    this.tokkMessageImage = tokkMessageImage;
    this.tokkMessageImageProgress = tokkMessageImageProgress;
    this.tokkMessageRoot = tokkMessageRoot;
    this.tokkMessageTimeStamp = tokkMessageTimeStamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTokkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTokkMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tokk_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTokkMessageBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.avatar_layout;
      // Looked up as a plain View, since only the nested binding needs its concrete type.
      View avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an error from the nested bind surfaces before a
      // missing message_author or any later id is reported.
      ViewAvatarBinding binding_avatarLayout = ViewAvatarBinding.bind(avatarLayout);

      id = R.id.message_author;
      TextView messageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (messageAuthor == null) {
        break missingId;
      }

      id = R.id.message_day;
      TextView messageDay = ViewBindings.findChildViewById(rootView, id);
      if (messageDay == null) {
        break missingId;
      }

      id = R.id.message_play_audio;
      AppCompatImageView messagePlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (messagePlayAudio == null) {
        break missingId;
      }

      id = R.id.tokk_message_content;
      TextView tokkMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tokkMessageContent == null) {
        break missingId;
      }

      id = R.id.tokk_message_image;
      ImageView tokkMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (tokkMessageImage == null) {
        break missingId;
      }

      id = R.id.tokk_message_image_progress;
      ProgressBar tokkMessageImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (tokkMessageImageProgress == null) {
        break missingId;
      }

      // Sits between lookups but does no search, so it cannot change which missing id is reported.
      // A root that is not a LinearLayout throws ClassCastException here, before the timestamp
      // check.
      LinearLayout tokkMessageRoot = (LinearLayout) rootView;

      id = R.id.tokk_message_time_stamp;
      TextView tokkMessageTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (tokkMessageTimeStamp == null) {
        break missingId;
      }

      // Example: with message_day and tokk_message_time_stamp both missing, bind stops at
      // message_day, so only that name appears in the exception.
      return new ViewTokkMessageBinding((LinearLayout) rootView, binding_avatarLayout, messageAuthor,
          messageDay, messagePlayAudio, tokkMessageContent, tokkMessageImage,
          tokkMessageImageProgress, tokkMessageRoot, tokkMessageTimeStamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
