/*
 * Static helpers for getting a profile image from the camera or gallery, then decoding, shrinking,
 * rotating, encoding and saving it. getOutputUri prepares a content URI for the camera to write
 * into, and getChooserIntents builds a chooser that offers gallery pick, each camera app and
 * optionally a remove action. When the result comes back, getImageUri(Uri, Intent) picks the
 * returned URI. decodeUri downsamples it and rotates it from its EXIF orientation via
 * resolveBitmapOrientation, applyOrientation and RotateBitmap. toBase64 and toBitmap convert to
 * and from strings, and getImageUri(Context, Bitmap) writes a bitmap into MediaStore; no method
 * keeps state between calls.
 */
package com.ralsato;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ralsato.ui.DeleteProfileImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ImageUploaderUtil {

    private static final String TAG = ImageUploaderUtil.class.getCanonicalName();

    /**
     * One explicit copy of ACTION_IMAGE_CAPTURE is made per matching activity, each carrying
     * EXTRA_OUTPUT so the camera writes its full image to outputFileUri. These copies, plus the
     * optional remove entry, go in EXTRA_INITIAL_INTENTS beside the gallery ACTION_PICK chooser.
     */
    @NonNull
    public static Intent getChooserIntents(final Context context, final Uri outputFileUri,
                                           final PackageManager packageManager, boolean isRemoveEnabled) {
        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            // Setting the component pins each copy to exactly one activity, so every camera
            // activity becomes its own chooser entry.
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");

        final Intent chooserIntent = Intent.createChooser(galleryIntent, context.getString(R.string.select_source));

        // The remove entry is a LabeledIntent aimed at DeleteProfileImageActivity, using this
        // app's remove label and icon. If the application info lookup throws
        // NameNotFoundException, the entry is silently left out.
        if (isRemoveEnabled) {
            final String packageName = context.getPackageName();
            final Intent intent = new Intent(context, DeleteProfileImageActivity.class);
            ComponentName cn = intent.resolveActivity(context.getPackageManager());
            try {
                final Intent removeIntent = new Intent();
                removeIntent.setComponent(cn);
                removeIntent.setData(intent.getData());
                cameraIntents.add(new LabeledIntent(removeIntent, packageName, context.getString(R.string.remove_current_photo),
                        context.getPackageManager().getApplicationInfo(
                                packageName, 0).icon));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // EXTRA_INITIAL_INTENTS is read as a Parcelable array, hence the Parcelable[0] conversion;
        // an empty list still yields a valid, empty array.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

        return chooserIntent;
    }

    /**
     * Builds img_<millis>.jpg under a MyDir folder in the app-specific external files directory,
     * and returns it as a FileProvider content URI with authority packageName + ".files". That
     * authority must match a declared provider, or getUriForFile throws IllegalArgumentException.
     * Only the folder is created here, not the file. Returns null after showing a toast when the
     * folder can't be made.
     */
    @Nullable
    public static Uri getOutputUri(final Context context) {

        final File dirUri = new File(context.getExternalFilesDir(null) + File.separator + "MyDir" + File.separator);
        if (!dirUri.exists() && !dirUri.mkdirs()) {
            Toast.makeText(context, String.format(context.getString(R.string.creation_directory_error), dirUri.getPath()),
                    Toast.LENGTH_LONG).show();
            return null;
        }
        final String imageName = "img_" + System.currentTimeMillis() + ".jpg";
        final File file = new File(dirUri, imageName);
        final Uri outputFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);

        return outputFileUri;
    }

    /**
     * A data URI in the result intent, as a gallery pick returns, wins; otherwise the camera
     * output URI prepared earlier is used. The result is null only when both are absent.
     */
    @Nullable
    public static Uri getImageUri(final Uri outputFileUri, final Intent data) {
        return data != null && data.getData() != null ? data.getData() : outputFileUri;
    }

    /**
     * Wraps decodeUri and logs instead of throwing, so a URI that can't be opened simply gives
     * null.
     */
    public static Bitmap getBitMap(Uri uri, final Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = decodeUri(uri, context);
        } catch (FileNotFoundException e) {
            Timber.e(e.getMessage());
        }

        return bitmap;
    }

    /**
     * Decodes in two passes, first reading only the bounds, then decoding with an inSampleSize
     * chosen from them. A null URI returns null.
     */
    public static Bitmap decodeUri(Uri selectedImage, final Context context) throws FileNotFoundException {
        Bitmap result = null;

        if (selectedImage != null) {
            int width_tmp, height_tmp;

            final int REQUIRED_SIZE = 140;
            int scale = 1;
            int rotation = 0;
            // Decode image size only
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels, but it
            // consumes the stream, so a second stream is opened for the real decode.
            o.inJustDecodeBounds = true;

            InputStream is = context.getContentResolver().openInputStream(selectedImage);
            BitmapFactory.decodeStream(is, null, o);

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            width_tmp = o.outWidth;
            height_tmp = o.outHeight;

            // Halves the size while both halves stay at least 140. Example: 4000x3000 goes to
            // 2000x1500 (scale 2), 1000x750 (4), 500x375 (8) and 250x187 (16); then 125 < 140
            // stops it, so scale is 16. If the bounds could not be read, outWidth is -1 and scale
            // stays 1.
            while (true) {

                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            is = context.getContentResolver().openInputStream(selectedImage);
            result = BitmapFactory.decodeStream(is, null, o2);

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Orientation needs a file path from ImagePathUtil.getPath. Any exception here is only
            // logged, and the unrotated bitmap is returned.
            try {
                final String pathName = ImagePathUtil.getPath(context, selectedImage);
                rotation = resolveBitmapOrientation(pathName);
                result = applyOrientation(result, rotation);
            } catch (Exception e) {
                Timber.e("Could not rotate image " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Only when the bitmap is wider than targetWidth does it scale down, keeping the aspect ratio,
     * and overwrite the file as PNG, where the quality argument has no effect. Example: 2000x1500
     * with target 500 gives scale 4.0 and 500x375. Narrower images leave the file untouched.
     * Returns silently if the file can't be decoded.
     */
    public static void compressImage(final Context context, final File file, final float targetWidth) {

        Bitmap bitmap = BitmapFromUri(context, Uri.fromFile(file));
        if (bitmap == null) {
            return;
        }
        if (bitmap.getWidth() > targetWidth) {
            final double scale = bitmap.getWidth() / targetWidth;
            final int desiredWidth = (int) (bitmap.getWidth() / scale);
            final int desiredHeight = (int) (bitmap.getHeight() / scale);
            bitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);

            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        bitmap.recycle();
    }

    /**
     * Returns null for null input. The bitmap is encoded first as PNG; while the base64 string is
     * at least 100000 bytes, it is re-encoded as JPEG at quality 100, 95, down to 5. At quality 0
     * the loop stops, so the quality-5 result is returned even if it is still over the limit.
     */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Scaling to exactly the two limits ignores aspect ratio, so an image over either limit is
        // stretched to those dimensions. With filter false, sampling is nearest-neighbour.
        if (bitmap.getWidth() > ImageUtilsConstants.PICTURE_WIDTH_LIMIT || bitmap.getHeight() > ImageUtilsConstants.PICTURE_HEIGHT_LIMIT) {
            bitmap = Bitmap.createScaledBitmap(bitmap, ImageUtilsConstants.PICTURE_WIDTH_LIMIT, ImageUtilsConstants.PICTURE_HEIGHT_LIMIT, false);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        int quality = 100;
        String encodedBitmap = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        while (encodedBitmap.getBytes().length >= 100000) {
            if (quality != 0) {
                try {
                    // reset empties the buffer so each attempt replaces the previous bytes rather
                    // than appending to them.
                    bos.flush();
                    bos.reset();
                } catch (IOException e) {

                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                encodedBitmap = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
                quality -= 5;
            } else {
                break;
            }
        }
        return encodedBitmap;
    }

    //func to convert base64 to bitmap
    public static Bitmap toBitmap(String bitmapString) {
        // DEFAULT decoding also accepts the NO_WRAP output of toBase64. decodeByteArray returns
        // null when the bytes are not a decodable image, and a null string throws.
        byte[] decodedString = Base64.decode(bitmapString.getBytes(), Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Reads the EXIF orientation tag, defaulting to ORIENTATION_NORMAL when it is absent; throws
     * IOException when the file can't be read.
     */
    public static int resolveBitmapOrientation(String path) throws IOException {
        ExifInterface exifReader = new ExifInterface(path);
        return exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    /**
     * Same lookup, reading from an already open descriptor instead of a path.
     */
    public static int resolveBitmapOrientation(FileDescriptor fd) throws IOException {
        ExifInterface exifReader = new ExifInterface(fd);
        return exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    //helper function to rotate bitmap to correct orientation using matrix
    public static Bitmap applyOrientation(Bitmap bitmap, int orientation) {
        // Only the three pure rotations are handled. Normal, undefined, mirrored and transposed
        // orientations return the same bitmap unchanged.
        int rotate = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            default:
                return bitmap;
        }

        return RotateBitmap(bitmap, rotate);
    }

    /**
     * Returns a new rotated bitmap; width and height swap for 90 and 270 degrees, and filter true
     * smooths the result. source must not be null.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    //Function used to retrieve uri of images
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        // On Android Q and later, a row is inserted with IS_PENDING 1 so other apps don't see a
        // half-written file. The JPEG is then written, and IS_PENDING is cleared to publish it. An
        // IOException leads to the null return at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.MediaColumns.TITLE, "avatar_" + System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "avatar");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            ContentResolver resolver = inContext.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream fos = inContext.getContentResolver().openOutputStream(uri);
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                values.clear();
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                inContext.getContentResolver().update(uri, values, null, null);
                return uri;

            } catch (IOException e) {

            }

        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File dir = Environment.getExternalStorageDirectory();
            if (dir != null) {
                File folder = new File(dir, "DCIM/Camera");
                if (!folder.exists())
                    folder.mkdirs();
            }
            // insertImage compresses and stores the bitmap itself and returns its content URI as a
            // string, which is parsed here.
            String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "avatar", null);
            return Uri.parse(path);

        }
        return null;
    }

    //function to retrieve bitmaps from Uri
    public static Bitmap BitmapFromUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {

        }
        return bitmap;
    }

}
