package com.ralsato.framework.api.model;

/** The id of an object the backend created. */
public class Id {
    private int id;
}
