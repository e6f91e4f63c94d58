/*
 * Binds the dialog_skip_wifi_connect layout to typed fields. Either inflate call creates the view
 * tree and passes its root to bind. bind looks up two buttons and a text view by ID and keeps them
 * together with the root. If any view is missing, construction stops with an exception, so every
 * field of a returned object is non-null.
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

import com.ralsato.R;

public final class DialogSkipWifiConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button DialogButtonCancel;

  @NonNull
  public final Button DialogButtonOk;

  @NonNull
  public final TextView activityTitle;

  private DialogSkipWifiConnectBinding(@NonNull LinearLayout rootView,
      @NonNull Button DialogButtonCancel, @NonNull Button DialogButtonOk,
      @NonNull TextView activityTitle) {
    this.rootView = rootView;
    this.DialogButtonCancel = DialogButtonCancel;
    this.DialogButtonOk = DialogButtonOk;
    this.activityTitle = activityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given. The parent then only
    // supplies layout parameters, and the add is done below. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_skip_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipWifiConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup. Breaking out therefore leaves id naming the
    // first missing view, and the views after it are not checked.
    missingId: {
      id = R.id.DialogButtonCancel;
      Button DialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.DialogButtonOk;
      Button DialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonOk == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSkipWifiConnectBinding((LinearLayout) rootView, DialogButtonCancel,
          DialogButtonOk, activityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
