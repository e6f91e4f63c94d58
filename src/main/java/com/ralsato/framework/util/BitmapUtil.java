/*
 * Turns a drawable resource into a Bitmap, whatever kind of drawable it is.
 */
package com.ralsato.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class BitmapUtil {

    /** The drawable resource drawn into a bitmap of its own size (vector drawables included). */
    public static Bitmap getBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable instanceof BitmapDrawable) {
            // A bitmap drawable already holds a bitmap, so its own bitmap is returned and nothing
            // new is drawn.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a fixed size, such as a plain colour, report -1, and createBitmap
        // rejects sizes below 1, so such a drawable becomes a 1 by 1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
