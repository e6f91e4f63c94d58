/*
 * Walks a paired Bluetooth watch through joining a Wi-Fi network during device setup. Once the
 * view exists, startWiFiDiscovery registers a BlueToothManager callback and, depending on the
 * watch's current page, either hands control back to AddDeviceActivity or enables notifications
 * for the SSID the user picks on the watch. A received SSID opens a password dialog, and its
 * Connect button writes the password; when the write completes, notifications on the
 * activation-status characteristic are turned on and a timeout is armed. A "Success" status shows
 * the connected view, while any other non-empty status starts polling every 5 seconds until a
 * final answer or the attempt limit. Every delay and timeout is posted on one shared Handler that
 * onDestroy clears, and every step that changes the password dialog goes through the single
 * mDialogWiFiConnection field.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.ralsato.R;
import com.ralsato.framework.model.WifiResults;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.bluetooth.BlueToothConstants;
import com.ralsato.ui.bluetooth.BlueToothDeviceInfos;
import com.ralsato.ui.bluetooth.BlueToothManager;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

/**
 * Add-device step hosted by AddDeviceActivity; it leaves the step through that activity's
 * getGabbId or exitAddDevice, so the host must be that activity for the casts below to succeed.
 */
public class SetupWiFiNetworkFragment extends BaseFragment {

    /**
     * Tag passed to Timber on every log line of this class.
     */
    public static final String TAG = "SetupWiFiNetworkFragment ";

    /**
     * Assigned from BlueToothManager.INSTANCE in onCreate; this fragment registers its own
     * callback on it in startWiFiDiscovery and sets it back to null before handing over to the
     * activity.
     */
    private BlueToothManager mBlueToothManager = null;
    /**
     * Read once in onCreateView; every characteristic lookup and every getBluetoothGatt call
     * dereferences it, so a paired device must exist before discovery starts.
     */
    private BlueToothDeviceInfos mDeviceInfosPaired = null;
    /**
     * The one password dialog; null means none is open. showInputWiFiPasswordDialog returns early
     * while this is set, so Close, Cancel, Next and startWiFiDiscovery reset it to null to let a
     * later SSID open a new one.
     */
    private AlertDialog mDialogWiFiConnection = null;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * every delayed step and timeout below runs there; onDestroy removes all of them in one call.
     */
    final Handler mHandler = new Handler();

    /**
     * Polling step rebuilt each time startCheckingWiFiConnectionStatus runs; it reposts itself
     * until a final status arrives or the attempt limit is reached.
     */
    private Runnable checkWifiConnectionRunnable;
    /**
     * Armed in onDataSent after the password write; it is removed by any page-change or
     * activation-status notification.
     */
    private Runnable waitingWifiActivationRunnable;
    /**
     * Armed 2 s after startSSIDListening is called and removed when a non-empty SSID notification
     * arrives.
     */
    private Runnable waitingSelectedSSIDRunnable;

    /**
     * Count of polling runs, reset to 0 at each start and incremented before each evaluation.
     */
    private int checkingAttempt = 0;
    /**
     * Together with the 5 s timer: the first run comes 8 s after polling starts (3 s setup plus 5
     * s), and run 10, at 53 s, reports the limit, so at most 9 statuses are evaluated.
     */
    private static final int BLUETOOTH_CHECKING_WIFI_CTN_MAX_ATTEMPT = 10; // 10 attempts
    private static final long BLUETOOTH_CHECKING_WIFI_CTN_TIMER = 5000; // 5 seconds
    private static final long BLUETOOTH_POLLING_TIMER = 5000; // 5 seconds
    /**
     * Each timeout counts from when it is posted: the SSID timeout is posted 2 s after
     * startSSIDListening, so its error appears about 22 s after that call.
     */
    private static final long BLUETOOTH_WAIT_WIFI_ACTIVATION_TIMEOUT = 20000; // 20 seconds
    private static final long BLUETOOTH_WAIT_SELECTED_SSID_TIMEOUT = 20000; // 20 seconds
    /**
     * Set when the first non-empty activation status is handled, or when polling reads Success;
     * reset only in startWiFiDiscovery, so after Cancel a new status is accepted again.
     */
    private boolean mIgnoreConnectionStatus = false;

    /**
     * Visible until discovery runs; every branch of startWiFiDiscovery except BLUETOOTH_ACTIVATION
     * hides it and shows Layout_Wifi_Network instead.
     */
    @BindView(R.id.Layout_Default)
    ViewGroup Layout_Default;

    @BindView(R.id.Layout_Wifi_Network)
    ViewGroup Layout_Wifi_Network;

    public SetupWiFiNetworkFragment() {
        // Required empty public constructor
    }

    /**
     * The manager is fetched here, before onCreateView, because onCreateView reads the paired
     * device from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        mBlueToothManager = BlueToothManager.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setup_wifi_network, container, false);

        // Bind views
        ButterKnife.bind(this, view);

        // Captured once; later work keeps using the device read here even if the manager's paired
        // device changes.
        mDeviceInfosPaired = mBlueToothManager.getDevicePaired();
        Timber.tag(TAG).i("-> Display Select a Wi-Fi Network on the Watch");

        return view;
    }

    /**
     * Discovery starts only after ButterKnife has bound the views, because startWiFiDiscovery
     * toggles both layouts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Start WiFi discovery
        startWiFiDiscovery();
    }

    @Override
    public void onDestroy() {
        // Drops every pending delay, timeout and polling run, so none of them runs once the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Help links on the main layout; each one opens a static dialog whose buttons only dismiss it.
     */
    @OnClick(R.id.cant_connect_to_wifi)
    public void onCantConnectToWiFiClicked(View view) {
        showCantConnectToWiFi();
    }

    @OnClick(R.id.not_seeing_watch_screen)
    public void onNotSeeingWatchScreenClicked(View view) {
        showNotSeeingWatchScreen();
    }

    /**
     * Starts scan for WiFi networks
     */
    private void startWiFiDiscovery() {

        // Closes any earlier password dialog and clears the field, so the guard in
        // showInputWiFiPasswordDialog lets the next SSID open a fresh one.
        if ((mDialogWiFiConnection != null) && mDialogWiFiConnection.isShowing()) {
            mDialogWiFiConnection.dismiss();
            mDialogWiFiConnection = null;
        }

        // Start WiFi Scan
        Timber.tag(TAG).i("Starts Discovery for WiFi services...");
        // Reset before the callback is registered so the first activation status after a restart
        // is processed.
        mIgnoreConnectionStatus = false;
        // Only onCharacteristicChanged does any work; the discovery and connection callbacks are
        // empty, so those events are ignored on this screen.
        mBlueToothManager.setCallBack(new BlueToothManager.CallBack() {
            @Override
            public void onDiscoveryStarted(BlueToothManager.TYPE_SCAN typeScan) {

            }

            @Override
            public void onDeviceFound(BlueToothDeviceInfos deviceInfos, BlueToothManager.TYPE_SCAN typeScan) {

            }

            @Override
            public void onDiscoveryFailed(BlueToothManager.TYPE_SCAN typeScan) {

            }

            @Override
            public void onDiscoveryStopped(BlueToothManager.TYPE_SCAN typeScan, boolean timeout) {

            }

            @Override
            public void onDeviceConnected(BlueToothDeviceInfos deviceInfos, boolean connected) {

            }

            @Override
            public void onGattConnectionFailed(BlueToothManager.TYPE_SCAN typeScan) {

            }

            @Override
            public void onCharacteristicChanged(BlueToothDeviceInfos deviceInfos, UUID characteristicUUID, String strValue) {
                Timber.tag(TAG).i("    onCharacteristicChanged UUID=%s, Value=%s", characteristicUUID.toString(), strValue);
                // UUID.compareTo returns 0 only for equal UUIDs. For this characteristic the value
                // itself is not read; the manager's current page decides whether SSID listening
                // starts.
                if (characteristicUUID.compareTo(BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_5_UUID) == 0) {
                    // /!\ This characteristic has changed, so it means that the watch page has changed also on the watch
                    if (mBlueToothManager.getCurrentPage() == BlueToothManager.TYPE_PAGE.CONNECT_TO_WIFI_NETWORK) {
                        // Cancel the Wi-Fi activation timeout
                        mHandler.removeCallbacks(waitingWifiActivationRunnable);

                        // The watch is waiting for the mobile app to display the "Select a Wi-Fi network" screen.
                        // In this case, starts listening the characteristic for selected SSID
                        startSSIDListening();
                    }
                } else if (characteristicUUID.compareTo(BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_3_UUID) == 0) {

                    // In any case, cancel the Wi-Fi activation timeout
                    mHandler.removeCallbacks(waitingWifiActivationRunnable);

                    // Empty values are dropped before the flag is set, so an empty notification
                    // cannot block the real status that follows.
                    if (!TextUtils.isEmpty(strValue)) {
                        // Only the first non-empty status is handled. "Success" in any letter case
                        // goes straight to the connected view; any other value, such as "Failure",
                        // starts polling, and the polled value then decides between the connected
                        // view and the error.
                        if (!mIgnoreConnectionStatus) {
                            // /!\ A single notification is allowed for this characteristic, so ignore all others!
                            mIgnoreConnectionStatus = true;

                            // We got a response
                            if (strValue.compareToIgnoreCase("Success") == 0) {
                                showWifiConnectedDialog();
                            } else {
                                // Immediately starts watching for WiFi connection status
                                startCheckingWiFiConnectionStatus();
                            }
                        }
                    }
                } else if (characteristicUUID.compareTo(BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_5_UUID) == 0) {
                    // An empty SSID leaves the SSID timeout running.
                    if (!TextUtils.isEmpty(strValue)) {
                        // As an SSID was received from the smartwatch, cancel the SSID timeout
                        mHandler.removeCallbacks(waitingSelectedSSIDRunnable);

                        // We have the SSID of the Wi-Fi network selected by the user. Show "Input Password" dialog
                        showInputPasswordDialog(strValue);
                    }
                }
            }
        });

        // Display the same page than the smart watch
        switch (mBlueToothManager.getCurrentPage()) {

            // The callback is cleared first so no notification reaches this fragment after the
            // activity takes over.
            case BLUETOOTH_ACTIVATION:
                // Start GABB Id Webservice, for this, go back to AddDeviceActivity
                mBlueToothManager.setCallBack(null);
                ((AddDeviceActivity)getActivity()).getGabbId();
                break;

            // Same as the default case, plus it cancels an activation timeout that may still be
            // pending.
            case CONNECT_TO_WIFI_NETWORK:
                // Hide default view
                Layout_Default.setVisibility(View.GONE);

                // Display the "Setting up your device" info
                Layout_Wifi_Network.setVisibility(View.VISIBLE);

                // Cancel the Wi-Fi activation timeout
                mHandler.removeCallbacks(waitingWifiActivationRunnable);

                // The watch is waiting for the mobile app to display the "Select a Wi-Fi network" screen.
                // In this case, starts listening the characteristic for selected SSID
                startSSIDListening();
                break;

            // Every other page, including ones this fragment does not name, still starts SSID
            // listening.
            default:
                // Hide default view
                Layout_Default.setVisibility(View.GONE);

                // Display the "Setting up your device" info
                Layout_Wifi_Network.setVisibility(View.VISIBLE);

                // The watch is waiting for the mobile app to display the "Select a Wi-Fi network" screen.
                // In this case, starts listening the characteristic for selected SSID
                startSSIDListening();
                break;
        }
    }

    /**
     * Starts listening for the Wi-Fi SSID selected on the watch
     */
    private void startSSIDListening() {
        Timber.tag(TAG).i(" >>> startSSIDListening()");

        // The GATT work is delayed by 2000 ms, and the SSID timeout is posted from inside this
        // delayed step, so it counts from then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Enable notification for the characteristic giving the SSID the user selects on the watch
                BluetoothGattCharacteristic gattCharacteristic = mBlueToothManager.getCharacteristic(mDeviceInfosPaired,
                        BlueToothConstants.GABB_SERVICE_4_UUID, BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_5_UUID);
                // If the characteristic is missing, only an error is logged; the timeout is still
                // armed, so the user sees the can't-connect dialog after the wait.
                if (gattCharacteristic != null) {
                    // Enable notifications
                    mBlueToothManager.enableNotification(mDeviceInfosPaired.getBluetoothGatt(), gattCharacteristic, true);
                } else {
                    Timber.tag(TAG).e("Characteristic '%s' of Service '%s' not found!",
                            BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_5_UUID.toString(),
                            BlueToothConstants.GABB_SERVICE_4_UUID.toString());
                }

                // startSSIDListening can run twice, once for the CONNECT_TO_WIFI_NETWORK page and
                // again on a page-change notification; removing the earlier runnable keeps only
                // one SSID timeout pending.
                if (waitingSelectedSSIDRunnable != null) {
                    mHandler.removeCallbacks(waitingSelectedSSIDRunnable);
                }
                // The timeout only shows the help dialog and leaves SSID notifications on, so an
                // SSID that arrives later still opens the password dialog.
                waitingSelectedSSIDRunnable = () -> getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Display an error
                        Timber.tag(TAG).e("Selected SSID not received!");
                        showCantConnectToWiFi();
                    }
                });
                mHandler.postDelayed(waitingSelectedSSIDRunnable,
                        BLUETOOTH_WAIT_SELECTED_SSID_TIMEOUT);
            }
        }, 2000);
    }

    /**
     * SSID notifications are turned off first so no further SSIDs arrive while the password is
     * typed; Cancel turns them back on through startWiFiDiscovery, unless the watch page is
     * BLUETOOTH_ACTIVATION.
     */
    private void showInputPasswordDialog(String ssid) {
        // Stop to listen for Input SSID
        BluetoothGattCharacteristic gattCharacteristic = mBlueToothManager.getCharacteristic(mDeviceInfosPaired,
                BlueToothConstants.GABB_SERVICE_4_UUID, BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_5_UUID);
        if (gattCharacteristic != null) {
            // Disable notifications
            mBlueToothManager.enableNotification(mDeviceInfosPaired.getBluetoothGatt(), gattCharacteristic, false);
        } else {
            Timber.tag(TAG).e("Characteristic '%s' of Service '%s' not found!",
                    BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_5_UUID.toString(),
                    BlueToothConstants.GABB_SERVICE_4_UUID.toString());
        }

        // Dialog work is moved to the UI thread because this method is called from the
        // notification callback; runOnUiThread runs the block at once when already on that thread,
        // otherwise it posts it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hide progress
                setProgress(false);

                // Formats the current time with milliseconds and a literal Z suffix, using the
                // device's default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                String lastUpdate = dateFormat.format(new Date());
                // Wraps the SSID received from the watch in the scan-result model the password
                // dialog takes, stamped with the time above.
                WifiResults.ScanResult scanResult = new WifiResults.ScanResult(ssid, "", true, lastUpdate);

                // Display the "Input WiFi Password" dialog
                showInputWiFiPasswordDialog(getActivity(), scanResult);
            }
        });
    }

    /**
     * Not cancelable, so only its Back button closes it; the transparent window background lets
     * the layout's own background show.
     */
    private void showNotSeeingWatchScreen() {
        Timber.tag(TAG).e(" -> Display '%s' popup", getString(R.string.dialog_not_seeing_watch_screen_title));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View convertView = inflater.inflate(R.layout.dialog_not_seeing_watch_screen, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(convertView);
        builder.setCancelable(false);

        AlertDialog mDialog = builder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        // "Back" Button
        View buttonBack = mDialog.findViewById(R.id.ButtonBack);
        buttonBack.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * Same pattern as the watch-screen help, with both Close and Back dismissing the dialog.
     */
    private void showCantConnectToWiFi() {
        Timber.tag(TAG).e(" -> Display '%s' popup", getString(R.string.dialog_cant_connect_to_wifi_title));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View convertView = inflater.inflate(R.layout.dialog_cant_connect_to_wifi, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(convertView);
        builder.setCancelable(false);

        AlertDialog mDialog = builder.create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();

        // "Close" Button
        View buttonClose = mDialog.findViewById(R.id.DialogButtonClose);
        buttonClose.setOnClickListener(v -> mDialog.dismiss());

        // "Back" Button
        View buttonBack = mDialog.findViewById(R.id.ButtonBack);
        buttonBack.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * WiFi password input dialog
     */
    private void showInputWiFiPasswordDialog(Context activityContext, WifiResults.ScanResult scanResult) {
        // A second SSID notification while the dialog exists is ignored rather than replacing it.
        if (mDialogWiFiConnection != null) {
            // Already displayed
            return;
        }

        Timber.tag(TAG).i("-> Display Input Wi-Fi Password");

        // Create and show dialog
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        View convertView = inflater.inflate(R.layout.dialog_input_wifi_password2, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setView(convertView);
        builder.setCancelable(false);

        // Stored before show() so the onShow listener and the button handlers reach the views
        // through the field.
        mDialogWiFiConnection = builder.create();
        mDialogWiFiConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mDialogWiFiConnection.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                String ssid = cleanSsid(scanResult.getSsid());
                // The level is fixed at 5, which falls into the default case, so the level-4 icon
                // is shown; e.g. (5, true) gives ic_wifi_4_secure.
                int levelResId = getLevelIconResId(5, scanResult.isSecured());

                // SSID
                TextView textView = (TextView) mDialogWiFiConnection.findViewById(R.id.Textview_Ssid);
                if (textView != null) {
                    textView.setText(cleanSsid(ssid));
                }

                // Level
                ImageView imageView = (ImageView) mDialogWiFiConnection.findViewById(R.id.ImageView_Level);
                if (imageView != null) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), levelResId));
                }

                // Password
                TextInputEditText editText = (TextInputEditText) mDialogWiFiConnection.findViewById(R.id.password);
                if (editText != null) {
                    // Connect is enabled whenever the field holds at least one character and
                    // disabled when it is emptied.
                    editText.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String password = s.toString();
                            boolean isValid = !TextUtils.isEmpty(password);
                            mDialogWiFiConnection.findViewById(R.id.Button_Connect).setEnabled(isValid);
                        }
                    });
                }


            }
        });
        // The button lookups below come after show(), when the dialog's content view has been
        // installed.
        mDialogWiFiConnection.show();

        // "Close" Button
        View buttonClose = mDialogWiFiConnection.findViewById(R.id.Button_Close);
        // Close only dismisses; the manager callback stays registered while SSID notifications
        // remain off.
        buttonClose.setOnClickListener(v -> {
            mDialogWiFiConnection.dismiss();
            mDialogWiFiConnection = null;
        });

        // "Cancel" Button
        View buttonCancel = mDialogWiFiConnection.findViewById(R.id.Button_Cancel);
        // Cancel restarts discovery, which re-registers the callback, resets the ignore flag and
        // re-enables SSID listening.
        buttonCancel.setOnClickListener(v -> {
            mDialogWiFiConnection.dismiss();
            mDialogWiFiConnection = null;

            // Restart discovery
            startWiFiDiscovery();
        });

        // "Connect" Button
        View buttonConnect = mDialogWiFiConnection.findViewById(R.id.Button_Connect);
        buttonConnect.setOnClickListener(v -> {
            // Switch to Connecting view
            TextInputEditText editText = (TextInputEditText) mDialogWiFiConnection.findViewById(R.id.password);
            if (editText != null) {
                // The password is sent exactly as typed, with no trimming.
                String password = editText.getText().toString();

                // Display "Connecting..." view
                showConnecting(mDialogWiFiConnection);

                // A false return means the write could not start; that path shows the error right
                // away and keeps pairing alive (exit false), whereas onAborted decides whether to
                // exit from the live connection state.
                if (!mBlueToothManager.sendWiFiPassword(mDeviceInfosPaired, password, new BlueToothManager.CallBackWriteData() {
                    @Override
                    public void onDataSent() {
                        // Activation notifications are enabled only after the write has gone out,
                        // and the 20 s activation timeout starts from this moment.
                        Timber.tag(TAG).i("Datas sent to BlueTooth device!");

                        // Enable Notifications for 'Wi-Fi Activation' characteristic
                        BluetoothGattCharacteristic gattCharacteristic = mBlueToothManager.getCharacteristic(mDeviceInfosPaired,
                                BlueToothConstants.GABB_SERVICE_4_UUID, BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_3_UUID);
                        if (gattCharacteristic != null) {
                            // Enable notifications
                            mBlueToothManager.enableNotification(mDeviceInfosPaired.getBluetoothGatt(), gattCharacteristic, true);
                        } else {
                            Timber.tag(TAG).e("Characteristic '%s' of Service '%s' not found!",
                                    BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_3_UUID.toString(),
                                    BlueToothConstants.GABB_SERVICE_4_UUID.toString());
                        }

                        // Timeout if no Wi-Fi Activation response is received
                        waitingWifiActivationRunnable = () -> getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Display an error
                                Timber.tag(TAG).e("Wifi activation status not received!");
                                showInputError(mDialogWiFiConnection, true);
                            }
                        });
                        mHandler.postDelayed(waitingWifiActivationRunnable,
                                BLUETOOTH_WAIT_WIFI_ACTIVATION_TIMEOUT);
                    }

                    @Override
                    public void onAborted() {
                        // Hops to the UI thread because the dialog views and the progress
                        // indicator are changed here.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hide progress
                                setProgress(false);

                                // Show error in input view
                                showInputError(mDialogWiFiConnection, true);

                                String errMessage = getString(R.string.bluetooth_error_data_sending_aborted);
                                Timber.tag(TAG).e(errMessage);

                                // True only when a paired device exists and reports a GATT
                                // connection; when false, the error's OK button turns off
                                // Bluetooth and leaves the add-device flow.
                                boolean connected = mBlueToothManager.getDevicePaired() != null
                                        && mBlueToothManager.getDevicePaired().isConnectedToGattserver();

                                // Display error, abort pairing if the device is no longer connected
                                displayError(getString(R.string.bluetooth_error_credentials),
                                        errMessage,
                                        !connected);
                            }
                        });
                    }
                })) {
                    // Can't send data to BlueTooth device
                    // -> Show error in input view
                    showInputError(mDialogWiFiConnection, true);

                    // Shown with exit false, so after OK the user stays on this screen with the
                    // input view ready for another try.
                    String errMessage = getString(R.string.bluetooth_error_when_sending_data_to_device);
                    Timber.tag(TAG).e(errMessage);

                    // Display error
                    displayError(getString(R.string.bluetooth_error_credentials),
                            errMessage,
                            false);
                }
            }
        });

        // "Next" Button
        View buttonNext = mDialogWiFiConnection.findViewById(R.id.Button_Next);
        // Next is visible only in the connected view; the callback is cleared before handing over
        // so later notifications no longer change this dialog.
        buttonNext.setOnClickListener(v -> {
            mDialogWiFiConnection.dismiss();
            mDialogWiFiConnection = null;

            // Stop receiving characteristic Notifications
            mBlueToothManager.setCallBack(null);

            // Start GABB Id Webservice
            ((AddDeviceActivity)getActivity()).getGabbId();
        });

    }

    /**
     * Displays the password input view, 'Connect' button enabled.
     */
    private void showInputPassword(AlertDialog alertDialog) {
        // Each of the three view-state methods sets the same seven views (title, check, input,
        // progress, Cancel, Connect, Next); a null dialog makes each of them do nothing.
        if (alertDialog == null) {
            return;
        }

        // Title
        TextView textView = (TextView) alertDialog.findViewById(R.id.dialog_title);
        if (textView != null) {
            textView.setText(R.string.dialog_input_password_title);
        }

        // Check
        ImageView imageView = (ImageView) alertDialog.findViewById(R.id.ImageView_Check);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        // Input View
        ViewGroup viewGroup = (ViewGroup) alertDialog.findViewById(R.id.Layout_Input);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }

        // Progress
        ProgressBar progressBar = (ProgressBar) alertDialog.findViewById(R.id.Progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // "Cancel" Button
        Button buttonCancel = (Button) alertDialog.findViewById(R.id.Button_Cancel);
        if (buttonCancel != null) {
            buttonCancel.setVisibility(View.VISIBLE);
        }

        // "Connect" Button
        Button buttonConnect = (Button) alertDialog.findViewById(R.id.Button_Connect);
        if (buttonConnect != null) {
            buttonConnect.setVisibility(View.VISIBLE);
            // Connect is re-enabled whatever the field holds, so after an error the same password
            // can be sent again straight away.
            buttonConnect.setEnabled(true); // Enable this button
        }

        // "Next" Button
        Button buttonNext = (Button) alertDialog.findViewById(R.id.Button_Next);
        if (buttonNext != null) {
            buttonNext.setVisibility(View.GONE);
        }

    }

    private void showConnecting(AlertDialog alertDialog) {
        // Connecting state: input and Cancel are hidden and Connect stays visible but disabled
        // while the watch works.
        if (alertDialog == null) {
            return;
        }

        // Title
        TextView textView = (TextView) alertDialog.findViewById(R.id.dialog_title);
        if (textView != null) {
            textView.setText(R.string.dialog_input_password_connecting_title);
        }

        // Check
        ImageView imageView = (ImageView) alertDialog.findViewById(R.id.ImageView_Check);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        // Input View
        ViewGroup viewGroup = (ViewGroup) alertDialog.findViewById(R.id.Layout_Input);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }

        // Progress
        ProgressBar progressBar = (ProgressBar) alertDialog.findViewById(R.id.Progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // "Cancel" Button
        Button buttonCancel = (Button) alertDialog.findViewById(R.id.Button_Cancel);
        if (buttonCancel != null) {
            buttonCancel.setVisibility(View.GONE);
        }

        // "Connect" Button
        Button buttonConnect = (Button) alertDialog.findViewById(R.id.Button_Connect);
        if (buttonConnect != null) {
            buttonConnect.setVisibility(View.VISIBLE);
            buttonConnect.setEnabled(false); // Disable this button
        }

        // "Next" Button
        Button buttonNext = (Button) alertDialog.findViewById(R.id.Button_Next);
        if (buttonNext != null) {
            buttonNext.setVisibility(View.GONE);
        }

    }

    private void showConnected(AlertDialog alertDialog) {
        // Connected state leaves Next as the only action; Close is not touched by any view-state
        // method, so its visibility comes from the layout.
        if (alertDialog == null) {
            return;
        }

        Timber.tag(TAG).i("-> Show dialog Wifi Connected!");

        // Title
        TextView textView = (TextView) alertDialog.findViewById(R.id.dialog_title);
        if (textView != null) {
            textView.setText(R.string.dialog_input_password_wifi_connected_title);
        }

        // Check
        ImageView imageView = (ImageView) alertDialog.findViewById(R.id.ImageView_Check);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }

        // Input View
        ViewGroup viewGroup = (ViewGroup) alertDialog.findViewById(R.id.Layout_Input);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }

        // Progress
        ProgressBar progressBar = (ProgressBar) alertDialog.findViewById(R.id.Progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // "Cancel" Button
        Button buttonCancel = (Button) alertDialog.findViewById(R.id.Button_Cancel);
        if (buttonCancel != null) {
            buttonCancel.setVisibility(View.GONE);
        }

        // "Connect" Button
        Button buttonConnect = (Button) alertDialog.findViewById(R.id.Button_Connect);
        if (buttonConnect != null) {
            buttonConnect.setVisibility(View.GONE);
        }

        // "Next" Button
        Button buttonNext = (Button) alertDialog.findViewById(R.id.Button_Next);
        if (buttonNext != null) {
            buttonNext.setVisibility(View.VISIBLE);
        }

    }

    private void showInputError(AlertDialog alertDialog, boolean displayError) {
        // Restores the input view, then shows or hides the error line; every caller in this class
        // passes true.
        if (alertDialog == null) {
            return;
        }

        Timber.tag(TAG).i("-> Show dialog Input Error");

        // Show Input Password
        showInputPassword(alertDialog);

        // Error view
        TextView textView = (TextView) alertDialog.findViewById(R.id.Textview_InputError);
        if (textView != null) {
            textView.setVisibility(displayError ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts watching the status of WiFi connection for up to
     * BLUETOOTH_CHECKING_WIFI_CTN_MAX_ATTEMPT attempts, at 5 seconds interval
     */
    private void startCheckingWiFiConnectionStatus() {
        // Reset attempt number
        checkingAttempt = 0;

        // The first read request goes out 3 s after polling starts and the first evaluation 5 s
        // later, e.g. 8 s after the status notification that triggered it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Activate characteristic to be read, to check if the Wi-Fi connection is made successfully
                mBlueToothManager.requestReadWiFiConnectionStatus();
                // DISCOVER
                mBlueToothManager.requestCharacteristics(mDeviceInfosPaired.getBluetoothGatt());

                // Create the runnable
                checkWifiConnectionRunnable = () -> {
                    checkingAttempt++;

                    Timber.tag(TAG).i("Reading WiFi Connection Status for device %s...", mBlueToothManager.getDeviceName());

                    // Read characteristic, to check if the Wi-Fi connection is made successfully
                    String status = mBlueToothManager.getWiFiConnectionStatus();

                    Timber.tag(TAG).i(" >> read Status: '%s' (Attempt #%d)", status, checkingAttempt);

                    // Stays true for an empty status or any value other than Success or Failure,
                    // so those runs just request again and repost.
                    boolean continueRetry = true;
                    // checkingAttempt is incremented before this test, so the run that brings it
                    // to 10 reads a status but does not evaluate it and reports the limit instead.
                    if (checkingAttempt < BLUETOOTH_CHECKING_WIFI_CTN_MAX_ATTEMPT) {
                        if (!TextUtils.isEmpty(status)) {
                            // Setting the ignore flag stops a late activation notification from
                            // calling showWifiConnectedDialog a second time.
                            if (status.compareToIgnoreCase("Success") == 0) {
                                // The watch can now be linked to an external network which provides internet
                                // -> Display "WiFi Connected" dialog

                                // /!\ This will ignore any further notification for this characteristic!
                                mIgnoreConnectionStatus = true;

                                mHandler.removeCallbacksAndMessages(checkWifiConnectionRunnable);

                                // Deactivate notifications and display "WiFi Connected" view
                                showWifiConnectedDialog();

                                // Stop to request for Status
                                continueRetry = false;
                            } else if (status.compareToIgnoreCase("Failure") == 0) {
                                // Failure ends polling and shows the error on the UI thread,
                                // leaving the dialog ready for another password.
                                mHandler.removeCallbacksAndMessages(checkWifiConnectionRunnable);
                                Timber.tag(TAG).e("startCheckingWiFiConnectionStatus failed!");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Show error
                                        setProgress(false);
                                        showInputError(mDialogWiFiConnection, true);
                                    }
                                });

                                // Stop to request for Status
                                continueRetry = false;
                            }
                        }

                        // Each retry asks the manager to read and rediscover before waiting
                        // another 5 s; the next run evaluates whatever status the manager returns
                        // by then.
                        if (continueRetry) {
                            // Activate characteristic to be read, to check if the Wi-Fi connection is made successfully
                            mBlueToothManager.requestReadWiFiConnectionStatus();
                            // DISCOVER
                            mBlueToothManager.requestCharacteristics(mDeviceInfosPaired.getBluetoothGatt());

                            mHandler.postDelayed(checkWifiConnectionRunnable, BLUETOOTH_CHECKING_WIFI_CTN_TIMER);
                        }
                    } else {
                        // Limit reached: no repost, and the dialog returns to the input view with
                        // the error shown.
                        mHandler.removeCallbacksAndMessages(checkWifiConnectionRunnable);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Show error
                                Timber.tag(TAG).e("startCheckingWiFiConnectionStatus: Max attempts' reached!");
                                showInputError(mDialogWiFiConnection, true);
                            }
                        });
                    }
                };

                // Start Checking Wi-Fi connection status
                mHandler.postDelayed(checkWifiConnectionRunnable, BLUETOOTH_CHECKING_WIFI_CTN_TIMER);
            }
        }, 3000);
    }

    /**
     * In this state, the smart watch is able to access a wireless network that provides access to the internet
     */
    private void showWifiConnectedDialog() {
        // Reached from the first Success notification or from polling; activation notifications
        // are turned off before the view switches.
        BluetoothGattCharacteristic gattCharacteristic = mBlueToothManager.getCharacteristic(mDeviceInfosPaired,
                BlueToothConstants.GABB_SERVICE_4_UUID, BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_3_UUID);
        if (gattCharacteristic != null) {
            // Disable notifications
            mBlueToothManager.enableNotification(mDeviceInfosPaired.getBluetoothGatt(), gattCharacteristic, false);
        } else {
            Timber.tag(TAG).e("Characteristic '%s' of Service '%s' not found!",
                    BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_3_UUID.toString(),
                    BlueToothConstants.GABB_SERVICE_4_UUID.toString());
        }

        // Display the "Wi-Fi connected" view
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shown 2 s later; if the dialog field has been cleared by then, showConnected
                // does nothing and only the progress indicator is hidden.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hide progress
                        setProgress(false);

                        showConnected(mDialogWiFiConnection);
                    }
                });
            }
        }, 2000);
    }

    /**
     * Removes every double quote, e.g. "\"MyNet\"" becomes MyNet; null or empty input is returned
     * unchanged.
     */
    private String cleanSsid(String ssid) {
        return !TextUtils.isEmpty(ssid) ? ssid.replace("\"", "") : ssid;
    }

    private void displayError(String errTitle, String errMessage, boolean exit) {

        // Without an attached activity nothing is shown and the exit step cannot run.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Create and show popup
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View convertView = inflater.inflate(R.layout.dialog_info_message, null);
                AlertDialog mDialog = new AlertDialog.Builder(getActivity())
                        .setView(convertView)
                        .setCancelable(false)
                        .create();
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialog.show();

                // The title and message views are looked up after show(), once the content view is
                // in place.
                TextView textView = (TextView) mDialog.findViewById(R.id.dialog_title);
                textView.setText(errTitle);
                textView = (TextView) mDialog.findViewById(R.id.dialog_message);
                textView.setText(errMessage);

                Button button = (Button) mDialog.findViewById(R.id.dialog_ok);
                button.setOnClickListener(v -> {
                    // Click on Ok: popup is closed
                    mDialog.dismiss();

                    // Quit pairing process -> Switch off the BT
                    if (exit) {
                        // Only the onAborted path with a lost GATT connection passes exit as true;
                        // Bluetooth is switched off before the activity leaves the flow.
                        mBlueToothManager.disableBT();

                        // Exit Pairing process
                        ((AddDeviceActivity)getActivity()).exitAddDevice();
                    }
                });
            }
        });
    }

    /**
     * Levels 0 to 3 map to their own icons and any other value, including 4, 5 or a negative
     * number, maps to level 4; the secured flag chooses the secure or open variant.
     */
    private int getLevelIconResId(int strengthLevels, boolean secured) {
        switch (strengthLevels) {
            case 0:
                return secured ? R.drawable.ic_wifi_0_secure : R.drawable.ic_wifi_0_open;
            case 1:
                return secured ? R.drawable.ic_wifi_1_secure : R.drawable.ic_wifi_1_open;
            case 2:
                return secured ? R.drawable.ic_wifi_2_secure : R.drawable.ic_wifi_2_open;
            case 3:
                return secured ? R.drawable.ic_wifi_3_secure : R.drawable.ic_wifi_3_open;
            default:
                return secured ? R.drawable.ic_wifi_4_secure : R.drawable.ic_wifi_4_open;
        }
    }

}
