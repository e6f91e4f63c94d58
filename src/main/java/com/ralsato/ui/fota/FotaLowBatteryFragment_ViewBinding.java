/*
 * Connects FotaLowBatteryFragment to its inflated view. The constructor assigns the required
 * toolbar into the fragment and routes taps on ok_btn through a DebouncingOnClickListener to
 * onOkButtonClick. unbind clears the toolbar field and the click listener and may run only once.
 */
package com.ralsato.ui.fota;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gabbwireless.mygabb.R;

public class FotaLowBatteryFragment_ViewBinding implements Unbinder {
  private FotaLowBatteryFragment target;

  private View view7f0a0621;

  @UiThread
  public FotaLowBatteryFragment_ViewBinding(final FotaLowBatteryFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no view with this id or it is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.ralsato.R.id.ok_btn, "method 'onOkButtonClick'");
    view7f0a0621 = view;
    // Debouncing drops clicks that arrive before the main thread has finished handling the
    // previous one, so onOkButtonClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FotaLowBatteryFragment target = this.target;
    // Nulling target before the other fields turns a repeated unbind into an IllegalStateException
    // rather than a NullPointerException on the button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view7f0a0621.setOnClickListener(null);
    view7f0a0621 = null;
  }
}
