package com.ralsato.ui.safezone;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The safe zones list and the zone editor: create, rename, delete, the refused zones. */
@RunWith(RobolectricTestRunner.class)
public class SafeZonesTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHost.start();
        AppHost.openMap();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void theListShowsTheZonesAndItsButtonOpensTheEditor() {
        Activity list = openList(1);
        RecyclerView zones = list.findViewById(R.id.safe_zone_list);
        // The single row shows Home, the names of its watches and the active status.
        assertTrue(findText(zones, "Home").isShown());
        assertTrue(findText(zones, "Emma, Liam").isShown());
        assertTrue(findText(zones, list.getString(R.string.safe_zone_status_active)).isShown());

        AppHost.tap(list.findViewById(R.id.button_add), list.getString(R.string.safe_zone_create));
        Intent editor = nextStarted(list);
        assertEquals(AddSafeZoneActivity.class.getName(), editor.getComponent().getClassName());
        // Opened from the add button, the editor receives no zone to edit.
        assertFalse(editor.hasExtra(AddSafeZoneActivity.ARG_SAFE_ZONE));
    }

    @Test
    public void aNewZoneIsStoredAroundTheWatchForTheTickedWatch() {
        Activity editor = openNewZone("School");
        // Only Emma's box is ticked, so the stored zone must list watch 101 enabled and watch 102
        // present but not enabled.
        deviceBox(editor, "Emma").performClick();
        AppHost.tap(editor.findViewById(R.id.safe_zone_content), editor.getString(R.string.save_label));
        idleUntil(editor::isFinishing);

        SafeZoneV2 school = zone("School");
        // The latitude is compared as a string. The radius must be 375 within a tolerance of 1, so
        // any value from 374 to 376 passes.
        assertEquals("40.2338", school.getLatitude());
        assertEquals(375.0, school.getRadius(), 1);
        assertTrue(school.getDevices().stream().anyMatch(d -> d.getDeviceId() == 101 && d.isEnable()));
        assertTrue(school.getDevices().stream().anyMatch(d -> d.getDeviceId() == 102 && !d.isEnable()));
    }

    @Test
    public void aZoneIsRenamedThenDeleted() {
        Activity editor = openZone(openList(1), "Home");
        ((EditText) editor.findViewById(R.id.safe_zone_name)).setText("Our home");
        AppHost.tap(editor.findViewById(R.id.safe_zone_content), editor.getString(R.string.save_label));
        idleUntil(editor::isFinishing);
        // There is still one zone after the rename, so saving an existing zone updates it instead
        // of adding a second one.
        assertEquals(1, zones().size());
        // zone() calls get() on the search, so this line fails if no zone is named Our home.
        zone("Our home");

        Activity again = openZone(openList(1), "Our home");
        // Delete opens a confirm dialog, and its positive button must be clicked before the editor
        // finishes.
        AppHost.tap(again.findViewById(R.id.safe_zone_content), again.getString(R.string.safe_zone_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_positive).performClick();
        idleUntil(again::isFinishing);

        assertTrue(zones().isEmpty());
    }

    @Test
    public void aZoneWithoutAWatchOrWithTheNameOfAnotherIsRefused() {
        Activity editor = openNewZone("School");
        int requests = server.requestCount();
        AppHost.tap(editor.findViewById(R.id.safe_zone_content), editor.getString(R.string.save_label));
        // With no watch ticked, the save shows this toast.
        assertEquals(editor.getString(R.string.select_at_least_one_device), ShadowToast.getTextOfLatestToast());

        // A second zone named School, for watch 101, is created directly through the service, so
        // the list then shows two rows and openList(2) is used.
        SafeZoneV2 school = new SafeZoneV2();
        school.setName("School");
        school.setRadius(200);
        school.setLatitude("40.25");
        school.setLongitude("-111.65");
        school.setDevices(List.of(new SafeZoneV2.SafeZoneSettings(101)));
        await(RalsaToApplication.getServiceComponent().getSafeZoneServiceV2().create(school));
        Activity home = openZone(openList(2), "Home");
        ((EditText) home.findViewById(R.id.safe_zone_name)).setText("school");
        requests = server.requestCount();
        AppHost.tap(home.findViewById(R.id.safe_zone_content), home.getString(R.string.save_label));

        assertEquals(home.getString(R.string.safe_zone_name_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requestCount());
        assertNull(zones().stream().filter(z -> "school".equals(z.getName())).findFirst().orElse(null));
    }

    /**
     * Launches the list and waits until it shows the given number of rows.
     */
    private static Activity openList(int zones) {
        Activity list = launch(new Intent(RuntimeEnvironment.getApplication(), SafeZoneActivity.class));
        RecyclerView rows = list.findViewById(R.id.safe_zone_list);
        idleUntil(() -> rows.getChildCount() == zones);
        return list;
    }

    /** The editor as the list's button opens it, with the name typed in. */
    private static Activity openNewZone(String name) {
        Activity list = openList(1);
        AppHost.tap(list.findViewById(R.id.button_add), list.getString(R.string.safe_zone_create));
        // nextStarted yields the intent the list would have started, and launching it opens the
        // editor exactly as the list asked.
        Activity editor = openEditor(nextStarted(list));
        ((EditText) editor.findViewById(R.id.safe_zone_name)).setText(name);
        return editor;
    }

    /** The editor as the list opens it for the zone's row. */
    private static Activity openZone(Activity list, String name) {
        AppHost.tap(list.findViewById(R.id.safe_zone_list), name);
        Activity editor = openEditor(nextStarted(list));
        // The zone's name must be loaded before a test edits or deletes it.
        idleUntil(() -> name.contentEquals(((EditText) editor.findViewById(R.id.safe_zone_name)).getText()));
        return editor;
    }

    private static Activity openEditor(Intent intent) {
        Activity editor = launch(intent);
        LinearLayout watches = editor.findViewById(R.id.safe_zone_container);
        // Two watch rows show that the editor has loaded its watches, so deviceBox and saves see
        // the full list.
        idleUntil(() -> watches.getChildCount() == 2);
        return editor;
    }

    /** The tick box of the watch's row in the editor. */
    private static View deviceBox(Activity editor, String name) {
        LinearLayout watches = editor.findViewById(R.id.safe_zone_container);
        for (int i = 0; i < watches.getChildCount(); i++) {
            // Returns the toggle from the first row that contains the name as text. If no row
            // matches, it throws so that a missing watch fails clearly.
            if (findText(watches.getChildAt(i), name) != null) {
                return watches.getChildAt(i).findViewById(R.id.item_device_toggle);
            }
        }
        throw new AssertionError("no watch " + name);
    }

    private static SafeZoneV2 zone(String name) {
        // get() throws if no zone has exactly that name.
        return zones().stream().filter(z -> name.equals(z.getName())).findFirst().get();
    }

    private static List<SafeZoneV2> zones() {
        // Waits on the service call, so the list reflects what the server stored at that moment.
        return await(RalsaToApplication.getServiceComponent().getSafeZoneServiceV2().getSafeZoneList()).getData();
    }
}
