/*
 * Narrows the general Google Maps presenter to the safe zone editor: construction passes straight
 * through, and adding a zone first calls the inherited clear(), then hands the zone to the
 * parent's addSafeZone.
 */
package com.ralsato.ui.safezone;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.framework.service.ImageService;
import com.ralsato.ui.map.GoogleMapsMapPresenter;
import com.ralsato.ui.map.MapPresenter;
import com.ralsato.ui.map.infowindow.CustomInfoWindow;

/** The map of the safe zone editor: it shows only the zone being edited. */
public class SafeZoneMapPresenter extends GoogleMapsMapPresenter {

    public SafeZoneMapPresenter(Context context, GoogleMap map, ImageService imageService,
                                CustomInfoWindow infoWindow, MapPresenter.MapPresenterCallback callback) {
        super(context, map, imageService, infoWindow, callback);
    }

    @Override
    public void addSafeZone(SafeZoneV2 safeZone) {
        // The order matters: clear() runs before the parent adds the zone, so whatever clear()
        // removes can never include the zone added by this call.
        clear();
        super.addSafeZone(safeZone);
    }
}
