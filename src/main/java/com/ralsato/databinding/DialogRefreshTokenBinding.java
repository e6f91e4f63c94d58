/*
 * Binds the dialog_refresh_token layout's seven required children to typed fields: two buttons, a
 * container layout, three text views and a FormEditText password input. Both inflate overloads end
 * in bind. bind looks each child up in a fixed order and constructs the binding only when all of
 * them are present; otherwise it throws before any object is created.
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
import com.ralsato.ui.formedittext.FormEditText;

public final class DialogRefreshTokenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonClose;

    @NonNull
    public final Button ButtonSubmit;

    @NonNull
    public final LinearLayout LinearLayoutContainer;

    @NonNull
    public final TextView dialogErrorMessage;

    @NonNull
    public final TextView dialogText;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Typed as the app's own FormEditText, so the view under input_password must be that class or
     * a subclass, or bind fails with ClassCastException when assigning the lookup result.
     */
    @NonNull
    public final FormEditText inputPassword;

    /**
     * Reached only from bind, after every lookup has succeeded.
     */
    private DialogRefreshTokenBinding(@NonNull RelativeLayout rootView, @NonNull Button ButtonClose,
                                      @NonNull Button ButtonSubmit, @NonNull LinearLayout LinearLayoutContainer,
                                      @NonNull TextView dialogErrorMessage, @NonNull TextView dialogText,
                                      @NonNull TextView dialogTitle, @NonNull FormEditText inputPassword) {
        this.rootView = rootView;
        this.ButtonClose = ButtonClose;
        this.ButtonSubmit = ButtonSubmit;
        this.LinearLayoutContainer = LinearLayoutContainer;
        this.dialogErrorMessage = dialogErrorMessage;
        this.dialogText = dialogText;
        this.dialogTitle = dialogTitle;
        this.inputPassword = inputPassword;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRefreshTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRefreshTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Parent supplies layout params only; passing false keeps the returned view the layout
        // root instead of parent.
        View root = inflater.inflate(R.layout.dialog_refresh_token, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRefreshTokenBinding bind(@NonNull View rootView) {
        // Last ID tried; read only after a break, where it identifies the missing child.
        int id;
        // A null lookup exits this block. For example, if dialog_text is absent, Button_Close,
        // Button_Submit, LinearLayout_Container and dialog_error_message have already been found,
        // id equals R.id.dialog_text, and that resource name appears in the exception.
        missingId: {
            id = R.id.Button_Close;
            Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (ButtonClose == null) {
                break missingId;
            }

            id = R.id.Button_Submit;
            Button ButtonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (ButtonSubmit == null) {
                break missingId;
            }

            id = R.id.LinearLayout_Container;
            LinearLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayoutContainer == null) {
                break missingId;
            }

            id = R.id.dialog_error_message;
            TextView dialogErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogErrorMessage == null) {
                break missingId;
            }

            id = R.id.dialog_text;
            TextView dialogText = ViewBindings.findChildViewById(rootView, id);
            if (dialogText == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.input_password;
            FormEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root is a RelativeLayout.
            return new DialogRefreshTokenBinding((RelativeLayout) rootView, ButtonClose, ButtonSubmit,
                    LinearLayoutContainer, dialogErrorMessage, dialogText, dialogTitle, inputPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
