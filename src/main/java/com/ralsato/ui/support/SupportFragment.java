/*
 * Runs the support screen: it shows the app version code, opens the terms, support, search and
 * privacy pages in a browser, emails a log file through a share chooser, clears logs after
 * confirmation, and uploads written feedback. Feedback goes through onSubmitFeedbackClicked, which
 * needs the text and storage permission before sendFeedback runs. A denied-then-granted permission
 * resumes through onRequestPermissionsResult. The date field is shared state: onSendLog sets it,
 * and emailLogs and the logs permission path both read it.
 */
package com.ralsato.ui.support;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.api.v2.RxLogger;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SupportFragment extends BaseFragment {

	/**
	 * Request codes that tell onRequestPermissionsResult which flow to resume: emailing logs or
	 * submitting feedback.
	 */
	private static int REQUEST_STORAGE_PERMISSION_RESULT_LOGS = 105;
	private static int REQUEST_STORAGE_PERMISSION_RESULT_FEEDBACK = 106;

	@BindView(R.id.support_app_version)
	TextView txtVersionInfo;

	@BindView(R.id.support_contact_input)
	TextInputEditText feedbackInput;

	@BindView(R.id.support_contact_submit_btn)
	Button submitBtn;

    /**
     * Timestamp of the last log export, used as the log file name argument and in the email
     * subject; null until onSendLog runs.
     */
    private String date;
    /**
     * Month/day/year with 24-hour time and milliseconds, so two exports in the same second still
     * get different stamps.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss.SSS");

	public static SupportFragment newInstance() {
		return new SupportFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_support, container, false);
		ButterKnife.bind(this, view);

        try {
            // If the package lookup throws NameNotFoundException, the version label is hidden
            // instead of showing a partial string.
            int versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            String versionInfo = getString(R.string.support_version_info, versionCode);
            txtVersionInfo.setText(versionInfo);
        } catch (PackageManager.NameNotFoundException e) {
            txtVersionInfo.setVisibility(View.GONE);
        }

		return view;
	}

    private void emailLogs(File file) {
        // Let the media scanner see the file.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/html");
        email.putExtra(Intent.EXTRA_SUBJECT, String.format("%s logs from : %s", getString(R.string.app_name), date));
        // The authority is the package name plus ".files", and it must match a FileProvider
        // configured for that authority, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".files", file);
        // Lets the app chosen to send the mail read the content URI without holding storage
        // permission itself.
        email.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        email.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(email, "Send Email"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_STORAGE_PERMISSION_RESULT_LOGS) {
            // An empty grantResults array, as happens when the request is interrupted, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File file = RxLogger.getInstance().createLogFile(date);
                emailLogs(file);
            } else {
                Toast.makeText(getContext(), "Could not generate a log file", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION_RESULT_FEEDBACK) {
            // Checks the permission again rather than reading grantResults, then reruns the whole
            // submit path, which reads the current input text again.
            if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                onSubmitFeedbackClicked();
            }
        }
    }

    @OnClick(R.id.support_tos_btn)
    public void onTosClicked() {
        openUrl(Uri.parse(getString(R.string.url_tos)));
    }

    @OnClick(R.id.support_customer_btn)
    public void onSupportClicked() {
        openUrl(Uri.parse(getString(R.string.url_support)));
    }

    @OnClick(R.id.support_search_btn)
    public void onSearchClicked() {
        openUrl(Uri.parse(getString(R.string.url_search_articles)));
    }

    @OnClick(R.id.support_privacy_btn)
    public void onPrivacyClicked() {
        openUrl(Uri.parse(getString(R.string.url_privacy)));
    }

    private void openUrl(Uri uri) {
        // Create the Intent from our Uri
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Launch our Intent
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shows the exception message when no installed app can open the URL.
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.support_contact_submit_btn)
    public void onSubmitFeedbackClicked() {
        String body = feedbackInput.getText().toString();

        // Only a zero-length body is rejected; whitespace-only text passes this check.
        if(body.isEmpty()) {
            submitBtn.setEnabled(true);
            Toast.makeText(getContext(), R.string.support_contact_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // Without permission the submit stops here and resumes later from
        // onRequestPermissionsResult with code 106.
        if (!hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			requestForPermissions(REQUEST_STORAGE_PERMISSION_RESULT_FEEDBACK, R.string.permission_request_file_title,
					getString(R.string.permission_request_file_message), new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
			sendFeedback(body);
		}

	}

    private void sendFeedback(String body) {
	    // Disabled so repeated taps cannot send duplicate feedback; only the error path turns it
	    // back on.
	    submitBtn.setEnabled(false);
        // Create the file
        File file = RxLogger.getInstance().createLogFile(formatter.print(DateTime.now()));

        // Collect the ids of the user's devices
        List<String> deviceIds = new ArrayList<>();
        ArrayList<Device>  deviceList = RalsaToApplication.getServiceComponent().getDeviceService().getDeviceList();
        // A null device list leaves deviceIds empty, and the feedback is still sent.
        if (deviceList != null) {
            for (Device device : deviceList) {
                deviceIds.add(String.valueOf(device.id));
            }
        }
        // The subscription is kept in compositeDisposable. On success the host activity finishes,
        // which closes the screen. On failure the button is enabled again for a retry.
        compositeDisposable.add(RalsaToApplication.getServiceComponent().getAccountService().sendFeedBack(file, body, deviceIds)
                .subscribe(responseBody -> {
                    Toast.makeText(getContext(), R.string.support_contact_sent, Toast.LENGTH_LONG).show();
                    getActivity().finish();
                }, throwable -> {
                    submitBtn.setEnabled(true);
                    Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }

    @OnClick(R.id.ClearLog)
    public void onClearLog() {
        new AlertDialog.Builder(getContext())
                .setTitle("Warning")
                .setMessage("Are you sure you want to erase all logs ?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    Toast.makeText(getActivity(), "Logs cleared", Toast.LENGTH_SHORT).show();
                    RxLogger.getInstance().clearLogs();
                })
                .setNegativeButton("No", null)
                .create().show();
    }

    @OnClick(R.id.SendLog)
    public void onSendLog() {
        // Create the file
        date = formatter.print(DateTime.now());
        File file = RxLogger.getInstance().createLogFile(date);
        emailLogs(file);
    }
}
