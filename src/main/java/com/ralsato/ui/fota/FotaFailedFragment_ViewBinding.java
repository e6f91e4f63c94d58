/*
 * Connects FotaFailedFragment to its inflated view. The constructor looks up the required toolbar
 * and OK button in source, assigns the toolbar into the fragment, and routes OK clicks through a
 * DebouncingOnClickListener to onOkClicked. unbind reverses this and may run only once.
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

public class FotaFailedFragment_ViewBinding implements Unbinder {
  private FotaFailedFragment target;

  private View view7f0a0621;

  @UiThread
  public FotaFailedFragment_ViewBinding(final FotaFailedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type, so a layout
    // without a Toolbar with this id fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.ralsato.R.id.ok_btn, "method 'onOkClicked'");
    view7f0a0621 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onOkClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FotaFailedFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching nulled fields;
    // removing the listener stops the button from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view7f0a0621.setOnClickListener(null);
    view7f0a0621 = null;
  }
}
