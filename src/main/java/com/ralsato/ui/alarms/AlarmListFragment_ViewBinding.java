/*
 * Connects an AlarmListFragment to its views: the constructor stores the add button, toolbar and
 * alarm list in the fragment's fields. It sends add-button clicks to onAddButtonClicked and list
 * item clicks to editAlarm with the tapped position. unbind, allowed once, clears those fields and
 * both listeners.
 */
package com.ralsato.ui.alarms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class AlarmListFragment_ViewBinding implements Unbinder {
  private AlarmListFragment target;

  private View addButtonView;

  private View alarmListView;

  public AlarmListFragment_ViewBinding(final AlarmListFragment target, View source) {
    this.target = target;

    View view;
    // mButtonAdd is kept as a plain View, so no type is checked and any view with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.button_add, "field 'mButtonAdd' and method 'onAddButtonClicked'");
    target.mButtonAdd = view;
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.alarm_list, "field 'listView' and method 'editAlarm'");
    target.listView = Utils.castView(view, R.id.alarm_list, "field 'listView'", ListView.class);
    alarmListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped row's position in the list's adapter, for example 2 for the third row.
        target.editAlarm(p2);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmListFragment target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonAdd = null;
    target.toolbar = null;
    target.listView = null;

    // Detaching both listeners drops their captured reference to the fragment.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    ((AdapterView<?>) alarmListView).setOnItemClickListener(null);
    alarmListView = null;
  }
}
