package com.ralsato.ui.createaccount.createaccount;

import com.ralsato.framework.model.user.User;

/**
 * The steps of the sign-up tell their host what was entered.
 */
public interface Callbacks {
    void onFirstStep(User user);

    void onSecondStep(String photo, String phone);

    void onReset();
}
