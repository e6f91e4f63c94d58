/*
 * Builds an AlertDialog around a layout the caller chooses and fills in its message and title;
 * every input travels in the arguments Bundle, so it survives the fragment being recreated.
 */
package com.ralsato.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralsato.R;

/**
 * An error message (and an optional title) shown in the given layout, closed by its OK button.
 */
public class CustomErrorDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE = "title";
    private static final String ARG_LAYOUT = "layout";

    /**
     * The layout must contain the Textview_Message, Textview_Title and DialogButtonOk views, or
     * onCreateDialog throws a NullPointerException.
     */
    public static CustomErrorDialogFragment newInstance(String message, String title, int layoutResId) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_LAYOUT, layoutResId);
        CustomErrorDialogFragment fragment = new CustomErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null parent, the root's own layout params are ignored; the dialog hosts the view.
        View view = getLayoutInflater().inflate(requireArguments().getInt(ARG_LAYOUT), null);

        TextView message = view.findViewById(R.id.Textview_Message);
        message.setText(requireArguments().getString(ARG_MESSAGE));

        TextView title = view.findViewById(R.id.Textview_Title);
        String titleText = requireArguments().getString(ARG_TITLE);
        title.setText(titleText);
        // A null title hides the view; an empty string still shows it, empty.
        title.setVisibility(titleText != null ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.DialogButtonOk).setOnClickListener(v -> dismiss());

        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .create();
        // A transparent window lets the layout's own background and shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
