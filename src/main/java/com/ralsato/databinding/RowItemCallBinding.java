/*
 * Binds the row_item_call layout: a LinearLayout root with two text views for a call's description
 * and time, an ImageView for its type and a RoundedImageView for the user's picture. Each inflate
 * method creates the layout and hands it to bind. bind finds the four children by ID in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class RowItemCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callDescription;

    @NonNull
    public final TextView callTime;

    @NonNull
    public final ImageView callType;

    /**
     * The layout must use a RoundedImageView for this ID. A view of another class fails with
     * ClassCastException at its lookup in bind.
     */
    @NonNull
    public final RoundedImageView userImage;

    private RowItemCallBinding(@NonNull LinearLayout rootView,
            @NonNull TextView callDescription, @NonNull TextView callTime,
            @NonNull ImageView callType, @NonNull RoundedImageView userImage) {
        this.rootView = rootView;
        this.callDescription = callDescription;
        this.callTime = callTime;
        this.callType = callType;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowItemCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the row's root, which bind needs. When
        // attachToParent is true, addView attaches it afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.row_item_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemCallBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first child view that is missing.
        int id;
        missingId: {
            id = R.id.call_description;
            TextView callDescription = ViewBindings.findChildViewById(rootView, id);
            if (callDescription == null) {
                break missingId;
            }

            id = R.id.call_time;
            TextView callTime = ViewBindings.findChildViewById(rootView, id);
            if (callTime == null) {
                break missingId;
            }

            id = R.id.call_type;
            ImageView callType = ViewBindings.findChildViewById(rootView, id);
            if (callType == null) {
                break missingId;
            }

            id = R.id.user_image;
            RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // Reached only when all four children exist. rootView is cast to LinearLayout here,
            // after the lookups.
            return new RowItemCallBinding((LinearLayout) rootView, callDescription, callTime,
                    callType, userImage);
        }
        // For example, if only user_image is absent, the first three lookups pass and the message
        // names user_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
