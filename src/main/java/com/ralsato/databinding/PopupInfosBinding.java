/*
 * Binds the popup_infos layout, a LinearLayout root with a CardView and title and message
 * TextViews. It looks the card up by the same help_layout id that the help popup binding uses,
 * alongside its own info_message and info_title ids. inflate passes the inflated root to bind,
 * which checks all three and only then builds the instance.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class PopupInfosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView helpLayout;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final TextView infoTitle;

  private PopupInfosBinding(@NonNull LinearLayout rootView, @NonNull CardView helpLayout,
      @NonNull TextView infoMessage, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.helpLayout = helpLayout;
    this.infoMessage = infoMessage;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached only below, and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.popup_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInfosBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the error below.
    int id;
    // Checks run card, message, title; the first missing one is the only one reported, and later
    // lookups are skipped.
    missingId: {
      id = R.id.help_layout;
      CardView helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the bound root to be a LinearLayout.
      return new PopupInfosBinding((LinearLayout) rootView, helpLayout, infoMessage, infoTitle);
    }
    // For example, with help_layout and info_message present but info_title absent, id equals
    // R.id.info_title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
