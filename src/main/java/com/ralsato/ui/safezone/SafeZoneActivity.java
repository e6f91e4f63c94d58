/*
 * Hosts SafeZoneFragment for the device held in the inherited theDevice field, which may be null,
 * in which case the fragment lists zones for all devices. onCreate sets up the header with a title
 * and a help action, and highlights the safe zones item in the toolbar. The help dialog is a
 * custom layout with a transparent window background that closes only through its own button.
 */
package com.ralsato.ui.safezone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class SafeZoneActivity extends GabbSingleFragmentActivity {

    public static final String EXTRA_DEVICE = GabbSingleFragmentActivity.EXTRA_DEVICE;

    @Override
    protected Fragment createFragment() {
        return SafeZoneFragment.newInstance(theDevice);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lambda is the header's extra click action; tapping it opens the help dialog.
        setupHeader(BACK_POSITION.JUST_FINISH, null, R.string.safe_zone_title, null, view -> {
            showHelpDialog();
        });

        setUpToolbar(R.id.navigation_item_safe_zones);
    }

    private void showHelpDialog() {
        View dialogBodyLayout = LayoutInflater.from(this).inflate(R.layout.dialog_safezone_help, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setView(dialogBodyLayout);
        // Because the dialog is not cancelable, back presses and outside touches do not close it;
        // only Button_Close does.
        adb.setCancelable(false);
        AlertDialog dialog = adb.create();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The close button is looked up after show(), because the dialog's content view is only
        // installed when it is first shown.
        dialog.findViewById(R.id.Button_Close).setOnClickListener(view -> {
            dialog.dismiss();
        });
    }
}
