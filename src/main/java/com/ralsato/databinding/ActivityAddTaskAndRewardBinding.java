/*
 * Binds the activity_add_task_and_reward layout to typed fields: a RelativeLayout root with a
 * progress spinner, a FrameLayout content area and a Toolbar. bind looks up the three children by
 * id and throws, naming the first missing one. The inflate overloads build the tree, attach it on
 * request, and call bind.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityAddTaskAndRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ProgressBar; the view with id activity_spinner must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar activitySpinner;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddTaskAndRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activitySpinner, @NonNull FrameLayout contentFragment,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activitySpinner = activitySpinner;
    this.contentFragment = contentFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTaskAndRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTaskAndRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; the addView below is what attaches the
    // view.
    View root = inflater.inflate(R.layout.activity_add_task_and_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTaskAndRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go spinner, then content container, then toolbar, and stop at the first miss.
      id = R.id.activity_spinner;
      ProgressBar activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from a different R class, not com.ralsato.R. The
      // search still runs under rootView, so the tree must hold a view with that exact id value.
      // Otherwise this step breaks out, and the message reports that resource's name.
      id = com.gabbwireless.mygabb.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after the spinner, the content container and the toolbar were all found.
      return new ActivityAddTaskAndRewardBinding((RelativeLayout) rootView, activitySpinner,
          contentFragment, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
