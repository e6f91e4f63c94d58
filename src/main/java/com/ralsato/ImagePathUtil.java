/*
 * Turns a picture Uri into a file path. File Uris give their path directly, other Uris are looked
 * up through the content resolver's DATA column, and the method returns null when no row is found.
 */
package com.ralsato;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a picture's Uri to the path of its file (used to read its EXIF orientation).
 */
public final class ImagePathUtil {

    private ImagePathUtil() {
    }

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every exit, and it accepts a null cursor without
        // calling close.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
