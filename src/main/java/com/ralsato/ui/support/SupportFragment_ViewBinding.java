/*
 * Binds SupportFragment's views inside a given root view. Three fields are assigned directly on
 * the fragment, and seven views get debouncing click listeners that call the matching fragment
 * method. The view references are kept so unbind can detach every listener and clear the
 * fragment's fields. The binding can be unbound once; a second call throws.
 */
package com.ralsato.ui.support;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.ralsato.R;

public class SupportFragment_ViewBinding implements Unbinder {

    private SupportFragment target;

    /**
     * Held only so unbind can remove the click listener each view was given.
     */
    private View submitBtnView;
    private View tosBtnView;
    private View customerBtnView;
    private View searchBtnView;
    private View privacyBtnView;
    private View clearLogView;
    private View sendLogView;

    public SupportFragment_ViewBinding(final SupportFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or has another type, and the text
        // names the field in that error.
        target.txtVersionInfo = Utils.findRequiredViewAsType(source, R.id.support_app_version, "field 'txtVersionInfo'", TextView.class);
        target.feedbackInput = Utils.findRequiredViewAsType(source, R.id.support_contact_input, "field 'feedbackInput'", TextInputEditText.class);
        // The submit button is looked up once and serves both as the submitBtn field and as a
        // click target, so the same view is also kept in submitBtnView.
        View view = Utils.findRequiredView(source, R.id.support_contact_submit_btn, "field 'submitBtn' and method 'onSubmitFeedbackClicked'");
        target.submitBtn = Utils.castView(view, R.id.support_contact_submit_btn, "field 'submitBtn'", Button.class);
        this.submitBtnView = view;
        // The debouncing listener ignores a click that closely follows the previous one, so a
        // quick double tap calls onSubmitFeedbackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitFeedbackClicked();
            }
        });
        tosBtnView = Utils.findRequiredView(source, R.id.support_tos_btn, "method 'onTosClicked'");
        tosBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTosClicked();
            }
        });
        customerBtnView = Utils.findRequiredView(source, R.id.support_customer_btn, "method 'onSupportClicked'");
        customerBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSupportClicked();
            }
        });
        searchBtnView = Utils.findRequiredView(source, R.id.support_search_btn, "method 'onSearchClicked'");
        searchBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        privacyBtnView = Utils.findRequiredView(source, R.id.support_privacy_btn, "method 'onPrivacyClicked'");
        privacyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyClicked();
            }
        });
        // These are the views SupportActivity.onTitleClicked makes visible. Their clicks go to the
        // fragment's onClearLog and onSendLog.
        clearLogView = Utils.findRequiredView(source, R.id.ClearLog, "method 'onClearLog'");
        clearLogView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearLog();
            }
        });
        sendLogView = Utils.findRequiredView(source, R.id.SendLog, "method 'onSendLog'");
        sendLogView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendLog();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is
        // nulled. Nulling it first makes a repeated unbind throw.
        SupportFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the three fields assigned in the constructor are cleared on the fragment; the other
        // views were never stored there.
        target.txtVersionInfo = null;
        target.feedbackInput = null;
        target.submitBtn = null;

        // Removing the listeners stops these views from keeping the fragment reachable through the
        // anonymous listeners.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        tosBtnView.setOnClickListener(null);
        tosBtnView = null;
        customerBtnView.setOnClickListener(null);
        customerBtnView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        privacyBtnView.setOnClickListener(null);
        privacyBtnView = null;
        clearLogView.setOnClickListener(null);
        clearLogView = null;
        sendLogView.setOnClickListener(null);
        sendLogView = null;
    }
}
