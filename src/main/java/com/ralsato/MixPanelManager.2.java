/*
 * Sends analytics events to Mixpanel through a single enum instance. Initialize must run first. It
 * reads or creates a persisted distinct id, obtains the Mixpanel instance and identifies it with
 * that id, then sets the session user's first name, last name and email as people properties.
 * AddEvent and Release both use the mixpanel field that Initialize assigns, so they depend on that
 * call having already happened. AddEvent turns an EVENT_TAG into a string-resource event name,
 * sends it with one boolean property and flushes right away.
 */
package com.ralsato;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.user.User;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public enum  MixPanelManager {
    INSTANCE;

    private MixpanelAPI mixpanel;

    /**
     * Read once, when the enum constant is first touched. The application's onCreate first touches
     * INSTANCE only after it has built its SessionManager, so this field holds that manager.
     */
    private SessionManager sessionManager  = RalsaToApplication.getApplication().getSessionManager();

    /**
     * The preferences file and key that store the distinct id, so every launch after the first
     * reuses the same identity.
     */
    private static final String PREFS_NAME = "Mix_Panel";
    private static final String MIXPANEL_DISTINCT_ID_NAME = "Mixpanel $distinctid";

    public void Initialize(Context context){
        String distinctId = getTrackingDistinctId(context);

        mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true);

        mixpanel.identify(distinctId);

        // The properties come from the current session's user. Property names come from string
        // resources.
        User user = sessionManager.getUser();
        JSONObject userProperties = new JSONObject();

        // A JSONException is only logged. Any properties put before the failure are still sent by
        // the set call below.
        try {
            userProperties.put(context.getString(R.string.mixpanel_firstname),user.getFirstName());
            userProperties.put(context.getString(R.string.mixpanel_lastname),user.getLastName());
            userProperties.put(context.getString(R.string.mixpanel_email),user.getEmail());
        }catch (JSONException e) {
            Timber.e("Error when adding user properties in MixPanel. %s", e.getMessage());
        }

        mixpanel.getPeople().set(userProperties);
    }

    /**
     * Only flushes queued data to Mixpanel. The instance and its identity are left in place.
     */
    public void Release(){
        mixpanel.flush();
    }

    /**
     * The event name comes from getStringFromEvent, and the single property, keyed by the
     * mixpanel_successful string, carries result. Any exception thrown here is logged and
     * swallowed, so callers never see a tracking failure.
     */
    public void AddEvent(Context context, EVENT_TAG tag, boolean result){
        JSONObject eventResult = new JSONObject();

        try {
            String name = getStringFromEvent(context,tag);

            eventResult.put(context.getString(R.string.mixpanel_successful),result);
            mixpanel.track(name, eventResult);

            // Flushing after each track pushes every event out immediately instead of waiting for
            // Mixpanel's own batching.
            mixpanel.flush();

            Timber.tag("MixPanelManager").i("Add event %s, result=%s", name, result? "True": "False");
        }catch (Exception e){
            Timber.e("Error when adding event in MixPanel. %s", e.getMessage());
        }
    }

    /**
     * Each constant maps to its own string resource in getStringFromEvent. A constant with no case
     * there is tracked under the name "Unknown".
     */
    public enum EVENT_TAG{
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
        REMOVE_LOCK
    }

    /**
     * Resolves the event name by switching on the tag. The -1 start value is kept only when no
     * case matched, and that case returns "Unknown" instead of calling getString.
     */
    private String getStringFromEvent(Context context, EVENT_TAG tag)
    {
        int id = -1;

        switch (tag)
        {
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

        if(id != -1)
            return context.getString(id);
        else
            return "Unknown";
    }

    /**
     * On the first run no id is stored, so one is generated and saved with apply, which writes
     * asynchronously. Every later call returns the stored string unchanged.
     */
    private String getTrackingDistinctId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String trackingDistinctId= pref.getString(MIXPANEL_DISTINCT_ID_NAME, null);
        if(trackingDistinctId == null) {
            trackingDistinctId = generateDistinctId();

            SharedPreferences.Editor editor = pref.edit();
            editor.putString(MIXPANEL_DISTINCT_ID_NAME, trackingDistinctId);
            editor.apply();
        }

        return trackingDistinctId;
    }

    /**
     * 32 random bytes become Base64 text with no line breaks and no trailing padding. For example,
     * 30 bytes give 40 characters, and the last 2 bytes give 3 more, so the id is always 43
     * characters.
     */
    private String generateDistinctId() {
        Random random = new Random();
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);

        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.NO_PADDING);
    }

}
