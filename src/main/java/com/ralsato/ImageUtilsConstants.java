package com.ralsato;

/**
 * Largest size of a picture sent to the backend.
 */
public final class ImageUtilsConstants {

    public static final int PICTURE_WIDTH_LIMIT = 512;
    public static final int PICTURE_HEIGHT_LIMIT = 512;

    private ImageUtilsConstants() {
    }
}
