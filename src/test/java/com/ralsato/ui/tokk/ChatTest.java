package com.ralsato.ui.tokk;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ralsato.AppHost;
import com.ralsato.Fcm.FcmListener;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessage;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.tokk.presetmessages.PresetMessagesListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The chat with a watch (text, voice note, photo, refresh on push) and the watch's preset messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Device id of the watch every test uses: it is sent as the DeviceId extra and passed to the
     * server and service calls.
     */
    private static final int EMMA = 101;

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
    public void aTextIsSentToTheWatch() {
        Activity chat = openChat();
        ((EditText) chat.findViewById(R.id.tokk_messages_et)).setText("Dinner is ready");
        // The send control is found by its label inside the input row, not by id.
        AppHost.tap(chat.findViewById(R.id.message_ed_layout), chat.getString(R.string.tokk_messages_send));

        RecyclerView messages = chat.findViewById(R.id.tokk_messages_rv);
        // No assertion follows: the test passes only once the sent text shows in a row of the
        // message list.
        idleUntil(() -> findText(messages, "Dinner is ready") != null);
    }

    @Test
    public void aVoiceNoteHeldForASecondIsSent() throws Exception {
        // The microphone is granted before the chat opens, so pressing talk records at once
        // instead of asking, as the later test does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity chat = openChat();
        View talk = findText(chat.findViewById(R.id.message_ed_layout), chat.getString(R.string.tokk_messages_record));

        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // the microphone: what the recorder writes to the file it was given
        Field recording = TokkMessageActivity.class.getDeclaredField("file");
        // The field is read after ACTION_DOWN, so the press must already have set it. Writing four
        // bytes gives the upload a non-empty file.
        recording.setAccessible(true);
        Files.write(((File) recording.get(chat)).toPath(), new byte[]{0, 1, 2, 3});
        // Sleeping 1100 ms of real time keeps the press just over the one second the test name
        // asks for.
        Thread.sleep(1100);
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));

        RecyclerView messages = chat.findViewById(R.id.tokk_messages_rv);
        // A play-audio control showing in any row is the sign the voice note was sent.
        idleUntil(() -> shown(messages, R.id.message_play_audio));
    }

    @Test
    public void nothingIsRecordedWhenTheMicrophoneIsAllowedAfterTheTalkButtonWasLetGo() {
        Activity chat = openChat();
        View talk = findText(chat.findViewById(R.id.message_ed_layout), chat.getString(R.string.tokk_messages_record));
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // Down and up both come before any grant, so the finger is already lifted while the
        // permission request is still open.
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));

        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // One GRANTED is passed for a one-permission request. The check is that the late grant
        // starts no recording, seen as the timer staying GONE.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, chat.findViewById(R.id.recording_timer_tv).getVisibility());
    }

    @Test
    public void aPhotoPickedInTheGalleryIsSent() {
        // Camera and media-image permissions are granted up front so tapping photo goes straight
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        Activity chat = openChat();
        AppHost.tap(chat.findViewById(R.id.message_ed_layout), chat.getString(R.string.tokk_messages_photo));
        // The picker is started for a result, so the picked picture is later fed back against this
        // same intent.
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40x30 PNG is encoded so the app has valid image bytes to decode for the picked
        // URI.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A supplier is registered instead of a single stream, so each open of the URI gets a
        // fresh stream from its start.
        shadowOf(chat.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));

        RecyclerView messages = chat.findViewById(R.id.tokk_messages_rv);
        idleUntil(() -> shown(messages, R.id.tokk_message_image));
    }

    @Test
    public void aMessagePushRefreshesTheChat() {
        Activity chat = openChat();
        // The server is given the watch's message first. The push carries only the localization
        // key and device id, so the text can only reach the chat by a fetch.
        server.watchSends(EMMA, "I'm at school");
        Robolectric.setupService(FcmListener.class).onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of(
                "LocalizationKey", "NOTIFICATION_TOKK_DIRECT_MESSAGE", "deviceId", String.valueOf(EMMA))).build());

        RecyclerView messages = chat.findViewById(R.id.tokk_messages_rv);
        idleUntil(() -> findText(messages, "I'm at school") != null);
    }

    @Test
    public void presetMessagesAreAddedEditedAndDeleted() {
        Activity list = openPresets();
        AppHost.tap(list.findViewById(R.id.preset_messages_content), list.getString(R.string.preset_new_title));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.dialog_preset_message)).setText("Pick me up");
        AppHost.tap(add.getWindow().getDecorView(), list.getString(R.string.save_label));
        // The wait checks both the backend list and the row on screen, since the save can show in
        // one before the other.
        idleUntil(() -> presets().contains("Pick me up") && findText(list.findViewById(R.id.preset_messages_list), "Pick me up") != null);

        // rowAction finds the row by its text, so the edit hits Call me please wherever that row
        // sits.
        rowAction(list, "Call me please", R.string.preset_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_preset_message)).setText("Call me now");
        AppHost.tap(edit.getWindow().getDecorView(), list.getString(R.string.save_label));
        idleUntil(() -> presets().contains("Call me now"));

        rowAction(list, "On my way", R.string.preset_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_positive).performClick();
        // Three remain: the three seeded messages, plus the one added, minus the one deleted.
        idleUntil(() -> presets().size() == 3);

        // The expected order is the backend's: the edited text keeps its place, the deleted one is
        // gone and the new one is last.
        assertEquals(List.of("Call me now", "I'm at school", "Pick me up"), presets());
    }

    @Test
    public void aMessageDraggedByItsHandleMovesDown() {
        Activity list = openPresets();
        RecyclerView rows = list.findViewById(R.id.preset_messages_list);
        // The first attached row is the seeded On my way, the one the drag moves.
        View handle = rows.getChildAt(0).findViewById(R.id.item_preset_message_drag);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        int[] origin = new int[2];
        rows.getLocationInWindow(origin);
        // Events go to the RecyclerView, so the handle's centre is made relative to it: the
        // handle's window position minus the list's, plus half the handle's size.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        float rowHeight = rows.getChildAt(0).getHeight();

        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves of a quarter row height each bring the finger 1.5 rows down, where the UP
        // lands. Idling after each move lets the touch handling act on it before the next one.
        for (int step = 1; step <= 6; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y + step * rowHeight / 4, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + 1.5f * rowHeight, 0));
        idleUntil(() -> presets().get(0).equals("Call me please"));

        // The first message moved down one place, so On my way and Call me please traded places.
        assertEquals(List.of("Call me please", "On my way", "I'm at school"), presets());
    }

    @Test
    public void aTwentyFirstMessageIsRefused() {
        // Messages are added through the service, counting from however many are seeded, until the
        // backend holds twenty; the UI is not used to reach the limit.
        for (int i = presets().size(); i < 20; i++) {
            await(RalsaToApplication.getServiceComponent().getTokkService().addPresetMessage(EMMA, new PresetMessage(-1, "Message " + i)));
        }
        Activity list = openPresets();
        // The latest dialog is saved before the tap so the identity check shows that no new add
        // dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.tap(list.findViewById(R.id.preset_messages_content), list.getString(R.string.preset_new_title));

        // The refusal shows only as this toast.
        assertEquals(list.getString(R.string.preset_limit_reached), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    private static Activity openChat() {
        // The device id goes in as a boxed Integer under DeviceId.
        Activity chat = launch(new Intent(RuntimeEnvironment.getApplication(), TokkMessageActivity.class)
                .putExtra("DeviceId", Integer.valueOf(EMMA)));
        RecyclerView messages = chat.findViewById(R.id.tokk_messages_rv);
        // The tests look for rows only after the message list has its adapter.
        idleUntil(() -> messages.getAdapter() != null);
        return chat;
    }

    private static Activity openPresets() {
        Device emma = AppHost.listedDevice(EMMA);
        // The watch is passed as the Device extra, taken from AppHost's listed devices.
        Activity list = launch(new Intent(RuntimeEnvironment.getApplication(), PresetMessagesListActivity.class)
                .putExtra("Device", emma));
        RecyclerView rows = list.findViewById(R.id.preset_messages_list);
        // Waits until the list shows as many rows as the backend holds and the content view is
        // shown; presets() is called again on each check.
        idleUntil(() -> rows.getAdapter().getItemCount() == presets().size() && list.findViewById(R.id.preset_messages_content).isShown());
        return list;
    }

    /** The labelled control (Edit or Delete) of the row that shows the message. */
    private static View rowAction(Activity list, String message, int label) {
        RecyclerView rows = list.findViewById(R.id.preset_messages_list);
        // Only attached children are searched, so a row scrolled off the list is not found and the
        // error names the message.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), message) != null) {
                return findText(rows.getChildAt(i), list.getString(label));
            }
        }
        throw new AssertionError("no row " + message);
    }

    private static boolean shown(RecyclerView messages, int view) {
        // Every attached row must contain a view with this id for the isShown check to run. The
        // result is true as soon as one row shows it.
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (messages.getChildAt(i).findViewById(view).isShown()) {
                return true;
            }
        }
        return false;
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Down and up share the current time and the point (1,1) inside the view; only the action
        // differs.
        return MotionEvent.obtain(now, now, action, 1, 1, 0);
    }

    /** Emma's preset messages as the backend keeps them, read through the app's client. */
    private static List<String> presets() {
        // The service call is resolved through await, and each PresetMessage is mapped to its text
        // in the backend's order.
        return await(RalsaToApplication.getServiceComponent().getTokkService().fetchPresetMessages(EMMA))
                .presetMessages.getMessages().stream().map(PresetMessage::getMessage).collect(Collectors.toList());
    }
}
