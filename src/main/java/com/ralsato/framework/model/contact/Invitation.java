package com.ralsato.framework.model.contact;

import java.util.List;

/** An invitation to follow another family's children as a guardian. */
public class Invitation {
    private int id;
    private List<User> childInfo;

    public int getId() {
        return id;
    }

    public List<User> getChildInfo() {
        return childInfo;
    }
}
