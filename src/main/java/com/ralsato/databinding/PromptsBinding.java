/*
 * Binds the prompts layout, whose root is a LinearLayout holding a FormEditText for the dialog's
 * user input. inflate creates the layout and passes it to bind, which looks up the edit text and
 * builds the binding, or throws with the ID's resource name if it is absent.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class PromptsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FormEditText editTextDialogUserInput;

    @NonNull
    public final LinearLayout layoutRoot;

    private PromptsBinding(@NonNull LinearLayout rootView,
            @NonNull FormEditText editTextDialogUserInput, @NonNull LinearLayout layoutRoot) {
        this.rootView = rootView;
        this.editTextDialogUserInput = editTextDialogUserInput;
        this.layoutRoot = layoutRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromptsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromptsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.prompts, parent, false);
        // Attaching requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromptsBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first child view that is missing.
        int id;
        missingId: {
            // This is the only lookup in bind, so this ID is the only one the exception can name.
            id = R.id.editTextDialogUserInput;
            FormEditText editTextDialogUserInput = ViewBindings.findChildViewById(rootView, id);
            if (editTextDialogUserInput == null) {
                break missingId;
            }

            // layoutRoot needs no lookup because it is the root view itself, so layoutRoot and
            // getRoot return the same object.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            return new PromptsBinding((LinearLayout) rootView, editTextDialogUserInput,
                    layoutRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
