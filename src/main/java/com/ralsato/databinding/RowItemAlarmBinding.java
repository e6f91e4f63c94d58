/*
 * Binds the row_item_alarm layout: a LinearLayout root with a frame layout, an enabled indicator
 * typed as plain View, and three text views for the index, name and device list. Both inflate
 * methods end in bind. bind looks up the five children in a fixed order and builds the binding
 * only if all of them are present.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class RowItemAlarmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout LayoutFrame;

    /**
     * Typed as View, so any view class the layout uses for this ID is accepted without a cast
     * failure.
     */
    @NonNull
    public final View alarmEnabled;

    @NonNull
    public final TextView alarmIndex;

    @NonNull
    public final TextView alarmName;

    @NonNull
    public final TextView deviceList;

    private RowItemAlarmBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout LayoutFrame, @NonNull View alarmEnabled,
            @NonNull TextView alarmIndex, @NonNull TextView alarmName,
            @NonNull TextView deviceList) {
        this.rootView = rootView;
        this.LayoutFrame = LayoutFrame;
        this.alarmEnabled = alarmEnabled;
        this.alarmIndex = alarmIndex;
        this.alarmName = alarmName;
        this.deviceList = deviceList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the row's own root for bind. The explicit addView below
        // then attaches it, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.row_item_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemAlarmBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first child view that is missing.
        int id;
        missingId: {
            id = R.id.Layout_Frame;
            LinearLayout LayoutFrame = ViewBindings.findChildViewById(rootView, id);
            if (LayoutFrame == null) {
                break missingId;
            }

            id = R.id.alarm_enabled;
            View alarmEnabled = ViewBindings.findChildViewById(rootView, id);
            if (alarmEnabled == null) {
                break missingId;
            }

            id = R.id.alarm_index;
            TextView alarmIndex = ViewBindings.findChildViewById(rootView, id);
            if (alarmIndex == null) {
                break missingId;
            }

            id = R.id.alarm_name;
            TextView alarmName = ViewBindings.findChildViewById(rootView, id);
            if (alarmName == null) {
                break missingId;
            }

            id = R.id.device_list;
            TextView deviceList = ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The order of the checks decides which ID
            // is reported: with both alarm_name and device_list absent, the error names
            // alarm_name.
            return new RowItemAlarmBinding((LinearLayout) rootView, LayoutFrame, alarmEnabled,
                    alarmIndex, alarmName, deviceList);
        }
        // id holds the ID of the lookup that failed, turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
