package com.ralsato.framework.model.leaderboard;

/** The daily goals of a device; only the step goal is set by the app, the others stay null when sent. */
public class Goals {
    private int stepGoal;
    private Float distanceGoal;
    private Float caloriesGoal;
    private Integer activeMinutesGoal;

    public Goals(int stepGoal, Float distanceGoal, Float caloriesGoal, Integer activeMinutesGoal) {
        this.stepGoal = stepGoal;
        this.distanceGoal = distanceGoal;
        this.caloriesGoal = caloriesGoal;
        this.activeMinutesGoal = activeMinutesGoal;
    }

    public int getStepGoal() {
        return stepGoal;
    }
}
