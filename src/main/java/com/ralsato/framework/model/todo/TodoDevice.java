package com.ralsato.framework.model.todo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The tasks of one device. */
public class TodoDevice implements Serializable {
    private int id;
    private List<Todo> todos = new ArrayList<>();

    public int getId() {
        return id;
    }

    /**
     * Returns the field itself, initially empty rather than null, so callers' edits change this
     * object.
     */
    public List<Todo> getTodos() {
        return todos;
    }
}
