/*
 * Ties a list layout to typed fields for an empty-state TextView and a ListView under a
 * RelativeLayout root. inflate creates the layout and hands its root to bind. bind finds both
 * children, throws naming the first one missing, and otherwise wraps them with the root.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentTodosListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView todosList;

  private FragmentTodosListBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull ListView todosList) {
    this.rootView = rootView;
    this.empty = empty;
    this.todosList = todosList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view; attaching is done explicitly below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_todos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodosListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // R.id.empty is also the id the tasks-and-rewards list binding looks up, so both layouts'
      // empty-state views share one id constant.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.todos_list;
      ListView todosList = ViewBindings.findChildViewById(rootView, id);
      if (todosList == null) {
        break missingId;
      }

      // Reached only when both views were found; the root passed to bind must be a RelativeLayout
      // for this cast.
      return new FragmentTodosListBinding((RelativeLayout) rootView, empty, todosList);
    }
    // id names the view whose lookup failed, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
