/*
 * Shows the tasks of one status group and reports its counts to a listener. updateData keeps only
 * the tasks whose status, as mapped by TasksAndRewardsListFragment.getTaskStatus, belongs to this
 * adapter's FILTER, then calls reportProgress. Rows in the pending group show approve and reject
 * buttons, and only rows in the open group respond to a click. The static getRewardText and
 * getDaysText helpers are also used for the rows in RepeatingTasksActivity.
 */
package com.ralsato.ui.gabbgo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.R;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.ui.tasksandrewards.TasksAndRewardsListFragment;

import java.util.ArrayList;
import java.util.List;

/** The tasks of a device in one state: waiting for the parent's approval, in progress, or completed. */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    public enum FILTER {
        PENDING_VALIDATION,
        OPEN,
        COMPLETED
    }

    /**
     * The row callbacks, plus reportProgress from updateData, which passes amounts to add to the
     * progress rather than totals.
     */
    public interface OnTodoClickListener {
        void onTodoClick(Todo task);

        void onApproved(Todo task, boolean isApproved);

        void reportProgress(int completedDelta, int totalDelta);
    }

    private final FILTER mFilter;
    private final OnTodoClickListener mListener;
    private final List<Todo> mTasks = new ArrayList<>();

    public TaskAdapter(FILTER filter, OnTodoClickListener listener) {
        mFilter = filter;
        mListener = listener;
    }

    /** Keeps the tasks in this adapter's state and adds them to the listener's progress (completed of total). */
    public void updateData(List<Todo> tasks) {
        mTasks.clear();
        for (Todo task : tasks) {
            if (isInFilter(task)) {
                mTasks.add(task);
            }
        }
        notifyDataSetChanged();
        // Only the completed group counts toward the completed amount. For example, 3 completed
        // tasks report (3, 3) and 2 open ones report (0, 2), so a listener that sums them gets 3
        // of 5.
        mListener.reportProgress(mFilter == FILTER.COMPLETED ? mTasks.size() : 0, mTasks.size());
    }

    /**
     * Each status belongs to exactly one group: pending validation and completed have their own
     * groups, and any other status counts as open.
     */
    private boolean isInFilter(Todo task) {
        switch (TasksAndRewardsListFragment.getTaskStatus(task.getStatus())) {
            case PENDING_VALIDATION:
                return mFilter == FILTER.PENDING_VALIDATION;
            case COMPLETED:
                return mFilter == FILTER.COMPLETED;
            default:
                return mFilter == FILTER.OPEN;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Todo task = mTasks.get(position);
        Context context = holder.itemView.getContext();

        holder.name.setText(task.getTitle());
        holder.reward.setText(getRewardText(context, task));
        // A zero days value means a one-time task; otherwise the selected days are listed.
        holder.repeat.setText(task.getDaysOfWeek() == 0
                ? context.getString(R.string.tasks_and_rewards_one_time_task)
                : getDaysText(context, task));

        boolean isPending = mFilter == FILTER.PENDING_VALIDATION;
        holder.approve.setVisibility(isPending ? View.VISIBLE : View.GONE);
        holder.reject.setVisibility(isPending ? View.VISIBLE : View.GONE);
        // These listeners are set on every row even when the buttons are hidden; rebinding a row
        // replaces them.
        holder.approve.setOnClickListener(v -> mListener.onApproved(task, true));
        holder.reject.setOnClickListener(v -> mListener.onApproved(task, false));
        // Only open tasks can be opened for editing; the other groups set a null listener, so
        // their rows do nothing on click.
        holder.itemView.setOnClickListener(mFilter == FILTER.OPEN ? v -> mListener.onTodoClick(task) : null);
    }

    /**
     * Returns an empty string when there is no reward. A coin reward puts its message into the
     * coins format string, and any other reward returns its message unchanged.
     */
    static String getRewardText(Context context, Todo task) {
        if (task.getReward() == null) {
            return "";
        }
        if (task.isRewardTypeGabbCoin()) {
            return context.getString(R.string.task_reward_coins_value, task.getReward().getMessage());
        }
        return task.getReward().getMessage();
    }

    static String getDaysText(Context context, Todo task) {
        String[] days = context.getResources().getStringArray(R.array.task_days);
        StringBuilder text = new StringBuilder();
        // Day values start at 1 and index the task_days array from 0, so each must be between 1
        // and the array length. For example, days {1, 3} give the first and third names joined by
        // ", ".
        for (int day : task.getDaysOfWeekAsArray()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(days[day - 1]);
        }
        return text.toString();
    }

    @Override
    public int getItemCount() {
        return mTasks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView reward;
        final TextView repeat;
        final View approve;
        final View reject;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_task_name);
            reward = itemView.findViewById(R.id.item_task_reward);
            repeat = itemView.findViewById(R.id.item_task_repeat);
            approve = itemView.findViewById(R.id.item_task_approve);
            reject = itemView.findViewById(R.id.item_task_reject);
        }
    }
}
