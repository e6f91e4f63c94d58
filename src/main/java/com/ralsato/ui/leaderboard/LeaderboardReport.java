package com.ralsato.ui.leaderboard;

import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.leaderboard.Goals;
import com.ralsato.framework.model.leaderboard.StepsCounterDaily;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The steps of each device over the last month, summed per device for today, the last 7 days and the month, with
 * the calories and distance of each day (keyed by day of the year), and the devices ranked by those sums.
 */
public class LeaderboardReport {

    private static final int WEEK_DAYS = 7;

    /** The day before the first day of the week shown (the week is the last 7 days, today included). */
    public final Calendar startOfWeek;
    public final int todayDayOfYear;

    private final List<DeviceSummary> summaries = new ArrayList<>();

    public LeaderboardReport(List<DailyItem> dailyItems) {
        LocalDate today = LocalDate.now();
        todayDayOfYear = today.getDayOfYear();
        startOfWeek = Calendar.getInstance();
        startOfWeek.add(Calendar.DAY_OF_YEAR, -WEEK_DAYS);
        LocalDate firstDayOfWeek = today.minusDays(WEEK_DAYS - 1);

        for (DailyItem item : dailyItems) {
            DeviceSummary summary = new DeviceSummary(item.getDevice().getId());
            if (item.getStepsCounterDaily() != null && item.getStepsCounterDaily().getStepcount() != null) {
                for (StepsCounterDaily.Stepcount stepcount : item.getStepsCounterDaily().getStepcount()) {
                    LocalDate day = LocalDate.parse(stepcount.getDay());
                    int steps = stepcount.getTotalStepOnWatch();

                    summary.monthStepCount += steps;
                    if (!day.isBefore(firstDayOfWeek)) {
                        summary.weekStepCount += steps;
                    }
                    if (day.equals(today)) {
                        summary.todayStepCount += steps;
                    }
                    summary.calories.merge(day.getDayOfYear(), stepcount.getCalories(), Float::sum);
                    summary.distances.merge(day.getDayOfYear(), stepcount.getDistance(), Float::sum);
                }
            }
            summaries.add(summary);
        }
    }

    public List<DeviceSummary> getTodayRanking() {
        List<DeviceSummary> ranking = new ArrayList<>(summaries);
        ranking.sort(Comparator.comparingInt(DeviceSummary::getTodayStepCount).reversed());
        return ranking;
    }

    public List<DeviceSummary> getMonthRanking() {
        List<DeviceSummary> ranking = new ArrayList<>(summaries);
        ranking.sort(Comparator.comparingInt(DeviceSummary::getMonthStepCount).reversed());
        return ranking;
    }

    public void updateStepGoal(Integer deviceId, int stepGoal) {
        for (DeviceSummary summary : summaries) {
            if (summary.deviceId == deviceId) {
                summary.dailyStepGoal = stepGoal;
            }
        }
    }

    public void updateStepGoals(Integer deviceId, Goals goals) {
        updateStepGoal(deviceId, goals.getStepGoal());
    }

    /** The steps a device counted each day of the period asked for. */
    public static class DailyItem {
        private final StepsCounterDaily stepsCounterDaily;
        private final Device device;

        public DailyItem(StepsCounterDaily stepsCounterDaily, Device device) {
            this.stepsCounterDaily = stepsCounterDaily;
            this.device = device;
        }

        public StepsCounterDaily getStepsCounterDaily() {
            return stepsCounterDaily;
        }

        public Device getDevice() {
            return device;
        }
    }

    /** A device's month of steps; the fragment keeps a list of them, the month sums are in DeviceSummary. */
    public static class MonthlyItem {
    }

    /** One device's sums and daily goal. */
    public static class DeviceSummary {
        private final int deviceId;
        private int dailyStepGoal;
        private int todayStepCount;
        private int weekStepCount;
        private int monthStepCount;
        private final Map<Integer, Float> calories = new HashMap<>();
        private final Map<Integer, Float> distances = new HashMap<>();

        DeviceSummary(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public int getDailyStepGoal() {
            return dailyStepGoal;
        }

        public int getTodayStepCount() {
            return todayStepCount;
        }

        public int getWeekStepCount() {
            return weekStepCount;
        }

        public int getMonthStepCount() {
            return monthStepCount;
        }

        public Map<Integer, Float> getCalories() {
            return calories;
        }

        public Map<Integer, Float> getDistances() {
            return distances;
        }
    }
}
