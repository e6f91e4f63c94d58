package com.ralsato.ui.settings;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The contacts list and the contact form: add, edit, change to a guardian, delete, import. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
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
    public void theListShowsTheGuardiansAndItsAddMenuOpensTheGuardianForm() {
        Activity list = openList();
        RecyclerView guardians = list.findViewById(R.id.contacts_guardian_list);
        assertTrue(findText(guardians, "Sarah Walker").isShown());
        assertTrue(findText(guardians, "Margaret Walker").isShown());
        // The others list starts empty, so the two guardians are the only contacts shown.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.contacts_others_list)).getChildCount());

        Activity form = openAddForm(list, R.string.contacts_create_guardian);
        assertEquals(form.getString(R.string.contact_title_guardian),
                ((android.widget.TextView) form.findViewById(R.id.activity_title)).getText().toString());
        assertTrue(form.findViewById(R.id.contact_email).isShown());
    }

    @Test
    public void aNewContactIsStoredButNotWithAPhoneAnotherContactHas() {
        Activity form = openAddForm(openList(), R.string.contacts_create_contact);
        ((EditText) form.findViewById(R.id.contact_first_name)).setText("Tom");
        EditText phone = form.findViewById(R.id.mobile_phone);
        // This number is expected to belong to an existing contact. The save must show
        // contact_phone_used on the phone layout and send no request.
        phone.setText("801-555-0100");
        int requests = server.requestCount();
        tap(form, R.string.save_label);
        assertEquals(form.getString(R.string.contact_phone_used),
                ((TextInputLayout) form.findViewById(R.id.mobile_phone_layout)).getError().toString());
        assertEquals(requests, server.requestCount());

        phone.setText("801-555-0199");
        tap(form, R.string.save_label);
        idleUntil(form::isFinishing);

        Contact tom = contact("Tom");
        // The number is stored in +1 form: 801-555-0199 becomes +18015550199.
        assertEquals("+18015550199", tom.getPhone());
        assertFalse(tom.isGuest());
        // A contact added from this form is expected to hold both watches.
        assertEquals(2, tom.getDevices().length);
    }

    @Test
    public void aContactIsRenamedAndChangedToAGuardian() {
        // Adds a contact for watch 101 straight through the service; the list below must then show
        // it as its only other contact.
        await(RalsaToApplication.getServiceComponent().getContactService().addContact(new Contact(null, "Tom", "Baker",
                "+18015550199", new int[]{101}, false, false, false, "Coach", null, false, null, false, null, false, null)));
        Activity list = openList();
        RecyclerView others = list.findViewById(R.id.contacts_others_list);
        // A single row in the others list confirms the added contact is shown before it is tapped.
        idleUntil(() -> others.getChildCount() == 1);
        AppHost.tap(others, "Tom Baker");
        Activity form = launch(nextStarted(list));

        ((EditText) form.findViewById(R.id.contact_first_name)).setText("Thomas");
        // Guardian is chosen from the header menu, and an email is then typed for the guardian.
        popupItem(form, R.string.contact_select_guardian).performClick();
        ((EditText) form.findViewById(R.id.contact_email)).setText("tom@mygabb.local");
        tap(form, R.string.save_label);
        // The test waits for a showing dialog with an OK button instead of for the form to finish,
        // and the contact is then expected to be stored.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);

        // The contact is found by its new first name and must now be a guest with the typed email.
        Contact tom = contact("Thomas");
        assertTrue(tom.isGuest());
        assertEquals("tom@mygabb.local", tom.getEmail());
    }

    @Test
    public void aGuardianIsDeleted() {
        Activity list = openList();
        RecyclerView guardians = list.findViewById(R.id.contacts_guardian_list);
        AppHost.tap(guardians, "Margaret Walker");
        Activity form = launch(nextStarted(list));

        popupItem(form, R.string.contact_delete).performClick();
        // The delete dialog's positive button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_positive).performClick();
        idleUntil(form::isFinishing);

        // orElse(null) lets assertNull pass when no contact named Margaret remains.
        assertNull(contacts().stream().filter(c -> "Margaret".equals(c.getFirstName())).findFirst().orElse(null));
    }

    @Test
    public void aContactPickedInThePhonesContactsFillsTheForm() {
        Activity form = openAddForm(openList(), R.string.contacts_create_contact);
        popupItem(form, R.string.contact_import).performClick();
        // The import starts an activity for a result, and its intent is kept so that a result can
        // be fed back to it.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The id 7 only needs to match the URI for which the cursor is registered on the next
        // line.
        Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        shadowOf(form.getContentResolver()).setCursor(picked, new PickedContact("Tom Baker", "801-555-0199"));
        // Returning RESULT_OK with that URI makes the form read the cursor and split the name, so
        // "Tom Baker" gives first name Tom and last name Baker.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals("Tom", ((EditText) form.findViewById(R.id.contact_first_name)).getText().toString());
        assertEquals("Baker", ((EditText) form.findViewById(R.id.contact_last_name)).getText().toString());
        assertEquals("801-555-0199", ((EditText) form.findViewById(R.id.mobile_phone)).getText().toString());
    }

    private static Activity openList() {
        Activity list = launch(new Intent(RuntimeEnvironment.getApplication(), ContactListActivity.class));
        RecyclerView guardians = list.findViewById(R.id.contacts_guardian_list);
        // Two guardian rows show that the list has loaded.
        idleUntil(() -> guardians.getChildCount() == 2);
        return list;
    }

    /** The list's "Add" button, then an entry of its menu. */
    private static Activity openAddForm(Activity list, int entry) {
        // Tapping the Add label opens a popup, whose content view then holds the entry to tap.
        AppHost.tap(list.findViewById(android.R.id.content), list.getString(R.string.contacts_add));
        AppHost.tap(latestPopup().getContentView(), list.getString(entry));
        return launch(nextStarted(list));
    }

    /** An entry of the form's header menu. */
    private static View popupItem(Activity form, int entry) {
        form.findViewById(R.id.activity_right_icon).performClick();
        // Returns the entry's view without clicking it, so the caller decides when to click.
        return findText(latestPopup().getContentView(), form.getString(entry));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tap(Activity form, int label) {
        // Form buttons are found by their label inside contact_content.
        AppHost.tap(form.findViewById(R.id.contact_content), form.getString(label));
    }

    private static Contact contact(String firstName) {
        // get() fails if no contact has that first name.
        return contacts().stream().filter(c -> firstName.equals(c.getFirstName())).findFirst().get();
    }

    private static List<Contact> contacts() {
        return await(RalsaToApplication.getServiceComponent().getContactService().contacts());
    }

    /** The row the phone's contacts app hands back for the picked phone number: its name and number. */
    private static final class PickedContact extends BaseCursor {
        private final String[] row;

        PickedContact(String name, String number) {
            row = new String[]{name, number};
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public String getString(int column) {
            return row[column];
        }

        /**
         * Nothing is held open, so closing does nothing.
         */
        @Override
        public void close() {
        }
    }
}
