// Stand-in for MPAndroidChart's LineDataSet (not served on Maven Central): keeps a labelled list of entries and
// the style the app sets on it; LineChart reads it back to draw the line.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    /**
     * The library's Mode also has STEPPED and HORIZONTAL_BEZIER.
     */
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(66, 133, 244);
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private int circleColor = Color.rgb(66, 133, 244);
    private float circleRadius = 4f;
    private boolean drawValues = true;
    private int fillAlpha = 255;
    private float cubicIntensity = 0.2f;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getX());
        }
        // An empty set gives 0 here, where the library keeps its starting extremes
        // (Float.MAX_VALUE for a minimum, -Float.MAX_VALUE for a maximum). The bounds are also
        // recomputed on each call rather than cached.
        return entries.isEmpty() ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            max = Math.max(max, e.getX());
        }
        return entries.isEmpty() ? 0f : max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getY());
        }
        return entries.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            max = Math.max(max, e.getY());
        }
        return entries.isEmpty() ? 0f : max;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** Width in dp. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Kept for a filled line; this stand-in draws no fill. */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    /**
     * The library clamps the intensity to 0.05-1; this stub keeps any value.
     */
    public void setCubicIntensity(float intensity) {
        this.cubicIntensity = intensity;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
