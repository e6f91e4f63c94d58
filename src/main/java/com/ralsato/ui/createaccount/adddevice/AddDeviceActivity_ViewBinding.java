/*
 * Binds AddDeviceActivity's views on top of the bindings its base class makes. The spinner is
 * required, while the two back controls are wired only when the layout has them, and both call
 * onBackClicked. unbind reverses all of this before letting the base class clear its own bindings,
 * and it throws if called a second time.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity_ViewBinding;

public class AddDeviceActivity_ViewBinding extends GabbSingleFragmentActivity_ViewBinding {
  private AddDeviceActivity target;

  private View viewBackArrowView;
  private View viewBackIconView;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when activity_spinner is missing or is not a ProgressBar.
    target.activitySpinner = Utils.findRequiredViewAsType(source, R.id.activity_spinner, "field 'activitySpinner'", ProgressBar.class);
    // back_arrow and back_icon are not in the host's layout: bound when present (as with @Optional)
    view = source.findViewById(R.id.back_arrow);
    if (view != null) {
      viewBackArrowView = view;
      // DebouncingOnClickListener ignores clicks that come in right after one it has just passed
      // on, so a double tap calls onBackClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.back_icon);
    if (view != null) {
      viewBackIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitySpinner = null;

    if (viewBackArrowView != null) {
      viewBackArrowView.setOnClickListener(null);
      viewBackArrowView = null;
    }
    if (viewBackIconView != null) {
      viewBackIconView.setOnClickListener(null);
      viewBackIconView = null;
    }

    super.unbind();
  }
}
