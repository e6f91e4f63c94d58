/*
 * Binds the fragment_edit_preset_message layout, a RelativeLayout root with a spinner, a message
 * EditText, a delete Button and a Toolbar. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by ID and throws if one is absent, so an instance only
 * exists with all four fields non-null.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentEditPresetMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activitySpinner;

  @NonNull
  public final EditText edPresetMessage;

  @NonNull
  public final Button presetMessageDelete;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEditPresetMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activitySpinner, @NonNull EditText edPresetMessage,
      @NonNull Button presetMessageDelete, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activitySpinner = activitySpinner;
    this.edPresetMessage = edPresetMessage;
    this.presetMessageDelete = presetMessageDelete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPresetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's XML layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPresetMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs. Attaching
    // happens on the next lines, and attachToParent true with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_preset_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPresetMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order. With both the spinner and the toolbar absent, only activity_spinner is reported.
    missingId: {
      id = R.id.activity_spinner;
      ProgressBar activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.edPresetMessage;
      EditText edPresetMessage = ViewBindings.findChildViewById(rootView, id);
      if (edPresetMessage == null) {
        break missingId;
      }

      id = R.id.preset_message_delete;
      Button presetMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (presetMessageDelete == null) {
        break missingId;
      }

      // The toolbar ID is read from a different R class than the other IDs in this method.
      id = com.gabbwireless.mygabb.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new FragmentEditPresetMessageBinding((RelativeLayout) rootView, activitySpinner,
          edPresetMessage, presetMessageDelete, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
