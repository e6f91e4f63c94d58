/*
 * Binds the layout activity_filip_activation, a RelativeLayout root with a Button and two
 * TextViews, to typed final fields. inflate always goes through bind. bind looks up
 * ContinueButton, activationSubTitle and activation_title in that order and builds the instance
 * only when all three are found.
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

public final class ActivityFilipActivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ContinueButton;

  @NonNull
  public final TextView activationSubTitle;

  /**
   * Looked up under the id activation_title, while the field is named activationTitle.
   */
  @NonNull
  public final TextView activationTitle;

  private ActivityFilipActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ContinueButton, @NonNull TextView activationSubTitle,
      @NonNull TextView activationTitle) {
    this.rootView = rootView;
    this.ContinueButton = ContinueButton;
    this.activationSubTitle = activationSubTitle;
    this.activationTitle = activationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilipActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilipActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_filip_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilipActivationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the first missing view.
    int id;
    // A null from any lookup jumps past the return to the throw, carrying the id of that lookup.
    missingId: {
      id = R.id.ContinueButton;
      Button ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (ContinueButton == null) {
        break missingId;
      }

      id = R.id.activationSubTitle;
      TextView activationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationSubTitle == null) {
        break missingId;
      }

      id = R.id.activation_title;
      TextView activationTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationTitle == null) {
        break missingId;
      }

      return new ActivityFilipActivationBinding((RelativeLayout) rootView, ContinueButton,
          activationSubTitle, activationTitle);
    }
    // For example, a missing activationSubTitle gives a message ending in id/activationSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
