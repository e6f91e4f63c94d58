package com.ralsato.ui.gabbgo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.MixPanelManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.todo.Reward;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDelete;
import com.ralsato.framework.model.todo.TodoDevice;
import com.ralsato.framework.service.TodoService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.SegmentControl2;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class TaskFragment extends BaseFragment implements SegmentControl.OnSegmentControlClickListener,
        CompoundButton.OnCheckedChangeListener {

    public final static String ARG_TASK_LIST = "TaskList";
    public final static String ARG_TASK = "Task";
    public final static String ARG_TASK_REPEATING = "RepeatingCreate";

    @BindView(R.id.task_save_btn)
    Button mSaveBtn;

    @BindView(R.id.task_name_input)
    TextInputEditText mNameInput;

    @BindView(R.id.task_name_layout)
    TextInputLayout mNameInputLayout;

    @BindView(R.id.task_cancel_btn)
    TextView mCancelBtn;

    @BindView(R.id.task_repeat_all)
    View mRepeatSelectAllView;

    @BindView(R.id.task_repeat_days_layout)
    LinearLayout mRepeatDaysLayout;

    @BindView(R.id.task_reward_type_selector)
    SegmentControl2 mRewardTypeSelector;

    @BindView(R.id.task_reward_coins_layout)
    View mRewardCoinsLayout;

    @BindView(R.id.task_reward_custom_input)
    TextInputEditText mRewardCustomInput;

    @BindView(R.id.task_reward_custom_layout)
    TextInputLayout mRewardCustomLayout;

    @BindView(R.id.task_repeat_switch)
    SwitchMaterial mRepeatSwitch;

    @BindViews({ R.id.task_reward_coins_1, R.id.task_reward_coins_2, R.id.task_reward_coins_3 })
    List<ToggleButton> mCoinsButtons;

    @BindViews({R.id.task_repeat_header, R.id.task_repeat_switch })
    List<View> mRepeatTaskViews;

    @BindView(R.id.TextView_Reward_Info)
    TextView tvRewardInfo;

    /**
     * Every task already on the device, including the one being edited; used for the per-day limit
     * and the open one-off task limit.
     */
    private TodoDevice mTodoList;
    private Device mDevice;
    private Todo mEditTodo;
    /**
     * 0 selects the coin reward and 1 the custom reward; written by onSegmentControlClick and read
     * by fillTodo.
     */
    private int mSelectedRewardType;
    /**
     * The dialog currently on screen, so closeDialog can dismiss it from any of its buttons.
     */
    private AlertDialog mCurrentDialog;

    private TodoService mTodoService = RalsaToApplication.getServiceComponent().getTodoService();

    /**
     * None lets the save go ahead; the other two values choose which error dialog the save handler
     * shows.
     */
    enum AddErrorType {
        None,
        MaxReached,
        NoDaySelected
    }

    public static TaskFragment newInstance(Device mDevice, Todo todo, TodoDevice todoDevice, boolean createRepeating) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Device", mDevice);
        bundle.putSerializable(ARG_TASK, todo);
        bundle.putSerializable(ARG_TASK_LIST, todoDevice);
        bundle.putBoolean(ARG_TASK_REPEATING, createRepeating);

        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a null check, so this fragment must be created
        // through newInstance.
        mDevice = (Device) getArguments().get("Device");
        mTodoList = (TodoDevice) getArguments().get(ARG_TASK_LIST);

        if (getArguments().containsKey(ARG_TASK))
            mEditTodo = (Todo) getArguments().get(ARG_TASK);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);

        ButterKnife.bind(this, view);

        mRepeatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onRepeatSwitchChecked(isChecked));
        // Checks every day that is still enabled and skips the ones disabled by the per-day limit
        // below. setChecked does not run the @OnClick handler, so setDay is called directly to
        // restyle each button.
        mRepeatSelectAllView.setOnClickListener((v) -> {
            for (int i = 0; i < 7; i++) {
                ToggleButton button = (ToggleButton) mRepeatDaysLayout.getChildAt(i);

                if (button.isEnabled()) {
                    button.setChecked(true);
                    setDay(button);
                }
            }
        });

        mRewardTypeSelector.setCustomFont(R.font.gilroy_regular, getContext());
        mRewardTypeSelector.setOnSegmentControlClickListener(this);

        // Days selection
        HashMap<Integer, Integer> repeats = new HashMap<>();

        for (Todo todo : mTodoList.getTodos()) {

            if (mEditTodo != null) {
                // Ignore the current edited task
                if (mEditTodo.getId().equals(todo.getId()))
                    continue;
            }

            for (Integer day : todo.getDaysOfWeekAsArray()) {
                int count = 0;

                if (repeats.containsKey(day))
                    count = repeats.get(day);

                count++;

                // A day is disabled once a third other task repeats on it. Because the map is not
                // updated past 2, every later task on that day also lands here. Example: three
                // other tasks on day 4 give counts 1 and 2, and then 3, which turns off the child
                // at index 3. setDay returns early for a disabled button, so the low alpha is the
                // only visual change.
                if (count > 2) {
                    ToggleButton button = (ToggleButton) mRepeatDaysLayout.getChildAt(day - 1);

                    button.setChecked(false);
                    button.setEnabled(false);
                    button.setAlpha(0.1f);

                    setDay(button);
                } else {
                    repeats.put(day, count);
                }
            }
        }

        if (mEditTodo != null) {
            mNameInput.setText(mEditTodo.getTitle());

            // A non-zero days-of-week value marks a repeating task: its days are checked and
            // restyled, and the repeat switch is turned on so the day row is shown.
            if (mEditTodo.getDaysOfWeek() != 0) {
                for (int day : mEditTodo.getDaysOfWeekAsArray()) {
                    ToggleButton button = (ToggleButton) mRepeatDaysLayout.getChildAt(day - 1);
                    button.setChecked(true);

                    setDay(button);
                }

                mRepeatSwitch.setChecked(true);
                onRepeatSwitchChecked(true);
            } else {
                mRepeatSwitch.setChecked(false);
                onRepeatSwitchChecked(false);
            }

            // For a coin reward the message holds the coin amount as text, for example "2", which
            // setCoinRewardSelection maps to the second toggle.
            if (mEditTodo.isRewardTypeGabbCoin()) {
                mRewardTypeSelector.setSelectedIndex(0);
                onSegmentControlClick(0);
                setCoinRewardSelection(Integer.parseInt(mEditTodo.getReward().getMessage()));
            } else {
                mRewardTypeSelector.setSelectedIndex(1);
                onSegmentControlClick(1);

                if (mEditTodo.getReward() != null)
                    mRewardCustomInput.setText(mEditTodo.getReward().getMessage());
            }

            mSaveBtn.setText(R.string.task_edit_title);
            mCancelBtn.setText(R.string.task_delete);
        } else {
            // Create mode defaults to the coin reward with the first toggle selected.
            // setCoinRewardSelection also attaches this fragment as the toggles' checked-change
            // listener.
            mRewardTypeSelector.setSelectedIndex(0);
            setCoinRewardSelection(0);
            onSegmentControlClick(0);

            mSaveBtn.setText(R.string.task_create_title);
            mCancelBtn.setText(R.string.task_cancel);

            if (getArguments() != null) {
                mRepeatSwitch.setChecked(getArguments().getBoolean(ARG_TASK_REPEATING, false));
                onRepeatSwitchChecked(getArguments().getBoolean(ARG_TASK_REPEATING, false));
            }
        }

        mSaveBtn.setOnClickListener((v) -> {
            if (mEditTodo != null) {
                // This must be read before fillTodo, because fillTodo writes the form's days
                // straight into mEditTodo, the same object it returns.
                boolean canOnlyRepeat = false;

                if (mEditTodo.getDaysOfWeek() != 0)
                    canOnlyRepeat = true;

                Todo todo = fillTodo(mEditTodo);

                if (todo == null)
                    return;

                switch (canEditTask(todo)) {
                    case MaxReached:
                        showCantAddRepeatingTaskDialog();
                        return;

                    case NoDaySelected:
                        showCantAddTaskDaySelectionErrorDialog();
                        return;
                }

                // Clearing the confirm and iteration counts here takes effect because fillTodo has
                // already copied the old counts onto the reward.
                if (canOnlyRepeat && todo.getDaysOfWeek() == 0 && todo.getReward() != null) {
                    // The task was repeating and no longer is: reset the reward progress
                    todo.getReward().setConfirm(0);
                    todo.getReward().setIteration(0);
                }

                // Disabled until the request completes so repeated taps cannot send duplicate
                // updates; only the error path turns it back on, since success finishes the
                // activity.
                mSaveBtn.setEnabled(false);

                compositeDisposable.add(mTodoService.updateTodo(todo)
                        .subscribe(response -> {
                            // Both outcomes record an analytics event under the create-task tag,
                            // flagged true on success and false on failure.
                            MixPanelManager.INSTANCE.AddEvent(getActivity(), MixPanelManager.EVENT_TAG.CREATE_TASK, true);
                            requireActivity().finish();
                        }, t -> {
                            MixPanelManager.INSTANCE.AddEvent(getActivity(), MixPanelManager.EVENT_TAG.CREATE_TASK, false);
                            Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                            mSaveBtn.setEnabled(true);
                        }));

            } else {
                Todo todo = fillTodo(new Todo());

                if (todo == null)
                    return;

                switch (canAddTask(todo)) {
                    case MaxReached:
                        showCantAddRepeatingTaskDialog();
                        return;
                    case NoDaySelected:
                        showCantAddTaskDaySelectionErrorDialog();
                        return;
                }

                mSaveBtn.setEnabled(false);

                // The create path follows the same disable, finish, or re-enable sequence as the
                // edit path, but records no analytics event.
                compositeDisposable.add(mTodoService.addTodo(todo)
                    .subscribe(response -> requireActivity().finish(), t -> {
                        Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                        mSaveBtn.setEnabled(true);
                    }));
            }
        });

        // In edit mode this button is labelled as delete and asks for confirmation; in create mode
        // it simply closes the activity.
        mCancelBtn.setOnClickListener((v) -> {
            if (mEditTodo != null)
                showDeleteTaskDialog();
            else
                getActivity().finish();
        });

        // Sets the initial "length/max" suffix, for example "0/30" for an empty name when the
        // counter maximum is 30; the @OnTextChanged handlers keep it current afterwards.
        mNameInputLayout.setSuffixText(mNameInput.getText().length() + "/" + mNameInputLayout.getCounterMaxLength());

        RalsaToApplication.getApplication().getAppPrefsManager().areRepeatingTasksEnabled();

        // The repeat header and switch are always made visible here, whatever their visibility is
        // in the layout.
        mRepeatTaskViews.forEach((view1 -> {
            view1.setVisibility(View.VISIBLE);
        }));

        return view;
    }

    /**
     * Check if a task can be edited
     *
     * @return AddErrorType
     */
    private AddErrorType canEditTask(Todo task) {
        // Limits apply only when the task has no repeat days. If the switch is on but no day is
        // checked, the error is NoDaySelected rather than a count error.
        if (task.getDaysOfWeekAsArray().isEmpty()) {
            if (mRepeatSwitch.isChecked())
                return AddErrorType.NoDaySelected;

            // Starts at 1 to count the edited task itself and skips it in the loop by id. With
            // three other open one-off tasks the count reaches 4, which is more than 3, so
            // MaxReached is returned. The check runs inside the loop, so the method returns as
            // soon as the limit is crossed.
            long max = 1;

            for (Todo todo : mTodoList.getTodos()) {
                if (todo.isOpen() && todo.getDaysOfWeek() == 0 && !Objects.equals(todo.getId(), task.getId()))
                    max++;

                if (max > 3)
                    return AddErrorType.MaxReached;
            }
        }

        return AddErrorType.None;
    }

    /**
     * Check if a task can be added. It checks the number of open non-repeating tasks.
     *
     * @return AddErrorType.None when it can be added, the error type otherwise
     */
    private AddErrorType canAddTask(Todo task) {
        if (task.getDaysOfWeekAsArray().isEmpty()) {
            if (mRepeatSwitch.isChecked())
                return AddErrorType.NoDaySelected;

            // Starts at 0 because the new task is not in the list yet. Three open one-off tasks
            // reach 3, which meets the >= 3 limit, so a fourth cannot be added. This is the same
            // cap canEditTask applies when it counts the edited task.
            long max = 0;

            for (Todo todo : mTodoList.getTodos()) {
                if (todo.isOpen() && todo.getDaysOfWeek() == 0)
                    max++;

                if (max >= 3)
                    return AddErrorType.MaxReached;
            }
        }

        return AddErrorType.None;
    }

    /**
     * Reuses the delete-confirmation layout as a one-button message. The positive button is hidden
     * and the negative button is relabelled OK. The views are looked up after show(), once the
     * dialog has installed its content.
     */
    private void showCantAddRErrorDialog(final String title, final String message) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_item, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(view);

        dialogBuilder.setCancelable(false);
        mCurrentDialog = dialogBuilder.create();
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCurrentDialog.show();

        TextView title_text = mCurrentDialog.findViewById(R.id.dialog_delete_title);
        title_text.setText(title);

        TextView message_text = mCurrentDialog.findViewById(R.id.dialog_delete_message);
        message_text.setText(message);

        mCurrentDialog.findViewById(R.id.dialog_delete_positive).setVisibility(View.GONE);

        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener((v) -> {
            closeDialog();
        });

        TextView negativeButton = mCurrentDialog.findViewById(R.id.dialog_delete_negative);
        negativeButton.setOnClickListener((v) -> {
            closeDialog();
        });
        negativeButton.setText(R.string.task_ok);
    }

    private void showCantAddRepeatingTaskDialog() {
        showCantAddRErrorDialog(getString(R.string.task_limit_dialog_title), getString(R.string.task_limit_dialog_message));
    }

    private void showCantAddTaskDaySelectionErrorDialog() {
        showCantAddRErrorDialog(getString(R.string.task_repeat_days_error_dialog_title), getString(R.string.task_repeat_days_error_dialog_message));
    }

    private void showDeleteTaskDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_item, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(view);

        dialogBuilder.setCancelable(false);
        mCurrentDialog = dialogBuilder.create();
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCurrentDialog.show();

        TextView title_text = mCurrentDialog.findViewById(R.id.dialog_delete_title);
        title_text.setText(getString(R.string.task_delete_dialog_title, mEditTodo.getTitle()));

        TextView message_text = mCurrentDialog.findViewById(R.id.dialog_delete_message);
        message_text.setText(R.string.task_delete_dialog_message);

        // The dialog is dismissed before the request is sent, and the delete is identified by
        // device id and task id. On failure only a toast appears, and the form stays open.
        mCurrentDialog.findViewById(R.id.dialog_delete_positive).setOnClickListener((v) -> {
            closeDialog();

            TodoDelete delete = new TodoDelete();
            delete.setDeviceId(mEditTodo.getDeviceId());
            delete.setTodoId(mEditTodo.getId());

            compositeDisposable.add(
                mTodoService.deleteTodo(delete)
                    .subscribe(response -> getActivity().finish(), t -> Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show())
            );
        });

        mCurrentDialog.findViewById(R.id.dialog_delete_negative).setOnClickListener((v) -> {
            closeDialog();
        });

        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener((v) -> {
            closeDialog();
        });
    }

    /**
     * Clearing the field makes a second close a no-op, and the next dialog can replace the
     * reference safely.
     */
    private void closeDialog() {
        if (mCurrentDialog != null) {
            mCurrentDialog.dismiss();
            mCurrentDialog = null;
        }
    }

    /**
     * Only shows or hides the day picker. Checked days stay checked while hidden, but fillTodo
     * ignores them when the switch is off.
     */
    private void onRepeatSwitchChecked(boolean isChecked) {
        if (isChecked) {
            mRepeatSelectAllView.setVisibility(View.VISIBLE);
            mRepeatDaysLayout.setVisibility(View.VISIBLE);
        } else {
            mRepeatSelectAllView.setVisibility(View.GONE);
            mRepeatDaysLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fill a todo object from the user input fields
     *
     * @return The filled todo, or null when the name is empty
     */
    private Todo fillTodo(Todo task) {
        // The device id list is replaced before the name check, so a rejected save still leaves
        // this change on the passed task.
        task.setDeviceids(new ArrayList<Integer>(){{ add(mDevice.id); }});

        if (TextUtils.isEmpty(mNameInput.getText())) {
            Toast.makeText(getActivity(), R.string.empty_error_message, Toast.LENGTH_LONG).show();
            mNameInput.requestFocus();
            return null;
        }

        task.setTitle(mNameInput.getText().toString());

        ArrayList<Integer> days = new ArrayList<>();

        if (mRepeatSwitch.isChecked())  {
            // Day numbers are the child index plus one, so the first toggle is day 1 and the
            // seventh is day 7.
            for (int i = 0; i < 7; i++) {
                ToggleButton button = (ToggleButton) mRepeatDaysLayout.getChildAt(i);

                if (button.isChecked()) {
                    days.add(i + 1);
                }
            }
        }

        if (!days.isEmpty()) {
            task.setDaysOfWeekAsArray(days);
            // The goal is one completion per selected day per week for 52 weeks; for example, 3
            // days give 156. A one-off task has a goal of 1 and an empty day list.
            task.setGoalCount(days.size() * 52);
        } else {
            task.setDaysOfWeek(0);
            task.setGoalCount(1);
            task.setDaysOfWeekAsArray(new ArrayList<>());
        }

        // The reward is captured before the setter below runs, so its id and progress can be
        // copied onto whatever reward the task holds afterwards.
        Reward reward = task.getReward();

        if (mSelectedRewardType == 0) {
            // Gabb coins
            for (int i = 0; i < 3; i++) {
                ToggleButton button = mCoinsButtons.get(i);

                if (button.isChecked()) {
                    task.setRewardTypeGabbCoin(String.valueOf(i + 1));
                }
            }
        } else
            task.setRewardTypeGabbCustom(mRewardCustomInput.getText().toString());

        // Keep old reward reference

        if (reward != null && reward.getId() != null && reward.getId() != 0) {
            task.getReward().setId(reward.getId());
            task.getReward().setIcon(reward.getIcon());
            task.getReward().setIteration(reward.getIteration());
            task.getReward().setConfirm(reward.getConfirm());
            task.getReward().setTodoId(reward.getTodoId());
        }

        return task;
    }

    /**
     * Shared click handler for all seven day toggles, also called directly after programmatic
     * changes. It restyles the button to match its checked state and does nothing for a disabled
     * day.
     */
    @OnClick({ R.id.task_repeat_1, R.id.task_repeat_2, R.id.task_repeat_3, R.id.task_repeat_4,
            R.id.task_repeat_5, R.id.task_repeat_6, R.id.task_repeat_7  })
    public void setDay(ToggleButton button) {
        if (!button.isEnabled())
            return;

        if (!button.isChecked()) {
            button.setBackgroundResource(R.drawable.circle_toggle);
            button.setTextColor(getResources().getColor(R.color.grey_dark, null));
        } else {
            button.setBackgroundResource(R.drawable.circle_active);
            button.setTextColor(getResources().getColor(R.color.white, null));
        }
    }

    @OnTextChanged(R.id.task_reward_custom_input)
    public void onCustomRewardChange(Editable s) {
        mRewardCustomLayout.setSuffixText(mRewardCustomInput.getText().length() + "/" + mRewardCustomLayout.getCounterMaxLength());
    }

    @OnTextChanged(R.id.task_name_input)
    public void onNameChange(Editable s) {
        mNameInputLayout.setSuffixText(mNameInput.getText().length() + "/" + mNameInputLayout.getCounterMaxLength());
    }

    /**
     * Maps a coin amount to a toggle: 2 and 3 select the second and third toggles, and any other
     * value, including the 0 used in create mode, selects the first.
     */
    private void setCoinRewardSelection(int type) {
        if (type == 2) {
            selectCoinButton(mCoinsButtons.get(1));
        } else if (type == 3) {
            selectCoinButton(mCoinsButtons.get(2));
        } else {
            selectCoinButton(mCoinsButtons.get(0));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        selectCoinButton(buttonView);
    }

    /**
     * The listener is removed before each setChecked call so the change does not re-enter
     * onCheckedChanged, then attached again. Tapping the checked toggle unchecks it, and this call
     * checks it again.
     */
    private void selectCoinButton(CompoundButton buttonView) {
        for (ToggleButton button : mCoinsButtons) {
            button.setOnCheckedChangeListener(null);
            button.setChecked(button == buttonView);
            button.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onSegmentControlClick(int index) {
        mSelectedRewardType = index;

        if (index == 1) {
            mRewardCoinsLayout.setVisibility(View.GONE);
            mRewardCustomLayout.setVisibility(View.VISIBLE);
            tvRewardInfo.setVisibility(View.VISIBLE);
        }
        else {
            mRewardCustomLayout.setVisibility(View.GONE);
            tvRewardInfo.setVisibility(View.GONE);
            mRewardCoinsLayout.setVisibility(View.VISIBLE);
        }
    }
}
