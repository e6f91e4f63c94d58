/*
 * Wraps each camera frame for ML Kit, scans it asynchronously and passes every detected barcode's
 * raw text to the callback.
 */
package com.ralsato.util

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val barcodeListener: (String) -> Unit) : ImageAnalysis.Analyzer {

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            // Passing the frame's rotation lets the scanner read barcodes whatever the sensor's
            // orientation.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            // Scan failures are ignored; the frame is released once processing completes.
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    for (barcode in barcodes) {
                        // This is called once per barcode, so one frame can trigger several calls,
                        // and a barcode without raw text yields an empty string.
                        barcodeListener((barcode.rawValue ?: ""))
                    }
                }
                .addOnFailureListener { }
                .addOnCompleteListener { imageProxy.close() }
        }
    }
}
