/*
 * Builds and drives the custom map info window for a device marker. createInfoWindow must run
 * first: it stores the device, its settings and the presenter callback, resets the window to
 * collapsed and attaches three touch listeners to the inflated view. getInfoWindow then fills that
 * single reusable view for the marker, showing the collapsed or expanded parts according to
 * bExpanded. The map click listener and the touch listeners flip bExpanded and then ask the
 * callback to act.
 */
package com.ralsato.ui.map.infowindow;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.ui.map.GoogleMapsMapPresenter;
import com.ralsato.ui.map.MapWrapperLayout;
import com.ralsato.util.GpsUtil;

public class CustomInfoWindow extends BaseInfoWindow {
    private final Context context;
    private final View view;
    /**
     * Expand flag shared by every part of the class. getInfoWindow reads it, the map click
     * listener and the info and directions listeners toggle it, and updateInfoWindow and
     * collapseInfoWindow clear it.
     */
    private boolean bExpanded = false;
    private Device theDevice;
    private DeviceSettingsV2 theSettings;
    private GoogleMapsMapPresenter.Callback callback;
    private String friendlyDate;

    private OnInfoWindowElemTouchListener infoButtonListener;
    private OnInfoWindowElemTouchListener directionsButtonListener;
    private OnInfoWindowElemTouchListener helpButtonListener;

    public CustomInfoWindow(Context context,
            MapWrapperLayout overlay, OnInfoWindowClicked listener) {
        super(context, overlay, listener);

        this.context = context;
        // One view is inflated per instance and reused on every render, so getInfoWindow sets
        // every visibility it depends on each time.
        view = LayoutInflater.from(context).inflate(R.layout.info_window_view, null);
    }

    @Override
    protected void updateInfoWindow(MarkerState state) {
        // Caches the snippet text that getInfoWindow shows. Any state update also collapses the
        // window.
        this.friendlyDate = state.friendlyDate.toString();

        bExpanded = false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The listeners are created in createInfoWindow, so this relies on that having run. Each
        // render rebinds them to the marker being drawn, so a confirmed tap reports that marker.
        mOverlay.setMarkerWithInfoWindow(marker, view);
        infoButtonListener.setMarker(marker);
        directionsButtonListener.setMarker(marker);
        helpButtonListener.setMarker(marker);

        final TextView status = view.findViewById(R.id.info_window_snippet);
        status.setText(friendlyDate);
        view.findViewById(R.id.info_window_snippet_arrow).setVisibility(this.bExpanded ? View.GONE : View.VISIBLE);

        final ViewGroup Layout_Address = view.findViewById(R.id.Layout_Address);
        final View info_window_airplane_dot = view.findViewById(R.id.info_window_airplane_dot);
        final View info_window_airplane_layout = view.findViewById(R.id.info_window_airplane_layout);
        final View info_window_help = view.findViewById(R.id.info_window_help);
        final TextView mTextView_Gps_location = view.findViewById(R.id.TextView_Gps_location);
        final TextView mTextView_Gps_address = view.findViewById(R.id.TextView_Gps_address);

        /* Display address or Lat and Lng */
        if (Layout_Address != null && theDevice != null) {
            GpsUtil.DeviceAddress addressResult = new GpsUtil.DeviceAddress();
            GpsUtil.getAddressFromLocation(context, addressResult,
                    theDevice.getLatitude(), theDevice.getLongitude(), address1 -> {
                        // Missing parts become empty strings, so the result is at least a lone
                        // newline. trim strips that, so with neither address nor city the branch
                        // below shows formatted coordinates instead. Only one of the two TextViews
                        // is left visible.
                        final String addressLocation = String.format("%s\n%s",
                                TextUtils.isEmpty(address1.getAddress())? "": address1.getAddress(),
                                TextUtils.isEmpty(address1.getCity())? "": address1.getCity());
                        if ( addressLocation == null || addressLocation.trim().isEmpty()) {
                            mTextView_Gps_address.setVisibility(View.GONE);
                            mTextView_Gps_location.setVisibility(View.VISIBLE);
                            String gpsLocation = getFormattedLocationInDegree(theDevice.getLatitude(), theDevice.getLongitude());
                            mTextView_Gps_location.setText(gpsLocation);
                        } else {
                            mTextView_Gps_location.setVisibility(View.GONE);
                            mTextView_Gps_address.setVisibility(View.VISIBLE);
                            mTextView_Gps_address.setText(addressLocation);
                        }
                    });

            updateMarkerPosition(marker);
            // Expanded shows the address, help and airplane details. Collapsed shows the arrow
            // and, when airplane mode is on, only a dot. Missing settings count as airplane mode
            // off.
            Layout_Address.setVisibility(this.bExpanded ? View.VISIBLE : View.GONE);

            final boolean isAirplaneModeEnabled = this.theSettings != null && this.theSettings.isAirplaneModeEnabled();

            info_window_airplane_dot
                    .setVisibility(!bExpanded && isAirplaneModeEnabled ? View.VISIBLE : View.GONE);
            info_window_airplane_layout
                    .setVisibility(bExpanded && isAirplaneModeEnabled ? View.VISIBLE : View.GONE);

            info_window_help.setVisibility(bExpanded ? View.VISIBLE : View.GONE);

            final int resourceId;
            // The lite watch check is tested first, then either watch check. Every other device,
            // S1 included, gets the phone icon.
            if (theDevice.isGabbWikoDevice()) {
                resourceId = R.drawable.ic_watch_lite_icon;
            } else if (theDevice.isGabbWatch() || theDevice.isGabbWatch3()) {
                resourceId = R.drawable.ic_watch_icon;
            } else {
                resourceId = theDevice.isS1()?
                        R.drawable.ic_phone_icon:
                        R.drawable.ic_phone_icon; //Others fall back to phone icon
            }
            ((ImageView)(view.findViewById(R.id.info_window_logo))).setImageResource(resourceId);
        }

        return view;
    }

    private final GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener =
            new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Flips expansion and lets the presenter refresh the marker. With no callback,
                    // only the flag changes.
                    bExpanded = !bExpanded;
                    if (callback != null) {
                        callback.updateMarker(marker, bExpanded);
                    }
                }
            };

    @Override
    public GoogleMap.OnInfoWindowClickListener getCallBack() {
        return mOnInfoWindowClickListener;
    }

    @Override
    public void collapseInfoWindow() {
        // Only clears the flag; the window shows collapsed on the next getInfoWindow call.
        bExpanded = false;
    }

    private void updateMarkerPosition(Marker marker) {
        marker.setInfoWindowAnchor(3.2f, 1.8f);
    }

    @Override
    public void createInfoWindow(final Marker marker, Device device, DeviceSettingsV2 settings, CharSequence lastReportedPlainText, GoogleMapsMapPresenter.Callback callback) {
        // A fresh state resets the window to collapsed. lastReportedPlainText is the only
        // caller-supplied value in it.
        MarkerState markerState = new MarkerState(CapsuleType.ALERT, "", lastReportedPlainText, 0, 0);
        updateInfoWindow(markerState);
        updateMarkerPosition(marker);
        /* Keep track of this attributes so we can refresh window later */
        this.theSettings = settings;
        this.theDevice = device;
        this.callback = callback;

        // Attached to the whole window view, so a confirmed tap anywhere toggles expansion and
        // asks the callback to refresh the marker.
        infoButtonListener = new OnInfoWindowElemTouchListener(view) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                bExpanded = !bExpanded;
                if (callback != null) {
                    callback.updateMarker(marker, bExpanded);
                }
            }
        };
        view.setOnTouchListener(infoButtonListener);

        final View directionsButton = view.findViewById(R.id.TextView_Direction);
        directionsButtonListener = new OnInfoWindowElemTouchListener(directionsButton) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                // Toggles the flag but only asks the callback to open directions, without
                // refreshing the marker.
                bExpanded = !bExpanded;
                if (callback != null) {
                    callback.openDirections();
                }
            }
        };
        directionsButton.setOnTouchListener(directionsButtonListener);

        final View helpButton = view.findViewById(R.id.info_window_help);
        helpButtonListener = new OnInfoWindowElemTouchListener(helpButton) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                // Leaves the expansion state alone. The help view is shown only while the window
                // is expanded.
                if (callback != null) {
                    callback.openHelpDialog();
                }
            }
        };
        helpButton.setOnTouchListener(helpButtonListener);
    }

    //Degrees/Min/Seconds
    public String getFormattedLocationInDegree(double latitude, double longitude) {
        // Works in whole arc seconds. The input is multiplied by 3600 and rounded, integer
        // division by 3600 gives degrees truncated toward zero, and the absolute remainder splits
        // into minutes and seconds. For -33.8568, -121884.48 rounds to -121884, giving degrees -33
        // and remainder 3084, which is 51 minutes 24 seconds, printed as 33°51'24"S. The letter
        // follows the input's sign, so -0.5 gives 0°30'0"S. On any exception, both values are
        // printed to five decimals.
        try {
            int latSeconds = (int) Math.round(latitude * 3600);
            int latDegrees = latSeconds / 3600;
            latSeconds = Math.abs(latSeconds % 3600);
            int latMinutes = latSeconds / 60;
            latSeconds = latSeconds % 60;

            int longSeconds = (int) Math.round(longitude * 3600);
            int longDegrees = longSeconds / 3600;
            longSeconds = Math.abs(longSeconds % 3600);
            int longMinutes = longSeconds / 60;
            longSeconds = longSeconds % 60;
            String LatHemisphere = latitude >= 0 ? "N" : "S";
            String LongHemisphere = longitude >= 0 ? "E" : "W";
            return Math.abs(latDegrees) + "\u00B0" + latMinutes + "'" + latSeconds + "\""
                    + LatHemisphere + " " + Math.abs(longDegrees) + "\u00B0" + longMinutes + "'" + longSeconds + "\""
                    + LongHemisphere;
        } catch (Exception e) {
            return "" + String.format("%8.5f", latitude) + "  "
                    + String.format("%8.5f", longitude);
        }
    }

    /**
     * Turns raw touches on one element into a confirmed click. The press must start inside the
     * element's bounds and still be active 100 ms after release. Leaving the bounds or a cancel
     * ends the press, and any pending confirmation then does nothing.
     */
    public abstract static class OnInfoWindowElemTouchListener implements View.OnTouchListener {
        private final View view;
        /**
         * A Handler built without a looper uses the constructing thread's looper, and the
         * confirmation runs there.
         */
        private final Handler handler = new Handler();

        private Marker marker;
        private boolean pressed = false;

        public OnInfoWindowElemTouchListener(View view) {
            this.view = view;
        }

        public void setMarker(Marker marker) {
            this.marker = marker;
        }

        @Override
        public boolean onTouch(View vv, MotionEvent event) {
            // Coordinates are compared with the element's own width and height. Returning true
            // only on ACTION_DOWN claims the gesture, so the later up or cancel events are
            // delivered.
            if (0 <= event.getX() && event.getX() <= view.getWidth() &&
                    0 <= event.getY() && event.getY() <= view.getHeight()) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startPress();
                        return true;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(confirmClickRunnable, 100);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        endPress();
                        break;
                    default:
                        break;
                }
            } else {
                endPress();
            }
            return false;
        }

        /**
         * A new press drops any confirmation still pending from the previous release.
         */
        private void startPress() {
            if (!pressed) {
                pressed = true;
                handler.removeCallbacks(confirmClickRunnable);
            }
        }

        /**
         * Reports whether a press was active. This lets a confirmation fire at most once per
         * press.
         */
        private boolean endPress() {
            if (pressed) {
                this.pressed = false;
                handler.removeCallbacks(confirmClickRunnable);
                return true;
            } else {
                return false;
            }
        }

        private final Runnable confirmClickRunnable = new Runnable() {
            @Override
            public void run() {
                // endPress consumes the press before the subclass runs, so a press already ended
                // by a cancel or a move outside skips onClickConfirmed.
                if (endPress()) {
                    onClickConfirmed(view, marker);
                }
            }
        };

        protected abstract void onClickConfirmed(View v, Marker marker);
    }
}
