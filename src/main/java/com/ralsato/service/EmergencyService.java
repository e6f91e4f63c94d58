/*
 * Sends a device's emergency start or stop request through the app's DeviceService and reports the
 * outcome. A response is only logged, whether or not it was successful, and a failed request shows
 * a short error toast.
 */
package com.ralsato.service;

import android.content.Context;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;

import timber.log.Timber;

/** Turns a device's emergency mode on or off on the backend. */
public final class EmergencyService {

    private EmergencyService() {
    }

    public static void startEmergency(Context context, Device device) {
        final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
        // The returned subscription is not kept, so the request runs to its end and cannot be
        // cancelled from here.
        deviceService.startEmergency(device.getId())
                .subscribe(response -> Timber.i("Emergency mode started for device #%d: %s", device.getId(), response.isSuccessful()),
                        e -> Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show());
    }

    public static void stopEmergency(Context context, Integer deviceId) {
        final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
        // Takes a device id rather than a Device, unlike startEmergency; a null id is handed to
        // the service as it is.
        deviceService.stopEmergency(deviceId)
                .subscribe(response -> Timber.i("Emergency mode stopped for device #%d: %s", deviceId, response.isSuccessful()),
                        e -> Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show());
    }
}
