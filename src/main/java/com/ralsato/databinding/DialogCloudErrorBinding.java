/*
 * Binds the dialog_cloud_error layout to typed fields for a close button, an inner linear layout
 * and the dismiss, link, message and title text views. inflate builds the view tree and hands it
 * to bind. bind looks up six required children and either returns a binding with every field set
 * or throws if any of them is missing.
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

public final class DialogCloudErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final TextView dialogDismiss;

    @NonNull
    public final LinearLayout dialogLayout;

    @NonNull
    public final TextView dialogLink;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogTitle;

    /**
     * The constructor is private, so instances come only from bind, and only after every lookup
     * has succeeded.
     */
    private DialogCloudErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonClose,
            @NonNull TextView dialogDismiss, @NonNull LinearLayout dialogLayout,
            @NonNull TextView dialogLink, @NonNull TextView dialogMessage,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.dialogDismiss = dialogDismiss;
        this.dialogLayout = dialogLayout;
        this.dialogLink = dialogLink;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, and parent is used only for layout params;
        // addView below attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cloud_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCloudErrorBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the first missing ID among
        // the six, checked from button_close through dialog_title; views after that one are not
        // looked up.
        missingId: {
            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.dialog_dismiss;
            TextView dialogDismiss = ViewBindings.findChildViewById(rootView, id);
            if (dialogDismiss == null) {
                break missingId;
            }

            id = R.id.dialog_layout;
            LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.dialog_link;
            TextView dialogLink = ViewBindings.findChildViewById(rootView, id);
            if (dialogLink == null) {
                break missingId;
            }

            id = R.id.dialog_message;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout, which matches the return type
            // of getRoot.
            return new DialogCloudErrorBinding((RelativeLayout) rootView, buttonClose, dialogDismiss, dialogLayout, dialogLink, dialogMessage, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if dialog_link is absent, the message is the prefix followed by that ID's
        // full resource name, and no binding is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
