/*
 * Sets up app-wide services when the process starts and exposes them through a static instance.
 * onCreate works in order: it stores the instance, starts App Center analytics and crash
 * reporting, optionally starts Datadog, and plants a Timber tree that also writes to RxLogger. It
 * then builds the preferences manager, which picks the API, notification and gabb id values for
 * the selected server. Next it creates the session and countries managers and hands them to
 * MyLib.init to get the ServiceComponent. Last, it restores a saved registration device, sets
 * defaults, resets flags and initializes MixPanelManager. An unauthenticated response goes either
 * to a registered AuthenticationCallback or back to a start screen in a fresh task.
 */
package com.ralsato;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.datadog.android.Datadog;
import com.datadog.android.DatadogSite;
import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.crashes.model.ErrorReport;
import com.ralsato.api.v2.RxLogger;
import com.ralsato.framework.MyLib;
import com.ralsato.framework.di.ServiceComponent;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.CountriesManager;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.AccountService;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.WelcomeActivity;
import com.ralsato.util.CrashReporter;
import com.ralsato.util.FlavourUtil;
import com.ralsato.util.LanguageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

import timber.log.Timber;

public class RalsaToApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate. getApplication and getServiceComponent return nothing
     * usable before that.
     */
    private static RalsaToApplication application;

    private ServiceComponent mServiceComponent;

    /**
     * Rebuilt from default shared preferences in onCreate, and replaced and persisted by
     * setRegistrationDevice.
     */
    private Device registrationDevice;

    public static RalsaToApplication getApplication() {
        return application;
    }

    public static ServiceComponent getServiceComponent() {
        return getApplication().mServiceComponent;
    }

    private SessionManager sessionManager;

    private AppPreferencesManager appPreferencesManager;
    private CountriesManager countriesManager;

    /**
     * Keys in the default shared preferences, shared by the startup restore and
     * setRegistrationDevice, so a rename on one side stops the other from finding the value.
     */
    private static final String PREF_REGISTRATION_DEVICE_ID = "registrationDeviceId";
    private static final String PREF_REGISTRATION_DEVICE_PHOTO = "registrationDevicePhoto";
    private static final String PREF_REGISTRATION_DEVICE_FIRST_NAME = "registrationDeviceFirstName";
    private static final String PREF_REGISTRATION_DEVICE_LAST_NAME = "registrationPhotoLastName";
    private static final String PREF_REGISTRATION_DEVICE_BIRTH_DATE = "registrationDeviceBirthDate";
    private static final String PREF_REGISTRATION_STEP = "registrationStep";
    private static final String PREF_OPERATOR_ID = "operatorId";


    /**
     * Month-day-year pattern, used both to save and to parse the registration birth date, so saved
     * values read back in the same form.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy");

    /**
     * The single slot read by the unauthenticated callback passed to MyLib.init.
     * setAuthenticationCallback replaces it.
     */
    private AuthenticationCallback mAuthenticationCallback = null;


    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else because the code below, MixPanelManager's field initializer and
        // the unauthenticated callback all reach the application through this static.
        application = this;

        AppCenter.start(getApplication(), getString(R.string.app_center_secret), Analytics.class,Crashes.class);

        // Logs each crash report's stack trace through Timber before App Center sends it, on top
        // of whatever CrashReporter already does.
        Crashes.setListener(new CrashReporter() {
            @Override
            public void onBeforeSending(ErrorReport report) {
                super.onBeforeSending(report);
                Timber.e(report.getStackTrace());
            }
        });
        if(FlavourUtil.isGabbApp()) {
            initializeDatadog();
        }
        initializeLogging();

        // PRODUCTION is passed as the fallback environment, and the stored choice is read on the
        // next line.
        appPreferencesManager = new AppPreferencesManager(this, LanguageUtil.getDefaultLanguageCode(), AppPreferencesManager.ServerEnv.PRODUCTION);
        AppPreferencesManager.ServerEnv server = appPreferencesManager.getCurrentEndpointServer();
        String baseUrl;
        // default sits next to PRODUCTION, so any server value without its own case falls back to
        // the production API URL.
        switch (server) {
            default:
            case PRODUCTION:
                baseUrl = getString(R.string.api_url_prod);
                break;
            case PREPROD:
                baseUrl = getString(R.string.api_url_preprod);
                break;

            case QA:
                baseUrl = getString(R.string.api_url_qa);
                break;
        }
        // Only the production endpoint gets the production notification URL. Preprod and QA both
        // use the QA one.
        String notificationsBaseUrl = getString(appPreferencesManager.isProductionEndPoint() ? R.string.in_app_notification_url_prod : R.string.in_app_notification_url_qa);
        // Starts with the production id and is replaced only when the preprod or QA endpoint is
        // selected.
        String gabbId = getString(R.string.app_gabb_id_prod);
        if(appPreferencesManager.isPreProductionEndPoint()) {
            gabbId = getString(R.string.app_gabb_id_preprod);
        }else if(appPreferencesManager.isQAEndPoint()){
            gabbId = getString(R.string.app_gabb_id_dev);
        }
        String gabbCloud = getString(R.string.app_gabb_cloud);
        // Must exist before MyLib.init, which receives it, and before MixPanelManager, which reads
        // it from the application.
        sessionManager = new SessionManager(this);
        countriesManager = new CountriesManager(this, R.string.default_country_id);


        // The notification URL is the base chosen above plus a flavor suffix. The QA API URL is
        // always passed as a separate argument, whichever server is selected.
        mServiceComponent = MyLib.init(this,
                baseUrl,
                sessionManager,
                notificationsBaseUrl + getString(R.string.app_notifications_url_flavor),
                getString(R.string.api_url_qa),
                appPreferencesManager,
                () -> {
                    // When FlavourUtil.isGabbApp() is true and a callback is registered, the
                    // callback handles the failure. Without a callback, the ternary resolves to
                    // LoginActivity. In the other flavor, it resolves to WelcomeActivity.
                    Timber.e("Received UnauthenticatedCallback.");

                    if(FlavourUtil.isGabbApp()) {
                        if (mAuthenticationCallback != null) {
                            Timber.e("Open authentication Popup.");
                            mAuthenticationCallback.onUnauthenticatedRequest();
                        } else {
                            Intent intent = new Intent(application.getApplicationContext(), !FlavourUtil.isGabbApp() ? WelcomeActivity.class : LoginActivity.class);
                            // NEW_TASK is needed to start an activity from the application
                            // context. CLEAR_TASK drops every activity already on the back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            application.startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(application.getApplicationContext(),  !FlavourUtil.isGabbApp() ? WelcomeActivity.class : LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        application.startActivity(intent);
                    }

                }, true,
                gabbId, gabbCloud)
                .getServiceComponent();


        getServiceComponent().getImageService().setDefaultBitmaps(this,
                R.drawable.ic_default_user_avatar,
                R.drawable.ic_default_contact_avatar,
                R.drawable.ic_default_device_avatar);

        // load the registration device if any available
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 0 means no device was saved. The device is rebuilt only when the id is positive and
        // photo, first name and last name are all non-empty.
        int deviceId = preferences.getInt(PREF_REGISTRATION_DEVICE_ID, 0);
        String birthDate = preferences.getString(PREF_REGISTRATION_DEVICE_BIRTH_DATE, "");

        String photo = preferences.getString(PREF_REGISTRATION_DEVICE_PHOTO, null);
        String firstName = preferences.getString(PREF_REGISTRATION_DEVICE_FIRST_NAME, null);
        String lastName = preferences.getString(PREF_REGISTRATION_DEVICE_LAST_NAME, null);
        if (deviceId > 0 && !TextUtils.isEmpty(photo)
                && !TextUtils.isEmpty(firstName)
                && !TextUtils.isEmpty(lastName)) {
            registrationDevice = new Device();
            registrationDevice.setId(deviceId);
            registrationDevice.setPhoto(photo);
            registrationDevice.setFirstName(firstName);
            registrationDevice.setLastName(lastName);

            // An absent birth date is read as "", which fails to parse. That failure is only
            // logged, so the device is kept without a birth date.
            try {
                registrationDevice.setBirthDate(SIMPLE_DATE_FORMAT.parse(birthDate));
            } catch (ParseException e) {
                Timber.e("Unable to parse date. %s", e.getMessage());
            }
        }

        // Ensure there is at least a 'units' pref set
        if (!appPreferencesManager.isSet("app.units")) {
            // A missing units preference is filled by treating the country as "US", which gives
            // imperial units.
            String countryCode = "US";
            setUnits(countryCode);
        }

        ConnectionManager.INSTANCE.Start(this);

        // The current session's access token goes to the countries manager along with the account
        // service.
        String token = sessionManager.current().getAccessToken();
        AccountService accountService = getServiceComponent().getAccountService();
        countriesManager.setAccountService(accountService, token);

        // clear the login error flag
        appPreferencesManager.setLoginError(false);


        // Make sure there are no stale flags set
        SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Every stored key that starts with the silent-location prefix is set to 0, each with its
        // own asynchronous apply. Other keys are left untouched.
        appPreferences.getAll().forEach((k, v) -> {
            if (k.startsWith("app.get_silent_location_update")) {
                // Un-set the flag
                appPreferences.edit().putInt(k, 0).apply();
            }
        });

        // Runs last, so the session manager and shared preferences are ready when Mixpanel reads
        // the user and the distinct id.
        if(FlavourUtil.isGabbApp()) {
            MixPanelManager.INSTANCE.Initialize(this);
        }
    }

    public boolean isDebuggable() {
        // True when the installed package carries the debuggable flag.
        return ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * The thread policy only logs disk and network access on the calling thread. The VM policy
     * also kills the process when it detects a leaked SQLite or closable object.
     */
    private void strictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    /**
     * The planted tree passes each message to logcat and to RxLogger. A startup preamble with
     * package and device details is then written through RxLogger at INFO level, and any failure
     * while building it is only logged.
     */
    private void initializeLogging() {
        // Set up log writer
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Ignore unwanted messages
                if (!message.contains("\uFFFD")) {
                    super.log(priority, tag, message, t);
                    RxLogger.write(priority, tag, message);
                }
            }
        });

        // The leading blank lines and timestamp mark where a new process start begins in the
        // accumulated log.
        String preamble = "\n\n\n<------------ NEW STARTUP " + DateTime.now().toString() + " ------------>\n";

        // Print some basic information about the application
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            preamble += "Package Name : " + packageInfo.packageName + "\n";
            preamble += "Package Version Code : " + packageInfo.versionCode + "\n";
            preamble += "Package Version Name : " + packageInfo.versionName + "\n";
            preamble += "Device Info : " + Build.MANUFACTURER + " - " + Build.MODEL + "\n";
            preamble += "OS Info : OS Info : " + Build.VERSION.RELEASE + " - " + Build.VERSION.SDK_INT + "\n";
            RxLogger.getInstance().writeUncaughtException(Log.INFO, "RalsaToApplication", preamble);
        } catch (Exception e) {
            Timber.e("Error in logBasicInfo: %s", e.getMessage());
        }
    }

    void initializeDatadog() {
        // trackInteractions turns on interaction tracking, and data is sent to the US1 site.
        Configuration config = new Configuration.Builder(
                true,
                false,
                false,
                true
        )
                .trackInteractions()
                .useSite(DatadogSite.US1)
                .build();


        String clientToken = "YOUR_DATADOG_CLIENT_TOKEN";
        String env = "release";
        String variant = "NO_VARIANT";

        Credentials credentials = new Credentials(
                clientToken,
                env,
                variant,
                null,
                "com.gabbwireless.mygabb"
        );

        // Tracking consent is passed as GRANTED from the start, using the fixed credentials built
        // above.
        Datadog.initialize(this, credentials,  config,  TrackingConsent.GRANTED);
    }

    /**
     * Only the exact code "US" selects imperial units. Every other code selects metric.
     */
    private void setUnits(String countryCode) {
        if (countryCode.equals("US")) {
            appPreferencesManager.setToImperial();
        } else {
            appPreferencesManager.setToMetric();
        }
    }

    public SessionManager getSessionManager() {
        return this.sessionManager;
    }

    public boolean isSignedIn() {
        return sessionManager.isValid();
    }

    /**
     * Persists the step asynchronously. The startup code in this class never reads it back.
     */
    public void setRegistrationStep(int step) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt(PREF_REGISTRATION_STEP, step).apply();
    }

    public Device getRegistrationDevice() {
        return registrationDevice;
    }

    /**
     * Updates the in-memory device and its saved fields together. A null birth date is skipped, so
     * any birth date saved earlier stays in preferences and is restored on the next launch.
     */
    public void setRegistrationDevice(@NonNull Device device) {
        registrationDevice = device;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PREF_REGISTRATION_DEVICE_ID, device.getId());
        editor.putString(PREF_REGISTRATION_DEVICE_PHOTO, device.getPhoto());
        editor.putString(PREF_REGISTRATION_DEVICE_FIRST_NAME, device.getFirstName());
        editor.putString(PREF_REGISTRATION_DEVICE_LAST_NAME, device.getLastName());
        if (device.getBirthDate() != null) {
            editor.putString(PREF_REGISTRATION_DEVICE_BIRTH_DATE, SIMPLE_DATE_FORMAT.format(device.getBirthDate()));
        }
        editor.apply();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public AppPreferencesManager getAppPrefsManager() {
        return appPreferencesManager;
    }

    public CountriesManager getCountriesManager() {
        return countriesManager;
    }

    /**
     * Only one callback is held at a time, so the latest call wins. Passing null clears it, and
     * for isGabbApp the unauthenticated path then falls back to LoginActivity. The tag is used
     * only in the log line.
     */
    public void setAuthenticationCallback(String tag, AuthenticationCallback callback) {
        mAuthenticationCallback = callback;
        if (callback != null) {
            Timber.i("AuthenticationCallback added for %s", tag);
        } else {
            Timber.i("AuthenticationCallback removed from %s", tag);
        }
    }

}
