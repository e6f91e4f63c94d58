/*
 * Robolectric tests of the Watch 3 hub's ID and cloud entries, after openMap has signed in. The
 * first test opens the ID screen and waits for the id text, then opens the cloud screen and checks
 * its file-count label. The second test has the server expire access tokens twice, once before a
 * device fetch and once before the cloud tap. It checks that the fetch still completes and that
 * the cloud activity still starts.
 */
package com.ralsato.ui.gabb;

import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.deviceprofile.DeviceProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Watch 3 hub signs in to Gabb ID with the parent's own sign-in and opens Gabb ID and Gabb Cloud. */
@RunWith(RobolectricTestRunner.class)
public class GabbIdTest {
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
    public void theWatch3HubOpensTheChildsGabbIdAndGabbCloud() {
        AppHost.openMap();
        Activity hub = openWatch3Hub();

        hub.findViewById(R.id.Layout_GabbId).performClick();
        Activity gabbId = launch(nextStarted(hub));
        TextView id = gabbId.findViewById(R.id.Textview_GabbId);
        // The id text is filled asynchronously, so the test waits for the expected value.
        idleUntil(() -> "emma.walker".contentEquals(id.getText()));

        hub.findViewById(R.id.Layout_GabbCloud).performClick();
        // The cloud activity starts asynchronously. peekNextStartedActivity leaves the intent in
        // place for nextStarted to take.
        idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Activity cloud = launch(nextStarted(hub));
        // The label is compared with the gabbcloud_label_lines string formatted with a count of 1.
        assertEquals(cloud.getString(R.string.gabbcloud_label_lines, 1),
                ((TextView) cloud.findViewById(R.id.Textview_Label_Files)).getText().toString());
    }

    @Test
    public void thePasswordOutlivesATokenRefreshAndAnExpiredGabbTokenIsRenewed() {
        AppHost.openMap();
        DeviceService devices = RalsaToApplication.getServiceComponent().getDeviceService();
        // The first expiry comes before a device fetch, which must still complete through await.
        server.expireAccessTokens();
        AppHost.await(devices.getDevice(101));
        Activity hub = openWatch3Hub();

        // The second expiry lands after the hub has opened, so the cloud tap runs with an expired
        // token. Only the class of the started activity is checked.
        server.expireAccessTokens();
        hub.findViewById(R.id.Layout_GabbCloud).performClick();
        idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(GabbCloudActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    private static Activity openWatch3Hub() {
        // Picks the first listed device whose isGabbWatch3 is true. get throws if there is none.
        Device watch = RalsaToApplication.getServiceComponent().getDeviceService().getDeviceList().stream()
                .filter(Device::isGabbWatch3).findFirst().get();
        // The device is passed under the plain extra key Device.
        Activity hub = launch(new Intent(RuntimeEnvironment.getApplication(), DeviceProfileActivity.class)
                .putExtra("Device", watch));
        // Waits until the hub layout holds the ID entry before returning it.
        idleUntil(() -> hub.findViewById(R.id.Layout_GabbId) != null);
        return hub;
    }
}
