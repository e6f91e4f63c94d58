package com.ralsato.framework.model;

/** A country the backend knows, by id and name. */
public class Country {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
