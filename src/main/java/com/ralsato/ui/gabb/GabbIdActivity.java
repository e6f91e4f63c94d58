/*
 * Hosts GabbIdFragment, built from the Device and GabbID extras of the launching intent, and maps
 * the fragment's loading and ready calls onto the shared progress indicator. The listener passed
 * to the header opens a help dialog that cannot be cancelled and is closed only by its close
 * button.
 */
package com.ralsato.ui.gabb;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.GabbId;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class GabbIdActivity extends GabbSingleFragmentActivity implements GabbIdFragment.Callbacks {

    @Override
    protected Fragment createFragment() {
        // The extras are cast without checks; an extra that is absent reaches the fragment as
        // null.
        return GabbIdFragment.newInstance(
                (Device) getIntent().getSerializableExtra("Device"),
                (GabbId) getIntent().getSerializableExtra("GabbID"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The trailing listener opens the help dialog.
        setupHeader(BACK_POSITION.JUST_FINISH, R.string.back, R.string.gabbid_title, v -> showInfoDialog());
        setUpToolbar(0);
    }

    @Override
    public void loading() {
        ShowProgress(true);
    }

    @Override
    public void ready() {
        ShowProgress(false);
    }

    private void showInfoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gabb_id_help, null);

        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.gabbid_title);
        ((TextView) view.findViewById(R.id.dialog_message_1)).setText(R.string.gabbid_info_message_1);
        ((TextView) view.findViewById(R.id.dialog_message_2)).setText(R.string.gabbid_info_message_2);
        ((TextView) view.findViewById(R.id.dialog_message_3)).setText(R.string.gabbid_info_message_3);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Not cancelable, so back presses and taps outside do not close it; the close button is
        // the way out.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Looked up on the dialog after show, once its content view has been installed.
        dialog.findViewById(R.id.Button_Close).setOnClickListener(v -> dialog.dismiss());
    }
}
