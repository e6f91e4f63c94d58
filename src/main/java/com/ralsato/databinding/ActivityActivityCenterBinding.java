/*
 * Binds the activity_activity_center layout to typed fields: a ConstraintLayout root with a title
 * text, a RecyclerView named actionList and a RelativeLayout title container. bind finds the three
 * children by id in order and returns an instance only when all of them exist. The inflate
 * overloads inflate the layout, add it to a parent on request, and then call bind.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityActivityCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextViewTitle;

  /**
   * Exposed as a RecyclerView, so callers can set its adapter and layout manager directly.
   */
  @NonNull
  public final RecyclerView actionList;

  /**
   * Here the id title names a RelativeLayout container, while the done-cancel binding maps the
   * same id name to a TextView. The view type therefore depends on which layout is being bound.
   */
  @NonNull
  public final RelativeLayout title;

  private ActivityActivityCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewTitle, @NonNull RecyclerView actionList,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.TextViewTitle = TextViewTitle;
    this.actionList = actionList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below handles attaching, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If TextView_Title is found but action_list is not, id ends as R.id.action_list and the
      // message reports that name.
      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.action_list;
      RecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityActivityCenterBinding((ConstraintLayout) rootView, TextViewTitle,
          actionList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
