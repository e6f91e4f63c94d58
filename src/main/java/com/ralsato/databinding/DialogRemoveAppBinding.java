/*
 * Binds the dialog_remove_app layout: its RelativeLayout root plus one required LinearLayout child
 * found under Layout_Main. The inflate overloads feed bind, which performs the single lookup and
 * throws with the resource name if it fails.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogRemoveAppBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout LayoutMain;

    /**
     * Refers to the same object as the private rootView; bind fills both from the one root view
     * passed in.
     */
    @NonNull
    public final RelativeLayout LayoutRoot;

    private DialogRemoveAppBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LayoutMain,
                                   @NonNull RelativeLayout LayoutRoot) {
        this.rootView = rootView;
        this.LayoutMain = LayoutMain;
        this.LayoutRoot = LayoutRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemoveAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemoveAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false keeps the returned view the layout root; parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_remove_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemoveAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only ID that can be reported missing, since it is the sole lookup in this block.
            id = R.id.Layout_Main;
            LinearLayout LayoutMain = ViewBindings.findChildViewById(rootView, id);
            if (LayoutMain == null) {
                break missingId;
            }

            // Taken from the root itself rather than searched for among its children, so it can
            // never be missing; the cast fails with ClassCastException unless the root is a
            // RelativeLayout.
            RelativeLayout LayoutRoot = (RelativeLayout) rootView;

            return new DialogRemoveAppBinding((RelativeLayout) rootView, LayoutMain, LayoutRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
