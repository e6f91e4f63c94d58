// Stand-in for Google Maps' Dash (the real maps SDK needs the Play services app): a drawn stretch of a stroke pattern.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {

    public Dash(float length) {
        super(length);
    }
}
