/*
 * Binds the fragment_daily_planner layout, whose root is a DrawerLayout, together with a
 * NavigationView and five other required views. The inflate methods inflate the layout and hand it
 * to bind. bind looks up the children in order, takes the drawer from the root itself and passes
 * everything to the private constructor. A missing child ends the lookups with a
 * NullPointerException that names its id. getRoot and the drawerLayout field return the same
 * object.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ralsato.R;

public final class FragmentDailyPlannerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton ImageButtonSchoolMode;

  @NonNull
  public final ImageButton ImageButtonTasksRewards;

  @NonNull
  public final LinearLayout LayoutTopBar;

  @NonNull
  public final LinearLayout SchoolMode;

  @NonNull
  public final LinearLayout TasksRewards;

  /**
   * The same object as rootView: bind takes both from the root, so a state change made through
   * either reference applies to one view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  private FragmentDailyPlannerBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton ImageButtonSchoolMode, @NonNull ImageButton ImageButtonTasksRewards,
      @NonNull LinearLayout LayoutTopBar, @NonNull LinearLayout SchoolMode,
      @NonNull LinearLayout TasksRewards, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.ImageButtonSchoolMode = ImageButtonSchoolMode;
    this.ImageButtonTasksRewards = ImageButtonTasksRewards;
    this.LayoutTopBar = LayoutTopBar;
    this.SchoolMode = SchoolMode;
    this.TasksRewards = TasksRewards;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the DrawerLayout root itself; attaching is done
    // afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyPlannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so when several ids are missing the message names the
    // earliest, e.g. School_Mode before Tasks_Rewards.
    missingId: {
      id = R.id.ImageButton_SchoolMode;
      ImageButton ImageButtonSchoolMode = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonSchoolMode == null) {
        break missingId;
      }

      id = R.id.ImageButton_TasksRewards;
      ImageButton ImageButtonTasksRewards = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonTasksRewards == null) {
        break missingId;
      }

      id = R.id.Layout_Top_Bar;
      LinearLayout LayoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBar == null) {
        break missingId;
      }

      id = R.id.School_Mode;
      LinearLayout SchoolMode = ViewBindings.findChildViewById(rootView, id);
      if (SchoolMode == null) {
        break missingId;
      }

      id = R.id.Tasks_Rewards;
      LinearLayout TasksRewards = ViewBindings.findChildViewById(rootView, id);
      if (TasksRewards == null) {
        break missingId;
      }

      // The drawer is the root itself, and a child lookup searches only below rootView, so it is
      // taken by a cast instead. The cast throws ClassCastException if the root is not a
      // DrawerLayout, and no null check is needed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the same object is passed twice, as root and
      // as drawerLayout.
      return new FragmentDailyPlannerBinding((DrawerLayout) rootView, ImageButtonSchoolMode,
          ImageButtonTasksRewards, LayoutTopBar, SchoolMode, TasksRewards, drawerLayout,
          navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
