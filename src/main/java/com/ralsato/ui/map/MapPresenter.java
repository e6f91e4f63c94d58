/*
 * Describes what a screen can ask of the map that shows its devices and safe zones, and the
 * callback the map uses to report selections, taps and locate requests back. Devices are added or
 * updated with a profile picture and a marker z-index, and can then be hidden, shown, restyled
 * from settings or moved. Camera calls frame everyone, one zone or one device.
 */
package com.ralsato.ui.map;

import android.graphics.Bitmap;

import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.LatLng;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.framework.settings.model.DeviceSettingsV2;

/** What a screen asks of the map showing its devices and safe zones. */
public interface MapPresenter {

  /**
   * Reports from the map back to its screen; shortClick and longClick give the tapped map
   * position.
   */
  interface MapPresenterCallback {
    void deviceSelected(Device device);

    void shortClick(LatLng latLng);

    void longClick(LatLng latLng);

    void locateDevice(Device device);
  }

  void setShowUserLocation(boolean showLocation, boolean showUsingMarker);

  void addOrUpdateDevice(Device device, Bitmap profilePicture, float markerZIndex, boolean zoomToDevice);

  void hideDevice(Device device);

  void showDevice(Device device);

  void updateDeviceSettings(Device device, DeviceSettingsV2 updatedDeviceSettings);

  void updateDeviceIcon(Device device, DeviceSettingsV2 updatedDeviceSettings);

  /**
   * Two forms of location update: this one takes a device, radius and z-index, the next only a
   * device id and coordinates.
   */
  void updateDeviceLocation(Device device, double latitude, double longitude, double radius, float markerZIndex);

  void updateDeviceLocation(int deviceId, double latitude, double longitude);

  void addSafeZone(SafeZoneV2 safeZone);

  /**
   * includeMyLocation decides whether the user's own position is counted in the framing.
   */
  void zoomToEveryone(boolean includeMyLocation);

  void zoomToSafeZone(SafeZoneV2 safeZone);

  void zoomToDevice(Device device);

  void clear();

  void turnOnSatellite();

  void turnOffSatellite();

  boolean isSatelliteEnabled();

  void centerToUSA();
}
