/*
 * Binds the dialog_delete_item layout: a close button, a container, a title, a message and two
 * actions, one typed as a TextView and one as a Button. inflate builds the tree and passes its
 * root to bind. bind resolves six ids in order, then either wraps the RelativeLayout root with the
 * found views or throws a NullPointerException naming the first id not found. The fields are final
 * and set only through the private constructor, which bind alone calls, so each binding holds
 * views from the one tree it was built from.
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

public final class DialogDeleteItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonClose;

    @NonNull
    public final LinearLayout LinearLayoutContainer;

    @NonNull
    public final TextView dialogDeleteMessage;

    /**
     * Typed as TextView, so the layout may put any TextView here, a Button included, and callers
     * reach only TextView members through this field.
     */
    @NonNull
    public final TextView dialogDeleteNegative;

    @NonNull
    public final Button dialogDeletePositive;

    @NonNull
    public final TextView dialogDeleteTitle;

    private DialogDeleteItemBinding(@NonNull RelativeLayout rootView,
            @NonNull Button ButtonClose, @NonNull LinearLayout LinearLayoutContainer,
            @NonNull TextView dialogDeleteMessage, @NonNull TextView dialogDeleteNegative,
            @NonNull Button dialogDeletePositive, @NonNull TextView dialogDeleteTitle) {
        this.rootView = rootView;
        this.ButtonClose = ButtonClose;
        this.LinearLayoutContainer = LinearLayoutContainer;
        this.dialogDeleteMessage = dialogDeleteMessage;
        this.dialogDeleteNegative = dialogDeleteNegative;
        this.dialogDeletePositive = dialogDeletePositive;
        this.dialogDeleteTitle = dialogDeleteTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and carries no LayoutParams from
        // its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. Keeping attach false makes the inflater
        // return the layout root, and attaching is left to the addView step, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_delete_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteItemBinding bind(@NonNull View rootView) {
        // Each step records the id it looks up, so a missing view is reported by name.
        int id;
        missingId: {
            // The lookups run in a fixed order, and that order decides which id is named when
            // several are missing.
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

            id = R.id.dialog_delete_message;
            TextView dialogDeleteMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeleteMessage == null) {
                break missingId;
            }

            id = R.id.dialog_delete_negative;
            TextView dialogDeleteNegative = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeleteNegative == null) {
                break missingId;
            }

            id = R.id.dialog_delete_positive;
            // The cast to Button happens at this assignment. A view of another kind with this id
            // throws ClassCastException instead of taking the missing-view path.
            Button dialogDeletePositive = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeletePositive == null) {
                break missingId;
            }

            id = R.id.dialog_delete_title;
            TextView dialogDeleteTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogDeleteTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all six lookups pass.
            return new DialogDeleteItemBinding((RelativeLayout) rootView, ButtonClose,
                    LinearLayoutContainer, dialogDeleteMessage, dialogDeleteNegative,
                    dialogDeletePositive, dialogDeleteTitle);
        }
        // If only dialog_delete_title is missing, the five earlier lookups pass, the last break
        // leaves id at R.id.dialog_delete_title, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
