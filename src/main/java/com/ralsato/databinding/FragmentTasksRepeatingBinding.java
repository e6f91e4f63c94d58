/*
 * Ties the repeating-tasks layout to typed fields for an image, a LinearLayout, a hint TextView
 * and a RecyclerView under a ConstraintLayout root. inflate creates the layout and passes the new
 * root to bind, while bind can also take a root inflated elsewhere. bind finds the four children
 * in a fixed order and throws naming the first missing one; only when all are present does it
 * build the binding.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentTasksRepeatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goTasksCreateImg;

  @NonNull
  public final LinearLayout tasksRepeatingCreateBtn;

  @NonNull
  public final TextView tasksRepeatingHint;

  @NonNull
  public final RecyclerView tasksRepeatingList;

  private FragmentTasksRepeatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goTasksCreateImg, @NonNull LinearLayout tasksRepeatingCreateBtn,
      @NonNull TextView tasksRepeatingHint, @NonNull RecyclerView tasksRepeatingList) {
    this.rootView = rootView;
    this.goTasksCreateImg = goTasksCreateImg;
    this.tasksRepeatingCreateBtn = tasksRepeatingCreateBtn;
    this.tasksRepeatingHint = tasksRepeatingHint;
    this.tasksRepeatingList = tasksRepeatingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksRepeatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksRepeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the returned view; the explicit addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tasks_repeating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksRepeatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.go_tasks_create_img;
      // findChildViewById searches only beneath rootView and yields null for an id that no
      // descendant carries.
      ImageView goTasksCreateImg = ViewBindings.findChildViewById(rootView, id);
      if (goTasksCreateImg == null) {
        break missingId;
      }

      id = R.id.tasks_repeating_create_btn;
      LinearLayout tasksRepeatingCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (tasksRepeatingCreateBtn == null) {
        break missingId;
      }

      id = R.id.tasks_repeating_hint;
      TextView tasksRepeatingHint = ViewBindings.findChildViewById(rootView, id);
      if (tasksRepeatingHint == null) {
        break missingId;
      }

      id = R.id.tasks_repeating_list;
      // The list is held as a RecyclerView, so the layout's view with this id must be one for the
      // typed assignment to hold.
      RecyclerView tasksRepeatingList = ViewBindings.findChildViewById(rootView, id);
      if (tasksRepeatingList == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast requires the root given to bind to
      // be a ConstraintLayout.
      return new FragmentTasksRepeatingBinding((ConstraintLayout) rootView, goTasksCreateImg,
          tasksRepeatingCreateBtn, tasksRepeatingHint, tasksRepeatingList);
    }
    // id still names the view whose lookup failed, since each id is assigned right before its
    // lookup and a break stops any later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
