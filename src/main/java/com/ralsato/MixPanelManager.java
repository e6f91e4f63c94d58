/*
 * Keeps one Mixpanel client for the app, tied to an install-wide id stored in shared preferences,
 * and sends user profile fields and success-flagged events to it. Initialize must run first,
 * because it is the only place the client field is assigned; AddEvent and Release both use that
 * field. Each event tag is turned into a string resource by getStringFromEvent before it is
 * tracked.
 */
package com.ralsato;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.user.User;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * An enum singleton: its constructor runs once, when INSTANCE is first used, and grabs the
 * application's session manager at that moment.
 */
public enum MixPanelManager {
    INSTANCE;

    /**
     * Each tag is mapped to a string resource in getStringFromEvent, and that resource text
     * becomes the tracked event name.
     */
    public enum EVENT_TAG {
        PAIR_DEVICE,
        DEVICE_TAB,
        MAP_TAB,
        LOCATE,

        ADD_NEW_CONTACT,
        ADD_NEW_GUARDIAN,
        ADD_NEW_SAFEZONE,
        REMOVE_SAFEZONE,
        CREATE_TASK,
        APPROVE_TASK,
        CALL,
        MESSAGE,
        EDIT_CONTACT,
        REMOVE_CONTACT,

        CREATE_ACCOUNT,
        LOG_IN,

        SCHEDULE_LOCK,
        REMOVE_LOCK,

    }

    /**
     * Preference key under which the generated id is kept inside the PREFS_NAME file, so it
     * survives app restarts.
     */
    private static final String MIXPANEL_DISTINCT_ID_NAME = "Mixpanel $distinctid";
    private static final String PREFS_NAME = "Mix_Panel";

    private MixpanelAPI mixpanel;
    private SessionManager sessionManager;

    MixPanelManager() {
        sessionManager = RalsaToApplication.getApplication().getSessionManager();
    }

    /**
     * Reads the stored id, or creates it, before identify, so one install always reports under the
     * same id. The profile takes first name, last name and email from the session user. If a
     * JSONException is thrown, it is logged and set still runs with whatever fields were added
     * before it.
     */
    public void Initialize(@NonNull Context context) {
        String distinctId = getTrackingDistinctId(context);
        mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true);
        mixpanel.identify(distinctId);

        User user = sessionManager.getUser();
        JSONObject props = new JSONObject();
        try {
            props.put(context.getString(R.string.mixpanel_firstname), user.getFirstName());
            props.put(context.getString(R.string.mixpanel_lastname), user.getLastName());
            props.put(context.getString(R.string.mixpanel_email), user.getEmail());
        } catch (JSONException e) {
            Timber.e("Error when adding user properties in MixPanel. %s", e.getMessage());
        }
        mixpanel.getPeople().set(props);
    }

    /**
     * Sends any queued events; until Initialize has run, the client field is still null.
     */
    public void Release() {
        mixpanel.flush();
    }

    /**
     * Builds one boolean property per event and flushes right after tracking, so each event is
     * sent at once. Every exception, including one from an uninitialized client, is logged and not
     * rethrown.
     */
    public void AddEvent(@NonNull Context context, @NonNull EVENT_TAG event, boolean isSuccessful) {
        JSONObject props = new JSONObject();
        try {
            String eventName = getStringFromEvent(context,event);
            props.put(context.getString(R.string.mixpanel_successful),isSuccessful);

            mixpanel.track(eventName, props);
            mixpanel.flush();

            Timber.tag("MixPanelManager").i("Add event %s, result=%s", eventName, isSuccessful ? "True" : "False"); //NON-NLS
        } catch(Exception e) {
            Timber.e("Error when adding event in MixPanel. %s", e.getMessage());
        }
    }

    @NonNull
    private String getStringFromEvent(@NonNull Context context, EVENT_TAG event) {

        // -1 marks "no resource". Every current tag has a case, so "Unknown" is returned only for
        // a tag added to the enum without a matching case.
        int id = -1;
        switch(event) {
            case PAIR_DEVICE:
                id = R.string.mixpanel_pair_device;
                break;
            case DEVICE_TAB:
                id = R.string.mixpanel_device_tab;
                break;
            case MAP_TAB:
                id = R.string.mixpanel_map_tab;
                break;
            case LOCATE:
                id = R.string.mixpanel_locate;
                break;
            case ADD_NEW_CONTACT:
                id = R.string.mixpanel_add_new_contact;
                break;
            case ADD_NEW_GUARDIAN:
                id = R.string.mixpanel_add_new_guardian;
                break;
            case ADD_NEW_SAFEZONE:
                id = R.string.mixpanel_new_safezone;
                break;
            case REMOVE_SAFEZONE:
                id = R.string.mixpanel_remove_safezone;
                break;
            case CREATE_TASK:
                id = R.string.mixpanel_create_task;
                break;
            case APPROVE_TASK:
                id = R.string.mixpanel_approve_task;
                break;
            case CALL:
                id = R.string.mixpanel_call_button;
                break;
            case MESSAGE:
                id = R.string.mixpanel_message_button;
                break;
            case EDIT_CONTACT:
                id = R.string.mixpanel_edit_contact;
                break;
            case REMOVE_CONTACT:
                id = R.string.mixpanel_remove_contact;
                break;
            case CREATE_ACCOUNT:
                id = R.string.mixpanel_create_account;
                break;
            case LOG_IN:
                id = R.string.mixpanel_log_in;
                break;
            case SCHEDULE_LOCK:
                id = R.string.mixpanel_schedule_lock;
                break;
            case REMOVE_LOCK:
                id = R.string.mixpanel_remove_lock;
                break;
        }

        return id != -1 ? context.getString(id) : "Unknown";
    }

    /**
     * The first call generates an id and saves it; later calls return the saved value. apply
     * writes in the background, but the new id is returned right away.
     */
    private String getTrackingDistinctId(@NonNull Context context) {

        final SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        String trackingId = pref.getString(MIXPANEL_DISTINCT_ID_NAME, null);

        if (trackingId == null) {
            trackingId = generateDistinctId();

            final SharedPreferences.Editor e = pref.edit();
            e.putString(MIXPANEL_DISTINCT_ID_NAME, trackingId);
            e.apply();
        }

        return trackingId;
    }

    /**
     * 32 random bytes, Base64-encoded without padding or line breaks, give a 43-character id: 30
     * bytes make 40 characters and the last 2 bytes make 3.
     */
    private String generateDistinctId() {
        final Random random = new Random();
        final byte[] bytes = new byte[32];
        random.nextBytes(bytes);

        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
