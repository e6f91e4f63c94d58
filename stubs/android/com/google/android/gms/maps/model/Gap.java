// Stand-in for Google Maps' Gap (the real maps SDK needs the Play services app): a blank stretch of a stroke pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    public Gap(float length) {
        super(length);
    }
}
