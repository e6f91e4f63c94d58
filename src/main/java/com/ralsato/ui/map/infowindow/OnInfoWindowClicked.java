package com.ralsato.ui.map.infowindow;

import com.google.android.gms.maps.model.Marker;

/** Told when an action of a marker's info window is clicked. */
public interface OnInfoWindowClicked {
    /**
     * Receives the marker whose info window held the clicked action, along with the action code.
     */
    void onInfoWindowClicked(Marker marker, int action);
}
