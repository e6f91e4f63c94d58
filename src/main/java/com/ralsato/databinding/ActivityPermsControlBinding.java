/*
 * Binds the permissions control screen: a LinearLayout root with a top band, a title text and five
 * Switch controls. inflate creates R.layout.activity_perms_control and passes its root to bind.
 * bind resolves all seven children in field order and returns a binding only if every one is
 * found. A missing child stops the search and raises a NullPointerException whose message holds
 * that child's resource name, so later lookups are skipped.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityPermsControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscores of the layout ids but keep their capitals, so Layout_TopBand
   * becomes LayoutTopBand and TextView_Title becomes TextViewTitle.
   */
  @NonNull
  public final RelativeLayout LayoutTopBand;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final Switch permsDevicePower;

  @NonNull
  public final Switch permsFriends;

  @NonNull
  public final Switch permsGroupChat;

  @NonNull
  public final Switch permsHamster;

  @NonNull
  public final Switch permsVoiceChanger;

  private ActivityPermsControlBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout LayoutTopBand, @NonNull TextView TextViewTitle,
      @NonNull Switch permsDevicePower, @NonNull Switch permsFriends,
      @NonNull Switch permsGroupChat, @NonNull Switch permsHamster,
      @NonNull Switch permsVoiceChanger) {
    this.rootView = rootView;
    this.LayoutTopBand = LayoutTopBand;
    this.TextViewTitle = TextViewTitle;
    this.permsDevicePower = permsDevicePower;
    this.permsFriends = permsFriends;
    this.permsGroupChat = permsGroupChat;
    this.permsHamster = permsHamster;
    this.permsVoiceChanger = permsVoiceChanger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermsControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root reaches bind. When attachToParent is true, the root
    // is added to parent afterwards, which therefore must not be null.
    View root = inflater.inflate(R.layout.activity_perms_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermsControlBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Checks run in the same order as the fields. For example, with both perms_friends and
    // perms_hamster absent, the exception names perms_friends, because that is the first failure.
    missingId: {
      id = R.id.Layout_TopBand;
      RelativeLayout LayoutTopBand = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBand == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.perms_device_power;
      Switch permsDevicePower = ViewBindings.findChildViewById(rootView, id);
      if (permsDevicePower == null) {
        break missingId;
      }

      id = R.id.perms_friends;
      Switch permsFriends = ViewBindings.findChildViewById(rootView, id);
      if (permsFriends == null) {
        break missingId;
      }

      id = R.id.perms_group_chat;
      Switch permsGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (permsGroupChat == null) {
        break missingId;
      }

      id = R.id.perms_hamster;
      Switch permsHamster = ViewBindings.findChildViewById(rootView, id);
      if (permsHamster == null) {
        break missingId;
      }

      id = R.id.perms_voice_changer;
      Switch permsVoiceChanger = ViewBindings.findChildViewById(rootView, id);
      if (permsVoiceChanger == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityPermsControlBinding((LinearLayout) rootView, LayoutTopBand, TextViewTitle,
          permsDevicePower, permsFriends, permsGroupChat, permsHamster, permsVoiceChanger);
    }
    // id names the failing lookup because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
