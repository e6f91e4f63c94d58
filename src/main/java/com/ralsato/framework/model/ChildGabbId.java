/*
 * Read-only child account from Gabb ID, carried inside ChildLoginReply; the id, username, first
 * name and image reference come only from deserialization.
 */
package com.ralsato.framework.model;

/** A child's Gabb ID account. */
public class ChildGabbId {
    private String gabbId;
    private String username;
    private String firstName;
    private String profileImage;

    public String getGabbId() {
        return gabbId;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
