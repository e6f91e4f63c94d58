/*
 * Shows one position at a time from a device's last day of location history on a map, with the
 * time it was recorded, and steps through the positions. The device comes from the fragment
 * arguments. Once the map is ready, the history for the past 24 hours is requested, sorted oldest
 * first, and the newest entry is shown. theLocations and theIndex are the shared state: show draws
 * the entry at theIndex, and updateButtons enables previous and next only while a neighbour
 * exists. The map view gets the fragment's lifecycle calls forwarded to it.
 */
package com.ralsato.ui.locationhistory;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.DialogLocationHistoryInfoBinding;
import com.ralsato.databinding.FragmentLocationHistoryMapBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.LocationHistory;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/** A map of one past position of the device at a time; previous / next step through the last day's positions. */
public class LocationHistoryMapFragment extends BaseFragment {

    private static final float ZOOM = 15f;

    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    private FragmentLocationHistoryMapBinding binding;
    private Device theDevice;
    private GoogleMap theMap;
    /**
     * Starts empty rather than null so updateButtons can run in onCreateView, before any history
     * has arrived, and leave both buttons disabled.
     */
    private List<LocationHistory> theLocations = new ArrayList<>();
    /**
     * Position in theLocations of the entry on screen; it is only meaningful once a non-empty list
     * has been shown.
     */
    private int theIndex;

    public static LocationHistoryMapFragment newInstance(Device device) {
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        LocationHistoryMapFragment fragment = new LocationHistoryMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theDevice = (Device) getArguments().getSerializable("device");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLocationHistoryMapBinding.inflate(inflater, container, false);
        // The MapView needs the host's lifecycle calls passed on to it, starting with onCreate
        // here; onResume, onPause and onDestroyView pass on the rest.
        binding.locationHistoryMapview.onCreate(savedInstanceState);

        binding.TextViewTitle.setText(getString(R.string.location_history_title, theDevice.getFirstName()));
        binding.TextViewTime.setText(R.string.loading);
        binding.buttonPrev.setOnClickListener(v -> show(theIndex - 1));
        binding.buttonNext.setOnClickListener(v -> show(theIndex + 1));
        binding.ImageViewSource.setOnClickListener(v -> showInfoDialog());
        updateButtons();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The history is requested only once the map exists, because onLocations may call show,
        // which draws on theMap.
        binding.locationHistoryMapview.getMapAsync(map -> {
            theMap = map;
            long now = System.currentTimeMillis();
            // The window is the 24 hours up to now, that is from now minus 86,400,000 ms to now.
            compositeDisposable.add(deviceService.getLocationHistoryForPeriod(theDevice.getId(), now - TimeUnit.DAYS.toMillis(1), now)
                    .subscribe(this::onLocations, error -> {
                        // On failure the list stays empty, so both buttons stay disabled and only
                        // the empty text and a toast appear.
                        Timber.e(error);
                        binding.TextViewTime.setText(R.string.location_history_empty);
                        Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                    }));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.locationHistoryMapview.onResume();
    }

    @Override
    public void onPause() {
        binding.locationHistoryMapview.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.locationHistoryMapview.onDestroy();
        super.onDestroyView();
    }

    private void onLocations(List<LocationHistory> locations) {
        theLocations = new ArrayList<>(locations);
        // Sorting by GPS date puts the oldest first, so previous goes back in time and the last
        // index holds the most recent fix.
        theLocations.sort((a, b) -> a.getGpsDate().compareTo(b.getGpsDate()));
        if (theLocations.isEmpty()) {
            binding.TextViewTime.setText(R.string.location_history_empty);
            updateButtons();
        } else {
            // For example, with 5 entries this shows index 4, the latest position.
            show(theLocations.size() - 1);
        }
    }

    /**
     * The index must lie in 0..size-1; the buttons only ask for a neighbour that updateButtons
     * found to exist.
     */
    private void show(int index) {
        theIndex = index;
        LocationHistory location = theLocations.get(index);
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());

        // Clearing first keeps only the current position's marker and accuracy circle on the map.
        theMap.clear();
        theMap.addMarker(new MarkerOptions().position(position));
        // The circle's radius is the location's radius, which CircleOptions takes in metres.
        theMap.addCircle(new CircleOptions().center(position).radius(location.getRadius())
                .strokeColor(getResources().getColor(R.color.gabb_blue1, null))
                .fillColor(getResources().getColor(R.color.gabb_black_transparent, null)));
        theMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));

        binding.TextViewTime.setText(DateUtils.formatDateTime(getContext(), location.getGpsDate().getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH));
        updateButtons();
    }

    private void updateButtons() {
        // For 3 entries at index 2, previous is enabled and next is disabled; with an empty list
        // both are off, whatever theIndex holds.
        binding.buttonPrev.setEnabled(!theLocations.isEmpty() && theIndex > 0);
        binding.buttonNext.setEnabled(!theLocations.isEmpty() && theIndex < theLocations.size() - 1);
    }

    /**
     * Opens when the source image is tapped; the null listener means OK just closes the dialog.
     */
    private void showInfoDialog() {
        DialogLocationHistoryInfoBinding dialogBinding = DialogLocationHistoryInfoBinding.inflate(getLayoutInflater());
        new AlertDialog.Builder(requireContext())
                .setView(dialogBinding.getRoot())
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }
}
