/*
 * Connects ReviewTaskFragment to the views of its layout and wires three buttons to its handler
 * methods. The constructor looks up each view by id, assigns the display views to the fragment's
 * fields, and registers click listeners that forward to handleTaskCompletedButton,
 * handleTaskNotCompletedButton and handleDeleteButton. unbind reverses this: it clears the
 * fragment's view fields and removes the listeners. unbind may run only once per binding, because
 * the target reference doubles as the "still bound" flag.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gabbwireless.mygabb.R;

public class ReviewTaskFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private ReviewTaskFragment target;

    /**
     * Clickable views are kept so unbind can detach their listeners later.
     */
    private View view7f0a02dd;
    private View view7f0a02de;
    private View view7f0a02e1;

    public ReviewTaskFragment_ViewBinding(final ReviewTaskFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted string names the field in that error, so a layout change that
        // drops a view fails here rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mImageViewTaskIcon = Utils.findRequiredViewAsType(source, com.ralsato.R.id.ImageViewTaskIcon, "field 'mImageViewTaskIcon'", ImageView.class);
        target.TextView_TaskNameOrDescription = Utils.findRequiredViewAsType(source, com.ralsato.R.id.TextView_TaskNameOrDescription, "field 'TextView_TaskNameOrDescription'", TextView.class);
        target.TextView_TaskMode = Utils.findRequiredViewAsType(source, com.ralsato.R.id.TextView_TaskMode, "field 'TextView_TaskMode'", TextView.class);
        target.TextView_TaskTime = Utils.findRequiredViewAsType(source, com.ralsato.R.id.TextView_TaskTime, "field 'TextView_TaskTime'", TextView.class);
        target.TextView_TaskReward = Utils.findRequiredViewAsType(source, com.ralsato.R.id.TextView_TaskReward, "field 'TextView_TaskReward'", TextView.class);
        target.TextView_TaskMessage = Utils.findRequiredViewAsType(source, com.ralsato.R.id.TextView_TaskMessage, "field 'TextView_TaskMessage'", TextView.class);
        target.deviceContainer = Utils.findRequiredViewAsType(source, com.ralsato.R.id.device_container, "field 'deviceContainer'", LinearLayout.class);
        target.Textview_RecurringTask = Utils.findRequiredViewAsType(source, com.ralsato.R.id.Textview_RecurringTask, "field 'Textview_RecurringTask'", TextView.class);
        target.RecurringTaskContainer = Utils.findRequiredViewAsType(source, com.ralsato.R.id.Layout_RecurringTaskContainer, "field 'RecurringTaskContainer'", LinearLayout.class);

        // Only a plain View is needed here, because nothing but setOnClickListener is called on
        // it.
        view7f0a02dd = Utils.findRequiredView(source, com.ralsato.R.id.buttonTaskCompleted, "method 'handleTaskCompletedButton'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap runs the handler once.
        view7f0a02dd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the captured constructor parameter, not the field, so nulling the
                // field in unbind does not stop this call; removing the listener does.
                target.handleTaskCompletedButton();
            }
        });

        view7f0a02de = Utils.findRequiredView(source, com.ralsato.R.id.buttonTaskNotCompleted, "method 'handleTaskNotCompletedButton'");
        view7f0a02de.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleTaskNotCompletedButton();
            }
        });

        view7f0a02e1 = Utils.findRequiredView(source, com.ralsato.R.id.button_Delete, "method 'handleDeleteButton'");
        view7f0a02e1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleDeleteButton();
            }
        });
    }

    @Override
    public void unbind() {
        ReviewTaskFragment target = this.target;
        // A second unbind finds the field already null and throws instead of silently clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.mImageViewTaskIcon = null;
        target.TextView_TaskNameOrDescription = null;
        target.TextView_TaskMode = null;
        target.TextView_TaskTime = null;
        target.TextView_TaskReward = null;
        target.TextView_TaskMessage = null;
        target.deviceContainer = null;
        target.Textview_RecurringTask = null;
        target.RecurringTaskContainer = null;

        // Setting the listener to null lets go of the anonymous listener, which holds the
        // fragment, so a view that outlives the binding no longer keeps the fragment reachable.
        view7f0a02dd.setOnClickListener(null);
        view7f0a02dd = null;
        view7f0a02de.setOnClickListener(null);
        view7f0a02de = null;
        view7f0a02e1.setOnClickListener(null);
        view7f0a02e1 = null;
    }
}
