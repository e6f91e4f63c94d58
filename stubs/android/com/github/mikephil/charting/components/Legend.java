// Stand-in for MPAndroidChart's Legend (not served on Maven Central): when enabled, LineChart writes each data
// set's label in its colour.
package com.github.mikephil.charting.components;

/**
 * Has no form, orientation or alignment setters, unlike MPAndroidChart's Legend.
 */
public class Legend extends ComponentBase {
}
