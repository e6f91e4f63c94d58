/*
 * Covers the notification centre, the in-app banner, the announcement dialog, push messages and
 * the delivery of a new push token. setUp starts a server and opens the map, so each test begins
 * with the map's banners and dialogs in place. Pushes are fed straight to
 * FcmListener.onMessageReceived. Each resulting notification is read back from the shadow
 * NotificationManager to check its text and the activity its content intent would start.
 */
package com.ralsato.ui.map;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.ralsato.AppHost;
import com.ralsato.Fcm.FcmListener;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.service.MessageCenterService;
import com.ralsato.messagecenter.MessageCenterActivity;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.MainActivity;
import com.ralsato.ui.settings.WatchSettingsActivity;
import com.ralsato.ui.tokk.TokkMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The notification centre, banners and announcements, pushes and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushAndNotificationsTest {
    private StandInServer server;
    private MapActivity map;

    @Before
    public void setUp() {
        server = AppHost.start();
        map = AppHost.openMap();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void theNotificationCentreListsTheEventsClearsTheCounterAndDeletesThemAll() {
        MessageCenterService events = RalsaToApplication.getServiceComponent().getMessageCenterService();
        // Two new events before the centre opens; opening it must reset both the local counter and
        // the server's count to 0.
        assertEquals(2, await(events.getNewEventsCountObservable()).data.getCount());
        // The centre is opened from the map's menu item, which starts it as a new activity.
        shadowOf(map).clickMenuItem(R.id.action_message_center);
        Activity centre = launch(nextStarted(map));
        assertEquals(MessageCenterActivity.class, centre.getClass());
        ListView list = centre.findViewById(R.id.message_center_list);
        idleUntil(() -> list.getAdapter().getCount() == 2);

        assertEquals(0, RalsaToApplication.getApplication().getAppPrefsManager().getLastNotificationsCounter());
        assertEquals(0, await(events.getNewEventsCountObservable()).data.getCount());

        centre.findViewById(R.id.message_center_clear_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 0);
        assertTrue(await(events.getEventsLog()).eventLog.data.isEmpty());
    }

    @Test
    public void onlyTheCurrentBannerIsShownAndClosingHidesIt() {
        View banner = map.findViewById(R.id.Layout_InAppNotifications);
        idleUntil(banner::isShown);
        // Only the current banner is shown, so the other message's text must be absent.
        assertNotNull(findText(banner, "Welcome to My Gabb"));
        assertNull(findText(banner, "Holiday opening hours"));
        // While the banner shows, the device pager layout is hidden.
        assertFalse(map.findViewById(R.id.Layout_ViewPager).isShown());

        map.findViewById(R.id.ButtonCloseInAppNotifications).performClick();

        AppHost.runUntil(() -> !banner.isShown());
    }

    @Test
    public void theAnnouncementShowsItsPagesAndCloseClosesIt() {
        // The announcement is the shown dialog that contains the progress dots view.
        Dialog announcement = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.ProgressDots) != null).findFirst().get();
        View root = announcement.getWindow().getDecorView();
        idleUntil(() -> findText(root, map.getString(R.string.map_announcement_watch3_title)) != null);
        assertNotNull(findText(root, map.getString(R.string.map_announcement_watch3_message)));

        tap(root, map.getString(R.string.map_close));

        assertFalse(announcement.isShowing());
        // Closing must record that announcement 3 is not to be shown again.
        assertFalse(RalsaToApplication.getApplication().getAppPrefsManager().showAnnouncement(3));
    }

    @Test
    public void eachPushShowsItsTextAndOpensItsScreen() {
        // Each key is the push data, either flat fields or a JSON content string with args, and
        // each value holds the expected notification text and the class of the activity the
        // notification opens.
        Map<Map<String, String>, Object[]> pushes = Map.of(
                Map.of("LocalizationKey", "NOTIFICATION_TOKK_DIRECT_MESSAGE", "deviceId", "101"),
                new Object[]{"Emma sent you a message.", TokkMessageActivity.class},
                Map.of("LocalizationKey", "NOTIFICATION_FIRMWARE_UPDATE_AVAILABLE", "deviceId", "101"),
                new Object[]{"A software update is available for Emma.", WatchSettingsActivity.class},
                Map.of("content", "{\"localizationKey\":\"NOTIFICATION_CHILD_HAS_ENTERED_SAFE_ZONE\",\"deviceId\":\"101\","
                        + "\"args\":\"[\\\"Emma\\\",\\\"Home\\\"]\"}"),
                new Object[]{"Emma arrived at Home.", MapActivity.class},
                Map.of("LocalizationKey", "NOTIFICATION_CHARGE_DEVICE_25", "deviceId", "102"),
                new Object[]{"Liam's battery is at 25 percent.", MainActivity.class});
        FcmListener listener = Robolectric.setupService(FcmListener.class);
        NotificationManager manager = (NotificationManager) map.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Map.Entry<Map<String, String>, Object[]> push : pushes.entrySet()) {
            listener.onMessageReceived(new RemoteMessage.Builder("app").setData(push.getKey()).build());

            // The notification is read by the id R.string.app_name, so each pass checks the one
            // its own push posted under that id.
            Notification shown = shadowOf(manager).getNotification(R.string.app_name);
            assertEquals(push.getValue()[0], shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // getSavedIntent gives the intent behind the pending intent, and that intent's
            // component names the activity that would open.
            Intent target = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) push.getValue()[1]).getName(), target.getComponent().getClassName());
        }
    }

    @Test
    public void aChatPushWithoutChatDetailsOpensItsOwnWatchNotTheChatOfThePushBefore() {
        FcmListener listener = Robolectric.setupService(FcmListener.class);
        // The first push carries full chat details for device 102; the second push, for device
        // 101, carries none.
        listener.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of("content",
                "{\"localizationKey\":\"NOTIFICATION_TOKK_DIRECT_MESSAGE\",\"deviceId\":\"102\","
                        + "\"tokkMessage\":{\"id\":1,\"participantId\":102,\"participantTypeId\":2},\"args\":\"[\\\"Liam\\\"]\"}"))
                .build());
        listener.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of(
                "LocalizationKey", "NOTIFICATION_TOKK_DIRECT_MESSAGE", "deviceId", "101")).build());

        NotificationManager manager = (NotificationManager) map.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent target = shadowOf(shadowOf(manager).getNotification(R.string.app_name).contentIntent).getSavedIntent();
        // Both pushes post under the same id, so this reads the second notification; its DeviceId
        // must be 101, not the 102 from the first push's chat.
        assertEquals(101, target.getIntExtra("DeviceId", 0));
    }

    @Test
    public void aNewPushTokenReachesTheBackend() {
        // Delivers the new token as Firebase would; the app must then send it to the server for
        // the account named by SEED_ACCOUNT_EMAIL.
        Robolectric.setupService(FcmListener.class).onNewToken("fcm-token-2024");

        idleUntil(() -> "fcm-token-2024".equals(server.fcmToken(StandInServer.SEED_ACCOUNT_EMAIL)));
    }
}
