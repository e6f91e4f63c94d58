package com.ralsato.ui.createaccount.adddevice;

/** Tells the parent how the child signs in on the watch with the Gabb ID; OK and close go to the listener. */
public class LoginGabbIDInfoFragment extends CustomDialogFragment {

    public static LoginGabbIDInfoFragment newInstance(DialogListener listener, int layout, boolean autoClose) {
        final LoginGabbIDInfoFragment dialog = new LoginGabbIDInfoFragment();
        dialog.listener = listener;
        dialog.layoutResId = layout;
        dialog.autoClose = autoClose;
        return dialog;
    }
}
