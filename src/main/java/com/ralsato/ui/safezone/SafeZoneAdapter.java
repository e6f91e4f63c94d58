/*
 * Feeds a RecyclerView with one row per safe zone. Each row shows the zone's name, the first names
 * of the devices it is enabled for, and an active or inactive status. updateData replaces both
 * lists together and redraws every row. Zones are matched to devices only at bind time, so a
 * device that is missing from the device list is left out of the names. A click on a row passes
 * its SafeZoneV2 to the listener.
 */
package com.ralsato.ui.safezone;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.safezonev2.SafeZoneV2;

import java.util.ArrayList;
import java.util.List;

/** The safe zones, each with the names of the devices it is active for. */
public class SafeZoneAdapter extends RecyclerView.Adapter<SafeZoneAdapter.ViewHolder> {

    public interface OnTodoClickListener {
        void onSafeZoneClick(SafeZoneV2 safeZone);
    }

    private final OnTodoClickListener mListener;
    private final ArrayList<SafeZoneV2> mSafeZones = new ArrayList<>();
    private final ArrayList<Device> mDevices = new ArrayList<>();

    public SafeZoneAdapter(OnTodoClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies into the adapter's own lists, so later changes to the caller's lists do not reach the
     * rows until the next call. A null argument throws from addAll.
     */
    public void updateData(List<SafeZoneV2> safeZones, ArrayList<Device> devices) {
        mSafeZones.clear();
        mSafeZones.addAll(safeZones);
        mDevices.clear();
        mDevices.addAll(devices);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy. Changes made through it alter the rows without
     * notifying the adapter.
     */
    public ArrayList<SafeZoneV2> getData() {
        return mSafeZones;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safe_zone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SafeZoneV2 safeZone = mSafeZones.get(position);

        holder.name.setText(safeZone.getName());
        // An empty name list joins to an empty string, which leaves the devices line blank.
        holder.devices.setText(TextUtils.join(", ", getDeviceNames(safeZone)));
        holder.status.setText(safeZone.isEnabled() ? R.string.safe_zone_status_active : R.string.safe_zone_status_inactive);
        // The lambda captures the zone bound to this row, so the listener gets the zone that is
        // shown even after the holder is recycled and bound again.
        holder.itemView.setOnClickListener(v -> mListener.onSafeZoneClick(safeZone));
    }

    /**
     * Checks each setting against each device and adds a device's first name when the setting is
     * enabled and the ids match. A zone with null devices gets no names. For example, settings for
     * id 4 (enabled) and id 7 (disabled), with devices 4 and 7, give only the first name of device
     * 4. Two settings for the same id repeat that name.
     */
    private List<String> getDeviceNames(SafeZoneV2 safeZone) {
        List<String> names = new ArrayList<>();
        if (safeZone.getDevices() != null) {
            for (SafeZoneV2.SafeZoneSettings settings : safeZone.getDevices()) {
                for (Device device : mDevices) {
                    if (settings.isEnable() && device.id == settings.getDeviceId()) {
                        names.add(device.getFirstName());
                    }
                }
            }
        }
        return names;
    }

    @Override
    public int getItemCount() {
        return mSafeZones.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView devices;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_safe_zone_name);
            devices = itemView.findViewById(R.id.item_safe_zone_devices);
            status = itemView.findViewById(R.id.item_safe_zone_status);
        }
    }
}
