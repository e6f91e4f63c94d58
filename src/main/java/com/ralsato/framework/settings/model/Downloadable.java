package com.ralsato.framework.settings.model;

/** One item of a watch-face collection and whether it is to be on the watch. */
public class Downloadable {
    private String id;
    private String collectionId;
    private boolean isWatchFace;
    private boolean onDevice;

    public String getCollectionId() {
        return collectionId;
    }

    public boolean isWatchFace() {
        return isWatchFace;
    }

    public boolean getOnDevice() {
        return onDevice;
    }

    public void setOnDevice(boolean onDevice) {
        this.onDevice = onDevice;
    }
}
