package com.ralsato;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;

import com.ralsato.framework.di.ApiModule;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.map.MapActivity;

import com.ralsato.standin.StandInServer;
import com.ralsato.standin.StandInWatch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.Observable;

/** What the phone does around the app, for the start and the tests: the backend, the process start, screens, waiting. */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Starts the stand-in backend, and the app's content providers as Android does when it starts the app's process;
     * no stand-in watch is in Bluetooth reach yet.
     */
    public static StandInServer start() {
        StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);
        StandInWatch.phoneStarted();
        // A new process starts with ButterKnife's click guard open (it stays shut when a test ends between a click and
        // the main-looper task that reopens it)
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // ... and with FileProvider's roots not yet read (they name the files folders, new for each test)
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // ... and with no token refresh under way (a refresh that ended in an exception leaves the flag set)
        ReflectionHelpers.setStaticField(ApiModule.class, "sCheckingTokenRunning", false);
        // ... and with CameraX not started (else it keeps the earlier test's cameras, bound to that test's screens)
        idleUntil(ProcessCameraProvider.shutdown()::isDone);
        // Acquiring a client for each declared authority, and closing it at once, is only there to
        // get every provider created before a screen opens.
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is not found, so no test can go on.
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Creates, starts and shows the screen the intent names, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            // The intent must name its class; an implicit intent has no component, and this line
            // then throws NullPointerException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // visible() attaches the window; until then isShown() is false everywhere, and
            // findShown, findText and tap find nothing.
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            // Runs the tasks that creating and showing the screen posted, so the caller sees its
            // first layout.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the sign-in screen, types the e-mail and password into its dialog and taps "Sign in"; returns that screen. */
    public static Activity signIn(String email, String password) {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // One second of looper time lets the delayed sign-in dialog appear; if it has not,
        // getLatestDialog is null and the lines below throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        // The sign-in request answers later; callers wait for its result themselves.
        dialog.findViewById(R.id.email_sign_in_button).performClick();
        return login;
    }

    /** Signs in as the seed parent through the sign-in screen and opens the map it leads to, with the devices listed. */
    public static MapActivity openMap() {
        Activity login = signIn(StandInServer.SEED_ACCOUNT_EMAIL, StandInServer.SEED_ACCOUNT_PASSWORD);
        // Peek, not get: the started intent stays queued so that nextStarted below can take it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MapActivity map = (MapActivity) launch(nextStarted(login));
        ViewPager2 devices = map.findViewById(R.id.map_devices_list);
        // The map is only returned once a device is listed, so listedDevice and openDeviceProfile
        // can find one.
        idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        return map;
    }

    /** The device with this id in the signed-in parent's device list. */
    public static Device listedDevice(int deviceId) {
        // Throws NoSuchElementException when no listed device has this id.
        return RalsaToApplication.getServiceComponent().getDeviceService().getDeviceList()
                .stream().filter(device -> device.getId() == deviceId).findFirst().get();
    }

    /** Opens the profile hub of the listed device as the map's device menu does, and waits until it is filled. */
    public static Activity openDeviceProfile(MapActivity map, int deviceId) {
        map.startDeviceProfileActivity(listedDevice(deviceId));
        Activity hub = launch(nextStarted(map));
        // The unpair row stands for a filled hub; this waits up to idleUntil's 20 s.
        idleUntil(() -> hub.findViewById(R.id.TextView_Unpair) != null);
        return hub;
    }

    /** Taps the map's menu button, which opens the drawer; Robolectric draws no frames, so its slide is completed at once. */
    public static void openDrawer(MapActivity map) {
        shadowOf(map).clickMenuItem(R.id.action_navigation_menu);
        ((DrawerLayout) map.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        // contentEquals compares characters, so styled text matches as well as a plain String.
        return findShown(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first shown view under root (root included, depth first) that is the wanted one, or null. */
    public static View findShown(View root, Predicate<View> wanted) {
        // A hidden view is not returned, and neither is anything under it, because isShown() is
        // false for every child of a hidden view.
        if (root.isShown() && wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findShown(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Places stand-in Gabb Watch 3s on their pairing screen in Bluetooth reach of the phone: watch n has the IMEI
     * 35833610099000n and a SIM card with the IMSI 31041000000000n; onboarding firmware leads the Wi-Fi set-up.
     */
    public static List<StandInWatch> placeWatches(StandInServer server, int count, boolean onboardingFirmware) {
        List<StandInWatch> watches = new ArrayList<>();
        // n counts from 1, so count 3 gives IMEIs ending 1, 2, 3; from n = 10 on, both ids are one
        // digit longer. A count of 0 or less places none.
        for (int n = 1; n <= count; n++) {
            watches.add(StandInWatch.place(server, "35833610099000" + n, "31041000000000" + n, onboardingFirmware));
        }
        return watches;
    }

    /** Taps the shown control labelled with the text under root (the text itself, or the clickable view holding it). */
    public static void tap(View root, String label) {
        View control = findText(root, label);
        assertNotNull("no control labelled " + label, control);
        // Climbs to the nearest clickable ancestor; if none is clickable, the click goes to the
        // topmost View.
        while (!control.isClickable() && control.getParent() instanceof View) {
            control = (View) control.getParent();
        }
        control.performClick();
        // The click's follow-up tasks run before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown control labelled with the text on the screen. */
    public static void tap(Activity activity, String label) {
        tap(activity.getWindow().getDecorView(), label);
    }

    /** Taps the shown control labelled with the text in the dialog. */
    public static void tap(android.app.Dialog dialog, String label) {
        tap(dialog.getWindow().getDecorView(), label);
    }

    /**
     * Lets the app finish the requests it has under way (the backend hears none for half a second), so that none is
     * retried against the next test's backend with this test's session.
     */
    public static void settle(StandInServer server) {
        long end = System.currentTimeMillis() + 10000;
        // Starting at -1 forces at least one quiet window. For example, counts of 3 and then 3 end
        // after two windows, about one second.
        int count = -1;
        // Gives up after 10 s without failing; a window begun before then still runs its full 500
        // ms.
        while (count != server.requestCount() && System.currentTimeMillis() < end) {
            count = server.requestCount();
            long quiet = System.currentTimeMillis() + 500;
            while (System.currentTimeMillis() < quiet) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    // The sleep lets the backend's and the app's network threads progress in real
                    // time; idle() only runs what is already queued.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Ends a test: lets the app finish its requests, then stops the stand-in backend. */
    public static void stop(StandInServer server) {
        settle(server);
        server.stop();
    }

    /** The screen the activity opened. */
    public static Intent nextStarted(Activity activity) {
        // Taking the intent removes it from the queue, so a second call gets the next one or
        // fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    /** Runs the main looper until the condition holds, while the app waits for the backend. */
    public static void idleUntil(BooleanSupplier done) {
        // A condition that already holds returns without idling. The 20 s limit is wall-clock
        // time, checked before each round.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the phone's clock run (250 ms of app time per step, a screen frame each) until the condition holds, while
     * the app waits for its timers, a stand-in watch and the backend.
     */
    public static void runUntil(BooleanSupplier done) {
        // One frame for each step, so frame callbacks and animations advance together with the
        // clock.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250));
        // The 30 s limit is real time; app time moves 250 ms per round however long a round takes.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first item of a source that the app observes on the main thread. */
    public static <T> T await(Observable<T> source) {
        AtomicReference<T> item = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // firstOrError turns an empty source into an error, so the wait below always ends with an
        // item or an error.
        source.firstOrError().subscribe(item::set, error::set);
        // RxJava never emits null, so a non-null item means it arrived. The callbacks run on the
        // main looper, which only idling advances.
        idleUntil(() -> item.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return item.get();
    }
}
