/*
 * Shows one device's step statistics and to-do tasks in two tabs, and reloads both each time the
 * fragment resumes. Loading runs two independent request chains, steps then goals, and the task
 * list. The chains share two loading flags so the blocking progress dialog closes only after both
 * finish, and a failed load shows a toast and finishes the hosting activity. fillStepGoalData
 * buckets the step records by day, week and month into three prepared chart data sets, and the
 * segment selector only swaps between them. Task rows come from three filtered adapters that call
 * back here to open, approve or report progress on a task, and creating a task is gated by a limit
 * on open one-time tasks.
 */
package com.ralsato.ui.gabbgo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.makeramen.RoundedImageView;
import com.ralsato.MixPanelManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.leaderboard.DateRange;
import com.ralsato.framework.model.leaderboard.Goals;
import com.ralsato.framework.model.leaderboard.StepsCounterDaily;
import com.ralsato.framework.model.todo.RewardConfirmation;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDevice;
import com.ralsato.framework.model.todo.TodoValidation;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.LeaderboardService;
import com.ralsato.framework.service.TodoService;
import com.ralsato.framework.service.event.TodoEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.SegmentControl2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Receives row callbacks from its task adapters: taps open TaskActivity, approvals are sent to the
 * server, and progress deltas update the task progress bar.
 */
public class GabbGoFragment extends BaseFragment implements TaskAdapter.OnTodoClickListener {
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();
    private LeaderboardService mLeaderBoardService = RalsaToApplication.getServiceComponent().getLeaderboardService();
    private TodoService mTodoService = RalsaToApplication.getServiceComponent().getTodoService();

    /**
     * Filled asynchronously by getDevice; passed as the Device extra to every task screen this
     * fragment opens.
     */
    private Device mTheDevice;
    /**
     * Starts empty so canAddTask and the intents have a list before the first load; fillTasksData
     * replaces it with the server entry whose id matches mDeviceId.
     */
    private TodoDevice mTodoList = new TodoDevice();
    private int mDeviceId;
    /**
     * Shared by the task-limit and step-goal dialogs; closeDialog dismisses and clears it, so only
     * the most recently opened one is tracked.
     */
    private AlertDialog mCurrentDialog;
    /**
     * Cap on open one-time tasks checked by canAddTask; repeating tasks do not count toward it.
     */
    public static final int MAX_OPEN_TASKS = 3;
    /**
     * Running totals built from reportProgress deltas; getTasksData resets both to zero at the
     * start of every task reload.
     */
    private int mTotalTasks;
    private int mCompletedTasks;

    /**
     * Hidden while loading and made visible again when ShowProgress(false) runs.
     */
    @BindView(R.id.go_content)
    View mContentLayout;

    @BindView(R.id.tab_steps)
    View mTabSteps;
    @BindView(R.id.tab_tasks)
    View mTabTasks;
    @BindView(R.id.tab_steps_title)
    TextView mTabStepsTitle;
    @BindView(R.id.tab_tasks_title)
    TextView mTabTasksTitle;
    @BindView(R.id.go_tab_steps)
    View mTabStepsLayout;
    @BindView(R.id.go_tab_tasks)
    View mTabTasksLayout;
    @BindView(R.id.device_progress_tasks)
    ProgressBar mTasksProgress;
    @BindView(R.id.device_progress_tasks_value)
    TextView mTasksProgressValue;
    @BindView(R.id.device_progress_steps)
    ProgressBar mStepsProgress;
    @BindView(R.id.device_progress_steps_value)
    TextView mStepsProgressValue;
    @BindView(R.id.go_steps_goals_value)
    TextView mStepsGoalValue;
    @BindView(R.id.go_steps_total_month_value)
    TextView mStepsCountMonth;
    @BindView(R.id.go_steps_average_week_value)
    TextView mStepsAverageWeek;
    @BindView(R.id.go_steps_average_day_value)
    TextView mStepsAverageDay;
    @BindView(com.gabbwireless.mygabb.R.id.device_photo)
    RoundedImageView mDevicePhoto;
    @BindView(com.gabbwireless.mygabb.R.id.device_name)
    TextView mDeviceName;
    @BindView(R.id.go_steps_chart_max)
    TextView mStepsChartMax;
    @BindView(R.id.go_steps_chart_half)
    TextView mStepsChartHalf;
    @BindView(R.id.go_steps_chart_start)
    TextView mStepsChartStart;
    @BindView(R.id.go_steps_chart_mid)
    TextView mStepsChartMid;
    @BindView(R.id.go_steps_chart_end)
    TextView mStepsChartEnd;

    @BindView(R.id.go_steps_count_selector)
    SegmentControl2 mStepsChartSelector;

    @BindView(R.id.go_tasks_approval_list)
    RecyclerView mTasksApprovalList;
    private TaskAdapter mTasksApprovalAdapter;

    @BindView(R.id.go_tasks_progress_list)
    RecyclerView mTasksProgressList;
    private TaskAdapter mTasksProgressAdapter;
    @BindView(R.id.go_tasks_manage_repeating_button)
    View mManageRepeatingTaskBtn;

    @BindView(R.id.go_steps_chart)
    LineChart mStepsChart;

    /**
     * Week, month and year chart data with their start, middle and end date labels;
     * fillStepGoalData rebuilds them together and onChartSelected swaps them in.
     */
    private LineData mDataSetWeek;
    private String mDataGraphWeekEnd;
    private String mDataGraphWeekStart;
    private String mDataGraphWeekMid;
    private LineData mDataSetMonth;
    private String mDataGraphMonthEnd;
    private String mDataGraphMonthStart;
    private String mDataGraphMonthMid;
    private LineData mDataSetYear;
    private String mDataGraphYearEnd;
    private String mDataGraphYearStart;
    private String mDataGraphYearMid;
    private TaskAdapter mTasksCompletedAdapter;

    /**
     * Both are set by getData; each request chain clears its own flag and hides the progress
     * dialog only if the other flag is already clear.
     */
    private boolean mIsLoadingSteps;
    private boolean mIsLoadingTasks;

    /**
     * Created lazily by ShowProgress(true) and dropped on ShowProgress(false), so each loading
     * phase builds a fresh dialog.
     */
    private Dialog mProgressDialog;


    /**
     * The device id travels in the arguments bundle under the DeviceId key so it survives fragment
     * recreation; onCreate reads it back.
     */
    public static GabbGoFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putSerializable("DeviceId", deviceId);
        GabbGoFragment fragment = new GabbGoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unboxes the Integer stored by newInstance, so the argument must be present when the
        // fragment is created.
        mDeviceId = (Integer) getArguments().get("DeviceId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gabb_go, container, false);
        ButterKnife.bind(this, view);

        // Chart-level styling is applied once here; the data sets built later carry only line
        // styling.
        styleChart(mStepsChart);

        // Set initial tab
        onTabClick(mTabTasks);

        mStepsChartSelector.setCustomFont(R.font.gilroy_regular, getContext());
        // Selector positions 0, 1 and 2 map to the week, month and year views in onChartSelected.
        mStepsChartSelector.setOnSegmentControlClickListener(this::onChartSelected);

        mTasksApprovalAdapter = new TaskAdapter(TaskAdapter.FILTER.PENDING_VALIDATION, this);
        mTasksApprovalList.setAdapter(mTasksApprovalAdapter);
        mTasksApprovalList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTasksProgressAdapter = new TaskAdapter(TaskAdapter.FILTER.OPEN, this);
        mTasksProgressList.setAdapter(mTasksProgressAdapter);
        mTasksProgressList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTasksCompletedAdapter = new TaskAdapter(TaskAdapter.FILTER.COMPLETED, this);

        mManageRepeatingTaskBtn.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Swaps in one prepared data set and its date labels; any position other than 1 or 2 falls
     * back to the week view.
     */
    private void onChartSelected(int position) {
        switch (position) {
            case 0:
            default:
                mStepsChart.setData(mDataSetWeek);
                mStepsChartStart.setText(mDataGraphWeekStart);
                mStepsChartMid.setText(mDataGraphWeekMid);
                mStepsChartEnd.setText(mDataGraphWeekEnd);
                break;
            case 1:
                mStepsChart.setData(mDataSetMonth);
                mStepsChartStart.setText(mDataGraphMonthStart);
                mStepsChartMid.setText(mDataGraphMonthMid);
                mStepsChartEnd.setText(mDataGraphMonthEnd);
                break;
            case 2:
                mStepsChart.setData(mDataSetYear);
                mStepsChartStart.setText(mDataGraphYearStart);
                mStepsChartMid.setText(mDataGraphYearMid);
                mStepsChartEnd.setText(mDataGraphYearEnd);
                break;
        }

        // Leave a small margin below the lowest value unless the chart is empty
        if (mStepsChart.getYChartMax() == 0) {
            mStepsChart.getAxisLeft().setAxisMinimum(0);
        } else {
            // Example: a chart y maximum of 2000 sets the axis minimum to -100, so a zero-step
            // stretch of the line sits above the bottom edge.
            mStepsChart.getAxisLeft().setAxisMinimum(mStepsChart.getYChartMax() / -20);
        }

        // The two side labels show the top value and half of it, both truncated to ints; a peak of
        // 9001 steps gives 9001 and 4500.
        mStepsChartMax.setText(String.valueOf((int)mStepsChart.getLineData().getYMax()));
        mStepsChartHalf.setText(String.valueOf((int)mStepsChart.getLineData().getYMax() / 2));
        // Forces a redraw so the new data and axis range appear.
        mStepsChart.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads rerun on every resume, so lists and counts refresh after the user returns
        // from a task screen.
        getData();
        getDevice();
    }

    private void getDevice() {
        // The device feeds only the header photo and name, plus the Device extra passed to task
        // screens.
        compositeDisposable.add(RalsaToApplication.getServiceComponent().getDeviceService().getDevice(mDeviceId)
                .subscribe(device -> {
                            mTheDevice = device;
                            updateDeviceInfo();
                        },
                        error -> {
                            final Context context = getContext();
                            Toast.makeText(context, context.getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                            // Any failure to load the device closes the hosting activity after the
                            // toast.
                            onCancel();
                        })
        );
    }

    private void updateDeviceInfo() {
        // Shows the picture ImageService has cached for this device id.
        mDevicePhoto.setImageBitmap(imageService.getCachedDevicePicture(mTheDevice.id));
        mDeviceName.setText(mTheDevice.getFirstName());
    }

    @OnClick({R.id.tab_steps, R.id.tab_tasks})
    public void onTabClick(View v) {
        // Both tab headers share this handler; the clicked view's id selects the tab.
        setTab(v.getId());
    }

    @OnClick(R.id.go_tasks_new_button)
    public void onNewTaskClick() {
        // Over the limit, the task screen is not opened and a dialog explains the limit instead.
        if (canAddTask()) {
            Intent intent = new Intent(getActivity(), TaskActivity.class);
            // TaskActivity receives the current task list as well as the device.
            intent.putExtra("Device", mTheDevice);
            intent.putExtra("TaskList", mTodoList);
            startActivity(intent);
        } else {
            showCantAddTaskDialog();
        }
    }

    /**
     * Returns false as soon as the count of open tasks with no weekdays reaches MAX_OPEN_TASKS;
     * for example, two open one-time tasks plus five repeating ones still allow a new task.
     */
    private boolean canAddTask() {
        // Tasks can be one-time or repeating.
        // The limit applies only to one-time tasks; repeating tasks are not restricted.
        int count = 0;
        for(Todo todo :mTodoList.getTodos()) {
            if (todo.isOpen() && todo.getDaysOfWeek() == 0) { // repeating task should not be included in count
                count++;
            }
            // The check sits inside the loop so the scan stops at the third match instead of going
            // through the rest.
            if (count >= MAX_OPEN_TASKS) {
                return false;
            }
        }
        return true;
    }

    private void showCantAddTaskDialog() {
        // Reuses the delete-confirmation layout, retitling it and hiding its positive button so
        // only dismiss actions remain.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_item, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        mCurrentDialog = dialogBuilder.create();

        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown first so its inflated views can be looked up below.
        mCurrentDialog.show();

        TextView title = mCurrentDialog.findViewById(R.id.dialog_delete_title);
        title.setText(R.string.task_limit_dialog_title);

        TextView message = mCurrentDialog.findViewById(R.id.dialog_delete_message);
        message.setText(R.string.task_limit_dialog_message);

        mCurrentDialog.findViewById(R.id.dialog_delete_positive).setVisibility(View.GONE);
        // The close icon and the negative button both only dismiss the dialog.
        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener(v -> closeDialog());

        TextView btn = mCurrentDialog.findViewById(R.id.dialog_delete_negative);
        btn.setOnClickListener(v -> closeDialog());
        btn.setText(R.string.task_ok);
    }

    /**
     * Does nothing when no dialog is tracked; clearing the field lets the next dialog take its
     * place.
     */
    private void closeDialog() {
        if (mCurrentDialog != null) {
            mCurrentDialog.dismiss();
            mCurrentDialog = null;
        }
    }

    @OnClick(R.id.go_steps_goals_value)
    public void onStepGoalClick() {
        // Opens an input dialog for a new daily step goal; only the step goal is sent, and the
        // other three Goals fields are null.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_step_goals, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        mCurrentDialog = dialogBuilder.create();

        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mCurrentDialog.show();

        View btn = mCurrentDialog.findViewById(R.id.Button_Update_Settings);
        if (btn != null) {
            btn.setOnClickListener(v -> {
                // The id is looked up inside the dialog, not the fragment, so this reads the
                // dialog's input field rather than the goal label.
                String newGoalStr = ((TextView) mCurrentDialog.findViewById(R.id.go_steps_goals_value)).getText().toString();
                // Empty input or exactly 0 sends nothing, and the dialog still closes below.
                if (!TextUtils.isEmpty(newGoalStr) && !newGoalStr.equals("0")) {
                    final Goals goals = new Goals(
                            Integer.parseInt(newGoalStr),
                            null,
                            null,
                            null
                    );
                    compositeDisposable.add(mLeaderBoardService.updateGoals(mDeviceId, goals)
                            .subscribe(
                                    res -> onUpdate(goals),
                                    error -> {
                                        ShowProgress(false);
                                        Toast.makeText(getActivity(), getString(R.string.toast_something_went_wrong),
                                                Toast.LENGTH_SHORT).show();
                                    }));
                }
                // Runs right after the request is sent, so the dialog closes without waiting for
                // the server reply.
                closeDialog();
            });
        }

        Button btnCancel = mCurrentDialog.findViewById(R.id.Button_Close);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(v -> closeDialog());
        }
    }

    /**
     * Highlights the chosen tab header and shows its content panel while hiding the other; an
     * unknown id changes nothing.
     */
    private void setTab(int tabId) {
        int activeTabColor = getColor(R.color.blue);
        int inactiveTabColor = getColor(R.color.gabb_grey1);
        int activeTab = getColor(R.color.white);
        int inactiveTab = getColor(R.color.gabb_grey2);

        switch (tabId) {
            case R.id.tab_steps:
                mTabSteps.setBackgroundColor(activeTabColor);
                mTabTasks.setBackgroundColor(inactiveTabColor);

                mTabStepsTitle.setTextColor(activeTab);
                mTabTasksTitle.setTextColor(inactiveTab);

                mTabTasksLayout.setVisibility(View.GONE);
                mTabStepsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_tasks:
                mTabSteps.setBackgroundColor(inactiveTabColor);
                mTabTasks.setBackgroundColor(activeTabColor);

                mTabStepsTitle.setTextColor(inactiveTab);
                mTabTasksTitle.setTextColor(activeTab);

                mTabStepsLayout.setVisibility(View.GONE);
                mTabTasksLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both flags are raised before either request starts, so whichever chain finishes last hides
     * the progress dialog.
     */
    private void getData() {
        ShowProgress(true);

        mIsLoadingSteps = true;
        mIsLoadingTasks = true;

        getStepsData();
        getTasksData();
    }

    private void getStepsData() {
        // Requests one year of daily step counts ending today, with both dates in yyyy-MM-dd form.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        sessionManager.current().getAccessToken();

        Calendar c = Calendar.getInstance();
        String stop = df.format(c.getTime());
        c.add(Calendar.YEAR, -1);
        String start = df.format(c.getTime());

        Timber.i("getStepsCounterDaily(): %s -> %s", start, stop);

        // Goals are fetched only after the step counts arrive, so mIsLoadingSteps stays set until
        // both responses are in.
        compositeDisposable.add(mLeaderBoardService.getStepsCounterDaily(mDeviceId, new DateRange(start, stop))
                .subscribe(
                        res -> {
                            compositeDisposable.add(mLeaderBoardService.getGoals(mDeviceId)
                                    .subscribe(goals -> {
                                                if (goals.isEmpty()) {
                                                    // With no stored goal, a goal of zero is applied,
                                                    // which makes the progress bar max zero.
                                                    setStepGoal(new Goals(0,0f,0f,0));
                                                } else {
                                                    setStepGoal(goals.get(0));
                                                }
                                                mIsLoadingSteps = false;
                                                if (!mIsLoadingTasks) {
                                                    ShowProgress(false);
                                                }
                                            },
                                            error -> {
                                                final Context context = getContext();
                                                Toast.makeText(context, context.getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                                                onCancel();
                                            }));

                            // fillStepGoalData does not depend on the goals reply and runs right
                            // after that request is started.
                            fillStepGoalData(res.getData());
                        },
                        error -> {
                            final Context context = getContext();
                            Toast.makeText(context, context.getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                            onCancel();
                        }));
    }

    private void getTasksData() {
        // Counters restart at zero so the reportProgress deltas that follow a reload are not added
        // to the previous totals.
        mTotalTasks = 0;
        mCompletedTasks = 0;
        compositeDisposable.add(mTodoService.get()
                .subscribe(tasks -> {
                            fillTasksData(tasks);
                            // Mirrors the steps branch: it clears its own flag and hides the
                            // dialog only once the steps chain is done too.
                            mIsLoadingTasks = false;
                            if (!mIsLoadingSteps) {
                                ShowProgress(false);
                            }
                        },
                        error -> {
                            final Context context = getContext();
                            Toast.makeText(context, context.getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                            onCancel();
                        }));
    }

    /**
     * Scans the reply's devices for the one matching mDeviceId; if none matches, the adapters and
     * mTodoList keep their previous contents.
     */
    private void fillTasksData(TodoEvent.GetTodos tasks) {
        for (TodoDevice device : tasks.todoReply.getData().getDevices()) {
            if (device.getId() == mDeviceId) {

                mTasksApprovalAdapter.updateData(device.getTodos());
                mTasksProgressAdapter.updateData(device.getTodos());
                mTasksCompletedAdapter.updateData(device.getTodos());

                // Keeps the whole device entry so task screens and canAddTask see the same list
                // the adapters show.
                mTodoList = device;

                break;
            }
        }
    }

    /**
     * Walks the year of daily records once to build totals and per-day, per-week and per-month
     * buckets, then turns the buckets into three chart data sets and selects the week view.
     */
    private void fillStepGoalData(StepsCounterDaily data) {

        // Local midnight today; records dated on or after it count as today's steps.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Keyed by WEEK_OF_YEAR; each value holds every daily count that falls in that week.
        HashMap<Integer,ArrayList<Integer>> weekValues = new HashMap<>();

        Calendar cal1MonthAgo = Calendar.getInstance();
        cal1MonthAgo.set(Calendar.HOUR_OF_DAY, 0);
        cal1MonthAgo.set(Calendar.MINUTE, 0);
        cal1MonthAgo.set(Calendar.SECOND, 0);
        cal1MonthAgo.add(Calendar.MONTH, -1);

        Calendar cal1WeekAgo = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal1WeekAgo.set(Calendar.HOUR_OF_DAY, 0);
        cal1WeekAgo.set(Calendar.MINUTE, 0);
        cal1WeekAgo.set(Calendar.SECOND, 0);
        cal1WeekAgo.add(Calendar.WEEK_OF_YEAR, -1);

        Calendar cal1YearAgo = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal1YearAgo.set(Calendar.HOUR_OF_DAY, 0);
        cal1YearAgo.set(Calendar.MINUTE, 0);
        cal1YearAgo.set(Calendar.SECOND, 0);
        cal1YearAgo.add(Calendar.YEAR, -1);

        // weekly
        Calendar calendarWeekOfYear = Calendar.getInstance();
        // Reused for every record to read its day-of-year and month.
        Calendar calendarDayOfYear = Calendar.getInstance();

        // Monthly
        HashMap<Integer,Integer> graphValuesMonth = new HashMap<>();

        // Yearly
        HashMap<Integer,ArrayList<Integer>> graphValuesYear = new HashMap<>();

        // Counts every returned record and serves as the divisor for the daily average below.
        int listCount = data.getStepcount().size();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now;

        int todaySteps = 0;
        int monthSteps = 0;
        int weekSteps = 0;
        int dateStepTotal = 0;

        for (final StepsCounterDaily.Stepcount item : data.getStepcount()) {
            String datestr = item.getDay();
            int totalStepOnWatch = item.getTotalStepOnWatch();

            try {
                now = sdf.parse(datestr);

                // fill days
                calendarDayOfYear.setTime(now);
                // Keyed by DAY_OF_YEAR and feeds both the week and month charts; a later record
                // with the same day-of-year replaces the earlier value.
                graphValuesMonth.put(calendarDayOfYear.get(Calendar.DAY_OF_YEAR), totalStepOnWatch);

                // Fill months
                ArrayList<Integer> values = new ArrayList<>();
                // Month buckets are keyed by Calendar.MONTH, 0 for January through 11 for
                // December, and collect every daily count of that month.
                if (graphValuesYear.get(calendarDayOfYear.get(Calendar.MONTH)) != null) {
                    values = graphValuesYear.get(calendarDayOfYear.get(Calendar.MONTH));
                }

                values.add(totalStepOnWatch);

                graphValuesYear.put(calendarDayOfYear.get(Calendar.MONTH), values);

                if (!now.before(cal.getTime())) {
                    todaySteps = todaySteps + totalStepOnWatch;
                }

                // Sums records dated later than one month ago into the month total shown in
                // mStepsCountMonth.
                if (now.after(cal1MonthAgo.getTime())) {
                    monthSteps = monthSteps + totalStepOnWatch;
                }

                // Running sum of every parsed record, divided later into the daily average.
                dateStepTotal = dateStepTotal + totalStepOnWatch;

                calendarWeekOfYear.setTime(now);

                ArrayList<Integer> weekValue = new ArrayList<>();
                // Same bucket pattern as the month buckets, keyed here by week of year.
                if (weekValues.get(calendarWeekOfYear.get(Calendar.WEEK_OF_YEAR)) != null) {
                    weekValue = weekValues.get(calendarWeekOfYear.get(Calendar.WEEK_OF_YEAR));
                }

                weekValue.add(totalStepOnWatch);

                weekValues.put(calendarWeekOfYear.get(Calendar.WEEK_OF_YEAR), weekValue);

            } catch (ParseException e) {
                // A record whose day fails to parse is logged and left out of every bucket and
                // sum.
                Timber.e("Parsing error in fillStepGoalData(): %s", e.getMessage());
            }
        }

        // Daily average over all records with integer division; for example, 365 records totalling
        // 1,825,000 steps give 5000. The guard skips the division when the total is zero, which
        // includes an empty list.
        if (dateStepTotal != 0) {
            dateStepTotal = dateStepTotal / listCount;
        }

        // Weekly average is the sum of all week buckets divided by the number of distinct weeks;
        // 52 weeks totalling 520,000 steps give 10,000.
        weekSteps = 0;
        for (Iterator<ArrayList<Integer>> it = weekValues.values().iterator(); it.hasNext(); ) {
            ArrayList<Integer> arr = it.next();

            int val = 0;
            for (Iterator<Integer> it2 = arr.iterator(); it2.hasNext(); ) {
                val = val + it2.next();
            }

            weekSteps = weekSteps + val;
        }

        if (weekSteps != 0) {
            weekSteps = weekSteps / weekValues.size();
        }

        mStepsCountMonth.setText(String.valueOf(monthSteps));
        mStepsAverageWeek.setText(String.valueOf(weekSteps));
        mStepsAverageDay.setText(String.valueOf(dateStepTotal));

        // The bar shows today's steps, and its max comes from setStepGoal or onUpdate.
        String progString = getString(R.string.go_steps_goals_value, todaySteps);
        mStepsProgressValue.setText(progString);
        mStepsProgress.setProgress(todaySteps);

        // Graph Week
        cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The span from one week ago to now is 7 whole days, so makeGraphData yields 8 daily
        // points ending today.
        cal.add(Calendar.WEEK_OF_YEAR, -1);
        Calendar curCal = Calendar.getInstance();
        long diff = TimeUnit.DAYS.convert(curCal.getTimeInMillis() - cal.getTimeInMillis(), TimeUnit.MILLISECONDS);
        List<Entry> value = makeGraphData((int)diff, graphValuesMonth, Calendar.DAY_OF_YEAR);
        mDataGraphWeekEnd = DateUtils.formatDateTime(getActivity(), curCal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH);
        mDataGraphWeekStart = DateUtils.formatDateTime(getActivity(), cal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH);
        // The midpoint label is the start plus diff/2 days, which is 3 days for the week view.
        cal.add(Calendar.DAY_OF_YEAR, (int)(diff/2));
        mDataGraphWeekMid = DateUtils.formatDateTime(getActivity(), cal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH);
        LineDataSet dataSet = new LineDataSet(value, "Week");
        styleDataSet(dataSet);
        mDataSetWeek = new LineData(dataSet);

        // Graph Month
        cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // One calendar month back gives a diff of 28 to 31 days depending on the month, with one
        // point per day.
        cal.add(Calendar.MONTH, -1);
        diff = TimeUnit.DAYS.convert(curCal.getTimeInMillis() - cal.getTimeInMillis(), TimeUnit.MILLISECONDS);
        value = makeGraphData((int)diff, graphValuesMonth, Calendar.DAY_OF_YEAR);
        mDataGraphMonthEnd = DateUtils.formatDateTime(getActivity(), curCal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH);
        mDataGraphMonthStart = DateUtils.formatDateTime(getActivity(), cal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH);
        cal.add(Calendar.DAY_OF_YEAR, (int)(diff/2));
        mDataGraphMonthMid = DateUtils.formatDateTime(getActivity(), cal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH);
        dataSet = new LineDataSet(value, "Month");
        styleDataSet(dataSet);
        mDataSetMonth = new LineData(dataSet);

        // Graph Year
        cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.add(Calendar.YEAR, -1);
        // Counting twelve months back through the current one, makeGraphData produces 13 points
        // for a count of 12.
        int count = 12;

        HashMap<Integer,Integer> graphMonthValues = new HashMap<>();
        // Collapses each month bucket into a single total, giving one value per MONTH key for the
        // year chart.
        for (Iterator<Integer> it = graphValuesYear.keySet().iterator(); it.hasNext(); ) {

            int month = it.next();

            // get values of month
            ArrayList<Integer> curValues = graphValuesYear.get(month);

            int val = 0;
            for (Iterator<Integer> it2 = curValues.iterator(); it2.hasNext(); ) {
                val = val + it2.next();
            }

            graphMonthValues.put(month, val);
        }

        value = makeGraphData(count, graphMonthValues, Calendar.MONTH);
        mDataGraphYearEnd = DateUtils.formatDateTime(getActivity(), curCal.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR);
        mDataGraphYearStart = DateUtils.formatDateTime(getActivity(), cal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_TIME);
        // The midpoint label falls six months after the start.
        cal.add(Calendar.MONTH, count/2);
        mDataGraphYearMid = DateUtils.formatDateTime(getActivity(), cal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH);
        dataSet = new LineDataSet(value, "Year");
        styleDataSet(dataSet);
        mDataSetYear = new LineData(dataSet);

        // Select the week chart and refresh it explicitly
        mStepsChartSelector.setSelectedIndex(0);
        // onChartSelected reads the three data sets, so it runs only after all of them are
        // assigned above.
        onChartSelected(0);
    }

    /**
     * Sets the progress bar max and the goal label from the step goal.
     */
    private void setStepGoal(Goals goal) {
        mStepsProgress.setMax(goal.getStepGoal());
        mStepsGoalValue.setText(String.valueOf(goal.getStepGoal()));
    }

    /**
     * Hides both axes, the legend, grid and borders, and turns off drag and zoom; the scale and
     * date labels are shown by separate TextViews instead.
     */
    private void styleChart(LineChart chart) {
        chart.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gabb_grey3));
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setDrawMarkers(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        // Right
        chart.getAxisRight().setEnabled(false);

        // Left
        chart.getXAxis().setDrawLabels(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setEnabled(false);

        // Bottom
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setEnabled(false);

        chart.getLegend().setEnabled(false);
    }

    /**
     * A plain smoothed line in the app's blue, with no point circles or value labels.
     */
    private void styleDataSet(LineDataSet dataSet) {
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(2);
        dataSet.setFillAlpha(255);
        dataSet.setCubicIntensity(0.05f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.gabb_blue1));
    }


    /**
     * Builds one point per period, from diff periods ago up to now, with x set to the point's
     * index; periods missing from graphValues get 0. Example with DAY_OF_YEAR and diff 2, when
     * today is day 100: keys 98, 99 and 100 become x 0, 1 and 2.
     */
    private List<Entry> makeGraphData(int diff, HashMap<Integer,Integer> graphValues, int calendarPeriod) {
        List<Entry> value = new ArrayList<Entry>();
        while (diff >= 0) {
            Calendar cal = Calendar.getInstance();
            // Values are looked up by the calendar field alone, so with MONTH the year is ignored
            // and a month key matches that month in any year.
            cal.add(calendarPeriod, -diff);
            if (graphValues.containsKey(cal.get(calendarPeriod))) {
                value.add(new Entry(value.size(), graphValues.get(cal.get(calendarPeriod))));
            } else {
                value.add(new Entry(value.size(), 0));
            }
            diff--;
        }
        return value;
    }

    /**
     * Closes the hosting activity after a failed load, unless it is already finishing or
     * destroyed.
     */
    public void onCancel() {
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
            ShowProgress(false);
            getActivity().finish();
        }
    }

    /**
     * Called after a successful goal update; ShowProgress(false) also makes the content visible
     * again.
     */
    public void onUpdate(Goals goal) {
        mStepsGoalValue.setText(String.valueOf(goal.getStepGoal()));
        mStepsProgress.setMax(goal.getStepGoal());
        ShowProgress(false);
    }

    /**
     * true hides the content and shows a non-cancelable loading dialog, building it on first use;
     * false cancels and discards the dialog and shows the content.
     */
    private void ShowProgress(boolean bProgress) {
        if (bProgress) {
            mContentLayout.setVisibility(View.GONE);

            if (mProgressDialog == null) {
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading_progress, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setView(dialogView);
                dialogBuilder.setCancelable(false);

                mProgressDialog = dialogBuilder.create();
                mProgressDialog.show();
            } else {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTodoClick(Todo task) {
        Intent intent = new Intent(getActivity(), TaskActivity.class);
        intent.putExtra("Device", mTheDevice);
        intent.putExtra("Task", task);
        intent.putExtra("TaskList", mTodoList);
        startActivity(intent);
    }

    @Override
    public void onApproved(Todo task, boolean isApproved) {
        TodoValidation todoValidation = new TodoValidation();
        todoValidation.setTodoId(task.getId());
        RewardConfirmation rewardConfirmation = new RewardConfirmation();
        rewardConfirmation.setTodoid(task.getReward().getId());
        rewardConfirmation.setConfirmation(isApproved ? 1 : 0);
        todoValidation.setReward(rewardConfirmation);

        compositeDisposable.add(mTodoService.validationTodo(mDeviceId, todoValidation)
                .subscribe(
                        res -> {
                            MixPanelManager.INSTANCE.AddEvent(getActivity(), MixPanelManager.EVENT_TAG.APPROVE_TASK, true);
                            // The reload resets the progress counters and refills the adapters; no
                            // loading dialog is shown for it.
                            getTasksData();
                        },
                        error -> {
                            MixPanelManager.INSTANCE.AddEvent(getActivity(), MixPanelManager.EVENT_TAG.APPROVE_TASK, false);
                            final Context context = getContext();
                            Toast.makeText(context, context.getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }));

    }

    @Override
    public void reportProgress(int completedDelta, int totalDelta) {
        mTotalTasks = mTotalTasks + totalDelta;
        mCompletedTasks = mCompletedTasks + completedDelta;

        mTasksProgress.setMax(mTotalTasks);
        mTasksProgress.setProgress(mCompletedTasks);

        String progString = getString(R.string.go_tasks_goals_value, mCompletedTasks, mTotalTasks);
        mTasksProgressValue.setText(progString);
    }

    @OnClick(R.id.go_tasks_manage_repeating_button)
    public void onManageRepeatingClick() {
        Intent intent = new Intent(getActivity(), RepeatingTasksActivity.class);
        intent.putExtra("Device", mTheDevice);
        intent.putExtra("TaskList", mTodoList);
        startActivity(intent);
    }

}
