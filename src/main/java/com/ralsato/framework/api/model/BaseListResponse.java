package com.ralsato.framework.api.model;

import java.util.List;

/** The envelope of a backend answer whose data is a list. */
public class BaseListResponse<T> {
    private List<T> data;
    private Integer status;
    private String message;

    public List<T> getData() {
        return data;
    }
}
