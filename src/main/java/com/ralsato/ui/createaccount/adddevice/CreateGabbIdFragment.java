/*
 * Works in one of two modes, chosen when the view is created: without a known device it offers to
 * create the child's Gabb ID, and with one it runs Wi-Fi setup. The profile setters must run
 * before the view exists, because the create mode reads the first name at once and sends the
 * stored profile later. A call to setDevice while the view exists switches the same view into
 * Wi-Fi setup. Wi-Fi setup asks the watch to scan, waits a fixed delay on the main-thread handler
 * and then fetches the networks. It connects to the network the user picks, using the password
 * typed in a dialog. Next and Skip both move the host on to safe zones.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.DialogTroubleConnectingToWifiBinding;
import com.ralsato.databinding.FragmentCreateGabbIdBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.GabbId;
import com.ralsato.framework.model.WifiParameters;
import com.ralsato.framework.model.WifiResults;
import com.ralsato.framework.service.GabbService;
import com.ralsato.framework.service.WifiService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.bluetooth.BlueToothManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Bluetooth route, after "Create a Gabb ID": first the child's Gabb ID is created and sent to the watch, which is
 * then registered; once the registered watch is known ({@link #setDevice} or argument "theDevice") it is connected
 * to a Wi-Fi network it has found.
 */
public class CreateGabbIdFragment extends BaseFragment {

    /**
     * Five seconds pass between asking the watch to scan and fetching its results. The scan is not
     * polled, so results come from a single fetch after this wait.
     */
    private static final long SCAN_RESULT_DELAY = TimeUnit.SECONDS.toMillis(5);

    private final GabbService gabbService = RalsaToApplication.getServiceComponent().getGabbService();
    private final WifiService wifiService = RalsaToApplication.getServiceComponent().getWifiService();
    /**
     * Posts only the delayed result fetch; startWifiScan and onDestroyView clear it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private FragmentCreateGabbIdBinding binding;
    private Device mDevice;
    private String mFirstName;
    private String mLastName;
    private int mProfileType;
    private Date mBirthDate;
    private Bitmap mPhoto;
    /**
     * Networks from the last fetch, in the same order as the names in the list adapter, so a
     * clicked row position indexes straight into it.
     */
    private final List<WifiResults.ScanResult> mNetworks = new ArrayList<>();

    public void setDevice(Device device) {
        mDevice = device;
        // With no view yet, onCreateView finds mDevice set and starts in Wi-Fi setup instead.
        if (binding != null) {
            showWifiSetup();
        }
    }

    public void setFirstName(String firstName) {
        // The profile fields are only stored here; showCreateGabbId and createChildAccount read
        // them.
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setProfileType(int profileType) {
        mProfileType = profileType;
    }

    public void setBirthDate(Date birthDate) {
        mBirthDate = birthDate;
    }

    public void setPhoto(Bitmap photo) {
        mPhoto = photo;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCreateGabbIdBinding.inflate(inflater, container, false);
        binding.ButtonTroubleConnectingToWifi.setOnClickListener(v -> showTroubleConnecting());
        binding.DialogButtonRetrySearch.setOnClickListener(v -> startWifiScan());
        binding.DialogButtonRetrySearch2.setOnClickListener(v -> startWifiScan());
        binding.ImageViewRefreshNetwork.setOnClickListener(v -> startWifiScan());
        binding.ListViewNetworks.setOnItemClickListener((parent, view, position, id) -> askWifiPassword(mNetworks.get(position)));

        final Bundle args = getArguments();
        // A device passed in the arguments replaces one set earlier.
        if (args != null && args.containsKey("theDevice")) {
            mDevice = (Device) args.getSerializable("theDevice");
        }
        if (mDevice != null) {
            showWifiSetup();
        } else {
            showCreateGabbId();
        }
        return binding.getRoot();
    }

    // -- Creating the child's Gabb ID

    private void showCreateGabbId() {
        final AddDeviceActivity activity = (AddDeviceActivity) requireActivity();
        // Reads mFirstName, so setFirstName must already have run.
        binding.TextViewInfos.setText(getString(R.string.create_gabb_id_infos, mFirstName));
        binding.LayoutSearchingNetwork.setVisibility(View.GONE);
        binding.LayoutSearchingFailed.setVisibility(View.GONE);
        binding.LayoutUnableToLoad.setVisibility(View.GONE);
        binding.LayoutNetworksList.setVisibility(View.GONE);
        binding.LayoutConnectedList.setVisibility(View.GONE);
        binding.ButtonTroubleConnectingToWifi.setVisibility(View.GONE);
        binding.DialogButtonNext.setText(R.string.create_gabb_id_create);
        binding.DialogButtonNext.setOnClickListener(v -> showCreateAccountDialog());
        binding.TextViewSkip.setOnClickListener(activity::handleCancelCreateGabbId);
        // createChildAccount needs the parent's Gabb ID, so the host is asked to check it as soon
        // as this mode shows.
        if (activity.getParentGabbId() == null) {
            activity.CheckGabbId();
        }
    }

    private void showCreateAccountDialog() {
        // A one-element array lets the listener refer to the dialog created in the same statement.
        final ChildAccountDialogFragment[] dialog = new ChildAccountDialogFragment[1];
        dialog[0] = ChildAccountDialogFragment.newInstance(new CustomDialogFragment.DialogListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onButtonOkClicked() {
                createChildAccount(dialog[0]);
            }

            @Override
            public void onButtonCloseClicked() {
                dialog[0].removeCallbacks();
            }

            @Override
            public void onOtherButtonClicked(CustomDialogFragment.OtherButton whichButton) {
                // Only Skip is handled; any other extra button does nothing.
                if (whichButton == CustomDialogFragment.OtherButton.SKIP_BUTTON) {
                    dialog[0].removeCallbacks();
                    dialog[0].hideDialog();
                    ((AddDeviceActivity) requireActivity()).handleCancelCreateGabbId(null);
                }
            }
        }, R.layout.dialog_create_child_account, false, null);
        dialog[0].show(getParentFragmentManager(), "CreateChildAccount");
    }

    private void createChildAccount(ChildAccountDialogFragment dialog) {
        final AddDeviceActivity activity = (AddDeviceActivity) requireActivity();
        final GabbId parentGabbId = activity.getParentGabbId();
        if (parentGabbId == null) {
            // Without the parent's ID no request is sent and the dialog stays open.
            Toast.makeText(activity, R.string.dialog_check_gabb_id, Toast.LENGTH_LONG).show();
            return;
        }
        final String userName = dialog.getChildUsername();
        final String password = dialog.getChildPassword();
        // The IMEI here, and the activation code used on success, both come from
        // BlueToothManager's single instance.
        final String imei = BlueToothManager.INSTANCE.getImei();
        // With no photo, an empty string is sent.
        final String photo = mPhoto != null ? ImageUploaderUtil.toBase64(mPhoto) : "";

        setProgress(true, getString(R.string.dialog_progress_creating_gabb_id));
        compositeDisposable.add(gabbService.createChildAccount("Bearer " + parentGabbId.getAccessToken(),
                        userName, password, imei, mFirstName, mLastName, photo)
                .subscribe(child -> {
                    setProgress(false);
                    // On success the dialog closes, and the host stores the profile. The host then
                    // registers the watch at step CreateGabbId with the new username and password,
                    // the IMEI and the activation code.
                    if (child.response.isSuccessful()) {
                        dialog.removeCallbacks();
                        dialog.hideDialog();
                        activity.updateDeviceProfile(mFirstName, mLastName, mBirthDate, mPhoto, mProfileType);
                        activity.updateBTDeviceAndRegister(AddDeviceActivity.StepRegister.CreateGabbId, userName, password,
                                mFirstName, imei, BlueToothManager.INSTANCE.getActivationCode(), mPhoto, false);
                    } else {
                        final Integer status = child.response.getStatus();
                        // A missing status is reported as 500 along with the server's message, and
                        // the dialog stays open for another try.
                        dialog.showInvalidUsername(true, status != null ? status : 500, child.response.getMessage());
                    }
                }, e -> {
                    setProgress(false);
                    Timber.e(e, "Error when creating child account");
                    // A failed call is shown the same way, with 500 and the error's text or a
                    // default message.
                    dialog.showInvalidUsername(true, 500, getThrowableError(e, getString(R.string.dialog_create_child_account_sorry_something_went_wrong)));
                }));
    }

    // -- Connecting the registered watch to Wi-Fi

    private void showWifiSetup() {
        final AddDeviceActivity activity = (AddDeviceActivity) requireActivity();
        binding.TextViewInfos.setText(R.string.create_gabb_id_wifi_infos);
        binding.ButtonTroubleConnectingToWifi.setVisibility(View.VISIBLE);
        binding.DialogButtonNext.setText(R.string.wifi_next);
        // Next and Skip go to the same host step, so a Wi-Fi connection is not required to go on.
        binding.DialogButtonNext.setOnClickListener(activity::handleAssignSafeZones);
        binding.TextViewSkip.setOnClickListener(activity::handleAssignSafeZones);
        // A scan starts as soon as this mode shows.
        startWifiScan();
    }

    private void showWifiState(View visibleLayout) {
        for (View layout : new View[]{binding.LayoutSearchingNetwork, binding.LayoutSearchingFailed, binding.LayoutUnableToLoad,
                binding.LayoutNetworksList, binding.LayoutConnectedList}) {
            // Every call passes one of these five layouts, so exactly one state layout is visible
            // afterwards.
            layout.setVisibility(layout == visibleLayout ? View.VISIBLE : View.GONE);
        }
    }

    private void startWifiScan() {
        // Drops a fetch still pending from an earlier scan, so repeated taps restart the wait
        // rather than stacking fetches.
        mHandler.removeCallbacksAndMessages(null);
        showWifiState(binding.LayoutSearchingNetwork);
        compositeDisposable.add(wifiService.startScan(mDevice.getId())
                .subscribe(scan -> {
                    if (scan.response.isSuccessful()) {
                        // The fetch runs on the main looper after the delay; a rejected scan
                        // request or an error shows the unable-to-load state instead.
                        mHandler.postDelayed(this::getScanResult, SCAN_RESULT_DELAY);
                    } else {
                        showWifiState(binding.LayoutUnableToLoad);
                    }
                }, e -> showWifiState(binding.LayoutUnableToLoad)));
    }

    private void getScanResult() {
        compositeDisposable.add(wifiService.getScanResult(mDevice.getId())
                .subscribe(result -> {
                    // Cleared first, so a failed response or a missing scan leaves the list empty
                    // and shows the searching-failed state; only a thrown error shows
                    // unable-to-load.
                    mNetworks.clear();
                    if (result.response.isSuccessful() && result.wifiResults != null && result.wifiResults.getScan() != null) {
                        mNetworks.addAll(result.wifiResults.getScan());
                    }
                    if (mNetworks.isEmpty()) {
                        showWifiState(binding.LayoutSearchingFailed);
                        return;
                    }
                    final List<String> names = new ArrayList<>();
                    for (WifiResults.ScanResult network : mNetworks) {
                        names.add(network.getSsid());
                    }
                    // A new adapter is built each time from the SSIDs, in mNetworks order.
                    binding.ListViewNetworks.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
                    showWifiState(binding.LayoutNetworksList);
                }, e -> showWifiState(binding.LayoutUnableToLoad)));
    }

    private void askWifiPassword(WifiResults.ScanResult network) {
        final ChildAccountDialogFragment[] dialog = new ChildAccountDialogFragment[1];
        dialog[0] = ChildAccountDialogFragment.newInstance(new CustomDialogFragment.DialogListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onButtonOkClicked() {
                connect(network, dialog[0]);
            }

            @Override
            public void onButtonCloseClicked() {
                dialog[0].removeCallbacks();
            }

            @Override
            public void onOtherButtonClicked(CustomDialogFragment.OtherButton whichButton) {
                // Retry repeats the connection with the same network; Next and Skip close the
                // dialog and move on without a connection.
                switch (whichButton) {
                    case RETRY_BUTTON:
                        connect(network, dialog[0]);
                        break;
                    case NEXT_BUTTON:
                    case SKIP_BUTTON:
                        dialog[0].removeCallbacks();
                        dialog[0].hideDialog();
                        ((AddDeviceActivity) requireActivity()).handleAssignSafeZones(null);
                        break;
                    default:
                        break;
                }
            }
        }, R.layout.dialog_connect_to_wifi, false, null);
        dialog[0].setSelectedNetwork(network);
        dialog[0].show(getParentFragmentManager(), "ConnectToWifi");
    }

    private void connect(WifiResults.ScanResult network, ChildAccountDialogFragment dialog) {
        setProgress(true);
        // Sends the chosen SSID with the password typed into the dialog.
        compositeDisposable.add(wifiService.WifiConnect(mDevice.getId(), new WifiParameters(network.getSsid(), dialog.getWiFiPassword()))
                .subscribe(response -> {
                    setProgress(false);
                    // Success closes the dialog and shows the connected network; a refusal or an
                    // error keeps the dialog open with a connection error.
                    if (response.isSuccessful()) {
                        dialog.removeCallbacks();
                        dialog.hideDialog();
                        binding.TextViewNetwork.setText(network.getSsid());
                        showWifiState(binding.LayoutConnectedList);
                    } else {
                        dialog.showWifiConnectionError();
                    }
                }, e -> {
                    setProgress(false);
                    dialog.showWifiConnectionError();
                }));
    }

    private void showTroubleConnecting() {
        final DialogTroubleConnectingToWifiBinding troubleBinding = DialogTroubleConnectingToWifiBinding.inflate(getLayoutInflater());
        // A plain dialog over the trouble-connecting layout; both of its buttons only dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(troubleBinding.getRoot())
                .create();
        troubleBinding.ButtonBack.setOnClickListener(v -> dialog.dismiss());
        troubleBinding.DialogButtonClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending fetch keeps getScanResult from running against a cleared binding.
        // Nulling binding makes setDevice store the device without touching the view.
        mHandler.removeCallbacksAndMessages(null);
        binding = null;
    }
}
