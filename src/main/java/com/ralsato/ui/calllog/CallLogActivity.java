/*
 * Shows the call history of the Device passed as ARG_DEVICE. onCreate sets the title from the
 * device's first name and shows a loading text. Each onResume asks DeviceService for the history,
 * and populate() installs a new adapter whose getView binds one RowItemCall row per CallLogItem.
 * The same info text serves as the loading, empty and error message.
 */
package com.ralsato.ui.calllog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.FragmentCallLogBinding;
import com.ralsato.databinding.RowItemCallBinding;
import com.ralsato.framework.api.model.CallLogItem;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.ui.BaseActivity;

import java.util.List;

import timber.log.Timber;

/** The calls made and received by the watch (ARG_DEVICE), newest first. */
public class CallLogActivity extends BaseActivity {

    public static final String ARG_DEVICE = "Device";

    /**
     * Call type codes; any other type shows the missed-call icon.
     */
    private static final int TYPE_INCOMING = 1;
    private static final int TYPE_OUTGOING = 2;

    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    private FragmentCallLogBinding binding;
    private Device theDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentCallLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra must be a Device; without it theDevice is null and the next line throws.
        theDevice = (Device) getIntent().getSerializableExtra(ARG_DEVICE);
        binding.TextViewTitle.setText(getString(R.string.call_log_title, theDevice.getFirstName()));
        binding.callLogInfos.setText(R.string.loading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume so returning to the screen reloads the history; on error the
        // info text switches to the empty message and a toast appears.
        mCompositeDisposable.add(deviceService.getCallHistory(theDevice.getId()).subscribe(this::populate, error -> {
            Timber.e(error);
            binding.callLogInfos.setText(R.string.call_log_empty);
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
        }));
    }

    private void populate(List<CallLogItem> calls) {
        // The loading text becomes the empty message, and it stays visible only when there are no
        // calls.
        binding.callLogInfos.setText(R.string.call_log_empty);
        binding.callLogInfos.setVisibility(calls.isEmpty() ? View.VISIBLE : View.GONE);
        // Resource id 0 is never inflated, because getView builds its own rows.
        binding.callLogList.setAdapter(new ArrayAdapter<CallLogItem>(this, 0, calls) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is rebound instead of being inflated again.
                RowItemCallBinding row = convertView == null
                        ? RowItemCallBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                        : RowItemCallBinding.bind(convertView);
                CallLogItem call = getItem(position);

                // Falls back to the phone number when the name is null or empty.
                row.callDescription.setText(TextUtils.isEmpty(call.getName()) ? call.getPhoneNumber() : call.getName());
                String time = DateUtils.formatDateTime(getContext(), call.getDate().getTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
                // formatElapsedTime takes seconds, so a 75-second call shows the time followed by
                // 01:15; a zero or negative duration shows the time alone.
                row.callTime.setText(call.getDuration() > 0
                        ? String.format("%s, %s", time, DateUtils.formatElapsedTime(call.getDuration()))
                        : time);
                row.callType.setImageResource(call.getType() == TYPE_INCOMING ? R.drawable.ic_call_incoming
                        : call.getType() == TYPE_OUTGOING ? R.drawable.ic_call_outgoing : R.drawable.ic_call_missed);
                row.userImage.setImageResource(R.drawable.ic_default_user_avatar);
                return row.getRoot();
            }
        });
    }
}
