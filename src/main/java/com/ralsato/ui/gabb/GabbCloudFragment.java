/*
 * Lists the lines of a Gabb Cloud account and tells the host activity whether the given device is
 * among them. The factory puts the device, Gabb ID and device list into the arguments, and
 * onCreate requires the host to implement Callbacks before it unpacks the device and the list.
 * onViewCreated first calls loading and then looks for a line whose device id equals the device
 * IMEI. It fills the label, the out-of-date panel and the list, and then calls either ready or
 * hideProgressAndShowError.
 */
package com.ralsato.ui.gabb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.ralsato.R;
import com.ralsato.databinding.FragmentGabbCloudBinding;
import com.ralsato.databinding.RowItemCloudFileBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.GabbDevices;
import com.ralsato.framework.model.GabbId;
import com.ralsato.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/** The lines of the parent's Gabb Cloud account, or an error when the watch has no backup there. */
public class GabbCloudFragment extends BaseFragment {

    /**
     * Implemented by the host activity; each view creation makes one loading call, followed by
     * exactly one of the other two.
     */
    public interface Callbacks {
        void loading();

        void ready();

        void hideProgressAndShowError(String errorTitle, String errorMessage, String linkText, String webUrl);
    }

    private Callbacks callbacks;
    private Device theDevice;
    private GabbDevices theGabbDevices;
    private FragmentGabbCloudBinding binding;

    public static GabbCloudFragment newInstance(Device device, GabbId gabbId, GabbDevices gabbDevices) {
        Bundle args = new Bundle();
        args.putSerializable("Device", device);
        args.putSerializable("GabbID", gabbId);
        args.putSerializable("GabbDevices", gabbDevices);
        GabbCloudFragment fragment = new GabbCloudFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is checked and cast here, so a host without the interface fails when the
        // fragment is created rather than at the first callback.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement Callbacks interface");
        }
        callbacks = (Callbacks) getActivity();
        theDevice = (Device) getArguments().getSerializable("Device");
        theGabbDevices = (GabbDevices) getArguments().getSerializable("GabbDevices");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGabbCloudBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callbacks.loading();

        // A null device list or a null line list is treated as empty, so the label shows zero
        // lines and the device counts as not backed up.
        List<GabbDevices.GabbDevice> lines = theGabbDevices != null && theGabbDevices.getLines() != null
                ? theGabbDevices.getLines() : new ArrayList<>();
        boolean deviceBackedUp = false;
        // A line matches when its device_id equals the device IMEI exactly; lines with a null id
        // are skipped, and the first match ends the search.
        for (GabbDevices.GabbDevice line : lines) {
            if (line.getDevice_id() != null && line.getDevice_id().equals(theDevice.getImei())) {
                deviceBackedUp = true;
                break;
            }
        }

        // The line count is formatted into the label string, e.g. three lines fill the resource
        // with 3.
        binding.TextviewLabelFiles.setText(getString(R.string.gabbcloud_label_lines, lines.size()));
        binding.TextviewLastBackup.setVisibility(View.GONE);
        // The no-backup panel appears only when no line matched.
        binding.LayoutBackupOutOfDate.setVisibility(deviceBackedUp ? View.GONE : View.VISIBLE);
        binding.TextviewBackupOutOfDate.setText(getString(R.string.gabbcloud_no_backup_message, theDevice.getFirstName()));
        binding.ListViewFiles.setAdapter(new LineAdapter(lines));

        // On no match the host gets the no-backup title and message built from the same resources
        // as the panel, plus a help link text and URL.
        if (deviceBackedUp) {
            callbacks.ready();
        } else {
            callbacks.hideProgressAndShowError(getString(R.string.gabbcloud_no_backup_title),
                    getString(R.string.gabbcloud_no_backup_message, theDevice.getFirstName()),
                    getString(R.string.gabb_cloud_info_message_3),
                    getString(R.string.gabb_cloud_info_url));
        }
    }

    /**
     * Builds one row per line from the list passed in. It takes its context from requireContext,
     * so it must be created while the fragment is attached.
     */
    private class LineAdapter extends ArrayAdapter<GabbDevices.GabbDevice> {

        LineAdapter(List<GabbDevices.GabbDevice> lines) {
            super(requireContext(), 0, lines);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is rebound instead of inflated again, so scrolling reuses existing
            // row layouts.
            RowItemCloudFileBinding row = convertView == null
                    ? RowItemCloudFileBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                    : RowItemCloudFileBinding.bind(convertView);
            GabbDevices.GabbDevice line = getItem(position);
            // Each row formats the line's first name and MDN into one string; every row gets the
            // same default avatar.
            row.TextviewFile.setText(getString(R.string.gabbcloud_line, line.getFirst_name(), line.getMdn()));
            row.ImageViewId.setImageResource(R.drawable.ic_default_user_avatar);
            return row.getRoot();
        }
    }
}
