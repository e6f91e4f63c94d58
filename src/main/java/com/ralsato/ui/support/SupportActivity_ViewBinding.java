/*
 * Wires the activity's title view to onTitleClicked through a debouncing click listener, alongside
 * the base class bindings, and undoes that wiring in unbind.
 */
package com.ralsato.ui.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity_ViewBinding;

public class SupportActivity_ViewBinding extends GabbSingleFragmentActivity_ViewBinding {

    private SupportActivity target;

    private View titleView;

    public SupportActivity_ViewBinding(SupportActivity target) {
        // With only the activity given, the window's decor view is the root searched for views.
        this(target, target.getWindow().getDecorView());
    }

    public SupportActivity_ViewBinding(final SupportActivity target, View source) {
        super(target, source);

        this.target = target;

        titleView = Utils.findRequiredView(source, R.id.activity_title, "method 'onTitleClicked'");
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Because target is cleared here, a second unbind throws instead of detaching twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        titleView.setOnClickListener(null);
        titleView = null;

        super.unbind();
    }
}
