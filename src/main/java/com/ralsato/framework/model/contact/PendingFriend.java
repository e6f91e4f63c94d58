/*
 * Holds a friend request with deviceId, friendDeviceId, a name and a phone. The flags primary,
 * guest, emergency and device are set by the constructor but have no getters here, and neither
 * does friendDeviceId.
 */
package com.ralsato.framework.model.contact;

import java.io.Serializable;

/** A friend request a child's device received, still waiting for the parent. */
public class PendingFriend implements Serializable {
    private int id;
    private String name;
    private boolean primary;
    private boolean guest;
    private boolean emergency;
    private boolean device;
    private int deviceId;
    private int friendDeviceId;
    private String phone;

    /**
     * Sets every field once; the class has no setters.
     */
    public PendingFriend(int id, String name, boolean primary, boolean guest, boolean emergency, boolean device,
                         int deviceId, int friendDeviceId, String phone) {
        this.id = id;
        this.name = name;
        this.primary = primary;
        this.guest = guest;
        this.emergency = emergency;
        this.device = device;
        this.deviceId = deviceId;
        this.friendDeviceId = friendDeviceId;
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getPhone() {
        return phone;
    }
}
