/*
 * Runs one round trip through the system picture chooser for either a fragment or an activity
 * host. select() asks ImageUploaderUtil for an output Uri, keeps it in outputUri and starts the
 * chooser under REQUEST_PICK. The host must then pass its onActivityResult arguments to
 * handleActivityResult(), which reads that same outputUri. That method either reports removal, or
 * copies the chosen picture into the cache directory, decodes it, crops it when asked and reports
 * through Callbacks. imageUri keeps the copied file for getImageUri().
 */
package com.ralsato.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take or pick a picture (or remove the current one) through the system chooser.
 * The picture is copied to a file of the app (getImageUri()) and handed over as a bitmap, cropped to a
 * centred square for profile pictures.
 */
public class LegacyImageSelector {

    /**
     * handleActivityResult ignores any result with another request code, so a host can pass all of
     * its results through it.
     */
    public static final int REQUEST_PICK = 9162;

    public interface Callbacks {
        void onSelected(Bitmap bitmap);

        void onError(String message);

        void onDeleted();
    }

    /**
     * Exactly one of activity and fragment is non-null, as set by the create overloads, and
     * getContext and select pick the host from whichever one is set.
     */
    private final Activity activity;
    private final Fragment fragment;
    private final Callbacks callbacks;
    private final boolean cropToSquare;
    private Uri outputUri;
    private Uri imageUri;

    private LegacyImageSelector(Activity activity, Fragment fragment, Callbacks callbacks, boolean cropToSquare) {
        this.activity = activity;
        this.fragment = fragment;
        this.callbacks = callbacks;
        this.cropToSquare = cropToSquare;
    }

    /**
     * The fragment overload always crops to a square.
     */
    public static LegacyImageSelector create(Fragment fragment, Callbacks callbacks) {
        return new LegacyImageSelector(null, fragment, callbacks, true);
    }

    public static LegacyImageSelector create(Activity activity, Callbacks callbacks, boolean cropToSquare) {
        return new LegacyImageSelector(activity, null, callbacks, cropToSquare);
    }

    /** Opens the chooser: camera apps, gallery and, when asked, "remove current photo". */
    public void select(boolean isRemoveEnabled) {
        Context context = getContext();
        outputUri = ImageUploaderUtil.getOutputUri(context);
        // Without an output Uri the error goes to onError and no chooser is started.
        if (outputUri == null) {
            callbacks.onError(context.getString(R.string.toast_something_went_wrong));
            return;
        }
        Intent chooser = ImageUploaderUtil.getChooserIntents(context, outputUri, context.getPackageManager(), isRemoveEnabled);
        // Starting from the fragment delivers the result to the fragment's onActivityResult rather
        // than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(chooser, REQUEST_PICK);
        } else {
            activity.startActivityForResult(chooser, REQUEST_PICK);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser returns here without any callback.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The remove entry answers with EXTRA_DELETED set to true, and imageUri is cleared so
        // getImageUri returns null after a removal.
        if (data != null && data.getBooleanExtra(DeleteProfileImageActivity.EXTRA_DELETED, false)) {
            imageUri = null;
            callbacks.onDeleted();
            return;
        }
        Context context = getContext();
        try {
            // The picture is copied into a file of the app before decoding. On an IOException its
            // message goes to onError and imageUri keeps its earlier value.
            imageUri = copyToAppFile(context, ImageUploaderUtil.getImageUri(outputUri, data));
        } catch (IOException e) {
            callbacks.onError(e.getMessage());
            return;
        }
        Bitmap bitmap = ImageUploaderUtil.getBitMap(imageUri, context);
        if (bitmap == null) {
            callbacks.onError(context.getString(R.string.toast_something_went_wrong));
        } else {
            callbacks.onSelected(cropToSquare ? centreSquare(bitmap) : bitmap);
        }
    }

    /** The file Uri of the last picture selected. */
    public Uri getImageUri() {
        return imageUri;
    }

    private Context getContext() {
        // requireContext throws if the fragment is not attached.
        return fragment != null ? fragment.requireContext() : activity;
    }

    private static Uri copyToAppFile(Context context, Uri source) throws IOException {
        // The name carries the current time in milliseconds, so each selection writes a new file.
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, and only the bytes actually read are
            // written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return Uri.fromFile(file);
    }

    private static Bitmap centreSquare(Bitmap bitmap) {
        // Example: a 400x300 bitmap gives size 300 and offsets (50, 0), so the crop is 300x300
        // starting 50 pixels from the left.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }
}
