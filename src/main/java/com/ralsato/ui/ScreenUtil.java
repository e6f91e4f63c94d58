/*
 * Converts density-independent pixels to pixels with the display density, for example 16 dp gives
 * 32 px at density 2.0.
 */
package com.ralsato.ui;

import android.content.Context;
import android.util.TypedValue;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
