package com.ralsato.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.idleUntil;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.ralsato.AppHost;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.di.ServiceComponent;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.settings.DeviceWithV2Settings;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;

/** The data layer as RalsaToApplication builds it (MyLib.init), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static final String API = "http://localhost:" + StandInServer.DEFAULT_PORT + "/";

    private StandInServer server;
    private SessionManager sessionManager;
    private ServiceComponent services;
    /**
     * Written only by the callback passed to MyLib.init; the tests read it to see whether the data
     * layer ended the session.
     */
    private final AtomicBoolean unauthenticated = new AtomicBoolean();

    @Before
    public void setUp() {
        server = AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        sessionManager = new SessionManager(app);
        AppPreferencesManager preferences = new AppPreferencesManager(app, "en", AppPreferencesManager.ServerEnv.PRODUCTION);
        services = MyLib.init(app, API + "api/", sessionManager, API + "notifications/gabb/", API + "api/", preferences,
                () -> unauthenticated.set(true), true, API + "gabbid/", API + "gabbcloud/").getServiceComponent();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void signInThenReadTheDevicesWithTheirSettings() {
        signIn();
        // await subscribes, runs the main looper until the first item or an error arrives, and
        // turns an error into an AssertionError.
        List<DeviceWithV2Settings> devices = await(services.getDeviceService()
                .getDeviceListWithSettingsObservable(RuntimeEnvironment.getApplication(), true).toObservable());

        // The seed account's two devices are expected in this order, 102 then 101, and 101 must be
        // a Gabb Watch 3 with a speaker volume setting.
        assertEquals(2, devices.size());
        assertEquals(102, devices.get(0).getDevice().getId().intValue());
        assertEquals(101, devices.get(1).getDevice().getId().intValue());
        assertTrue(devices.get(1).getDevice().isGabbWatch3());
        assertTrue(devices.get(1).getSettings().getSpeakerVolume() != null);
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        signIn();
        // The token is captured before the backend expires it, so that afterwards a different
        // stored token shows a refresh happened; the callback must still not have fired.
        String expired = sessionManager.current().getAccessToken();
        server.expireAccessTokens();

        User user = await(services.getUserService().getUserV2());

        assertEquals(StandInServer.SEED_ACCOUNT_EMAIL, user.getEmail());
        assertNotEquals(expired, sessionManager.current().getAccessToken());
        assertTrue(!unauthenticated.get());
    }

    @Test
    public void aFailedRefreshEndsTheSessionAndCallsTheUnauthenticatedCallback() {
        signIn();
        server.expireAccessTokens();
        server.revokeRefreshTokens();

        // Empty handlers keep the expected error from reaching RxJava as an unhandled error; the
        // test waits on the callback, not on the result.
        services.getUserService().getUserV2().subscribe(user -> { }, error -> { });
        idleUntil(unauthenticated::get);

        assertTrue(unauthenticated.get());
        // current() still returns a session afterwards, but with its access token cleared.
        assertNull(sessionManager.current().getAccessToken());
    }

    @Test
    public void anApiErrorBodyReachesTheCallersMessage() {
        signIn();
        // The backend is expected to refuse this IMEI as already paired; the test checks that the
        // response's message carries that text.
        BaseResponse<Void> response = await(services.getDeviceService().sendActivationCodeWithImei("358336100123450"));

        assertTrue(!response.isSuccessful());
        assertTrue(response.getMessage(), response.getMessage().contains("already paired"));
    }

    /**
     * Starts the session from the login response's data, which every test needs before it calls an
     * authenticated service.
     */
    private void signIn() {
        sessionManager.start(await(services.getAccountService()
                .login(1, StandInServer.SEED_ACCOUNT_EMAIL, StandInServer.SEED_ACCOUNT_PASSWORD, "1.29.523")).getData());
    }
}
