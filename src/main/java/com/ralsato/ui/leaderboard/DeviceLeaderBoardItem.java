package com.ralsato.ui.leaderboard;

import com.ralsato.framework.model.Device;

/** A device of the leaderboard with its place in the month's ranking (1 = most steps). */
public class DeviceLeaderBoardItem {

    private final Device device;
    private final int rank;

    public DeviceLeaderBoardItem(Device device, int rank) {
        this.device = device;
        this.rank = rank;
    }

    public Device getDevice() {
        return device;
    }

    public int getRank() {
        return rank;
    }
}
