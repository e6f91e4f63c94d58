package com.ralsato.framework.model.todo;

/** The parent's answer on a reward: 1 approved, 0 rejected. */
public class RewardConfirmation {
    private Integer todoid;
    private int confirmation;

    public void setTodoid(Integer todoid) {
        this.todoid = todoid;
    }

    public void setConfirmation(int confirmation) {
        this.confirmation = confirmation;
    }
}
