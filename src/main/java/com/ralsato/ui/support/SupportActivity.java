/*
 * Hosts the support screen as one fragment and adds a hidden device-log tool opened by tapping the
 * activity title. Taps are counted in mNbClick, using the previous tap time in mLastClick. On the
 * ninth quick tap, the log buttons appear and a dialog lists the device service's devices. Checked
 * rows are gathered by position into a map of device ids. The send and start buttons pass those
 * ids to the device service and report each async result with a toast.
 */
package com.ralsato.ui.support;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.ui.GabbSingleFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportActivity extends GabbSingleFragmentActivity {

    /**
     * Resolved from the application's service component when the activity object is constructed,
     * so that component must already exist by then.
     */
    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    /**
     * Count of consecutive quick title taps, with mLastClick holding the previous tap's time in
     * milliseconds. mLastClick starts at 0, so the first tap sees a huge gap and counts as 1.
     */
    private int mNbClick;
    private long mLastClick;

    @Override
    protected Fragment createFragment() {
        return new SupportFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupHeader(GabbSingleFragmentActivity.BACK_POSITION.JUST_FINISH, null, R.string.title_activity_support, null);

        setUpToolbar(R.id.navigation_item_support);
    }

    // Nine quick taps on the title reveal the hidden log tools.
    @SuppressWarnings("ConstantConditions")
    @OnClick(R.id.activity_title)
    public void onTitleClicked() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - mLastClick;
        mLastClick = currentTime;
        // A gap over 300 ms breaks the streak. Taps at 0, 200 and 450 ms give diffs of 200 and 250
        // and reach count 3. A next tap at 800 ms (gap 350) resets the count to 0, and it then
        // counts as 1.
        if (diff > 300) {
            mNbClick = 0;
        }
        mNbClick++;
        // Only the exact ninth tap opens the dialog. Quick taps after it push the count past 9, so
        // no second dialog opens until a pause resets the streak.
        if (mNbClick == 9) {
            findViewById(R.id.ClearLog).setVisibility(View.VISIBLE);
            findViewById(R.id.SendLog).setVisibility(View.VISIBLE);

            List<String> devicesName = new ArrayList<>();
            final List<Device> deviceList = deviceService.getDeviceList();
            // Maps list position to device id. Re-checking a row overwrites its entry rather than
            // duplicating it, and unchecking removes it. The map is local, so each dialog starts
            // with no selection.
            final Map<Integer, Integer> selectedList = new HashMap<>();

            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_device_logs)
                    .setCancelable(false)
                    .create();
            // The dialog is shown before the lookups below because its layout views exist only
            // once it is created. Each lookup is still null-checked.
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final ListView listView = dialog.findViewById(R.id.dialog_device_logs_list);
            if (listView != null) {
                for (Device device : deviceList) {
                    devicesName.add(device.getFirstName());
                }
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, devicesName));
                // In multiple-choice mode the ListView has already toggled the row when this runs,
                // so isChecked gives the new state. Names were added in deviceList order, so
                // position indexes the same device.
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    CheckedTextView textView = (CheckedTextView) view;
                    if (textView.isChecked()) {
                        selectedList.put(position, deviceList.get(position).id);
                    } else {
                        selectedList.remove(position);
                    }
                });
            }

            final View closeButton = dialog.findViewById(R.id.Button_Close);
            if (closeButton != null) {
                closeButton.setOnClickListener(v -> dialog.dismiss());
            }

            final View sendButton = dialog.findViewById(R.id.dialog_device_logs_button_send);
            if (sendButton != null) {
                sendButton.setOnClickListener(v -> {
                    if (selectedList.isEmpty()) {
                        Toast.makeText(SupportActivity.this, R.string.device_logs_dialog_error_selection, Toast.LENGTH_SHORT).show();
                    } else {
                        // Copies the selected ids into a new list. The subscription joins
                        // mCompositeDisposable, and either outcome is shown as a toast.
                        mCompositeDisposable.add(deviceService.sendDeviceLogs(new ArrayList<>(selectedList.values()))
                                .subscribe(
                                        response -> Toast.makeText(SupportActivity.this, R.string.device_logs_dialog_success_send, Toast.LENGTH_LONG).show(),
                                        throwable -> Toast.makeText(SupportActivity.this, R.string.device_logs_dialog_error_send, Toast.LENGTH_SHORT).show()));
                    }
                });
            }

            final View startButton = dialog.findViewById(R.id.dialog_device_logs_button_start);
            if (startButton != null) {
                startButton.setOnClickListener(v -> {
                    if (selectedList.isEmpty()) {
                        Toast.makeText(SupportActivity.this, R.string.device_logs_dialog_error_selection, Toast.LENGTH_SHORT).show();
                    } else {
                        TextInputEditText inputEditText =  dialog.findViewById(R.id.dialog_device_logs_duration);
                        // Duration is the typed integer or null: "30" gives 30, while empty text
                        // or "3a" gives null. The isEmpty check is needed because
                        // TextUtils.isDigitsOnly returns true for an empty string.
                        final  Integer duration = (inputEditText != null && inputEditText.getText() != null &&
                                !TextUtils.isEmpty(inputEditText.getText().toString()) &&
                                TextUtils.isDigitsOnly(inputEditText.getText().toString())) ? Integer.valueOf(inputEditText.getText().toString()) : null;
                        mCompositeDisposable.add(
                                deviceService.startDeviceLogs(new ArrayList<>(selectedList.values()), duration)
                                        .subscribe(response -> Toast.makeText(SupportActivity.this, R.string.device_logs_dialog_success_start, Toast.LENGTH_LONG).show(),
                                        throwable -> Toast.makeText(SupportActivity.this, R.string.device_logs_dialog_error_start, Toast.LENGTH_SHORT).show()));
                    }
                });
            }

            // Looked up in the activity layout, not the dialog. It is hidden, but its check state
            // is loaded from the repeating-tasks preference and written back on each change.
            final CheckBox activateRepeatingTasks = findViewById(R.id.activate_repeating_tasks);
            activateRepeatingTasks.setVisibility(View.GONE);
            final AppPreferencesManager appPrefsManager = RalsaToApplication.getApplication().getAppPrefsManager();
            activateRepeatingTasks.setChecked(appPrefsManager.areRepeatingTasksEnabled());
            activateRepeatingTasks.setOnCheckedChangeListener((buttonView, isChecked) -> appPrefsManager.setRepeatingTasksEnabled(isChecked));
        }
    }
}
