/*
 * Wraps UserApi calls for the user profile, preferences, password and push registration in RxJava
 * observables that run on the io scheduler and deliver on the Android main thread. The two profile
 * readers map their own response shapes into the same User model. Most other methods turn a
 * failure into an event or BaseResponse holding null or a parsed error instead of an error signal.
 * setGcm, changePassword and setFcm only log errors and still pass them to the subscriber.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.UserApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.api.model.GetUserResponseDEPRECATED;
import com.ralsato.framework.api.model.UserProfile;
import com.ralsato.framework.api.model.UserProfileAddress;
import com.ralsato.framework.model.user.FcmInfo;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.model.user.UserAccount;
import com.ralsato.framework.model.user.UserPassword;
import com.ralsato.framework.model.user.UserPreferences;
import com.ralsato.framework.model.user.UserPrefs;
import com.ralsato.framework.service.event.UserEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class UserService {
    private static final String TAG = "com.ralsato.framework.service.UserService";

    public final UserApi userApi;

    @Inject
    public UserService(UserApi userApi) {
        this.userApi = userApi;
    }

    /**
     * Builds a User from the older response type. Any exception while reading the body, such as a
     * null body, is replaced by an Exception carrying the HTTP status message, which ends the
     * stream with an error.
     */
    public Observable<User> getUser() {
        return userApi.getUserDEPRECATED()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(userResponse -> {
                    try {
                        final GetUserResponseDEPRECATED getUserResponse = userResponse.body();
                        // The country id is narrowed to int with a cast; the two null slots and
                        // the trailing zeros are fixed values not taken from the response.
                        return new User(
                                getUserResponse.getId(),
                                getUserResponse.getFirstName(),
                                getUserResponse.getLastName(),
                                null,

                                getUserResponse.getEmail(),
                                getUserResponse.getPhone(),
                                null,

                                (int) getUserResponse.getCountryId(),
                                getUserResponse.getStreetAddress(),
                                getUserResponse.getStreetAddressNumber(),
                                getUserResponse.getCity(),
                                getUserResponse.getState(),
                                getUserResponse.getZipCode(),
                                0, 0);
                    } catch (Exception e) {
                        throw new Exception(userResponse.message());
                    }
                });
    }



    /**
     * A failed response throws with the server message. A successful response with no data emits
     * an empty User from the no-argument constructor rather than an error.
     */
    public Observable<User> getUserV2() {
        return userApi.getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(userResponse -> {
                    try {
                        User user = new User();
                        if (userResponse.isSuccessful()) {
                            final UserProfile userResponseData = userResponse.getData();
                            if (userResponseData != null) {
                                final UserProfileAddress userProfileAddress = userResponseData.getAddress();
                                // A missing address gives country 0 and empty strings for the
                                // other address fields. The country id is unboxed with intValue,
                                // so a null id throws and is rethrown by the catch below with the
                                // response message.
                                user = new User(
                                        userResponseData.getId(),
                                        userResponseData.getFirstName(),
                                        userResponseData.getLastName(),
                                        null,

                                        userResponseData.getEmail(),
                                        userResponseData.getPhone(),
                                        null,

                                        // Extract from address
                                        userProfileAddress != null ? userProfileAddress.getCountryId().intValue() : 0,
                                        userProfileAddress != null ? userProfileAddress.getStreetAddress() : "",
                                        userProfileAddress != null ? userProfileAddress.getStreetAddressNumber() : "",
                                        userProfileAddress != null ? userProfileAddress.getCity() : "",
                                        userProfileAddress != null ? userProfileAddress.getState() : "",
                                        userProfileAddress != null ? userProfileAddress.getZipCode() : "",
                                        0, 0);
                            }
                        } else {
                            throw new Exception(userResponse.getMessage());
                        }
                        return user;
                    } catch (Exception e) {
                        // Any exception thrown above, including the one for an unsuccessful
                        // response, is rethrown with the response message, so subscribers see one
                        // kind of error.
                        throw new Exception(userResponse.getMessage());
                    }
                });
    }



    /**
     * A failure emits GetPreferences holding null, so subscribers must treat a null payload as
     * failure.
     */
    public Observable<UserEvent.GetPreferences> getPreferences() {
        return userApi.getUserPreferencesV1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(userResponse -> new UserEvent.GetPreferences(userResponse.body()))
                .onErrorReturn(throwable -> new UserEvent.GetPreferences(null));
    }

    /**
     * On success the event echoes the preferences that were sent, not data from the reply; on
     * failure it holds null.
     */
    public Observable<UserEvent.UpdatePreferences> updatePreferences(final UserPreferences userPreferences) {
        return userApi.updatePreferencesV1(userPreferences)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> new UserEvent.UpdatePreferences(userPreferences))
                .onErrorReturn(throwable -> new UserEvent.UpdatePreferences(null));
    }

    /**
     * Like getPreferences but reads the payload through getData; failures emit an event holding
     * null.
     */
    public Observable<UserEvent.GetPreferencesV2> getPreferencesV2() {
        return userApi.getUserPreferencesV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(userResponse -> new UserEvent.GetPreferencesV2(userResponse.getData()))
                .onErrorReturn(throwable -> new UserEvent.GetPreferencesV2(null));
    }

    /**
     * On success the event echoes the UserPrefs that were sent; on failure it holds null.
     */
    public Observable<UserEvent.UpdatePreferencesV2> updatePreferencesV2(final UserPrefs userPreferences) {
        return userApi.updatePreferencesV2(userPreferences)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> new UserEvent.UpdatePreferencesV2(userPreferences))
                .onErrorReturn(throwable -> new UserEvent.UpdatePreferencesV2(null));
    }

    /**
     * Both outcomes carry the account that was passed in; only the BaseResponse tells success
     * (SUCCESS) from a parsed API error.
     */
    public Observable<UserEvent.UpdateV2> updateUserProfile(UserAccount userAccount) {
        return userApi.updateUserProfile(userAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new UserEvent.UpdateV2(BaseResponse.Companion.getSUCCESS(), userAccount))
                .onErrorReturn(error -> new UserEvent.UpdateV2(BaseResponse.Companion.tryParsingApiError(error), userAccount));
    }

    /**
     * The response content is ignored: success maps to SUCCESS, and a failure maps to the error
     * parsed from the throwable.
     */
    public Observable<BaseResponse<String>> unregisterUserProfile() {
        return userApi.unregisterUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> BaseResponse.Companion.<String>getSUCCESS())
                .onErrorReturn(error -> BaseResponse.Companion.tryParsingApiError(error));
    }

    public Observable<Response<Void>> setGcm(Map<String, String> body) {
        return userApi.setGcm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Timber.e(throwable));
    }

    public Observable<BaseResponse<Void>> changePassword(UserPassword body) {
        return userApi.changePassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Timber.e(throwable));
    }

    /**
     * The googleId and packageName are wrapped in an FcmInfo body and sent with the access token
     * given by the caller.
     */
    public Observable<BaseResponse<Void>> setFcm(String accessToken, String googleId, String packageName) {
        FcmInfo fcmInfo = new FcmInfo(googleId, packageName);
        return userApi.setFcm(accessToken, fcmInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Timber.e(throwable));
    }
}
