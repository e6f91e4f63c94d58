/*
 * Drives the support screen's contact form through a permission request under Robolectric. After
 * the message is typed and submit is tapped, the test answers the activity's request itself,
 * granting only the media-images permission. It then checks that the server got exactly one
 * feedback entry: the typed text followed by a logs_ marker.
 */
package com.ralsato.ui.support;

import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Feedback is sent with the log file; on Android 13+ the storage check is the photos permission. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Each test gets its own server from AppHost.start. tearDown passes it back to
        // AppHost.stop so feedback from one test is not seen by the next.
        server = AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void feedbackIsSentWithTheLogFileOnceTheAskedPermissionIsGiven() {
        AppHost.openMap();
        Activity support = launch(new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class));
        ((EditText) support.findViewById(R.id.support_contact_input)).setText("The map is great");
        support.findViewById(R.id.support_contact_submit_btn).performClick();

        ShadowActivity.PermissionsRequest asked = shadowOf(support).getLastRequestedPermission();
        // The request must name READ_MEDIA_IMAGES, or the grant below would not be the permission
        // the screen waits for.
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_MEDIA_IMAGES));
        // The shadow application's grant and the results array below must agree, or the activity
        // could re-check and find the permission missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Only READ_MEDIA_IMAGES is reported granted and every other asked permission is
            // denied. For example, a request for [READ_MEDIA_IMAGES, X] gives [GRANTED, DENIED].
            results[i] = Manifest.permission.READ_MEDIA_IMAGES.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Robolectric records permission requests but never answers them, so the result is
        // delivered by hand to let the submit go on.
        support.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);

        // The entry list is read again after the wait instead of being kept, so the checks see
        // what the server holds now.
        idleUntil(() -> !server.feedback(StandInServer.SEED_ACCOUNT_EMAIL).isEmpty());
        String sent = server.feedback(StandInServer.SEED_ACCOUNT_EMAIL).get(0);
        assertTrue(sent, sent.startsWith("The map is great | logs_"));
        // The size check catches a submit that reached the server more than once.
        assertEquals(1, server.feedback(StandInServer.SEED_ACCOUNT_EMAIL).size());
    }
}
