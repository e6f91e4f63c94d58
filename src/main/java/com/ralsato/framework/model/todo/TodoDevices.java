package com.ralsato.framework.model.todo;

import java.util.List;

/** The tasks of every device of the family. */
public class TodoDevices {
    private List<TodoDevice> devices;

    public List<TodoDevice> getDevices() {
        return devices;
    }
}
