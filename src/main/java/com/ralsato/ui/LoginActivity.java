package com.ralsato.ui;

import androidx.fragment.app.DialogFragment;

/**
 * The sign-in screen of the Gabb app: the sign-in form (LoginDialogFragment) over the app background.
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG_LOGIN = LoginActivity.class.getName() + ".Login";

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (getSupportFragmentManager().findFragmentByTag(TAG_LOGIN) == null) {
            DialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
            loginDialogFragment.setCancelable(false);
            loginDialogFragment.show(getSupportFragmentManager(), TAG_LOGIN);
        }
    }
}
