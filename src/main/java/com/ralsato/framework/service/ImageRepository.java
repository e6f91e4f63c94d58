/*
 * Holds three id-to-Bitmap maps in memory, one each for device, user and contact pictures. The
 * maps are handed out directly, so callers read and write them in place. ConcurrentHashMap lets
 * IO-thread and main-thread code use them together but rejects null values. clear empties all
 * three, and nothing here bounds or evicts entries.
 */
package com.ralsato.framework.service;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory pictures of devices, users and contacts, by id. */
public class ImageRepository {
    private final Map<Integer, Bitmap> devicePictures = new ConcurrentHashMap<>();
    private final Map<Integer, Bitmap> userPictures = new ConcurrentHashMap<>();
    private final Map<Integer, Bitmap> contactPictures = new ConcurrentHashMap<>();

    public Map<Integer, Bitmap> getDevicePictures() {
        return devicePictures;
    }

    public Map<Integer, Bitmap> getUserPictures() {
        return userPictures;
    }

    public Map<Integer, Bitmap> getContactPictures() {
        return contactPictures;
    }

    public void clear() {
        devicePictures.clear();
        userPictures.clear();
        contactPictures.clear();
    }
}
