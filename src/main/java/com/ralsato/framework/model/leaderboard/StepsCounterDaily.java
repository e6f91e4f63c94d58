/*
 * Wraps a list of per-day Stepcount records: the day as a string, total steps as an int, and
 * calories and distance as floats, all read-only.
 */
package com.ralsato.framework.model.leaderboard;

import java.util.List;

/** The steps a device counted, one item per day. */
public class StepsCounterDaily {
    private List<Stepcount> stepcount;

    public List<Stepcount> getStepcount() {
        return stepcount;
    }

    /**
     * day stays a raw string and is not parsed here.
     */
    public static class Stepcount {
        private String day;
        private int totalStepOnWatch;
        private float calories;
        private float distance;

        public String getDay() {
            return day;
        }

        public int getTotalStepOnWatch() {
            return totalStepOnWatch;
        }

        public float getCalories() {
            return calories;
        }

        public float getDistance() {
            return distance;
        }
    }
}
