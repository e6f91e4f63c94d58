/*
 * Wraps the dialog_change_step_goals layout, exposing its two buttons, a container, a title text
 * view and a FormEditText input field. Callers go through inflate or bind. bind checks the five
 * ids in order and throws a NullPointerException naming the first absent one instead of returning
 * a partly filled binding.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

/**
 * Each public field is assigned once in the private constructor and is never null afterwards.
 */
public final class DialogChangeStepGoalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  @NonNull
  public final Button ButtonUpdateSettings;

  @NonNull
  public final LinearLayout LinearLayoutContainer;

  @NonNull
  public final TextView dialogDeleteTitle;

  @NonNull
  public final FormEditText goStepsGoalsValue;

  private DialogChangeStepGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonClose, @NonNull Button ButtonUpdateSettings,
      @NonNull LinearLayout LinearLayoutContainer, @NonNull TextView dialogDeleteTitle,
      @NonNull FormEditText goStepsGoalsValue) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.ButtonUpdateSettings = ButtonUpdateSettings;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.dialogDeleteTitle = dialogDeleteTitle;
    this.goStepsGoalsValue = goStepsGoalsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so any parent-dependent layout params on the root are not
   * applied.
   */
  @NonNull
  public static DialogChangeStepGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeStepGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually below rather than given to the inflater, so root is
    // always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.dialog_change_step_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeStepGoalsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break from here skips the constructor call and lands on the error path with id still
    // naming the lookup that failed.
    missingId: {
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.Button_Update_Settings;
      Button ButtonUpdateSettings = ViewBindings.findChildViewById(rootView, id);
      if (ButtonUpdateSettings == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.dialog_delete_title;
      TextView dialogDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteTitle == null) {
        break missingId;
      }

      id = R.id.go_steps_goals_value;
      // The returned view must be a FormEditText; a view of another class under this id throws
      // ClassCastException at this assignment rather than being reported as missing.
      FormEditText goStepsGoalsValue = ViewBindings.findChildViewById(rootView, id);
      if (goStepsGoalsValue == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; rootView must be a RelativeLayout for the cast
      // to pass.
      return new DialogChangeStepGoalsBinding((RelativeLayout) rootView, ButtonClose,
          ButtonUpdateSettings, LinearLayoutContainer, dialogDeleteTitle, goStepsGoalsValue);
    }
    // Converts the failing id into its resource name, so the exception says which view the layout
    // lacks, for example one ending in id/go_steps_goals_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
