/*
 * Wires the fragment's Button_GabbWatchMax click to onGabbWatchMax and detaches it again in
 * unbind. The target is cleared first, so a second unbind throws.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class AddDeviceWizardFragment_ViewBinding implements Unbinder {
  private AddDeviceWizardFragment target;

  private View viewButtonGabbWatchMaxView;

  public AddDeviceWizardFragment_ViewBinding(final AddDeviceWizardFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no Button_GabbWatchMax view; the description names the method in
    // the error.
    view = Utils.findRequiredView(source, R.id.Button_GabbWatchMax, "method 'onGabbWatchMax'");
    viewButtonGabbWatchMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGabbWatchMax(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceWizardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the view from keeping the fragment reachable after unbinding.
    viewButtonGabbWatchMaxView.setOnClickListener(null);
    viewButtonGabbWatchMaxView = null;
  }
}
