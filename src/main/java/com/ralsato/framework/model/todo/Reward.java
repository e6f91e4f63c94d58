package com.ralsato.framework.model.todo;

import java.io.Serializable;

/** The reward of a task: Gabb coins (the message holds the count) or a custom text. */
public class Reward implements Serializable {
    static final int TYPE_GABB_COIN = 1;
    static final int TYPE_CUSTOM = 2;

    private Integer id;
    private int type;
    /**
     * For TYPE_GABB_COIN this holds the coin count as text, for example "5"; for TYPE_CUSTOM it
     * holds the custom reward text.
     */
    private String message;
    private int icon;
    private int iteration;
    private int confirm;
    private Integer todoId;

    Reward(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIteration() {
        return iteration;
    }

    public void setIteration(int iteration) {
        this.iteration = iteration;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public Integer getTodoId() {
        return todoId;
    }

    public void setTodoId(Integer todoId) {
        this.todoId = todoId;
    }
}
