// Stand-in for ML Kit's BarcodeScanning (ML Kit's detector needs Play services models): its client hands the
// camera frame's luminance (Y) plane, turned upright, to ZXing's MultiFormatReader and reports what ZXing decodes.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new ZxingScanner();
    }

    private static final class ZxingScanner implements BarcodeScanner {

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            List<Barcode> barcodes;
            try {
                barcodes = decode(image);
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
            // Decoding runs on the calling thread, so the task is already complete when returned,
            // whereas ML Kit's scanner completes its task later from a background executor.
            return Tasks.forResult(barcodes);
        }

        private static List<Barcode> decode(InputImage image) {
            // Only the media-image form of InputImage is read here, while ML Kit also scans bitmap
            // and byte-array images.
            Image frame = image.getMediaImage();
            int width = frame.getWidth();
            int height = frame.getHeight();
            byte[] luminance = rotate(readYPlane(frame, width, height), width, height, image.getRotationDegrees());
            boolean sideways = image.getRotationDegrees() % 180 != 0;
            int uprightWidth = sideways ? height : width;
            int uprightHeight = sideways ? width : height;

            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, uprightWidth, uprightHeight,
                    0, 0, uprightWidth, uprightHeight, false);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                // At most one code per frame is reported, where ML Kit's scanner lists every
                // barcode it finds in the image.
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                return Collections.singletonList(new Barcode(result.getText()));
            } catch (ReaderException e) {
                // No readable code in this frame
                return Collections.emptyList();
            }
        }

        private static byte[] readYPlane(Image frame, int width, int height) {
            Image.Plane plane = frame.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int rowStride = plane.getRowStride();
            int pixelStride = plane.getPixelStride();
            byte[] y = new byte[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    y[row * width + col] = buffer.get(row * rowStride + col * pixelStride);
                }
            }
            return y;
        }

        /** Turns a width x height luminance array clockwise by the given degrees. */
        private static byte[] rotate(byte[] src, int width, int height, int degrees) {
            if (degrees == 0) {
                return src;
            }
            byte[] dst = new byte[src.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    byte value = src[y * width + x];
                    if (degrees == 90) {
                        dst[x * height + (height - 1 - y)] = value;
                    } else if (degrees == 180) {
                        dst[(height - 1 - y) * width + (width - 1 - x)] = value;
                    } else {
                        dst[(width - 1 - x) * height + y] = value;
                    }
                }
            }
            return dst;
        }
    }
}
