/*
 * Holds typed references to the views of the profile_device_item_watch layout, so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * looks up each of the 28 child views by ID in a fixed order. It builds the binding only when
 * every one is found, and the first missing view aborts with an exception naming its ID. After
 * construction the fields never change, and getRoot returns the view that was passed to bind.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

/**
 * Each public field refers to one view inside the root layout and is set once, in the constructor.
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class ProfileDeviceItemWatchBinding implements ViewBinding {
    /**
     * The layout's top-level view is kept private and exposed through getRoot. bind casts the view
     * it receives to ConstraintLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three ConstraintLayout fields are nested containers inside the root, and bind finds each
     * one by its own ID before any of the action views.
     */
    @NonNull
    public final ConstraintLayout LayoutCommonTools;

    @NonNull
    public final ConstraintLayout LayoutWatch;

    @NonNull
    public final ConstraintLayout LayoutWatchInfos;

    /**
     * The action fields come in pairs: an ImageView for the action and a TextView label whose name
     * ends in Lbl. There are eight pairs, and bind looks up the image of each pair before its
     * label.
     */
    @NonNull
    public final ImageView deviceActionActiveTracking;

    @NonNull
    public final TextView deviceActionActiveTrackingLbl;

    @NonNull
    public final ImageView deviceActionCall;

    @NonNull
    public final TextView deviceActionCallLbl;

    @NonNull
    public final ImageView deviceActionGabbGo;

    @NonNull
    public final TextView deviceActionGabbGoLbl;

    @NonNull
    public final ImageView deviceActionLocate;

    @NonNull
    public final TextView deviceActionLocateLbl;

    @NonNull
    public final ImageView deviceActionMessage;

    @NonNull
    public final TextView deviceActionMessageLbl;

    @NonNull
    public final ImageView deviceActionRing;

    @NonNull
    public final TextView deviceActionRingLbl;

    @NonNull
    public final ImageView deviceActionSilentMode;

    @NonNull
    public final TextView deviceActionSilentModeLbl;

    @NonNull
    public final ImageView deviceActionSos;

    @NonNull
    public final TextView deviceActionSosLbl;

    /**
     * The battery indicator and level, connection icon, name, phone number and photo are resolved
     * through IDs from an R class other than com.ralsato.R. If the inflated layout lacks those
     * IDs, bind fails on them like on any other missing view.
     */
    @NonNull
    public final ImageView deviceBatteryIndicator;

    @NonNull
    public final TextView deviceBatteryLevel;

    @NonNull
    public final ImageView deviceConnectionIcon;

    @NonNull
    public final ImageView deviceEdit;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceLastUpdate;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView devicePhoneNumber;

    /**
     * The layout must declare a RoundedImageView for this ID. A view of another class fails with
     * ClassCastException when bind assigns the lookup result to its typed local.
     */
    @NonNull
    public final RoundedImageView devicePhoto;

    /**
     * Stores each view as given. bind passes only views it has checked for null, so every field
     * stays non-null for the life of the binding.
     */
    private ProfileDeviceItemWatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout LayoutCommonTools, @NonNull ConstraintLayout LayoutWatch,
            @NonNull ConstraintLayout LayoutWatchInfos,
            @NonNull ImageView deviceActionActiveTracking,
            @NonNull TextView deviceActionActiveTrackingLbl, @NonNull ImageView deviceActionCall,
            @NonNull TextView deviceActionCallLbl, @NonNull ImageView deviceActionGabbGo,
            @NonNull TextView deviceActionGabbGoLbl, @NonNull ImageView deviceActionLocate,
            @NonNull TextView deviceActionLocateLbl, @NonNull ImageView deviceActionMessage,
            @NonNull TextView deviceActionMessageLbl, @NonNull ImageView deviceActionRing,
            @NonNull TextView deviceActionRingLbl, @NonNull ImageView deviceActionSilentMode,
            @NonNull TextView deviceActionSilentModeLbl, @NonNull ImageView deviceActionSos,
            @NonNull TextView deviceActionSosLbl, @NonNull ImageView deviceBatteryIndicator,
            @NonNull TextView deviceBatteryLevel, @NonNull ImageView deviceConnectionIcon,
            @NonNull ImageView deviceEdit, @NonNull ImageView deviceIcon,
            @NonNull TextView deviceLastUpdate, @NonNull TextView deviceName,
            @NonNull TextView devicePhoneNumber, @NonNull RoundedImageView devicePhoto) {
        this.rootView = rootView;
        this.LayoutCommonTools = LayoutCommonTools;
        this.LayoutWatch = LayoutWatch;
        this.LayoutWatchInfos = LayoutWatchInfos;
        this.deviceActionActiveTracking = deviceActionActiveTracking;
        this.deviceActionActiveTrackingLbl = deviceActionActiveTrackingLbl;
        this.deviceActionCall = deviceActionCall;
        this.deviceActionCallLbl = deviceActionCallLbl;
        this.deviceActionGabbGo = deviceActionGabbGo;
        this.deviceActionGabbGoLbl = deviceActionGabbGoLbl;
        this.deviceActionLocate = deviceActionLocate;
        this.deviceActionLocateLbl = deviceActionLocateLbl;
        this.deviceActionMessage = deviceActionMessage;
        this.deviceActionMessageLbl = deviceActionMessageLbl;
        this.deviceActionRing = deviceActionRing;
        this.deviceActionRingLbl = deviceActionRingLbl;
        this.deviceActionSilentMode = deviceActionSilentMode;
        this.deviceActionSilentModeLbl = deviceActionSilentModeLbl;
        this.deviceActionSos = deviceActionSos;
        this.deviceActionSosLbl = deviceActionSosLbl;
        this.deviceBatteryIndicator = deviceBatteryIndicator;
        this.deviceBatteryLevel = deviceBatteryLevel;
        this.deviceConnectionIcon = deviceConnectionIcon;
        this.deviceEdit = deviceEdit;
        this.deviceIcon = deviceIcon;
        this.deviceLastUpdate = deviceLastUpdate;
        this.deviceName = deviceName;
        this.devicePhoneNumber = devicePhoneNumber;
        this.devicePhoto = devicePhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so root-level layout parameters get no parent to
     * resolve against, and the caller adds the view to a container later.
     */
    @NonNull
    public static ProfileDeviceItemWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls addView on it.
     */
    @NonNull
    public static ProfileDeviceItemWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout parameters for the root. It also
        // returns the layout's own root rather than parent, which is the view bind needs, so
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.profile_device_item_watch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose hierarchy carries the expected IDs and view classes. Because the IDs
     * are checked in declaration order and the search stops at the first absent one, only the
     * earliest of several missing views is reported.
     */
    @NonNull
    public static ProfileDeviceItemWatchBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first child view that is missing.
        int id;
        missingId: {
            id = R.id.Layout_common_tools;
            // findChildViewById returns null when no view under rootView has the ID. The typed
            // local then enforces the view's class.
            ConstraintLayout LayoutCommonTools = ViewBindings.findChildViewById(rootView, id);
            if (LayoutCommonTools == null) {
                break missingId;
            }

            id = R.id.Layout_watch;
            ConstraintLayout LayoutWatch = ViewBindings.findChildViewById(rootView, id);
            if (LayoutWatch == null) {
                break missingId;
            }

            id = R.id.Layout_watch_Infos;
            ConstraintLayout LayoutWatchInfos = ViewBindings.findChildViewById(rootView, id);
            if (LayoutWatchInfos == null) {
                break missingId;
            }

            id = R.id.device_action_active_tracking;
            ImageView deviceActionActiveTracking = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionActiveTracking == null) {
                break missingId;
            }

            id = R.id.device_action_active_tracking_lbl;
            TextView deviceActionActiveTrackingLbl = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionActiveTrackingLbl == null) {
                break missingId;
            }

            id = R.id.device_action_call;
            ImageView deviceActionCall = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionCall == null) {
                break missingId;
            }

            id = R.id.device_action_call_lbl;
            TextView deviceActionCallLbl = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionCallLbl == null) {
                break missingId;
            }

            id = R.id.device_action_gabb_go;
            ImageView deviceActionGabbGo = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionGabbGo == null) {
                break missingId;
            }

            id = R.id.device_action_gabb_go_lbl;
            TextView deviceActionGabbGoLbl = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionGabbGoLbl == null) {
                break missingId;
            }

            id = R.id.device_action_locate;
            ImageView deviceActionLocate = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionLocate == null) {
                break missingId;
            }

            id = R.id.device_action_locate_lbl;
            TextView deviceActionLocateLbl = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionLocateLbl == null) {
                break missingId;
            }

            id = R.id.device_action_message;
            ImageView deviceActionMessage = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionMessage == null) {
                break missingId;
            }

            id = R.id.device_action_message_lbl;
            TextView deviceActionMessageLbl = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionMessageLbl == null) {
                break missingId;
            }

            id = R.id.device_action_ring;
            ImageView deviceActionRing = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionRing == null) {
                break missingId;
            }

            id = R.id.device_action_ring_lbl;
            TextView deviceActionRingLbl = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionRingLbl == null) {
                break missingId;
            }

            id = R.id.device_action_silent_mode;
            ImageView deviceActionSilentMode = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionSilentMode == null) {
                break missingId;
            }

            id = R.id.device_action_silent_mode_lbl;
            TextView deviceActionSilentModeLbl = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionSilentModeLbl == null) {
                break missingId;
            }

            id = R.id.device_action_sos;
            ImageView deviceActionSos = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionSos == null) {
                break missingId;
            }

            id = R.id.device_action_sos_lbl;
            TextView deviceActionSosLbl = ViewBindings.findChildViewById(rootView, id);
            if (deviceActionSosLbl == null) {
                break missingId;
            }

            id = com.gabbwireless.mygabb.R.id.device_battery_indicator;
            ImageView deviceBatteryIndicator = ViewBindings.findChildViewById(rootView, id);
            if (deviceBatteryIndicator == null) {
                break missingId;
            }

            id = com.gabbwireless.mygabb.R.id.device_battery_level;
            TextView deviceBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (deviceBatteryLevel == null) {
                break missingId;
            }

            id = com.gabbwireless.mygabb.R.id.device_connection_icon;
            ImageView deviceConnectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceConnectionIcon == null) {
                break missingId;
            }

            // Lookups switch back to com.ralsato.R IDs here. The order of the checks, not the R
            // class, decides which missing ID is reported.
            id = R.id.device_edit;
            ImageView deviceEdit = ViewBindings.findChildViewById(rootView, id);
            if (deviceEdit == null) {
                break missingId;
            }

            id = R.id.device_icon;
            ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.device_last_update;
            TextView deviceLastUpdate = ViewBindings.findChildViewById(rootView, id);
            if (deviceLastUpdate == null) {
                break missingId;
            }

            id = com.gabbwireless.mygabb.R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = com.gabbwireless.mygabb.R.id.device_phone_number;
            TextView devicePhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (devicePhoneNumber == null) {
                break missingId;
            }

            id = com.gabbwireless.mygabb.R.id.device_photo;
            RoundedImageView devicePhoto = ViewBindings.findChildViewById(rootView, id);
            if (devicePhoto == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeed. The cast of rootView happens last, so a
            // wrongly typed root is reported only after every child has been found.
            return new ProfileDeviceItemWatchBinding((ConstraintLayout) rootView,
                    LayoutCommonTools, LayoutWatch, LayoutWatchInfos, deviceActionActiveTracking,
                    deviceActionActiveTrackingLbl, deviceActionCall, deviceActionCallLbl,
                    deviceActionGabbGo, deviceActionGabbGoLbl, deviceActionLocate,
                    deviceActionLocateLbl, deviceActionMessage, deviceActionMessageLbl,
                    deviceActionRing, deviceActionRingLbl, deviceActionSilentMode,
                    deviceActionSilentModeLbl, deviceActionSos, deviceActionSosLbl,
                    deviceBatteryIndicator, deviceBatteryLevel, deviceConnectionIcon, deviceEdit,
                    deviceIcon, deviceLastUpdate, deviceName, devicePhoneNumber, devicePhoto);
        }
        // id still holds the ID of the failed lookup. For example, if only device_edit is absent,
        // every earlier lookup passed, and the message ends with its full resource name in
        // package:id/device_edit form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
