/*
 * Exercises group chats through the thread list and the group edit screen, then checks each step
 * against the backend by reading TokkService's chat list through groups(). One test takes a group
 * of both listed watches through creation, a message, a rename and deletion. The other checks that
 * a group with no name and a group with no member each get their own toast, leave the screen open
 * and store nothing. openThreads and openGroupScreen wait until two watches are listed before they
 * return.
 */
package com.ralsato.ui.tokk;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.tokk.Chat;
import com.ralsato.framework.model.tokk.MessagesDetails;
import com.ralsato.framework.service.TokkService;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

/** Group chats from the thread list: create, message, rename, delete, and the groups the backend refuses. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    private StandInServer server;
    /**
     * The service is taken from the application's component once per test instance and used for
     * every backend read.
     */
    private final TokkService tokk = RalsaToApplication.getServiceComponent().getTokkService();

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
    public void aGroupOfBothWatchesIsCreatedMessagedRenamedAndDeleted() {
        Activity create = openGroupScreen(openThreads(), R.id.tokk_create_fab);
        ((EditText) create.findViewById(R.id.tokk_group_name_et)).setText("Family");
        tapMember(create, 0);
        // Tapping both rows selects each watch once, and the checks after creation expect two
        // participants.
        tapMember(create, 1);
        create.findViewById(R.id.tokk_create_group_iv).performClick();
        // The screen finishing is the sign that creation went through before the backend is read.
        idleUntil(create::isFinishing);

        // The new group is read as the first one listed, and the final emptiness check shows it is
        // the only one.
        Chat group = groups().get(0);
        assertEquals("Family", group.name);
        assertEquals(2, group.participants.size());

        Activity threads = openThreads();
        idleUntil(() -> findText(threads.getWindow().getDecorView(), "Family") != null);
        ((RecyclerView) threads.findViewById(R.id.group_chat_rv)).getChildAt(0).performClick();
        // The chat is launched from the intent the row click started, so it gets the extras the
        // thread list put there.
        Activity chat = launch(nextStarted(threads));
        EditText text = chat.findViewById(R.id.tokk_messages_et);
        text.setText("Dinner at six");
        chat.findViewById(R.id.tokk_messages_send_bt).performClick();
        // The input clearing marks the send as done before the backend's messages are read.
        idleUntil(() -> text.getText().length() == 0);
        List<MessagesDetails.Message> messages = await(tokk.fetchMessageFromGroup(group.id)).data;
        assertEquals("Dinner at six", messages.get(0).getMessage());

        Activity rename = openGroupScreen(threads, R.id.edit_group_iv);
        EditText name = rename.findViewById(R.id.tokk_group_name_et);
        // The edit is made only after the loaded name Family shows, so it changes the loaded
        // group's name and not an empty field.
        idleUntil(() -> "Family".contentEquals(name.getText()));
        name.setText("Walker family");
        rename.findViewById(R.id.tokk_create_group_iv).performClick();
        idleUntil(rename::isFinishing);
        assertEquals("Walker family", groups().get(0).name);
        // The rename keeps both participants.
        assertEquals(2, groups().get(0).participants.size());

        // A fresh thread list is opened so that its one group row is the renamed group.
        Activity delete = openGroupScreen(openThreads(), R.id.edit_group_iv);
        delete.findViewById(R.id.group_delete).performClick();
        idleUntil(delete::isFinishing);
        assertTrue(groups().isEmpty());
    }

    @Test
    public void aGroupWithoutANameOrWithoutAMemberIsRefused() {
        Activity create = openGroupScreen(openThreads(), R.id.tokk_create_fab);
        // Only a member is chosen and no name is set, so the name toast is expected.
        tapMember(create, 0);
        create.findViewById(R.id.tokk_create_group_iv).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("A group needs a name", ShadowToast.getTextOfLatestToast());

        // The toast is reset so the next wait sees only a new toast.
        ShadowToast.reset();
        ((EditText) create.findViewById(R.id.tokk_group_name_et)).setText("Family");
        // Tapping member 0 a second time unselects it, leaving a name but no member, which the
        // expected member toast bears out.
        tapMember(create, 0);
        create.findViewById(R.id.tokk_create_group_iv).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("A group needs at least one member", ShadowToast.getTextOfLatestToast());

        assertFalse(create.isFinishing());
        assertTrue(groups().isEmpty());
    }

    /** The thread list, opened as the map's status card opens it (StatusCardFragment.handleMessaging). */
    private static Activity openThreads() {
        // The devices go in as a Device[] cast to Serializable under the extra key. The wait for
        // two rows assumes the backend lists two watches.
        List<Device> devices = RalsaToApplication.getServiceComponent().getDeviceService().getDeviceList();
        Activity threads = launch(new Intent(RuntimeEnvironment.getApplication(), TokkActivity.class)
                .putExtra("com.ralsato.service.extra.devices", (Serializable) devices.toArray(new Device[0])));
        RecyclerView watches = threads.findViewById(R.id.device_chat_rv);
        idleUntil(() -> watches.getAdapter().getItemCount() == 2);
        return threads;
    }

    /** Taps the thread list's create button, or the edit icon of its one group, and opens the screen that starts. */
    private static Activity openGroupScreen(Activity threads, int control) {
        // The edit icon is inside a group row, so the helper first waits for exactly one group
        // row. Any other control id is clicked on the thread list itself.
        if (control == R.id.edit_group_iv) {
            RecyclerView groups = threads.findViewById(R.id.group_chat_rv);
            idleUntil(() -> groups.getChildCount() == 1);
            groups.getChildAt(0).findViewById(control).performClick();
        } else {
            threads.findViewById(control).performClick();
        }
        Activity group = launch(nextStarted(threads));
        RecyclerView watches = group.findViewById(R.id.tokk_device_contacts_list);
        // Both the adapter count and the attached children must be two so that tapMember's
        // getChildAt finds each row.
        idleUntil(() -> watches.getAdapter().getItemCount() == 2 && watches.getChildCount() == 2);
        return group;
    }

    private static void tapMember(Activity group, int position) {
        RecyclerView watches = group.findViewById(R.id.tokk_device_contacts_list);
        // position indexes attached children, and a click on a row's device_active view switches
        // that watch's selection on or off.
        watches.getChildAt(position).findViewById(R.id.device_active).performClick();
    }

    private List<Chat> groups() {
        // Only the groups part of the fetched chat list is returned, resolved through await.
        return await(tokk.fetchChatConversations()).chatList.groups;
    }
}
