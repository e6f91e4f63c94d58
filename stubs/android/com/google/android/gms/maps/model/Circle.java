// Stand-in for Google Maps' Circle (the real maps SDK needs the Play services app): a circle on a GoogleMap that
// remembers its options and what is set on it later; it tells its map when it is removed.
package com.google.android.gms.maps.model;

import java.util.List;
import java.util.function.Consumer;

public final class Circle {

    private final Consumer<Circle> onRemove;
    private final LatLng center;
    private double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final List<PatternItem> strokePattern;
    private boolean visible = true;
    private boolean removed;

    /** Made by GoogleMap.addCircle, which passes its own hook. */
    public Circle(CircleOptions options, Consumer<Circle> onRemove) {
        this.onRemove = onRemove;
        this.center = options.center;
        this.radius = options.radius;
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.strokePattern = options.strokePattern;
    }

    /** Radius in meters. */
    public void setRadius(double radius) {
        if (radius < 0) {
            throw new IllegalArgumentException("radius must be >= 0");
        }
        this.radius = radius;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.accept(this);
        }
    }
}
