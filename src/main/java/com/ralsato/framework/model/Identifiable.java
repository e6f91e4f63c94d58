package com.ralsato.framework.model;

import java.io.Serializable;

/** A backend object known by its numeric id. */
public class Identifiable implements Serializable {
    public Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
