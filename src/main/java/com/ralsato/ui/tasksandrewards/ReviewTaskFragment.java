package com.ralsato.ui.tasksandrewards;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.todo.Reward;
import com.ralsato.framework.model.todo.RewardConfirmation;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDelete;
import com.ralsato.framework.model.todo.TodoValidation;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.TodoService;
import com.ralsato.framework.service.event.DeviceEvent;
import com.ralsato.framework.service.event.TodoEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.FlavourUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import timber.log.Timber;

public class ReviewTaskFragment extends BaseFragment {

    @BindView(com.gabbwireless.mygabb.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ImageViewTaskIcon)
    ImageView mImageViewTaskIcon;

    @BindView(R.id.TextView_TaskNameOrDescription)
    TextView TextView_TaskNameOrDescription;

    @BindView(R.id.TextView_TaskMode)
    TextView TextView_TaskMode;

    @BindView(R.id.TextView_TaskTime)
    TextView TextView_TaskTime;

    @BindView(R.id.TextView_TaskReward)
    TextView TextView_TaskReward;

    @BindView(R.id.TextView_TaskMessage)
    TextView TextView_TaskMessage;

    @BindView(R.id.device_container)
    LinearLayout deviceContainer;

    @BindView(R.id.Textview_RecurringTask)
    TextView Textview_RecurringTask;

    @BindView(R.id.Layout_RecurringTaskContainer)
    LinearLayout RecurringTaskContainer;

    private List<Device> devices;
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private TodoService taskRewardService = RalsaToApplication.getServiceComponent().getTodoService();
    private Todo theTodo;

    /**
     * Set in onCreate from the hosting activity and cleared in onDetach, so results that arrive
     * after detach find it null.
     */
    private Callback callback;

    /**
     * Implemented by the hosting activity; of these, this fragment calls only onDeleteComplete,
     * onDeleteFailed and onValidation.
     */
    public interface Callback {
        void loading();

        void ready();

        void onDeleteComplete(TodoEvent.Delete event);

        void onDeleteFailed();

        void onValidation(TodoEvent.Validation event);
    }

    /**
     * Stores the task as a Serializable under ReviewTaskActivity.ARG_TASK, the same key onCreate
     * reads it back from.
     */
    public static ReviewTaskFragment newInstance(Todo task) {

        Bundle args = new Bundle();
        args.putSerializable(ReviewTaskActivity.ARG_TASK, task);

        ReviewTaskFragment fragment = new ReviewTaskFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.i("ReviewTaskFragment onCreate()");
        // Requires the activity to implement Callback and fails fast with IllegalArgumentException
        // otherwise, because every later result is delivered through it.
        if (getActivity() instanceof Callback) {
            this.callback = (Callback) getActivity();
        } else {
            throw new IllegalArgumentException("Should implement callbacks");
        }

        // With no arguments theTodo stays null, and Populate then shows nothing.
        if (getArguments() != null) {
            this.theTodo = (Todo) getArguments().getSerializable(ReviewTaskActivity.ARG_TASK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View theView = inflater.inflate(R.layout.fragment_task_review, container, false);

        ButterKnife.bind(this, theView);

        // Assumes the host is an AppCompatActivity, since the toolbar is installed as its support
        // action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(FlavourUtil.isGabbApp() ?
                    R.drawable.ic_arrow_back_blue_24dp : R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.tasks_and_rewards_review_task_title);

            // The toolbar's back arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }

       return theView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the device list is refetched each time; populateDevices clears
        // its container first, so repeated results do not stack.
        compositeDisposable.add(deviceService.getDeviceListObservable(false)
                .subscribe(devices -> {
                    this.devices = devices;
                    populateDevices(devices);
                }, Timber::e));

        // Task views are rebuilt on each resume from the current theTodo.
        Populate();
    }

    /**
     * Replaces the list with a copy of the event's devices and redraws the matching device, the
     * same as the onResume subscription does.
     */
    public void onGetDevices(DeviceEvent.All event) {
        devices = new ArrayList<>(event.theDevices);
        populateDevices(devices);
    }

    /**
     * Logs the outcome, then forwards the event to the activity whether it succeeded or not.
     */
    public void onValidation(TodoEvent.Validation event) {
        if (event.response.isSuccessful()){
            Timber.i("Task onValidation = %s", event.response.isSuccessful() );
        } else {
            Timber.e("An error has occurred during task validation : %s", event.response.getMessage());
        }

        callback.onValidation(event);
    }

    @OnClick(R.id.buttonTaskCompleted)
    public void handleTaskCompletedButton() {
        Timber.i("Task completed button clicked");

        // send reward to child via API
        sendRewardToChild(true);
    }

    @OnClick(R.id.buttonTaskNotCompleted)
    public void handleTaskNotCompletedButton() {
        Timber.i("Task not completed button clicked");

        // send reward to child via API
        sendRewardToChild(false);

        // finish this activity
        this.getActivity().finish();
    }

    @OnClick(R.id.button_Delete)
    public void handleDeleteButton() {

        // The dialog cannot be cancelled by touching outside it, so the user must pick Cancel or
        // OK.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tasks_and_rewards_message_delete_task_title)
                .setMessage(R.string.tasks_and_rewards_message_delete_task)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    // The delete request names both the device and the task, taken from the task
                    // shown here.
                    TodoDelete theDelete = new TodoDelete();
                    theDelete.setDeviceId(theTodo.getDeviceId());
                    theDelete.setTodoId(theTodo.getId());

                    // A successful response goes to onDeleteComplete and any other response to
                    // onDeleteFailed. The dialog is dismissed right away, without waiting for the
                    // result.
                    compositeDisposable.add(taskRewardService.deleteTodo(theDelete)
                            .subscribe(event -> {
                                if (event.response.isSuccessful()) {
                                    callback.onDeleteComplete(event);
                                } else {
                                    callback.onDeleteFailed();
                                }
                            }));
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Fills the icon, title, mode, time, reward and progress views from theTodo; it returns early
     * while no task is set.
     */
    private void Populate() {
        if (theTodo == null)
            return;

        // Any icon value other than Rocket or Check keeps the first icon.
        int imageId = R.drawable.ic_task_icon_1;
        if (theTodo.getIcon() == AddTaskAndRewardActivity.TaskIcon.Rocket.getValue()) {
            imageId = R.drawable.ic_task_icon_2;
        }
        else if (theTodo.getIcon() == AddTaskAndRewardActivity.TaskIcon.Check.getValue()) {
            imageId = R.drawable.ic_task_icon_3;
        }
        // set task icon
        Drawable dw = ContextCompat.getDrawable(getActivity(), imageId);
        mImageViewTaskIcon.setImageDrawable(dw);

        // set task name
        TextView_TaskNameOrDescription.setText(theTodo.getTitle());

        // set periodicity
        String mode = getString(R.string.tasks_and_rewards_one_time_task);
        // The mode label is always the one-time text, whatever the task's days of week.
        TextView_TaskMode.setText(mode);

        // set task time
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The action date is parsed as a UTC timestamp with milliseconds and a literal Z. It is
        // then reformatted in the device's default zone, so the day shown can differ from the UTC
        // day near midnight.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat simpleDateFormatStart = new SimpleDateFormat("yyyy-MM-dd");
        String theActionDate = "";
        try {
            // If parsing fails the error is logged and theActionDate stays empty.
            theActionDate = simpleDateFormatStart.format(simpleDateFormat.parse(theTodo.getActionDate()));
        }
        catch(ParseException ex) {
            Timber.e(ex.getMessage());
        }

        org.joda.time.format.DateTimeFormatter theFormmatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
        // Joins the local day with the task's start time, for example a start time of 14:30 gives
        // "<day> 14:30", which is then shown below as "<day> 2:30 PM".
        DateTime theStartDate = theFormmatter.parseDateTime(String.format("%s %s", theActionDate, theTodo.getStartTime()));
        java.util.Date date = new Date(theStartDate.getMillis());
        SimpleDateFormat theDateFormat = new SimpleDateFormat("yyyy/MM/dd h:mm a", Locale.US);
        TextView_TaskTime .setText(theDateFormat.format(date));

        // set task reward
        String theType = "";
        if (theTodo.getReward() != null)
        {
            Reward theValues = theTodo.getReward();
            // A reward type of 0 hides the reward name and message; any other type shows them.
            if (theValues.getType() != 0) {
                ShowReward(true);

                // get name for the reward type
                int imgValue = R.string.tasks_and_rewards_reward_money;
                // A non-zero type that matches none of the listed icons keeps the money label.
                if (theValues.getType() == AddTaskAndRewardActivity.RewardIcon.Ice.getValue()) {
                    imgValue = R.string.tasks_and_rewards_reward_ice;
                } else if (theValues.getType() == AddTaskAndRewardActivity.RewardIcon.Ticket.getValue()) {
                    imgValue = R.string.tasks_and_rewards_reward_ticket;
                } else if (theValues.getType() == AddTaskAndRewardActivity.RewardIcon.Gift.getValue()) {
                    imgValue = R.string.tasks_and_rewards_reward_gift;
                } else if (theValues.getType() == AddTaskAndRewardActivity.RewardIcon.Computer.getValue()) {
                    imgValue = R.string.tasks_and_rewards_reward_computer;
                } else if (theValues.getType() == AddTaskAndRewardActivity.RewardIcon.Game.getValue()) {
                    imgValue = R.string.tasks_and_rewards_reward_game;
                }
                theType = getString(imgValue);
                TextView_TaskReward.setText(String.format(getString(R.string.tasks_and_rewards_reward_label), theType));
                // set reward message
                TextView_TaskMessage.setText(theValues.getMessage());
            }
            else {
                ShowReward(false);
            }
        }
        else {
            ShowReward(false);
        }

        // A days-of-week value of 0 marks a one-time task; any other value shows the recurring
        // progress text filled with 1 and 1.
        if (theTodo.getDaysOfWeek() == 0){
            Textview_RecurringTask.setText(R.string.tasks_and_rewards_one_time_task);
        }else {
            Textview_RecurringTask.setText(String.format(getString(R.string.tasks_and_rewards_message_recurring_task_progress), 1, 1));
        }

        // Cleared first because Populate runs on every resume, so the progress row is not added
        // twice.
        RecurringTaskContainer.removeAllViews();

        // Looked up in the activity's view tree rather than this fragment's, so it may be absent;
        // the null check below covers that.
        LinearLayout TaskStatusLayout = getActivity().findViewById(R.id.LayoutTaskStatus);

        // Only one-time tasks get a progress row; recurring tasks leave the container empty.
        if (theTodo.getDaysOfWeek() == 0){ // ONE TIME TASK
            View theLayout = getActivity().getLayoutInflater().inflate(R.layout.review_task_progress, RecurringTaskContainer, false);
            ImageView theImage = theLayout.findViewById(R.id.imageView_StartTask);

            boolean addLayout = true;

            Drawable theCompletedIcon = getResources().getDrawable(R.drawable.ic_task_recurring_star_enabled, null);

            // Only COMPLETED changes anything: it swaps in the selected star and hides the task
            // status layout, which likely holds the completion buttons. Every other status keeps
            // the enabled star and leaves that layout visible.
            switch (TasksAndRewardsListFragment.getTaskStatus(theTodo.getStatus())){
                case COMPLETED:
                    theCompletedIcon = getResources().getDrawable(R.drawable.ic_task_recurring_star_selected, null);
                    addLayout = false;
            }

            theImage.setImageDrawable(theCompletedIcon);

            if (TaskStatusLayout != null)
                TaskStatusLayout.setVisibility(addLayout ? View.VISIBLE : View.GONE );

            RecurringTaskContainer.addView(theLayout);
        }
    }

    /**
     * Shows or hides the reward name and message together, so one never appears without the other.
     */
    private void ShowReward(boolean showReward)
    {
        // set task reward name
        TextView_TaskReward.setVisibility((showReward ? View.VISIBLE : View.GONE));

        // set reward message
        TextView_TaskMessage.setVisibility((showReward ? View.VISIBLE : View.GONE));
    }

    private void populateDevices(Collection<Device> devices) {
        // Cleared first so each call redraws from scratch.
        deviceContainer.removeAllViews();
        for (Device device : devices) {
            // Only the non-guest device whose id equals the task's device id is shown; all other
            // devices are skipped.
            if (!device.isGuest() && theTodo.getDeviceId() == device.getId()) {
                View deviceView = getActivity().getLayoutInflater().inflate(R.layout.safe_zone_device, deviceContainer, false);

                // load device picture, falling back to the cached one on error
                RoundedImageView devicePhoto = deviceView.findViewById(com.gabbwireless.mygabb.R.id.device_photo);
                // Loads the picture asynchronously; on error it uses the cached picture, and if
                // there is none the view keeps its default image.
                compositeDisposable.add(imageService.getDevicePicture(device.id.intValue())
                        .subscribe(devicePhoto::setImageBitmap,
                                throwable -> {
                                    Bitmap bmp = imageService.getCachedDevicePicture(device.id);
                                    if (bmp != null) {
                                        devicePhoto.setImageBitmap(bmp);
                                    }
                                }));

                ((TextView) deviceView.findViewById(R.id.device_first_name)).setText(device.getFirstName());
                SwitchCompat deviceActive = deviceView.findViewById(R.id.device_active);
                deviceActive.setTag(device.getId());
                // The active switch is tagged with the device id but unchecked and hidden, so this
                // screen only shows who the task belongs to.
                deviceActive.setChecked(false);
                deviceActive.setVisibility(View.GONE);

                deviceContainer.addView(deviceView);
            }
        }
    }

    private void sendRewardToChild(boolean complete)
    {
        // Nothing is sent when the task has no reward; the error is only logged.
        if (theTodo.getReward() != null)
        {
            TodoValidation theValidation = new TodoValidation();
            theValidation.setTodoId(theTodo.getId());

            RewardConfirmation theReward = new RewardConfirmation();
            theReward.setTodoid(theTodo.getReward().getId());
            // Completed sends 1 and not completed sends 0.
            theReward.setConfirmation(complete ? 1 : 0);
            theValidation.setReward(theReward);

            // The validation goes to the task's device; the response is handled in onValidation,
            // which hands it on to the activity.
            compositeDisposable.add(
                    taskRewardService.validationTodo(theTodo.getDeviceId(), theValidation)
                    .subscribe(this::onValidation));

            Timber.i("Task validation API called : Completed: %s", complete);
        }
        else {
            Timber.e("Error, getReward is null.");
        }
    }
}
