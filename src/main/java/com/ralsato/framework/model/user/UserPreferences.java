package com.ralsato.framework.model.user;

/** The parent's preferences (v1 form). */
public class UserPreferences {
    private String language;
    private String units;
}
