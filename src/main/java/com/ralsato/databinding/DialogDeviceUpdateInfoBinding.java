/*
 * Binds the dialog_device_update_info layout: one continue button and two text views under a
 * RelativeLayout root. inflate passes the inflated root to bind. bind finds the three views by id
 * in order, then either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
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

public final class DialogDeviceUpdateInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonContinue;

    @NonNull
    public final TextView TextViewGabbTitle;

    @NonNull
    public final TextView TextViewInfos;

    private DialogDeviceUpdateInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull Button ButtonContinue, @NonNull TextView TextViewGabbTitle,
            @NonNull TextView TextViewInfos) {
        this.rootView = rootView;
        this.ButtonContinue = ButtonContinue;
        this.TextViewGabbTitle = TextViewGabbTitle;
        this.TextViewInfos = TextViewInfos;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeviceUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from its layout_ attributes and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root. Adding to the parent
        // happens afterwards through addView, which requires a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.dialog_device_update_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceUpdateInfoBinding bind(@NonNull View rootView) {
        // Each step records the id it looks up, so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.ButtonContinue;
            // A root that is not a ViewGroup makes this first lookup return null, so such a root
            // is reported as missing ButtonContinue.
            Button ButtonContinue = ViewBindings.findChildViewById(rootView, id);
            if (ButtonContinue == null) {
                break missingId;
            }

            id = R.id.TextView_Gabb_Title;
            TextView TextViewGabbTitle = ViewBindings.findChildViewById(rootView, id);
            if (TextViewGabbTitle == null) {
                break missingId;
            }

            id = R.id.TextView_Infos;
            TextView TextViewInfos = ViewBindings.findChildViewById(rootView, id);
            if (TextViewInfos == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after all lookups, so a wrong root type surfaces as
            // ClassCastException rather than a missing id.
            return new DialogDeviceUpdateInfoBinding((RelativeLayout) rootView, ButtonContinue,
                    TextViewGabbTitle, TextViewInfos);
        }
        // If only TextView_Infos is absent, the first two lookups pass and id still holds
        // R.id.TextView_Infos at the break, so that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
