/*
 * Holds the signed-in parent's profile, address and account identifiers. The id is not a field
 * here: it is stored in the inherited Identifiable through setId. Accessors exist only for name,
 * photo, email, phone and password. Country, street address, city, state, zip code, operator and
 * white-label values can be set only through the full constructor.
 */
package com.ralsato.framework.model.user;

import com.ralsato.framework.model.Identifiable;

import java.io.Serializable;

/** The signed-in parent, as kept by the SessionManager. */
public class User extends Identifiable implements Serializable {
    private String firstName;
    private String lastName;
    private String photo;
    private String email;
    private String phone;
    private String password;
    private int countryId;
    private String streetAddress;
    private String streetAddressNumber;
    private String city;
    private String state;
    private String zipCode;
    private int operatorId;
    private int whiteLabelId;

    /**
     * Leaves every field null or 0 until the setters fill them in.
     */
    public User() {
    }

    /**
     * Builds a complete user in one step. The id goes through Identifiable.setId, so it lives in
     * the superclass and not in this class's fields.
     */
    public User(int id, String firstName, String lastName, String photo, String email, String phone, String password,
                int countryId, String streetAddress, String streetAddressNumber, String city, String state, String zipCode,
                int operatorId, int whiteLabelId) {
        setId(id);
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.countryId = countryId;
        this.streetAddress = streetAddress;
        this.streetAddressNumber = streetAddressNumber;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.operatorId = operatorId;
        this.whiteLabelId = whiteLabelId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
