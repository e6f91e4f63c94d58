/*
 * Base for the adapters that give the map a device marker's info window. Subclasses build the
 * window's view for a marker, device, settings and last-report text, refresh it from a
 * MarkerState, collapse it, and supply the listener the map calls on window clicks. The overlay is
 * the wrapper layout that forwards touches to a drawn window, and the listener hears which action
 * was clicked.
 */
package com.ralsato.ui.map.infowindow;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.ui.map.GoogleMapsMapPresenter;
import com.ralsato.ui.map.MapWrapperLayout;

/** The info window of a device marker; the map asks it for the window's view. */
public abstract class BaseInfoWindow implements GoogleMap.InfoWindowAdapter {

    /**
     * Held for subclasses; its setMarkerWithInfoWindow is what routes touches to a window the map
     * draws as a picture.
     */
    protected final MapWrapperLayout mOverlay;
    protected final OnInfoWindowClicked mListener;

    /**
     * The context is not kept by this class.
     */
    public BaseInfoWindow(Context context, MapWrapperLayout overlay, OnInfoWindowClicked listener) {
        mOverlay = overlay;
        mListener = listener;
    }

    protected abstract void updateInfoWindow(MarkerState state);

    public abstract GoogleMap.OnInfoWindowClickListener getCallBack();

    public abstract void collapseInfoWindow();

    public abstract void createInfoWindow(Marker marker, Device device, DeviceSettingsV2 settings,
            CharSequence lastReportedPlainText, GoogleMapsMapPresenter.Callback callback);

    @Override
    public View getInfoContents(Marker marker) {
        // The whole window comes from getInfoWindow
        return null;
    }
}
