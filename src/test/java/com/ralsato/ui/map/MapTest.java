/*
 * Exercises the map screen end to end: card actions, the map type popup, and locating a device
 * then moving its marker with a push. It also covers the location-issue dialog after a timeout,
 * the Family tab, accepting a guardian invitation, the drawer entries and the nine-tap features
 * dialog. Each test opens the map and stores it in the map field, which card, rowOf, googleMap and
 * markerOf read, so those helpers work only after it is set. Results are checked on the server
 * returned by AppHost.start, on started intents, or in app preferences.
 */
package com.ralsato.ui.map;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.listedDevice;
import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.RemoteMessage;
import com.ralsato.AppHost;
import com.ralsato.Fcm.FcmListener;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.api.model.RegisterGabbUserRequest;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.AppSettingsActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.support.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The map: device cards, map type, locate now, the Family tab, the drawer and the hidden route switch. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * Device ids from the server's data; the card and row helpers match them against the Device
     * set as each view's tag.
     */
    private static final int WATCH_3 = 101;
    private static final int OLDER_WATCH = 102;

    private StandInServer server;
    /**
     * Assigned by each test, and read by the helpers, so it must be set before any of them is
     * used.
     */
    private MapActivity map;

    @Before
    public void setUp() {
        server = AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void ringOnEmmasCardReachesTheWatch() {
        map = AppHost.openMap();
        tap(card(WATCH_3), map.getString(R.string.map_action_ring));

        // Waits until the server reports a ring time above zero for the device.
        idleUntil(() -> server.lastRing(WATCH_3) > 0);
    }

    @Test
    public void theSatelliteChoiceTurnsTheMapToSatellite() {
        map = AppHost.openMap();
        map.findViewById(R.id.map_type_button).performClick();
        // The type choices appear in a popup window rather than in the activity, so they are
        // fetched from the application's latest popup.
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View satellite = choices.findViewById(R.id.map_type_sat_img);
        assertEquals(map.getString(R.string.map_type_satellite), satellite.getContentDescription());
        assertNotNull(findText(choices, map.getString(R.string.map_type_satellite)));
        satellite.performClick();

        // The choice must both change the live map and be saved in preferences.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap().getMapType());
        assertTrue(preferences().isSatelliteEnabled());
    }

    @Test
    public void locateNowReachesTheBackendAndTheLocationPushMovesTheMarker() {
        map = AppHost.openMap();
        // The GPS time before the tap is kept so the wait below can tell when a newer location has
        // been stored.
        long before = listedDevice(WATCH_3).getGpsDate().getTime();
        tap(card(WATCH_3), map.getString(R.string.action_item_refresh_location));
        idleUntil(() -> listedDevice(WATCH_3).getGpsDate().getTime() > before);

        // 40.2338 is the latitude after locate now; the push that follows must move the marker
        // away from it.
        assertEquals(40.2338, markerOf("Emma").latitude, 1e-6);
        FcmListener listener = Robolectric.setupService(FcmListener.class);
        // The push carries its location as a JSON string in gpsData, with the coordinates written
        // as text; the listener is called directly, as Firebase would call it on receipt.
        listener.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of(
                "LocalizationKey", "SILENT_NOTIFICATION_LOCATION_UPDATE", "deviceId", String.valueOf(WATCH_3),
                "gpsData", "{\"timestamp\":\"2024-05-01T10:00:00.000Z\",\"latitude\":\"40.2500\","
                        + "\"longitude\":\"-111.6400\",\"radius\":\"10\"}")).build());
        // Work posted by the listener runs on the main looper, so the looper is drained before the
        // marker is read.
        shadowOf(Looper.getMainLooper()).idle();

        LatLng marker = markerOf("Emma");
        assertEquals(40.25, marker.latitude, 1e-6);
        assertEquals(-111.64, marker.longitude, 1e-6);
    }

    @Test
    public void noAnswerInTimeShowsTheLocationIssueWhoseCallButtonCallsTheWatch() {
        // CALL_PHONE is granted up front, so the call button's ACTION_CALL intent is not held back
        // by a missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        map = AppHost.openMap();
        long before = listedDevice(WATCH_3).getGpsDate().getTime();
        tap(card(WATCH_3), map.getString(R.string.action_item_refresh_location));
        idleUntil(() -> listedDevice(WATCH_3).getGpsDate().getTime() > before);

        // Advances the main looper clock by refreshLocationTimeout seconds plus one, so the
        // no-answer timeout has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LocationAlertsManager.refreshLocationTimeout + 1));
        String header = map.getString(R.string.map_location_issue_header);
        idleUntil(() -> dialogShowing(header) != null);
        // The dialog is found again by its header, since dialogShowing returns the newest showing
        // dialog that contains the text.
        tap(dialogShowing(header).getWindow().getDecorView(), map.getString(R.string.map_action_call));

        Intent call = nextStarted(map);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call must target the watch's own GSM number as a tel: URI.
        assertEquals("tel:" + listedDevice(WATCH_3).getGsmNumber(), call.getDataString());
    }

    @Test
    public void ringFromTheFamilyTabReachesTheOlderWatch() {
        map = AppHost.openMap();
        // Selects the Family tab before its rows are searched.
        tap(map.getWindow().getDecorView(), map.getString(R.string.map_tab_devices));
        View row = rowOf(OLDER_WATCH);
        tap(row, map.getString(R.string.map_action_ring));

        idleUntil(() -> server.lastRing(OLDER_WATCH) > 0);
    }

    @Test
    public void anInvitedGuardianAcceptsTheInvitationAndSeesTheWatch() throws Exception {
        String email = "grandma@mygabb.local";
        // Registers a new account through the app's client, then opens the server's verify-email
        // page over HTTP, so the account is verified before the sign-in below.
        await(RalsaToApplication.getServiceComponent().getAccountService().registerGabbUser(new RegisterGabbUserRequest(
                "Margaret", "Walker", "Grandma123!", email, "+18015550142", "", "1.29.523")));
        new URL("http://localhost:" + server.port() + "/web/verify-email?email=" + email).openStream().close();
        // The invitation to WATCH_3 is created on the server before sign-in, so the map can show
        // the accept prompt.
        server.invite(email, WATCH_3);
        Activity login = AppHost.signIn(email, "Grandma123!");
        // Sign-in starts the next activity asynchronously; waiting for it ensures nextStarted
        // finds an intent.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        map = (MapActivity) launch(nextStarted(login));
        idleUntil(() -> findText(map.getWindow().getDecorView(), map.getString(R.string.map_invite_accept)) != null);

        tap(map.getWindow().getDecorView(), map.getString(R.string.map_invite_accept));

        // The device list must gain WATCH_3 marked as guest, which shows that the invitation was
        // accepted.
        idleUntil(() -> RalsaToApplication.getServiceComponent().getDeviceService().getDeviceList().stream()
                .anyMatch(d -> d.getId() == WATCH_3 && d.isGuest()));
    }

    @Test
    public void theDrawerEntriesOpenTheirScreens() {
        map = AppHost.openMap();
        // Maps each drawer label to the activity its entry must start; Map.of has no fixed order,
        // so every entry is tested independently.
        Map<Integer, Class<?>> entries = Map.of(R.string.nav_contacts, ContactListActivity.class,
                R.string.nav_safe_zones, SafeZoneActivity.class, R.string.nav_settings, AppSettingsActivity.class,
                R.string.nav_support, SupportActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // The drawer is reopened on every pass, since choosing an entry can close it.
            AppHost.openDrawer(map);
            tap(map.findViewById(R.id.navigation_view), map.getString(entry.getKey()));

            // Compares class names, because the started intent's component names the target class.
            assertEquals(entry.getValue().getName(), nextStarted(map).getComponent().getClassName());
        }
    }

    @Test
    public void nineQuickTapsOnTheTitleSwitchThePairingRoute() {
        map = AppHost.openMap();
        // The pairing route starts enabled, so the final check shows the dialog changed it.
        assertTrue(preferences().isGabbWatchMaxMustBeShown());
        View title = map.findViewById(R.id.Text_Title);
        // Nine clicks with the looper drained after each, so every click is handled before the
        // next one.
        for (int i = 0; i < 9; i++) {
            title.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog features = dialogShowing(map.getString(R.string.map_features_title));
        View root = features.getWindow().getDecorView();
        // Tapping the pairing label clears its checkbox; Done then closes the dialog with the
        // route switched off.
        tap(root, map.getString(R.string.map_features_gabb_watch_pairing));
        assertFalse(((CheckBox) features.findViewById(R.id.CheckBoxGabbWatchPairing)).isChecked());
        tap(root, map.getString(R.string.map_features_done));

        assertFalse(features.isShowing());
        assertFalse(preferences().isGabbWatchMaxMustBeShown());
    }

    @Test
    public void theCardsTextAndLiveTrackingActionsReachTheWatch() {
        map = AppHost.openMap();
        // The message action starts an SMS intent to the watch's number.
        tap(card(WATCH_3), map.getString(R.string.map_action_message));
        Intent text = nextStarted(map);
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:" + listedDevice(WATCH_3).getGsmNumber(), text.getDataString());

        tap(card(OLDER_WATCH), map.getString(R.string.map_action_live_tracking));
        // Live tracking asks for confirmation; only its activate button turns tracking on.
        tap(dialogShowing(map.getString(R.string.dialog_activate_live_tracking_message)).getWindow().getDecorView(),
                map.getString(R.string.dialog_activate_live_tracking_activate));

        // Polls the OLDER_WATCH settings from the server until active tracking is on.
        idleUntil(() -> await(RalsaToApplication.getServiceComponent().getDeviceSettingService()
                .getDeviceSettings(OLDER_WATCH).toObservable()).isActiveTrackingEnabled());
    }

    /** The device's card in the map's bottom pager, brought to the front as a swipe does. */
    private View card(int deviceId) {
        ViewPager2 pager = map.findViewById(R.id.map_devices_list);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        // Each position is made current in turn and the looper drained, so the card at that
        // position is laid out before its view holder is read.
        for (int position = 0; position < pager.getAdapter().getItemCount(); position++) {
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idle();
            View card = list.findViewHolderForAdapterPosition(position).itemView;
            // Each card's tag holds its Device, which is how the card for the id is recognised.
            if (((Device) card.getTag()).getId() == deviceId) {
                return card;
            }
        }
        throw new AssertionError("no card for device " + deviceId);
    }

    /** The device's row in the Family tab. */
    private View rowOf(int deviceId) {
        android.view.ViewGroup rows = map.findViewById(R.id.device_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows whose tag is not a Device are skipped.
            if (rows.getChildAt(i).getTag() instanceof Device && ((Device) rows.getChildAt(i).getTag()).getId() == deviceId) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for device " + deviceId);
    }

    private static Dialog dialogShowing(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards, so the latest showing dialog with the text
        // wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && findText(dialogs.get(i).getWindow().getDecorView(), text) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private GoogleMap googleMap() {
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(googleMap::set);
        shadowOf(Looper.getMainLooper()).idle();
        return googleMap.get();
    }

    /** Where the stand-in map shows the marker of the child of this name. */
    @SuppressWarnings("unchecked")
    private LatLng markerOf(String name) {
        try {
            // Reads the private markers list of GoogleMap by reflection, then takes the first
            // visible marker whose tag starts with the name followed by a colon.
            java.lang.reflect.Field markers = GoogleMap.class.getDeclaredField("markers");
            markers.setAccessible(true);
            return ((List<Marker>) markers.get(googleMap())).stream()
                    .filter(m -> m.isVisible() && String.valueOf(m.getTag()).startsWith(name + ":"))
                    .findFirst().get().getPosition();
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test.
            throw new AssertionError(e);
        }
    }

    private static AppPreferencesManager preferences() {
        return RalsaToApplication.getApplication().getAppPrefsManager();
    }
}
