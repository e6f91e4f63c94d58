// Stand-in for Google Maps' PatternItem (the real maps SDK needs the Play services app): one piece of a stroke
// pattern, a length in pixels.
package com.google.android.gms.maps.model;

public abstract class PatternItem {

    public final float length;

    PatternItem(float length) {
        if (length < 0) {
            throw new IllegalArgumentException("Invalid pattern length: " + length);
        }
        this.length = length;
    }
}
