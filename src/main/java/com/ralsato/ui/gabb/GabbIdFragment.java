/*
 * Shows a child's Gabb ID. It fetches the full device list of the Gabb account with the stored
 * access token and picks the line whose device id equals the device IMEI. Until a line is found,
 * the name field shows the device's first name and the reset button stays disabled. A found line
 * replaces the name, fills in the ID and enables a button that opens the reset page in the in-app
 * web view. The host is told loading when the request starts and ready when it ends, on success or
 * on error.
 */
package com.ralsato.ui.gabb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.FragmentGabbIdBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.GabbDevicesFull;
import com.ralsato.framework.model.GabbId;
import com.ralsato.framework.service.GabbService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.webview.WebViewActivity;

import timber.log.Timber;

/** The child's Gabb ID (the account line of the watch in Gabb Cloud) with a link to reset its password. */
public class GabbIdFragment extends BaseFragment {

    /**
     * Implemented by the host; each view creation produces one loading call followed by one ready
     * call.
     */
    public interface Callbacks {
        void loading();

        void ready();
    }

    private final GabbService gabbService = RalsaToApplication.getServiceComponent().getGabbService();

    private Callbacks callbacks;
    private Device theDevice;
    private GabbId theGabbId;
    private FragmentGabbIdBinding binding;

    public static GabbIdFragment newInstance(Device device, GabbId gabbId) {
        Bundle args = new Bundle();
        args.putSerializable("Device", device);
        args.putSerializable("GabbID", gabbId);
        GabbIdFragment fragment = new GabbIdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked here, so a host that lacks the interface fails at creation rather than later.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement Callbacks interface");
        }
        callbacks = (Callbacks) getActivity();
        theDevice = (Device) getArguments().getSerializable("Device");
        theGabbId = (GabbId) getArguments().getSerializable("GabbID");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGabbIdBinding.inflate(inflater, container, false);
        binding.TextviewGabbName.setText(theDevice.getFirstName());
        // Starts disabled so it cannot be tapped before a line is known; showLine enables it and
        // gives it a handler.
        binding.ButtonResetPassword.setEnabled(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callbacks.loading();
        // The access token is sent with a "Bearer " prefix, e.g. abc becomes "Bearer abc".
        compositeDisposable.add(gabbService.getChildDevicesFull("Bearer " + theGabbId.getAccessToken()).subscribe(result -> {
            // ready is called before the result is inspected, so the progress indicator closes
            // whether or not a line is found.
            callbacks.ready();
            GabbDevicesFull.GabbDeviceFull line = null;
            // A failed response or a null line list leaves line null, which falls through to the
            // not-found text.
            if (result.response.isSuccessful() && result.gabbDevicesFull.getLines() != null) {
                for (GabbDevicesFull.GabbDeviceFull item : result.gabbDevicesFull.getLines()) {
                    // Exact IMEI match on device_id; null ids are skipped and the first match
                    // wins.
                    if (item.getDevice_id() != null && item.getDevice_id().equals(theDevice.getImei())) {
                        line = item;
                        break;
                    }
                }
            }
            if (line != null) {
                showLine(line);
            } else {
                binding.TextviewGabbId.setText(R.string.gabbid_not_found);
                // The name field keeps the device's first name and the button stays disabled; the
                // device id is logged.
                Timber.e("No Gabb ID line for device %d", theDevice.getId());
            }
        }, error -> {
            callbacks.ready();
            // The toast shows text that the base class builds from the error and the given default
            // message.
            Toast.makeText(getContext(), getThrowableError(error, "Error when reading Gabb ID"), Toast.LENGTH_SHORT).show();
        }));
    }

    private void showLine(GabbDevicesFull.GabbDeviceFull line) {
        // First and last name joined by a space; a null last name becomes empty and trim drops the
        // trailing space, e.g. Ana with no last name shows "Ana".
        binding.TextviewGabbName.setText(String.format("%s %s", line.getFirst_name(),
                line.getLast_name() != null ? line.getLast_name() : "").trim());
        binding.TextviewGabbId.setText(line.getUsername());
        binding.ButtonResetPassword.setEnabled(true);
        binding.ButtonResetPassword.setOnClickListener(v -> {
            try {
                // Every CHILDS_GABB_ID placeholder in the URL resource is replaced by the line's
                // username.
                String url = getString(R.string.url_reset_gabbid_password).replace("CHILDS_GABB_ID", line.getUsername());
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The URL is passed under the app.webview.url extra key.
                intent.putExtra("app.webview.url", url);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
