/*
 * Shows the tasks and rewards list by handing the base single-fragment activity a fresh
 * TasksAndRewardsListFragment.
 */
package com.ralsato.ui.tasksandrewards;

import androidx.fragment.app.Fragment;

import com.ralsato.ui.SingleFragmentActivity;

public class TasksAndRewardsListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return TasksAndRewardsListFragment.newInstance();
    }
}
