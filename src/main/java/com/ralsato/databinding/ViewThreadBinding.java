/*
 * Binds a thread row layout: an active switch, an edit icon, a rounded photo, a text label, name
 * and participants labels, and the root itself exposed as threadRoot. inflate creates the row
 * detached from parent, attaches it only on request, and passes it to bind. bind resolves the six
 * children in declaration order, fails on the first absent one by its resource name, and takes
 * threadRoot from the root rather than by lookup.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class ViewThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat deviceActive;

  @NonNull
  public final AppCompatImageView editGroupIv;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView threadName;

  @NonNull
  public final TextView threadParticipants;

  /**
   * Refers to the same LinearLayout as rootView, so getRoot() and threadRoot return one object.
   */
  @NonNull
  public final LinearLayout threadRoot;

  private ViewThreadBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat deviceActive,
      @NonNull AppCompatImageView editGroupIv, @NonNull RoundedImageView photo,
      @NonNull TextView text, @NonNull TextView threadName, @NonNull TextView threadParticipants,
      @NonNull LinearLayout threadRoot) {
    this.rootView = rootView;
    this.deviceActive = deviceActive;
    this.editGroupIv = editGroupIv;
    this.photo = photo;
    this.text = text;
    this.threadName = threadName;
    this.threadParticipants = threadParticipants;
    this.threadRoot = threadRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params; the three-argument
    // form supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreadBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.device_active;
      SwitchCompat deviceActive = ViewBindings.findChildViewById(rootView, id);
      if (deviceActive == null) {
        break missingId;
      }

      id = R.id.edit_group_iv;
      AppCompatImageView editGroupIv = ViewBindings.findChildViewById(rootView, id);
      if (editGroupIv == null) {
        break missingId;
      }

      id = R.id.photo;
      // Typed as RoundedImageView, so the view under R.id.photo must be that class or a subclass,
      // or the assignment throws ClassCastException.
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.thread_name;
      TextView threadName = ViewBindings.findChildViewById(rootView, id);
      if (threadName == null) {
        break missingId;
      }

      id = R.id.thread_participants;
      TextView threadParticipants = ViewBindings.findChildViewById(rootView, id);
      if (threadParticipants == null) {
        break missingId;
      }

      // The root is taken by cast instead of searched for, because the child lookup does not
      // consider rootView itself. A root that is not a LinearLayout fails here.
      LinearLayout threadRoot = (LinearLayout) rootView;

      return new ViewThreadBinding((LinearLayout) rootView, deviceActive, editGroupIv, photo, text,
          threadName, threadParticipants, threadRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
