/*
 * Connects FotaReadyFragment to its inflated view. The constructor assigns the message TextView
 * and toolbar into the fragment, then routes taps on fota_ready_btn to onReady and on
 * fota_cancel_btn to onCancel, each through its own DebouncingOnClickListener. Both button views
 * are kept so unbind can remove their listeners; unbind may run only once.
 */
package com.ralsato.ui.fota;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class FotaReadyFragment_ViewBinding implements Unbinder {
  private FotaReadyFragment target;

  private View view7f0a0462;

  private View view7f0a0460;

  @UiThread
  public FotaReadyFragment_ViewBinding(final FotaReadyFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if either required view is absent or has the wrong type.
    target.txtFotaReadyText1 = Utils.findRequiredViewAsType(source, R.id.fota_ready_text1, "field 'txtFotaReadyText1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fota_ready_btn, "method 'onReady'");
    view7f0a0462 = view;
    // Each button gets its own debouncing listener, so a double tap on either reaches the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReady();
      }
    });
    view = Utils.findRequiredView(source, R.id.fota_cancel_btn, "method 'onCancel'");
    view7f0a0460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FotaReadyFragment target = this.target;
    // Nulling target first makes a second call throw; both listeners are then removed so neither
    // button still holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFotaReadyText1 = null;
    target.toolbar = null;

    view7f0a0462.setOnClickListener(null);
    view7f0a0462 = null;
    view7f0a0460.setOnClickListener(null);
    view7f0a0460 = null;
  }
}
