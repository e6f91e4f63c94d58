// Stand-in for ML Kit's Barcode (ML Kit is replaced here by ZXing, see BarcodeScanning): one decoded code.
package com.google.mlkit.vision.barcode;

import androidx.annotation.Nullable;

/**
 * Keeps only the raw value; ML Kit's Barcode also gives format, bounds and typed values.
 */
public class Barcode {

    private final String rawValue;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    @Nullable
    public String getRawValue() {
        return rawValue;
    }
}
