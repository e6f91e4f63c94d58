/*
 * Binds the dialog_resend_email layout's RelativeLayout root and four required children, one
 * Button and three TextViews, to final fields. Either inflate overload produces the view tree and
 * delegates to bind. bind checks the children in the order Button_Close, dialog_link,
 * dialog_message, dialog_title and stops at the first absent one.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogResendEmailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonClose;

    @NonNull
    public final TextView dialogLink;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogTitle;

    private DialogResendEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonClose,
                                     @NonNull TextView dialogLink, @NonNull TextView dialogMessage,
                                     @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.ButtonClose = ButtonClose;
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
    public static DialogResendEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogResendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated against parent without attaching, so the result is the layout root; the manual
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_resend_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogResendEmailBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the exception can name whichever ID failed.
        int id;
        // Example: with Button_Close and dialog_link present but dialog_message absent, the break
        // leaves id at R.id.dialog_message, skips the return and throws with that resource name;
        // dialog_title is never looked up.
        missingId: {
            id = R.id.Button_Close;
            Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (ButtonClose == null) {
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

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new DialogResendEmailBinding((RelativeLayout) rootView, ButtonClose, dialogLink, dialogMessage,
                    dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
