/*
 * Subclasses set listener, layoutResId and autoClose in their factory methods, and these must be
 * set before the fragment is shown, because onCreateDialog reads them to inflate the layout and
 * decide whether buttons close it. When the dialog appears, its show listener slides the window up
 * from below the screen, attaches the OK and close buttons, and only then calls onShown.
 * hideDialog slides the window back down and dismisses it when the animation ends. The permission
 * helpers go through the host BaseActivity and an optional explanation dialog, and each result is
 * wrapped and passed to onPermissionsResult, where subclasses can test it with
 * isAllPermissionsGranted.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralsato.R;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.map.RequestPermissionDialog;

/**
 * Base of the wizard's dialogs: a layout shown in a dialog that slides up, a listener told about its buttons,
 * and permission requests whose results come back as a PermissionRequest.
 */
public abstract class CustomDialogFragment extends DialogFragment {

    /**
     * Chooses between the slide animations and a plain dismiss; since it is the constant true,
     * both onCreateDialog and hideDialog take the animated path.
     */
    protected static final Boolean DIALOG_ANIMATION = true;
    /**
     * Length of both the slide-up and the slide-down animation.
     */
    private static final long ANIMATION_DURATION = 300; // ms

    /**
     * The base class never calls onOtherButtonClicked itself; subclasses that wire extra buttons
     * report them through it.
     */
    public interface DialogListener {
        void onShown();

        void onButtonOkClicked();

        void onButtonCloseClicked();

        void onOtherButtonClicked(OtherButton whichButton);
    }

    public enum OtherButton {
        SKIP_BUTTON,
        RETRY_BUTTON,
        NEXT_BUTTON,
        TROUBLE_BUTTON,
        FORGOT_USERNAME_BUTTON,
        FORGOT_PASSWORD_BUTTON
    }

    /** The result of a permission request made by the dialog. */
    public static class PermissionRequest {
        /**
         * The arrays are kept as given, not copied, so getters return the very arrays the system
         * passed in.
         */
        private final int requestCode;
        private final String[] permissions;
        private final int[] grantResults;

        public PermissionRequest(int requestCode, String[] permissions, int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public int[] getGrantResults() {
            return grantResults;
        }
    }

    /**
     * May be null, and is null again after removeCallbacks; every call site here checks it first.
     */
    protected DialogListener listener;
    /**
     * Inflated as the whole dialog content, so it must be a valid layout resource by the time
     * onCreateDialog runs.
     */
    protected int layoutResId;
    /**
     * When true, OK and close hide the dialog right after the listener is told; when false, the
     * listener decides when to call hideDialog.
     */
    protected boolean autoClose;
    /**
     * Null until onCreateDialog runs; hideDialog uses it without a check, so it must not be called
     * before the dialog is created.
     */
    protected Dialog dialog;

    /** Builds the dialog from layoutResId; its OK and close buttons are reported to the listener. */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null parent is passed because the AlertDialog supplies the container through setView.
        View view = getLayoutInflater().inflate(layoutResId, null);
        // Not cancelable, so back and outside touches do not close it; only the buttons or
        // hideDialog do.
        dialog = new AlertDialog.Builder(requireActivity(), R.style.CustomDialogTheme)
                .setView(view)
                .setCancelable(false)
                .create();
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Buttons are looked up here because the dialog's content views exist once it is shown.
        dialog.setOnShowListener(dialogInterface -> {
            if (DIALOG_ANIMATION) {
                scrollUpDialog(dialog);
            }
            // Each button is optional: a layout without it simply gets no handler.
            View okButton = dialog.findViewById(R.id.DialogButtonOk);
            if (okButton != null) {
                okButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonOkClicked();
                    }
                    // The listener runs before the dialog starts closing, so it can still read the
                    // dialog's views.
                    if (autoClose) {
                        hideDialog();
                    }
                });
            }
            View closeButton = dialog.findViewById(R.id.DialogButtonClose);
            if (closeButton != null) {
                closeButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonCloseClicked();
                    }
                    if (autoClose) {
                        hideDialog();
                    }
                });
            }
            // Called last, so when the listener hears onShown the buttons already have their
            // handlers.
            if (listener != null) {
                listener.onShown();
            }
        });
        return dialog;
    }

    /** Stops telling the listener about the dialog. */
    public void removeCallbacks() {
        // Buttons keep working afterwards; with autoClose they still close the dialog but notify
        // nobody.
        listener = null;
    }

    public void hideDialog() {
        // With the animation the dialog is dismissed only when the slide-down ends,
        // ANIMATION_DURATION (300 ms) later.
        if (DIALOG_ANIMATION) {
            scrollDownDialog(dialog);
        } else {
            dialog.dismiss();
        }
    }

    protected void scrollUpDialog(Dialog dialog) {
        View view = dialog.getWindow().getDecorView();
        // Starts the window one full screen height below its place, e.g. 2400 pixels down on a
        // display 2400 pixels tall, and moves it to 0 over ANIMATION_DURATION.
        view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels);
        view.animate().translationY(0).setDuration(ANIMATION_DURATION).start();
    }

    protected void scrollDownDialog(Dialog dialog) {
        View view = dialog.getWindow().getDecorView();
        // Dismissal waits for the end action, so the dialog stays attached while it slides
        // off-screen.
        view.animate()
                .translationY(view.getResources().getDisplayMetrics().heightPixels)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(dialog::dismiss)
                .start();
    }

    protected void hideKeyboard() {
        // Uses whichever view in the dialog has focus; with no dialog or no focused view, nothing
        // happens.
        hideKeyboard(dialog != null ? dialog.getCurrentFocus() : null);
    }

    protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // --
    // Permissions
    // --

    protected boolean hasPermissions(String... permissions) {
        // The host activity must be a BaseActivity, or the cast throws ClassCastException.
        return ((BaseActivity) requireActivity()).hasPermissions(permissions);
    }

    /** Asks for the permissions, explaining why first when the system says so. */
    protected void requestPermissions(String rationale, int requestCode, String... permissions) {
        // The rationale check and the request both use the list returned by
        // getCorrectPermsForOsVersion, not the one passed in.
        final String[] finalPerms = BaseActivity.getCorrectPermsForOsVersion(permissions);
        // One permission needing a rationale is enough to show the explanation first; the real
        // request is then made from its callback.
        if (shouldShowRationale(finalPerms)) {
            // Shown through the child fragment manager, so it belongs to this dialog fragment
            // rather than to the activity.
            RequestPermissionDialog.explain(rationale, () -> requestPermissions(finalPerms, requestCode))
                    .show(getChildFragmentManager(), "REQ_PERM_DIALOG");
        } else {
            // With an array and an int this resolves to Fragment's own requestPermissions, not the
            // varargs helper above, so the result comes back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(finalPerms, requestCode);
        }
    }

    /** Same, with a title and a message for the explanation. */
    protected void requestForPermissionsEx(int requestCode, int titleRes, int messageRes, String... permissions) {
        final String[] finalPerms = BaseActivity.getCorrectPermsForOsVersion(permissions);
        if (shouldShowRationale(finalPerms)) {
            RequestPermissionDialog.explain(getString(titleRes), getString(messageRes), () -> requestPermissions(finalPerms, requestCode))
                    .show(getChildFragmentManager(), "REQ_PERM_DIALOG");
        } else {
            requestPermissions(finalPerms, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result, whatever its request code, is wrapped and passed on; subclasses tell
        // requests apart with getRequestCode.
        onPermissionsResult(new PermissionRequest(requestCode, permissions, grantResults));
    }

    /** Told the result of each permission request of the dialog. */
    protected void onPermissionsResult(PermissionRequest permissionRequest) {
    }

    protected boolean isAllPermissionsGranted(PermissionRequest permissionRequest) {
        // An empty result array, which Android gives when the request is interrupted, counts as
        // not granted.
        if (permissionRequest.getGrantResults().length == 0) {
            return false;
        }
        // One denial is enough: {GRANTED, DENIED} gives false, {GRANTED, GRANTED} gives true.
        for (int grantResult : permissionRequest.getGrantResults()) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any permission calls for an explanation; an empty array gives false.
     */
    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
