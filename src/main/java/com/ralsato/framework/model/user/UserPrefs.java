package com.ralsato.framework.model.user;

/** The parent's preferences (v2 form). */
public class UserPrefs {
    private String language;
    private String units;
    private boolean notificationsEnabled;
}
