/*
 * Hosts a single SOS settings fragment for one device and shows a blocking progress dialog while
 * that fragment loads. The device arrives as a serializable Intent extra and is handed to the
 * fragment when it is created. The fragment drives the dialog through the Callbacks interface:
 * loading() shows it, ready() removes it, and onCancel() closes this screen.
 */
package com.ralsato.ui.sos;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.SingleFragmentActivity;

public class SOSSettingsActivity extends SingleFragmentActivity implements SOSSettingsFragment.Callbacks {
    /**
     * Intent extra key for the Device, prefixed with the class name so it does not clash with
     * other extras.
     */
    public static final String EXTRA_DEVICE = SOSSettingsActivity.class.getName() + ".theDevice";
    /**
     * The progress dialog currently on screen, or null when none is showing.
     */
    private Dialog mProgressDialog;
    private Device theDevice;

    @Override
    protected Fragment createFragment() {

        return SOSSettingsFragment.newInstance(theDevice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The device is read before super.onCreate, so the field is already set if the base class
        // calls createFragment during that call.
        theDevice = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public void onCancel() {

        finish();
    }

    @Override
    public void loading() {

        ShowProgress(true);
    }

    @Override
    public void ready() {

        ShowProgress(false);
    }

    /**
     * Only one progress dialog exists at a time, and the user cannot cancel it; only ready()
     * removes it.
     */
    private void ShowProgress(boolean show) {

        if (show) {
            View mProgressView;
            mProgressView = getLayoutInflater().inflate(R.layout.dialog_loading_progress, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            alertDialogBuilder.setView(mProgressView);
            alertDialogBuilder.setCancelable(false);
            // Any earlier dialog is dismissed before it is replaced, so two loading() calls in a
            // row do not leave an orphaned dialog on screen.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = alertDialogBuilder.create();
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                // Clearing the field makes further ready() calls do nothing.
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
        }
    }
}
