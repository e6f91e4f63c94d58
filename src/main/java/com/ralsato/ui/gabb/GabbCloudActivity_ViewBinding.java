/*
 * Extends the parent activity binding so that clicks on activity_back_text and activity_back_arrow
 * reach GabbCloudActivity.onBackClicked with the tapped view. The one-argument constructor binds
 * against the window's decor view. unbind clears these two listeners before letting the parent
 * release its own bindings.
 */
package com.ralsato.ui.gabb;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity_ViewBinding;

public class GabbCloudActivity_ViewBinding extends GabbSingleFragmentActivity_ViewBinding {
  private GabbCloudActivity target;

  private View view7f0a0278;

  private View view7f0a0277;

  @UiThread
  public GabbCloudActivity_ViewBinding(GabbCloudActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GabbCloudActivity_ViewBinding(final GabbCloudActivity target, View source) {
    // The parent binds its views first; this class then adds only the two back handlers.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_back_text, "method 'onBackClicked'");
    view7f0a0278 = view;
    // Both back views get separate debouncing listeners that call the same method, passing along
    // the clicked view.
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
  @CallSuper
  public void unbind() {
    // A second unbind throws here, before super.unbind runs, so the parent's bindings are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0278.setOnClickListener(null);
    view7f0a0278 = null;
    view7f0a0277.setOnClickListener(null);
    view7f0a0277 = null;

    super.unbind();
  }
}
