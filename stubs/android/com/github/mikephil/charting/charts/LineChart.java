// Stand-in for MPAndroidChart's LineChart (not served on Maven Central): keeps the data it is given and draws it as
// a plain polyline (or a smoothed curve for CUBIC_BEZIER data sets), with the axis lines and legend that are enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean drawMarkers = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getLineData() {
        return data;
    }

    /** The highest value the chart's vertical range reaches (0 without data). */
    public float getYChartMax() {
        // The library's version returns the larger of the left and right axis maxima, which
        // include a top margin (10% by default). This stub returns the data maximum, raised to a
        // custom left-axis minimum when that is higher.
        return data == null ? 0f : Math.max(data.getYMax(), getYChartMin());
    }

    private float getYChartMin() {
        if (axisLeft.isAxisMinCustom()) {
            return axisLeft.getAxisMinimum();
        }
        return data == null ? 0f : data.getYMin();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** Kept only: this stand-in has no touch highlighting, so it draws no markers. */
    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    /** Kept only: this stand-in does not scroll. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Kept only: this stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** Kept only: this stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size, a chart is as wide as it may be and 200dp high
        int preferredHeight = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(preferredHeight, heightMeasureSpec));
    }

    /**
     * Unlike the library's chart, this draws no axis labels, grid lines, description text or
     * no-data message. The drawLabels and drawGridLines flags and the Description are kept but
     * never read here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + 8 * dp;
        float top = getPaddingTop() + 8 * dp;
        float right = getWidth() - getPaddingRight() - 8 * dp;
        float bottom = getHeight() - getPaddingBottom() - (legend.isEnabled() ? 20 * dp : 8 * dp);
        if (right <= left || bottom <= top) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }

        if (data != null && data.getEntryCount() > 0) {
            float xMin = data.getXMin();
            float xRange = data.getXMax() - xMin;
            float yMin = getYChartMin();
            float yRange = getYChartMax() - yMin;
            for (LineDataSet set : data.getDataSets()) {
                int n = set.getEntryCount();
                float[] xs = new float[n];
                float[] ys = new float[n];
                for (int i = 0; i < n; i++) {
                    Entry e = set.getEntryForIndex(i);
                    xs[i] = xRange == 0 ? (left + right) / 2 : left + (e.getX() - xMin) / xRange * (right - left);
                    ys[i] = yRange == 0 ? bottom : bottom - (e.getY() - yMin) / yRange * (bottom - top);
                }
                drawLine(canvas, set, xs, ys, dp);
                drawPoints(canvas, set, xs, ys, dp);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * dp);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(axisLeft.getAxisLineWidth() * dp);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.isEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            paint.setStrokeWidth(axisRight.getAxisLineWidth() * dp);
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(dp);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // The library's legend draws a colour form beside each label; this stub writes only the
        // labels, each in its set's colour.
        if (legend.isEnabled() && data != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(12 * dp);
            float x = left;
            for (LineDataSet set : data.getDataSets()) {
                if (set.getLabel() == null) {
                    continue;
                }
                paint.setColor(set.getColor());
                canvas.drawText(set.getLabel(), x, bottom + 16 * dp, paint);
                x += paint.measureText(set.getLabel()) + 12 * dp;
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, float[] xs, float[] ys, float dp) {
        if (xs.length < 2) {
            return;
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < xs.length; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points follow the direction from the previous to the next neighbour of each end
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, xs.length - 1);
                path.cubicTo(
                        xs[i - 1] + (xs[i] - xs[before]) * k, ys[i - 1] + (ys[i] - ys[before]) * k,
                        xs[i] - (xs[after] - xs[i - 1]) * k, ys[i] - (ys[after] - ys[i - 1]) * k,
                        xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(path, paint);
    }

    private void drawPoints(Canvas canvas, LineDataSet set, float[] xs, float[] ys, float dp) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(10 * dp);
        for (int i = 0; i < xs.length; i++) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * dp, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * dp / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                // Values are printed with String.valueOf, so 5 shows as "5.0"; the library formats
                // them through its value formatter instead.
                String value = String.valueOf(set.getEntryForIndex(i).getY());
                canvas.drawText(value, xs[i] - paint.measureText(value) / 2, ys[i] - 6 * dp, paint);
            }
        }
    }
}
