/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into local broadcasts,
 * preference flags and system notifications, and sends refreshed registration tokens to the app
 * server. onMessageReceived walks the data keys into locals (device id and name, GPS fields, args,
 * localization key), then the localization key picks a NotificationType, which broadcasts to send,
 * and the message text via getNotificationFromKey and the Notification_Keys map filled in the
 * constructor. sendNotification then chooses the tap target from the type and posts the
 * notification. The message-scoped fields channelId and mtokkMessageInfo are set during parsing,
 * so they must be written before sendNotification reads them.
 */
package com.ralsato.Fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.model.messagecenter.EventCount;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.MessageCenterService;
import com.ralsato.framework.service.UserService;
import com.ralsato.ui.MainActivity;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.settings.ContactEditActivity;
import com.ralsato.ui.settings.WatchSettingsActivity;
import com.ralsato.ui.tokk.TokkMessageActivity;
import com.ralsato.util.FlavourUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

/*
Localization keys received from FCM are mapped to string resources in Notification_Keys:

   Notification_Keys.put(<Notification Subscription Name>, <NotificationStringID>);

   i.e.
   Notification_Keys.put("GPS_Update", R.string.gps_update);
 */


public class FcmListener extends FirebaseMessagingService {
    /**
     * Compared case-insensitively with the localization key; a match stores a preference flag and
     * broadcasts the GPS fix instead of posting a notification.
     */
    private static final String SILENT_NOTIFICATION_LOCATION_UPDATE = "SILENT_NOTIFICATION_LOCATION_UPDATE";
    /**
     * Static but reassigned from a string resource at the start of every message; createChannel
     * uses it as both channel id and visible channel name, and the builder posts to it, so it must
     * be set before sendNotification runs.
     */
    private static String channelId;

    /**
     * A localization key equal to this, ignoring case, asks listeners to run a WiFi scan; only a
     * broadcast is sent, never a notification.
     */
    private static final String SILENT_NOTIFICATION_WIFI_SCAN = "SILENT_NOTIFICATION_WIFI_SCAN";
    /**
     * This key and NOTIFICATION_WIFI_UPDATE below take the same branch, which reads the SSID and
     * connection state from args.
     */
    private static final String SILENT_NOTIFICATION_WIFI_UPDATE = "SILENT_NOTIFICATION_WIFI_UPDATE";
    private static final String NOTIFICATION_WIFI_UPDATE = "NOTIFICATION_WIFI_UPDATE";
    /**
     * Action of the extra-less local broadcast sent for SILENT_NOTIFICATION_WIFI_SCAN.
     */
    public static final String ACTION_SILENT_WIFI_SCAN = "com.ralsato.action.silent_wifi_scan";
    /**
     * Action of the local broadcast that carries EXTRA_WIFI_UPDATE_CONNECTED and
     * EXTRA_WIFI_UPDATE_SSID.
     */
    public static final String ACTION_SILENT_WIFI_UPDATE = "com.ralsato.action.silent_wifi_update";

    /**
     * Boolean extra; it is false unless the fourth args element compares equal, ignoring case, to
     * the word true wrapped in double quotes.
     */
    public static final String EXTRA_WIFI_UPDATE_CONNECTED = "WifiUpdate.Connected";
    /**
     * SSID extra, taken from the second args element without cleanString, so any quotes or
     * brackets stay; null when args has fewer than two elements.
     */
    public static final String EXTRA_WIFI_UPDATE_SSID = "WifiUpdate.Ssid";

    /**
     * Per-instance flag, so createChannel runs at most once for each service object, not once per
     * process.
     */
    private boolean channelCreated = false;

    /**
     * Field initializers run when the service object is constructed, so the application's service
     * component and session manager must already exist at that point.
     */
    private UserService userService = RalsaToApplication.getServiceComponent().getUserService();
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private MessageCenterService messageCenterService = RalsaToApplication.getServiceComponent().getMessageCenterService();
    private SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();

    /**
     * Set only when the content payload holds a tokkMessage object and read by sendNotification
     * for the tap intent; reset at the start of every message so one push's participant never
     * leaks into the next.
     */
    private tokkMessageInfo mtokkMessageInfo;

    /**
     * Maps server localization keys to string resource ids; getNotificationFromKey falls back to
     * the raw key when a key is absent.
     */
    Map<String, Integer> Notification_Keys = new HashMap<>();


    /**
     * Held so the anonymous RxJava observers below can reach preferences and the broadcast manager
     * through the service.
     */
    private Context mContext = this;

    /**
     * Suppresses display for any key containing SILENT_NOTIFICATION, and shows when the key is
     * null. For example SILENT_NOTIFICATION_CALL_STARTED gives false, while
     * SILENT_AIRFI_RENEWAL_NOTIFICATION_CARDPRESENT gives true because that substring does not
     * appear in it.
     */
    public boolean showNotification(String notificationLocKey) {
        if (notificationLocKey != null) {
            return !notificationLocKey.contains("SILENT_NOTIFICATION");
        }
        return true;
    }

    /**
     * Chosen while parsing a message; sendNotification uses it to pick the activity a tap opens,
     * and the silent values keep the trailing location broadcast from repeating.
     */
    private enum NotificationType {
        NotificationTypeUnknown,
        NotificationTypeAirfi,
        NotificationTypeCall,
        NotificationTypeCustom,
        NotificationTypeSilentLocation,
        NotificationTypeTokkMessage,
        NotificationTypeTodos,
        NotificationTypeFwAvailable,
        NotificationTypeAddFriend,
        NotificationTypeSilentRefreshDevices,
        NotificationTypeSilentWifi
    }

    /**
     * Holds the id, display name and participant fields read from a content payload's tokkMessage
     * object; each numeric field is -1 when its key is missing from the JSON.
     */
    class tokkMessageInfo {
        private int id;
        private String name;
        private int participantId;
        private int participantTypeId;

        tokkMessageInfo(int id, String name, int participantId, int participantTypeId) {
            this.id = id;
            this.name = name;
            this.participantId = participantId;
            this.participantTypeId = participantTypeId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getParticipantId() {
            return participantId;
        }

        public int getParticipantTypeId() {
            return participantTypeId;
        }
    }

    /**
     * Extra names for the silent location broadcast; receivers must read the same keys. Latitude,
     * longitude, radius and time stamp are passed as the raw strings from the gpsData JSON.
     */
    public static final String EXTRA_LOCATION_UPDATE_DEVICE_ID = "deviceId";
    public static final String EXTRA_LOCATION_UPDATE_LATITUDE = "latitude";
    public static final String EXTRA_LOCATION_UPDATE_LONGITUDE = "longitude";
    public static final String EXTRA_LOCATION_UPDATE_RADIUS = "radius";
    public static final String EXTRA_LOCATION_UPDATE_TIMESTAMP = "timeStamp";

    /**
     * Same text as EXTRA_LOCATION_UPDATE_DEVICE_ID, so a receiver reads the device id with one key
     * from both broadcasts.
     */
    public static final String EXTRA_DEVICE_UPDATE_DEVICE_ID = "deviceId";

    /**
     * Fills Notification_Keys once per service object. Keys not listed here are not localized:
     * getNotificationFromKey returns them unchanged, which the guards in onMessageReceived use to
     * tell mapped from unmapped keys.
     */
    public FcmListener() {
        Notification_Keys.put("NOTIFICATION_TOKK_DIRECT_MESSAGE", R.string.notification_tokk_direct_message);
        Notification_Keys.put("NOTIFICATION_DEVICE_POWER_ON", R.string.notification_device_power_on);
        Notification_Keys.put("SILENT_AIRFI_RENEWAL_NOTIFICATION_CARDNOTPRESENT", R.string.notification_silent_airfi_renewal_card_not_present);
        Notification_Keys.put("SILENT_AIRFI_RENEWAL_NOTIFICATION_CARDPRESENT", R.string.notification_notification_silent_airfi_renewal_card_present);
        Notification_Keys.put("NOTIFICATION_FALL_DETECTION", R.string.notification_fall_detection);
        Notification_Keys.put("NOTIFICATION_BIKE_MOVEMENT", R.string.notification_bike_movement);
        Notification_Keys.put("NOTIFICATION_FLAT_BIKE", R.string.notification_flat_bike_detection);

        Notification_Keys.put("NOTIFICATION_LOST_GPS_SIGNAL", R.string.notification_lost_gps_signal);
        Notification_Keys.put("NOTIFICATION_HOUSING_TAMPERING", R.string.notification_housing_tampering);
        Notification_Keys.put("NOTIFICATION_POWER_BANK_LEVEL", R.string.notification_power_bank_level);
        Notification_Keys.put("NOTIFICATION_THEFT", R.string.notification_theft);
        Notification_Keys.put("NOTIFICATION_EMERGENCY_CALL", R.string.notification_emergency_call);

        Notification_Keys.put("SILENT_NOTIFICATION_CALL_DECLINED", R.string.notification_silent_detection_call_declined);
        Notification_Keys.put("SILENT_NOTIFICATION_CALL_STARTED", R.string.notification_silent_call_started);
        Notification_Keys.put("SILENT_NOTIFICATION_CALL_ENDEND", R.string.notification_silent_call_ended);

        Notification_Keys.put("NOTIFICATION_TODO_FROM_WATCH_COMPLETED", R.string.notification_has_finish_todo);
        Notification_Keys.put("NOTIFICATION_CHARGE_DEVICE_10", R.string.notification_device_charge_10);
        Notification_Keys.put("NOTIFICATION_CHARGE_DEVICE_5", R.string.notification_device_charge_5);
        Notification_Keys.put("NOTIFICATION_CHARGE_DEVICE_2", R.string.notification_device_out_of_battery);
        Notification_Keys.put("NOTIFICATION_CHARGE_DEVICE_25", R.string.notification_device_charge_25);
        Notification_Keys.put("NOTIFICATION_CHILD_HAS_ENTERED_SAFE_ZONE", R.string.notification_has_entered_safe_zone);
        Notification_Keys.put("NOTIFICATION_CHILD_HAS_LEFT_HIS_SAFE_ZONE", R.string.notification_has_left_safe_zone);
        Notification_Keys.put("NOTIFICATION_CHILD_PRESSED_THE_EMERGENCY_BUTTON", R.string.notification_has_pressed_emergency_button);
        Notification_Keys.put("NOTIFICATION_CONTACT_ADMINISTRATOR", R.string.notification_contact_services_administrator);
        Notification_Keys.put("NOTIFICATION_DEVICE_HAS_NO_CONNECTION", R.string.notification_device_has_no_connection);
        Notification_Keys.put("NOTIFICATION_DEVICE_POWER_OFF", R.string.notification_device_power_off);
        Notification_Keys.put("NOTIFICATION_LEAVING_NOW", R.string.notification_leaving_now);
        Notification_Keys.put("NOTIFICATION_DEVICE_TAKEN_OFF", R.string.notification_device_taken_off);
        Notification_Keys.put("NOTIFICATION_DEVICE_WORN", R.string.notification_device_worn);
        Notification_Keys.put("NOTIFICATION_EMERGENCY_ANSWERED_ON_CALL", R.string.notification_answered_emergency_call);
        Notification_Keys.put("NOTIFICATION_NO_ANSWERED", R.string.notification_no_answered_emergency_call);
        Notification_Keys.put("NOTIFICATION_OWNER_STARTED_EMERGENCY", R.string.notification_started_emergency_mode_for);
        // Both spellings of this key resolve to the same string resource, so either one yields the
        // same text.
        Notification_Keys.put("NOTIFICATION_OWNER_START_EMERGENCY", R.string.notification_started_emergency_mode_for);
        Notification_Keys.put("NOTIFICATION_FIRMWARE_UPDATE_COMPLETE", R.string.notification_device_completed_firmware_update);
        Notification_Keys.put("NOTIFICATION_FIRMWARE_UPDATE_FAILED", R.string.notification_device_failed_to_update_firmware);
        Notification_Keys.put("NOTIFICATION_DEVICE_HAS_KNOW_CONNECTION_WITH_SERVER", R.string.notification_device_has_no_connection_with_the_server);
        Notification_Keys.put("NOTIFICATION_INVITATION_CANCELED", R.string.notification_invitation_canceled);
        Notification_Keys.put("NOTIFICATION_TEST_VALUE", R.string.notification_test_message);
        Notification_Keys.put("NOTIFICATION_GSM_NUMBER_IS_NOT_ALLOWED", R.string.notification_gsm_number_not_allowed);
        Notification_Keys.put("NOTIFICATION_NEW_LOC", R.string.notification_new_location_received);
        Notification_Keys.put("NOTIFICATION_LIVE_TRACKING", R.string.notification_live_tracking);

        Notification_Keys.put("NOTIFICATION_911_CALL_STARTED", R.string.notification_911_call_started);
        Notification_Keys.put("NOTIFICATION_911_CALL_ENDED", R.string.notification_911_call_ended);


        Notification_Keys.put("NOTIFICATION_AIRPLANE_ON", R.string.notification_air_plane_on);
        Notification_Keys.put("NOTIFICATION_AIRPLANE_OFF", R.string.notification_air_plane_off);
        Notification_Keys.put("NOTIFICATION_ACTIVITY_STEPCOUNT_GOAL_REACHED", R.string.notification_step_goal_reached);
        Notification_Keys.put("NOTIFICATION_FIRMWARE_UPDATE_AVAILABLE", R.string.notification_fw_available);
        Notification_Keys.put("NOTIFICATION_FIRMWARE_UPDATE_SUCCESS", R.string.notification_fw_update_success);

        Notification_Keys.put("NOTIFICATION_ADD_FRIENDS", R.string.notification_add_friend_request);

        Notification_Keys.put("NOTIFICATION_LOCATION_SERVICE_ENABLED", R.string.notification_location_service_enabled);
        Notification_Keys.put("NOTIFICATION_LOCATION_SERVICE_DISABLED", R.string.notification_location_service_disabled);

        Notification_Keys.put("NOTIFICATION_EMERGENCY_CONTACT_ADDED", R.string.notification_device_emergency_contact_has_been_changed);
        Notification_Keys.put("NOTIFICATION_EMERGENCY_CONTACT_REMOVED", R.string.notification_device_emergency_contact_has_been_removed);

        Notification_Keys.put("NOTIFICATION_DEVICE_OVERHEATING", R.string.notification_device_overheating);
        Notification_Keys.put("NOTIFICATION_DEVICE_RECOVERED_OVERHEATING", R.string.notification_device_overheating_cool);

        Notification_Keys.put("NOTIFICATION_GUEST_ACCEPT_INVIT", R.string.notification_caregiver_accepted_invitation);
        Notification_Keys.put("NOTIFICATION_SUPERGUEST_ACCEPT_INVIT", R.string.notification_guardian_accepted_invitation);
    }

    /**
     * Called when message is received.
     *
     * @param fcmMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage fcmMessage) {
        Timber.d("From: " + fcmMessage.getFrom());
        // Read on every message because sendNotification and createChannel use the static
        // channelId.
        channelId = getString(R.string.app_name_short);
        // Cleared before parsing so only a tokkMessage object in this push can set it.
        mtokkMessageInfo = null;

        // Check if message contains a data payload.
        if (fcmMessage.getData().size() > 0) {
            // Any exception in parsing or handling (bad JSON, a missing gpsData field, a
            // non-numeric id, a null or short args list) lands in the catch below, which only logs
            // it; broadcasts already sent for this message are not undone.
            try {
                String deviceName = "";
                String messageBody = "";

                // -1 means no device is known yet; later steps fill it from the deviceId key, the
                // content payload, the location value or a name lookup, and the final location
                // broadcast needs it set.
                int deviceId = -1;

                NotificationType notificationType = NotificationType.NotificationTypeUnknown;

                String gpsTimeStamp = "";
                String latitude = "";
                String longitude = "";
                String radius = "";

                // Stays null unless a content payload carries args; branches below that index into
                // it rely on the catch when it is null or too short.
                List<String> args = null;

                String localizationKey = null;

                String location = "";
                String propertyValue = "";

                Map<String, String> fcmData = fcmMessage.getData();

                // Keys are matched by substring, and top-level and content values write the same
                // locals, so whichever matching key the map yields later wins.
                Iterator<String> it = fcmData.keySet().iterator();

                while (it.hasNext()) {
                    String key = it.next();
                    String value = fcmData.get(key);

                    Timber.i("Key= " + key + ", Value= " + value);

                    // The branch order decides which key wins: a key containing both event and
                    // content text is taken as the message body and its content JSON is never
                    // parsed.
                    if (key.contains("event") || key.contains("Message")) {
                        messageBody = value;
                    } else if (key.contains("args")) {
                        // Top-level args are ignored; they are read from the content payload.
                    } else if (key.contains("gpsData")) {
                        // Parse out the GPS location data from this payload.
                        JSONObject gpsObject = new JSONObject(value);
                        // getString throws when any of the four fields is missing, which abandons
                        // the whole message through the outer catch.
                        gpsTimeStamp = gpsObject.getString("timestamp");
                        longitude = gpsObject.getString("longitude");
                        latitude = gpsObject.getString("latitude");
                        radius = gpsObject.getString("radius");
                    } else if (key.contains("deviceId")) {
                        if (!TextUtils.isEmpty(value)) {
                            // An empty value leaves deviceId at -1; a non-numeric value throws
                            // NumberFormatException and abandons the message.
                            deviceId = Integer.parseInt(value);
                        }
                    } else if (key.contains("LocalizationKey")) {
                        localizationKey = value;
                    } else if (key.contains("Location")) {
                        // Top-level location is ignored.
                    } else if (key.contains("content")) {
                        JSONObject jContentOblect = new JSONObject(value);
                        // Any content payload makes the push Custom, which sends taps to
                        // MapActivity unless a later step picks a more specific type.
                        notificationType = NotificationType.NotificationTypeCustom;

                        if (jContentOblect.has("localizationKey")) {
                            // Overrides a localization key taken from a top-level key, or is
                            // overridden by one seen later.
                            localizationKey = jContentOblect.getString("localizationKey");
                        }

                        if (jContentOblect.has("gpsData")) {
                            JSONObject gpsObject = jContentOblect.getJSONObject("gpsData");
                            gpsTimeStamp = gpsObject.getString("timestamp");
                            longitude = gpsObject.getString("longitude");
                            latitude = gpsObject.getString("latitude");
                            radius = gpsObject.getString("radius");
                        }

                        if (jContentOblect.has("deviceId")) {
                            String deviceIdString = jContentOblect.getString("deviceId");

                            if (!TextUtils.isEmpty(deviceIdString)) {
                                deviceId = Integer.parseInt(deviceIdString);
                            }

                        }

                        // A tokkMessage object makes this a tokk message; the name comes from the
                        // first args element, or deviceName when there are no args, which is still
                        // empty unless an earlier key set it, because args are parsed after this
                        // block.
                        if (jContentOblect.has("tokkMessage")) {
                            JSONObject jTokkMessageObject = jContentOblect.getJSONObject("tokkMessage");
                            int id = -1;
                            int partId = -1;
                            int partTypeId = -1;

                            if (jTokkMessageObject.has("id")) {
                                id = jTokkMessageObject.getInt("id");
                            }
                            if (jTokkMessageObject.has("participantId")) {
                                partId = jTokkMessageObject.getInt("participantId");
                            }

                            if (jTokkMessageObject.has("participantTypeId")) {
                                partTypeId = jTokkMessageObject.getInt("participantTypeId");
                            }

                            mtokkMessageInfo = new tokkMessageInfo(id, jContentOblect.has("args") ? cleanString(jContentOblect.getString("args").split(",")[0]) : deviceName, partId, partTypeId);
                            notificationType = NotificationType.NotificationTypeTokkMessage;
                        }

                        if (jContentOblect.has("args")) {
                            // Args arrive as one JSON-array string split on commas; cleanString
                            // strips quotes and brackets from each part. For example the text
                            // ["Watch","42"] gives parts ["Watch" and "42"], so deviceName is
                            // Watch and propertyValue is 42.
                            args = new ArrayList<>(Arrays.asList(jContentOblect.getString("args").split(",")));

                            if (args.size() > 0) {
                                deviceName = cleanString(args.get(0));
                            }

                            // All three branches store the cleaned second element, so
                            // propertyValue is args[1] whatever the key.
                            if ("NOTIFICATION_911_CALL_STARTED".equalsIgnoreCase(localizationKey)) {
                                if (args.size() > 1) {
                                    propertyValue = cleanString(args.get(1));
                                }
                            } else if ("NOTIFICATION_911_CALL_ENDED".equalsIgnoreCase(localizationKey)) {
                                if (args.size() > 1) {
                                    propertyValue = cleanString(args.get(1));
                                }
                            } else {
                                if (args.size() > 1) {
                                    propertyValue = cleanString(args.get(1));
                                }
                            }
                        }

                        if (jContentOblect.has("location")) {
                            // Holds a device id as text; several branches below parse it when no
                            // deviceId key was present.
                            location = jContentOblect.getString("location");
                        }
                    }
                }

                // When an id is known but no args supplied a name, the name is looked up through
                // DeviceService so the {0} placeholder can still be filled.
                if (deviceId != -1 && TextUtils.isEmpty(deviceName))
                    deviceName = deviceService.getDeviceName(deviceId);

                if (!TextUtils.isEmpty(localizationKey)) {
                    // This chain only assigns the type and fills a missing device id from
                    // location; message text and broadcasts come from the separate checks after
                    // it.
                    if (localizationKey.compareToIgnoreCase("NOTIFICATION_TODO_FROM_WATCH_COMPLETED") == 0) {
                        notificationType = NotificationType.NotificationTypeTodos;
                    } else if (localizationKey.compareToIgnoreCase("NOTIFICATION_TOKK_DIRECT_MESSAGE") == 0
                            || localizationKey.compareToIgnoreCase("NOTIFICATION_TOKK_GROUP_MESSAGE") == 0) {
                        notificationType = NotificationType.NotificationTypeTokkMessage;
                        // Overwrites any propertyValue from args with the resolved template, which
                        // the generic branch below then puts into {1}.
                        propertyValue = getNotificationFromKey(localizationKey);

                        if (deviceId == -1 && !TextUtils.isEmpty(location)) {
                            // Integer.parseInt throws on non-numeric location text, which abandons
                            // the message through the outer catch.
                            deviceId = Integer.parseInt(location);
                        }

                        // Tells open screens to reload their messages; it is sent before the
                        // notification is built.
                        Intent updateIntent = new Intent("com.ralsato.action.messages.refresh");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                    } else if (localizationKey.compareToIgnoreCase("NOTIFICATION_FIRMWARE_UPDATE_AVAILABLE") == 0) {
                        notificationType = NotificationType.NotificationTypeFwAvailable;
                        if (deviceId == -1 && !TextUtils.isEmpty(location)) {
                            deviceId = Integer.parseInt(location);
                        }
                    } else if (localizationKey.compareToIgnoreCase("NOTIFICATION_ADD_FRIENDS") == 0) {
                        notificationType = NotificationType.NotificationTypeAddFriend;
                        if (deviceId == -1 && !TextUtils.isEmpty(location)) {
                            deviceId = Integer.parseInt(location);
                        }
                    }

                    // Independent of the chain above, so a power-off key both keeps its assigned
                    // type and broadcasts the device status change.
                    if (localizationKey.compareToIgnoreCase("NOTIFICATION_DEVICE_POWER_OFF") == 0) {
                        if (deviceId == -1 && !TextUtils.isEmpty(location)) {
                            deviceId = Integer.parseInt(location);
                        }

                        Timber.i("Send power off event for device " + deviceId);

                        String DEVICE_POWER_OFF_ACTION = "com.ralsato.action.update_device_status";
                        Intent updateIntent = new Intent(DEVICE_POWER_OFF_ACTION);
                        // Carries -1 when neither a deviceId key nor a location value supplied an
                        // id.
                        updateIntent.putExtra(EXTRA_DEVICE_UPDATE_DEVICE_ID, deviceId);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                    }

                    // Chooses at most one action per message. Some keys match by substring
                    // (case-sensitive) and others by exact case-insensitive comparison, and the
                    // pairing check comes first, so a key that merely contains the pairing text is
                    // handled as pairing.
                    if (localizationKey.contains("PAIRING_CONFIRMED_BY_DEVICE")) {
                        String PAIRING_DONE_ACTION = "com.ralsato.action.pairing.done";
                        Intent updateIntent = new Intent(PAIRING_DONE_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                    } else if (localizationKey.compareToIgnoreCase(SILENT_NOTIFICATION_LOCATION_UPDATE) == 0) {
                        notificationType = NotificationType.NotificationTypeSilentLocation;
                        String KEY_SILENT_LOCATION_UPDATE = "app.get_silent_location_update_";
                        // Stores 2 under a per-device key, for example deviceId 7 gives
                        // app.get_silent_location_update_7; with no id the key ends in -1.
                        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                .putInt(KEY_SILENT_LOCATION_UPDATE + deviceId, 2)
                                .apply();

                        // Shares its action with the trailing location broadcast below, but this
                        // one also carries the radius.
                        String LOCATION_UPDATE_ACTION = "com.ralsato.action.silent_location";
                        Intent updateIntent = new Intent(LOCATION_UPDATE_ACTION);
                        updateIntent.putExtra(EXTRA_LOCATION_UPDATE_DEVICE_ID, deviceId);
                        updateIntent.putExtra(EXTRA_LOCATION_UPDATE_LATITUDE, latitude);
                        updateIntent.putExtra(EXTRA_LOCATION_UPDATE_LONGITUDE, longitude);
                        updateIntent.putExtra(EXTRA_LOCATION_UPDATE_RADIUS, radius);
                        updateIntent.putExtra(EXTRA_LOCATION_UPDATE_TIMESTAMP, gpsTimeStamp);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                    } else if (localizationKey.contains("NOTIFICATION_ADD_FRIENDS")) {
                        // Fills the template from args indices 4, 0 and 2, so at least five
                        // elements are needed; with fewer, or no args, the exception is caught and
                        // no notification is posted.
                        messageBody = getNotificationFromKey(localizationKey);
                        messageBody = messageBody.replace("{0}", cleanString(args.get(4)));
                        messageBody = messageBody.replace("{1}", cleanString(args.get(0)));
                        messageBody = messageBody.replace("{2}", cleanString(args.get(2)));

                        Timber.i("Notification: [" + messageBody + "] from " + deviceName + " (" + deviceId + ")");
                        sendNotification(messageBody, deviceId, notificationType, args);
                    } else if (localizationKey.contains("NOTIFICATION_NEW_MOJI")) {
                        // This key has no Notification_Keys entry, so its text comes from its own
                        // resource; {0} is the device name and {1} the cleaned second args
                        // element.
                        messageBody = getString(R.string.notification_device_sent_emoji);
                        messageBody = messageBody.replace("{0}", deviceName);
                        messageBody = messageBody.replace("{1}", cleanString(args.get(1)));

                        sendNotification(messageBody, deviceId, notificationType, args);
                        Timber.i("Notification: [" + messageBody + "] from " + deviceName + " (" + deviceId + ")");
                    } else if (localizationKey.contains("NOTIFICATION_GUEST_ACCEPT_INVIT")
                            || localizationKey.contains("NOTIFICATION_SUPERGUEST_ACCEPT_INVIT")) {
                        messageBody = getNotificationFromKey(localizationKey);
                        // Needs at least two args elements; the template gets the cleaned first
                        // and second values.
                        messageBody = messageBody.replace("{0}", cleanString(args.get(0)));//Caregivers Email
                        messageBody = messageBody.replace("{1}", cleanString(args.get(1)));

                        sendNotification(messageBody, deviceId, notificationType, args);
                        Timber.i("Notification: [" + messageBody + "] from " + deviceName + " (" + deviceId + ")");
                    } else if ((localizationKey.compareToIgnoreCase(SILENT_NOTIFICATION_WIFI_SCAN) == 0)) {
                        // Notify the WiFi package about the request to run a WiFi scan.
                        notificationType = NotificationType.NotificationTypeSilentWifi;
                        // Only broadcasts; the type set above keeps the trailing location
                        // broadcast from running.
                        Intent updateIntent = new Intent(ACTION_SILENT_WIFI_SCAN);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                    } else if (localizationKey.compareToIgnoreCase(SILENT_NOTIFICATION_WIFI_UPDATE) == 0
                            || localizationKey.compareToIgnoreCase(NOTIFICATION_WIFI_UPDATE) == 0) {
                        // Notify the WiFi package about WiFi updates (device connected/disconnected)
                        notificationType = NotificationType.NotificationTypeSilentWifi;
                        Timber.i("Notification: [ %s ]", SILENT_NOTIFICATION_WIFI_UPDATE);
                        boolean isConnected = false;
                        String ssid = null;
                        // Check args
                        if (args.size() > 0) {
                            int index = 0;
                            for (String value : args) {
                                if (index == 1) {
                                    // Index 1 becomes the SSID and index 3 the connection flag;
                                    // every other index is only logged.
                                    ssid = value;
                                } else if (index == 3) {
                                    if (!TextUtils.isEmpty(value)) {
                                        isConnected = (value.compareToIgnoreCase("\"true\"") == 0);
                                    }
                                }
                                Timber.i(" - #%d  value='%s'", index, value);
                                index++;
                            }
                        }
                        Intent updateIntent = new Intent(ACTION_SILENT_WIFI_UPDATE);
                        updateIntent.putExtra(EXTRA_WIFI_UPDATE_CONNECTED, isConnected);
                        updateIntent.putExtra(EXTRA_WIFI_UPDATE_SSID, ssid);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                    } else {
                        // Other "local" notifications (messages to the device)
                        String notificationString = getNotificationFromKey(localizationKey);

                        // Skips display and refresh when the resolved text equals the top-level
                        // message body, for example when an unmapped key arrives with the same
                        // text as its event field.
                        if (!notificationString.equals(messageBody)) {
                            // Replace the device name in the message.
                            messageBody = notificationString.replace("{0}", deviceName);

                            if (!TextUtils.isEmpty(propertyValue)) {
                                // Replace the first parametric data
                                messageBody = messageBody.replace("{1}", propertyValue);
                            }

                            // Fills a missing id from location first and only then by looking the
                            // name up, so a location value wins over the name.
                            if (deviceId == -1 && !TextUtils.isEmpty(location)) {
                                deviceId = Integer.parseInt(location);
                            } else if (deviceId == -1 && !TextUtils.isEmpty(deviceName)) {
                                deviceId = deviceService.getDeviceId(deviceName);
                            }

                            Timber.i("Notification: [" + messageBody + "] from " + deviceName + " (" + deviceId + ")");

                            // The key still goes through the silent filter here, so silent keys
                            // refresh messages without posting a notification.
                            if (showNotification(localizationKey)) {
                                sendNotification(messageBody, deviceId, notificationType, args);
                            }

                            Intent updateIntent = new Intent("com.ralsato.action.messages.refresh");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                        }
                    }
                } else { // no localization key
                    // This is a server notification (maybe no device id)
                    String notificationString = getNotificationFromKey(messageBody);

                    if (!notificationString.equals(messageBody)) {
                        Timber.i("Notification: [" + notificationString + "]");

                        // localizationKey is empty here, so showNotification never suppresses this
                        // path.
                        if (showNotification(localizationKey)) {
                            sendNotification(notificationString, deviceId, notificationType, args);
                        }

                        Intent updateIntent = new Intent("com.ralsato.action.messages.refresh");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                    }
                }

                // A non-silent push that also carried a complete GPS fix and a device id forwards
                // the location as well; silent types are excluded because they have already
                // broadcast or do not carry one.
                if (notificationType != NotificationType.NotificationTypeSilentLocation
                        && notificationType != NotificationType.NotificationTypeSilentWifi
                        && deviceId != -1
                        && !TextUtils.isEmpty(latitude)
                        && !TextUtils.isEmpty(longitude)
                        && !TextUtils.isEmpty(gpsTimeStamp)) {
                    // Unlike the silent branch, this key has no device id suffix, and the
                    // broadcast below omits the radius.
                    String KEY_SILENT_LOCATION_UPDATE = "app.get_silent_location_update";
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                            .putInt(KEY_SILENT_LOCATION_UPDATE, 2)
                            .apply();

                    String LOCATION_UPDATE_ACTION = "com.ralsato.action.silent_location";
                    Intent updateIntent = new Intent(LOCATION_UPDATE_ACTION);
                    updateIntent.putExtra(EXTRA_LOCATION_UPDATE_DEVICE_ID, deviceId);
                    updateIntent.putExtra(EXTRA_LOCATION_UPDATE_LATITUDE, latitude);
                    updateIntent.putExtra(EXTRA_LOCATION_UPDATE_LONGITUDE, longitude);
                    updateIntent.putExtra(EXTRA_LOCATION_UPDATE_TIMESTAMP, gpsTimeStamp);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
                }

            } catch (Exception e) {
                Timber.e("Error in onMessageReceived(): " + e.getMessage());
            }
        }

        // Check if message contains a notification payload.
        if (fcmMessage.getNotification() != null) {
            // A notification payload is only logged; in the foreground the display relies entirely
            // on the data handling above.
            Timber.d("Message Notification Body: " + fcmMessage.getNotification().getBody());
        }
    }

    /** A notification's request code: unique where each push has its own notification, else 0 so the one intent is updated. */
    private int getRequestCode() {
        return (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) ? getUniqueId() : 0;
    }

    private int getUniqueId() {
        // Keeps the last five digits of the current epoch milliseconds, giving 0 to 99999; for
        // example a time ending in 98765 gives 98765, and one ending in 00042 gives 42.
        String tsLong = String.valueOf(new Date().getTime());
        String ts = tsLong.substring(tsLong.length() - 5);

        int res = Integer.valueOf(ts);

        Timber.i("Unique ID = %d", res);
        return res;
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, int deviceId, NotificationType notificationType, List<String> args) {
        // When the manager is unavailable nothing is posted and the event count is not refreshed.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Timber.i("sendNotification( " + notificationType + " )");

        if (manager != null) {
            // The channel must exist before posting on Android 8.0 and later, or the notification
            // is not shown.
            if (!channelCreated) {
                createChannel(manager);
            }

            PendingIntent pendingIntent;
            // The notification type picks the activity a tap opens and what extras it receives.
            if (notificationType == NotificationType.NotificationTypeTokkMessage) {
                Intent launchIntent = new Intent(this, TokkMessageActivity.class);
                if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                    launchIntent.putExtra("ActivitySource", "FcmListener");
                }
                // A parsed tokk message opens the participant's thread; otherwise only the device
                // id is passed.
                if (mtokkMessageInfo != null) {
                    launchIntent.putExtra("ParticipantId", mtokkMessageInfo.getParticipantId());
                    launchIntent.putExtra("ParticipantType", mtokkMessageInfo.getParticipantTypeId());
                    launchIntent.putExtra("ParticipantName", mtokkMessageInfo.getName());
                } else {
                    launchIntent.putExtra("DeviceId", deviceId);
                }

                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so with request code 0 an older notification's tap follows the latest extras.
                pendingIntent = PendingIntent.getActivity(this, getRequestCode(), launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            } else if (notificationType == NotificationType.NotificationTypeFwAvailable) {
                Intent launchIntent = new Intent(FcmListener.this, WatchSettingsActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The device id may be -1 when no id could be resolved.
                launchIntent.putExtra("fw_available_for_id", deviceId);
                pendingIntent = PendingIntent
                        .getActivity(this, getRequestCode(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            } else if (notificationType == NotificationType.NotificationTypeAddFriend && args != null) {

                Intent launchIntent = new Intent(FcmListener.this, ContactEditActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Builds a Contact from the cleaned first three args elements and the sending
                // device; an args list shorter than three throws here, leaving the outer catch to
                // log it.
                launchIntent.putExtra("theFriend",
                        new Contact(0,
                                cleanString(args.get(0)),
                                cleanString(args.get(1)),
                                cleanString(args.get(2)),
                                new int[] { deviceId },
                                false,
                                false,
                                false,
                                "N/A",
                                "",
                                false,
                                null,
                                true,
                                null,
                                false,
                                null)
                );

                pendingIntent = PendingIntent.getActivity(this, getRequestCode(), launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else if (notificationType == NotificationType.NotificationTypeTodos) {
                // The tasks screen intent is built in FlavorActivities.
                pendingIntent = FlavorActivities.getTasksActivityPendingIntent(FcmListener.this, deviceId);
            } else if (notificationType == NotificationType.NotificationTypeCustom) {
                Intent launchIntent = new Intent(this, MapActivity.class);

                // Fixed request code 0 rather than getRequestCode, so every map notification
                // shares one PendingIntent in all flavours.
                pendingIntent = PendingIntent.getActivity(this, 0, launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                Intent launchIntent = new Intent(this, MainActivity.class);
                // Without FLAG_UPDATE_CURRENT an existing matching PendingIntent is reused as it
                // is.
                pendingIntent = PendingIntent.getActivity(this, 0, launchIntent,
                        PendingIntent.FLAG_IMMUTABLE);
            }

            Bitmap appIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

            // The body is rendered as HTML in both the collapsed text and the expanded big-text
            // view.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setTicker(messageBody)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setLargeIcon(appIconBitmap)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(Html.fromHtml(messageBody))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(messageBody)));

            mBuilder.setContentIntent(pendingIntent);

            Notification notification = mBuilder.build();
            // On Android 8.0 and later the channel's settings govern sound and vibration, so these
            // defaults take effect only on earlier versions.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_SOUND;

            int notificationId;

            // A fixed id makes each new notification replace the previous one; the unique id lets
            // several stay visible side by side.
            if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
                notificationId = getUniqueId();
            } else {
                notificationId = R.string.app_name;
            }

            manager.notify(notificationId, notification);
            // Refreshes the stored unread count after every posted notification.
            getNewEventsCount();
        }
    }

    /**
     * Fetches the new-event count on an IO thread and stores it with a check time on the main
     * thread; errors are ignored, leaving the stored values as they were.
     */
    private void getNewEventsCount() {
        messageCenterService
                .getNewEventsCountObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventCount>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(EventCount eventCount) {
                        // The count is kept only when the response has data, but the check time is
                        // recorded for every emission.
                        if (eventCount != null && eventCount.data != null) {
                            RalsaToApplication.getApplication().getAppPrefsManager().setLastNotificationsCounter(eventCount.data.getCount());
                        }
                        RalsaToApplication.getApplication().getAppPrefsManager().setLastTimeNotificationsChecking(System.currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No-op
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }


    /**
     * Returns the localized template for a mapped key, or the key itself, which callers compare
     * with the message body to detect the unmapped case.
     */
    private String getNotificationFromKey(String key) {
        if (Notification_Keys.containsKey(key))
            return getString(Notification_Keys.get(key));
        else
            return key;
    }

    /**
     * Called when a new FCM registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        // Called when Firebase issues a new token; it is forwarded at once to the server.
        Timber.d("Refreshed token received");

        // Send the token to the app server.
        sendRegistrationToServer(token);
    }

    /**
     * Strips double quotes and square brackets anywhere in the text, for example ["Watch 1"
     * becomes Watch 1; null or empty input gives an empty string.
     */
    private String cleanString(String arg) {
        if (!TextUtils.isEmpty(arg)) {
            return (arg.replace("\"", "").replace("[", "").replace("]", ""));
        }
        return "";
    }

    /**
     * Sends the FCM token to the app server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // The sentTokenToServer preference records the outcome, and success also broadcasts
        // registrationComplete locally.
        Timber.i("sendRegistrationToServer()");
        // Three flavours register through the authenticated setFcm call with the package name;
        // every other flavour uses setGcm.
        if (FlavourUtil.isUKidApp() || FlavourUtil.isCosmoApp() || FlavourUtil.isGabbApp()) {

            String appPackageName = "";

            try {
                // If the lookup fails the package name stays empty and registration still
                // proceeds.
                appPackageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
            } catch (Exception e) {
                Timber.e("sendRegistrationToServer Failed: %s", e.getMessage());
            }

            // Uses the access token of the current session as the bearer.
            String bearer = sessionManager.current().getAccessToken();

            userService.setFcm(bearer, token, appPackageName)
                    .subscribe(new Observer<BaseResponse<Void>>() {
                        Disposable d;

                        @Override
                        public void onSubscribe(Disposable d) {
                            this.d = d;
                        }

                        @Override
                        public void onNext(BaseResponse<Void> response) {
                            // A response that reports failure is handled like a transport error:
                            // the preference is set to false.
                            if (response.isSuccessful()) {
                                PreferenceManager.getDefaultSharedPreferences(mContext)
                                        .edit()
                                        .putBoolean("sentTokenToServer", true)
                                        .apply();

                                Intent registrationComplete = new Intent("registrationComplete");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(registrationComplete);
                            } else {
                                Timber.e("sendRegistrationToServer error");

                                PreferenceManager.getDefaultSharedPreferences(mContext)
                                        .edit()
                                        .putBoolean("sentTokenToServer", false)
                                        .apply();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("sendRegistrationToServer Failed: %s", e.getMessage());

                            PreferenceManager.getDefaultSharedPreferences(mContext)
                                    .edit()
                                    .putBoolean("sentTokenToServer", false)
                                    .apply();
                        }

                        @Override
                        public void onComplete() {
                            d.dispose();
                        }
                    });
        } else {

            // The token is sent as a single-entry map under the Gcm key.
            userService.setGcm(Collections.singletonMap("Gcm", token))
                    .subscribe(new Observer<Response<Void>>() {
                        Disposable d;

                        @Override
                        public void onSubscribe(Disposable d) {
                            this.d = d;
                        }

                        @Override
                        public void onNext(Response<Void> response) {
                            // Same outcome handling as the other branch, based on the HTTP
                            // response status.
                            if (response.isSuccessful()) {
                                PreferenceManager.getDefaultSharedPreferences(mContext)
                                        .edit()
                                        .putBoolean("sentTokenToServer", true)
                                        .apply();

                                Intent registrationComplete = new Intent("registrationComplete");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(registrationComplete);
                            } else {
                                Timber.e("sendRegistrationToServer error");

                                PreferenceManager.getDefaultSharedPreferences(mContext)
                                        .edit()
                                        .putBoolean("sentTokenToServer", false)
                                        .apply();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("sendRegistrationToServer Failed: %s", e.getMessage());

                            PreferenceManager.getDefaultSharedPreferences(mContext)
                                    .edit()
                                    .putBoolean("sentTokenToServer", false)
                                    .apply();
                        }

                        @Override
                        public void onComplete() {
                            d.dispose();
                        }
                    });
        }
    }

    private void createChannel(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same value serves as both channel id and visible name, at default importance.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            // Vibration pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            manager.createNotificationChannel(notificationChannel);
        }
        // Set on every version so older systems skip this call too.
        channelCreated = true;
    }

    /**
     * Returns NotificationTypeUnknown for any name; the handling above sets types directly.
     */
    private NotificationType getNotificationType(String notificationName) {
        return NotificationType.NotificationTypeUnknown;
    }
}
