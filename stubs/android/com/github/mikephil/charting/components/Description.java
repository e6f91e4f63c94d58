// Stand-in for MPAndroidChart's Description (not served on Maven Central): the chart's description label,
// which the app only switches off.
package com.github.mikephil.charting.components;

/**
 * Has no text or position setters, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
