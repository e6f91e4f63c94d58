/*
 * The view offers two entries, school mode and tasks and rewards, each reachable by its row or its
 * image button. Tasks and rewards opens its list screen directly. School mode subscribes to the
 * device list, keeps the non-guest watches, then shows a message, opens the single watch's
 * profile, or lets the user pick among several. The subscription is held in compositeDisposable
 * from BaseFragment.
 */
package com.ralsato.ui.daily_planner;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.FragmentDailyPlannerBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.deviceprofile.DeviceProfileActivity;
import com.ralsato.ui.tasksandrewards.TasksAndRewardsListActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** The daily planner: school modes (scheduled on the watch's profile) and tasks and rewards. */
public class DailyPlannerFragment extends BaseFragment {

    /**
     * Fetched from the application's service component when the fragment is constructed.
     */
    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDailyPlannerBinding binding = FragmentDailyPlannerBinding.inflate(inflater, container, false);
        // Locked closed so the drawer cannot be swiped open on this screen.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // One listener shared by the row and its image button, so both behave the same.
        View.OnClickListener schoolMode = v -> openSchoolModes();
        binding.SchoolMode.setOnClickListener(schoolMode);
        binding.ImageButtonSchoolMode.setOnClickListener(schoolMode);

        View.OnClickListener tasks = v -> startActivity(new Intent(getActivity(), TasksAndRewardsListActivity.class));
        binding.TasksRewards.setOnClickListener(tasks);
        binding.ImageButtonTasksRewards.setOnClickListener(tasks);
        return binding.getRoot();
    }

    private void openSchoolModes() {
        compositeDisposable.add(deviceService.getDeviceListObservable(false).subscribe(devices -> {
            List<Device> watches = new ArrayList<>();
            for (Device device : devices) {
                // Guest devices are skipped; others count only if one of the two watch checks is
                // true. E.g. an own watch, a guest watch and a non-watch device leave one entry,
                // so that watch's profile opens with no chooser.
                if (!device.isGuest() && (device.isGabbWatch() || device.isGabbWatch3())) {
                    watches.add(device);
                }
            }
            if (watches.isEmpty()) {
                Toast.makeText(getActivity(), R.string.daily_planner_no_watch, Toast.LENGTH_LONG).show();
            } else if (watches.size() == 1) {
                openDeviceProfile(watches.get(0));
            } else {
                // Names follow the list order, so the chosen index picks the matching device.
                String[] names = new String[watches.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = watches.get(i).getFirstName();
                }
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.daily_planner_school_mode)
                        .setItems(names, (dialog, which) -> openDeviceProfile(watches.get(which)))
                        .show();
            }
        }, error -> Timber.e(getThrowableError(error, "Error when reading devices"))));
    }

    private void openDeviceProfile(Device device) {
        Intent intent = new Intent(getActivity(), DeviceProfileActivity.class);
        // The profile screen gets the chosen device under the "Device" extra key.
        intent.putExtra("Device", device);
        startActivity(intent);
    }
}
