/*
 * Binds the dialog_custom_refresh_location layout, whose LinearLayout root is exposed twice:
 * through getRoot and as the dialogLayoutRoot field. bind needs only one child lookup, for the
 * SwitchCompat. If that switch is absent, bind throws a NullPointerException naming its id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogCustomRefreshLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat SwitchTurnOffPrompt;

    /**
     * Holds the same object as rootView. bind takes it from the root by a cast rather than by an
     * id lookup.
     */
    @NonNull
    public final LinearLayout dialogLayoutRoot;

    private DialogCustomRefreshLocationBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat SwitchTurnOffPrompt, @NonNull LinearLayout dialogLayoutRoot) {
        this.rootView = rootView;
        this.SwitchTurnOffPrompt = SwitchTurnOffPrompt;
        this.dialogLayoutRoot = dialogLayoutRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomRefreshLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomRefreshLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_custom_refresh_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomRefreshLocationBinding bind(@NonNull View rootView) {
        // Each step records the id it looks up, so a missing view is reported by name.
        int id;
        missingId: {
            // This is the only lookup, so the error path can only report this id. A root that is
            // not a ViewGroup also ends up there, because the search then returns null.
            id = R.id.SwitchTurnOffPrompt;
            SwitchCompat SwitchTurnOffPrompt = ViewBindings.findChildViewById(rootView, id);
            if (SwitchTurnOffPrompt == null) {
                break missingId;
            }

            // The root is taken directly because findChildViewById never matches the root itself.
            // A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout dialogLayoutRoot = (LinearLayout) rootView;

            return new DialogCustomRefreshLocationBinding((LinearLayout) rootView,
                    SwitchTurnOffPrompt, dialogLayoutRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
