/*
 * Binds the views of the dialog_reassign_watch layout to typed fields so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each of the fourteen required children by ID, in a fixed order, and passes them
 * with the RelativeLayout root to the private constructor. An instance therefore exists only when
 * every child was found. Its fields are final and point at the same views for the life of the
 * binding.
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

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class DialogReassignWatchBinding implements ViewBinding {
    /**
     * Root of the inflated tree, held privately and exposed only through getRoot, whose return
     * type narrows the interface's View to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView ButtonBack;

    @NonNull
    public final Button ButtonReAssign;

    /**
     * Typed as RoundedImageView from the com.makeramen library, so bind assigns its lookup result
     * into that type; a view of another class under this ID fails at that assignment with
     * ClassCastException.
     */
    @NonNull
    public final RoundedImageView ImageViewChild;

    @NonNull
    public final LinearLayout LayoutInfos;

    @NonNull
    public final LinearLayout LayoutTitle1;

    @NonNull
    public final LinearLayout LayoutUser;

    @NonNull
    public final LinearLayout LayoutWatch;

    @NonNull
    public final TextView TextViewDevicePhoneNumber;

    @NonNull
    public final TextView TextViewFirstName;

    @NonNull
    public final TextView TextViewGabbTitle;

    @NonNull
    public final TextView TextViewGabbTitle2;

    @NonNull
    public final TextView TextViewMdn;

    @NonNull
    public final TextView TextViewUsername1;

    @NonNull
    public final TextView TextViewUsername2;

    /**
     * Private so that instances come only from bind, which has already checked that none of these
     * arguments is null; the constructor stores each reference with no further checks.
     */
    private DialogReassignWatchBinding(@NonNull RelativeLayout rootView, @NonNull TextView ButtonBack,
                                       @NonNull Button ButtonReAssign, @NonNull RoundedImageView ImageViewChild,
                                       @NonNull LinearLayout LayoutInfos, @NonNull LinearLayout LayoutTitle1,
                                       @NonNull LinearLayout LayoutUser, @NonNull LinearLayout LayoutWatch,
                                       @NonNull TextView TextViewDevicePhoneNumber, @NonNull TextView TextViewFirstName,
                                       @NonNull TextView TextViewGabbTitle, @NonNull TextView TextViewGabbTitle2,
                                       @NonNull TextView TextViewMdn, @NonNull TextView TextViewUsername1,
                                       @NonNull TextView TextViewUsername2) {
        this.rootView = rootView;
        this.ButtonBack = ButtonBack;
        this.ButtonReAssign = ButtonReAssign;
        this.ImageViewChild = ImageViewChild;
        this.LayoutInfos = LayoutInfos;
        this.LayoutTitle1 = LayoutTitle1;
        this.LayoutUser = LayoutUser;
        this.LayoutWatch = LayoutWatch;
        this.TextViewDevicePhoneNumber = TextViewDevicePhoneNumber;
        this.TextViewFirstName = TextViewFirstName;
        this.TextViewGabbTitle = TextViewGabbTitle;
        this.TextViewGabbTitle2 = TextViewGabbTitle2;
        this.TextViewMdn = TextViewMdn;
        this.TextViewUsername1 = TextViewUsername1;
        this.TextViewUsername2 = TextViewUsername2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): no container supplies layout params and
     * nothing is attached.
     */
    @NonNull
    public static DialogReassignWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReassignWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent while still
        // returning the layout's own root rather than parent, which is the view bind needs;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_reassign_watch, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReassignWatchBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first child that
        // was not found.
        int id;
        // Any failed lookup breaks out of this labelled block, skipping the return and reaching
        // the throw below. For example, if ButtonBack is found but ButtonReAssign is not, id still
        // equals R.id.ButtonReAssign and the message names that resource; the later lookups never
        // run.
        missingId: {
            id = R.id.ButtonBack;
            TextView ButtonBack = ViewBindings.findChildViewById(rootView, id);
            if (ButtonBack == null) {
                break missingId;
            }

            id = R.id.ButtonReAssign;
            Button ButtonReAssign = ViewBindings.findChildViewById(rootView, id);
            if (ButtonReAssign == null) {
                break missingId;
            }

            id = R.id.ImageView_Child;
            RoundedImageView ImageViewChild = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewChild == null) {
                break missingId;
            }

            id = R.id.Layout_Infos;
            LinearLayout LayoutInfos = ViewBindings.findChildViewById(rootView, id);
            if (LayoutInfos == null) {
                break missingId;
            }

            id = R.id.Layout_Title_1;
            LinearLayout LayoutTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (LayoutTitle1 == null) {
                break missingId;
            }

            id = R.id.Layout_User;
            LinearLayout LayoutUser = ViewBindings.findChildViewById(rootView, id);
            if (LayoutUser == null) {
                break missingId;
            }

            id = R.id.Layout_Watch;
            LinearLayout LayoutWatch = ViewBindings.findChildViewById(rootView, id);
            if (LayoutWatch == null) {
                break missingId;
            }

            id = R.id.TextView_Device_PhoneNumber;
            TextView TextViewDevicePhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (TextViewDevicePhoneNumber == null) {
                break missingId;
            }

            id = R.id.TextView_FirstName;
            TextView TextViewFirstName = ViewBindings.findChildViewById(rootView, id);
            if (TextViewFirstName == null) {
                break missingId;
            }

            id = R.id.TextView_Gabb_Title;
            TextView TextViewGabbTitle = ViewBindings.findChildViewById(rootView, id);
            if (TextViewGabbTitle == null) {
                break missingId;
            }

            id = R.id.TextView_Gabb_Title_2;
            TextView TextViewGabbTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewGabbTitle2 == null) {
                break missingId;
            }

            id = R.id.TextView_Mdn;
            TextView TextViewMdn = ViewBindings.findChildViewById(rootView, id);
            if (TextViewMdn == null) {
                break missingId;
            }

            id = R.id.TextView_Username_1;
            TextView TextViewUsername1 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewUsername1 == null) {
                break missingId;
            }

            id = R.id.TextView_Username_2;
            TextView TextViewUsername2 = ViewBindings.findChildViewById(rootView, id);
            if (TextViewUsername2 == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout; any other root type
            // fails here with ClassCastException.
            return new DialogReassignWatchBinding((RelativeLayout) rootView, ButtonBack, ButtonReAssign,
                    ImageViewChild, LayoutInfos, LayoutTitle1, LayoutUser, LayoutWatch, TextViewDevicePhoneNumber,
                    TextViewFirstName, TextViewGabbTitle, TextViewGabbTitle2, TextViewMdn, TextViewUsername1,
                    TextViewUsername2);
        }
        // Turns the numeric ID into its full resource name so the exception message identifies
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
