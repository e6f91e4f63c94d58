/*
 * Runs a device's Wi-Fi setup screen. A switch starts a remote scan through WifiService for the
 * Device passed in the arguments, and after a fixed delay the fragment fetches the results, stores
 * them and redraws. Every redraw goes through populate(), which notifies the host through
 * Callbacks and turns the one shared field mLastConnectionState into a set of visible views in
 * showLayoutWifiEnabled. Picking a scanned network opens a password dialog that sends a connect
 * request; picking the connected network offers disconnect or forget. Each service reply posts a
 * Runnable on mHandler that sets the next state and redraws, and onDestroy empties both the
 * handler queue and the Rx subscriptions.
 */
package com.ralsato.ui.gabb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.WifiParameters;
import com.ralsato.framework.model.WifiResults;
import com.ralsato.framework.model.WifiResults.ScanResult;
import com.ralsato.framework.service.WifiService;
import com.ralsato.framework.service.event.WifiEvent;
import com.ralsato.ui.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class GabbWifiFragment extends BaseFragment {
    /**
     * Filled by ButterKnife in onCreateView and null before that, so populate, the scan methods
     * and the posted runnables may only run once the view has been created.
     */
    @BindView(R.id.Layout_Loading)
    ViewGroup layoutLoading;

    @BindView(R.id.Layout_Unable_to_Load)
    ViewGroup layoutUnableToLoad;

    @BindView(R.id.Layout_Networks_List)
    ViewGroup layoutNetworksList;

    @BindView(R.id.Layout_Network_Connected)
    ViewGroup layoutNetworkConnected;

    @BindView(R.id.Layout_Saved_Networks)
    ViewGroup layoutSavedNetworks;

    /**
     * Its checked state is mirrored in mbEnableWifi. Its listener only exists between onResume and
     * onPause.
     */
    @BindView(R.id.Switch_Enable_Wifi)
    SwitchCompat SwitchEnableWifi;

    @BindView(R.id.Separator2)
    View vSeparator2;

    @BindView(R.id.Textview_Label_Network)
    TextView tvNetWork;

    @BindView(R.id.Textview_Label_Network_State)
    TextView tvNetWorkState;

    @BindView(R.id.Textview_Label_Last_Sync)
    TextView tvLastSynced;

    @BindView(R.id.Textview_Label_Connected)
    TextView tvConnected;

    @BindView(R.id.ImageView_Refresh_Network)
    ImageView ivRefreshNetwork;

    @BindView(R.id.ListView_Wifi_Available)
    ListView lvWifiAvailable;

    @BindView(R.id.ListView_Wifi_Connected)
    ListView lvWifiConnected;

    @BindView(R.id.TextView_Label_Saved_Networks)
    TextView tvSavedNetworks;

    @BindView(R.id.Textview_Link_I_Dont_See_My_Network)
    TextView tvIDontSeeMyNetwork;

    private static final String TAG = "GabbWifiFragment ";
    /**
     * showLayoutWifiEnabled gives each value a layout. CONNECTING and ABORTING leave the current
     * views untouched, and DISCONNECTED, CONNECTION_ERROR and SCAN_ERROR share the default layout.
     */
    public enum WifiState{DISCONNECTED, CONNECTING, CONNECTED, CONNECTION_FAILED, CONNECTION_ERROR, ABORTING, SCANNING, SCAN_FAILED, SCAN_SUCCEEDED, SCAN_ERROR}
    /**
     * Delay in milliseconds between a successful startScan reply and the single getScanResult
     * request made by the ScanResults runnable.
     */
    public static final long TIMEOUT_NETWORK_SCAN = 10000; //10 seconds
    /**
     * Request code for SavedNetworksActivity. onActivityResult handles only this code locally and
     * passes every other code to super.
     */
    private static final int SAVED_NETWORKS = 7821;
    private static final Boolean TEST_ONLY = false;

    /**
     * Kept on the instance so onResume can restore the switch and choose between a plain redraw
     * and a new scan. onTryRetryClicked sets it to true without touching the switch.
     */
    private boolean mbEnableWifi = false;
    private final WifiService wifiService = RalsaToApplication.getServiceComponent().getWifiService();
    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * fragment. Every delayed state change (ScanResults, ConnectionSucceeded, ConnectionFailed,
     * DisconnectionSucceeded, ForgotSucceeded) runs through it and is dropped in onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * Decides which layout populate shows, and the host can read it through
     * getLastConnectionState.
     */
    private WifiState mLastConnectionState = WifiState.DISCONNECTED;
    /**
     * Reassigned to a new list after a successful fetch, when scanning stops, and when
     * SavedNetworksActivity returns OK. The scanning time of its first entry decides whether the
     * results count as fresh.
     */
    private ArrayList<WifiResults.ScanResult> mScanResults = new ArrayList<WifiResults.ScanResult>();
    /**
     * Networks the device reports as known. Only its size is shown on screen, and the whole list
     * is handed to SavedNetworksActivity when the saved-networks row is clicked.
     */
    private ArrayList<WifiResults.ScanResult> mKnowResults = new ArrayList<WifiResults.ScanResult>();
    /**
     * Set from the arguments in onCreate. Its id keys every WifiService request.
     */
    private Device theDevice;
    protected GabbWifiFragment.Callbacks callback;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Stores the device under the "Device" key, which onCreate reads back. Fragments created any
     * other way have no arguments.
     */
    public static GabbWifiFragment newInstance(Device gabbDevice) {
        Bundle b = new Bundle();
        b.putSerializable("Device", gabbDevice);
        GabbWifiFragment fragment = new GabbWifiFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on creation through newInstance: without arguments, getArguments() returns null
        // and this line throws.
        this.theDevice = (Device)getArguments().getSerializable("Device");

        // Fails fast when the host activity does not implement Callbacks. Because callback is only
        // assigned here, every later this.callback call can rely on it being set.
        if (!(getActivity() instanceof GabbWifiFragment.Callbacks)) {
            throw new IllegalArgumentException("Activity must implement Callbacks interface");
        }
        this.callback = (GabbWifiFragment.Callbacks) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gabb_wifi, container, false);

        // Binds the @BindView fields and wires the @OnClick methods (onTryRetryClicked,
        // LinkClicked) to views in this layout.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroy() {
        // Dropping every pending runnable stops posted state changes from touching views after
        // destruction. clear() disposes in-flight WifiService requests so their callbacks no
        // longer fire.
        mHandler.removeCallbacksAndMessages(null);
        compositeDisposable.clear();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The listener is removed here so that the setChecked call in onResume, which runs before
        // the listener is attached again, restores the switch without starting or stopping a scan.
        super.onPause();

        /// Detach the switch listener
        SwitchEnableWifi.setOnCheckedChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        /// Restore the switch state upon entering this fragment
        SwitchEnableWifi.setChecked(mbEnableWifi);

        // Turning the switch on starts a new scan. Turning it off cancels a pending result fetch
        // and resets the screen to DISCONNECTED.
        SwitchEnableWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
                mbEnableWifi = enabled;
                if(mbEnableWifi) StartScanForHotspotResearch();
                else StopScanForHotspotResearch();
            }
        });

        // Wi-Fi off redraws the stored state. Wi-Fi on with no results starts a scan. Wi-Fi on
        // with stored results reuses them as SCAN_SUCCEEDED, although showLayoutWifiEnabled
        // downgrades that to SCAN_FAILED when the first result is more than 10 minutes old.
        if(mbEnableWifi == false) {
            populate();
        }
        else {
            if(mScanResults.isEmpty()) {
                StartScanForHotspotResearch();
            }
            else {
                mLastConnectionState = WifiState.SCAN_SUCCEEDED;
                populate();
            }
        }
    }

    /**
     * Both the retry link and the "found networks" link force Wi-Fi on and start a new scan. The
     * switch itself is only set from the flag in onResume.
     */
    @OnClick({R.id.retryIfUnableToLoad, R.id.Textview_Link_We_Found_Wifi_Networks})
    public void onTryRetryClicked() {
        mbEnableWifi = true;
        StartScanForHotspotResearch();
    }

    /**
     * Opens a help dialog whose title and message come from HTML string resources, parsed in
     * legacy mode so that their markup renders.
     */
    @OnClick(R.id.Textview_Link_I_Dont_See_My_Network)
    public void LinkClicked(View v) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View theDialogLayout = inflater.inflate(R.layout.dialog_wifi_help, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setView(theDialogLayout);
        // Not cancelable, so Back and taps outside the dialog do nothing and only Button_Close
        // dismisses it.
        alertDialogBuilder.setCancelable(false);

        final AlertDialog dialog = alertDialogBuilder.create();
        // Clears the default dialog window background so that only the inflated layout's own
        // drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The texts are set in onShow because the custom views are found through
        // dialog.findViewById, which only reaches them once the dialog's content has been
        // installed.
        dialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                TextView tvTitle = dialog.findViewById(R.id.dialog_title);
                tvTitle.setText(Html.fromHtml(getString(R.string.connect_to_wifi_learn_more_title),Html.FROM_HTML_MODE_LEGACY));
                TextView tvMessage = dialog.findViewById(R.id.dialog_message);
                tvMessage.setText(Html.fromHtml(getString(R.string.connect_to_wifi_learn_more_message),Html.FROM_HTML_MODE_LEGACY));
            }
        });
        dialog.show();
        // The close listener is attached after show() for the same reason: the button is looked up
        // through the dialog. The same order is used in the other dialogs.
        dialog.findViewById(R.id.Button_Close).setOnClickListener((view) -> {
            dialog.dismiss();
        });
    }

    /**
     * Can report SCAN_FAILED even after a successful fetch, because showLayoutWifiEnabled rewrites
     * the state when the first result is stale.
     */
    public GabbWifiFragment.WifiState getLastConnectionState() { return mLastConnectionState;}

    /**
     * Every state change ends here. ready() goes to the host before each redraw.
     */
    private void populate() {
        this.callback.ready();
        showLayoutWifiEnabled(mLastConnectionState);
    }

    /**
     * Each case sets only the views it names; all other views keep whatever an earlier state left.
     * For example, CONNECTION_FAILED hides the loading panel, the unable-to-load panel and the
     * list area, but leaves layoutNetworkConnected as it was.
     */
    private void showLayoutWifiEnabled(WifiState connectionState) {
        Timber.tag(TAG).i("-> showLayoutWifiEnabled( %s )", connectionState);

        switch(connectionState) {
            case CONNECTION_FAILED:
                tvNetWorkState.setVisibility(View.VISIBLE);
                tvNetWorkState.setText(R.string.gabbwifi_connection_failed);
                layoutLoading.setVisibility(View.GONE);
                layoutUnableToLoad.setVisibility(View.GONE);
                layoutNetworksList.setVisibility(View.GONE);
                break;
            // The connected list was given its adapter by ConnectToSsid before ConnectionSucceeded
            // posts this state, so this case only reveals that list next to the remaining
            // available networks.
            case CONNECTED:
                tvNetWorkState.setVisibility(View.GONE);
                layoutNetworksList.setVisibility(View.VISIBLE);
                layoutNetworkConnected.setVisibility(View.VISIBLE);
                tvConnected.setVisibility(View.VISIBLE);
                tvIDontSeeMyNetwork.setVisibility(View.VISIBLE);
                lvWifiAvailable.setVisibility(View.VISIBLE);
                vSeparator2.setVisibility(View.VISIBLE);
                break;
            // Both values keep every view exactly as it is.
            case CONNECTING:
            case ABORTING:
                break;
            // Shows the loading panel over the list area together with the known-network count.
            // The saved-networks row loses its click listener for the duration of the scan.
            case SCANNING:
                tvNetWorkState.setVisibility(View.GONE);
                layoutLoading.setVisibility(View.VISIBLE);
                layoutUnableToLoad.setVisibility(View.GONE);
                layoutNetworksList.setVisibility(View.VISIBLE);
                layoutSavedNetworks.setVisibility(View.VISIBLE);
                tvSavedNetworks.setVisibility(View.VISIBLE);
                // The label shows the count through a format string, for example 3 known networks
                // gives the numbered text with 3, and an empty list gives the no-network text.
                if(mKnowResults.size() > 0) {
                    tvSavedNetworks.setText(getString(R.string.gabbwifi_label_saved_networks_networks_numbers, mKnowResults.size()));
                }
                else tvSavedNetworks.setText(R.string.gabbwifi_label_saved_networks_no_network);

                layoutSavedNetworks.setOnClickListener(null);

                tvIDontSeeMyNetwork.setVisibility(View.VISIBLE);
                break;
            // Shows the unable-to-load panel with its retry link and the saved-networks count. The
            // saved-networks row has no click listener in this state.
            case SCAN_FAILED:
                tvNetWork.setVisibility(View.GONE);
                tvNetWorkState.setVisibility(View.GONE);
                tvLastSynced.setVisibility(View.GONE);
                ivRefreshNetwork.setVisibility(View.GONE);
                layoutLoading.setVisibility(View.GONE);
                layoutUnableToLoad.setVisibility(View.VISIBLE);
                layoutNetworksList.setVisibility(View.VISIBLE);
                layoutSavedNetworks.setVisibility(View.VISIBLE);
                tvSavedNetworks.setVisibility(View.VISIBLE);
                if(mKnowResults.size() > 0) {
                    tvSavedNetworks.setText(getString(R.string.gabbwifi_label_saved_networks_networks_numbers, mKnowResults.size()));
                }
                else tvSavedNetworks.setText(R.string.gabbwifi_label_saved_networks_no_network);

                layoutSavedNetworks.setOnClickListener(null);

                tvIDontSeeMyNetwork.setVisibility(View.VISIBLE);
                break;
            case SCAN_SUCCEEDED:
                tvNetWork.setVisibility(View.VISIBLE);
                tvNetWorkState.setVisibility(View.VISIBLE);
                tvNetWorkState.setText(R.string.gabbwifi_message_no_connected);

				// Minutes from the first result's scanning time to now. With an empty list it
				// stays 0 and the results count as fresh.
				int minutes_since_last_sync = 0;
                if(mScanResults.size() > 0) {
                    WifiResults.ScanResult theFirst = mScanResults.get(0);
                    // getDateFromUTCString returns the current time for an empty or unparsable
                    // string, which also gives 0 minutes and therefore a fresh result.
                    Date lastSyncDate = getDateFromUTCString(theFirst.getScanningTime());
                    Date currentDate = new Date();

                    long diff = currentDate.getTime() - lastSyncDate.getTime();

                    // toMinutes truncates, so 659 999 ms gives 10 and passes the check below,
                    // while 660 000 ms gives 11 and fails it. A scanning time in the future gives
                    // a negative value, which also passes.
                    minutes_since_last_sync = (int)TimeUnit.MILLISECONDS.toMinutes(diff);

                    Timber.tag(TAG).i(" Last Sync in minutes = %d", minutes_since_last_sync);
                }

                // Within 10 minutes the available list, the refresh icon, the separator and the
                // saved-networks row are shown, and the connected area stays hidden.
                if(minutes_since_last_sync <= 10) {
                    tvLastSynced.setText(getString(R.string.gabbwifi_label_last_synced, minutes_since_last_sync));
                    tvLastSynced.setVisibility(View.GONE);
                    ivRefreshNetwork.setVisibility(View.VISIBLE);
                    layoutLoading.setVisibility(View.GONE);
                    layoutUnableToLoad.setVisibility(View.GONE);
                    layoutNetworksList.setVisibility(View.VISIBLE);
                    tvConnected.setVisibility(View.VISIBLE);
                    layoutNetworkConnected.setVisibility(View.GONE);
                    lvWifiAvailable.setVisibility(View.VISIBLE);
                    vSeparator2.setVisibility(View.VISIBLE);
                    layoutSavedNetworks.setVisibility(View.VISIBLE);
                    tvSavedNetworks.setVisibility(View.VISIBLE);

                    // The saved-networks row opens SavedNetworksActivity through
                    // mSavedNetworkListener only when at least one known network exists.
                    if(mKnowResults.size() > 0) {
                        layoutSavedNetworks.setOnClickListener(mSavedNetworkListener);
                        tvSavedNetworks.setText(getString(R.string.gabbwifi_label_saved_networks_networks_numbers, mKnowResults.size()));
                    }
                    else {
                        tvSavedNetworks.setText(R.string.gabbwifi_label_saved_networks_no_network);
                        layoutSavedNetworks.setOnClickListener(null);
                    }

                    tvIDontSeeMyNetwork.setVisibility(View.VISIBLE);
                }
                else {
                    // Stale results: the stored state is rewritten to SCAN_FAILED and the views
                    // match the SCAN_FAILED case. For example, a first result scanned 15 minutes
                    // ago gives 900 000 ms, which is 15 minutes and lands here.
                    mLastConnectionState = WifiState.SCAN_FAILED;
                    tvNetWork.setVisibility(View.GONE);
                    tvNetWorkState.setVisibility(View.GONE);
                    tvLastSynced.setVisibility(View.GONE);
                    ivRefreshNetwork.setVisibility(View.GONE);
                    layoutLoading.setVisibility(View.GONE);
                    layoutUnableToLoad.setVisibility(View.VISIBLE);
                    layoutNetworksList.setVisibility(View.VISIBLE);
                    layoutSavedNetworks.setVisibility(View.VISIBLE);
                    tvSavedNetworks.setVisibility(View.VISIBLE);

                    if(mKnowResults.size() > 0) {
                        tvSavedNetworks.setText(getString(R.string.gabbwifi_label_saved_networks_networks_numbers, mKnowResults.size()));
                    }
                    else tvSavedNetworks.setText(R.string.gabbwifi_label_saved_networks_no_network);

                    layoutSavedNetworks.setOnClickListener(null);

                    tvIDontSeeMyNetwork.setVisibility(View.VISIBLE);
                }
                break;
            // Covers the three listed states and any value not handled above. The message depends
            // on mbEnableWifi: off shows the disabled text, on shows the not-connected text. The
            // lists, the saved-networks row and the help link are all hidden.
            case DISCONNECTED:
            case CONNECTION_ERROR:
            case SCAN_ERROR:
            default:
                tvNetWorkState.setVisibility(View.VISIBLE);
                if(!mbEnableWifi) {
                    tvNetWorkState.setText(R.string.gabbwifi_message_wifi_disabled);
                }
                else {
                    tvNetWorkState.setText(R.string.gabbwifi_message_no_connected);
                }

                layoutLoading.setVisibility(View.GONE);
                layoutUnableToLoad.setVisibility(View.GONE);
                layoutNetworksList.setVisibility(View.VISIBLE);
                tvConnected.setVisibility(View.GONE);
                layoutNetworkConnected.setVisibility(View.GONE);
                lvWifiAvailable.setVisibility(View.GONE);
                vSeparator2.setVisibility(View.GONE);
                layoutSavedNetworks.setVisibility(View.GONE);
                tvSavedNetworks.setVisibility(View.GONE);
                tvIDontSeeMyNetwork.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks for a password for a scanned network. Connect passes the cleaned SSID and the typed
     * text to ConnectToSsid and then dismisses the dialog.
     */
    private void showInputPasswordDialog(Context context, ScanResult scanResult) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View theDialogLayout = inflater.inflate(R.layout.dialog_input_wifi_password, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(theDialogLayout);
        alertDialogBuilder.setCancelable(false);

        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                String ssid = cleanSsid(scanResult.getSsid());
                // Every caller passes 5, which getLevelIconResId sends to its default case. The
                // result is the _4_ drawable, secure or open depending on the scan result's
                // secured flag.
                int iIconResId = getLevelIconResId(5, scanResult.isSecured());

                TextView tvSsid = dialog.findViewById(R.id.Textview_Ssid);
                if(null != tvSsid) {
                    tvSsid.setText(cleanSsid(ssid));
                }

                ImageView ivLevel = dialog.findViewById(R.id.ImageView_Level);
                if (null != ivLevel) {
                    ivLevel.setImageDrawable(ContextCompat.getDrawable(getActivity(), iIconResId));
                }

                TextInputEditText tietPassword = dialog.findViewById(R.id.password);
                if(null != tietPassword) {
                    // Enables Connect only while the field holds at least one character. Its state
                    // before the first edit comes from the layout.
                    tietPassword.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String text = editable.toString();
                            View bConnect = dialog.findViewById(R.id.Button_Connect);
                            bConnect.setEnabled(!TextUtils.isEmpty(text));
                        }
                    });
                }
            }
        });
        dialog.show();
        dialog.findViewById(R.id.Button_Close).setOnClickListener((view) -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.Button_Cancel).setOnClickListener((view) -> {
            dialog.dismiss();
        });

        // Looks the field up again on each click. If the layout has no password field, the click
        // does nothing and the dialog stays open. The password is sent exactly as typed, without
        // trimming.
        dialog.findViewById(R.id.Button_Connect).setOnClickListener((view) -> {
            TextInputEditText tietPassword = dialog.findViewById(R.id.password);
            if(null != tietPassword) {
                String password = tietPassword.getText().toString();
                String ssid = scanResult.getSsid();
                ConnectToSsid(cleanSsid(ssid), password);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown for entries of the connected list. Disconnect and Forget send the raw SSID from the
     * scan result, not the cleaned text shown in the dialog.
     */
    private void showNetworkDetails(Context context, ScanResult scanResult) {
        String ssid = scanResult.getSsid();
        LayoutInflater inflater = LayoutInflater.from(context);
        View theDialogLayout = inflater.inflate(R.layout.dialog_network_details, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(theDialogLayout);
        alertDialogBuilder.setCancelable(false);

        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                boolean secured = scanResult.isSecured();
                int iLevelIconResId = getLevelIconResId(5, secured);

                TextView tvSsid = dialog.findViewById(R.id.Textview_Ssid);
                if(null != tvSsid) {
                    tvSsid.setText(cleanSsid(ssid));
                }
                ImageView ivLevel = dialog.findViewById(R.id.ImageView_Level);
                if(null != ivLevel) {
                    ivLevel.setImageDrawable(ContextCompat.getDrawable(getActivity(), iLevelIconResId));
                }
            }
        });
        dialog.show();
        dialog.findViewById(R.id.Button_Close).setOnClickListener((view) -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.Button_Cancel).setOnClickListener((view) -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.Button_Disconnect).setOnClickListener((view) -> {
            DisconnectSsid(ssid);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.Button_Forget).setOnClickListener((view) -> {
            ForgetSsid(ssid);
            dialog.dismiss();
        });
    }

    /**
     * Sets SCANNING and redraws first, so the loading panel is visible while the start request is
     * in flight. On a successful start it posts ScanResults after TIMEOUT_NETWORK_SCAN; on failure
     * or error it only shows a toast and logs. Attaching the item listener at the end lets scanned
     * entries open the password dialog.
     */
    public void StartScanForHotspotResearch() {
        mLastConnectionState = WifiState.SCANNING;
        populate();

        compositeDisposable.add(wifiService.startScan(theDevice.getId()).subscribe(scanStarted -> {
            if(scanStarted.response.isSuccessful()) {
                // Each successful start queues its own fetch, so two starts within the delay queue
                // two fetches. removeCallbacks in the stop methods drops every pending copy.
                mHandler.postDelayed(ScanResults, TIMEOUT_NETWORK_SCAN);
            }
            else {
                Toast.makeText(getContext(),"Error when starting Wifi scan", Toast.LENGTH_SHORT).show();
                Timber.e("Error when starting Wifi scan");
            }
        }, throwable -> {
            String message = BaseFragment.getThrowableError(throwable, "Error when starting Wifi scan!");
            Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
            Timber.e(message);
        }));

        lvWifiAvailable.setOnItemClickListener(mOnItemAvailableClickListener);
    }

    /**
     * On success, rebuilds both lists from the response and tolerates a missing wifiResults object
     * or a missing list in it. A non-empty scan list sets SCAN_SUCCEEDED and an empty one sets
     * SCAN_FAILED. On failure, the previous lists are kept and the server message is shown.
     * populate runs in both cases.
     */
    public void onGetScanResult(WifiEvent.ScanResult response) {
        this.callback.ready();
        layoutLoading.setVisibility(View.GONE);
        if (response.response.isSuccessful()) {
            // New lists rather than clear(), because an ArrayAdapter keeps a reference to the list
            // it was built over, and the adapter still bound to the old list must not change under
            // it.
            mScanResults = new ArrayList<>();
            mKnowResults = new ArrayList<>();
            if(response.wifiResults != null && response.wifiResults.getScan() != null) mScanResults.addAll(response.wifiResults.getScan());
            if(response.wifiResults != null && response.wifiResults.getKnown() != null) mKnowResults.addAll(response.wifiResults.getKnown());

            if(TEST_ONLY) {
                ScanResult mcdonals = new ScanResult("McDonalds Wifi", "xx.xx.xx.xx.xx", true,"2023-05-11T17:49:06.706Z");
                mScanResults.add(mcdonals);

                ScanResult publicwifi = new ScanResult("Public Wifi", "xx.xx.xx.xx.xx", false,"2023-05-12T12:49:06.706Z");
                mScanResults.add(publicwifi);

                ScanResult smartcom = new ScanResult("SmartCom Wifi", "xx.xx.xx.xx.xx", false,"2023-05-12T12:49:06.706Z");
                mKnowResults.add(smartcom);
            }

            // An empty scan counts as a failure and shows the retry panel, even when known
            // networks exist.
            if(mScanResults.size() > 0) mLastConnectionState = WifiState.SCAN_SUCCEEDED;
            else {
                mLastConnectionState = WifiState.SCAN_FAILED;
            }

            MyListViewAdapter adapter = new MyListViewAdapter(this.getActivity(), mScanResults, false);
            lvWifiAvailable.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            mLastConnectionState = WifiState.SCAN_FAILED;
            String errormessage = response.response.getMessage();
            Timber.e("onGetScanResult failed : %s", errormessage);
            Toast toast = Toast.makeText(this.getActivity(), errormessage, Toast.LENGTH_LONG);
            toast.show();
        }

        populate();
    }

    /**
     * Cancels only the pending result fetch before finishing the host activity. Any other posted
     * runnable stays queued until onDestroy clears the handler.
     */
    public void StopScanForHotspotAndFinish() {
        Timber.tag(TAG).i("<<< Stops scanning.");
        mHandler.removeCallbacks(ScanResults);
        getActivity().finish();
    }

    /**
     * Used when the switch is turned off. It empties the available list, disables item clicks and
     * sets DISCONNECTED, so the default layout shows the disabled message. mKnowResults is kept.
     */
    private void StopScanForHotspotResearch() {
        Timber.tag(TAG).i("<<< Stops scanning.");
        layoutLoading.setVisibility(View.GONE);
        mHandler.removeCallbacks(ScanResults);
        mLastConnectionState = WifiState.DISCONNECTED;
        mScanResults = new ArrayList<>();
        lvWifiAvailable.setOnItemClickListener(null);
        MyListViewAdapter adapter = new MyListViewAdapter(this.getActivity(), mScanResults, false);
        lvWifiAvailable.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        populate();
    }

    /**
     * Runs TIMEOUT_NETWORK_SCAN after a successful scan start and hands the reply to
     * onGetScanResult. On error, only a toast and a log entry follow, and the stored state is left
     * as it was.
     */
    private final Runnable ScanResults= new Runnable() {
        @Override
        public void run() {
            GabbWifiFragment.this.callback.ready();
            compositeDisposable.add(wifiService.getScanResult(theDevice.getId()).subscribe(response -> {
                onGetScanResult(response);
            }, throwable -> {
                String message = BaseFragment.getThrowableError(throwable, "Error when getting Wifi result!");
                Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
                Timber.e(message);
            }));
        }
    };

    /**
     * Posted 2000 ms after a failed or erroring connect request.
     */
    private final Runnable ConnectionFailed = new Runnable() {
        @Override
        public void run() {
            mLastConnectionState = WifiState.CONNECTION_FAILED;
            populate();
        }
    };

    /**
     * Posted 2000 ms after a successful connect, once ConnectToSsid has filled both lists.
     */
    private final Runnable ConnectionSucceeded = new Runnable() {
        @Override
        public void run() {
            mLastConnectionState = WifiState.CONNECTED;
            populate();
        }
    };

    /**
     * Rebuilds the available list from the full mScanResults, which brings back the network that
     * ConnectToSsid filtered out of the adapter. It also restores item clicks and sets
     * SCAN_SUCCEEDED. DisconnectSsid posts it for every outcome.
     */
    private final Runnable DisconnectionSucceeded= new Runnable() {
        @Override
        public void run() {
            mLastConnectionState = WifiState.SCAN_SUCCEEDED;

            MyListViewAdapter adapter = new MyListViewAdapter(GabbWifiFragment.this.getActivity(), mScanResults, false);
            lvWifiAvailable.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lvWifiAvailable.setOnItemClickListener(mOnItemAvailableClickListener);
            populate();
        }
    };

    /**
     * Starts a complete new scan so that both lists reflect the device after a forget request,
     * whatever its outcome.
     */
    private final Runnable ForgotSucceeded= new Runnable() {
        @Override
        public void run() {
            StartScanForHotspotResearch();
        }
    };

    /**
     * Attached by StartScanForHotspotResearch and DisconnectionSucceeded. Removed by
     * StopScanForHotspotResearch and after a successful connect.
     */
    private AdapterView.OnItemClickListener mOnItemAvailableClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ScanResult selected = (ScanResult)lvWifiAvailable.getItemAtPosition(position);
            showInputPasswordDialog(GabbWifiFragment.this.getActivity(), selected);
        }
    };

    /**
     * Attached only after a successful connect, when the connected list holds the single joined
     * network.
     */
    private AdapterView.OnItemClickListener mOnItemConnectedClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ScanResult selected = (ScanResult)lvWifiConnected.getItemAtPosition(position);
            showNetworkDetails(GabbWifiFragment.this.getActivity(), selected);
        }
    };

    /**
     * Started through the fragment so that the reply arrives in this fragment's onActivityResult
     * under SAVED_NETWORKS. Both the device and the known list travel as extras.
     */
    private View.OnClickListener mSavedNetworkListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(GabbWifiFragment.this.getActivity(), SavedNetworksActivity.class);
            intent.putExtra("Device", theDevice);
            intent.putExtra("SavedNetworks", mKnowResults);
            GabbWifiFragment.this.startActivityForResult(intent, SAVED_NETWORKS);
        }
    };

    /**
     * Expects millisecond timestamps with a literal Z, read as UTC. A null or empty string, or one
     * that does not match (for example, one without milliseconds), yields the current time instead
     * of an error.
     */
    private Date getDateFromUTCString(String utcDate) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
        df.setTimeZone(tz);
        Date newDate = new Date();
        if(!TextUtils.isEmpty(utcDate)) {
            try {
                newDate = df.parse(utcDate);
            } catch (ParseException e) {
                Timber.e("getDateFromString(): %s", e.getMessage());
            }
        }
        return newDate;
    }

    /**
     * Calls loading() before the request. On success it shows a one-entry connected list with its
     * check mark, removes the chosen SSID from the displayed available list, moves click handling
     * to the connected list and posts ConnectionSucceeded after 2000 ms. Failure and error post
     * ConnectionFailed after 2000 ms.
     */
    private void ConnectToSsid(String ssid, String password) {
        this.callback.loading();
        if(!TEST_ONLY) {
            compositeDisposable.add(wifiService.WifiConnect(theDevice.getId(), new WifiParameters(ssid, password)).subscribe(response -> {
                if (response.isSuccessful()) {
                    Timber.tag(TAG).i("Connection to '%s' successful.", ssid);
                    ArrayList<ScanResult> connected = new ArrayList<ScanResult>();
                    connected.add(new ScanResult(ssid, "xx.xx.xx.xx.xx", true,"2023-05-11T17:49:06.706Z"));
                    MyListViewAdapter connectedadapter = new MyListViewAdapter(GabbWifiFragment.this.getActivity(), connected, true);
                    lvWifiConnected.setAdapter(connectedadapter);
                    connectedadapter.notifyDataSetChanged();

                    // removes Connected
                    ArrayList<ScanResult> available = new ArrayList<ScanResult>();
                    // The comparison ignores case, so connecting to "home" drops both "Home" and
                    // "HOME". Only the adapter's copy changes; mScanResults keeps every entry for
                    // DisconnectionSucceeded.
                    for (ScanResult sr : mScanResults) {
                        if (sr.getSsid().compareToIgnoreCase(ssid) != 0) available.add(sr);
                    }

                    MyListViewAdapter availableadapter = new MyListViewAdapter(GabbWifiFragment.this.getActivity(), available, false);
                    lvWifiAvailable.setAdapter(availableadapter);
                    availableadapter.notifyDataSetChanged();

                    lvWifiConnected.setOnItemClickListener(mOnItemConnectedClickListener);
                    lvWifiAvailable.setOnItemClickListener(null);

                    mHandler.postDelayed(ConnectionSucceeded, 2000);
                } else {
                    Timber.tag(TAG).e("Connection to '%s' failed.", ssid);
                    mHandler.postDelayed(ConnectionFailed, 2000);
                }
            }, throwable -> {
                String message = BaseFragment.getThrowableError(throwable, "Connection has failed");
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                Timber.e(message);
                mHandler.postDelayed(ConnectionFailed, 2000);
            }));
        }
        else {
            // test only
            ArrayList<ScanResult> connected = new ArrayList<ScanResult>();
            connected.add(new ScanResult(ssid, "xx.xx.xx.xx.xx", true,"2023-05-11T17:49:06.706Z"));
            MyListViewAdapter connectedadapter = new MyListViewAdapter(GabbWifiFragment.this.getActivity(), connected, true);
            lvWifiConnected.setAdapter(connectedadapter);
            connectedadapter.notifyDataSetChanged();

            // removes Connected
            ArrayList<ScanResult> available = new ArrayList<ScanResult>();
            for (ScanResult sr : mScanResults) {
                if (sr.getSsid().compareToIgnoreCase(ssid) != 0) available.add(sr);
            }

            MyListViewAdapter availableadapter = new MyListViewAdapter(GabbWifiFragment.this.getActivity(), available, false);
            lvWifiAvailable.setAdapter(availableadapter);
            availableadapter.notifyDataSetChanged();

            lvWifiConnected.setOnItemClickListener(mOnItemConnectedClickListener);
            lvWifiAvailable.setOnItemClickListener(null);

            mHandler.postDelayed(ConnectionSucceeded, 2000);
        }
    }

    /**
     * Sends a null password. Success, failure and error all post DisconnectionSucceeded after 2000
     * ms, so the screen returns to the scan list whatever the reply. A failure is only logged,
     * while an error also shows a toast.
     */
    private void DisconnectSsid(String ssid) {
        this.callback.loading();
        compositeDisposable.add(wifiService.WifiDisconnect(theDevice.getId(), new WifiParameters(ssid, null)).subscribe(response -> {
            if (response.isSuccessful()) {
                Timber.tag(TAG).i("Disconnection from '%s' successful.", ssid);
                mHandler.postDelayed(DisconnectionSucceeded, 2000);
            } else {
                Timber.tag(TAG).e("Disconnection from '%s' failed.", ssid);
                mHandler.postDelayed(DisconnectionSucceeded, 2000);
            }
        }, throwable -> {
            String message = BaseFragment.getThrowableError(throwable, "Disconnection has failed");
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            Timber.e(message);
            mHandler.postDelayed(DisconnectionSucceeded, 2000);
        }));
    }

    /**
     * A toast reports success or failure. Both cases, and an error, post ForgotSucceeded, which
     * starts a new scan after 2000 ms.
     */
    private void ForgetSsid(String ssid) {
        this.callback.loading();
        compositeDisposable.add(wifiService.WifiForget(theDevice.getId(), new WifiParameters(ssid, null)).subscribe(response -> {
            if (response.isSuccessful()) {
                Timber.tag(TAG).i("Network '%s' forgot successfully.", ssid);
                Toast.makeText(getContext(), String.format("Network '%s' removed successfully.", ssid), Toast.LENGTH_LONG).show();
            } else {
                Timber.tag(TAG).e("Error when forgetting Network '%s'.", ssid);
                Toast.makeText(getContext(), String.format("Error when forgetting Network '%s'.", ssid), Toast.LENGTH_LONG).show();;
            }
            mHandler.postDelayed(ForgotSucceeded, 2000);
        }, throwable -> {
            String message = BaseFragment.getThrowableError(throwable, "Forget has failed");
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            Timber.e(message);
            mHandler.postDelayed(ForgotSucceeded, 2000);
        }));
    }

    /**
     * Passes resource id 0 because getView inflates row_item_wifi_result itself and never uses
     * ArrayAdapter's default row. mConnected is true only for the adapter of the connected list
     * and controls the check icon.
     */
    private class MyListViewAdapter extends ArrayAdapter<ScanResult> {
        private Context mContext;
        private boolean mConnected;

        public MyListViewAdapter(Context context, List<ScanResult> list, boolean bConnected) {
            super(context, 0 , list);
            mContext = context;
            mConnected = bConnected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View listItem = convertView;
            // Inflates a row and its holder only when there is no view to recycle. Recycled rows
            // reuse the holder from their tag, so every field below is set on each call, including
            // the check icon's visibility in both directions.
            if(listItem == null)  {
                listItem = LayoutInflater.from(mContext).inflate(R.layout.row_item_wifi_result, null);
                holder = new ViewHolder(listItem);
                listItem.setTag(holder);
            }
            else {
                holder = (ViewHolder)listItem.getTag();
            }

            ScanResult currentResult = getItem(position);

            String ssid = cleanSsid(currentResult.getSsid());
            holder.tvLabel.setText(ssid);

            boolean secured = currentResult.isSecured();
            int iIconResId = getLevelIconResId(5, secured);
            holder.ivLevel.setImageDrawable(ContextCompat.getDrawable(mContext, iIconResId));

            holder.ivCheck.setVisibility(mConnected ? View.VISIBLE : View.GONE);
            return listItem;
        }
    }

    /**
     * View holders.
     */
    static class ViewHolder {
        /**
         * Caches the three row views, which ButterKnife binds once per inflated row.
         */
        @BindView(R.id.Textview_Ssid) TextView tvLabel;
        @BindView(R.id.ImageView_Level) ImageView ivLevel;
        @BindView(R.id.ImageView_Check) ImageView ivCheck;
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private String cleanSsid(String ssid) {
        // removes quotes from SSID
        if(!TextUtils.isEmpty(ssid)) {
            // Removes every double quote, including any inside the name, so "\"Home\"" becomes
            // Home. A null or empty SSID is returned unchanged.
            return ssid.replace("\"","");
        }
        else return ssid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK empties both lists. When Wi-Fi is on, the empty scan list makes the next
        // onResume start a new scan. Any other result code leaves both lists as they were.
        if(requestCode == SAVED_NETWORKS) {
            if(resultCode == Activity.RESULT_OK) {
                mScanResults = new ArrayList<>();
                mKnowResults.clear();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A secured network picks the _secure set and an open one the _open set. Levels above 3, and
     * negative levels, fall to the default _4_ drawable, which is where the only value used by the
     * callers, 5, lands.
     */
    private int getLevelIconResId(int iLevel, boolean bSecured) {   // ranges from 0 to 4
        int iResId;

        if(bSecured) {
            switch(iLevel) {
                case 0: iResId = R.drawable.ic_wifi_0_secure; break;
                case 1: iResId = R.drawable.ic_wifi_1_secure; break;
                case 2: iResId = R.drawable.ic_wifi_2_secure; break;
                case 3: iResId = R.drawable.ic_wifi_3_secure; break;
                default:iResId = R.drawable.ic_wifi_4_secure; break;
            }
        }
        else {
            switch(iLevel) {
                case 0: iResId = R.drawable.ic_wifi_0_open; break;
                case 1: iResId = R.drawable.ic_wifi_1_open; break;
                case 2: iResId = R.drawable.ic_wifi_2_open; break;
                case 3: iResId = R.drawable.ic_wifi_3_open; break;
                default:iResId = R.drawable.ic_wifi_4_open; break;
            }
        }

        return iResId;
    }

    /**
     * Contract the host activity must meet, enforced in onCreate. loading() is called before
     * connect, disconnect and forget requests; ready() is called before every redraw and before
     * each result fetch.
     */
    public interface Callbacks {
        void loading();
        void ready();
    }
}
