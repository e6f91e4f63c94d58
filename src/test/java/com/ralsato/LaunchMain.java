package com.ralsato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsato.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The start: runs the stand-in backend, then the app's launcher Activity under Robolectric (the app's host here),
 * follows the screens it opens, and prints the texts of the screen the user ends on. {@code -Dwatches=N} places N stand-in
 * Gabb Watch 3s in Bluetooth reach.
 * Run it with {@code mvn -q test-compile exec:exec@launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain {

    /**
     * The exit code is 0 only when every test passed and 1 otherwise, and each failure's stack
     * trace goes to standard error first.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchMain.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        StandInServer server = AppHost.start();
        // Integer.getInteger reads the system property "watches". When it is absent or not a
        // number the count is 0, and placeWatches' loop then runs no times.
        AppHost.placeWatches(server, Integer.getInteger("watches", 0), false);
        try {
            // The query is restricted to the app's own package, so found holds only its launcher
            // activities; found.get(0) takes the first and throws when none is declared.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            // The explicit class name is needed because AppHost.launch loads the screen class from
            // the intent's component.
            Intent intent = launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            Activity activity = null;
            // getNextStartedActivity consumes the intent it returns. The walk therefore ends at
            // the first screen that opens no other while it starts up, and activity is then that
            // last screen.
            while (intent != null) {
                activity = AppHost.launch(intent);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // getLatestDialog is the most recent dialog in the process, possibly already
            // dismissed, so isShowing decides whether it is printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk that returns early for a view that is not VISIBLE, which also skips all of
     * its children. Example: an empty EditText with hint "Email" prints "  EditText: (Email)",
     * while a view with neither text nor hint prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
