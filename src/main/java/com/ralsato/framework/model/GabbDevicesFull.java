/*
 * Has the same shape as GabbDevices but keeps a fuller record per line, adding last name, username
 * and profile image. Unlike GabbDevices, neither class here implements Serializable, so it cannot
 * go where Java serialization is required.
 */
package com.ralsato.framework.model;

import java.util.ArrayList;

/** The lines of a parent's Gabb Cloud account with their child Gabb IDs. */
public class GabbDevicesFull {
    private ArrayList<GabbDeviceFull> lines;

    public ArrayList<GabbDeviceFull> getLines() {
        return lines;
    }

    /**
     * One line of the account; every field is a String with a getter only, and the snake_case
     * names are kept as they are.
     */
    public static class GabbDeviceFull {
        private String gabb_id;
        private String device_id;
        private String first_name;
        private String last_name;
        private String username;
        private String mdn;
        private String profile_image;

        public String getGabb_id() {
            return gabb_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getUsername() {
            return username;
        }

        public String getMdn() {
            return mdn;
        }

        public String getProfile_image() {
            return profile_image;
        }
    }
}
