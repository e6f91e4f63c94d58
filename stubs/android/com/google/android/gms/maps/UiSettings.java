// Stand-in for Google Maps' UiSettings (the real maps SDK needs the Play services app): keeps which map controls
// are switched on; the stand-in map draws no controls.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    /**
     * There is no isMyLocationButtonEnabled getter here, unlike the Maps SDK.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
