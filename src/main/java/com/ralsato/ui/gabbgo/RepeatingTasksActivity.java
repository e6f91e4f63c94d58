package com.ralsato.ui.gabbgo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.FragmentTasksRepeatingBinding;
import com.ralsato.databinding.ItemTaskRepeatingBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDevice;
import com.ralsato.framework.service.TodoService;
import com.ralsato.framework.service.event.TodoEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.GabbSingleFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** The repeating tasks of a device: each opens the task editor, and a new repeating task can be created. */
public class RepeatingTasksActivity extends GabbSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        // A missing task list extra yields null, which showTasks treats as having no tasks.
        return RepeatingTasksFragment.newInstance((Device) getIntent().getSerializableExtra(TaskActivity.EXTRA_DEVICE),
                (TodoDevice) getIntent().getSerializableExtra(TaskFragment.ARG_TASK_LIST));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader(BACK_POSITION.JUST_FINISH, null, R.string.go_repeating_title, null);
        setUpToolbar(0);
    }

    public static class RepeatingTasksFragment extends BaseFragment {

        /**
         * Taken from the application's service component when the fragment object is constructed,
         * before any lifecycle callback.
         */
        private final TodoService mTodoService = RalsaToApplication.getServiceComponent().getTodoService();

        private FragmentTasksRepeatingBinding binding;
        /**
         * Created with the fragment rather than the view, so onCreateView only reattaches it to
         * each newly inflated list.
         */
        private final RepeatingTaskAdapter mAdapter = new RepeatingTaskAdapter();
        private Device mDevice;
        /**
         * Starts from the arguments and is replaced by the fetched copy in onGetTasks; openTask
         * forwards whichever one is current.
         */
        private TodoDevice mTodoList;

        static RepeatingTasksFragment newInstance(Device device, TodoDevice todoList) {
            Bundle args = new Bundle();
            args.putSerializable(TaskActivity.EXTRA_DEVICE, device);
            args.putSerializable(TaskFragment.ARG_TASK_LIST, todoList);
            RepeatingTasksFragment fragment = new RepeatingTasksFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Needs the arguments set by newInstance; getArguments() returns null for a fragment
            // built without them.
            mDevice = (Device) getArguments().getSerializable(TaskActivity.EXTRA_DEVICE);
            mTodoList = (TodoDevice) getArguments().getSerializable(TaskFragment.ARG_TASK_LIST);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = FragmentTasksRepeatingBinding.inflate(inflater, container, false);
            binding.tasksRepeatingList.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.tasksRepeatingList.setAdapter(mAdapter);
            binding.tasksRepeatingCreateBtn.setOnClickListener(v -> openTask(null));
            // Draws the list passed in right away, so the screen has content while the refresh in
            // onResume is still running.
            showTasks();
            return binding.getRoot();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Runs on every resume, including the return from TaskActivity, so changes made in the
            // editor appear here. A failure only shows a toast and leaves the last list on screen.
            compositeDisposable.add(mTodoService.get()
                    .subscribe(this::onGetTasks, error ->
                            Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()));
        }

        private void onGetTasks(TodoEvent.GetTodos tasks) {
            for (TodoDevice device : tasks.todoReply.getData().getDevices()) {
                if (device.getId() == mDevice.id) {
                    mTodoList = device;
                    showTasks();
                    break;
                }
            }
        }

        private void showTasks() {
            List<Todo> repeating = new ArrayList<>();
            if (mTodoList != null) {
                for (Todo todo : mTodoList.getTodos()) {
                    // A zero days value marks a one-time task, so only tasks with at least one day
                    // set are kept.
                    if (todo.getDaysOfWeek() != 0) {
                        repeating.add(todo);
                    }
                }
            }
            mAdapter.update(repeating);
        }

        /**
         * A null task means create: the editor gets ARG_TASK_REPEATING instead of a task, and
         * TaskActivity picks the new-task title because ARG_TASK is absent.
         */
        private void openTask(Todo task) {
            Intent intent = new Intent(getActivity(), TaskActivity.class);
            intent.putExtra(TaskActivity.EXTRA_DEVICE, mDevice);
            intent.putExtra(TaskFragment.ARG_TASK_LIST, mTodoList);
            if (task != null) {
                intent.putExtra(TaskFragment.ARG_TASK, task);
            } else {
                intent.putExtra(TaskFragment.ARG_TASK_REPEATING, true);
            }
            startActivity(intent);
        }

        private class RepeatingTaskAdapter extends RecyclerView.Adapter<RepeatingTaskAdapter.ViewHolder> {
            private final List<Todo> mTasks = new ArrayList<>();

            /**
             * Copies the tasks into its own list, so later changes to the caller's list do not
             * alter the rows until the next update.
             */
            void update(List<Todo> tasks) {
                mTasks.clear();
                mTasks.addAll(tasks);
                notifyDataSetChanged();
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(ItemTaskRepeatingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Todo task = mTasks.get(position);
                ItemTaskRepeatingBinding row = holder.binding;

                row.itemTaskRepeatName.setText(task.getTitle());
                // Every task here has a nonzero days value, so the days text is always shown,
                // never the one-time label that TaskAdapter uses.
                row.tasksRepeatingHint.setText(TaskAdapter.getDaysText(getActivity(), task));

                // Coin rewards show the icon and the coin hint, and any other reward shows the
                // custom text. Both text views get the same reward text, but only one is visible.
                boolean isCoins = task.isRewardTypeGabbCoin();
                row.tasksRepeatingValueImg.setVisibility(isCoins ? View.VISIBLE : View.GONE);
                row.tasksRepeatingValueHint.setVisibility(isCoins ? View.VISIBLE : View.GONE);
                row.tasksRepeatingValueCustom.setVisibility(isCoins ? View.GONE : View.VISIBLE);
                row.tasksRepeatingValueHint.setText(TaskAdapter.getRewardText(getActivity(), task));
                row.tasksRepeatingValueCustom.setText(TaskAdapter.getRewardText(getActivity(), task));

                // The lambda captures this row's task; when a recycled holder is bound again, its
                // listener is replaced.
                holder.itemView.setOnClickListener(v -> openTask(task));
            }

            @Override
            public int getItemCount() {
                return mTasks.size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                final ItemTaskRepeatingBinding binding;

                ViewHolder(ItemTaskRepeatingBinding binding) {
                    super(binding.getRoot());
                    this.binding = binding;
                }
            }
        }
    }
}
