/*
 * Robolectric tests for a watch's alarms, permission switches, call log and location history
 * screens. Each screen is launched directly by intent after setUp has started the server and
 * opened the map. The tests poll lists and labels with idleUntil, because data arrives
 * asynchronously. Stored results are checked through the app's alarm and device setting services.
 */
package com.ralsato.ui.deviceprofile;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.listedDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.di.ServiceComponent;
import com.ralsato.framework.model.Alarm;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.alarms.AlarmsActivity;
import com.ralsato.ui.calllog.CallLogActivity;
import com.ralsato.ui.locationhistory.LocationHistoryActivity;
import com.ralsato.ui.settings.PermsControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** A watch's alarms, permissions, call history and location history. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordsTest {
    /**
     * Id of the device passed to the permission, call log and location history screens through
     * listedDevice.
     */
    private static final int WATCH_3 = 101;

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHost.start();
        // The map is opened before every test, as the hub tests do before any screen. The screens
        // below are all launched after it.
        AppHost.openMap();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void anAlarmIsAddedEditedAndDeleted() {
        Activity alarms = launch(new Intent(RuntimeEnvironment.getApplication(), AlarmsActivity.class));
        // The add label only appears once the alarm screen has loaded, so the tap waits for it.
        idleUntil(() -> findText(decor(alarms), alarms.getString(R.string.alarm_add)) != null);
        AppHost.tap(decor(alarms), alarms.getString(R.string.alarm_add));
        ((EditText) alarms.findViewById(R.id.alarm_name)).setText("Wake up");
        alarms.findViewById(R.id.btn_monday).performClick();
        // Save is a menu item, so it is clicked through the activity's shadow rather than by view.
        shadowOf(alarms).clickMenuItem(R.id.action_save);
        // watchAlarms leaves out school-mode alarms, so lock modes on the server do not count
        // toward the size of 1.
        idleUntil(() -> watchAlarms().size() == 1);
        assertEquals("Wake up", watchAlarms().get(0).getName());
        // Only btn_monday was tapped and index 0 of the week days is true, so index 0 holds
        // Monday.
        assertTrue(watchAlarms().get(0).getWeekDays().get(0));

        ListView list = alarms.findViewById(R.id.alarm_list);
        idleUntil(() -> list.isShown() && list.getAdapter().getCount() == 1);
        // Clicks the first row using a row view built fresh from the adapter. This opens the
        // editor inside the same activity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // instanceof is false both while alarm_name is absent and while it is some other view, so
        // the wait ends only when the edit form is back.
        idleUntil(() -> alarms.findViewById(R.id.alarm_name) instanceof EditText);
        ((EditText) alarms.findViewById(R.id.alarm_name)).setText("School bus");
        shadowOf(alarms).clickMenuItem(R.id.action_save);
        idleUntil(() -> "School bus".equals(watchAlarms().get(0).getName()));

        // Saving rebuilds the list, so the ListView is looked up again here instead of reusing the
        // one found earlier.
        idleUntil(() -> alarms.findViewById(R.id.alarm_list) != null && ((ListView) alarms.findViewById(R.id.alarm_list)).getCount() == 1);
        ListView again = alarms.findViewById(R.id.alarm_list);
        again.performItemClick(again.getAdapter().getView(0, null, again), 0, 0);
        idleUntil(() -> alarms.findViewById(R.id.alarm_delete) != null);
        AppHost.tap(decor(alarms), alarms.getString(R.string.alarm_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> watchAlarms().isEmpty());
    }

    @Test
    public void anAlarmWithoutANameOrADeviceIsRefused() {
        Activity alarms = launch(new Intent(RuntimeEnvironment.getApplication(), AlarmsActivity.class));
        idleUntil(() -> findText(decor(alarms), alarms.getString(R.string.alarm_add)) != null);
        AppHost.tap(decor(alarms), alarms.getString(R.string.alarm_add));
        // Snapshots the server's request count before either save attempt, to prove later that
        // neither attempt sent anything.
        int requests = server.requestCount();
        shadowOf(alarms).clickMenuItem(R.id.action_save);
        // An empty name is rejected on the spot with an error set on the name field.
        assertNotNull(((EditText) alarms.findViewById(R.id.alarm_name)).getError());

        ((EditText) alarms.findViewById(R.id.alarm_name)).setText("Wake up");
        // Tapping both device names is expected to leave no device selected, the second refused
        // case.
        AppHost.tap(decor(alarms), "Emma");
        AppHost.tap(decor(alarms), "Liam");
        shadowOf(alarms).clickMenuItem(R.id.action_save);
        // Drains the main looper so that any request the save might queue would already be
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An unchanged count, plus no stored alarms, shows both saves were refused before reaching
        // the server.
        assertEquals(requests, server.requestCount());
        assertTrue(watchAlarms().isEmpty());
    }

    @Test
    public void aPermissionSwitchIsStored() {
        Activity perms = launch(new Intent(RuntimeEnvironment.getApplication(), PermsControlActivity.class)
                .putExtra(PermsControlActivity.EXTRA_DEVICE, listedDevice(WATCH_3)));
        idleUntil(() -> findText(decor(perms), perms.getString(R.string.perms_control_friends)) != null);
        // Tapping the friends label flips the friends permission. The check below waits until the
        // server reports it as true.
        AppHost.tap(decor(perms), perms.getString(R.string.perms_control_friends));

        // getFriends may return null, so Boolean.TRUE.equals is used instead of unboxing.
        idleUntil(() -> Boolean.TRUE.equals(await(services().getDeviceSettingService().getDeviceSettings(WATCH_3).toObservable())
                .getPermissionControl().getFriends()));
    }

    @Test
    public void theCallHistoryListsTheWatchCalls() {
        Activity calls = launch(new Intent(RuntimeEnvironment.getApplication(), CallLogActivity.class)
                .putExtra(CallLogActivity.ARG_DEVICE, listedDevice(WATCH_3)));
        ListView list = calls.findViewById(R.id.call_log_list);
        // The adapter is set asynchronously. The wait ends when it exists and lists exactly one
        // call.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // Builds the first row view from the adapter to read its caller text without depending on
        // layout.
        TextView caller = list.getAdapter().getView(0, null, list).findViewById(R.id.call_description);
        assertEquals("Sarah Walker", caller.getText().toString());
        // The info view stays hidden while the list has an entry.
        assertFalse(calls.findViewById(R.id.call_log_infos).isShown());
    }

    @Test
    public void theLocationHistoryStepsThroughThePoints() {
        Activity history = launch(new Intent(RuntimeEnvironment.getApplication(), LocationHistoryActivity.class)
                .putExtra("device", listedDevice(WATCH_3)));
        TextView time = history.findViewById(R.id.TextViewTime);
        // An enabled previous button means the points have loaded and the latest one is shown.
        // That is why next is disabled at this point.
        idleUntil(() -> history.findViewById(R.id.button_prev).isEnabled());
        String latest = time.getText().toString();
        assertFalse(history.findViewById(R.id.button_next).isEnabled());

        // One step back changes the time text, and one step forward restores the exact latest
        // text.
        history.findViewById(R.id.button_prev).performClick();
        String earlier = time.getText().toString();
        assertNotEquals(latest, earlier);
        assertTrue(history.findViewById(R.id.button_next).isEnabled());
        history.findViewById(R.id.button_next).performClick();
        assertEquals(latest, time.getText().toString());
    }

    /**
     * Root view of the activity's window, which AppHost.tap and findText search for text.
     */
    private static android.view.View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static ServiceComponent services() {
        return RalsaToApplication.getServiceComponent();
    }

    /**
     * All alarms on the server, across every device, minus those marked as school mode.
     */
    private static List<Alarm> watchAlarms() {
        return await(services().getAlarmService().getAlarms()).alarmList.getAlarms().stream()
                .filter(alarm -> !alarm.isSchoolMode()).collect(Collectors.toList());
    }
}
