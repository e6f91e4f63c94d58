/*
 * Binds the dialog_device_logs layout: a close button, a container, send and start buttons, a
 * duration field of the FormEditText type, a ListView and a title. Both inflate paths finish in
 * bind, which resolves seven ids in a fixed order against the root's descendants. The first id not
 * found stops the search and is reported by resource name in a NullPointerException. Only when all
 * seven are found is the root cast to RelativeLayout and wrapped with them, and the resulting
 * fields never change.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class DialogDeviceLogsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonClose;

    @NonNull
    public final LinearLayout LinearLayoutContainer;

    @NonNull
    public final Button dialogDeviceLogsButtonSend;

    @NonNull
    public final Button dialogDeviceLogsButtonStart;

    /**
     * The view under dialog_device_logs_duration must be a FormEditText, or a subclass of it, for
     * bind to succeed.
     */
    @NonNull
    public final FormEditText dialogDeviceLogsDuration;

    /**
     * bind attaches no adapter to the list, so its contents must come from whoever holds the
     * binding.
     */
    @NonNull
    public final ListView dialogDeviceLogsList;

    @NonNull
    public final TextView dialogTitle;

    private DialogDeviceLogsBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonClose,
            @NonNull LinearLayout LinearLayoutContainer,
            @NonNull Button dialogDeviceLogsButtonSend,
            @NonNull Button dialogDeviceLogsButtonStart,
            @NonNull FormEditText dialogDeviceLogsDuration,
            @NonNull ListView dialogDeviceLogsList, @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.ButtonClose = ButtonClose;
        this.LinearLayoutContainer = LinearLayoutContainer;
        this.dialogDeviceLogsButtonSend = dialogDeviceLogsButtonSend;
        this.dialogDeviceLogsButtonStart = dialogDeviceLogsButtonStart;
        this.dialogDeviceLogsDuration = dialogDeviceLogsDuration;
        this.dialogDeviceLogsList = dialogDeviceLogsList;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeviceLogsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned root is detached and its layout_
        // attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceLogsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false because the inflater would otherwise return the parent, not the
        // layout root that bind expects. Attaching is done by addView below, which needs a
        // non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.dialog_device_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceLogsBinding bind(@NonNull View rootView) {
        // Each step records the id it looks up, so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.Button_Close;
            Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (ButtonClose == null) {
                break missingId;
            }

            id = R.id.LinearLayout_Container;
            LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayoutContainer == null) {
                break missingId;
            }

            id = R.id.dialog_device_logs_button_send;
            Button dialogDeviceLogsButtonSend = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceLogsButtonSend == null) {
                break missingId;
            }

            id = R.id.dialog_device_logs_button_start;
            Button dialogDeviceLogsButtonStart = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceLogsButtonStart == null) {
                break missingId;
            }

            id = R.id.dialog_device_logs_duration;
            // The generic result is cast to FormEditText at this assignment. A view of any other
            // class with this id throws ClassCastException here rather than taking the
            // missing-view path.
            FormEditText dialogDeviceLogsDuration = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceLogsDuration == null) {
                break missingId;
            }

            id = R.id.dialog_device_logs_list;
            ListView dialogDeviceLogsList = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeviceLogsList == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. A root that is not a RelativeLayout
            // still fails here with ClassCastException.
            return new DialogDeviceLogsBinding((RelativeLayout) rootView, ButtonClose,
                    LinearLayoutContainer, dialogDeviceLogsButtonSend, dialogDeviceLogsButtonStart,
                    dialogDeviceLogsDuration, dialogDeviceLogsList, dialogTitle);
        }
        // If the ListView is the first absent view, the five lookups before it pass, the break
        // leaves id at R.id.dialog_device_logs_list, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
