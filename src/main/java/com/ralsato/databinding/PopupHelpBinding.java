/*
 * Binds the popup_help layout, a LinearLayout root containing a CardView and a message TextView.
 * inflate passes the inflated tree to bind, which checks the card first and the message second and
 * throws on the first one missing, so a returned binding always carries both views.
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

public final class PopupHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView helpLayout;

  @NonNull
  public final TextView helpMessage;

  private PopupHelpBinding(@NonNull LinearLayout rootView, @NonNull CardView helpLayout,
      @NonNull TextView helpMessage) {
    this.rootView = rootView;
    this.helpLayout = helpLayout;
    this.helpMessage = helpMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.popup_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHelpBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the error below.
    int id;
    // The card is checked before the message, so a layout missing both reports help_layout.
    missingId: {
      id = R.id.help_layout;
      CardView helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.help_message;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException instead of
      // the missing-view error.
      return new PopupHelpBinding((LinearLayout) rootView, helpLayout, helpMessage);
    }
    // If only help_message is absent, id holds R.id.help_message at the break and its resource
    // name forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
