/*
 * Gives each dashboard and status-card action a drawable resource and a string resource, which are
 * read through the two public final fields. Several constants share an icon: TEXT and
 * SEND_MESSAGE, CALL and CALL_WATCH, EMERGENCY and EMERGENCY_MODE. Because of this, the icon alone
 * does not identify an action, and code must compare the constant itself.
 */
package com.ralsato.ui.profile;

import com.ralsato.R;

/** An action button of the child dashboard and of the map's status card: its icon and its label. */
public enum Action {
    TEXT(R.drawable.ic_dash_text, R.string.action_item_text),
    CALL(R.drawable.ic_dash_call, R.string.action_item_call),
    MAP(R.drawable.ic_dash_map, R.string.action_item_map),
    SETTINGS(R.drawable.ic_dash_settings, R.string.action_item_settings),
    SAFEZONE(R.drawable.ic_dash_safezone, R.string.action_item_safezone),
    LOCATION_HISTORY(R.drawable.ic_dash_location_history, R.string.action_item_location_history),
    PROFILE(R.drawable.ic_dash_profile, R.string.action_item_profile),
    CONTACTS(R.drawable.ic_dash_contacts, R.string.action_item_contacts),
    EMERGENCY(R.drawable.ic_dash_emergency, R.string.action_item_emergency),
    NOTIFICATION(R.drawable.ic_dash_notification, R.string.action_item_notification),
    CALL_HISTORY(R.drawable.ic_dash_call_history, R.string.action_item_call_history),
    PRESET_MESSAGES(R.drawable.ic_dash_preset_messages, R.string.action_item_preset_messages),
    TASKS_AND_REWARDS(R.drawable.ic_dash_tasks_and_rewards, R.string.action_item_tasks_and_rewards),
    WATCH_SETTINGS(R.drawable.ic_dash_watch_settings, R.string.action_item_watch_settings),
    PERMISSIONS_CONTROL(R.drawable.ic_dash_permissions_control, R.string.action_item_permissions_control),
    TURBO_MODE(R.drawable.ic_dash_turbo_mode, R.string.action_item_turbo_mode),
    EMERGENCY_MODE(R.drawable.ic_dash_emergency, R.string.action_item_emergency_mode),
    REFRESH_LOCATION(R.drawable.refresh_location_selector, R.string.action_item_refresh_location),
    DASHBOARD(R.drawable.ic_dash_dashboard, R.string.action_item_dashboard),
    SEND_MESSAGE(R.drawable.ic_dash_text, R.string.action_item_send_message),
    CALL_WATCH(R.drawable.ic_dash_call, R.string.action_item_call_watch),
    PLAY_SOUND(R.drawable.ic_dash_play_sound, R.string.action_item_play_sound);

    /**
     * These are resource ids, not the drawables or texts themselves, so they must be resolved
     * through a Context or Resources before use.
     */
    public final int iconResourceId;
    public final int titleId;

    /**
     * The order of the constants is their ordinal, so inserting an entry in the middle shifts
     * ordinal() for every entry after it.
     */
    Action(int iconResourceId, int titleId) {
        this.iconResourceId = iconResourceId;
        this.titleId = titleId;
    }
}
