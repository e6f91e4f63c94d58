/*
 * Holds a task and converts its repeat-day bit set to and from a list of day numbers 1 to 7.
 * setRewardTypeGabbCoin and setRewardTypeGabbCustom each build a new Reward and replace any
 * earlier one. The class keeps both a deviceids list and a single deviceId; only deviceids can be
 * set and only deviceId can be read.
 */
package com.ralsato.framework.model.todo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A task with its reward. daysOfWeek is a bit set of the repeat days (bit 0 = day 1); 0 means a one-time task.
 */
public class Todo implements Serializable {
    private Integer id;
    private String title;
    private int daysOfWeek;
    private int goalCount;
    private ArrayList<Integer> deviceids;
    private int deviceId;
    private int icon;
    private int status;
    private boolean open;
    private String actionDate;
    private String startTime;
    private Reward reward;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(int daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    /**
     * Tests bits 0 to 6 in order, so the list comes out ascending. For example, daysOfWeek 5
     * (binary 101) gives [1, 3] and 0 gives an empty list; bits above 6 are ignored.
     */
    public List<Integer> getDaysOfWeekAsArray() {
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            if ((daysOfWeek & (1 << (day - 1))) != 0) {
                days.add(day);
            }
        }
        return days;
    }

    /**
     * Clears the set, then ORs in one bit per day, so duplicates do no harm: [1, 3, 3] gives 5,
     * and an empty list gives 0, a one-time task. Days outside 1 to 7 set other bits: day 8 sets
     * bit 7, and day 0 gives 1 << -1, which Java masks to bit 31.
     */
    public void setDaysOfWeekAsArray(List<Integer> days) {
        daysOfWeek = 0;
        for (int day : days) {
            daysOfWeek |= 1 << (day - 1);
        }
    }

    public void setGoalCount(int goalCount) {
        this.goalCount = goalCount;
    }

    public void setDeviceids(ArrayList<Integer> deviceids) {
        this.deviceids = deviceids;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOpen() {
        return open;
    }

    public String getActionDate() {
        return actionDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public Reward getReward() {
        return reward;
    }

    /**
     * False when no reward is set, so a null reward never throws here.
     */
    public boolean isRewardTypeGabbCoin() {
        return reward != null && reward.getType() == Reward.TYPE_GABB_COIN;
    }

    /**
     * The coin count is stored as the reward's message string.
     */
    public void setRewardTypeGabbCoin(String coins) {
        reward = new Reward(Reward.TYPE_GABB_COIN, coins);
    }

    public void setRewardTypeGabbCustom(String message) {
        reward = new Reward(Reward.TYPE_CUSTOM, message);
    }
}
