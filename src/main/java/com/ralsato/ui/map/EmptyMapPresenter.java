/*
 * Implements MapPresenter with every method doing nothing, so callers can drive the map through
 * the interface before a real presenter exists. Commands are dropped rather than queued, so
 * nothing done here reaches the map later. The only query, isSatelliteEnabled, answers false.
 */
package com.ralsato.ui.map;

import android.graphics.Bitmap;

import com.ralsato.framework.model.Device;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.framework.settings.model.DeviceSettingsV2;

/** Stands for the map until it is ready: there is nothing to draw on yet, so every call is ignored. */
public class EmptyMapPresenter implements MapPresenter {

  @Override
  public void setShowUserLocation(boolean showLocation, boolean showUsingMarker) {
  }

  @Override
  public void addOrUpdateDevice(Device device, Bitmap profilePicture, float markerZIndex, boolean zoomToDevice) {
  }

  @Override
  public void hideDevice(Device device) {
  }

  @Override
  public void showDevice(Device device) {
  }

  @Override
  public void updateDeviceSettings(Device device, DeviceSettingsV2 updatedDeviceSettings) {
  }

  @Override
  public void updateDeviceIcon(Device device, DeviceSettingsV2 updatedDeviceSettings) {
  }

  @Override
  public void updateDeviceLocation(Device device, double latitude, double longitude, double radius, float markerZIndex) {
  }

  @Override
  public void updateDeviceLocation(int deviceId, double latitude, double longitude) {
  }

  @Override
  public void addSafeZone(SafeZoneV2 safeZone) {
  }

  @Override
  public void zoomToEveryone(boolean includeMyLocation) {
  }

  @Override
  public void zoomToSafeZone(SafeZoneV2 safeZone) {
  }

  @Override
  public void zoomToDevice(Device device) {
  }

  @Override
  public void clear() {
  }

  @Override
  public void turnOnSatellite() {
  }

  @Override
  public void turnOffSatellite() {
  }

  /**
   * Reports satellite as off, consistent with turnOnSatellite doing nothing.
   */
  @Override
  public boolean isSatelliteEnabled() {
    return false;
  }

  @Override
  public void centerToUSA() {
  }
}
