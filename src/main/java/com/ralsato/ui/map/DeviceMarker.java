/*
 * Draws a device's map pin into a bitmap once, in the constructor. It paints a filled circle in
 * the given colour, then the photo scaled to cover a slightly smaller circle and centred, leaving
 * a ring of the colour around it, then an optional drawable stretched over the whole square.
 * getBitmap returns the finished bitmap.
 */
package com.ralsato.ui.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The round map pin of a device: its photo inside a ring of the state colour, optionally under an icon. */
public class DeviceMarker {

  private static final float SIZE_DP = 48f;
  private static final float RING_DP = 3f;

  private final Bitmap bitmap;

  public DeviceMarker(Context context, Bitmap photo, int color) {
    this(context, photo, color, 0);
  }

  public DeviceMarker(Context context, Bitmap photo, int color, int drawableRes) {
    final float density = context.getResources().getDisplayMetrics().density;
    // Sizes scale with density; at density 2 the pin is 96 px wide, with a 6 px ring, radius 48
    // and a photo circle of radius 42.
    final int size = Math.round(SIZE_DP * density);
    final float ring = RING_DP * density;
    final float radius = size / 2f;

    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    final Canvas canvas = new Canvas(bitmap);

    final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ringPaint.setColor(color);
    canvas.drawCircle(radius, radius, radius, ringPaint);

    if (photo != null) {
      final float inner = radius - ring;
      final Matrix matrix = new Matrix();
      // The shorter side is scaled to the inner diameter so the photo covers the circle. For
      // example, a 200x100 photo at density 2 gets a scale of 84/100 = 0.84, becomes 168x84, and
      // is shifted by (-36, 6) to centre it, which crops the long side.
      final float scale = 2 * inner / Math.min(photo.getWidth(), photo.getHeight());
      matrix.setScale(scale, scale);
      matrix.postTranslate(radius - photo.getWidth() * scale / 2f, radius - photo.getHeight() * scale / 2f);
      final BitmapShader shader = new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      shader.setLocalMatrix(matrix);
      final Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      photoPaint.setShader(shader);
      canvas.drawCircle(radius, radius, inner, photoPaint);
    }

    // 0 means no icon, which is what the three-argument constructor passes.
    if (drawableRes != 0) {
      final Drawable icon = ContextCompat.getDrawable(context, drawableRes);
      icon.setBounds(0, 0, size, size);
      icon.draw(canvas);
    }
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
