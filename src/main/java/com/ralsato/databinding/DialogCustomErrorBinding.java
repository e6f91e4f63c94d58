/*
 * Gives typed access to the dialog_custom_error layout: an OK button and two text views under a
 * RelativeLayout root. Inflation leads into bind. bind finds each child by id in a fixed order,
 * throws a NullPointerException naming the first id it misses, and otherwise wraps the root
 * together with the found views.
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

public final class DialogCustomErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button DialogButtonOk;

    @NonNull
    public final TextView TextviewMessage;

    @NonNull
    public final TextView TextviewTitle;

    private DialogCustomErrorBinding(@NonNull RelativeLayout rootView,
            @NonNull Button DialogButtonOk, @NonNull TextView TextviewMessage,
            @NonNull TextView TextviewTitle) {
        this.rootView = rootView;
        this.DialogButtonOk = DialogButtonOk;
        this.TextviewMessage = TextviewMessage;
        this.TextviewTitle = TextviewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without LayoutParams derived from its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root itself. Attaching happens
        // only through addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_custom_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomErrorBinding bind(@NonNull View rootView) {
        // Each step records the id it looks up, so a missing view is reported by name.
        int id;
        missingId: {
            // The button is looked up first, so when it is absent its id is the one reported, even
            // if both text views are missing as well.
            id = R.id.DialogButtonOk;
            Button DialogButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonOk == null) {
                break missingId;
            }

            id = R.id.Textview_Message;
            TextView TextviewMessage = ViewBindings.findChildViewById(rootView, id);
            if (TextviewMessage == null) {
                break missingId;
            }

            id = R.id.Textview_Title;
            TextView TextviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (TextviewTitle == null) {
                break missingId;
            }

            // All three lookups have passed by this point, so a root that is not a RelativeLayout
            // shows up as a ClassCastException rather than a missing-view error.
            return new DialogCustomErrorBinding((RelativeLayout) rootView, DialogButtonOk,
                    TextviewMessage, TextviewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
