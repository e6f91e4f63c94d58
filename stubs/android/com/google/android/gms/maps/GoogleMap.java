// Stand-in for Google Maps' GoogleMap (the real maps SDK needs the Play services app): the map object a MapView
// hands to the app. It keeps the markers, circles, camera position, map type and listeners the app puts on it,
// turns taps on its MapView into marker/map click calls (Web Mercator projection of the camera), and asks the info
// window adapter for the window of the marker whose info window is shown.
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    static final float TILE_SIZE_DP = 256f;
    private static final float MARKER_TOUCH_RADIUS_DP = 24f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    Marker infoWindowMarker;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::onMarkerChanged, this::onMarkerRemoved, this::onShowInfoWindow);
        markers.add(marker);
        view.requestLayout();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles::remove);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker and circle. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Circle circle : new ArrayList<>(circles)) {
            circle.remove();
        }
    }

    public void moveCamera(CameraUpdate update) {
        float density = view.getResources().getDisplayMetrics().density;
        CameraPosition next = update.applyTo(camera, view.getWidth(), view.getHeight(), density);
        camera = CameraPosition.fromLatLngZoom(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
        view.requestLayout();
    }

    /** Moves the camera at once: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /** Kept only: the stand-in shows no location dot. */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.mapLongClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** A tap on the MapView: the topmost marker under it is clicked, else the map is. */
    void onTap(float x, float y) {
        Marker marker = markerAt(x, y);
        if (marker != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                marker.showInfoWindow();
            }
            return;
        }
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    void onLongPress(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(fromScreen(x, y));
        }
    }

    private Marker markerAt(float x, float y) {
        float radius = MARKER_TOUCH_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        for (Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            PointF p = toScreen(marker.getPosition());
            // The library tests taps against each marker's icon. This stub instead takes any
            // visible marker whose point lies within 24 dp of the tap; among overlapping hits the
            // highest z-index wins, and on a tie the one added later wins.
            if (Math.hypot(p.x - x, p.y - y) <= radius && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        return hit;
    }

    private void onMarkerChanged() {
        if (infoWindowMarker != null && !infoWindowMarker.isInfoWindowShown()) {
            infoWindowMarker = null;
            view.showInfoWindow(null);
        }
        view.requestLayout();
    }

    private void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        onMarkerChanged();
    }

    private void onShowInfoWindow(Marker marker) {
        for (Marker other : new ArrayList<>(markers)) {
            if (other != marker) {
                other.hideInfoWindow();
            }
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                // When getInfoWindow returns null, the library wraps the getInfoContents view in
                // its default window frame, and with no adapter or two nulls it shows a default
                // window of title and snippet. This stub passes the contents view, or null, to the
                // MapView as it is.
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        infoWindowMarker = marker;
        view.showInfoWindow(window);
    }

    /** Screen position (pixels in the MapView) of a point, for the current camera. */
    PointF toScreen(LatLng point) {
        double world = worldSize();
        double x = (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * world + view.getWidth() / 2.0;
        double y = (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * world + view.getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    LatLng fromScreen(float x, float y) {
        double world = worldSize();
        double mx = mercatorX(camera.target.longitude) + (x - view.getWidth() / 2.0) / world;
        double my = mercatorY(camera.target.latitude) + (y - view.getHeight() / 2.0) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }

    private double worldSize() {
        return TILE_SIZE_DP * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height (Web Mercator), 0 at the top. */
    static double mercatorY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
