// Stand-in for ML Kit's BarcodeScanner (ML Kit is replaced here by ZXing, see BarcodeScanning): finds the codes in
// an image and hands them back through a Task.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/**
 * Has no close(), unlike ML Kit's scanner.
 */
public interface BarcodeScanner {

    Task<List<Barcode>> process(InputImage image);
}
