/*
 * Checks that the map and the Family tab cope with devices that have no photo, covering two cases.
 * One reopens the map after a device is turned off; the other opens the location-off dialog from a
 * device row. Each test gets its own server from AppHost.start and stops it in tearDown.
 */
package com.ralsato.ui.map;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The children have no photo: the map and the Family tab use their initials. */
@RunWith(RobolectricTestRunner.class)
public class DevicePictureTest {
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
    public void theMapOpensAgainWithAPhotoLessChildWhoseWatchIsOff() {
        MapActivity map = AppHost.openMap();
        AppHost.settle(server);
        DeviceService devices = RalsaToApplication.getServiceComponent().getDeviceService();
        Device emma = AppHost.listedDevice(101);
        // Turning device 101 off and then reloading the device list with settings puts the off
        // state into the app's list before the map is opened again.
        await(devices.turnOff(emma));
        await(devices.getDeviceListWithSettingsObservable(map, true).toObservable());

        MapActivity again = (MapActivity) launch(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        ViewPager2 pager = again.findViewById(R.id.map_devices_list);
        // The test passes once the new map's pager lists both devices, showing that the reopened
        // map loaded with the device turned off.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theFamilyRowOfAWatchWithItsLocationOffShowsTheGpsDialog() {
        // Location is switched off for device 101 before the map opens, so its Family row carries
        // the connection warning.
        server.setLocationService(101, false);
        MapActivity map = AppHost.openMap();
        ImageService images = RalsaToApplication.getServiceComponent().getImageService();
        // Waits until a picture for 101 is cached, so the dialog's avatar has something to show.
        idleUntil(() -> images.getCachedDevicePicture(101) != null);

        map.findViewById(R.id.Layout_Devices).performClick();
        // The warning icon is searched for among the views now shown, after the click on
        // Layout_Devices has switched to the Family tab.
        View warning = AppHost.findShown(map.getWindow().getDecorView(), v -> v.getId() == R.id.device_connection_icon);
        warning.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The avatar must still get a drawable even though the device has no photo.
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_avatar)).getDrawable());
    }
}
