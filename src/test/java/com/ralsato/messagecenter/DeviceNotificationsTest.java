/*
 * Checks that the message center opened for one device lists only that device's notifications.
 * Before sign-in, the backend gets an account event tied to no device. The test then signs in and
 * opens the map through AppHost, and takes device 101 from the loaded list. It launches
 * MessageCenterActivity with that device as ARG_DEVICE and waits until the list holds exactly one
 * item, whose device id must be 101.
 */
package com.ralsato.messagecenter;

import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.messagecenter.NotificationV2;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A watch's own notification list, opened from its dashboard (ChildProfileFragment's NOTIFICATION action). */
@RunWith(RobolectricTestRunner.class)
public class DeviceNotificationsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void aWatchsListShowsOnlyItsEventsWhenTheAccountAlsoHasOneOfNoDevice() {
        // Added before openMap so the event is already on the account when the app first loads
        // notifications.
        server.accountEvent(StandInServer.SEED_ACCOUNT_EMAIL, 7, "NOTIFICATION_GUEST_ACCEPT_INVIT",
                "grandma@mygabb.local", "Emma");
        AppHost.openMap();
        Device emma = RalsaToApplication.getServiceComponent().getDeviceService().getDeviceList().stream()
                .filter(d -> d.getId() == 101).findFirst().get();

        Activity centre = launch(new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class)
                .putExtra(MessageCenterActivity.ARG_DEVICE, emma));
        ListView list = centre.findViewById(R.id.message_center_list);
        // A list that also showed the account event would never reach a count of 1, so that case
        // fails as idleUntil's timeout after 20 seconds.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        assertEquals(Integer.valueOf(101), ((NotificationV2) list.getAdapter().getItem(0)).getDeviceId());
    }
}
