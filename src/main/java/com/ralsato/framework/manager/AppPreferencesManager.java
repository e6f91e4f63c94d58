/*
 * Wraps the app's default SharedPreferences behind typed getters and setters, each pairing a
 * private key with a default that is returned while the key is absent. Accessors look up the
 * default preferences for the stored Context on each call, so instances cache no values and every
 * instance sees the same data. Most writes use apply, which is asynchronous; the endpoint setter
 * uses commit instead. Beyond plain flags it keeps a read-and-clear first-launch marker, a
 * Gson-encoded map of refresh times, and an announcement gate built from a last-read version, a
 * per-version start time and a stored 60-day expiry date.
 */
package com.ralsato.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AppPreferencesManager {

  /**
   * Stored by constant name, so renaming a constant makes values saved under the old name
   * unreadable by getUnits.
   */
  public enum Units {
    metric, imperial
  }

  /**
   * These strings are what is persisted, so changing a key makes values saved under the old one
   * look absent and their getters return defaults.
   */
  private final String UNITS_KEY = "app.units";
  private final String SHOW_MY_LOCATION_KEY = "app.show_my_location";
  private final String SHOW_SATELLITE_VIEW = "app.show.satellite_view";

  private static final String SELECTED_LANGUAGE = "selected_language";

  private final String PRIMARY_USER_KEY = "app.primary_user";
  private static final String APP_FIRST_LAUNCH = "app_first_launch";
  private static final String APP_NEEDS_PUSH_REGISTRATION = "app_needs_push_registration";
  private static final String SELECTED_DEVICE_TYPE_POSITION = "selected_device_type_position";
  private final String LOGIN_ERROR_KEY = "app.login_error";
  private final String TRACKING_MODE_ALERT = "app.tracking.mode.alert";
  private final String REFRESH_LOCATION_PROMPT = "app.refresh.location.prompt";

  private final String DASHBOARD_COMMAND = "app.dashboard_command";
  private final String CURRENT_END_POINT_SERVER = "app.endpoint.server";

  private final String LAST_TIME_MAP_REQUEST = "app.last_time_map_request";
  private final String LAST_TIME_NOTIFICATIONS_CHECK = "app.last_time_notifications_check";
  /**
   * Public, so other code can pass it to isSet or compare it against keys reported to a registered
   * change listener.
   */
  public final String LAST_NOTIFICATIONS_COUNTER = "app.last_notifications_counter";

  private final String REFRESH_SAFEZONES_LIST = "app.refresh_safezones_list";

  private final String SHOW_MAP_VIEW_FOR_DEVICE = "app.show_map_view_for_device";

  private final String LAST_TIME_APP_NOTIFICATIONS_CHECK = "app.last_time_app_notifications_checking";
  private final String APP_NOTIFICATIONS_VIEW_CLOSED_BY_USER = "app.app_notifications_close_by_user";

  private final String APP_SUPPORT_FULL_LOGS = "app;support.full_logs";
  private final String SHOW_REPEATING_TASKS = "gabb.show.repeating_tasks";
  private final String SHOW_GABB_WATCH_MAX = "gabb.show.gabb_watch_max";
  private final String SETUP_GABB_ID = "gabb;setup_gabb_id";


  private final Context context;
  private final String mDefaultLanguageCode;
  private final ServerEnv mCurrentEndPointServer;

  private final String ANNOUNCEMENT_END_DATE = "gabb.announcement_end_date.app";
  private final String ANNOUNCEMENT_LAST_READ_VERSION = "gabb.announcement_last_read.app";
  /**
   * A version's index here selects its start time in ANNOUNCEMENT_START_DATES, so both lists must
   * keep the same length and order, e.g. version 3 is index 1.
   */
  private final ArrayList<Integer> ANNOUNCEMENT_VERSIONS = new ArrayList<Integer>() {{
   add(2);
   add(3);
  }};
  /**
   * Computed once at construction as the zone's raw offset plus its DST saving, whether or not DST
   * is in effect at that moment; e.g. a zone one hour ahead with a one-hour DST saving gives
   * 7,200,000 ms.
   */
  private final long timeOffset = TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getDSTSavings();
  // start time in ms for each entry of ANNOUNCEMENT_VERSIONS
  private final long[] ANNOUNCEMENT_START_DATES = new long[] {
            0,
            1716184800000L,
    };
  /**
   * Each constant's value equals its ordinal, so the int written through getValue is matched back
   * by getServerEnv, which compares ordinals.
   */
  public enum ServerEnv {
    PRODUCTION(0),
    QA(1),
    PREPROD(2);

    int value = 0;

    ServerEnv(int v) {
      value = v;
    }

    int getValue() {
      return value;
    }

    /**
     * 1 gives QA, 2 gives PREPROD, and any other number, including an unknown or negative one,
     * gives PRODUCTION.
     */
    public static ServerEnv getServerEnv(int value) {
      if (value == QA.ordinal()) {
        return QA;
      } else if (value == PREPROD.ordinal()) {
        return PREPROD;
      }
      return PRODUCTION;
    }

  }


  /**
   * defaultLanguageCode is what getSelectedLanguage returns until a non-empty language has been
   * stored.
   */
  public AppPreferencesManager(Context context, String defaultLanguageCode, ServerEnv mCurrentEndPointServer) {
    this.context = context;
    this.mDefaultLanguageCode = defaultLanguageCode;
    this.mCurrentEndPointServer = mCurrentEndPointServer;
  }


  public boolean isSkipButtonInSetupGabbId() {
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    return preferences.getBoolean(SETUP_GABB_ID, false);
  }

  @NonNull
  public Units getUnits() {
    // Reads back the name written by updateUnits and converts it with valueOf; metric while
    // nothing is stored.
    return Units.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
            .getString(UNITS_KEY, Units.metric.name()));
  }


  public void updateUnits(@NonNull Units u) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(UNITS_KEY, u.name()).apply();
  }

  /**
   * Lets callers tell a stored value from a getter's default, since every getter returns its
   * default when the key is absent.
   */
  public boolean isSet(@NonNull String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
  }

  public void setToImperial() {
    updateUnits(Units.imperial);
  }

  public void setToMetric() {
    updateUnits(Units.metric);
  }

  public Locale getLocale() {
    return Locale.getDefault();
  }

  public boolean isShowMyLocationEnabled() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHOW_MY_LOCATION_KEY, true);
  }

  public void setShowMyLocationEnabled(boolean enabled) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHOW_MY_LOCATION_KEY, enabled).apply();
  }

  public boolean isSatelliteEnabled() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHOW_SATELLITE_VIEW, false);
  }

  public void setSatelliteEnabled(boolean enabled) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHOW_SATELLITE_VIEW, enabled).apply();
  }

  public String getSelectedLanguage() {

    // A stored empty string is treated like an absent key, so setSelectedLanguage with an empty
    // string makes the default language code come back.
    String language = PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, "");
    if (!TextUtils.isEmpty(language)) {
      return language;
    } else {
      return mDefaultLanguageCode;
    }
  }

  public void setSelectedLanguage(String selectedLanguage) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, selectedLanguage).apply();
  }

  /**
   * Read-and-clear: false is written before returning, so only the first call after the key is
   * absent returns true and a second call in the same launch returns false; callers must keep the
   * result rather than ask again.
   */
  public boolean isAppFirstLaunch() {
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    boolean isFirstLaunch = sharedPref.getBoolean(APP_FIRST_LAUNCH, true);
    sharedPref.edit().putBoolean(APP_FIRST_LAUNCH, false).apply();
    return isFirstLaunch;
  }

  public int getSelectedDeviceTypePosition() {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(SELECTED_DEVICE_TYPE_POSITION, 0);
  }

  public void setSelectedDeviceTypePosition(int position) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(SELECTED_DEVICE_TYPE_POSITION, position).apply();
  }

  public boolean isPrimaryUser() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PRIMARY_USER_KEY, false);
  }

  public void setPrimaryUser(boolean enabled) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PRIMARY_USER_KEY, enabled).apply();
  }

  public boolean isLoginError() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(LOGIN_ERROR_KEY, false);
  }

  public void setLoginError(boolean enabled) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(LOGIN_ERROR_KEY, enabled).apply();
  }

  public boolean isTime24HoursFormat() {
    // The literal key must match the one in setTime24HoursFormat; 24-hour format is reported until
    // a value is stored.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("time_format", true);
  }

  public void setTime24HoursFormat(boolean hoursFormat) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("time_format", hoursFormat).apply();
  }

  public boolean isTrackingModeAlert() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(TRACKING_MODE_ALERT, true);
  }

  public void setTrackingModeAlert(boolean enabled) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(TRACKING_MODE_ALERT, enabled).apply();
  }

  public boolean isRefreshLocationPrompt() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(REFRESH_LOCATION_PROMPT, true);
  }

  public void setRefreshLocationPrompt(boolean enabled) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(REFRESH_LOCATION_PROMPT, enabled).apply();
  }

  public int getDashBoardCommand() {
    // Returns -1 while no command is stored.
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(DASHBOARD_COMMAND, -1);
  }

  public void setDashBoardCommand(int command) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(DASHBOARD_COMMAND, command).apply();
  }

  public long getLastTimeMapRequest() {
    return PreferenceManager.getDefaultSharedPreferences(context).getLong(LAST_TIME_MAP_REQUEST, 0);
  }

  public ServerEnv getCurrentEndpointServer() {
    // The default is PRODUCTION's ordinal, and getServerEnv also maps any unrecognised stored int
    // to PRODUCTION.
    return ServerEnv.getServerEnv(PreferenceManager.getDefaultSharedPreferences(context).getInt(CURRENT_END_POINT_SERVER, ServerEnv.PRODUCTION.ordinal()));
  }

  public void setCurrentEndpointServer(ServerEnv endPointServer) {
    // Uses commit, which writes synchronously before returning, unlike the apply calls used by the
    // other setters.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(CURRENT_END_POINT_SERVER, endPointServer.getValue()).commit();
  }

  public boolean isProductionEndPoint() {
    return getCurrentEndpointServer() == ServerEnv.PRODUCTION;
  }

  public boolean isPreProductionEndPoint() {
    return getCurrentEndpointServer() == ServerEnv.PREPROD;
  }

  public boolean isQAEndPoint() {
    return getCurrentEndpointServer() == ServerEnv.QA;
  }

  public void setLastTimeMapRequest(long time) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(LAST_TIME_MAP_REQUEST, time).apply();
  }

  public long getLastTimeNotificationsChecking() {
    return PreferenceManager.getDefaultSharedPreferences(context).getLong(LAST_TIME_NOTIFICATIONS_CHECK, 0);
  }

  public void setLastTimeNotificationsChecking(long time) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(LAST_TIME_NOTIFICATIONS_CHECK, time).apply();
  }

  public int getLastNotificationsCounter() {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(LAST_NOTIFICATIONS_COUNTER, 0);
  }

  public void setLastNotificationsCounter(int counter) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(LAST_NOTIFICATIONS_COUNTER, counter).apply();
  }

  public boolean isRefreshSafezoneList() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(REFRESH_SAFEZONES_LIST, true);
  }

  public void setRefreshSafezoneList(boolean refresh) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(REFRESH_SAFEZONES_LIST, refresh).apply();
  }


  public boolean needsPushRegistration() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(APP_NEEDS_PUSH_REGISTRATION, true);
  }


  public void setNeedsPushRegistration(boolean needsPushRegistration) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(APP_NEEDS_PUSH_REGISTRATION, needsPushRegistration).apply();
  }

  /**
   * Register a shared preference change listener.
   **/
  public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    // The default SharedPreferences holds listeners weakly, so the caller must keep a strong
    // reference for callbacks to keep arriving.
    PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
  }

  /**
   * Un-register a shared preference change listener.
   **/
  public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
  }

  public int getMapViewForDevice() {
    // Returns -1 while no device id is stored.
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(SHOW_MAP_VIEW_FOR_DEVICE, -1);
  }

  public void setMapViewForDevice(int deviceId) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(SHOW_MAP_VIEW_FOR_DEVICE, deviceId).apply();
  }

  public long getLastTimeAppNotificationsChecking() {
    return PreferenceManager.getDefaultSharedPreferences(context).getLong(LAST_TIME_APP_NOTIFICATIONS_CHECK, 0);
  }

  public void setLastTimeAppNotificationsChecking(long time) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(LAST_TIME_APP_NOTIFICATIONS_CHECK, time).apply();
  }

  public void setAppNotificationsCloseByUser(boolean bClose) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(APP_NOTIFICATIONS_VIEW_CLOSED_BY_USER, bClose).apply();
  }

  public boolean isAppNotificationsCloseByUser() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(APP_NOTIFICATIONS_VIEW_CLOSED_BY_USER, false);
  }

  public void setFullLogs(boolean bClose) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(APP_SUPPORT_FULL_LOGS, bClose).apply();
  }

  public boolean isFullLogs() {
    // Full logs are reported as on until a value is stored.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(APP_SUPPORT_FULL_LOGS, true);
  }

  public boolean areRepeatingTasksEnabled() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHOW_REPEATING_TASKS, false);
  }

  public void setRepeatingTasksEnabled(boolean enabled) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHOW_REPEATING_TASKS, enabled).apply();
  }

  public boolean isGabbWatchMaxMustBeShown() {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHOW_GABB_WATCH_MAX, true);
  }

  public void setGabbWatchMaxMustBeShown(boolean show) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHOW_GABB_WATCH_MAX, show).apply();
  }

  /**
   * Static, so it takes its own Context; Gson writes the map as a JSON object whose Integer keys
   * become strings, which loadDeviceListManuelRefresh converts back.
   */
  public static void saveDeviceListManuelRefresh(Context context, Map<Integer, Long> inputMap) {
    SharedPreferences pSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    if (pSharedPref != null) {
      String jsonString = new Gson().toJson(inputMap);
      pSharedPref.edit().remove("LastRefreshTimexMap").putString("LastRefreshTimexMap", jsonString).apply();
    }
  }

  public static Map<Integer, Long> loadDeviceListManuelRefresh(Context context) {
    // Starts as an empty map, which is returned when nothing is stored or when parsing throws,
    // because the assignment from fromJson then never happens.
    Map<Integer, Long> outputMap = new HashMap<Integer, Long>();
    SharedPreferences pSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    try {
      if (pSharedPref != null) {
        Gson gson = new Gson();
        String jsonString = pSharedPref.getString("LastRefreshTimexMap", "");
        if (TextUtils.isEmpty(jsonString)) {
          return outputMap;
        }
        // The TypeToken carries the generic types at runtime so Gson builds Integer keys and Long
        // values instead of its default String keys and Double numbers.
        java.lang.reflect.Type type = new TypeToken<HashMap<Integer, Long>>() {
        }.getType();
        outputMap = gson.fromJson(jsonString, type);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return outputMap;
  }
  public void setSkipButtonInSetupGabbId(boolean skipButton) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SETUP_GABB_ID, skipButton).apply();
  }

  /**
   * Returns true only when all three gates pass: the version is newer than the last one marked
   * read, its start time has passed, and the stored expiry date has not been reached.
   */
  public boolean showAnnouncement(int pendingAnnounceVersion) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // With Integer.MIN_VALUE as the default, any version counts as unread until
    // setAnnouncementRead is first called.
    int lastReadVersion = preferences.getInt(ANNOUNCEMENT_LAST_READ_VERSION, Integer.MIN_VALUE);

    if (lastReadVersion >= pendingAnnounceVersion) {
      return false;
    }

    // Expects a version listed in ANNOUNCEMENT_VERSIONS; its index picks the matching start time,
    // e.g. version 2 is index 0 with start 0, which has always passed.
    int announcementIndex = ANNOUNCEMENT_VERSIONS.indexOf(pendingAnnounceVersion);
    long timeStart = ANNOUNCEMENT_START_DATES[announcementIndex];
    // The current time is shifted by timeOffset before the comparison, and the announcement stays
    // hidden until the shifted time is past timeStart.
    long todaysDate = System.currentTimeMillis() + timeOffset;
    if (timeStart >= todaysDate) {
      return false;
    }

    Date today = new Date();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.FORMAT));
    String expirationDateString = preferences.getString(ANNOUNCEMENT_END_DATE, "");
    // The first call that passes the earlier gates stores today plus 60 days as a yyyy-MM-dd
    // string; later calls reuse it, so the window runs from the first showing rather than moving
    // with each call.
    if (expirationDateString.isEmpty()) {
      Calendar c = Calendar.getInstance();
      c.setTime(today);
      c.add(Calendar.DAY_OF_YEAR, 60);
      Date expirationDate = c.getTime();

      expirationDateString = formatter.format(expirationDate);
      preferences.edit().putString(ANNOUNCEMENT_END_DATE, expirationDateString).apply();
    }

    try {
      Date expirationDate = formatter.parse(expirationDateString);
      // Parsing the date-only string gives the start of that day in the default zone, so an
      // announcement first shown on day D keeps showing through the end of day D+59.
      return today.before(expirationDate);
    } catch (ParseException ex) {
      // An unparseable stored date hides the announcement.
      return false;
    }
  }

  /**
   * Records the version as read and clears the expiry, so the next newer version gets a fresh
   * 60-day window when it is first shown.
   */
  public void setAnnouncementRead(int pendingAnnounceVersion) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    preferences.edit()
            .putInt(ANNOUNCEMENT_LAST_READ_VERSION, pendingAnnounceVersion)
            .putString(ANNOUNCEMENT_END_DATE, "")
            .apply();
  }
}
