/*
 * Holds the child lines of a Gabb Cloud account, each a GabbDevice with its Gabb ID, device ID,
 * first name and mdn as strings. Both classes are Serializable, so the whole ArrayList can be
 * serialized.
 */
package com.ralsato.framework.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The child devices of a parent's Gabb Cloud account. */
public class GabbDevices implements Serializable {
    private ArrayList<GabbDevice> lines;

    public ArrayList<GabbDevice> getLines() {
        return lines;
    }

    /**
     * One child line; its fields and getters keep snake_case names, and it has no setters.
     */
    public static class GabbDevice implements Serializable {
        private String gabb_id;
        private String device_id;
        private String first_name;
        private String mdn;

        public String getGabb_id() {
            return gabb_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getMdn() {
            return mdn;
        }
    }
}
