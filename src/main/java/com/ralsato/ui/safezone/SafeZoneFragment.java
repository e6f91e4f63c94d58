/*
 * Lists the user's safe zones, either for one device or for all of the account's devices. Each
 * onResume finishes the activity if there is no connection or airplane mode is on. Otherwise it
 * fetches the device list and then, if any devices exist, the safe zone list. It filters the zones
 * into a display list and passes that list, with the devices, to the adapter. Reloading on every
 * resume means the list is rebuilt after returning from AddSafeZoneActivity. The add and edit
 * actions both open AddSafeZoneActivity with the adapter's current zones; only the edit action
 * also passes the chosen zone.
 */
package com.ralsato.ui.safezone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.safezonev2.SafeZoneServiceV2;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class SafeZoneFragment extends BaseFragment implements SafeZoneAdapter.OnTodoClickListener {

    private static final int MAX_SAFE_ZONES = 10;

    @BindView(R.id.safe_zone_list)
    RecyclerView mSafeZoneListView;

    SafeZoneAdapter mSafeZoneAdapter;

    /**
     * Read from the arguments in onCreate; a null value switches onGetSafeZones to all-devices
     * mode.
     */
    protected Device theDevice;

    private SafeZoneServiceV2 safeZoneServiceV2 = RalsaToApplication.getServiceComponent().getSafeZoneServiceV2();

    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    /**
     * Starts empty and is replaced by each successful device fetch; the all-devices filter matches
     * zone settings against it.
     */
    private ArrayList<Device> devices = new ArrayList<>();

    public static SafeZoneFragment newInstance(Device theDevice) {

        Bundle args = new Bundle();
        // The "Device" key must match the one read in onCreate.
        args.putSerializable("Device", theDevice);

        SafeZoneFragment fragment = new SafeZoneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theDevice = (Device) getArguments().getSerializable("Device");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_safe_zone, container, false);
        ButterKnife.bind(this, view);

        mSafeZoneAdapter = new SafeZoneAdapter(this);
        mSafeZoneListView.setAdapter(mSafeZoneAdapter);
        mSafeZoneListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Airplane mode is checked separately, so it finishes the screen even when isConnected
        // returns true.
        if (!isConnected(getActivity()) || NetworkUtil.isAirPlaneMode(getContext())) {
            // If not connected, just finish the activity.
            getActivity().finish();
        } else {
            compositeDisposable.add(deviceService.getDeviceListObservable(false)
                    .subscribe(this::onGetDevices, throwable -> {
                        // A failed device fetch does not finish the screen; it only hides the
                        // activity's add button, so the user cannot create zones without a device
                        // list.
                        disableAddingSafeZones();
                    }));
        }
    }


    private void onGetDevices(ArrayList<Device> devices) {
        this.devices = devices;
        // With zero devices, no safe zone request is made and the adapter keeps whatever data it
        // already had.
        if (devices.size() > 0) {
            compositeDisposable.add(safeZoneServiceV2.getSafeZoneList()
                    .subscribe(it -> onGetSafeZones(it.getData()), throwable -> {
                        Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                        // requireActivity throws if the fragment has detached before the error
                        // arrives.
                        requireActivity().finish();
                    }));
        }
    }

    private void disableAddingSafeZones() {
        getActivity().findViewById(R.id.button_add).setVisibility(View.GONE);
    }

    private void onGetSafeZones(List<SafeZoneV2> safeZones) {
        List<SafeZoneV2> displayList = new ArrayList<>();
        for (SafeZoneV2 safeZone : safeZones) {
            // Single-device mode keeps every zone that has a settings entry for theDevice and
            // skips the silent-schedule check used below.
            if (theDevice != null) {
                for (SafeZoneV2.SafeZoneSettings zoneSettings : safeZone.getDevices()) {
                    if (theDevice.getId().compareTo(Integer.valueOf(zoneSettings.getDeviceId())) == 0) {
                        displayList.add(safeZone);
                        // The break stops the scan after the first match, so each zone is added
                        // once.
                        break;
                    }
                }
            } else {
                for (SafeZoneV2.SafeZoneSettings zoneSettings : safeZone.getDevices()) {
                    // Silent zones are only shown when their silent schedule is complete
                    boolean validateSilenceTimes;
                    // For example, a silent entry with a date and a start time but an empty end
                    // time fails the check, so that entry cannot make the zone visible. Another
                    // complete entry for a known device still can.
                    if (zoneSettings.isSilent()) {
                        validateSilenceTimes = zoneSettings.getDate() != null && !TextUtils.isEmpty(zoneSettings.getSilentStartTime()) && !TextUtils.isEmpty(zoneSettings.getSilentEndTime());
                    } else {
                        validateSilenceTimes = true;
                    }
                    if (validateSilenceTimes) {
                        for (Device device : devices) {
                            if (device.getId().compareTo(Integer.valueOf(zoneSettings.getDeviceId())) == 0) {
                                boolean exists = false;
                                // A zone whose several settings entries match known devices would
                                // otherwise be added once per entry; this scan of displayList
                                // keeps it to one.
                                for (SafeZoneV2 zone : displayList) {
                                    if (zone.getId() == safeZone.getId()) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) displayList.add(safeZone);
                                // Only the first matching device matters for this settings entry.
                                break;
                            }
                        }
                    }
                }

            }
        }
        // The devices are passed along with the zones, so the adapter can use the same list this
        // filter used.
        mSafeZoneAdapter.updateData(displayList, devices);
    }


    @OnClick(R.id.safe_zone_create_btn)
    public void onAddClick(View v) {
        Intent i = new Intent(getActivity(), AddSafeZoneActivity.class);
        // The adapter's list travels as a Serializable extra; AddSafeZoneActivity casts it back to
        // ArrayList<SafeZoneV2>.
        i.putExtra(AddSafeZoneActivity.ARG_SAFE_ZONES, mSafeZoneAdapter.getData());
        startActivity(i);
    }

    @Override
    public void onSafeZoneClick(SafeZoneV2 safeZone) {
        Intent i = new Intent(getActivity(), AddSafeZoneActivity.class);
        // Including the zone makes AddSafeZoneActivity edit it rather than build a new one.
        i.putExtra(AddSafeZoneActivity.ARG_SAFE_ZONE, safeZone);
        i.putExtra(AddSafeZoneActivity.ARG_SAFE_ZONES, mSafeZoneAdapter.getData());
        startActivity(i);
    }
}
