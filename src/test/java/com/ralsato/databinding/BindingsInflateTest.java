/*
 * Checks every generated view-binding class at once. The classes are found by listing the compiled
 * folder that holds ActivityWelcomeBinding, and each one's static inflate is called with a themed
 * activity's inflater. The cause of each failure is collected rather than stopping at the first.
 * The test then fails with the full list, or when fewer than 285 bindings were found, so an empty
 * or wrong folder cannot pass.
 */
package com.ralsato.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every view-binding class inflates its own layout and finds every view it requires there. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // This resolves to a folder only while the binding classes are loose files on the class
        // path; a class inside a jar gives a URI that File rejects.
        File dir = new File(ViewBinding.class.getResource("/com/ralsato/databinding/ActivityWelcomeBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            count++;
            Class<?> type = Class.forName("com.ralsato.databinding." + name.replace(".class", ""));
            FrameLayout parent = new FrameLayout(activity);
            try {
                Object binding;
                try {
                    // A layout whose root is a merge tag gets only the two-argument inflate, which
                    // attaches to the parent; the missing three-argument form sends those bindings
                    // to the fallback.
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                assertTrue(((ViewBinding) binding).getRoot() != null);
            } catch (InvocationTargetException e) {
                // The invoked inflate wraps whatever it threw, such as a required view id absent
                // from the layout, so the cause is what gets recorded.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue("bindings found: " + count, count >= 285);
    }
}
