/*
 * Hosts a DailyPlannerFragment as its single fragment; after the base setup it sets a header whose
 * back action just finishes the activity, and marks the planner item in the toolbar.
 */
package com.ralsato.ui.daily_planner;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class DailyPlannerActivity extends GabbSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new DailyPlannerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupHeader(BACK_POSITION.JUST_FINISH, null, R.string.daily_planner_title, null);
        setUpToolbar(R.id.navigation_item_daily_planner);
    }
}
