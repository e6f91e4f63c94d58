/*
 * Immutable holders for user results. Two carry UserPreferences, the two V2 preference holders
 * carry UserPrefs, and UpdateV2 pairs a raw BaseResponse with the UserAccount.
 */
package com.ralsato.framework.service.event;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.user.UserAccount;
import com.ralsato.framework.model.user.UserPreferences;
import com.ralsato.framework.model.user.UserPrefs;

/** Results of user-account calls; a null preferences object means the call failed. */
public class UserEvent {

    public static class GetPreferences {
        public final UserPreferences preferences;

        public GetPreferences(UserPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /**
     * Get and update results have the same shape but are separate classes, so subscribers can tell
     * them apart by type.
     */
    public static class UpdatePreferences {
        public final UserPreferences preferences;

        public UpdatePreferences(UserPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public static class GetPreferencesV2 {
        public final UserPrefs preferences;

        public GetPreferencesV2(UserPrefs preferences) {
            this.preferences = preferences;
        }
    }

    public static class UpdatePreferencesV2 {
        public final UserPrefs preferences;

        public UpdatePreferencesV2(UserPrefs preferences) {
            this.preferences = preferences;
        }
    }

    /**
     * Unlike the preference holders, this one carries the response itself next to the account.
     */
    public static class UpdateV2 {
        public final BaseResponse response;
        public final UserAccount userAccount;

        public UpdateV2(BaseResponse response, UserAccount userAccount) {
            this.response = response;
            this.userAccount = userAccount;
        }
    }
}
