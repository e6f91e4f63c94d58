package com.ralsato.ui.leaderboard;

import androidx.fragment.app.Fragment;

import com.ralsato.ui.SingleFragmentActivity;

/** Hosts the steps leaderboard; the devices come in extra LeaderboardV3Fragment.EXTRA_DEVICES (an ArrayList of Device). */
public class LeaderboardActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return LeaderboardV3Fragment.newInstance();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
