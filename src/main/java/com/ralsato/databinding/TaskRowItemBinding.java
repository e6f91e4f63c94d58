/*
 * Wraps an inflated task_row_item layout, whose root is a TableLayout, and holds direct references
 * to its eight child views so callers don't repeat lookups. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing view to bind. Both routes end in bind,
 * which finds every required child by id and throws a NullPointerException naming the first id it
 * cannot find. All references are final, so one instance stays tied to one inflated view tree.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class TaskRowItemBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to TableLayout, so a root of any other type throws
   * ClassCastException there.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageButton ButtonDelete;

  /**
   * Looked up under the id Table_task; the field name has no underscore.
   */
  @NonNull
  public final TableRow TableTask;

  @NonNull
  public final TextView taskChildName;

  @NonNull
  public final TextView taskDate;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskReward;

  @NonNull
  public final TextView taskStatus;

  private TaskRowItemBinding(@NonNull TableLayout rootView, @NonNull ImageButton ButtonDelete,
      @NonNull TableRow TableTask, @NonNull TextView taskChildName, @NonNull TextView taskDate,
      @NonNull ImageView taskIcon, @NonNull TextView taskName, @NonNull TextView taskReward,
      @NonNull TextView taskStatus) {
    this.rootView = rootView;
    this.ButtonDelete = ButtonDelete;
    this.TableTask = TableTask;
    this.taskChildName = taskChildName;
    this.taskDate = taskDate;
    this.taskIcon = taskIcon;
    this.taskName = taskName;
    this.taskReward = taskReward;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent for layout
    // params without attaching; attaching happens explicitly below, so attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.task_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. For example, if taskDate is absent after the first three lookups succeed, id is
    // R.id.taskDate and the error reads "Missing required view with ID: " followed by that id's
    // package:type/entry name.
    missingId: {
      id = R.id.ButtonDelete;
      ImageButton ButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDelete == null) {
        break missingId;
      }

      id = R.id.Table_task;
      TableRow TableTask = ViewBindings.findChildViewById(rootView, id);
      if (TableTask == null) {
        break missingId;
      }

      id = R.id.taskChildName;
      TextView taskChildName = ViewBindings.findChildViewById(rootView, id);
      if (taskChildName == null) {
        break missingId;
      }

      id = R.id.taskDate;
      TextView taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }

      id = R.id.taskIcon;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskReward;
      TextView taskReward = ViewBindings.findChildViewById(rootView, id);
      if (taskReward == null) {
        break missingId;
      }

      id = R.id.taskStatus;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new TaskRowItemBinding((TableLayout) rootView, ButtonDelete, TableTask, taskChildName,
          taskDate, taskIcon, taskName, taskReward, taskStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
