/*
 * Hosts the contact list fragment under a header titled for contacts, whose extra action opens a
 * non-cancelable help dialog closed only by its own button.
 */
package com.ralsato.ui.settings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class ContactListActivity extends GabbSingleFragmentActivity {
    public static final String EXTRA_DEVICE = "Device";

    @Override
    protected Fragment createFragment() {
        return ContactListFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null fourth argument leaves the header without the popup action that the edit screen
        // attaches there.
        setupHeader(BACK_POSITION.JUST_FINISH, null, R.string.contacts_title, null, view -> showHelpDialog());
        setUpToolbar(R.id.navigation_item_contacts);
    }

    private void showHelpDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_contact_help, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Back and outside taps are ignored, leaving the close button as the only way to dismiss
        // the help dialog.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        // Looked up through the dialog after show, once its content has been installed.
        View closeButton = dialog.findViewById(R.id.Button_Close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
