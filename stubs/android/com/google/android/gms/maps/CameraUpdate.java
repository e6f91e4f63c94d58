// Stand-in for Google Maps' CameraUpdate (the real maps SDK needs the Play services app): a change of camera
// position, made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition current, int mapWidth, int mapHeight, float density) {
        return change.apply(current, mapWidth, mapHeight, density);
    }
}
