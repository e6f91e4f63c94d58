/*
 * Binds the dialog_confirmation layout, whose root is a LinearLayout, to typed final fields for OK
 * and cancel buttons and message and title text views. inflate builds the tree and delegates to
 * bind. bind needs all four children and throws if any is absent, naming the first missing ID.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button DialogButtonCancel;

    @NonNull
    public final Button DialogButtonOk;

    @NonNull
    public final TextView DialogMessage;

    @NonNull
    public final TextView DialogTitle;

    private DialogConfirmationBinding(@NonNull LinearLayout rootView,
            @NonNull Button DialogButtonCancel, @NonNull Button DialogButtonOk,
            @NonNull TextView DialogMessage, @NonNull TextView DialogTitle) {
        this.rootView = rootView;
        this.DialogButtonCancel = DialogButtonCancel;
        this.DialogButtonOk = DialogButtonOk;
        this.DialogMessage = DialogMessage;
        this.DialogTitle = DialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout, unlike the RelativeLayout roots of the other two dialog bindings;
        // the cast in bind uses the same type.
        return rootView;
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides only layout params, because the inflater is told not to attach;
        // addView below attaches only when the flag is true and parent is non-null.
        View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order Cancel, Ok, Message, Title. If DialogMessage and DialogTitle
        // are both missing, the break happens with id = R.id.DialogMessage, so only that one is
        // reported.
        missingId: {
            id = R.id.DialogButtonCancel;
            Button DialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonCancel == null) {
                break missingId;
            }

            id = R.id.DialogButtonOk;
            Button DialogButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonOk == null) {
                break missingId;
            }

            id = R.id.DialogMessage;
            TextView DialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (DialogMessage == null) {
                break missingId;
            }

            id = R.id.DialogTitle;
            TextView DialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (DialogTitle == null) {
                break missingId;
            }

            return new DialogConfirmationBinding((LinearLayout) rootView, DialogButtonCancel,
                    DialogButtonOk, DialogMessage, DialogTitle);
        }
        // Converts the stored ID into its resource name for the message and throws, so a layout
        // without one of these views never yields a binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
