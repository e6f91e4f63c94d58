/*
 * Binds the features dialog layout, which has a close button, the CheckBoxGabbWatchPairing check
 * box and a LinearLayout container, under a RelativeLayout root. Inflating and binding both go
 * through bind, which checks that each of the three children exists before building the binding.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogFeaturesBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts it to RelativeLayout, so the layout root must be of
   * that type.
   */
  private final RelativeLayout rootView;

  public final Button ButtonClose;

  public final CheckBox CheckBoxGabbWatchPairing;

  public final LinearLayout LinearLayoutContainer;

  private DialogFeaturesBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonClose,
      @NonNull CheckBox CheckBoxGabbWatchPairing,
      @NonNull LinearLayout LinearLayoutContainer) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.CheckBoxGabbWatchPairing = CheckBoxGabbWatchPairing;
    this.LinearLayoutContainer = LinearLayoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off so that root is the dialog layout itself. Attaching, when
    // requested, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it pointing at the missing view. If
    // Button_Close resolves but CheckBoxGabbWatchPairing does not, the message names
    // CheckBoxGabbWatchPairing.
    missingId: {
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.CheckBoxGabbWatchPairing;
      CheckBox CheckBoxGabbWatchPairing = ViewBindings.findChildViewById(rootView, id);
      if (CheckBoxGabbWatchPairing == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      // Reached only when all three children exist. A non-RelativeLayout root throws
      // ClassCastException here.
      return new DialogFeaturesBinding((RelativeLayout) rootView, ButtonClose,
          CheckBoxGabbWatchPairing, LinearLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
