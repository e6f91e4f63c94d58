package com.ralsato.ui.pairing;

import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.standin.StandInServer;
import com.ralsato.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pairing steps of PairingActivity find a watch over Bluetooth and read its activation code. */
@RunWith(RobolectricTestRunner.class)
public class PairingStepsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHost.start();
        // The default adapter is switched on before each test, because both tests start a
        // Bluetooth search from the discover button.
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void theWatchFoundGivesItsActivationCodeBack() {
        // Exactly one watch is placed, and get(0) is the watch whose shown activation code the
        // result must carry.
        StandInWatch watch = AppHost.placeWatches(server, 1, false).get(0);
        Activity pairing = launch(new Intent(RuntimeEnvironment.getApplication(), PairingActivity.class));

        pairing.findViewById(R.id.get_activation_code_discover_button).performClick();
        // The result code and intent are read only once the activity is finishing, so they reflect
        // the search's outcome.
        runUntil(pairing::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(pairing).getResultCode());
        assertEquals(watch.shownActivationCode(),
                shadowOf(pairing).getResultIntent().getStringExtra(PairingActivity.EXTRA_ACTIVATION_CODE));
    }

    @Test
    public void withNoWatchInReachTheSearchEndsAndCanBeStartedAgain() {
        Activity pairing = launch(new Intent(RuntimeEnvironment.getApplication(), PairingActivity.class));
        View discover = pairing.findViewById(R.id.get_activation_code_discover_button);

        discover.performClick();
        // This is checked right after the click: the button is hidden while the search runs, and
        // its return to VISIBLE marks the end of the search.
        assertEquals(View.GONE, discover.getVisibility());
        runUntil(() -> discover.getVisibility() == View.VISIBLE);

        assertEquals("No tracker found", ShadowToast.getTextOfLatestToast());
        assertTrue(pairing.findViewById(R.id.get_activation_code_progress).getVisibility() == View.GONE);
    }
}
