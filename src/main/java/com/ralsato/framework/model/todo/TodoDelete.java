/*
 * Plain holder filled through setters and read back through getters, with no checks on either id.
 */
package com.ralsato.framework.model.todo;

/** Which task of which device to delete. */
public class TodoDelete {
    private int deviceId;
    /**
     * Boxed, so it stays null until set, while deviceId defaults to 0.
     */
    private Integer todoId;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getTodoId() {
        return todoId;
    }

    public void setTodoId(Integer todoId) {
        this.todoId = todoId;
    }
}
