/*
 * Looks up the fragment's progress overlay, action list, toolbar and close button in the inflated
 * view and stores them in the fragment's fields, with close clicks routed to
 * onCloseDashBoardClick. unbind undoes this and may run only once.
 */
package com.ralsato.ui.profile;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class ChildProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null marks the bindings as cleared.
   */
  private ChildProfileFragment target;

  /**
   * Kept so unbind can detach the click listener from the close button.
   */
  private View view7f0a0037;

  public ChildProfileFragment_ViewBinding(final ChildProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type.
    target.layoutProgressIndicator = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'layoutProgressIndicator'", RelativeLayout.class);
    target.actionItems = Utils.findRequiredViewAsType(source, R.id.action_items, "field 'actionItems'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.Button_Close_DashBoard, "method 'onCloseDashBoardClick'");
    view7f0a0037 = view;
    // The debouncing listener drops rapid repeat taps, so the close handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseDashBoardClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChildProfileFragment target = this.target;
    // A second unbind call throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProgressIndicator = null;
    target.actionItems = null;
    target.toolbar = null;

    // Removing the listener drops the button's reference to the fragment.
    view7f0a0037.setOnClickListener(null);
    view7f0a0037 = null;
  }
}
