/*
 * Opens the support screen from the map and checks two paths under Robolectric. Each of four
 * labelled links starts an ACTION_VIEW intent for its paired URL string. Nine title clicks open a
 * dialog of device logs whose send shows a success toast. After that dialog is closed, the screen
 * has clear-log and send-log entries, and the send-log entry starts a chooser around an
 * ACTION_SEND whose stream names a logs_ file.
 */
package com.ralsato.ui.support;

import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static com.ralsato.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.map.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Support: its links, and the log tools that nine quick taps on the title reveal. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private StandInServer server;
    private Activity support;

    @Before
    public void setUp() {
        // Every test starts from a fresh server, opens the map, and launches support from that map
        // activity; tearDown stops the server.
        server = AppHost.start();
        MapActivity map = AppHost.openMap();
        support = launch(new Intent(map, SupportActivity.class));
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void theLinksOpenTheirPages() {
        // The whole text is compared, the value 1 plus the "(app version)" label, so a change to
        // either part fails this line.
        assertEquals("1 (app version)", ((android.widget.TextView) support.findViewById(R.id.support_app_version)).getText().toString());
        // Keys are the visible labels to tap and values are the URL strings the started intent
        // must carry. Map.of has no fixed order, so each pass of the loop must stand on its own.
        Map<Integer, Integer> links = Map.of(R.string.support_search_articles, R.string.url_search_articles,
                R.string.support_customer_support, R.string.url_support, R.string.support_terms_of_service, R.string.url_tos,
                R.string.support_privacy_policy, R.string.url_privacy);
        for (Map.Entry<Integer, Integer> link : links.entrySet()) {
            tap(support.getWindow().getDecorView(), support.getString(link.getKey()));

            // Each tap is expected to start exactly one intent, read back with nextStarted. An
            // extra or missing start would pair a label with the wrong URL.
            Intent page = nextStarted(support);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(Uri.parse(support.getString(link.getValue())), page.getData());
        }
    }

    @Test
    public void nineQuickTapsOnTheTitleRevealTheLogTools() {
        View root = support.getWindow().getDecorView();
        // Before the taps the send-log entry is not in the view tree, so finding the clear-log
        // entry later shows the clicks revealed the tools.
        assertEquals(null, findText(root, support.getString(R.string.support_send_log)));
        View title = support.findViewById(R.id.activity_title);
        for (int i = 0; i < 9; i++) {
            title.performClick();
            // The main looper is drained after each click so every click is handled before the
            // next, as nine separate taps.
            shadowOf(Looper.getMainLooper()).idle();
        }

        Dialog watchLogs = ShadowDialog.getLatestDialog();
        ListView watches = watchLogs.findViewById(R.id.dialog_device_logs_list);
        // Position 1 is the second row. The list must already have at least two attached children,
        // since getChildAt returns null past the end.
        watches.performItemClick(watches.getChildAt(1), 1, 1);
        tap(watchLogs.getWindow().getDecorView(), support.getString(R.string.support_device_logs_send));
        // The success toast's text marks the end of the send; closing the dialog before it appears
        // would not test the send.
        idleUntil(() -> support.getString(R.string.device_logs_dialog_success_send).equals(ShadowToast.getTextOfLatestToast()));
        tap(watchLogs.getWindow().getDecorView(), support.getString(R.string.map_close));
        // Closing must dismiss the dialog before the screen's own entries are checked.
        assertFalse(watchLogs.isShowing());

        assertNotNull(findText(root, support.getString(R.string.support_clear_log)));
        tap(root, support.getString(R.string.support_send_log));
        Intent email = nextStarted(support);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and its stream URI must
        // contain logs_.
        Intent send = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().contains("logs_"));
    }
}
