/*
 * Keeps a persisted count of useful events and a never-ask flag in private shared preferences
 * behind a single instance. Each event increments the count, and from the fifth on every further
 * event shows the prompt until the user answers it. Rating or declining sets the flag and stops
 * counting, while later resets the count to zero, so five new events are needed.
 */
package com.ralsato.ui.view.apprating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralsato.R;

import timber.log.Timber;

/**
 * Counts the moments the app was useful (a watch found by its sound, a location refreshed on demand) and,
 * after a few of them, asks the user to rate the app in the store.
 */
public class AppRate {

    public enum AppRateEvent {
        PLAY_SOUND,
        MANUEL_LOCATE
    }

    private static final String PREFS_NAME = "app_rate";
    private static final String KEY_EVENTS = "events";
    private static final String KEY_NEVER = "never";
    private static final int EVENTS_BEFORE_PROMPT = 5;

    private static AppRate instance;

    private final SharedPreferences preferences;

    private AppRate(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the instance; later contexts are ignored.
     */
    public static synchronized AppRate getInstance(Context context) {
        if (instance == null) {
            instance = new AppRate(context);
        }
        return instance;
    }

    /** Counts the event and shows the rating prompt once enough have happened. */
    public void increaseAppRatingEvent(Context context, AppRateEvent event) {
        if (preferences.getBoolean(KEY_NEVER, false)) {
            return;
        }
        int events = preferences.getInt(KEY_EVENTS, 0) + 1;
        preferences.edit().putInt(KEY_EVENTS, events).apply();
        Timber.i("App rating event %s (%d)", event, events);
        if (events >= EVENTS_BEFORE_PROMPT) {
            // Closing the dialog without a button leaves the count at five or more, so the next
            // event prompts again.
            showRatePrompt(context);
        }
    }

    private void showRatePrompt(Context context) {
        // The context passed here must be able to show a dialog, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle(R.string.start_app_rate_title)
                .setMessage(context.getString(R.string.start_app_rate_message, context.getString(R.string.app_name)))
                .setPositiveButton(R.string.start_app_rate_now, (dialog, which) -> {
                    // The flag is set before leaving for the store, so the prompt never returns
                    // even if opening the page fails.
                    preferences.edit().putBoolean(KEY_NEVER, true).apply();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                })
                .setNeutralButton(R.string.start_app_rate_later, (dialog, which) ->
                        preferences.edit().putInt(KEY_EVENTS, 0).apply())
                .setNegativeButton(R.string.start_app_rate_never, (dialog, which) ->
                        preferences.edit().putBoolean(KEY_NEVER, true).apply())
                .show();
    }
}
