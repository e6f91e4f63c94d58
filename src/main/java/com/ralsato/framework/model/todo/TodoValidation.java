package com.ralsato.framework.model.todo;

/** The body approving or rejecting a task the child reported done. */
public class TodoValidation {
    private Integer todoId;
    private RewardConfirmation reward;

    public void setTodoId(Integer todoId) {
        this.todoId = todoId;
    }

    public void setReward(RewardConfirmation reward) {
        this.reward = reward;
    }
}
