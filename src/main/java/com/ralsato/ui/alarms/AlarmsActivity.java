/*
 * Shows AlarmListFragment in fragment_container and swaps in an AlarmFragment whenever the list
 * asks to add or edit an alarm. The editor replaces the list inside a back-stack transaction, so
 * either back or the popBackStack in onAlarmUpdated brings the list back.
 */
package com.ralsato.ui.alarms;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.databinding.ActivityAlarmsBinding;
import com.ralsato.framework.model.EditAlarm;
import com.ralsato.ui.BaseActivity;

/** Hosts the alarm list and, on top of it, the editor of one alarm. */
public class AlarmsActivity extends BaseActivity implements AlarmListFragment.Callbacks, AlarmFragment.Callbacks {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ActivityAlarmsBinding.inflate(getLayoutInflater()).getRoot());

    // Only on first creation; after recreation the fragment manager restores the current fragment,
    // and adding again would put a second list in the container.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, AlarmListFragment.newInstance())
          .commit();
    }
  }

  @Override
  public void editAlarm(EditAlarm alarm) {
    showAlarm(alarm);
  }

  @Override
  public void addAlarm(EditAlarm alarm) {
    showAlarm(alarm);
  }

  @Override
  public void onAlarmUpdated() {
    getSupportFragmentManager().popBackStack();
  }

  private void showAlarm(EditAlarm alarm) {
    Fragment fragment = AlarmFragment.newInstance(alarm);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .addToBackStack(null)
        .commit();
  }
}
