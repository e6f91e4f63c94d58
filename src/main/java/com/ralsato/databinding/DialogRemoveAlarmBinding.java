/*
 * Binds the dialog_remove_alarm layout, whose ConstraintLayout root must contain one required
 * TextView under TextView_Common_Message. inflate builds the tree and passes it to bind. bind
 * either returns a binding holding the root and that text view or throws naming the missing ID.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogRemoveAlarmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView TextViewCommonMessage;

    private DialogRemoveAlarmBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView TextViewCommonMessage) {
        this.rootView = rootView;
        this.TextViewCommonMessage = TextViewCommonMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemoveAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemoveAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false keeps the returned view the layout root; attaching happens below and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.dialog_remove_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemoveAlarmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a failure always reports TextView_Common_Message.
            id = R.id.TextView_Common_Message;
            TextView TextViewCommonMessage = ViewBindings.findChildViewById(rootView, id);
            if (TextViewCommonMessage == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other type throws ClassCastException here.
            return new DialogRemoveAlarmBinding((ConstraintLayout) rootView, TextViewCommonMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
