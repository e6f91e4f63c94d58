/*
 * Gives typed access to a LinearLayout holding a text view and two ViewPager2 pagers, with inflate
 * building the tree and bind resolving the three children before construction. Any absent child
 * stops binding with a NullPointerException, so every field of an instance is set.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.R;

public final class LayoutTimeSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeSpinnerAMPM;

  @NonNull
  public final ViewPager2 timeSpinnerHour;

  @NonNull
  public final ViewPager2 timeSpinnerMinute;

  /**
   * Private; only bind calls it, after all three views are found.
   */
  private LayoutTimeSpinnerBinding(@NonNull LinearLayout rootView, @NonNull TextView timeSpinnerAMPM,
      @NonNull ViewPager2 timeSpinnerHour, @NonNull ViewPager2 timeSpinnerMinute) {
    this.rootView = rootView;
    this.timeSpinnerAMPM = timeSpinnerAMPM;
    this.timeSpinnerHour = timeSpinnerHour;
    this.timeSpinnerMinute = timeSpinnerMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the add happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_time_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeSpinnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The text view is checked first, then the hour and minute pagers; the first one absent is the
    // one named.
    missingId: {
      id = R.id.timeSpinnerAMPM;
      TextView timeSpinnerAMPM = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinnerAMPM == null) {
        break missingId;
      }

      id = R.id.timeSpinnerHour;
      ViewPager2 timeSpinnerHour = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinnerHour == null) {
        break missingId;
      }

      id = R.id.timeSpinnerMinute;
      ViewPager2 timeSpinnerMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinnerMinute == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutTimeSpinnerBinding((LinearLayout) rootView, timeSpinnerAMPM, timeSpinnerHour,
          timeSpinnerMinute);
    }
    // With the minute pager absent, the other two are found and id holds the minute pager's id
    // when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
