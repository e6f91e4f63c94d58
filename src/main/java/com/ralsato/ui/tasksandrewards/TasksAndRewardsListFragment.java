/*
 * Lists the tasks of all devices in one ListView: on each resume it waits for the device list,
 * then fetches the task reply and flattens each device's tasks into the adapter. Rows show icon,
 * title, child name, date, reward and status, derived by the private helpers from the task's
 * codes. Tapping a row opens the review screen with that task, and the delete button asks for
 * confirmation and reloads the whole list after a successful delete. The adapter's list is the
 * state shared by loading, row clicks and deletes.
 */
package com.ralsato.ui.tasksandrewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.FragmentTasksAndRewardsListBinding;
import com.ralsato.databinding.TaskRowItemBinding;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDelete;
import com.ralsato.framework.model.todo.TodoDevice;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.TodoService;
import com.ralsato.framework.service.event.TodoEvent;
import com.ralsato.ui.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/** Every task of the family's devices with its child, date, reward and state; a task opens its review. */
public class TasksAndRewardsListFragment extends BaseFragment {

    /**
     * getTaskStatus indexes values() by status code, so the declaration order here is the code
     * order; reordering the constants would change how every stored status is read.
     */
    public enum TaskStatus {
        OPEN,
        PENDING_VALIDATION,
        COMPLETED
    }

    private final TodoService todoService = RalsaToApplication.getServiceComponent().getTodoService();
    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    private FragmentTasksAndRewardsListBinding binding;
    private final TaskListAdapter mAdapter = new TaskListAdapter();

    public static Fragment newInstance() {
        return new TasksAndRewardsListFragment();
    }

    /** The state of a task from its status code: 0 open, 1 done by the child and waiting for approval, 2 completed. */
    public static TaskStatus getTaskStatus(int status) {
        TaskStatus[] values = TaskStatus.values();
        // Codes outside the range fall back to OPEN: -1 or 3 both read as open, while 1 reads as
        // PENDING_VALIDATION.
        return status >= 0 && status < values.length ? values[status] : TaskStatus.OPEN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTasksAndRewardsListBinding.inflate(inflater, container, false);

        // The host must be an AppCompatActivity because the fragment installs its own toolbar as
        // the action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(binding.toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.tasks_and_rewards_title);
            binding.toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }

        binding.tasksList.setAdapter(mAdapter);
        // With no tasks the list hides and the empty view shows, so an empty reply needs no extra
        // handling.
        binding.tasksList.setEmptyView(binding.empty);
        binding.tasksList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), ReviewTaskActivity.class);
            // The clicked task itself travels to the review screen as an extra, not just its id.
            intent.putExtra(ReviewTaskActivity.ARG_TASK, mAdapter.getItem(position));
            startActivity(intent);
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Every emission of the device list triggers a new task fetch, so tasks load only after
        // the device list has arrived and load again whenever it emits.
        super.onResume();
        // Device names come from the device list
        compositeDisposable.add(deviceService.getDeviceListObservable(false)
                .subscribe(devices -> loadTasks(), this::onError));
    }

    private void loadTasks() {
        compositeDisposable.add(todoService.get()
                .subscribe(this::onGetTasks, this::onError));
    }

    private void onGetTasks(TodoEvent.GetTodos event) {
        List<Todo> tasks = new ArrayList<>();
        // Tasks are concatenated in the reply's device order and each device's own order; nothing
        // sorts them.
        for (TodoDevice device : event.todoReply.getData().getDevices()) {
            tasks.addAll(device.getTodos());
        }
        mAdapter.update(tasks);
    }

    private void onError(Throwable error) {
        Timber.e(error);
        Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    private void confirmDelete(Todo task) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tasks_and_rewards_message_delete_task_title)
                .setMessage(R.string.tasks_and_rewards_message_delete_task)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    // The delete request carries both the owning device's id and the task's id.
                    TodoDelete delete = new TodoDelete();
                    delete.setDeviceId(task.getDeviceId());
                    delete.setTodoId(task.getId());
                    compositeDisposable.add(todoService.deleteTodo(delete)
                            .subscribe(result -> {
                                // A successful reply reloads the full list rather than removing
                                // the row locally, so the screen shows the server's state.
                                if (result.response.isSuccessful()) {
                                    loadTasks();
                                } else {
                                    Toast.makeText(getActivity(), R.string.tasks_and_rewards_delete_failed, Toast.LENGTH_LONG).show();
                                }
                            }));
                })
                .show();
    }

    private String getStatusText(Todo task) {
        // Any status not recognised as pending or completed, including out-of-range codes, shows
        // the open text.
        switch (getTaskStatus(task.getStatus())) {
            case PENDING_VALIDATION:
                return getString(R.string.task_status_pending);
            case COMPLETED:
                return getString(R.string.task_status_completed);
            default:
                return getString(R.string.task_status_open);
        }
    }

    private String getDateText(Todo task) {
        if (task.getActionDate() == null) {
            return "";
        }
        try {
            // The stored date must match the pattern exactly, with milliseconds and a literal Z,
            // and is read as UTC; the output formatter uses the device's default time zone, so a
            // time near midnight UTC can show as the previous or next day.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(parser.parse(task.getActionDate()));
        } catch (ParseException e) {
            Timber.e(e.getMessage());
            return "";
        }
    }

    private int getIconResource(Todo task) {
        // Icon codes map to drawables: 1 gives the second icon, 2 the third, and 0 or any unknown
        // code the first.
        if (task.getIcon() == AddTaskAndRewardActivity.TaskIcon.Rocket.getValue()) {
            return R.drawable.ic_task_icon_2;
        } else if (task.getIcon() == AddTaskAndRewardActivity.TaskIcon.Check.getValue()) {
            return R.drawable.ic_task_icon_3;
        }
        return R.drawable.ic_task_icon_1;
    }

    private class TaskListAdapter extends BaseAdapter {
        private final List<Todo> mTasks = new ArrayList<>();

        void update(List<Todo> tasks) {
            mTasks.clear();
            mTasks.addAll(tasks);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTasks.size();
        }

        @Override
        public Todo getItem(int position) {
            return mTasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mTasks.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound through their binding; only a missing convertView inflates
            // a new row.
            TaskRowItemBinding row = convertView != null
                    ? TaskRowItemBinding.bind(convertView)
                    : TaskRowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Todo task = getItem(position);

            row.taskIcon.setImageResource(getIconResource(task));
            row.taskName.setText(task.getTitle());
            // Each row asks the device service for the name of the task's device.
            row.taskChildName.setText(deviceService.getDeviceName(task.getDeviceId()));
            row.taskDate.setText(getDateText(task));
            // A task without a reward shows an empty reward text.
            row.taskReward.setText(task.getReward() != null ? task.getReward().getMessage() : "");
            row.taskStatus.setText(getStatusText(task));
            // A focusable button inside a ListView row stops the row's item click from firing, so
            // the delete button is kept unfocusable.
            row.ButtonDelete.setFocusable(false);
            row.ButtonDelete.setOnClickListener(v -> confirmDelete(task));

            return row.getRoot();
        }
    }
}
