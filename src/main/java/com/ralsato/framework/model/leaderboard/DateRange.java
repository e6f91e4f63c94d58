package com.ralsato.framework.model.leaderboard;

/** A range of days, both ends as yyyy-MM-dd. */
public class DateRange {
    private String start;
    private String stop;

    public DateRange(String start, String stop) {
        this.start = start;
        this.stop = stop;
    }

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }
}
