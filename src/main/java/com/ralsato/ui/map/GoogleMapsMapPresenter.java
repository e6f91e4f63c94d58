/*
 * Draws tracked devices, safe zones and the user's own position on a GoogleMap, and moves the
 * camera to fit them. Each device owns a marker and an accuracy circle, stored together in
 * theDeviceMap. addOrUpdateDevice rebuilds that pair, the updateDeviceLocation variants move it,
 * and zoomToDevice and zoomToEveryone redraw every marker icon because pin colour depends on
 * mSelectedDeviceId. Per-device settings cached by id in deviceSettingList feed both the icon and
 * the info window. Taps on markers and on the map, registered in initialize, are passed on through
 * the MapPresenterCallback.
 */
package com.ralsato.ui.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.ui.map.infowindow.CustomInfoWindow;
import com.ralsato.util.FlavourUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

import timber.log.Timber;

public class GoogleMapsMapPresenter implements MapPresenter {

    protected final Context theContext;
    protected final GoogleMap theMap;
    /**
     * Keyed by Device, so lookups rely on Device's equals and hashCode; the pair holds the
     * device's marker first and its accuracy circle second.
     */
    private final Map<Device, Pair<Marker, Circle>> theDeviceMap;
    private final ImageService imageService;
    private final float mDefaultZoom;
    private final float mDeviceZoom;
    /**
     * Own-location marker, only used when setShowUserLocation is called with showUsingMarker; null
     * whenever no such marker is on the map.
     */
    private Marker mMyLocationMarker;
    /**
     * Read later by zoomToMarkers to decide whether the user's position joins the camera bounds.
     */
    private boolean showUserLocation;
    private final MapPresenter.MapPresenterCallback mCallback;
    private final CustomInfoWindow infoWindow;
    /**
     * Settings by device id, written by updateDeviceSettings and updateDeviceIcon; an id with no
     * entry yields null, which pinColorForDevice and the info window receive as is.
     */
    private final SparseArray<DeviceSettingsV2> deviceSettingList = new SparseArray<>();
    /**
     * Id of the device last zoomed to, or null after zoomToEveryone; pinColorForDevice gives this
     * device the selected colour.
     */
    private Integer mSelectedDeviceId = null;
    private LocationManager locationManager;

    public interface Callback {
        void openDirections();
        void openHelpDialog();
        void updateMarker(final Marker marker, final boolean isDeviceSelectedOnPreview);
    }

    @Override
    public void setShowUserLocation(boolean showLocation, boolean showUsingMarker) {
        // Stored in both modes so a later zoomToEveryone honours it even when the built-in
        // location layer is used.
        showUserLocation = showLocation;

        // Marker mode draws its own marker; the other mode hands drawing to the map's built-in
        // my-location layer.
        if (showUsingMarker) {
            LatLng userLocationLatLng = getUserPosition();
            // With no known position (permission missing or no last fix), the marker is removed
            // even though showLocation is true.
            if (showLocation && userLocationLatLng != null) {
                if (mMyLocationMarker == null) {
                    // A 48x48 solid blue square is the picture handed to DeviceMarker, together
                    // with white and the user-marker drawable.
                    Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(theContext.getColor(R.color.blue));
                    mMyLocationMarker = theMap.addMarker(new MarkerOptions()
                            .position(userLocationLatLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(new DeviceMarker(theContext, bitmap, ContextCompat.getColor(theContext, R.color.white), R.drawable.ic_map_user_marker).getBitmap())));
                } else {
                    // An existing marker is only moved, so repeated calls do not stack markers.
                    mMyLocationMarker.setPosition(userLocationLatLng);
                }

            } else {
                if (mMyLocationMarker != null) {
                    mMyLocationMarker.remove();
                    mMyLocationMarker = null;
                }
            }
        } else {
            // The Maps SDK throws SecurityException here when location permission has not been
            // granted.
            theMap.setMyLocationEnabled(showLocation);
        }

        // The built-in my-location button stays hidden in both modes.
        theMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    public GoogleMapsMapPresenter(Context context, GoogleMap map, ImageService imageService, CustomInfoWindow infoWindow, final MapPresenter.MapPresenterCallback callback) {
        theContext = context;
        theMap = map;
        this.imageService = imageService;
        this.infoWindow = infoWindow;
        mCallback = callback;
        theDeviceMap = new HashMap<>();
        // Zoom levels come from integer resources and are widened to float.
        mDefaultZoom = context.getResources().getInteger(R.integer.default_camera_zoom);
        mDeviceZoom = context.getResources().getInteger(R.integer.device_camera_zoom);
        // Listeners are registered from the constructor, so the GoogleMap must already be ready
        // when this presenter is built.
        initialize();
    }

    private void initialize() {
        locationManager = (LocationManager) theContext.getSystemService(Context.LOCATION_SERVICE);
        // The map is keyed by Device rather than Marker, so finding the clicked device is a linear
        // scan over every entry.
        theMap.setOnMarkerClickListener(marker -> {
            // if marker clicked is from device group map
            Device clickedDevice = null;
            for (Map.Entry<Device, Pair<Marker, Circle>> deviceEntry : theDeviceMap.entrySet()) {
                if (marker.equals(deviceEntry.getValue().first)) {
                    clickedDevice = deviceEntry.getKey();
                    break;
                }
            }

            if (clickedDevice != null) {
                final Device device = clickedDevice;
                // The callback is told about the selection first; the info window is then built,
                // collapsed outside the isCosmoApp flavour, and shown.
                mCallback.deviceSelected(device);
                setInfoWindowState(marker, device);
                if (infoWindow != null && !FlavourUtil.isCosmoApp()) {
                    infoWindow.collapseInfoWindow();
                }
                marker.showInfoWindow();
            }

            // True is returned for every marker, including the own-location and safe-zone markers,
            // so none of them gets the default info window or camera move.
            return true; // event consumed, the default marker behaviour is skipped
        });

        theMap.setOnMapLongClickListener(latLng -> mCallback.longClick(new com.ralsato.framework.model.LatLng(latLng.latitude, latLng.longitude)));

        // A tap on empty map hides every info window and removes each device circle from the map,
        // while the pair stays in theDeviceMap until addOrUpdateDevice replaces it.
        theMap.setOnMapClickListener(latLng -> {
            theDeviceMap.forEach((device, markerCircles) -> {
                markerCircles.first.hideInfoWindow();
                markerCircles.second.remove();
            });
            mCallback.shortClick(new com.ralsato.framework.model.LatLng(latLng.latitude, latLng.longitude));
        });

        if (FlavourUtil.isCosmoApp()) {
            theMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    // Tags come from createDeviceMarker as name, colon, radius; the radius is a
                    // double, so it prints with a dot. Example: "Ann:32.5" shows name "Ann" and
                    // radius "32". A name that itself holds a colon is cut at that colon.
                    if (marker.getTag() != null && marker.getTag().toString().contains(":") && marker.getTag().toString().contains(".")) {
                        final View infoWindowView = LayoutInflater.from(theContext).inflate(R.layout.layout_inaccurate_infowindow, null);
                        ((TextView) infoWindowView.findViewById(R.id.name)).setText(marker.getTag().toString().split(":")[0]);
                        final String radius = marker.getTag().toString().split(":")[1].split("\\.")[0];
                        ((TextView) infoWindowView.findViewById(R.id.radius)).setText(String.format(getString(R.string.infowindow_approximate_location), radius));

                        return infoWindowView;
                    }
                    // Null here makes the map ask getInfoContents, which also returns null, so the
                    // default info window is used.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
        }

        if (FlavourUtil.isGabbApp()) {
            // The starting camera target is the same fixed coordinate that centerToUSA uses.
            theMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.8097343, -98.5556199)));
        }
    }

    @Override
    public void addOrUpdateDevice(Device device, Bitmap profilePicture, float markerZIndex, boolean zoomToDevice) {
        // Exactly 0,0 is treated as no fix: nothing is drawn and any marker already on the map is
        // left as it was.
        if (device.getLatitude() == 0 && device.getLongitude() == 0) {
            return;
        }

        // Falls back to the cached picture, which can still be null; loadIconFor accepts a null
        // picture.
        if (profilePicture == null && imageService != null) {
            profilePicture = imageService.getCachedDevicePicture(device.id);
        }

        Pair<Marker, Circle> previousDeviceMarker = theDeviceMap.get(device);

        // The old marker and circle are removed before new ones are added, so a device never
        // appears twice.
        if (previousDeviceMarker != null) {
            previousDeviceMarker.first.remove();
            previousDeviceMarker.second.remove();
        }

        // The circle gets the device radius only when zoomToDevice is true, otherwise radius 0.
        Pair<Marker, Circle> markerCirclePair = Pair.create(
                createDeviceMarker(device, profilePicture, markerZIndex),
                addOrUpdateDeviceCircle(device, zoomToDevice)
        );

        theDeviceMap.put(device, markerCirclePair);

        if (zoomToDevice) {
            // zoomToDevice also redraws every marker's icon, because the selected device changes
            // its pin colour.
            zoomToDevice(device);
        }
    }

    @Override
    public void hideDevice(Device device) {
        // Hiding keeps the objects so showDevice can restore them; zoomToMarkers skips hidden
        // markers when fitting the camera.
        Pair<Marker, Circle> marker = theDeviceMap.get(device);
        if (marker != null) {
            marker.first.setVisible(false);
            marker.second.setVisible(false);
        }
    }

    @Override
    public void showDevice(Device device) {
        Pair<Marker, Circle> marker = theDeviceMap.get(device);
        if (marker != null) {
            marker.second.setVisible(true);
            marker.first.setVisible(true);
        }
    }

    @Override
    public void updateDeviceSettings(Device device, DeviceSettingsV2 updatedDeviceSettings) {
        // Only the cache changes; the icon keeps its old colour until the next loadIconFor for
        // this device.
        deviceSettingList.put(device.id, updatedDeviceSettings);
    }

    @Override
    public void updateDeviceIcon(Device device, DeviceSettingsV2 updatedDeviceSettings) {
        // Unlike updateDeviceSettings, this also redraws the icon at once, using the cached device
        // picture.
        Pair<Marker, Circle> markerCirclePair = theDeviceMap.get(device);
        deviceSettingList.put(device.id, updatedDeviceSettings);
        if (markerCirclePair != null) {
            BitmapDescriptor icon = loadIconFor(device, updatedDeviceSettings, imageService.getCachedDevicePicture(device.getId()));
            markerCirclePair.first.setIcon(icon);
        }
    }

    @Override
    public void updateDeviceLocation(Device device, double latitude, double longitude, double radius, float markerZIndex) {
        boolean shouldAddMarker = false;
        boolean locationUpdated = false;

        if (device != null) {
            Pair<Marker, Circle> markerCirclePair = theDeviceMap.get(device);
            // A device not yet on the map is created first with no zoom. If it sits at 0,0,
            // addOrUpdateDevice draws nothing, the second lookup finds no pair, and
            // locationUpdated stays false.
            if (markerCirclePair == null) shouldAddMarker = true;

            if (shouldAddMarker) {
                addOrUpdateDevice(device, null, markerZIndex, false);
            }

            // Looked up again because addOrUpdateDevice put a new pair in the map.
            markerCirclePair = theDeviceMap.get(device);
            if (markerCirclePair != null) {
                Marker marker = markerCirclePair.first;
                // The marker moves to the given coordinates and the circle takes the given radius.
                marker.setPosition(new LatLng(latitude, longitude));

                Circle circle = markerCirclePair.second;
                circle.setRadius(radius);
                locationUpdated = true;
            }
        }

        if (device != null) {
            Timber.i("Device " + device.getFirstName() + " location updated" + "=" + locationUpdated);

        }
    }

    @Override
    public void updateDeviceLocation(int deviceId, double latitude, double longitude) {
        boolean locationUpdated = false;
        // An id of -1 matches no device, so only the log line runs.
        if (deviceId != -1) {
            // Every entry with this id is moved, and only its marker; circles are not touched by
            // this overload.
            for (Map.Entry<Device, Pair<Marker, Circle>> entry : theDeviceMap.entrySet()) {
                if (entry.getKey() != null && entry.getKey().getId() == deviceId) {
                    entry.getValue().first.setPosition(new LatLng(latitude, longitude));
                    locationUpdated = true;
                }
            }
        }

        Timber.i("Device " + deviceId + " location updated" + "=" + locationUpdated);
    }

    @Override
    public void addSafeZone(final SafeZoneV2 safeZone) {
        LatLng zoneCenter;
        // A NullPointerException while reading the zone coordinates is logged, and the zone is
        // skipped.
        try {
            zoneCenter = new LatLng(safeZone.getLatitudeToDouble(), safeZone.getLongitudeToDouble());
        } catch (NullPointerException ex) {
            Timber.e(ex);
            return;
        }
        CircleOptions options = new CircleOptions()
                .center(zoneCenter)
                .strokeWidth(2.131166E09F)
                .radius(safeZone.getRadius());
        // The zone border is red and dashed, with 4 px dashes and 4 px gaps.
        options.strokeColor(theContext.getResources().getColor(R.color.red, null));
        options.strokeWidth(4);
        options.strokePattern(Arrays.asList(new Dash(4), new Gap(4)));
        // The zone's circle and centre marker are not kept anywhere; only clear(), through
        // theMap.clear(), takes them off the map.
        theMap.addCircle(options);
        Bitmap marker = BitmapFactory.decodeResource(theContext.getResources(), R.drawable.ic_zone_target);
        // An anchor of 0.5, 0.5 centres the target icon on the zone centre, not its bottom edge.
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(zoneCenter)
                .icon(BitmapDescriptorFactory.fromBitmap(marker));
        theMap.addMarker(markerOptions);
    }

    @Override
    public void zoomToEveryone(final boolean includeMyLocation) {
        // The selection is cleared before the icons are rebuilt, so no pin keeps the selected
        // colour.
        mSelectedDeviceId = null;

        for (Map.Entry<Device, Pair<Marker, Circle>> entry : theDeviceMap.entrySet()) {
            BitmapDescriptor icon = loadIconFor(entry.getKey(), deviceSettingList.get(entry.getKey().id), imageService.getCachedDevicePicture(entry.getKey().id));
            entry.getValue().first.setIcon(icon);
        }

        if (FlavourUtil.isCosmoApp()) {
            theDeviceMap.forEach((device, markerCircles) -> markerCircles.first.hideInfoWindow());
        }

        // Fallback order: fit the device markers; else centre on the user at the default zoom;
        // else the fixed coordinate at the current zoom. If every marker is hidden and the user is
        // excluded, zoomToMarkers leaves the camera where it is.
        if (MapUtils.isNotEmpty(theDeviceMap)) {
            zoomToMarkers(includeMyLocation);
        } else if (getUserPosition() != null) {
            theMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getUserPosition(), mDefaultZoom));
        } else {
            theMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.8097343, -98.5556199)));
        }
    }

    private String getString(int id) {
        return theContext.getString(id);
    }

    @Override
    public void zoomToSafeZone(final SafeZoneV2 safeZone) {
        // Full display size is used as the map size here, not the size of the map view.
        final DisplayMetrics displayMetrics = theContext.getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        // The padding is 28 percent of the screen width on each side, so the zone spans the middle
        // part of the screen.
        theMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(centerInterest(safeZone.getRadius().floatValue(), new LatLng(safeZone.getLatitudeToDouble(), safeZone.getLongitudeToDouble())),
                        screenWidth, screenHeight, (int) (screenWidth * 0.28))); //center position of map on screen
    }

    /**
     * Spherical destination-point formula: from source, travel distance metres along bearing angle
     * (0 north, 90 east). Example: 6378.135 m gives delta 0.001 rad, about 0.0573 degrees of arc.
     */
    private LatLng getDestinationPoint(LatLng source, double distance, double angle) {
        final double EARTH_RADIUS = 6378135; // Approx Earth radius in meters
        double delta = distance / EARTH_RADIUS;
        double bearing = Math.toRadians(angle);
        double lat1 = Math.toRadians(source.latitude);
        double lng1 = Math.toRadians(source.longitude);
        double lat2 = Math.asin(
                Math.sin(lat1) * Math.cos(delta) +
                        Math.cos(lat1) * Math.sin(delta) * Math.cos(bearing));
        double lng2 = lng1 +
                Math.atan2(Math.sin(bearing) * Math.sin(delta) * Math.cos(lat1),
                        Math.cos(delta) - Math.sin(lat1) * Math.sin(lat2));
        // Returns null instead of a LatLng made from NaN; callers skip null points.
        if (Double.isNaN(lat2) || Double.isNaN(lng2)) {
            return null;
        }
        return new LatLng(
                Math.toDegrees(lat2),
                Math.toDegrees(lng2));
    }

    private LatLngBounds centerInterest(float radius, LatLng center) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Radii under 50 m are raised to 50, so a tiny or zero radius still gives bounds about 100
        // m wide (50 m east and 50 m west).
        if (radius < 50) {
            radius = 50;
        }

        // Only the east and west points are included, so the bounds are almost flat north to south
        // and the camera fit is driven by their width.
        LatLng centerPointer = new LatLng(center.latitude, center.longitude);
        double radius90 = radius;
        LatLng pointer90 = getDestinationPoint(centerPointer, radius90, 90);
        if (pointer90 != null) {
            builder.include(pointer90);
        }
        LatLng pointer270 = getDestinationPoint(new LatLng(center.latitude, center.longitude), radius90, 270);
        if (pointer270 != null) {
            builder.include(pointer270);
        }
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
        // which happens if both destination points came back null.
        return builder.build();
    }

    @Override
    public void clear() {
        // theMap.clear() removes every overlay, including safe zones, so the tracked pairs and the
        // own-location reference are reset to match.
        theMap.clear();
        theDeviceMap.clear();
        if (mMyLocationMarker != null) {
            mMyLocationMarker.remove();
            mMyLocationMarker = null;
        }
    }

    @Override
    public void turnOnSatellite() {
        theMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    @Override
    public void turnOffSatellite() {
        theMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @Override
    public boolean isSatelliteEnabled() {
        return theMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE;
    }

    @Override
    public void centerToUSA() {
        theMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.8097343, -98.5556199)));
    }

    @Override
    public void zoomToDevice(Device device) {
        // A null device or one at 0,0 falls back to zoomToEveryone(false), which also clears the
        // selection.
        if (device == null || (device.getLatitude() == 0 && device.getLongitude() == 0)) {
            zoomToEveryone(false);
            return;
        }

        // Set before the loop so loadIconFor below gives this device the selected pin colour.
        mSelectedDeviceId = device.id;

        for (Map.Entry<Device, Pair<Marker, Circle>> entry : theDeviceMap.entrySet()) {
            boolean equal = entry.getKey().id.equals(device.id);
            if (equal) {

                if (FlavourUtil.isGabbApp()) {
                    theMap.animateCamera(CameraUpdateFactory.newLatLngZoom(entry.getValue().first.getPosition(), mDeviceZoom));
                } else {
                    // newLatLngBounds with only a padding throws when the map has not been laid
                    // out yet. The fallback gives an explicit width and half the screen height,
                    // with 120 px padding.
                    try {
                        theMap.animateCamera(CameraUpdateFactory
                                .newLatLngBounds(centerInterest((float) device.getRadius(), entry.getValue().first.getPosition()), 200));
                    } catch (Exception ex) {
                        theMap.animateCamera(CameraUpdateFactory
                                .newLatLngBounds(centerInterest((float) device.getRadius(), entry.getValue().first.getPosition()),
                                        theContext.getResources().getDisplayMetrics().widthPixels,
                                        theContext.getResources().getDisplayMetrics().heightPixels / 2, 120));
                    }
                }

                setInfoWindowState(entry.getValue().first, device);
                // The selected marker goes on top at z-index 1 and all others drop to 0, replacing
                // the z-index given to addOrUpdateDevice.
                entry.getValue().first.setZIndex(1F);

            } else {
                entry.getValue().first.setZIndex(0F);
            }

            if (FlavourUtil.isCosmoApp()) {
                // In the isCosmoApp flavour, only the selected device with an inaccurate fix shows
                // its info window and radius circle; every other circle shrinks to 0.
                if (equal && isLocationInaccurate(device)) {
                    entry.getValue().first.showInfoWindow();
                    entry.getValue().second.setRadius(device.getRadius());
                } else {
                    entry.getValue().first.hideInfoWindow();
                    entry.getValue().second.setRadius(0);
                }
            }

            // Icons are rebuilt for every device, since the selected pin colour moves with
            // mSelectedDeviceId.
            BitmapDescriptor icon = loadIconFor(entry.getKey(), deviceSettingList.get(entry.getKey().id), imageService.getCachedDevicePicture(entry.getKey().id));
            entry.getValue().first.setIcon(icon);
        }
    }

    private CharSequence getRelativeTime(final Date gpsDate) {
        Date now = new Date();
        // Past times give an abbreviated relative span such as "5 min. ago"; a fix time later than
        // the device clock gives the "just now" string.
        if (gpsDate.getTime() <= now.getTime()) {
            return DateUtils.getRelativeTimeSpanString(gpsDate.getTime(), now.getTime(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE);
        } else {
            return getString(R.string.device_time_just_now);
        }
    }

    /*
     * creates the device details window for one of its corresponding markers on the map
     */
    public void setInfoWindowState(final Marker marker, final Device device) {
        if (infoWindow == null) {
            Timber.e("Infowindow is missing ...");
            return;
        }

        // device.getGpsDate() must not be null, since getRelativeTime dereferences it; each call
        // builds a new InfoWindowCallback for this device.
        infoWindow.createInfoWindow(marker, device, deviceSettingList.get(device.id), getRelativeTime(device.getGpsDate()), new InfoWindowCallback(theMap, theContext, device, mCallback));
    }

    private Marker createDeviceMarker(Device d, Bitmap profilePicture, float markerZIndex) {
        BitmapDescriptor icon = loadIconFor(d, deviceSettingList.get(d.id), profilePicture);
        LatLng position = new LatLng(d.getLatitude(), d.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions()
                .position(position)
                .icon(icon);

        Marker marker = theMap.addMarker(markerOptions);
        // This name:radius tag is what the isCosmoApp info window adapter parses back into a name
        // and a whole-number radius.
        marker.setTag(d.getFirstName() + ":" + String.valueOf(d.getRadius()));
        // Initial stacking order; zoomToDevice later overwrites it with 0 or 1.
        marker.setZIndex(markerZIndex);

        if (FlavourUtil.isCosmoApp()) {
            // Info window anchor is in icon-relative units, so 2.6 places the window's point to
            // the right of the icon.
            marker.setInfoWindowAnchor(2.6f, 1f);
        }

        return marker;
    }

    private Circle addOrUpdateDeviceCircle(Device d, boolean zoomToDevice) {
        // the circle shows the device radius only when zooming to the device
        final double circleRadius = zoomToDevice ? d.getRadius() : 0;
        // The fill colour comes from resources with no stroke; the isCosmoApp flavour adds a 1 px
        // outline.
        CircleOptions options = new CircleOptions()
                .center(new LatLng(d.getLatitude(), d.getLongitude()))
                .radius(circleRadius)
                .fillColor(theContext.getResources().getColor(R.color.map_marker_color, null))
                .strokeWidth(0);

        if (FlavourUtil.isCosmoApp()) {
            options.strokeColor(Color.parseColor("#7C46F7"));
            options.strokeWidth(1);
        }

        return theMap.addCircle(options);
    }

    private static boolean isLocationInaccurate(final Device device) {
        final float paddingInFt = 100f;// radius in feet above which the location counts as inaccurate
        // Metres to feet: a radius of 35 m is about 114.8 ft, so it counts as inaccurate; 25 m is
        // about 82 ft, so it does not. The cutoff is about 30.5 m.
        final double gpsAccuracy = device.getRadius() * 3.28084f; //gps accuracy in ft
        return gpsAccuracy > paddingInFt;
    }

    private LatLng getUserPosition() {
        Location myLocation = null;

        // Without fine-location permission no provider is queried and null is returned. GPS is
        // tried first, then the network provider.
        int hasLocationPermission = ContextCompat.checkSelfPermission(theContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if ((hasLocationPermission == PackageManager.PERMISSION_GRANTED)) {
            myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (myLocation == null) {
                myLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }

        return myLocation != null ? new LatLng(myLocation.getLatitude(), myLocation.getLongitude()) : null;
    }

    private int pinColorForDevice(Device d, DeviceSettingsV2 settings) {
        int res;

        // Branches are checked in order and the first match wins, so active tracking outranks the
        // selected colour, and the selected colour outranks offline and emergency.
        if (settings != null && settings.isActiveTrackingEnabled()) {
            res = R.color.pin_location_active_tracking;

        } else if (mSelectedDeviceId != null && mSelectedDeviceId.equals(d.id)) {
            res = R.color.pin_location_selected;

        } else if (d.isShutdown()) {
            res = R.color.pin_location_offline;

        } else if (settings != null && settings.isActiveTrackingEnabled()) {
            res = R.color.pin_location_turbomode;

        } else if (d.isEmergencyMode()) {
            res = R.color.pin_location_emergencymode;

        } else if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
            if (Device.isCosmoPhone(d.getType())) {
                res = R.color.pin_location_normal_phone;
            } else {
                res = R.color.pin_location_normal_watch;
            }
        } else {
            res = R.color.pin_location_normal;
        }

        return ContextCompat.getColor(theContext, res);
    }

    private void zoomToMarkers(final boolean includeMyLocation) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasPoints = false;
        for (Pair<Marker, Circle> value : theDeviceMap.values()) {
            // Hidden markers are left out, so hideDevice also removes a device from the camera
            // fit.
            if (value.first.isVisible()) {
                builder.include(value.first.getPosition());
                hasPoints = true;
            }
        }

        // The user's position counts only when the caller asks for it, showUserLocation is on, and
        // a last known fix exists.
        if (includeMyLocation && showUserLocation && getUserPosition() != null) {
            builder.include(getUserPosition());
            hasPoints = true;
        }

        // Returns early because building bounds with no points would throw.
        if (!hasPoints) {
            return;
        }

        LatLngBounds bounds = builder.build();
        zoomToBounds(bounds);
    }

    private void zoomToBounds(final LatLngBounds bounds) {
        try {
            float[] dist = new float[1];
            // Diagonal length of the bounds in metres, from the north-east corner to the
            // south-west corner.
            Location.distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude, dist);

            CameraUpdate zoomer;
            // Example: one visible device gives 0 m and centres at device zoom; two devices 500 m
            // apart centre at default zoom; 5 km apart fit the bounds with 150 px padding.
            if (dist[0] == 0) {
                //one point -> center on it at device zoom level
                zoomer = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), mDeviceZoom);
            } else {
                if (dist[0] < 1000) {
                    //very small distance: -> center at default zoom level
                    zoomer = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), mDefaultZoom);
                } else {
                    zoomer = CameraUpdateFactory.newLatLngBounds(bounds, 150);
                }
            }

            theMap.animateCamera(zoomer);

        } catch (Exception ex) {
            Timber.i("zoomToMarkers: %s", ex.getMessage());
        }
    }

    private BitmapDescriptor loadIconFor(Device d, DeviceSettingsV2 settings, Bitmap profilePicture) {
        int pinColor = pinColorForDevice(d, settings);

        // An offline device's picture is drawn through a saturation-0 colour matrix into a new
        // bitmap, so the cached picture is left in colour.
        if (d.isShutdown() && profilePicture != null) {
            //convert to grayscale
            Bitmap bmpMonochrome = Bitmap.createBitmap(profilePicture.getWidth(), profilePicture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpMonochrome);
            ColorMatrix ma = new ColorMatrix();
            ma.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(ma));
            canvas.drawBitmap(profilePicture, 0, 0, paint);
            profilePicture = bmpMonochrome;
        }

        // The picture may still be null here when neither the caller nor the image cache supplied
        // one.
        DeviceMarker deviceMarker = new DeviceMarker(
                theContext,
                profilePicture,
                pinColor);

        return BitmapDescriptorFactory.fromBitmap(deviceMarker.getBitmap());
    }
}
