/*
 * Loads the family's safe zones on every resume and shows each one as a checkbox. The ticked zone
 * IDs live in mCheckedZoneIds, which the adapter, the loader and Next share with the zone list
 * mSafeZones. On Next, each zone whose tick differs from whether the device is already in its
 * device list gets one update, and the updates are sent one after another. Only when all of them
 * succeed does the host finish pairing. The host must be an AddDeviceActivity that also implements
 * HasDeviceInterface, because both the device ID and the final step come from it through casts.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.FragmentAssignSafezonesBinding;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.safezonev2.SafeZoneServiceV2;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.safezone.AddSafeZoneActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

/** Chooses the family's safe zones that watch the new device; Next saves them, then pairing completes. */
public class AssignSafeZonesFragment extends BaseFragment {

    private final SafeZoneServiceV2 safeZoneService = RalsaToApplication.getServiceComponent().getSafeZoneServiceV2();

    private FragmentAssignSafezonesBinding binding;
    /**
     * Replaced in full on each load. The adapter reads rows from it by position, so it must change
     * only together with notifyDataSetChanged.
     */
    private final List<SafeZoneV2> mSafeZones = new ArrayList<>();
    /**
     * Outlives reloads, so the user's ticks survive a trip to AddSafeZoneActivity and back.
     */
    private final Set<Integer> mCheckedZoneIds = new HashSet<>();
    private final SafeZonesAdapter mAdapter = new SafeZonesAdapter();

    public static AssignSafeZonesFragment newInstance(Device device) {
        final Bundle args = new Bundle();
        args.putSerializable("Device", device);
        final AssignSafeZonesFragment fragment = new AssignSafeZonesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssignSafezonesBinding.inflate(inflater, container, false);
        binding.ListViewSafezones.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.ListViewSafezones.setAdapter(mAdapter);
        binding.ButtonCreateSafezone.setOnClickListener(v -> {
            final Intent intent = new Intent(getActivity(), AddSafeZoneActivity.class);
            // Hands over a copy of the zones on screen; a zone created there shows up when
            // onResume reloads the list.
            intent.putExtra(AddSafeZoneActivity.ARG_SAFE_ZONES, new ArrayList<>(mSafeZones));
            startActivity(intent);
        });
        // Skip finishes pairing without sending any zone change.
        binding.ButtonSkip.setOnClickListener(v -> ((AddDeviceActivity) requireActivity()).handlePairingComplete(v));
        binding.DialogButtonNext.setOnClickListener(this::saveAndContinue);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddSafeZoneActivity. On error only a
        // toast is shown and the old list stays.
        compositeDisposable.add(safeZoneService.getSafeZoneList()
                .subscribe(response -> showSafeZones(response.getData()),
                        e -> Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()));
    }

    private void showSafeZones(List<SafeZoneV2> safeZones) {
        final int deviceId = ((HasDeviceInterface) requireActivity()).getDevice().getId();
        // IDs of the list shown before this load, used below so that only newly seen zones get a
        // default tick.
        final Set<Integer> knownZoneIds = new HashSet<>();
        for (SafeZoneV2 safeZone : mSafeZones) {
            knownZoneIds.add(safeZone.getId());
        }
        mSafeZones.clear();
        mSafeZones.addAll(safeZones);
        for (SafeZoneV2 safeZone : safeZones) {
            // A zone that was already known keeps the user's choice, even an untick; a new zone is
            // ticked when the server already lists the device. Example: the old list is {1, 2}
            // with 2 unticked by the user, and the new list is {1, 2, 3}, where zones 2 and 3 list
            // the device. Zone 2 stays unticked and zone 3 is added.
            if (!knownZoneIds.contains(safeZone.getId()) && isAssigned(safeZone, deviceId)) {
                mCheckedZoneIds.add(safeZone.getId());
            }
        }
        binding.TextViewNoSafezone.setVisibility(safeZones.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private static boolean isAssigned(SafeZoneV2 safeZone, int deviceId) {
        // A zone with a null device list counts as not assigned.
        if (safeZone.getDevices() != null) {
            for (SafeZoneV2.SafeZoneSettings settings : safeZone.getDevices()) {
                if (settings.getDeviceId() == deviceId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds the device to the checked zones and removes it from the others, then goes on. */
    private void saveAndContinue(View view) {
        final int deviceId = ((HasDeviceInterface) requireActivity()).getDevice().getId();
        final List<Observable<BaseResponse<SafeZoneV2>>> updates = new ArrayList<>();
        for (SafeZoneV2 safeZone : mSafeZones) {
            final boolean checked = mCheckedZoneIds.contains(safeZone.getId());
            // Only zones whose wanted state differs from the server state are sent; when none
            // differ, the list of updates stays empty.
            if (checked != isAssigned(safeZone, deviceId)) {
                final SafeZoneV2 updated = new SafeZoneV2(safeZone);
                // Rebuilt without any entry for this device, so unticking removes every such entry
                // from the copy.
                final List<SafeZoneV2.SafeZoneSettings> devices = new ArrayList<>();
                if (safeZone.getDevices() != null) {
                    for (SafeZoneV2.SafeZoneSettings settings : safeZone.getDevices()) {
                        if (settings.getDeviceId() != deviceId) {
                            devices.add(settings);
                        }
                    }
                }
                if (checked) {
                    // A ticked zone gets one fresh, enabled entry for the device appended at the
                    // end.
                    final SafeZoneV2.SafeZoneSettings settings = new SafeZoneV2.SafeZoneSettings(deviceId);
                    settings.setEnable(true);
                    devices.add(settings);
                }
                updated.setDevices(devices);
                updates.add(safeZoneService.update(updated));
            }
        }
        setProgress(true);
        // concat subscribes to each update only after the one before it completes, in list order,
        // and toList waits for all of them. An empty list completes at once, so pairing finishes
        // with no request. An error stops the remaining updates, but the ones already sent stay
        // applied.
        compositeDisposable.add(Observable.concat(updates).toList()
                .subscribe(results -> {
                    setProgress(false);
                    ((AddDeviceActivity) requireActivity()).handlePairingComplete(view);
                }, e -> {
                    setProgress(false);
                    Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }

    private class SafeZonesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final CheckBox checkBox = new CheckBox(parent.getContext());
            checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(checkBox) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SafeZoneV2 safeZone = mSafeZones.get(position);
            final CheckBox checkBox = (CheckBox) holder.itemView;
            // Detached before setChecked so that the listener left on a recycled checkbox does not
            // move the tick of the zone it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(safeZone.getName());
            checkBox.setChecked(mCheckedZoneIds.contains(safeZone.getId()));
            // The new listener captures this row's zone, so toggling changes only that zone's ID
            // in mCheckedZoneIds.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mCheckedZoneIds.add(safeZone.getId());
                } else {
                    mCheckedZoneIds.remove(safeZone.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSafeZones.size();
        }
    }
}
