/*
 * Adds sign-in behaviour to the base dialog: newInstance fills the base fields, and onStart wires
 * five extra views to onOtherButtonClicked once the dialog is shown. The host reads the typed
 * credentials through getUserName and getUserPassword, then drives the views with showInvalid,
 * showSigned and updateProfilePicture. getChildName and getPhoto return what showSigned and
 * updateProfilePicture stored, and null before those calls.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsato.R;
import com.ralsato.framework.model.ChildGabbId;

/**
 * Signs in with the child's Gabb ID: the user name and password are checked by the listener (OK), which then
 * shows the signed-in child; Next, Skip, Trouble and the forgot links are reported as other buttons.
 */
public class SigninWithChildIDDialogFragment extends CustomDialogFragment {

    /**
     * Set only by showSigned(true, ...); null before that.
     */
    private String mChildName;
    private Bitmap mPhoto;

    public static SigninWithChildIDDialogFragment newInstance(DialogListener listener, int layout, boolean autoClose) {
        final SigninWithChildIDDialogFragment dialog = new SigninWithChildIDDialogFragment();
        dialog.listener = listener;
        dialog.layoutResId = layout;
        dialog.autoClose = autoClose;
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the views looked up below already exist.
        super.onStart();
        // Runs on every start, replacing the same listeners each time.
        wireOtherButton(R.id.DialogButtonNext, OtherButton.NEXT_BUTTON);
        wireOtherButton(R.id.TextView_Skip, OtherButton.SKIP_BUTTON);
        wireOtherButton(R.id.TextView_Trouble, OtherButton.TROUBLE_BUTTON);
        wireOtherButton(R.id.TextView_Forgot_Username, OtherButton.FORGOT_USERNAME_BUTTON);
        wireOtherButton(R.id.TextView_Forgot_Password, OtherButton.FORGOT_PASSWORD_BUTTON);
    }

    private void wireOtherButton(int id, OtherButton button) {
        // The layout must contain every wired id, since the lookup result is used without a null
        // check.
        dialog.findViewById(id).setOnClickListener(v -> {
            if (listener != null) {
                listener.onOtherButtonClicked(button);
            }
        });
    }

    public void showInvalid(boolean show, String message) {
        final TextView error = dialog.findViewById(R.id.TextView_Error);
        // A null or empty message falls back to the default invalid user name or password text.
        error.setText(TextUtils.isEmpty(message)
                ? getString(R.string.dialog_child_signin_with_child_id_invalid_username_or_password) : message);
        error.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSigned(boolean signed, ChildGabbId childGabbId) {
        // With signed false the name fields are left as they were and only the two layouts swap.
        if (signed) {
            mChildName = childGabbId.getFirstName();
            ((TextView) dialog.findViewById(R.id.TextView_ChildName)).setText(mChildName);
            ((TextView) dialog.findViewById(R.id.TextView_UserName)).setText(childGabbId.getUsername());
        }
        dialog.findViewById(R.id.Layout_SignIn).setVisibility(signed ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.Layout_Signed).setVisibility(signed ? View.VISIBLE : View.GONE);
    }

    public void updateProfilePicture(Bitmap bitmap) {
        mPhoto = bitmap;
        ((ImageView) dialog.findViewById(R.id.ImageView_Child)).setImageBitmap(bitmap);
    }

    public String getUserName() {
        // The user name is trimmed, e.g. " kid " becomes "kid", while getUserPassword returns the
        // password exactly as typed, spaces included.
        return ((EditText) dialog.findViewById(R.id.child_username)).getText().toString().trim();
    }

    public String getUserPassword() {
        return ((EditText) dialog.findViewById(R.id.child_password)).getText().toString();
    }

    public String getChildName() {
        return mChildName;
    }

    public Bitmap getPhoto() {
        return mPhoto;
    }
}
