/*
 * Ties a review layout to typed fields for a Button and three TextViews under a RelativeLayout
 * root. inflate creates the layout and passes its root to bind, which can also take a root
 * inflated elsewhere. bind finds the four children in a fixed order, throws naming the first
 * missing one, and otherwise builds the binding.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentTodoReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button sendRewardButton;

  @NonNull
  public final TextView todoName;

  @NonNull
  public final TextView todoReward;

  @NonNull
  public final TextView todoTaskCompleted;

  private FragmentTodoReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button sendRewardButton, @NonNull TextView todoName, @NonNull TextView todoReward,
      @NonNull TextView todoTaskCompleted) {
    this.rootView = rootView;
    this.sendRewardButton = sendRewardButton;
    this.todoName = todoName;
    this.todoReward = todoReward;
    this.todoTaskCompleted = todoTaskCompleted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until it joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the result; the addView below attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_todo_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids are written in camelCase, so each field name matches its id as written. The
      // button is looked up first, so if it and any text view are both missing, the button's id is
      // reported.
      id = R.id.sendRewardButton;
      Button sendRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRewardButton == null) {
        break missingId;
      }

      id = R.id.todoName;
      TextView todoName = ViewBindings.findChildViewById(rootView, id);
      if (todoName == null) {
        break missingId;
      }

      id = R.id.todoReward;
      TextView todoReward = ViewBindings.findChildViewById(rootView, id);
      if (todoReward == null) {
        break missingId;
      }

      id = R.id.todoTaskCompleted;
      // findChildViewById searches beneath rootView only and yields null when no descendant has
      // this id.
      TextView todoTaskCompleted = ViewBindings.findChildViewById(rootView, id);
      if (todoTaskCompleted == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast requires the root given to bind to
      // be a RelativeLayout.
      return new FragmentTodoReviewBinding((RelativeLayout) rootView, sendRewardButton, todoName,
          todoReward, todoTaskCompleted);
    }
    // id still holds the id whose lookup failed, because each one is assigned just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
