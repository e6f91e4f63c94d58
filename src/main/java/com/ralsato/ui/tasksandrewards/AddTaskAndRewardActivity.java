package com.ralsato.ui.tasksandrewards;

import com.ralsato.ui.BaseActivity;

/** The task and reward editor of the older tasks form; its icon codes are what tasks and rewards store. */
public class AddTaskAndRewardActivity extends BaseActivity {

    public enum TaskIcon {
        Star(0),
        Rocket(1),
        Check(2);

        private final int value;

        TaskIcon(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum RewardIcon {
        Money(1),
        Ice(2),
        Ticket(3),
        Gift(4),
        Computer(5),
        Game(6);

        private final int value;

        RewardIcon(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
