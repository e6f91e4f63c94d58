/*
 * Binds the row_item_cloud_file layout, a LinearLayout root with one ImageView and one TextView.
 * Both inflate methods end in bind. bind finds the two views by ID, image first, and returns the
 * binding, or throws a NullPointerException naming the first ID it could not find.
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

import com.ralsato.R;

public final class RowItemCloudFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ImageViewId;

    @NonNull
    public final TextView TextviewFile;

    private RowItemCloudFileBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ImageViewId, @NonNull TextView TextviewFile) {
        this.rootView = rootView;
        this.ImageViewId = ImageViewId;
        this.TextviewFile = TextviewFile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowItemCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemCloudFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is its own root. With
        // attachToParent true it is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.row_item_cloud_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemCloudFileBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first child view that is missing.
        int id;
        missingId: {
            id = R.id.ImageView_Id;
            ImageView ImageViewId = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewId == null) {
                break missingId;
            }

            // This lookup runs only after the image was found, so a message naming Textview_File
            // means the image exists but the text view does not.
            id = R.id.Textview_File;
            TextView TextviewFile = ViewBindings.findChildViewById(rootView, id);
            if (TextviewFile == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RowItemCloudFileBinding((LinearLayout) rootView, ImageViewId, TextviewFile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
