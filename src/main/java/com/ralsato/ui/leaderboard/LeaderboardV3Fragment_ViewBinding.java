/*
 * Fills the fragment's annotated view fields with the views found by id in the inflated layout,
 * and clears them again on unbind. The constructor does every lookup at once and fails if any
 * required view is missing or has the wrong type. unbind must run only once per binding, because
 * the target reference is dropped after the first call.
 */
package com.ralsato.ui.leaderboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;

public class LeaderboardV3Fragment_ViewBinding implements Unbinder {
  private LeaderboardV3Fragment target;

  /**
   * Each lookup fails with an error naming the field if the id is absent from the layout or the
   * view has another type, so the layout must contain all thirteen views.
   */
  public LeaderboardV3Fragment_ViewBinding(LeaderboardV3Fragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.leaderboard_devices_list, "field 'listView'", ViewPager2.class);
    target.activitySpinner = Utils.findRequiredViewAsType(source, R.id.activity_spinner, "field 'activitySpinner'", ProgressBar.class);
    target.devicesLayout = Utils.findRequiredView(source, R.id.leaderboard_layout, "field 'devicesLayout'");
    target.progressBarDay = Utils.findRequiredViewAsType(source, R.id.leaderboard_step_day, "field 'progressBarDay'", ProgressBar.class);
    target.progressBarWeek = Utils.findRequiredViewAsType(source, R.id.leaderboard_step_week, "field 'progressBarWeek'", ProgressBar.class);
    target.progressBarMonth = Utils.findRequiredViewAsType(source, R.id.leaderboard_step_month, "field 'progressBarMonth'", ProgressBar.class);
    target.valueDay = Utils.findRequiredViewAsType(source, R.id.leaderboard_step_day_value, "field 'valueDay'", TextView.class);
    target.valueWeek = Utils.findRequiredViewAsType(source, R.id.leaderboard_step_week_value, "field 'valueWeek'", TextView.class);
    target.valueMonth = Utils.findRequiredViewAsType(source, R.id.leaderboard_step_month_value, "field 'valueMonth'", TextView.class);
    target.valueDayGoal = Utils.findRequiredViewAsType(source, R.id.leaderboard_step_day_goal, "field 'valueDayGoal'", TextView.class);
    target.chartCalories = Utils.findRequiredViewAsType(source, R.id.leaderboard_calories, "field 'chartCalories'", LineChart.class);
    target.chartDistance = Utils.findRequiredViewAsType(source, R.id.leaderboard_distance, "field 'chartDistance'", LineChart.class);
    target.setGoalButton = Utils.findRequiredViewAsType(source, R.id.leaderboard_goal_set, "field 'setGoalButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    // The target is copied and its reference cleared before the fields are nulled, so a second
    // unbind call hits the null check and throws.
    LeaderboardV3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.activitySpinner = null;
    target.devicesLayout = null;
    target.progressBarDay = null;
    target.progressBarWeek = null;
    target.progressBarMonth = null;
    target.valueDay = null;
    target.valueWeek = null;
    target.valueMonth = null;
    target.valueDayGoal = null;
    target.chartCalories = null;
    target.chartDistance = null;
    target.setGoalButton = null;
  }
}
