/*
 * Fetches device, user and contact pictures as Bitmaps and caches them in the shared
 * ImageRepository. When a download fails it falls back to the defaults loaded by
 * setDefaultBitmaps, or to a drawn initial. All downloads go through download, which fetches and
 * decodes on the IO scheduler and delivers on the main thread. Device downloads also store the
 * result and tell the weakly held listener. setDefaultBitmaps must run first, because a null
 * fallback cannot be emitted by an Observable and ends the stream with an error instead.
 */
package com.ralsato.framework.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ralsato.framework.api.DeviceApi;
import com.ralsato.framework.api.UserApi;
import com.ralsato.framework.util.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

/**
 * Downloads the pictures of devices, users and contacts and keeps them in memory. Where there is no picture
 * the default one of its kind is given (or, when asked with a name, the device's initial).
 */
@Singleton
public class ImageService {
    /**
     * Side of the square initial picture in pixels; the text size is half of it.
     */
    private static final int INITIAL_PICTURE_SIZE = 200;

    private final ImageRepository imageRepository;
    private final DeviceApi deviceApi;
    private final UserApi userApi;

    private Bitmap defaultUserImage;
    private Bitmap defaultContactImage;
    private Bitmap defaultDeviceImage;
    /**
     * Starts as an empty weak reference, so get() returns null and no listener is told until one
     * is set. The reference does not keep the listener alive.
     */
    private WeakReference<Callbacks> callbacks = new WeakReference<>(null);

    @Inject
    public ImageService(ImageRepository imageRepository, DeviceApi deviceApi, UserApi userApi) {
        this.imageRepository = imageRepository;
        this.deviceApi = deviceApi;
        this.userApi = userApi;
    }

    public void setDefaultBitmaps(Context context, int userRes, int contactRes, int deviceRes) {
        // Decodes the three fallback pictures from resources; they stay null until this runs.
        defaultUserImage = BitmapUtil.getBitmap(context, userRes);
        defaultContactImage = BitmapUtil.getBitmap(context, contactRes);
        defaultDeviceImage = BitmapUtil.getBitmap(context, deviceRes);
    }

    /** Told on the main thread each time a device picture has been downloaded. */
    public void setonImageUpdated(WeakReference<Callbacks> callbacks) {
        this.callbacks = callbacks;
    }

    public Observable<Bitmap> getDevicePicture(int deviceId) {
        return getDevicePicture(deviceId, true);
    }

    public Observable<Bitmap> getDevicePicture(int deviceId, boolean useCache) {
        // With useCache false a new download happens even when a picture is stored. A failed
        // download gives the default device picture, which is not stored.
        return devicePicture(deviceId, useCache)
                .onErrorReturn(throwable -> defaultDeviceImage);
    }

    public Observable<Bitmap> getDevicePicture(int deviceId, String name, int backgroundColor, int textColor, boolean useCache) {
        // A failure gives a drawn initial instead, and doOnNext stores whatever is emitted. The
        // initial is therefore cached under the device id, and later cached lookups return it
        // until a forced download replaces it.
        return devicePicture(deviceId, useCache)
                .onErrorReturn(throwable -> getDevicePictureAsInitial(name, backgroundColor, textColor))
                .doOnNext(bitmap -> imageRepository.getDevicePictures().put(deviceId, bitmap));
    }

    public Bitmap getDevicePictureAsInitial(String name, int backgroundColor, int textColor) {
        Bitmap bitmap = Bitmap.createBitmap(INITIAL_PICTURE_SIZE, INITIAL_PICTURE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        // A null or empty name leaves only the background colour.
        if (!TextUtils.isEmpty(name)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            paint.setTextSize(INITIAL_PICTURE_SIZE / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative and descent positive, so subtracting their average centres the
            // glyph vertically. For example, ascent -93 and descent 24 give 100 - (-69 / 2) =
            // 134.5.
            float baseline = INITIAL_PICTURE_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f;
            // Only the first character is drawn, upper-cased in the default locale; "emma" draws
            // "E".
            canvas.drawText(name.substring(0, 1).toUpperCase(Locale.getDefault()), INITIAL_PICTURE_SIZE / 2f, baseline, paint);
        }
        return bitmap;
    }

    public Observable<Bitmap> getUserOrDefaultPicture(int userId) {
        // A stored picture is served without any network call, and this method has no way to force
        // a refresh.
        Bitmap cached = imageRepository.getUserPictures().get(userId);
        if (cached != null) {
            return Observable.just(cached);
        }
        // Only downloaded pictures are stored. The default returned on failure is not cached, so
        // the next call tries again.
        return download(userApi.getUserPicture(userId))
                .doOnNext(bitmap -> imageRepository.getUserPictures().put(userId, bitmap))
                .onErrorReturn(throwable -> defaultUserImage);
    }

    public Observable<Bitmap> getContactPicture(int contactId) {
        Bitmap cached = imageRepository.getContactPictures().get(contactId);
        if (cached != null) {
            return Observable.just(cached);
        }
        // Same flow as the user picture: store on success, and return the uncached default contact
        // picture on failure.
        return download(userApi.getContactPicture(contactId))
                .doOnNext(bitmap -> imageRepository.getContactPictures().put(contactId, bitmap))
                .onErrorReturn(throwable -> defaultContactImage);
    }

    public Bitmap getCachedDevicePicture(int deviceId) {
        // Returns null when nothing is stored; it never starts a download.
        return imageRepository.getDevicePictures().get(deviceId);
    }

    public Bitmap getCachedUserPicture(int userId) {
        return imageRepository.getUserPictures().get(userId);
    }

    public Bitmap getCachedContactPicture(int contactId) {
        return imageRepository.getContactPictures().get(contactId);
    }

    public Bitmap getDefaultUserImage() {
        return defaultUserImage;
    }

    public void clearAllImages() {
        imageRepository.clear();
    }

    private Observable<Bitmap> devicePicture(int deviceId, boolean useCache) {
        Bitmap cached = imageRepository.getDevicePictures().get(deviceId);
        // A stored picture is emitted at once only when useCache is true. Otherwise it is ignored
        // and overwritten once the new download succeeds.
        if (useCache && cached != null) {
            return Observable.just(cached);
        }
        return download(deviceApi.getChildImage(deviceId))
                .doOnNext(bitmap -> {
                    // The picture is stored before the listener is told, so a listener that calls
                    // getCachedDevicePicture already sees it. A listener that has been
                    // garbage-collected is skipped.
                    imageRepository.getDevicePictures().put(deviceId, bitmap);
                    Callbacks listener = callbacks.get();
                    if (listener != null) {
                        listener.onImageUpdated(deviceId, bitmap);
                    }
                });
    }

    // A body that is not a picture makes decodeStream return null, which fails the stream like a failed call.
    private Observable<Bitmap> download(Observable<ResponseBody> picture) {
        // subscribeOn puts both the request and the decode on the IO thread, and only the
        // resulting Bitmap crosses to the main thread.
        return picture.subscribeOn(Schedulers.io())
                .map(body -> BitmapFactory.decodeStream(body.byteStream()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Held only through a WeakReference, so the implementer must keep its own strong reference to
     * stay registered.
     */
    public interface Callbacks {
        void onImageUpdated(int deviceId, Bitmap bitmap);
    }
}
