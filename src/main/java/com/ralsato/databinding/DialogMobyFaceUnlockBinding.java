/*
 * Binds the dialog_moby_face_unlock layout: a close button, a CameraX PreviewView, an image and a
 * message text on a ConstraintLayout root. inflate builds the tree and always calls bind. bind
 * resolves the four ids in order and returns an instance only when all four are found.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogMobyFaceUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final PreviewView dialMobyFaceFrame;

  @NonNull
  public final ImageView dialMobyFaceImage;

  @NonNull
  public final TextView dialMobyFaceMessage;

  /**
   * Private, so the only path to an instance is bind, which has checked all four views.
   */
  private DialogMobyFaceUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonClose, @NonNull PreviewView dialMobyFaceFrame,
      @NonNull ImageView dialMobyFaceImage, @NonNull TextView dialMobyFaceMessage) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.dialMobyFaceFrame = dialMobyFaceFrame;
    this.dialMobyFaceImage = dialMobyFaceImage;
    this.dialMobyFaceMessage = dialMobyFaceMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMobyFaceUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMobyFaceUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_moby_face_unlock, parent, false);
    // With attachToParent true the root is added as the parent's last child, so parent must be
    // non-null. With false, the caller adds getRoot() to a hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMobyFaceUnlockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Button_Close is also looked up by other dialog bindings. Each binding searches only within
      // its own rootView, so the shared id does not clash.
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.dial_moby_face_frame;
      // The assignment casts the generic lookup to PreviewView, so a view with this id of another
      // class throws ClassCastException here rather than reaching the break.
      PreviewView dialMobyFaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (dialMobyFaceFrame == null) {
        break missingId;
      }

      id = R.id.dial_moby_face_image;
      ImageView dialMobyFaceImage = ViewBindings.findChildViewById(rootView, id);
      if (dialMobyFaceImage == null) {
        break missingId;
      }

      id = R.id.dial_moby_face_message;
      TextView dialMobyFaceMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialMobyFaceMessage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogMobyFaceUnlockBinding((ConstraintLayout) rootView, ButtonClose,
          dialMobyFaceFrame, dialMobyFaceImage, dialMobyFaceMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
