/*
 * Lists, for each device, its SOS contact as a small nested Contact holding only an id and names.
 * updateContact replaces an item's contact with one built from a full contact-package Contact,
 * copying just those three values.
 */
package com.ralsato.framework.model.contact;

import java.util.List;

/** The SOS (emergency) contact of each device. */
public class ContactEmergency {
    private List<ContactEmergencyItem> data;

    public List<ContactEmergencyItem> getData() {
        return data;
    }

    public static class ContactEmergencyItem {
        private int deviceId;
        private Contact contact;

        public int getDeviceId() {
            return deviceId;
        }

        public Contact getContact() {
            return contact;
        }

        /**
         * Builds a new nested Contact rather than keeping the object passed in. The Integer id is
         * unboxed to an int, so a contact with a null id throws NullPointerException here.
         */
        public void updateContact(com.ralsato.framework.model.contact.Contact newContact) {
            contact = new Contact(newContact.getId(), newContact.getFirstName(), newContact.getLastName());
        }

        /**
         * Shares the simple name Contact with the Parcelable class in this package, so
         * updateContact refers to that class by its full name.
         */
        public static class Contact {
            private int id;
            private String firstName;
            private String lastName;

            /**
             * Package-private, so only code in this package can build one, as updateContact does.
             */
            Contact(int id, String firstName, String lastName) {
                this.id = id;
                this.firstName = firstName;
                this.lastName = lastName;
            }

            public int getId() {
                return id;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }
        }
    }
}
