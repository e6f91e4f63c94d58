package com.ralsato.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralsato.framework.model.Session;
import com.ralsato.framework.model.user.User;

/**
 * Keeps the signed-in parent's session (tokens) and user in SharedPreferences as JSON.
 * Without a session, current() is an empty Session; without a user, getUser() is an empty User.
 */
public class SessionManager implements ISessionManager {
    private static final String PREFS_NAME = "session";
    private static final String KEY_SESSION = "session.current";
    private static final String KEY_USER = "session.user";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private Session session;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized Session current() {
        if (session == null) {
            String json = preferences.getString(KEY_SESSION, null);
            session = json != null ? gson.fromJson(json, Session.class) : new Session();
        }
        return session;
    }

    @Override
    public synchronized void start(Session session) {
        if (session.getPassword() == null) {
            session.setPassword(current().getPassword());
        }
        this.session = session;
        preferences.edit().putString(KEY_SESSION, gson.toJson(session)).apply();
    }

    // The user is kept: its e-mail is still needed to sign in again (SetupGabbIdFragment).
    @Override
    public synchronized void destroy() {
        session = new Session();
        preferences.edit().remove(KEY_SESSION).apply();
    }

    public boolean isValid() {
        return current().getAccessToken() != null;
    }

    // The profile from the backend has no password: the session's is the one the parent signed in with.
    public User getUser() {
        String json = preferences.getString(KEY_USER, null);
        User user = json != null ? gson.fromJson(json, User.class) : new User();
        if (user.getPassword() == null) {
            user.setPassword(current().getPassword());
        }
        return user;
    }

    public void setUser(User user) {
        preferences.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }
}
