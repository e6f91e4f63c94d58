/*
 * Lists the Wi-Fi networks saved on a device and lets the user forget one. onCreate copies the
 * argument list into theNetworks, and the adapter shows that list. Tapping a row opens a dialog
 * whose Forget button calls the Wi-Fi service. On success the network is removed from theNetworks,
 * the rows and the count label are refreshed, and the host's result is set to OK. The host gets
 * loading before each request and ready after it, on success or on error.
 */
package com.ralsato.ui.gabb;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.FragmentGabbWifiSavedNetworksBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.WifiParameters;
import com.ralsato.framework.model.WifiResults.ScanResult;
import com.ralsato.framework.service.WifiService;
import com.ralsato.ui.BaseFragment;

import java.util.ArrayList;

import timber.log.Timber;

/** The networks the watch knows; tapping one offers to forget it. */
public class SavedNetworksFragment extends BaseFragment {

    /**
     * Implemented by the host; forget calls loading and then ready once per request.
     */
    public interface Callbacks {
        void loading();

        void ready();
    }

    private final WifiService wifiService = RalsaToApplication.getServiceComponent().getWifiService();

    private Callbacks callbacks;
    private Device theDevice;
    /**
     * Copy of the argument list and the adapter's backing list; forget removes entries from it
     * without touching the argument list.
     */
    private ArrayList<ScanResult> theNetworks;
    private FragmentGabbWifiSavedNetworksBinding binding;
    private ArrayAdapter<ScanResult> adapter;

    public static SavedNetworksFragment newInstance(Device device, ArrayList<ScanResult> savedNetworks) {
        Bundle args = new Bundle();
        args.putSerializable("Device", device);
        args.putSerializable("SavedNetworks", savedNetworks);
        SavedNetworksFragment fragment = new SavedNetworksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement Callbacks interface");
        }
        callbacks = (Callbacks) getActivity();
        theDevice = (Device) getArguments().getSerializable("Device");
        // Copied so that removals affect only this list; an absent argument makes the ArrayList
        // constructor throw.
        theNetworks = new ArrayList<>((ArrayList<ScanResult>) getArguments().getSerializable("SavedNetworks"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGabbWifiSavedNetworksBinding.inflate(inflater, container, false);

        // The adapter wraps theNetworks itself, so removing from that list and calling
        // notifyDataSetChanged updates the rows.
        adapter = new ArrayAdapter<ScanResult>(requireContext(), 0, theNetworks) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = convertView;
                GabbWifiFragment.ViewHolder holder;
                // Rows use GabbWifiFragment's ViewHolder, kept in the row tag so a recycled row
                // skips the view lookups.
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.row_item_wifi_result, parent, false);
                    holder = new GabbWifiFragment.ViewHolder(row);
                    row.setTag(holder);
                } else {
                    holder = (GabbWifiFragment.ViewHolder) row.getTag();
                }
                ScanResult network = getItem(position);
                holder.tvLabel.setText(cleanSsid(network.getSsid()));
                holder.ivLevel.setImageResource(getIconResId(network));
                // The check mark is always hidden in this list.
                holder.ivCheck.setVisibility(View.GONE);
                return row;
            }
        };
        binding.ListViewKnowNetworks.setAdapter(adapter);
        // The item is taken from the adapter at the tapped position.
        binding.ListViewKnowNetworks.setOnItemClickListener((parent, view, position, id) ->
                showForgetDialog(adapter.getItem(position)));
        updateLabel();
        return binding.getRoot();
    }

    private void updateLabel() {
        // An empty list shows the no-network text; otherwise the count is formatted in, e.g. 2
        // saved networks fill the numbers string with 2.
        binding.TextviewLabelConnected.setText(theNetworks.isEmpty()
                ? getString(R.string.gabbwifi_label_saved_networks_no_network)
                : getString(R.string.gabbwifi_label_saved_networks_networks_numbers, theNetworks.size()));
    }

    private void showForgetDialog(ScanResult network) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_network_details, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.gabbwifi_saved_networks_title);
        ((TextView) view.findViewById(R.id.Textview_Ssid)).setText(cleanSsid(network.getSsid()));
        ((ImageView) view.findViewById(R.id.ImageView_Level)).setImageResource(getIconResId(network));
        // The details layout's disconnect button is hidden here, so only forget, cancel and close
        // are offered.
        view.findViewById(R.id.Button_Disconnect).setVisibility(View.GONE);

        // Not cancelable, so only the close, cancel or forget buttons dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(view).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.findViewById(R.id.Button_Close).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.Button_Cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.Button_Forget).setOnClickListener(v -> {
            // Dismissed before the request so the dialog is gone while loading shows.
            dialog.dismiss();
            forget(network);
        });
    }

    private void forget(ScanResult network) {
        callbacks.loading();
        // The network is identified by its SSID alone; the second WifiParameters value is null.
        compositeDisposable.add(wifiService.WifiForget(theDevice.getId(), new WifiParameters(network.getSsid(), null)).subscribe(response -> {
            callbacks.ready();
            if (response.isSuccessful()) {
                // remove compares with equals; the instance came from this same list, so it is
                // found even when ScanResult keeps identity equality.
                theNetworks.remove(network);
                adapter.notifyDataSetChanged();
                updateLabel();
                // Tells the caller a network was removed; a failed forget leaves the result as it
                // was.
                getActivity().setResult(Activity.RESULT_OK);
            } else {
                // The SSID in the message is shown without quotes.
                Toast.makeText(getContext(), String.format("Error when forgetting Network '%s'.", cleanSsid(network.getSsid())), Toast.LENGTH_LONG).show();
            }
        }, throwable -> {
            callbacks.ready();
            String message = getThrowableError(throwable, "Forget has failed");
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            Timber.e(message);
        }));
    }

    private static int getIconResId(ScanResult network) {
        // Only the security flag picks the icon; every row uses the same signal level variant.
        return network.isSecured() ? R.drawable.ic_wifi_4_secure : R.drawable.ic_wifi_4_open;
    }

    private static String cleanSsid(String ssid) {
        // Removes every double-quote character, e.g. "\"Home\"" becomes Home; null passes through
        // as null.
        return ssid != null ? ssid.replace("\"", "") : null;
    }
}
