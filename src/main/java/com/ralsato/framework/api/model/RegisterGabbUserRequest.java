/*
 * Immutable sign-up body for the Gabb app: final fields set once by the constructor, with no
 * accessors.
 */
package com.ralsato.framework.api.model;

/** Creates a parent account in the Gabb app; photo in base64. */
public class RegisterGabbUserRequest {
    private final String firstName;
    private final String lastName;
    private final String password;
    private final String email;
    private final String phone;
    private final String photo;
    private final String appVersion;

    /**
     * Copies each argument as given; unlike RegisterUserRequest it carries no operator, device,
     * country or white-label ids and no address.
     */
    public RegisterGabbUserRequest(String firstName, String lastName, String password, String email, String phone,
                                   String photo, String appVersion) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.email = email;
        this.phone = phone;
        this.photo = photo;
        this.appVersion = appVersion;
    }
}
