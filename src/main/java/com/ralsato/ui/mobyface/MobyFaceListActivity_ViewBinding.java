/*
 * Wires the activity's back text and back arrow to onBackClicked, on top of the parent binding,
 * and removes that wiring again in unbind. Both views are required, so construction fails if
 * either is missing.
 */
package com.ralsato.ui.mobyface;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity_ViewBinding;

public class MobyFaceListActivity_ViewBinding extends GabbSingleFragmentActivity_ViewBinding {
  private MobyFaceListActivity target;

  private View view7f0a0278;

  private View view7f0a0277;

  public MobyFaceListActivity_ViewBinding(MobyFaceListActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MobyFaceListActivity_ViewBinding(final MobyFaceListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_back_text, "method 'onBackClicked'");
    view7f0a0278 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap starts a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_back_arrow, "method 'onBackClicked'");
    view7f0a0277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of doing nothing. Listeners are cleared before the parent
    // binding unbinds its own views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a0278.setOnClickListener(null);
    view7f0a0278 = null;
    view7f0a0277.setOnClickListener(null);
    view7f0a0277 = null;

    super.unbind();
  }
}
