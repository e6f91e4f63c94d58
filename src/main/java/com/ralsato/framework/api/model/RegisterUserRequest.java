/*
 * Immutable sign-up body for the other apps, carrying an address and operator, device, country and
 * white-label ids on top of the Gabb fields; all fields are final and set only by the constructor.
 */
package com.ralsato.framework.api.model;

/** Creates a parent account in the other white-label apps; photo in base64. */
public class RegisterUserRequest {
    private final String firstName;
    private final String lastName;
    private final String password;
    private final String email;
    private final String phone;
    /**
     * The ids are primitive ints, so each is always present in the body; a caller without a value
     * still sends a number.
     */
    private final int operatorId;
    private final String photo;
    private final int deviceId;
    private final String streetAddress;
    private final String city;
    private final int countryId;
    private final int whiteLabelId;

    /**
     * No validation is done.
     */
    public RegisterUserRequest(String firstName, String lastName, String password, String email, String phone,
                               int operatorId, String photo, int deviceId, String streetAddress, String city,
                               int countryId, int whiteLabelId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.email = email;
        this.phone = phone;
        this.operatorId = operatorId;
        this.photo = photo;
        this.deviceId = deviceId;
        this.streetAddress = streetAddress;
        this.city = city;
        this.countryId = countryId;
        this.whiteLabelId = whiteLabelId;
    }
}
