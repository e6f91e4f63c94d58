/*
 * Wraps the activity_alarms layout, which has a RelativeLayout root and no child fields, so the
 * binding only gives access to that root. inflate creates the tree and adds it to a parent when
 * asked. bind checks for null and casts.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class ActivityAlarmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityAlarmsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by the addView below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmsBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". Since there are no ids to look up, this
    // is the only check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ActivityAlarmsBinding((RelativeLayout) rootView);
  }
}
