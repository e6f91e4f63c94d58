/*
 * Binds the review_task_progress layout, a LinearLayout root holding one ImageView. Callers
 * inflate it or hand an existing view to bind, which finds the image by ID and returns the
 * binding. If the image is absent, bind throws a NullPointerException naming the ID.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ReviewTaskProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewStartTask;

    private ReviewTaskProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewStartTask) {
        this.rootView = rootView;
        this.imageViewStartTask = imageViewStartTask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's root instead of parent, which is what
        // bind needs. Attaching is done afterwards with addView, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.review_task_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewTaskProgressBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first child view that is missing.
        int id;
        missingId: {
            id = R.id.imageView_StartTask;
            ImageView imageViewStartTask = ViewBindings.findChildViewById(rootView, id);
            if (imageViewStartTask == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the image is found, so a root of another
            // type throws ClassCastException here.
            return new ReviewTaskProgressBinding((LinearLayout) rootView, imageViewStartTask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
