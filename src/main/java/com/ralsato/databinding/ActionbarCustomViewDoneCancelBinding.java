/*
 * Binds the actionbar_custom_view_done_cancel layout to typed fields: a RelativeLayout root
 * holding a cancel image, a done button and a title text. Both inflate overloads end in bind. bind
 * finds the three children by id and builds the instance only if all are present; otherwise it
 * throws with the name of the first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActionbarCustomViewDoneCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionbarCancel;

  /**
   * Typed as Button, so the view with id actionbar_done must be a Button or a subclass, or bind
   * throws ClassCastException on the assignment.
   */
  @NonNull
  public final Button actionbarDone;

  @NonNull
  public final TextView title;

  private ActionbarCustomViewDoneCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarCancel, @NonNull Button actionbarDone, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionbarCancel = actionbarCancel;
    this.actionbarDone = actionbarDone;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomViewDoneCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewDoneCancelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself, so the returned binding's root is
    // the layout root even when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_custom_view_done_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewDoneCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go cancel, then done, then title. If done and title are both missing, the message
      // names actionbar_done.
      id = R.id.actionbar_cancel;
      ImageView actionbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCancel == null) {
        break missingId;
      }

      id = R.id.actionbar_done;
      Button actionbarDone = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views. The root must be a RelativeLayout, or
      // the cast throws.
      return new ActionbarCustomViewDoneCancelBinding((RelativeLayout) rootView, actionbarCancel,
          actionbarDone, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
