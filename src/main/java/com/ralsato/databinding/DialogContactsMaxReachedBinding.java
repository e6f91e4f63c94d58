/*
 * Binds the views of the dialog_contacts_max_reached layout to typed fields so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds five required children by id, stops at the first one it cannot find, and reports that id's
 * resource name in a NullPointerException. The root must be a RelativeLayout, and that cast is
 * checked only after every lookup succeeds.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogContactsMaxReachedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonClose;

    @NonNull
    public final LinearLayout LinearLayoutContainer;

    @NonNull
    public final TextView dialogContactMessage;

    @NonNull
    public final TextView dialogContactTitle;

    @NonNull
    public final TextView dialogDeleteNegative;

    private DialogContactsMaxReachedBinding(@NonNull RelativeLayout rootView,
            @NonNull Button ButtonClose, @NonNull LinearLayout LinearLayoutContainer,
            @NonNull TextView dialogContactMessage, @NonNull TextView dialogContactTitle,
            @NonNull TextView dialogDeleteNegative) {
        this.rootView = rootView;
        this.ButtonClose = ButtonClose;
        this.LinearLayoutContainer = LinearLayoutContainer;
        this.dialogContactMessage = dialogContactMessage;
        this.dialogContactTitle = dialogContactTitle;
        this.dialogDeleteNegative = dialogDeleteNegative;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactsMaxReachedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams, so the
        // returned root has none until it is placed somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactsMaxReachedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than the inflater's flag, because inflate with
        // attach true would return the parent instead of the layout root that bind needs. A true
        // flag requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_contacts_max_reached, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContactsMaxReachedBinding bind(@NonNull View rootView) {
        // Each step records the id it looks up, so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.Button_Close;
            // findChildViewById searches the descendants of the root but not the root itself, and
            // returns null for a root that is not a ViewGroup. Its generic result is cast at this
            // assignment, so a view of another class under this id throws ClassCastException here.
            Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (ButtonClose == null) {
                break missingId;
            }

            id = R.id.LinearLayout_Container;
            LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayoutContainer == null) {
                break missingId;
            }

            id = R.id.dialog_contact_message;
            TextView dialogContactMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogContactMessage == null) {
                break missingId;
            }

            id = R.id.dialog_contact_title;
            TextView dialogContactTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogContactTitle == null) {
                break missingId;
            }

            id = R.id.dialog_delete_negative;
            TextView dialogDeleteNegative = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeleteNegative == null) {
                break missingId;
            }

            // If the ids all exist but the root is not a RelativeLayout, the failure is a
            // ClassCastException here, not the missing-view error.
            return new DialogContactsMaxReachedBinding((RelativeLayout) rootView, ButtonClose, LinearLayoutContainer,
                    dialogContactMessage, dialogContactTitle, dialogDeleteNegative);
        }
        // Reached only through a break, with id still holding the last id tried. If Button_Close
        // and dialog_contact_title are both absent, only Button_Close is named, in the form
        // "Missing required view with ID: <package>:id/Button_Close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
