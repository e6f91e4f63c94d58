/*
 * Pairing step that scans over Bluetooth LE for a device advertising a known service UUID,
 * connects to it and reads an activation code from one of its characteristics. A button click
 * checks that the adapter is enabled and gets the scanner, and then startDiscovery starts a
 * filtered scan with a 30-second timeout. The first scan result starts a GATT connection and ends
 * the scan. The GATT callback then discovers services, reads the characteristic, stores its string
 * value through callback and moves to the next step. The connected flag stops further results from
 * opening more connections, and cancelDiscovery is shared by the timeout, the found case and
 * onStop.
 */
package com.ralsato.ui.pairing.steps

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ParcelUuid
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.Toast

import com.ralsato.R
import com.ralsato.ui.pairing.model.DeviceBleInfo
import com.ralsato.ui.pairing.tools.BasePairingFragment

import java.util.UUID

import timber.log.Timber

class PairingDiscoverDevice : BasePairingFragment() {

    companion object {
        const val REQUEST_ENABLE_BT: Int = 400
    }

    private lateinit var deviceInfo: DeviceBleInfo
    /**
     * Takes the boolean returned by connect(); once true it is never reset here, so later scan
     * results are ignored.
     */
    private var connected = false
    /**
     * Built on the main looper in onCreate, so the timeout runnable runs on the UI thread.
     */
    private lateinit var cancelHandler: Handler
    /**
     * Stays null until the button is clicked with Bluetooth enabled; the ?. calls make startScan
     * and stopScan do nothing while it is null.
     */
    private var bleScanner: BluetoothLeScanner? = null
    /**
     * Assigned only after a successful connected state in gattCallback.
     */
    private var deviceConnection: BluetoothGatt? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancelHandler = Handler(requireActivity().mainLooper)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_get_activation_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Default device info; startDiscovery replaces it on every click.
        deviceInfo = callback.getDeviceBleInfo()

        requireView().findViewById<Button>(R.id.get_activation_code_discover_button)
            .setOnClickListener {
                getBluetoothAdapter()?.let { bluetoothAdapter ->
                    if (bluetoothAdapter.isEnabled == false) {
                        startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            REQUEST_ENABLE_BT
                        )
                    } else {
                        val bluetoothManager =
                            activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                        bleScanner = bluetoothManager.adapter.bluetoothLeScanner

                        startDiscovery()
                    }
                }
            }

        requireView().findViewById<Switch>(R.id.get_activation_code_debug_switch)
            .setOnCheckedChangeListener { compoundButton, isChecked ->
                requireView().findViewById<LinearLayout>(R.id.get_activation_code_debug_layout)
                    .visibility =
                    if (isChecked) View.VISIBLE else View.INVISIBLE
            }
    }

    private fun getBluetoothAdapter(): BluetoothAdapter? {
        return BluetoothAdapter.getDefaultAdapter()
    }

    private fun startDiscovery() {
        // With the debug switch on, the service and characteristic UUIDs come from the text
        // fields; a malformed UUID throws IllegalArgumentException, shows a toast and aborts
        // before any scan starts.
        if (requireView().findViewById<Switch>(R.id.get_activation_code_debug_switch)?.isChecked == true) {
            try {
                deviceInfo = DeviceBleInfo(
                    id = resources.getInteger(R.integer.device_id),
                    service = UUID.fromString(
                        requireView().findViewById<EditText>(R.id.get_activation_code_device_service_et)
                            .text.toString()
                    ),
                    activationCode = UUID.fromString(
                        requireView().findViewById<EditText>(R.id.get_activation_code_device_char_et)
                            .text.toString()
                    )
                )
            } catch (illegal: IllegalArgumentException) {
                Toast.makeText(context, "Enter valid UUID", Toast.LENGTH_SHORT).show()
                return
            }
        } else {
            deviceInfo = callback.getDeviceBleInfo()
        }

        Timber.d("Starting discovery")

        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        val filters = ArrayList<ScanFilter>()
        // Filters on the service UUID so that only devices advertising that service are reported
        // to scanCallback.
        val scanFilter = ScanFilter.Builder()
            .setServiceUuid(ParcelUuid(deviceInfo.service))
            .build()
        filters.add(scanFilter)

        bleScanner?.startScan(filters, settings, scanCallback)
        // Scanning is stopped after 30000 ms = 30 s if no device has been found by then.
        cancelHandler.postDelayed(cancelRunnable, 30000)

        requireView().findViewById<Button>(R.id.get_activation_code_discover_button).visibility =
            View.GONE
        requireView().findViewById<ProgressBar>(R.id.get_activation_code_progress).visibility =
            View.VISIBLE

    }

    private val cancelRunnable = Runnable {
        cancelDiscovery(false)
        Timber.d("BLE scan timed out")
    }

    /**
     * The found argument picks the toast: true gives "found", false gives "none", and null (from
     * onStop) shows nothing.
     */
    private fun cancelDiscovery(found: Boolean?) {
        requireView().findViewById<Button>(R.id.get_activation_code_discover_button)?.visibility =
            View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.get_activation_code_progress)?.visibility =
            View.GONE

        // Removes the pending timeout so that a found device does not later also get a "No tracker
        // found" toast.
        cancelHandler.removeCallbacks(cancelRunnable)
        Timber.d("Stopping discovery")
        bleScanner?.stopScan(scanCallback)
        found?.let {
            Toast.makeText(context, if (it) "Tracker found !" else "No tracker found", Toast.LENGTH_LONG).show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops any running scan when the fragment leaves the screen, without a toast.
        cancelDiscovery(null)
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Timber.d("Scan result found : " + result.device)
            if (!connected) {
                Timber.d("Connecting to device")
                // autoConnect=false asks for a direct connection; the GATT steps continue in
                // gattCallback.
                connected = result.device.connectGatt(context, false, gattCallback).connect()
                // Ends the scan as soon as the first matching device is handled.
                cancelDiscovery(true)
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) {
                Timber.d("onBatchScanResults : Found : $result")
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Timber.d("BLE scan failed error code : $errorCode")
        }

    }

    private var gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            // Needs both the connected state and GATT_SUCCESS; any other combination, including a
            // failed connect, is logged as a disconnect.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                Timber.d("Connected to ${gatt?.device?.name} : ${gatt?.device?.address}")
                deviceConnection = gatt
                gatt?.discoverServices()
            } else {
                Timber.d("Disconnected from ${gatt?.device?.name} : ${gatt?.device?.address}")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Timber.d("Discovered ${gatt?.services?.size} services for ${gatt?.device?.name} : ${gatt?.device?.address}")

            // The UUIDs are read from callback.getDeviceBleInfo(), not from the deviceInfo field
            // set in startDiscovery.
            val characteristic = gatt
                ?.getService(callback.getDeviceBleInfo().service)
                ?.getCharacteristic(callback.getDeviceBleInfo().activationCode)

            gatt?.readCharacteristic(characteristic)
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicRead(gatt, characteristic, status)
            Timber.d("Reading activation characteristic ${characteristic?.getStringValue(0)}")
            // getStringValue(0) decodes the value from offset 0; a null characteristic or value
            // saves an empty string.
            callback.saveActivationCode(characteristic?.getStringValue(0) ?: "")
            callback.onNext(false)
        }

    }
}
