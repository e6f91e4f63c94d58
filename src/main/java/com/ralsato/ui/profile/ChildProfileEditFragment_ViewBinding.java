/*
 * Connects a ChildProfileEditFragment to its inflated layout: the constructor looks up each
 * required view by id in the source view, stores it in the fragment's fields, and routes clicks on
 * the save view to handleSave. Calling unbind afterward nulls those fields and detaches the click
 * listener, and a second unbind is refused.
 */
package com.ralsato.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;

public class ChildProfileEditFragment_ViewBinding implements Unbinder {
    private ChildProfileEditFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View profileSaveView;

    @UiThread
    public ChildProfileEditFragment_ViewBinding(final ChildProfileEditFragment target, View source) {
        this.target = target;

        // Required lookups fail with an error naming the field when the id is absent from source,
        // so a layout change surfaces here rather than as a later null.
        target.txtInputFirstName = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'txtInputFirstName'", TextInputLayout.class);
        target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'txtFirstName'", EditText.class);
        target.txtLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'txtLastName'", EditText.class);
        target.birthdateTv = Utils.findRequiredViewAsType(source, R.id.birth_date, "field 'birthdateTv'", EditText.class);
        target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImageView'", ImageView.class);
        target.mMaleCheckBox = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'mMaleCheckBox'", CompoundButton.class);
        target.mFemaleCheckBox = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'mFemaleCheckBox'", CompoundButton.class);
        target.mProfileImageButton = Utils.findRequiredViewAsType(source, R.id.profile_image_btn, "field 'mProfileImageButton'", Button.class);

        View view;
        view = Utils.findRequiredView(source, R.id.profile_save, "method 'handleSave'");
        profileSaveView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
        // handleSave twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildProfileEditFragment target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so the null check above rejects any later call.
        this.target = null;

        target.txtInputFirstName = null;
        target.txtFirstName = null;
        target.txtLastName = null;
        target.birthdateTv = null;
        target.mProfileImageView = null;
        target.mMaleCheckBox = null;
        target.mFemaleCheckBox = null;
        target.mProfileImageButton = null;

        // The anonymous listener captures the fragment, so removing it keeps the view from holding
        // the fragment after unbinding.
        profileSaveView.setOnClickListener(null);
        profileSaveView = null;

    }
}
