package com.ralsato.ui.settings;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.ralsato.AppHost;
import com.ralsato.Fcm.FcmListener;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.model.messagecenter.NotificationV2;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.map.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A friend request, opened from its push or from the notification centre, fills the contact form of that watch. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    /**
     * The same phone number is put into the request and expected on the form and on the stored
     * contact.
     */
    private static final String PHONE = "+18015550188";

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
    public void thePushOpensTheFilledFormAndSavingMakesTheContactOfThatWatch() {
        MapActivity map = AppHost.openMap();
        // The args array is a JSON string nested inside the content JSON, which is why the escapes
        // are doubled. It holds Olivia, Brown, the phone, an empty string and Emma, and deviceId
        // is 101.
        Robolectric.setupService(FcmListener.class).onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of(
                "content", "{\"localizationKey\":\"NOTIFICATION_ADD_FRIENDS\",\"deviceId\":\"101\","
                        + "\"args\":\"[\\\"Olivia\\\",\\\"Brown\\\",\\\"" + PHONE + "\\\",\\\"\\\",\\\"Emma\\\"]\"}")).build());
        // The posted notification is looked up with R.string.app_name as its id.
        Notification shown = shadowOf((NotificationManager) map.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.string.app_name);
        // The pending intent's saved intent is launched directly, as a tap on the notification
        // would do.
        Activity form = launch(shadowOf(shown.contentIntent).getSavedIntent());

        assertEquals("Olivia", ((EditText) form.findViewById(R.id.contact_first_name)).getText().toString());
        assertEquals("Brown", ((EditText) form.findViewById(R.id.contact_last_name)).getText().toString());
        saveAndCheckTheContact(form, "Olivia");
    }

    @Test
    public void theNotificationCentreReadsTheRequestFromTheBackendToFillTheForm() {
        // The request is placed on the server before the map and the message centre are opened.
        server.friendRequest(101, "Olivia", PHONE);
        MapActivity map = AppHost.openMap();
        shadowOf(map).clickMenuItem(R.id.action_message_center);
        Activity centre = launch(nextStarted(map));
        ListView list = centre.findViewById(R.id.message_center_list);
        // Waits until the adapter holds a friend-request row.
        idleUntil(() -> friendRequestRow(list) >= 0);
        // The row view is built from the adapter rather than taken from the ListView, so its left
        // button can be clicked whether or not the row has been laid out.
        list.getAdapter().getView(friendRequestRow(list), null, list).findViewById(R.id.notification_button_left).performClick();
        Activity form = launch(nextStarted(centre));

        EditText firstName = form.findViewById(R.id.contact_first_name);
        // On this path the form fills from the backend, so the test waits for the name before
        // saving.
        idleUntil(() -> "Olivia".contentEquals(firstName.getText()));
        saveAndCheckTheContact(form, "Olivia");
    }

    private static int friendRequestRow(ListView list) {
        // Scans the adapter rows for type 64 and returns the first match, or -1 if there is none.
        // While the adapter is still null the result is -1, so the wait keeps polling.
        for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getCount(); row++) {
            if (((NotificationV2) list.getAdapter().getItem(row)).getType() == 64) {
                return row;
            }
        }
        return -1;
    }

    /** The form holds the friend's phone and only the asked watch; saving stores that contact at the backend. */
    private static void saveAndCheckTheContact(Activity form, String firstName) {
        assertEquals(PHONE, ((TextInputLayout) form.findViewById(R.id.mobile_phone_layout)).getEditText().getText().toString());
        // Saves with the form's own save button, found by id.
        form.findViewById(R.id.contact_save_btn).performClick();
        idleUntil(form::isFinishing);

        Contact saved = await(RalsaToApplication.getServiceComponent().getContactService().contacts()).stream()
                .filter(c -> firstName.equals(c.getFirstName())).findFirst().get();
        assertEquals(PHONE, saved.getPhone());
        // Only watch 101 may be stored, matching the deviceId in the request.
        assertArrayEquals(new int[]{101}, saved.getDevices());
    }
}
