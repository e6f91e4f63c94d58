package com.ralsato.framework.service.event;

import com.ralsato.framework.model.Device;

import java.util.ArrayList;
import java.util.List;

/** Results of device calls, and the body of the watch-log requests. */
public class DeviceEvent {

    public static class All {
        public final List<Device> theDevices;

        public All(List<Device> theDevices) {
            this.theDevices = theDevices;
        }
    }

    public static class Get {
        public final Device theDevice;

        public Get(Device theDevice) {
            this.theDevice = theDevice;
        }
    }

    public static class PoweredOff {
        public final Device theDevice;

        public PoweredOff(Device theDevice) {
            this.theDevice = theDevice;
        }
    }

    /** The devices whose logs are asked for and, to start logging, for how many minutes. */
    public static class LogsDuration {
        private final ArrayList<Integer> deviceIds;
        private final Integer duration;

        public LogsDuration(ArrayList<Integer> deviceIds) {
            this(deviceIds, null);
        }

        public LogsDuration(ArrayList<Integer> deviceIds, Integer duration) {
            this.deviceIds = deviceIds;
            this.duration = duration;
        }
    }
}
