package com.ralsato.ui.profile;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.daily_planner.DailyPlannerActivity;
import com.ralsato.ui.deviceprofile.DeviceProfileActivity;
import com.ralsato.ui.locationhistory.LocationHistoryActivity;
import com.ralsato.ui.settings.WatchSettingsActivity;
import com.ralsato.ui.tasksandrewards.TasksAndRewardsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The daily planner, the child dashboard and what its tiles open, and the child's profile editor. */
@RunWith(RobolectricTestRunner.class)
public class ChildProfileTest {
    private StandInServer server;
    private Device emma;

    @Before
    public void setUp() {
        server = AppHost.start();
        AppHost.openMap();
        // Device 101 is passed as the extra to the dashboard and the editors, and assertOpens
        // checks that this id comes back in every screen a tile opens.
        emma = AppHost.listedDevice(101);
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void theDailyPlannerOpensAWatchsSchoolModesAndTheTasks() {
        Activity planner = launch(new Intent(RuntimeEnvironment.getApplication(), DailyPlannerActivity.class));

        // tap takes a container view and the label text to press inside it.
        AppHost.tap(planner.findViewById(R.id.School_Mode), planner.getString(R.string.daily_planner_school_mode));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView watches = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The chooser lists two watches, and row 1 is expected to be Liam, so the profile it opens
        // must carry Liam's Device.
        assertEquals(2, watches.getCount());
        watches.performItemClick(watches.getChildAt(1), 1, 1);
        Intent profile = nextStarted(planner);
        assertEquals(DeviceProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Liam", ((Device) profile.getSerializableExtra("Device")).getFirstName());

        AppHost.tap(planner.findViewById(R.id.Tasks_Rewards), planner.getString(R.string.action_item_tasks_and_rewards));
        assertEquals(TasksAndRewardsListActivity.class.getName(), nextStarted(planner).getComponent().getClassName());
    }

    @Test
    public void theDashboardShowsTheWatchAndItsTilesOpenTheirScreens() {
        Activity dashboard = launch(new Intent(RuntimeEnvironment.getApplication(), ChildProfileActivity.class)
                .putExtra("device", emma));
        RecyclerView tiles = dashboard.findViewById(R.id.action_items);
        // The tile list fills after loading, so the test waits for all three children before
        // reading texts or tapping tiles.
        idleUntil(() -> tiles.getChildCount() == 3);
        View root = dashboard.getWindow().getDecorView();
        assertTrue(findText(root, "Emma's watch").isShown());
        assertTrue(findText(root, "82%").isShown());

        // The extra key differs per screen: location history reads "device" and the other two read
        // "Device". assertOpens casts the extra found under the key it is given.
        assertOpens(dashboard, R.string.action_item_location_history, LocationHistoryActivity.class, "device");
        assertOpens(dashboard, R.string.action_item_profile, ChildProfileEditActivity.class, "Device");
        assertOpens(dashboard, R.string.action_item_watch_settings, WatchSettingsActivity.class, "Device");
    }

    @Test
    public void theEditedFirstNameIsStoredAndAnEmptyOneIsRefused() {
        Activity edit = launch(new Intent(RuntimeEnvironment.getApplication(), ChildProfileEditActivity.class)
                .putExtra("Device", emma));
        EditText firstName = edit.findViewById(R.id.first_name);
        // Waiting for the loaded name makes the later setText calls act on the filled form, not on
        // an empty one.
        idleUntil(() -> "Emma".contentEquals(firstName.getText()));

        firstName.setText("");
        // The request count is taken before the save, so equality afterwards shows that the empty
        // name was refused without any call to the server.
        int requests = server.requestCount();
        AppHost.tap(edit.findViewById(android.R.id.content), edit.getString(R.string.save_label));
        assertEquals(edit.getString(R.string.error_field_required),
                ((TextInputLayout) edit.findViewById(R.id.first_name_layout)).getError().toString());
        assertEquals(requests, server.requestCount());

        firstName.setText("Emmy");
        AppHost.tap(edit.findViewById(android.R.id.content), edit.getString(R.string.save_label));
        idleUntil(edit::isFinishing);
        // The name is read back through the app's device service, so the check covers the stored
        // value rather than the form's text.
        assertEquals("Emmy", await(RalsaToApplication.getServiceComponent().getDeviceService().getChildProfile(101))
                .getData().getFirstName());
    }

    @Test
    public void thePictureChooserOpensWhenCameraAndPhotosAreAllowedOnAndroid13AndLater() {
        Activity edit = launch(new Intent(RuntimeEnvironment.getApplication(), ChildProfileEditActivity.class)
                .putExtra("Device", emma));
        EditText firstName = edit.findViewById(R.id.first_name);
        idleUntil(() -> "Emma".contentEquals(firstName.getText()));
        // Clicking the picture button is expected to request permissions, and the test answers
        // that request itself below.
        edit.findViewById(R.id.profile_image_btn).performClick();

        // Android 13 and later grant camera and photos, never the old storage write permission
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        // Granting at the application shadow makes the app's own permission checks agree with the
        // results passed to onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        // One result is built per requested permission. WRITE_EXTERNAL_STORAGE is reported as
        // denied and every other permission as granted, so a request for camera, images and
        // storage gets granted, granted, denied, and the chooser must still start.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(edit).getAction());
    }

    /**
     * Taps the dashboard tile whose label is the given string resource. It then checks the started
     * screen's class, and that the Device under deviceExtra has id 101.
     */
    private static void assertOpens(Activity dashboard, int label, Class<? extends Activity> screen, String deviceExtra) {
        AppHost.tap(dashboard.findViewById(R.id.action_items), dashboard.getString(label));
        Intent opened = nextStarted(dashboard);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(Integer.valueOf(101), ((Device) opened.getSerializableExtra(deviceExtra)).id);
    }
}
