/*
 * Binds AssignGabbIdToWatch's list of child Gabb IDs and sends clicks on the create button to
 * onCreateNewGabbIdClicked. unbind clears both views and the target, and a second unbind throws.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class AssignGabbIdToWatch_ViewBinding implements Unbinder {
  private AssignGabbIdToWatch target;

  private View viewButtonCreateChildGabbIdView;

  public AssignGabbIdToWatch_ViewBinding(final AssignGabbIdToWatch target, View source) {
    this.target = target;

    View view;
    // Both views are required: a missing ID, or a view that is not a ListView, throws here before
    // any listener is set.
    target.lvChildGabbId = Utils.findRequiredViewAsType(source, R.id.ListView_ChildGabbId, "field 'lvChildGabbId'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ButtonCreateChildGabbId, "method 'onCreateNewGabbIdClicked'");
    viewButtonCreateChildGabbIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNewGabbIdClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssignGabbIdToWatch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's field so it no longer holds the list after unbinding.
    target.lvChildGabbId = null;

    viewButtonCreateChildGabbIdView.setOnClickListener(null);
    viewButtonCreateChildGabbIdView = null;
  }
}
