/*
 * Binds the dialog_moby_face_max_reached layout and exposes its two buttons and two text views as
 * typed fields on a ConstraintLayout root. Both inflate overloads end in bind. bind checks the
 * four ids in a fixed order and either returns a fully filled instance or throws, naming the first
 * id it could not find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogMobyFaceMaxReachedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final Button dialMobyFaceMaxBtn;

  @NonNull
  public final TextView dialMobyFaceMaxMessage;

  @NonNull
  public final TextView dialMobyFaceMaxTitle;

  private DialogMobyFaceMaxReachedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonClose, @NonNull Button dialMobyFaceMaxBtn,
      @NonNull TextView dialMobyFaceMaxMessage, @NonNull TextView dialMobyFaceMaxTitle) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.dialMobyFaceMaxBtn = dialMobyFaceMaxBtn;
    this.dialMobyFaceMaxMessage = dialMobyFaceMaxMessage;
    this.dialMobyFaceMaxTitle = dialMobyFaceMaxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMobyFaceMaxReachedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMobyFaceMaxReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_moby_face_max_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMobyFaceMaxReachedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are tried in this order, so when several are missing only the first is reported. If
      // both Button_Close and dial_moby_face_max_title are absent, the message names Button_Close.
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.dial_moby_face_max_btn;
      Button dialMobyFaceMaxBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialMobyFaceMaxBtn == null) {
        break missingId;
      }

      id = R.id.dial_moby_face_max_message;
      TextView dialMobyFaceMaxMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialMobyFaceMaxMessage == null) {
        break missingId;
      }

      id = R.id.dial_moby_face_max_title;
      TextView dialMobyFaceMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialMobyFaceMaxTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new DialogMobyFaceMaxReachedBinding((ConstraintLayout) rootView, ButtonClose,
          dialMobyFaceMaxBtn, dialMobyFaceMaxMessage, dialMobyFaceMaxTitle);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName turns it
    // into a package:type/entry name, such as one ending in id/dial_moby_face_max_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
