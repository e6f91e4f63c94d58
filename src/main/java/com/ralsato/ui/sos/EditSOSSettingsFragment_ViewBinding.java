/*
 * Binds the views of an SOS settings screen to the fields of an EditSOSSettingsFragment and sends
 * save-button clicks to its onSave method. The constructor looks up each view by id under the
 * given root, and unbind later clears those fields and the listener. The constructor runs first,
 * and unbind may succeed only once.
 */
package com.ralsato.ui.sos;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gabbwireless.mygabb.R;

public class EditSOSSettingsFragment_ViewBinding implements Unbinder {
    private EditSOSSettingsFragment target;
    /**
     * Kept so unbind can detach the click listener it installs; the other views are reached only
     * through the fragment's fields.
     */
    private View saveButtonView;

    public EditSOSSettingsFragment_ViewBinding(EditSOSSettingsFragment target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.devicePhoto = Utils.findRequiredViewAsType(view, com.ralsato.R.id.photo, "field 'devicePhoto'", ImageView.class);
        target.deviceFirstName = Utils.findRequiredViewAsType(view, com.ralsato.R.id.text, "field 'deviceFirstName'", TextView.class);
        target.guestIndicator = Utils.findRequiredViewAsType(view, com.ralsato.R.id.guest_indicator, "field 'guestIndicator'", ImageView.class);
        target.textLastLocationTime = Utils.findRequiredViewAsType(view, com.ralsato.R.id.textLastLocationTime, "field 'textLastLocationTime'", TextView.class);
        target.device_battery_level = Utils.findRequiredViewAsType(view, R.id.device_battery_level, "field 'device_battery_level'", TextView.class);
        target.textLastLocationAddress = Utils.findRequiredViewAsType(view, com.ralsato.R.id.textLastLocationAddress, "field 'textLastLocationAddress'", TextView.class);
        target.spinnerContactName = Utils.findRequiredViewAsType(view, com.ralsato.R.id.spinner_contact_name, "field 'spinnerContactName'", Spinner.class);
        // The parameter is reused here, so from this line on view means the save button, not the
        // layout root.
        view = Utils.findRequiredView(view, com.ralsato.R.id.button_save, "method 'onSave'");
        this.saveButtonView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap should not
        // call onSave twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSave(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EditSOSSettingsFragment target = this.target;
        // Because target is nulled below, a second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.devicePhoto = null;
            target.deviceFirstName = null;
            target.guestIndicator = null;
            target.textLastLocationTime = null;
            target.device_battery_level = null;
            target.textLastLocationAddress = null;
            target.spinnerContactName = null;
            // Removing the listener drops the button's hold on the anonymous class, which captured
            // the fragment as target.
            this.saveButtonView.setOnClickListener(null);
            this.saveButtonView = null;
        }
    }
}
