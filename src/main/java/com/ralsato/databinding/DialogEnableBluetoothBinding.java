/*
 * Binds the dialog_enable_bluetooth layout: a RelativeLayout root holding a close control, an OK
 * button, an image, a title and a ConstraintLayout bar. Inflation leads into bind, which resolves
 * five ids in a fixed order. bind either throws a NullPointerException naming the first id absent,
 * or wraps the root and the found views in a binding whose fields are final.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogEnableBluetoothBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * An ImageView, not a Button, so only ImageView members are available here. Click handling
     * goes through the general View API.
     */
    @NonNull
    public final ImageView DialogButtonClose;

    @NonNull
    public final Button DialogButtonOk;

    @NonNull
    public final ImageView ImageViewWatch;

    @NonNull
    public final TextView activityTitle;

    /**
     * Views nested inside this bar are still found from the root, because each lookup descends
     * through every child subtree.
     */
    @NonNull
    public final ConstraintLayout activityTopBar;

    private DialogEnableBluetoothBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView DialogButtonClose, @NonNull Button DialogButtonOk,
            @NonNull ImageView ImageViewWatch, @NonNull TextView activityTitle,
            @NonNull ConstraintLayout activityTopBar) {
        this.rootView = rootView;
        this.DialogButtonClose = DialogButtonClose;
        this.DialogButtonOk = DialogButtonOk;
        this.ImageViewWatch = ImageViewWatch;
        this.activityTitle = activityTitle;
        this.activityTopBar = activityTopBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnableBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams, and the root is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnableBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root rather than the parent. The
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_enable_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnableBluetoothBinding bind(@NonNull View rootView) {
        // Each step records the id it looks up, so a missing view is reported by name.
        int id;
        missingId: {
            // A root that is not a ViewGroup makes this first lookup return null, so it is
            // reported as missing DialogButtonClose.
            id = R.id.DialogButtonClose;
            ImageView DialogButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonClose == null) {
                break missingId;
            }

            id = R.id.DialogButtonOk;
            Button DialogButtonOk = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonOk == null) {
                break missingId;
            }

            id = R.id.ImageView_Watch;
            ImageView ImageViewWatch = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewWatch == null) {
                break missingId;
            }

            id = R.id.activity_title;
            TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
            if (activityTitle == null) {
                break missingId;
            }

            id = R.id.activity_top_bar;
            ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all five views are found, and a root of
            // another type throws ClassCastException here.
            return new DialogEnableBluetoothBinding((RelativeLayout) rootView, DialogButtonClose,
                    DialogButtonOk, ImageViewWatch, activityTitle, activityTopBar);
        }
        // If only activity_top_bar is missing, the four earlier lookups pass and the break leaves
        // id at R.id.activity_top_bar, so the message names that id in the form
        // <package>:id/activity_top_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
