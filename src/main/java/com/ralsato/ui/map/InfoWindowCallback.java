/*
 * Carries out the info-window actions for one device on a map. Directions start turn-by-turn
 * navigation to the device's coordinates. The help entry opens the location help dialog, whose
 * call, message and locate choices go to the dialer, the messaging app or the presenter callback.
 * updateMarker redraws the window and may move the camera.
 */
package com.ralsato.ui.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ralsato.R;
import com.ralsato.framework.model.Device;

/** What the buttons of a device's info window do. */
public class InfoWindowCallback implements GoogleMapsMapPresenter.Callback {

  private final GoogleMap map;
  private final Context context;
  private final Device device;
  private final MapPresenter.MapPresenterCallback callback;

  public InfoWindowCallback(GoogleMap map, Context context, Device device, MapPresenter.MapPresenterCallback callback) {
    this.map = map;
    this.context = context;
    this.device = device;
    this.callback = callback;
  }

  @Override
  public void openDirections() {
    try {
      // Example: latitude 40.5 and longitude -3.7 give "google.navigation:q=40.5,-3.7".
      final Intent intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("google.navigation:q=" + device.getLatitude() + "," + device.getLongitude()));
      // Limiting the intent to the maps app means no other app can take it. If that app is
      // missing, startActivity throws and the catch below shows a toast.
      intent.setPackage("com.google.android.apps.maps");
      context.startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void openHelpDialog() {
    LocationAlertsManager.Companion.showLocationHelpDialog(context, device, new TimeoutCallback() {
      @Override
      public void callDevice(Device device) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + device.getGsmNumber())));
      }

      @Override
      public void messageDevice(Device device) {
        // An smsto: Uri opens a messaging app addressed to the number.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + device.getGsmNumber())));
      }

      @Override
      public void locateDevice(Device device) {
        // Locating is left to the presenter callback given at construction.
        callback.locateDevice(device);
      }
    });
  }

  @Override
  public void updateMarker(Marker marker, boolean isDeviceSelectedOnPreview) {
    // Showing the window again redraws it, expanded or not
    marker.showInfoWindow();
    // The camera moves only for a device selected on the preview. newLatLng pans to the marker and
    // keeps the current zoom.
    if (isDeviceSelectedOnPreview) {
      map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }
  }
}
