package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class TodoRowItemBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView todoDevices;

  @NonNull
  public final TextView todoDoneTimes;

  @NonNull
  public final ImageView todoIcon;

  @NonNull
  public final TextView todoIndex;

  @NonNull
  public final TextView todoName;

  @NonNull
  public final TextView todoRepeat;

  private TodoRowItemBinding(@NonNull TableLayout rootView, @NonNull TextView todoDevices,
      @NonNull TextView todoDoneTimes, @NonNull ImageView todoIcon, @NonNull TextView todoIndex,
      @NonNull TextView todoName, @NonNull TextView todoRepeat) {
    this.rootView = rootView;
    this.todoDevices = todoDevices;
    this.todoDoneTimes = todoDoneTimes;
    this.todoIcon = todoIcon;
    this.todoIndex = todoIndex;
    this.todoName = todoName;
    this.todoRepeat = todoRepeat;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps attachment under this method's control; with
    // attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.todo_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.todo_devices;
      TextView todoDevices = ViewBindings.findChildViewById(rootView, id);
      if (todoDevices == null) {
        break missingId;
      }

      id = R.id.todo_doneTimes;
      TextView todoDoneTimes = ViewBindings.findChildViewById(rootView, id);
      if (todoDoneTimes == null) {
        break missingId;
      }

      id = R.id.todo_icon;
      ImageView todoIcon = ViewBindings.findChildViewById(rootView, id);
      if (todoIcon == null) {
        break missingId;
      }

      id = R.id.todo_index;
      TextView todoIndex = ViewBindings.findChildViewById(rootView, id);
      if (todoIndex == null) {
        break missingId;
      }

      id = R.id.todo_name;
      TextView todoName = ViewBindings.findChildViewById(rootView, id);
      if (todoName == null) {
        break missingId;
      }

      id = R.id.todo_repeat;
      TextView todoRepeat = ViewBindings.findChildViewById(rootView, id);
      if (todoRepeat == null) {
        break missingId;
      }

      return new TodoRowItemBinding((TableLayout) rootView, todoDevices, todoDoneTimes, todoIcon,
          todoIndex, todoName, todoRepeat);
    }
    // getResourceName turns the int id into a readable package:type/entry string, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
