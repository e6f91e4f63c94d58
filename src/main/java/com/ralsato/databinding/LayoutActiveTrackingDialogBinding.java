/*
 * Holds typed references to the layout_active_tracking_dialog layout's RelativeLayout root, two
 * TextViews and a SwitchCompat. inflate inflates the layout and passes it to bind, which looks up
 * the three children in a fixed order and throws, naming the first one that is absent. The root
 * must be a RelativeLayout, because bind casts it to that type.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class LayoutActiveTrackingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the capitals of the layout ids and drop the underscores, so TextView_Message
   * becomes TextViewMessage.
   */
  @NonNull
  public final TextView TextViewMessage;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final SwitchCompat TurnOffAlert;

  private LayoutActiveTrackingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextViewMessage, @NonNull TextView TextViewTitle,
      @NonNull SwitchCompat TurnOffAlert) {
    this.rootView = rootView;
    this.TextViewMessage = TextViewMessage;
    this.TextViewTitle = TextViewTitle;
    this.TurnOffAlert = TurnOffAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveTrackingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActiveTrackingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout-parameter type; attaching is done by the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_active_tracking_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveTrackingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the exception, with id still naming the view
    // that was not found.
    missingId: {
      id = R.id.TextView_Message;
      TextView TextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (TextViewMessage == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.TurnOff_Alert;
      // The view under this id must be an androidx SwitchCompat; a view of any other class fails
      // the assignment with ClassCastException.
      SwitchCompat TurnOffAlert = ViewBindings.findChildViewById(rootView, id);
      if (TurnOffAlert == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutActiveTrackingDialogBinding((RelativeLayout) rootView, TextViewMessage,
          TextViewTitle, TurnOffAlert);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
