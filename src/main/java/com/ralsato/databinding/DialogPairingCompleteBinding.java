/*
 * Gives typed access to the four required child views of the dialog_pairing_complete layout and to
 * its RelativeLayout root. Both inflate overloads end in bind, which looks up each id in a fixed
 * order and builds the binding only when every view is found. When a view is missing, bind throws
 * an exception that names it. A binding object therefore always holds non-null views, and its root
 * has passed the RelativeLayout cast.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogPairingCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ContinueButton;

  @NonNull
  public final TextView SkipButton;

  @NonNull
  public final TextView TextViewMessage;

  @NonNull
  public final TextView activationTitle;

  private DialogPairingCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ContinueButton, @NonNull TextView SkipButton,
      @NonNull TextView TextViewMessage, @NonNull TextView activationTitle) {
    this.rootView = rootView;
    this.ContinueButton = ContinueButton;
    this.SkipButton = SkipButton;
    this.TextViewMessage = TextViewMessage;
    this.activationTitle = activationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPairingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPairingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build
    // layout params from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_pairing_complete, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here. The
      // one-argument inflate passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPairingCompleteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ContinueButton;
      Button ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (ContinueButton == null) {
        break missingId;
      }

      id = R.id.SkipButton;
      TextView SkipButton = ViewBindings.findChildViewById(rootView, id);
      if (SkipButton == null) {
        break missingId;
      }

      id = R.id.TextView_Message;
      TextView TextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (TextViewMessage == null) {
        break missingId;
      }

      id = R.id.activation_title;
      TextView activationTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationTitle == null) {
        break missingId;
      }

      return new DialogPairingCompleteBinding((RelativeLayout) rootView, ContinueButton, SkipButton,
          TextViewMessage, activationTitle);
    }
    // Reached only through a break, so id still holds the last id tried. For example, if
    // ContinueButton is found but SkipButton is not, the message names R.id.SkipButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
