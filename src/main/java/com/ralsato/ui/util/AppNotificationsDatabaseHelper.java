/*
 * Stores in-app notifications in SQLite, one database file and one shared helper for each server
 * environment. Each notification is stored by its number, with its full object saved as Gson JSON
 * and a read flag. add stores a notification as unread and replaces any row with the same number.
 * markRead sets the flag, and shouldShow and getNotifications check it. delete empties the table.
 */
package com.ralsato.ui.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.appNotification.AppNotification;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the in-app notifications received (one database per server environment) and which ones the user
 * has closed, so a closed notification is not shown again and the list can be shown without fetching it.
 */
public class AppNotificationsDatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "notifications";
    private static final String COLUMN_NUMBER = "number";
    private static final String COLUMN_JSON = "json";
    private static final String COLUMN_READ = "read";

    /**
     * The instances map is how each environment ends up with one shared helper and its own
     * database file.
     */
    private static final Map<AppPreferencesManager.ServerEnv, AppNotificationsDatabaseHelper> instances =
            new EnumMap<>(AppPreferencesManager.ServerEnv.class);

    private final Gson gson = new Gson();

    private AppNotificationsDatabaseHelper(Context context, AppPreferencesManager.ServerEnv serverEnv) {
        // The file name comes from the environment's constant name in lower case. For example, a
        // constant named X gives app_notifications_x.db.
        super(context, "app_notifications_" + serverEnv.name().toLowerCase() + ".db", null, DATABASE_VERSION);
    }

    /**
     * This method is synchronized, so two threads asking for the same environment still get a
     * single helper.
     */
    public static synchronized AppNotificationsDatabaseHelper getInstance(Context context, AppPreferencesManager.ServerEnv serverEnv) {
        AppNotificationsDatabaseHelper helper = instances.get(serverEnv);
        if (helper == null) {
            // The application context is stored, so the helper does not keep an activity alive.
            helper = new AppNotificationsDatabaseHelper(context.getApplicationContext(), serverEnv);
            instances.put(serverEnv, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The notification number is the primary key, so there is at most one row per number. The
        // read column starts at 0, which means not closed.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + COLUMN_NUMBER + " INTEGER PRIMARY KEY, "
                + COLUMN_JSON + " TEXT NOT NULL, "
                + COLUMN_READ + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and creates it again, so every stored notification and read
        // flag is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public boolean exists(AppNotification notification) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, COLUMN_NUMBER + " = ?",
                new String[]{String.valueOf(notification.getNotificationNumber())}) > 0;
    }

    public void add(AppNotification notification) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NUMBER, notification.getNotificationNumber());
        values.put(COLUMN_JSON, gson.toJson(notification));
        values.put(COLUMN_READ, 0);
        // CONFLICT_REPLACE overwrites an existing row with the same number, which also sets its
        // read flag back to 0.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** True when the notification was found and is now marked as closed by the user. */
    public boolean markRead(AppNotification notification) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_READ, 1);
        // update returns the number of changed rows, so the result is false when no row has this
        // number.
        return getWritableDatabase().update(TABLE, values, COLUMN_NUMBER + " = ?",
                new String[]{String.valueOf(notification.getNotificationNumber())}) > 0;
    }

    /** False once the user closed the notification. */
    public boolean shouldShow(AppNotification notification) {
        // The result is also true for a notification that was never stored, since only a stored
        // row with read = 1 hides it.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE,
                COLUMN_NUMBER + " = ? AND " + COLUMN_READ + " = 1",
                new String[]{String.valueOf(notification.getNotificationNumber())}) == 0;
    }

    /** The notifications kept, or only those the user has not closed. */
    public List<AppNotification> getNotifications(Context context, boolean unreadOnly) {
        List<AppNotification> notifications = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_JSON},
                unreadOnly ? COLUMN_READ + " = 0" : null, null, null, null, COLUMN_NUMBER)) {
            while (cursor.moveToNext()) {
                // Each notification is rebuilt from its stored JSON.
                notifications.add(gson.fromJson(cursor.getString(0), AppNotification.class));
            }
        }
        return notifications;
    }

    public void delete() {
        // Every row is removed, but the table itself is kept.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
