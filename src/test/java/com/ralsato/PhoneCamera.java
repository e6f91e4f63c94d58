package com.ralsato;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCamera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * What the phone's camera does for the tests: a back camera that CameraX can bind, and the frames it sees, handed to
 * the analyzer the app bound to it (Robolectric's camera delivers none).
 */
public final class PhoneCamera {
    private PhoneCamera() {
    }

    /** The phone's back camera, as far as CameraX asks about it. */
    public static void addBackCamera(Context context) {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The same 320 × 240 as frameShowing's frames and the active array below.
        Size size = new Size(320, 240);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Each output format offers this single size only.
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(ImageFormat.PRIVATE, size)
                .addOutputSize(0x21 /* BLOB, the internal format of JPEG */, size).build());
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 320, 240));
        // Registered under camera id "0" with the shadow CameraManager, where CameraX's camera
        // lookup finds it.
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    /**
     * The analyzer that a screen set on the ImageAnalysis it bound to the camera, or null before that. Robolectric's
     * camera delivers no frames, so the test hands the frames to it as CameraX would.
     */
    public static ImageAnalysis.Analyzer analyzer() {
        try {
            // Internal CameraX members are reached by name; if one is missing, the
            // ReflectiveOperationException becomes an IllegalStateException.
            Class<?> repository = Class.forName("androidx.camera.lifecycle.LifecycleCameraRepository");
            Method instance = repository.getDeclaredMethod("getInstance");
            Method cameras = repository.getDeclaredMethod("getLifecycleCameras");
            instance.setAccessible(true);
            cameras.setAccessible(true);
            // The first ImageAnalysis on any bound camera wins; with several cameras the
            // repository's order decides.
            for (Object camera : (Collection<?>) cameras.invoke(instance.invoke(null))) {
                for (UseCase useCase : ((LifecycleCamera) camera).getUseCases()) {
                    if (useCase instanceof ImageAnalysis) {
                        Field analyzer = ImageAnalysis.class.getDeclaredField("mSubscribedAnalyzer");
                        analyzer.setAccessible(true);
                        // This field is null until an analyzer is set, so null can also come back
                        // from here.
                        return (ImageAnalysis.Analyzer) analyzer.get(useCase);
                    }
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A camera frame (YUV, upright) whose luminance shows the QR code of the text on a white margin. */
    public static ImageProxy frameShowing(String text) throws Exception {
        int width = 320;
        int height = 240;
        // 200 × 200 at offset (60, 20) centres the code: 60 + 200 + 60 = 320 across and 20 + 200 +
        // 20 = 240 down.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        ByteBuffer luminance = ByteBuffer.allocate(width * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int qx = x - 60;
                int qy = y - 20;
                // Everything outside the 200 × 200 square is white.
                boolean dark = qx >= 0 && qy >= 0 && qx < 200 && qy < 200 && qr.get(qx, qy);
                luminance.put((byte) (dark ? 0 : 255));
            }
        }
        // Only the luminance plane is given, one byte per pixel with no row padding; the planes
        // array has just this one element.
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return width; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return luminance; }
        };
        Image image = new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            public void close() { }
        };
        // Every other method returns null, so a method with a primitive return type throws
        // NullPointerException when called.
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(), new Class<?>[]{ImageInfo.class},
                (proxy, method, args) -> method.getName().equals("getRotationDegrees") ? 0 : null);
        // Only getImage and getImageInfo answer; the same null rule applies to all other methods.
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (proxy, method, args) -> method.getName().equals("getImage") ? image
                        : method.getName().equals("getImageInfo") ? info : null);
    }
}
