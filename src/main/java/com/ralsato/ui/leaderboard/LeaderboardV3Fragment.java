/*
 * Shows a step leaderboard for the devices passed in the hosting activity's intent. The screen has
 * a horizontally paged carousel of ranked devices, day, week and month step progress bars for the
 * selected device, and calorie and distance line charts for the current week. Each onResume
 * fetches a month of daily step data for every device, merges the results into one
 * LeaderboardReport, and then fetches each device's goals, which rebuild the carousel and refresh
 * the selected device. Turning a page changes the adapter's selected device, and updateData fills
 * the bars and charts from that device's summary in the report. A floating button opens a dialog
 * that sends a new daily step goal to the service and copies it into the report.
 */
package com.ralsato.ui.leaderboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.leaderboard.DateRange;
import com.ralsato.framework.model.leaderboard.Goals;
import com.ralsato.framework.service.LeaderboardService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.ScreenUtil;
import com.ralsato.util.FlavourUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class LeaderboardV3Fragment extends BaseFragment {

    /**
     * Key for the device list that onCreate reads from the activity intent; onResume iterates that
     * list, so the intent must carry this extra.
     */
    public static final String EXTRA_DEVICES = "com.ralsato.service.extra.devices";

    @BindView(R.id.leaderboard_devices_list)
    ViewPager2 listView;

    @BindView(R.id.activity_spinner)
    ProgressBar activitySpinner;

    @BindView(R.id.leaderboard_layout)
    View devicesLayout;

    @BindView(R.id.leaderboard_step_day)
    ProgressBar progressBarDay;

    @BindView(R.id.leaderboard_step_week)
    ProgressBar progressBarWeek;

    @BindView(R.id.leaderboard_step_month)
    ProgressBar progressBarMonth;

    @BindView(R.id.leaderboard_step_day_value)
    TextView valueDay;

    @BindView(R.id.leaderboard_step_week_value)
    TextView valueWeek;

    @BindView(R.id.leaderboard_step_month_value)
    TextView valueMonth;

    @BindView(R.id.leaderboard_step_day_goal)
    TextView valueDayGoal;

    @BindView(R.id.leaderboard_calories)
    LineChart chartCalories;

    @BindView(R.id.leaderboard_distance)
    LineChart chartDistance;

    @BindView(R.id.leaderboard_goal_set)
    FloatingActionButton setGoalButton;

    private LeaderboardService leaderboardService = RalsaToApplication.getServiceComponent().getLeaderboardService();
    private AppPreferencesManager appPreferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    private SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();
    /**
     * Rebuilt on every onResume and filled with one item per device once all daily requests have
     * finished.
     */
    private List<LeaderboardReport.DailyItem> dailyItemList;
    private List<LeaderboardReport.MonthlyItem> monthlyItemList;
    /**
     * Null until the first daily-steps load succeeds; updateData and buildListViewItems return
     * early while it is null.
     */
    private LeaderboardReport leaderboardReport;

    private ArrayList<Device> devices;
    private DeviceLeaderboardAdapter adapter;

    public static Fragment newInstance() {
        return new LeaderboardV3Fragment();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.i("LeaderboardV2Fragment onCreate()");
        // The list comes from the hosting activity's intent, not from fragment arguments, so it is
        // shared by every instance of this fragment in that activity.
        devices = (ArrayList<Device>) getActivity().getIntent().getSerializableExtra(EXTRA_DEVICES);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leaderboardv3, container, false);
        ButterKnife.bind(this, v);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = v.findViewById(com.gabbwireless.mygabb.R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_icon);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
                activity.getSupportActionBar().setTitle(R.string.leaderboard_title);
            } else {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets the fragment's disposable container, so any subscriptions it adds are
        // owned together with the fragment's own requests.
        adapter = new DeviceLeaderboardAdapter(compositeDisposable);

        // Keeps two pages on each side laid out, so the neighbouring devices that the transformer
        // pulls into view are already drawn.
        listView.setOffscreenPageLimit(2);
        listView.setAdapter(adapter);
        listView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });

        int width = (int) ScreenUtil.convertDpToPixel(228, getContext());
        listView.setPageTransformer((page, position) -> {
            // Each page is shifted against its scroll offset by 228dp per page, so neighbours
            // overlap toward the centre and peek in from both sides; at offset 1 the page moves
            // 228dp left.
            page.setTranslationX(-width * position);
        });

        int margin = (int) ScreenUtil.convertDpToPixel(64, getContext());

        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int horizontalMarginInPx = margin;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Applies the same 64dp inset on both sides of every page, narrowing each card so
                // the shifted neighbours stay visible beside it.
                outRect.right = horizontalMarginInPx;
                outRect.left = horizontalMarginInPx;
            }
        });

        styleChart(chartCalories);
        styleChart(chartDistance);

        setGoalButton.setOnClickListener(view1 -> {
            EditText input = new EditText(getContext());
            // Signed input lets a minus sign be typed; a lone "-" fails to parse below and the
            // dialog closes without a request.
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.leaderboard_goal_set)
                .setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> {
                    Editable goal = input.getText();

                    // Does nothing if there is no text or no device is selected yet, for example
                    // before the carousel has been filled.
                    if (goal == null || TextUtils.isEmpty(goal.toString()) || adapter.getSelectedDevice() == null) {
                        return;
                    }

                    int step;
                    try {
                        step = Integer.parseInt(goal.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Only the step goal is set; the other three goal values are passed as null.
                    Goals goals = new Goals(step, null, null, null);

                    compositeDisposable.add(
                        leaderboardService
                            .updateGoals(adapter.getSelectedDevice().id, goals)
                            .subscribe(goalResponse -> {
                                    // On success the new goal is written into the local report and
                                    // the screen redrawn, so the report is not fetched again.
                                    leaderboardReport.updateStepGoal(adapter.getSelectedDevice().id, step);
                                    updateData(adapter.getSelectedDevice());
                                },
                                error -> {
                                    Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_LONG).show();
                                })
                    );
                })
                .create();


            dialog.setView(input,
                (int) ScreenUtil.convertDpToPixel(24, getContext()),
                0,
                (int) ScreenUtil.convertDpToPixel(24, getContext()),
                0
            );

            dialog.show();
        });
    }

    private void styleChart(final LineChart chart) {
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setDrawMarkers(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setDrawLabels(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setAxisLineWidth(2);
        chart.getAxisLeft().setAxisLineWidth(2);
        chart.getXAxis().setAxisLineColor(ContextCompat.getColor(getContext(), R.color.grey_dark));

        // Fixes the left axis at zero so the days filled with 0 sit on the baseline rather than
        // stretching the scale.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setAxisLineColor(ContextCompat.getColor(getContext(), R.color.grey_dark));

        Legend l = chart.getLegend();
        l.setEnabled(false);
    }

    private void onPageChanged(int position) {
        // post() defers the update to the next loop
        listView.post(() -> {
            // Skips the update while the adapter has no items, since page callbacks can arrive
            // before buildListViewItems has filled it.
            if (adapter.getItemCount() > 0) {
                adapter.setSelectedItem(position);
                updateData(adapter.getSelectedDevice());
            }
        });
    }

    private void updateData(Device device) {
        // Needs both a selected device and a loaded report; either can be missing while the first
        // requests are still running.
        if (device == null || leaderboardReport == null) {
            return;
        }

        // Guest devices get no goal button, so goals can only be set for non-guest devices.
        setGoalButton.setVisibility(device.isGuest() ? View.GONE : View.VISIBLE);

        // The device's summary is looked up in the today ranking; a device with no summary leaves
        // the bars and charts as they were.
        LeaderboardReport.DeviceSummary ds = leaderboardReport.getTodayRanking()
            .stream()
            .filter(it -> it.getDeviceId() == device.id)
            .findFirst()
            .orElse(null);

        if (ds == null) {
            return;
        }

        int goal = ds.getDailyStepGoal();
        int dailySteps = ds.getTodayStepCount();
        int weeklySteps = ds.getWeekStepCount();
        int monthlySteps = ds.getMonthStepCount();

        progressBarDay.setMax(goal);
        progressBarDay.setProgress(dailySteps);

        // Week and month targets are the daily goal times 7 and 30, so a goal of 8000 gives maxima
        // of 56000 and 240000; multiplyExact throws ArithmeticException when the product passes
        // Integer.MAX_VALUE.
        progressBarWeek.setMax(Math.multiplyExact(goal, 7));
        progressBarWeek.setProgress(weeklySteps);

        progressBarMonth.setMax(Math.multiplyExact(goal, 30));
        progressBarMonth.setProgress(monthlySteps);

        // Shows the bar's maximum, which equals the daily goal just set above.
        valueDayGoal.setText(String.valueOf(progressBarDay.getMax()));
        valueDay.setText(String.valueOf(dailySteps));
        valueWeek.setText(String.valueOf(weeklySteps));
        valueMonth.setText(String.valueOf(monthlySteps));

        fillCharts(device.id);
    }

    @Override
    public void onResume() {
        super.onResume();

        showActivitySpinner(true);

        // The returned token is not stored or used by anything below.
        sessionManager.current().getAccessToken();

        dailyItemList = new ArrayList<>();
        monthlyItemList = new ArrayList<>();

        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate today = LocalDate.now();
        LocalDate oneMonthAgo = today.minusMonths(1);

        // One request per device, each covering the month up to today as yyyy-MM-dd strings and
        // pairing the response data with its device.
        List<Observable<LeaderboardReport.DailyItem>> dailyItemObservables = new ArrayList<>();

        for (Device d : devices) {
            Observable<LeaderboardReport.DailyItem> ob =
                leaderboardService.getStepsCounterDaily(d.getId(), new DateRange(oneMonthAgo.format(formatter), today.format(formatter)))
                    .map(response -> new LeaderboardReport.DailyItem(response.getData(), d));
            dailyItemObservables.add(ob);
        }

        // flatMap merges the requests, so items arrive in completion order rather than device
        // order; toList emits only after every request completes, and any single failure ends the
        // whole load in the error handler.
        Observable<List<LeaderboardReport.DailyItem>> ob = Observable.fromIterable(dailyItemObservables)
            .flatMap(dailyItemObservable -> dailyItemObservable.observeOn(AndroidSchedulers.mainThread()))
            .toList()
            .toObservable();

        compositeDisposable.add(ob
            .subscribe(items -> {
                dailyItemList.clear();
                dailyItemList.addAll(items);

                // The report is built only from this full list, so it always covers every device
                // whose request finished.
                leaderboardReport = new LeaderboardReport(dailyItemList);

                // Goals are fetched only after the report exists, because each goal response
                // writes into it.
                getStepGoals();
                buildListViewItems();

                showActivitySpinner(false);

                // Re-applies the current page so the adapter's selection matches the rebuilt item
                // list before the data is drawn.
                onPageChanged(listView.getCurrentItem());
                updateData(adapter.getSelectedDevice());
            }, error -> {
                // On failure the screen is closed by a back press and a toast is shown, but only
                // while the fragment is still attached to an activity.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    Timber.e("getStepsCounterDaily failed: %s", error.getMessage());
                    Toast.makeText(activity, R.string.toast_error_when_getting_activity_center, Toast.LENGTH_LONG).show();
                }
            }));
    }

    /**
     * Sends one request per device and handles each response on its own; every response rebuilds
     * the carousel and redraws the selected device, so with N devices the list is rebuilt N times.
     */
    private void getStepGoals() {
        for (Device d : devices) {
            compositeDisposable.add(
                leaderboardService.getGoals(d.id)
                    .subscribe(goalResponse -> {
                            // A device with no stored goal gets all-zero goals, which gives the
                            // progress bars a maximum of 0.
                            if (goalResponse.isEmpty()) {
                                leaderboardReport.updateStepGoals(d.id, new Goals(0, 0f, 0f, 0));
                            } else {
                                leaderboardReport.updateStepGoals(d.id, goalResponse.get(0));
                            }

                            buildListViewItems();
                            updateData(adapter.getSelectedDevice());
                        },
                        error -> {
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.onBackPressed();
                                Timber.e("fetchLeaderboardData failed: %s", error.getMessage());
                                Toast.makeText(activity, R.string.toast_error_when_getting_activity_center, Toast.LENGTH_LONG).show();
                            }
                        }));
        }
    }

    private void showActivitySpinner(Boolean show) {
        if (show) {
            // While loading, the whole window ignores touches, so the carousel and dialogs cannot
            // be used until the spinner is hidden.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activitySpinner.setVisibility(View.VISIBLE);
            devicesLayout.setVisibility(View.GONE);
            // Hiding the spinner does not bring this button back; updateData sets its visibility
            // once a device is shown.
            setGoalButton.setVisibility(View.GONE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            activitySpinner.setVisibility(View.GONE);
            devicesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ranks devices in month-ranking order, skipping repeated ids and ids not in the device list,
     * and numbers only the items it adds; for summary ids 5, 3, 5, 9 with 9 unknown, the items are
     * 5 at rank 1 and 3 at rank 2.
     */
    private void buildListViewItems() {
        ArrayList<DeviceLeaderBoardItem> deviceLeaderBoardItems = new ArrayList<>();
        if (leaderboardReport == null) {
            return;
        }
        List<LeaderboardReport.DeviceSummary> deviceSummaries = leaderboardReport.getMonthRanking();

        Set<Integer> set = new HashSet<>();
        int position = 1;
        for (LeaderboardReport.DeviceSummary ds : deviceSummaries) {
            if (!set.contains(ds.getDeviceId())) {
                Device device = getDevice(ds.getDeviceId());
                if (device == null) {
                    continue;
                }
                DeviceLeaderBoardItem msItem = new DeviceLeaderBoardItem(device, position++);
                deviceLeaderBoardItems.add(msItem);
                set.add(ds.getDeviceId());
            }
        }
        adapter.updateData(deviceLeaderBoardItems);
    }

    private void fillCharts(final Integer deviceId) {
        List<LeaderboardReport.DeviceSummary> deviceSummaries = leaderboardReport.getTodayRanking();
        List<Entry> calories = new ArrayList<>();
        List<Entry> distances = new ArrayList<>();

        LeaderboardReport.DeviceSummary ds = deviceSummaries
            .stream()
            .filter(it -> it.getDeviceId() == deviceId)
            .findFirst()
            .orElse(null);

        if (ds == null) {
            return;
        }

        // Plots one point per day, from the day after the start of the week through today
        // inclusive; with startDay 100 and today 104 the x values are 101 to 104.
        int startDay = leaderboardReport.startOfWeek.get(Calendar.DAY_OF_YEAR);
        int currentDay = startDay + 1;

        // week started in the previous year
        if (currentDay > leaderboardReport.todayDayOfYear) {
            Calendar cal = Calendar.getInstance();
            // Moves the first day below zero so that the x values keep rising across the year
            // boundary and the loop still ends at today's day number.
            currentDay = currentDay - cal.getMaximum(Calendar.DAY_OF_YEAR);
        }

        while (currentDay <= leaderboardReport.todayDayOfYear) {
            // Days with no recorded value are plotted as 0 so the line has no gaps.
            if (ds.getCalories().containsKey(currentDay)) {
                calories.add(new Entry(currentDay, ds.getCalories().get(currentDay)));
            } else {
                calories.add(new Entry(currentDay, 0f));
            }

            if (ds.getDistances().containsKey(currentDay)) {
                distances.add(new Entry(currentDay, ds.getDistances().get(currentDay)));
            } else {
                distances.add(new Entry(currentDay, 0f));
            }
            currentDay = currentDay + 1;
        }

        // Entries are sorted by x before the data set is built, because the chart library expects
        // ascending x values.
        Collections.sort(calories, new EntryXComparator());
        LineDataSet caloriesDataSet = new LineDataSet(calories, "Calories");
        styleDataSet(caloriesDataSet);
        LineData caloriesData = new LineData(caloriesDataSet);
        chartCalories.setData(caloriesData);
        chartCalories.invalidate();

        Collections.sort(distances, new EntryXComparator());
        LineDataSet distanceDataSet = new LineDataSet(distances, "Distance");
        styleDataSet(distanceDataSet);
        LineData distancesData = new LineData(distanceDataSet);
        chartDistance.setData(distancesData);
        chartDistance.invalidate();
    }

    private void styleDataSet(LineDataSet dataSet) {
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.grey_dark));
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(3f);
        dataSet.setCircleRadius(3.6f);
        // Sets the fill opacity to its full value of 255.
        dataSet.setFillAlpha(255);
    }

    /**
     * Linear search of the intent's device list; devices with a null id are skipped, and the first
     * matching id wins.
     */
    private Device getDevice(int deviceId) {
        for (Device device : devices) {
            if (device.id != null && device.id == deviceId)
                return device;
        }
        return null;
    }
}
