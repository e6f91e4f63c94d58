/*
 * Holds one contact and makes it Parcelable so it can travel in Android Intents and Bundles.
 * CREATOR hands a Parcel to the protected constructor, which must read the fields in exactly the
 * order and types that writeToParcel writes them. Booleans travel as single bytes, the nullable id
 * as a typed value and the Bitmap as a typed object. Only the image can change after construction.
 */
package com.ralsato.framework.model.contact;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/** A contact of the family's devices: a guardian (primary or guest), another person or a friend's device. */
public class Contact implements Parcelable {
    private Integer id;
    private String firstName;
    private String lastName;
    private String phone;
    private int[] devices;
    private boolean primary;
    private boolean guest;
    private boolean emergency;
    private String relationship;
    private String email;
    private boolean blocked;
    private String photo;
    private boolean device;
    private String imei;
    private boolean pending;
    /**
     * Transient, so reflective and Java serializers skip it, but the parcel still carries it.
     */
    private transient Bitmap image;

    /**
     * Takes every field in declaration order; id may be null.
     */
    public Contact(Integer id, String firstName, String lastName, String phone, int[] devices, boolean primary,
                   boolean guest, boolean emergency, String relationship, String email, boolean blocked, String photo,
                   boolean device, String imei, boolean pending, Bitmap image) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.devices = devices;
        this.primary = primary;
        this.guest = guest;
        this.emergency = emergency;
        this.relationship = relationship;
        this.email = email;
        this.blocked = blocked;
        this.photo = photo;
        this.device = device;
        this.imei = imei;
        this.pending = pending;
        this.image = image;
    }

    /**
     * Must mirror writeToParcel field for field: adding or moving a field in only one of the two
     * would shift every later read. readValue with Integer's class loader gives back null for a
     * null id.
     */
    protected Contact(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
        devices = in.createIntArray();
        // Booleans come back from bytes: any nonzero byte is true, which matches the 1 or 0 that
        // is written.
        primary = in.readByte() != 0;
        guest = in.readByte() != 0;
        emergency = in.readByte() != 0;
        relationship = in.readString();
        email = in.readString();
        blocked = in.readByte() != 0;
        photo = in.readString();
        device = in.readByte() != 0;
        imei = in.readString();
        pending = in.readByte() != 0;
        // readTypedObject first reads a presence marker, so an image that was null when written
        // comes back as null.
        image = in.readTypedObject(Bitmap.CREATOR);
    }

    /**
     * Required by Parcelable; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    /**
     * This write order is the contract the Parcel constructor reads back. writeValue is used for
     * id so that a null id survives, which writeInt could not carry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
        // writeIntArray writes the length first; a null array is written as -1, and createIntArray
        // turns that back into null.
        dest.writeIntArray(devices);
        dest.writeByte((byte) (primary ? 1 : 0));
        dest.writeByte((byte) (guest ? 1 : 0));
        dest.writeByte((byte) (emergency ? 1 : 0));
        dest.writeString(relationship);
        dest.writeString(email);
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeString(photo);
        dest.writeByte((byte) (device ? 1 : 0));
        dest.writeString(imei);
        dest.writeByte((byte) (pending ? 1 : 0));
        dest.writeTypedObject(image, flags);
    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public int[] getDevices() {
        return devices;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isEmergency() {
        return emergency;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getEmail() {
        return email;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getImei() {
        return imei;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isDevice() {
        return device;
    }

    /**
     * The only setter; every other field is fixed by a constructor.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }
}
