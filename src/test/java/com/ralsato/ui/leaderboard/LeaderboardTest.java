/*
 * Opens the leaderboard with the device list the app holds once the map is open, and checks that
 * both devices appear in rank order along with the day's steps. It then sets a new step goal
 * through the dialog and reads the goal back through the leaderboard service. The server comes
 * from AppHost.start in setUp and is stopped in tearDown; page and editText are view lookups used
 * by the single test.
 */
package com.ralsato.ui.leaderboard;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The steps leaderboard in its host: both watches ranked by the month's steps, and a new step goal. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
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
    public void bothWatchesAreRankedAndANewStepGoalIsStored() {
        // The map is opened first, so getDeviceList, read next, holds the account's devices to
        // pass as the extra.
        AppHost.openMap();
        ArrayList<Device> devices = RalsaToApplication.getServiceComponent().getDeviceService().getDeviceList();
        View board = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class)
                .putExtra(LeaderboardV3Fragment.EXTRA_DEVICES, devices)).getWindow().getDecorView();
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and counting that
        // RecyclerView's children is how the two pages are seen.
        RecyclerView pages = (RecyclerView) ((ViewPager2) board.findViewById(R.id.leaderboard_devices_list)).getChildAt(0);
        TextView goal = board.findViewById(R.id.leaderboard_step_day_goal);
        // Both conditions are waited for together, because the pages and the goal may be filled at
        // different times.
        idleUntil(() -> pages.getChildCount() == 2 && "10000".contentEquals(goal.getText()));

        // Each page reads as name, a space, then rank, so the first device shows rank #1.
        assertEquals("Emma #1", page(pages, 0));
        assertEquals("Liam #2", page(pages, 1));
        assertEquals("3020", ((TextView) board.findViewById(R.id.leaderboard_step_day_value)).getText().toString());

        board.findViewById(R.id.leaderboard_goal_set).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input is not looked up by id; editText searches the dialog's views for the
        // first EditText.
        editText(dialog.getWindow().getDecorView()).setText("12000");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "12000".contentEquals(goal.getText()));

        // Device 101 ranks first; its first goal entry must hold the step goal just saved.
        assertEquals(12000, await(RalsaToApplication.getServiceComponent().getLeaderboardService().getGoals(101))
                .get(0).getStepGoal());
    }

    private static String page(RecyclerView pages, int position) {
        // findViewHolderForAdapterPosition returns null for a page that is not laid out, so this
        // relies on the earlier wait for two pages.
        View item = pages.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.item_leaderboard_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.item_leaderboard_rank)).getText();
    }

    private static EditText editText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        // Depth-first search: a view that is neither an EditText nor a ViewGroup ends the loop at
        // once, and null means no EditText was found anywhere below root.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
