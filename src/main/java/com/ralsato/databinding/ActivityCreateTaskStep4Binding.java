/*
 * Binds the views of the layout activity_create_task_step_4 to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up twelve
 * child views by id in a fixed order and only then calls the private constructor, so every
 * instance holds all twelve views plus the root. Binding stops at the first failed lookup with a
 * NullPointerException naming that id, and a root that is not a RelativeLayout fails on the cast.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityCreateTaskStep4Binding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and handed out through getRoot; bind casts the
   * view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageViewTaskIcon;

  @NonNull
  public final LinearLayout LayoutDevices;

  @NonNull
  public final LinearLayout LayoutTaskSummary;

  @NonNull
  public final TextView TextViewTaskMessage;

  @NonNull
  public final TextView TextViewTaskMode;

  @NonNull
  public final TextView TextViewTaskNameOrDescription;

  @NonNull
  public final TextView TextViewTaskReward;

  @NonNull
  public final TextView TextViewTaskTime;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final TextView TextviewApplyTo;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout deviceContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCreateTaskStep4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageViewTaskIcon, @NonNull LinearLayout LayoutDevices,
      @NonNull LinearLayout LayoutTaskSummary, @NonNull TextView TextViewTaskMessage,
      @NonNull TextView TextViewTaskMode, @NonNull TextView TextViewTaskNameOrDescription,
      @NonNull TextView TextViewTaskReward, @NonNull TextView TextViewTaskTime,
      @NonNull TextView TextViewTitle, @NonNull TextView TextviewApplyTo,
      @NonNull Button buttonSave, @NonNull LinearLayout deviceContainer) {
    this.rootView = rootView;
    this.ImageViewTaskIcon = ImageViewTaskIcon;
    this.LayoutDevices = LayoutDevices;
    this.LayoutTaskSummary = LayoutTaskSummary;
    this.TextViewTaskMessage = TextViewTaskMessage;
    this.TextViewTaskMode = TextViewTaskMode;
    this.TextViewTaskNameOrDescription = TextViewTaskNameOrDescription;
    this.TextViewTaskReward = TextViewTaskReward;
    this.TextViewTaskTime = TextViewTaskTime;
    this.TextViewTitle = TextViewTitle;
    this.TextviewApplyTo = TextviewApplyTo;
    this.buttonSave = buttonSave;
    this.deviceContainer = deviceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTaskStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTaskStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done below by addView, so bind sees the same root either way. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_create_task_step_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTaskStep4Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the first missing view.
    int id;
    // Labelled block: every failed lookup breaks out to the throw below, and only the path where
    // all twelve lookups succeed reaches the return. Lookups run in the listed order, so if both
    // LayoutDevices and button_Save are missing, only LayoutDevices is reported.
    missingId: {
      id = R.id.ImageViewTaskIcon;
      ImageView ImageViewTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewTaskIcon == null) {
        break missingId;
      }

      id = R.id.LayoutDevices;
      LinearLayout LayoutDevices = ViewBindings.findChildViewById(rootView, id);
      if (LayoutDevices == null) {
        break missingId;
      }

      id = R.id.LayoutTaskSummary;
      LinearLayout LayoutTaskSummary = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTaskSummary == null) {
        break missingId;
      }

      id = R.id.TextView_TaskMessage;
      TextView TextViewTaskMessage = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTaskMessage == null) {
        break missingId;
      }

      id = R.id.TextView_TaskMode;
      TextView TextViewTaskMode = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTaskMode == null) {
        break missingId;
      }

      id = R.id.TextView_TaskNameOrDescription;
      TextView TextViewTaskNameOrDescription = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTaskNameOrDescription == null) {
        break missingId;
      }

      id = R.id.TextView_TaskReward;
      TextView TextViewTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTaskReward == null) {
        break missingId;
      }

      id = R.id.TextView_TaskTime;
      TextView TextViewTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTaskTime == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.Textview_ApplyTo;
      TextView TextviewApplyTo = ViewBindings.findChildViewById(rootView, id);
      if (TextviewApplyTo == null) {
        break missingId;
      }

      id = R.id.button_Save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.device_container;
      LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even after every child lookup has succeeded.
      return new ActivityCreateTaskStep4Binding((RelativeLayout) rootView, ImageViewTaskIcon,
          LayoutDevices, LayoutTaskSummary, TextViewTaskMessage, TextViewTaskMode,
          TextViewTaskNameOrDescription, TextViewTaskReward, TextViewTaskTime, TextViewTitle,
          TextviewApplyTo, buttonSave, deviceContainer);
    }
    // getResourceName turns the int id into a full name of the form package:type/entry, so a
    // missing TextView_TaskTime gives a message ending in id/TextView_TaskTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
