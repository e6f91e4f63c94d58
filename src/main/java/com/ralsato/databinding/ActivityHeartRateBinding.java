/*
 * Binds the layout activity_heart_rate, a ConstraintLayout root, to typed fields. The fields are
 * two TextViews, a ProgressBar, a ViewPager2, a ListView, a nested ConstraintLayout and a
 * RelativeLayout. Both inflate overloads end in bind, which finds seven children by id in a fixed
 * order and constructs the instance only when every one is present. Otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.R;

public final class ActivityHeartRateBinding implements ViewBinding {
  /**
   * Root of the layout, distinct from heartRateLayout, which bind finds as a child under
   * heart_rate_layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final ProgressBar activitySpinner;

  /**
   * Typed as ViewPager2 though named as a list; the view under heart_rate_devices_list must be a
   * ViewPager2, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 heartRateDevicesList;

  @NonNull
  public final ConstraintLayout heartRateLayout;

  @NonNull
  public final ListView heartRateList;

  @NonNull
  public final TextView heartRateListTitle;

  /**
   * A RelativeLayout found under the id title, separate from the TextViewTitle field found under
   * TextView_Title.
   */
  @NonNull
  public final RelativeLayout title;

  private ActivityHeartRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewTitle, @NonNull ProgressBar activitySpinner,
      @NonNull ViewPager2 heartRateDevicesList, @NonNull ConstraintLayout heartRateLayout,
      @NonNull ListView heartRateList, @NonNull TextView heartRateListTitle,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.TextViewTitle = TextViewTitle;
    this.activitySpinner = activitySpinner;
    this.heartRateDevicesList = heartRateDevicesList;
    this.heartRateLayout = heartRateLayout;
    this.heartRateList = heartRateList;
    this.heartRateListTitle = heartRateListTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the first missing view.
    int id;
    // Each null result breaks to the throw. Because TextView_Title is checked first, a layout
    // missing both it and title reports TextView_Title.
    missingId: {
      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.activity_spinner;
      ProgressBar activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.heart_rate_devices_list;
      ViewPager2 heartRateDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (heartRateDevicesList == null) {
        break missingId;
      }

      id = R.id.heart_rate_layout;
      ConstraintLayout heartRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartRateLayout == null) {
        break missingId;
      }

      id = R.id.heart_rate_list;
      ListView heartRateList = ViewBindings.findChildViewById(rootView, id);
      if (heartRateList == null) {
        break missingId;
      }

      id = R.id.heart_rate_list_title;
      TextView heartRateListTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartRateListTitle == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityHeartRateBinding((ConstraintLayout) rootView, TextViewTitle, activitySpinner,
          heartRateDevicesList, heartRateLayout, heartRateList, heartRateListTitle, title);
    }
    // id holds the failed lookup, so a missing heart_rate_list gives a message ending in
    // id/heart_rate_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
