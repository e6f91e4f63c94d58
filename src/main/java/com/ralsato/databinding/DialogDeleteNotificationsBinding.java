/*
 * Binds the dialog_delete_notifications layout, a RelativeLayout root holding Cancel and Ok
 * buttons, and exposes that root both through getRoot and as LayoutRoot. bind looks up the two
 * buttons by id around a cast of the root. It throws a NullPointerException naming whichever
 * button id it fails to find first.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogDeleteNotificationsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button Cancel;

    /**
     * Same object as rootView, set from the root by a cast rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout LayoutRoot;

    @NonNull
    public final Button Ok;

    private DialogDeleteNotificationsBinding(@NonNull RelativeLayout rootView,
            @NonNull Button Cancel, @NonNull RelativeLayout LayoutRoot, @NonNull Button Ok) {
        this.rootView = rootView;
        this.Cancel = Cancel;
        this.LayoutRoot = LayoutRoot;
        this.Ok = Ok;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_delete_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteNotificationsBinding bind(@NonNull View rootView) {
        // Each step records the id it looks up, so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.Cancel;
            Button Cancel = ViewBindings.findChildViewById(rootView, id);
            if (Cancel == null) {
                break missingId;
            }

            // This cast runs between the two lookups. A root of another type therefore throws
            // ClassCastException before Ok is checked, even if Ok is missing.
            RelativeLayout LayoutRoot = (RelativeLayout) rootView;

            id = R.id.Ok;
            Button Ok = ViewBindings.findChildViewById(rootView, id);
            if (Ok == null) {
                break missingId;
            }

            return new DialogDeleteNotificationsBinding((RelativeLayout) rootView, Cancel,
                    LayoutRoot, Ok);
        }
        // With Cancel present and Ok absent, id holds R.id.Ok when the break lands here, so Ok is
        // the id named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
