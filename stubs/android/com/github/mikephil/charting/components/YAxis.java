// Stand-in for MPAndroidChart's YAxis (not served on Maven Central): a vertical axis (left or right of the chart).
package com.github.mikephil.charting.components;

/**
 * Does not record its side, unlike MPAndroidChart's YAxis, which takes an AxisDependency.
 */
public class YAxis extends AxisBase {
}
