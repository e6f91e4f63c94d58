/*
 * Hosts the task editor. It passes the device, the task if there is one, the device's task list
 * and the repeating flag from the intent into TaskFragment, and titles the screen for editing when
 * a task extra is present or for creating a task otherwise.
 */
package com.ralsato.ui.gabbgo;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDevice;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class TaskActivity extends GabbSingleFragmentActivity {

    public static final String EXTRA_DEVICE = "Device";

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // A missing repeating flag defaults to false, and missing object extras arrive as null.
        return TaskFragment.newInstance((Device) intent.getSerializableExtra(EXTRA_DEVICE),
                (Todo) intent.getSerializableExtra(TaskFragment.ARG_TASK),
                (TodoDevice) intent.getSerializableExtra(TaskFragment.ARG_TASK_LIST),
                intent.getBooleanExtra(TaskFragment.ARG_TASK_REPEATING, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader(BACK_POSITION.JUST_FINISH, null,
                getIntent().hasExtra(TaskFragment.ARG_TASK) ? R.string.go_task_edit_title : R.string.go_task_new_title, null);
        setUpToolbar(0);
    }
}
