/*
 * Binds the activity_create_task_step_1 layout, the first step of a task form, to eleven typed
 * fields: a FormEditText, two containers, three ImageButtons, four TextViews and a Button. Either
 * inflate overload inflates the layout and calls bind; bind can also be called on a root that is
 * already inflated. bind looks each view up by id in a fixed order, and the constructor runs only
 * once all of them are found, so every public field is non-null. A missing view stops the lookups
 * and is reported by its resource name.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class ActivityCreateTaskStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field names start with capitals because they follow the layout ids, so they read like type
   * names but are instance fields.
   */
  @NonNull
  public final FormEditText EditTaskNameDescription;

  @NonNull
  public final RelativeLayout LayoutNameDescription;

  @NonNull
  public final LinearLayout LayoutTaskIcons;

  /**
   * Three separate buttons with no shared array; code that handles all icons must name each field.
   */
  @NonNull
  public final ImageButton TaskIcon1;

  @NonNull
  public final ImageButton TaskIcon2;

  @NonNull
  public final ImageButton TaskIcon3;

  @NonNull
  public final TextView TextViewInfos;

  @NonNull
  public final TextView TextViewNameLength;

  @NonNull
  public final TextView TextViewSubTitle;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final Button buttonNext;

  private ActivityCreateTaskStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull FormEditText EditTaskNameDescription,
      @NonNull RelativeLayout LayoutNameDescription, @NonNull LinearLayout LayoutTaskIcons,
      @NonNull ImageButton TaskIcon1, @NonNull ImageButton TaskIcon2,
      @NonNull ImageButton TaskIcon3, @NonNull TextView TextViewInfos,
      @NonNull TextView TextViewNameLength, @NonNull TextView TextViewSubTitle,
      @NonNull TextView TextViewTitle, @NonNull Button buttonNext) {
    this.rootView = rootView;
    this.EditTaskNameDescription = EditTaskNameDescription;
    this.LayoutNameDescription = LayoutNameDescription;
    this.LayoutTaskIcons = LayoutTaskIcons;
    this.TaskIcon1 = TaskIcon1;
    this.TaskIcon2 = TaskIcon2;
    this.TaskIcon3 = TaskIcon3;
    this.TextViewInfos = TextViewInfos;
    this.TextViewNameLength = TextViewNameLength;
    this.TextViewSubTitle = TextViewSubTitle;
    this.TextViewTitle = TextViewTitle;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTaskStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTaskStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; parent affects only layout
    // params, and attaching it with a null parent throws.
    View root = inflater.inflate(R.layout.activity_create_task_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTaskStep1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Each step sets id before the lookup, so after a break id names the view that was missing.
      id = R.id.Edit_Task_Name_Description;
      FormEditText EditTaskNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (EditTaskNameDescription == null) {
        break missingId;
      }

      id = R.id.Layout_Name_Description;
      RelativeLayout LayoutNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (LayoutNameDescription == null) {
        break missingId;
      }

      id = R.id.Layout_Task_Icons;
      LinearLayout LayoutTaskIcons = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTaskIcons == null) {
        break missingId;
      }

      // For example, if Task_Icon_2 were absent, this lookup succeeds, the next breaks with id set
      // to R.id.Task_Icon_2, and Task_Icon_3 and the later views are never looked up.
      id = R.id.Task_Icon_1;
      ImageButton TaskIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (TaskIcon1 == null) {
        break missingId;
      }

      id = R.id.Task_Icon_2;
      ImageButton TaskIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (TaskIcon2 == null) {
        break missingId;
      }

      id = R.id.Task_Icon_3;
      ImageButton TaskIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (TaskIcon3 == null) {
        break missingId;
      }

      id = R.id.TextView_Infos;
      TextView TextViewInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfos == null) {
        break missingId;
      }

      id = R.id.TextView_Name_length;
      TextView TextViewNameLength = ViewBindings.findChildViewById(rootView, id);
      if (TextViewNameLength == null) {
        break missingId;
      }

      id = R.id.TextView_SubTitle;
      TextView TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewSubTitle == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.button_Next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the layout root must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new ActivityCreateTaskStep1Binding((RelativeLayout) rootView, EditTaskNameDescription,
          LayoutNameDescription, LayoutTaskIcons, TaskIcon1, TaskIcon2, TaskIcon3, TextViewInfos,
          TextViewNameLength, TextViewSubTitle, TextViewTitle, buttonNext);
    }
    // Resolves the failing id to its package:type/name text so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
