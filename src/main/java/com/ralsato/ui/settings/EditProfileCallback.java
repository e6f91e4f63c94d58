package com.ralsato.ui.settings;

import com.ralsato.framework.model.user.User;

/**
 * The profile editor tells its host what the user asked for.
 */
public interface EditProfileCallback {
    void changePassword(User user);

    void onEditComplete();
}
