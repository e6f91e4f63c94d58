/*
 * Ties a list screen layout to typed fields for an empty-state TextView, a ListView and a Toolbar
 * under a RelativeLayout root. inflate creates the layout and hands its root to bind. bind finds
 * the three children in order and throws naming the first one missing; otherwise it wraps them
 * with the root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentTasksAndRewardsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView tasksList;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTasksAndRewardsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView empty, @NonNull ListView tasksList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.tasksList = tasksList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksAndRewardsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes have no container to
    // apply against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksAndRewardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, when asked for, is done
    // explicitly below with parent required to be non-null.
    View root = inflater.inflate(R.layout.fragment_tasks_and_rewards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksAndRewardsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run empty, tasks_list, toolbar, so that order decides which missing view appears
      // in the exception.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.tasks_list;
      ListView tasksList = ViewBindings.findChildViewById(rootView, id);
      if (tasksList == null) {
        break missingId;
      }

      // This id is read from an R class in another package rather than com.ralsato.R, so the
      // lookup succeeds only if the toolbar in this layout carries that same id value.
      id = com.gabbwireless.mygabb.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the root passed to bind to
      // be a RelativeLayout.
      return new FragmentTasksAndRewardsListBinding((RelativeLayout) rootView, empty, tasksList,
          toolbar);
    }
    // id holds the id of the view whose lookup failed, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
