/*
 * Holds typed references to the views of the dialog_child_gabb_id_signed layout so callers need no
 * repeated lookups. Callers get an instance from inflate, which builds the view tree from the
 * layout and passes it to bind, or they call bind on a tree they already have. bind checks that
 * all eight required child views exist before it builds the object, so each public field is
 * non-null once an instance exists. The fields are final and the object holds no other state.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogChildGabbIdSignedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonNext;

    @NonNull
    public final ImageView ChildImage;

    @NonNull
    public final ImageView DialogButtonClose;

    @NonNull
    public final LinearLayout LayoutButtons;

    @NonNull
    public final LinearLayout LayoutTitle;

    @NonNull
    public final TextView TextViewChildId;

    @NonNull
    public final TextView TextViewChildName;

    /**
     * The field names drop the underscores of their IDs, so Child_Image becomes ChildImage and
     * activity_top_bar becomes activityTopBar.
     */
    @NonNull
    public final ConstraintLayout activityTopBar;

    private DialogChildGabbIdSignedBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonNext,
            @NonNull ImageView ChildImage, @NonNull ImageView DialogButtonClose,
            @NonNull LinearLayout LayoutButtons, @NonNull LinearLayout LayoutTitle,
            @NonNull TextView TextViewChildId, @NonNull TextView TextViewChildName,
            @NonNull ConstraintLayout activityTopBar) {
        this.rootView = rootView;
        this.ButtonNext = ButtonNext;
        this.ChildImage = ChildImage;
        this.DialogButtonClose = DialogButtonClose;
        this.LayoutButtons = LayoutButtons;
        this.LayoutTitle = LayoutTitle;
        this.TextViewChildId = TextViewChildId;
        this.TextViewChildName = TextViewChildName;
        this.activityTopBar = activityTopBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChildGabbIdSignedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChildGabbIdSignedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater never attaches the view and the parent only
        // supplies layout params; attaching happens below under the caller's flag, and a true flag
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.dialog_child_gabb_id_signed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChildGabbIdSignedBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break leaves id naming the first view not
        // found, in listed order. For example, if ButtonNext is found but Child_Image is not, the
        // block exits with id = R.id.Child_Image and the later lookups never run.
        missingId: {
            id = R.id.ButtonNext;
            Button ButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (ButtonNext == null) {
                break missingId;
            }

            id = R.id.Child_Image;
            ImageView ChildImage = ViewBindings.findChildViewById(rootView, id);
            if (ChildImage == null) {
                break missingId;
            }

            id = R.id.DialogButtonClose;
            ImageView DialogButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (DialogButtonClose == null) {
                break missingId;
            }

            id = R.id.Layout_Buttons;
            LinearLayout LayoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (LayoutButtons == null) {
                break missingId;
            }

            id = R.id.Layout_Title;
            LinearLayout LayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (LayoutTitle == null) {
                break missingId;
            }

            id = R.id.TextView_ChildId;
            TextView TextViewChildId = ViewBindings.findChildViewById(rootView, id);
            if (TextViewChildId == null) {
                break missingId;
            }

            id = R.id.TextView_ChildName;
            TextView TextViewChildName = ViewBindings.findChildViewById(rootView, id);
            if (TextViewChildName == null) {
                break missingId;
            }

            id = R.id.activity_top_bar;
            ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new DialogChildGabbIdSignedBinding((RelativeLayout) rootView, ButtonNext,
                    ChildImage, DialogButtonClose, LayoutButtons, LayoutTitle, TextViewChildId,
                    TextViewChildName, activityTopBar);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message
        // names the missing view; no partial binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
