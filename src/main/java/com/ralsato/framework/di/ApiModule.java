/*
 * Dagger module that builds this app's HTTP stack and the Retrofit service interfaces on top of
 * it. The main client runs four application interceptors in the order they are added. The first
 * adds bearer-token, version, language and time-offset headers. The second logs with Authorization
 * redacted. The third handles 401 responses by refreshing the token once and retrying, while other
 * threads wait on the static sCheckingTokenRunning flag. The fourth turns socket timeouts into
 * synthetic 999 responses. Most APIs share one Retrofit on mEndpoint with a Gson converter that
 * skips annotated fields and handles dates. The notification and gabb APIs get their own clients
 * and base URLs without the header or 401 interceptors.
 */
package com.ralsato.framework.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ralsato.framework.MyLib;
import com.ralsato.framework.api.AccountApi;
import com.ralsato.framework.api.AlarmApi;
import com.ralsato.framework.api.AndroidLogger;
import com.ralsato.framework.api.AppNotificationApi;
import com.ralsato.framework.api.CallApi;
import com.ralsato.framework.api.ContactApi;
import com.ralsato.framework.api.DeviceApi;
import com.ralsato.framework.api.EventApi;
import com.ralsato.framework.api.Exclude;
import com.ralsato.framework.api.ExcludeSerial;
import com.ralsato.framework.api.GabbApi;
import com.ralsato.framework.api.GabbCloudApi;
import com.ralsato.framework.api.LeaderboardApi;
import com.ralsato.framework.api.MedicationApi;
import com.ralsato.framework.api.OtaApi;
import com.ralsato.framework.api.QALeaderboardApi;
import com.ralsato.framework.api.SafeZoneApi;
import com.ralsato.framework.api.SettingsApiV2;
import com.ralsato.framework.api.TodoApi;
import com.ralsato.framework.api.TokkApi;
import com.ralsato.framework.api.UnauthenticatedCallback;
import com.ralsato.framework.api.UserApi;
import com.ralsato.framework.api.WifiApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.ISessionManager;
import com.ralsato.framework.model.Session;
import com.ralsato.framework.safezonev2.SafeZoneApiV2;
import com.ralsato.framework.service.ImageRepository;
import com.ralsato.framework.settings.DeviceSettingsApi;
import com.ralsato.framework.util.TimeUtil;

import dagger.Provides;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class ApiModule {

    private final String mEndpoint;
    private final ISessionManager mSessionManager;
    private final Context mAppContext;
    private final String mAppNotificationsUrl;
    private final String mQaUrl;
    private final AppPreferencesManager mAppPreferencesManager;
    private final UnauthenticatedCallback mUnauthenticatedCallback;
    private final boolean mIsReleaseBuild;
    private final String mgabbIdUrl;
    private final String mgabbCloudUrl;

    /**
     * The first format has milliseconds and the second has none. Both treat Z as a literal and are
     * parsed in UTC by DateDeserializer.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DATE_FORMAT_SECONDARY = "yyyy-MM-dd'T'HH:mm:ss'Z'";


    /*
    * The int mLastResponseCode holds the code of the most recent response.
    * */

    private int mLastResponseCode;

    /**
     * Only the application context is kept, so the module does not hold on to the Application
     * instance itself.
     */
    public ApiModule(Application app, String endPointUrl, ISessionManager sessionManager, String appNotificationsUrl, String qaUrl, AppPreferencesManager preferencesmanager, UnauthenticatedCallback unauthenticatedCallback, boolean isReleaseBuild, String gabbIdUrl, String gabbCloudUrl) {
        mEndpoint = endPointUrl;
        mSessionManager = sessionManager;
        mAppNotificationsUrl = appNotificationsUrl;
        mQaUrl = qaUrl;
        this.mAppPreferencesManager = preferencesmanager;
        mAppContext = app.getApplicationContext();
        mUnauthenticatedCallback = unauthenticatedCallback;
        mIsReleaseBuild = isReleaseBuild;
        mgabbIdUrl = gabbIdUrl;
        mgabbCloudUrl = gabbCloudUrl;
    }

    @Provides
    public Interceptor provideInterceptor() {
        // Runs once per request and rewrites it through a builder, so the caller's request object
        // is never modified.
        return chain -> {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            Session session = mSessionManager.current();
            // Without a session or token, the request goes out with no Authorization header at
            // all.
            if (session != null)
                if (session.getAccessToken() != null) {
                    builder.header("Authorization", "Bearer " + session.getAccessToken());
                }

            // Version headers the caller already set are kept; these defaults only fill in headers
            // that are absent.
            if (original.headers().get("Accept-Version") == null)
                builder.header("Accept-Version", "v1.2");

            if (original.headers().get("X-Accept-Version") == null)
                builder.header("X-Accept-Version", "1.0");

            Locale currentLocale = mAppPreferencesManager.getLocale();
            // For a Locale of en_US both language headers become "en-us". A locale with no country
            // yields "en-" because an empty country still gets the hyphen.
            builder.header("Accept-Language", String.format("%s-%s", currentLocale.getLanguage().toLowerCase(), currentLocale.getCountry().toLowerCase()))
                    .header("X-Accept-Language", String.format("%s-%s", currentLocale.getLanguage().toLowerCase(), currentLocale.getCountry().toLowerCase()))
                    .header("X-Accept-Offset", String.valueOf(TimeUtil.currentTimeZoneOffset()))
                    .method(original.method(), original.body());

            original = builder.build();
            return chain.proceed(original);
        };
    }

    @Provides
    public HttpLoggingInterceptor provideLoggingInterceptor() {
        // The release flag is handed to AndroidLogger, which decides how the logged lines are
        // emitted.
        AndroidLogger timber = new AndroidLogger(mIsReleaseBuild);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(timber);
        // BODY level logs request and response headers and bodies, so only the header redaction
        // below keeps tokens out.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        // keep bearer tokens out of the request logs
        loggingInterceptor.redactHeader("Authorization");
        return loggingInterceptor;
    }

    @Provides
    public OkHttpClient provideOkhHttpClient(Interceptor interceptor, HttpLoggingInterceptor loggingInterceptor) {

        // Application interceptors run in the order they are added. Logging therefore sees
        // requests after the header interceptor, and retries made inside the 401 handler are not
        // logged separately.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(interceptor);

        /* logs at this point in time are showing intercepted requests and their order, enable with care */
        clientBuilder.addInterceptor(loggingInterceptor);

        // Three outcomes are possible here. A 401 with a live token and no refresh running
        // triggers a refresh. A 401 while a refresh is running waits and retries. Anything else is
        // returned unchanged.
        clientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Every response code is recorded in mLastResponseCode, not just 401s.
            if ((mLastResponseCode = response.code()) == 401) {
                Timber.e(response.toString());
            }

            // A 401 with no refresh token left cannot be recovered, so the session is ended
            // instead of refreshed.
            if ((response.code() == 401) && (mSessionManager.current() != null) && (mSessionManager.current().getAccessToken() != null) && (!sCheckingTokenRunning)) {
                if (mSessionManager.current().getRefreshToken() != null) {
                    Timber.tag("ApiV2Module").i("Token refresh running.");
                    response = tryExtendToken(request, chain, response);
                } else
                    onExpiredToken("RefreshToken is missing");
            } else if ((response.code() == 401) && (sCheckingTokenRunning)) {
                // Another thread is already refreshing, so this request waits for it and reuses
                // the new token.
                Timber.tag("ApiV2Module").i("Token refresh already running.");
                String url = request.url().toString();
                Timber.tag("ApiV2Module").i("Waiting -> " + url);
                long waitTime = System.currentTimeMillis();
                long elapsedTime;
                // wait for the running refresh to finish, giving up after 30 seconds
                while (true) {
                    try {
                        // The flag is polled every 100 ms. An interrupt is only printed and the
                        // loop keeps going. If a refresh ends after 1.2 s, the loop exits at about
                        // 1.2–1.3 s.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    elapsedTime = System.currentTimeMillis() - waitTime;
                    if (!sCheckingTokenRunning || elapsedTime > 30000)
                        break;
                }
                Session current = mSessionManager.current();
                // The retry happens only if the refresh finished and left a token. After a 30 s
                // timeout, or if the session was destroyed, the original 401 response is returned.
                if (!sCheckingTokenRunning && current != null && current.getAccessToken() != null) {
                    response.close();
                    // Any old Authorization header is removed first so the retry carries exactly
                    // one header, with the refreshed token.
                    Request newRequest = request.newBuilder().removeHeader("Authorization").addHeader("Authorization", "Bearer " + current.getAccessToken()).build();
                    try {
                        // A non-200 retry is only logged and still returned. An IOException is
                        // logged and rethrown to the caller.
                        response = chain.proceed(newRequest);
                        if (response.code() == 200) {
                            String newRequestUrl = newRequest.url().toString();
                            Timber.tag("ApiV2Module").i("Completed -> " + newRequestUrl + " in " + elapsedTime + " ms.");
                        } else {
                            Timber.tag("ApiV2Module").e("Error " + response.code() + " when requesting " + url);
                        }
                    } catch (IOException e) {
                        Timber.tag("ApiV2Module").e(e.getMessage());
                        throw e;
                    }
                } else {
                    Timber.tag("ApiV2Module").e("Fails to request " + url);
                }

            }
            // A 401 with no session or token falls through both branches and reaches the caller
            // unchanged.
            return response;

        });

        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        // Added last, so it sits closest to the network. Timeouts during any retry in the 401
        // handler reach that handler as 999 responses rather than exceptions.
        clientBuilder.addInterceptor(exceptionInterceptor);
        return clientBuilder.build();
    }

    /**
     * Returns the original 401 response untouched when MyLib.lib is null. Otherwise refreshes are
     * serialized on this module instance.
     */
    private Response tryExtendToken(Request request, Interceptor.Chain chain, Response response) {

        if (MyLib.lib != null) {
            synchronized (this) {
                Session current = mSessionManager.current();
                // If the failed request carried the current token, this thread performs the
                // refresh. If not, another thread has already replaced the token, and the else
                // branch simply retries with the current one.
                if ((current != null) && (current.getAccessToken() != null) && ("Bearer " + current.getAccessToken()).equals(request.header("Authorization"))) {
                    sCheckingTokenRunning = true;
                    Timber.tag("ApiV2Module").w("%s last token request failed - trying refresh", request.url().toString());
                    try {
                        // Calls the account service's extendToken with the stored refresh token
                        // and takes its response directly on this thread. An IOException from it
                        // is handled by the catch below.
                        retrofit2.Response<BaseResponse<Session>> refreshResponse = MyLib.lib.getServiceComponent().getAccountService().extendToken(mSessionManager.current().getRefreshToken());

                        // A refresh counts as successful only with code 200, a body and non-null
                        // data. Anything else ends the session.
                        if ((refreshResponse.code() == 200) && (refreshResponse.body() != null) && (refreshResponse.body().getData() != null)) {

                            // The new session is stored before the retry so that waiting threads
                            // pick up its token once the flag clears.
                            mSessionManager.start(refreshResponse.body().getData());

                            Timber.tag("ApiV2Module").d("%s refresh success!", request.url().toString());
                            response.close();
                            request = request.newBuilder().removeHeader("Authorization").addHeader("Authorization", "Bearer " + refreshResponse.body().getData().getAccessToken()).build();
                            try {
                                response = chain.proceed(request);
                            } catch (IOException e) {
                                Timber.tag("ApiV2Module").w(request.url().toString() + " retry IOException! - " + e.getMessage());
                                // The synthetic 999 response is tied to chain.request(), the
                                // request as it entered this interceptor. The finally block still
                                // clears the flag on this early return.
                                return new Response.Builder().code(999).body(ResponseBody.create("", null)).protocol(Protocol.HTTP_2).message("Retry failed").request(chain.request()).build();
                            }
                            // A 401 even with the fresh token ends the session, but that 401
                            // response is still returned to the caller.
                            if ((mLastResponseCode = response.code()) == 401) {
                                onExpiredToken(request.url().toString() + " refresh failed! - mLastResponseCode == 401");
                            }

                        } else {
                            // The original 401 response is returned after the session is ended.
                            onExpiredToken(request.url().toString() + " refresh failed! - extendToken request error");
                        }
                        sCheckingTokenRunning = false;

                    } catch (IOException e) {
                        // On a network failure during the refresh the session is kept, and the
                        // original 401 response is returned.
                        sCheckingTokenRunning = false; /* failed hope for best... */
                        Timber.tag("ApiV2Module").w(request.url().toString() + " refresh IOException! - " + e.getMessage() + " letting go");
                    } finally {
                        // Guarantees the flag is cleared on every path, including unchecked
                        // exceptions, so waiters are released.
                        sCheckingTokenRunning = false;
                    }
                } else {
                    // The session was destroyed by an earlier failed refresh, so the request is
                    // answered with a synthetic 999 response instead of being retried.
                    if ((mSessionManager.current() == null) || (mSessionManager.current().getAccessToken() == null)) {
                        Timber.tag("ApiV2Module").d("Token refresh request failed - canceling request %s", request.url().toString());
                        Response.Builder resp = new Response.Builder().code(999).body(ResponseBody.create("", null)).protocol(Protocol.HTTP_2).message("Canceled - failed refresh").request(chain.request());
                        return resp.build();
                    }
                    Timber.tag("ApiV2Module").d("Token refresh request succeeded - trying request again %s", request.url().toString());
                    response.close();
                    // Retries with whatever token the completed refresh stored.
                    Request newRequest = request.newBuilder().removeHeader("Authorization").addHeader("Authorization", "Bearer " + mSessionManager.current().getAccessToken()).build();
                    try {
                        response = chain.proceed(newRequest);
                        if ((this.mLastResponseCode = response.code()) == 401) {
                            onExpiredToken(newRequest.url().toString() + " retry failed! - mLastResponseCode == 401");
                        }
                    } catch (IOException e) {
                        Timber.tag("ApiV2Module").w(newRequest.url().toString() + " retry IOException! - " + e.getMessage());
                        return new Response.Builder().code(999).body(ResponseBody.create("", null)).protocol(Protocol.HTTP_2).message("Retry failed").request(chain.request()).build();
                    }
                }
            }
        }
        // Reached unchanged when MyLib.lib is null or when the refresh failed without an early
        // return.
        return response;
    }


    /**
     * Static and volatile, so the flag is shared by every ApiModule instance and seen by threads
     * polling without the lock. It is set to true only inside tryExtendToken's synchronized block.
     */
    private static volatile boolean sCheckingTokenRunning = false;
    /**
     * Resets mLastResponseCode to -1. The session is destroyed before the callback runs, so the
     * callback sees no session.
     */
    private void onExpiredToken(String log) {
        mLastResponseCode = -1;
        Timber.w(log);
        mSessionManager.destroy();
        mUnauthenticatedCallback.onUnauthenticatedRequest();
    }



    /**
     * Base Retrofit for the main endpoint. It combines the authenticated client, RxJava2 call
     * adapters and the custom Gson converter.
     */
    @Provides
    public Retrofit provideBuilder(OkHttpClient client, GsonConverterFactory gsonConverterFactory) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        builder.baseUrl(mEndpoint)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory);
        return builder.build();
    }

    @Provides
    public Context provideContext() {
        return mAppContext;
    }

    /**
     * Retrofit.create builds an implementation from the interface's annotations. Each API provided
     * from this Retrofit shares the main endpoint and the authenticated client.
     */
    @Provides
    public AccountApi provideAccountApi(Retrofit builder) {
        return builder.create(AccountApi.class);
    }

    @Provides
    public AlarmApi provideAlarmApi(Retrofit builder) {
        return builder.create(AlarmApi.class);
    }

    @Provides
    public CallApi provideCallApi(Retrofit builder) {
        return builder.create(CallApi.class);
    }

    @Provides
    public ContactApi provideContactApi(Retrofit builder) {
        return builder.create(ContactApi.class);
    }

    @Provides
    public DeviceApi provideDeviceApi(Retrofit builder) {
        return builder.create(DeviceApi.class);
    }

    @Provides
    public LeaderboardApi provideLeaderBoardApi(Retrofit builder) {
        return builder.create(LeaderboardApi.class);
    }

    @Provides
    public QALeaderboardApi provideQALeaderBoardApi(Retrofit builder) {
        return builder.create(QALeaderboardApi.class);
    }

    @Provides
    public OtaApi provideOtaApi(Retrofit builder){
        return builder.create(OtaApi.class);
    }

    @Provides
    public SafeZoneApi provideSafeZoneApi(Retrofit builder){
        return builder.create(SafeZoneApi.class);
    }

    /**
     * Despite the parameter name, this receives the same Retrofit type as the other APIs, so it
     * uses mEndpoint too.
     */
    @Provides
    public SafeZoneApiV2 provideSafeZoneApiV2(Retrofit v2Retrofit) {
        return v2Retrofit.create(SafeZoneApiV2.class);
    }

    /**
     * Package-private, unlike the other providers, but built from the same Retrofit.
     */
    @Provides
    DeviceSettingsApi provideDeviceSettingsApi(Retrofit retrofit) {
        return retrofit.create(DeviceSettingsApi.class);
    }

    @Provides
    public TodoApi provideTodoApi(Retrofit builder){
        return builder.create(TodoApi.class);
    }

    @Provides
    public TokkApi provideTokkApi(Retrofit builder){
        return builder.create(TokkApi.class);
    }

    @Provides
    public UserApi provideUserApi(Retrofit builder){
        return builder.create(UserApi.class);
    }

    @Provides
    public EventApi provideEventApi(Retrofit builder){
        return builder.create(EventApi.class);
    }

    @Provides
    public MedicationApi provideMedicationApi(Retrofit builder){
        return builder.create(MedicationApi.class);
    }

    @Provides
    public ImageRepository provideImageRepository(){ return new ImageRepository();}

    @Provides
    public AppPreferencesManager provideAppPreferencesManager(){return mAppPreferencesManager;}

    @Provides
    public UnauthenticatedCallback provideUnauthenticatedCallback() { return mUnauthenticatedCallback; }

    @Provides
    public GsonConverterFactory provideGsonConverterFactory() {


        // Passed to setExclusionStrategies, so fields marked @Exclude are skipped both when
        // reading and when writing JSON.
        ExclusionStrategy strategy = new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(Exclude.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };

        // Registered only for serialization, so fields marked @ExcludeSerial are still read from
        // responses but never sent.
        ExclusionStrategy serialStrategy = new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(ExcludeSerial.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };

        // Dates are read from ISO strings by DateDeserializer and written as epoch seconds by
        // DateToTimestampSerializer.
        Gson gson = new GsonBuilder().setExclusionStrategies(strategy).addSerializationExclusionStrategy(serialStrategy).registerTypeAdapter(Date.class, new DateDeserializer()).registerTypeAdapter(Date.class, new DateToTimestampSerializer()).create();

        return GsonConverterFactory.create(gson);
    }

    @Provides
    public AppNotificationApi provideAppNotificationApi() {

        // This client has no header interceptor or 401 handling, so no Authorization header is
        // sent. It logs through OkHttp's default logger.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        // Timeouts here are 20 s for connect and write and 30 s for read, unlike the 30 s used
        // everywhere else.
        okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(20, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.addInterceptor(exceptionInterceptor);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpBuilder.build());
        // Uses a default Gson converter, so @Exclude and @ExcludeSerial are ignored and dates are
        // not handled by the custom adapters.
        builder.baseUrl(mAppNotificationsUrl).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return builder.build().create(AppNotificationApi.class);
    }

    @Provides
    public SettingsApiV2 provideSettingsApiV2(Retrofit builder) {
        return builder.create(SettingsApiV2.class);
    }

    @Provides
    public GabbApi provideGabbApi(HttpLoggingInterceptor loggingInterceptor){
        // Reuses the redacting logging interceptor, but has no header or 401 interceptors and uses
        // a default Gson converter on mgabbIdUrl.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(loggingInterceptor);
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.addInterceptor(exceptionInterceptor);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpBuilder.build());
        builder.baseUrl(mgabbIdUrl).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());


        return builder.build().create(GabbApi.class);
    }

    @Provides
    public GabbCloudApi provideGabbCloudApi(HttpLoggingInterceptor loggingInterceptor){
        // Same setup as the gabb client, but with mgabbCloudUrl as the base URL.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(loggingInterceptor);
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.addInterceptor(exceptionInterceptor);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpBuilder.build());
        builder.baseUrl(mgabbCloudUrl).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return builder.build().create(GabbCloudApi.class);
    }

    @Provides
    public WifiApi provideWifiApi(Retrofit builder){
        return builder.create(WifiApi.class);
    }

    /**
     * The millisecond format is tried first; a string without milliseconds fails it and matches
     * the second format. Anything matching neither becomes null rather than an error.
     */
    public static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String dateString = json.getAsString();

            // A new SimpleDateFormat is created per call because instances of that class are not
            // thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(dateString);
            } catch (ParseException e) {
                // fall through to the format without milliseconds
            }

            format = new SimpleDateFormat(DATE_FORMAT_SECONDARY, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(dateString);
            } catch (ParseException e) {
                // unparseable dates become null
            }

            return null;
        }
    }

    public static class DateToTimestampSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Integer division truncates to whole seconds since the epoch: 1500 ms becomes 1 and
            // 999 ms becomes 0.
            return new JsonPrimitive(src.getTime() / 1000);
        }
    }


    /**
     * Only SocketTimeoutException is converted, into a code-999 response with an empty body. Other
     * IOExceptions propagate, so callers see both synthetic 999 responses and exceptions.
     */
    protected  Interceptor exceptionInterceptor  = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            try {
                return chain.proceed(chain.request());
            }

            catch (SocketTimeoutException e) {
                Response.Builder resp = new Response.Builder().code(999).body(ResponseBody.create("", null)).protocol(Protocol.HTTP_2).message("SocketTimeoutException").request(chain.request());
                return resp.build();
            }

        }
    };
}
