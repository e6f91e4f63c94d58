// Stand-in for Google Maps' OnMapReadyCallback (the real maps SDK needs the Play services app): told when a
// MapView's map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
