// Stand-in for Google Maps' Marker (the real maps SDK needs the Play services app): a marker on a GoogleMap that
// remembers its options and what is set on it later; it tells its map when it moves, is removed or opens its
// info window.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/**
 * Unlike the Maps SDK's Marker, this stub has no title, snippet, alpha, rotation, draggable or
 * getId members and no setAnchor, so its anchor stays as the options gave it.
 */
public final class Marker {

    private final Runnable onChange;
    private final Consumer<Marker> onRemove;
    private final Consumer<Marker> onShowInfoWindow;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private float infoWindowAnchorU = 0.5f;
    private float infoWindowAnchorV = 0f;
    private float zIndex;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;
    private Object tag;

    /** Made by GoogleMap.addMarker, which passes its own hooks. */
    public Marker(MarkerOptions options, Runnable onChange, Consumer<Marker> onRemove,
            Consumer<Marker> onShowInfoWindow) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position");
        }
        this.onChange = onChange;
        this.onRemove = onRemove;
        this.onShowInfoWindow = onShowInfoWindow;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        onChange.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
        onChange.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        onChange.run();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setInfoWindowAnchor(float u, float v) {
        this.infoWindowAnchorU = u;
        this.infoWindowAnchorV = v;
        onChange.run();
    }

    public void showInfoWindow() {
        if (removed || !visible) {
            return;
        }
        infoWindowShown = true;
        onShowInfoWindow.accept(this);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            onChange.run();
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            onRemove.accept(this);
        }
    }
}
