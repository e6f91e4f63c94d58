package com.ralsato.ui.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public enum BlueToothManager {

    /**
     * All scan, connection, read and write state lives in this single instance, so only one flow
     * runs at a time. mHandler binds to the Looper of the thread that first touches INSTANCE, and
     * that thread must have a Looper.
     */
    INSTANCE;

    public enum TYPE_SCAN {
        SERVICE_3, SERVICE_4, SERVICE_5, SERVICES_1_2_3_4_5, NONE
    }

    /**
     * This is the size requested once per flow, on the first connection. It is requested again
     * only after Initialize or a SERVICE_4 scan clears mMTUUpdated.
     */
    private static final int MTU_VALUE = 256;

    private static final int PAIRING_VARIANT_PIN = 0;
    private static final int PAIRING_VARIANT_PASSKEY = 1;
    private static final int PAIRING_VARIANT_PASSKEY_CONFIRMATION = 2;
    private static final int PAIRING_VARIANT_CONSENT = 3;
    private static final int PAIRING_VARIANT_DISPLAY_PASSKEY = 4;
    private static final int PAIRING_VARIANT_DISPLAY_PIN = 5;
    private static final int PAIRING_VARIANT_OOB_CONSENT = 6;

    public enum TYPE_PAGE {
        UNKNOWN, DEVICE_INFO, CONNECT_TO_WIFI_NETWORK, BLUETOOTH_ACTIVATION
    }

    // The callback of this class
    public interface CallBack {
        // Notify a Bluetooth device is found
        void onDeviceFound(BlueToothDeviceInfos deviceInfos, TYPE_SCAN type);

        // Notify a Bluetooth device is connected and  Characteristics\service are ready for reading
        void onDeviceConnected(BlueToothDeviceInfos deviceInfos, boolean bResult);

        // Notify a Bluetooth notification is received
        void onCharacteristicChanged(BlueToothDeviceInfos deviceInfos, UUID service, String value);

        // Notify Discovery is started
        void onDiscoveryStarted(TYPE_SCAN type);

        // Notify Discovery is stopped
        void onDiscoveryStopped(TYPE_SCAN type, boolean bAborted);

        // Notify Discovery has failed
        void onDiscoveryFailed(TYPE_SCAN type);

        // Notify onGattConnectionFailed error
        void onGattConnectionFailed(TYPE_SCAN type);
    }

    /**
     * Each write sequence ends in either onDataSent or onAborted. onAborted can be raised
     * synchronously from the send* call itself.
     */
    public interface CallBackWriteData {
        void onDataSent();
        void onAborted();
    }

    // Name of the Tag
    private static final String TAG = "BlueToothManager ";

    // Registered CallBack for broadcasting
    private CallBack mCallBack;

    // bluetooth adapter
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    // receiver registred or not
    private boolean mbRegistered = false;

    // Android factoring bluetooth Scanner
    private BluetoothLeScanner mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();

    // The context received
    private Context mContext = null;

    // List of detected devices
    ArrayList<BluetoothDevice> mDeviceList = new ArrayList<>();

    // List of detected services during discovery for FIRST USE SERVICES (1, 2, 3, 4, & 5)
    public List<ServiceInfo> mGattReadServiceInfoList = new ArrayList<>();

    // List of Characteristics still to be read
    public List<ServiceInfo> mTmpServiceListToRead = new ArrayList<>();

    // List of Characteristics that can be Written
    public List<ServiceInfo> mGattWriteServiceInfoList = new ArrayList<>();

    // List of BlueTooth DeviceInfos detected during discovery
    private List<BlueToothDeviceInfos> mBlueToothDeviceInfosList = new ArrayList<>();

    // Bluetooth Device informations of the device we want to pair
    private BlueToothDeviceInfos mDeviceInfosToPair = null;

    // Index of the Characteristic that are in Write process
    private int mWriteIndex = 0;

    // Number of data to be written
    private int nDataWriteCount = 0;

    // The callback that notify data has been sent to the server
    private CallBackWriteData mCallBackWriteData = null;

    // Service currently being written
    private TYPE_SCAN mWriteService = TYPE_SCAN.NONE;

    // List of string to write
    private ArrayList<String> mDataToWrite = new ArrayList<>();

    // bluetooth Scan currently started
    private TYPE_SCAN mTypeScan = TYPE_SCAN.NONE;

    // Handler used for the connection and discovery timers
    private Handler mHandler = new Handler();

    // Cache of values read from the device
    private HashMap<String, String> mBTDeviceDataSaved = new HashMap<String, String>();

    // Is MTU updated or not
    private boolean mMTUUpdated = false;

    // Bluetooth Connection Attempt
    private int mConnectionAttempt = 0;

    // GATT CALLBACK
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Timber.tag(TAG).i(" => onConnectionStateChange %s, newState=%s", statusToString(status), stateToString(newState));
            }
            else {
                Timber.tag(TAG).e(" => onConnectionStateChange %s, newState=%s", statusToString(status), stateToString(newState));
            }

            // Retreive informations about the gatt
            final BlueToothDeviceInfos btDeviceInfos = getDeviceInfosFromBTDevice(gatt.getDevice());

            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (btDeviceInfos != null) {
                    btDeviceInfos.setConnectedToGattserver(true);
                }
                Timber.tag(TAG).i(("Connected to GATT server '%s'."), gatt.getDevice().getName());

                // Clear timers
                mHandler.removeCallbacksAndMessages(null);

                // Request bigger packet size/MTU
                if (!mMTUUpdated) {
                    // Request a high priority connection and a large MTU
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

                    boolean ret = gatt.requestMtu(MTU_VALUE);

                    Timber.tag(TAG).i(("mMtu length in request= %s"), ret);
                }
                else {
                    // Attempts to discover services after successful connection.
                    Timber.tag(TAG).i(("Attempting to start service discovery: %s"), gatt.discoverServices());

                    // Create a timer to see if the service discovery has failed, if yes "mCallBack.onDeviceConnected(deviceInfos, false);" will be raised
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Timber.tag(TAG).e("Error in onConnectionStateChange: Service discovery has failed for device %s", gatt.getDevice().getName());
                            if (mCallBack != null) {
                                mCallBack.onDeviceConnected(btDeviceInfos, false);
                            }
                          }
                    }, 20000);
                }
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (btDeviceInfos != null) {
                    btDeviceInfos.setConnectedToGattserver(false);
                }
                Timber.tag(TAG).i("Disconnected from GATT server '%s' (%s).", gatt.getDevice().getName(), gatt.getDevice().getAddress());
            }
            else {
                Timber.tag(TAG).i("onConnectionStateChange Status=%d, newState=%d", status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            // Clear timers
            mHandler.removeCallbacksAndMessages(null);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Reset list if it was another type of scan
                final BlueToothDeviceInfos btDeviceInfos = getDeviceInfosFromBTDevice(gatt.getDevice());
                // Only the lists that belong to the current scan type are reset. A SERVICE_3/4/5
                // discovery keeps the read list from the earlier full scan, which
                // isOnboardingVersion and the requestRead* methods still depend on.
                switch (mTypeScan) {
                    case SERVICES_1_2_3_4_5:
                        mGattReadServiceInfoList = new ArrayList<>();
                        mTmpServiceListToRead = new ArrayList<>();
                        break;

                    case SERVICE_3:
                    case SERVICE_4:
                    case SERVICE_5:
                        mGattWriteServiceInfoList = new ArrayList<>();
                        break;

                    default:
                        break;
                }

                Timber.tag(TAG).i(" => onServicesDiscovered %s", statusToString(status));

                // Get list of services
                List<BluetoothGattService> services = gatt.getServices();

                if (services.size() > 0) {
                    Timber.tag(TAG).i("--------- Services List (%d) ---------", services.size());

                    // For all found services
                    for (BluetoothGattService service : services) {
                        // Get the UUID of the service
                        UUID uuidService = service.getUuid();

                        // Check if the canditate service is supported by application
                        if (BlueToothConstants.isServiceSupported(uuidService, mTypeScan)) {
                            Timber.tag(TAG).i(("  Service UUID Found: %s"), uuidService.toString());

                            // Get the list of Characteristic for this service
                            List<BluetoothGattCharacteristic> mListOfCharacteristic = service.getCharacteristics();

                            // For Each Characteristic of the current service
                            for (BluetoothGattCharacteristic car : mListOfCharacteristic) {
                                boolean bCanRead = isCharacteristicReadable(car);
                                boolean bCanWrite = isCharacteristicWritable(car);
                                Timber.tag(TAG).i("   - Characteristic %s  Read:%s  Write:%s", car.getUuid(), bCanRead, bCanWrite);

                                // Put the Characteristic in list if it can only be read
                                if (bCanRead && !bCanWrite) {
                                    // Check If already Added
                                    boolean bAlreadyAdded = false;
                                    if (mGattReadServiceInfoList.size() > 0) {
                                        for (ServiceInfo info : mGattReadServiceInfoList) {
                                            if (info.getUuidService().compareTo(uuidService) == 0 &&
                                                    info.getCharacteristic().getUuid().compareTo(car.getUuid()) == 0) {
                                                bAlreadyAdded = true;
                                                break;
                                            }
                                        }
                                    }

                                    // Add to the List if required
                                    if (!bAlreadyAdded) {
                                        // Add Characteristic and Services
                                        mGattReadServiceInfoList.add(new ServiceInfo(uuidService, car));

                                        // Add the list of Services Info to the Device Infos
                                        btDeviceInfos.getServiceInfoList().add(new ServiceInfo(uuidService, car));
                                    }
                                }
                                else if (!bCanRead && bCanWrite) {
                                    // Add Characteristic and Service
                                    mGattWriteServiceInfoList.add(new ServiceInfo(uuidService, car));
                                }
                            }
                        }
                    }
                    Timber.tag(TAG).i("---------------------------------");

                    if (mTypeScan == TYPE_SCAN.SERVICES_1_2_3_4_5) {
                        // Read Characteristics
                        if (mGattReadServiceInfoList.size() > 0) {
                            // Clear the temporary list
                            mTmpServiceListToRead.clear();

                            // Update List of Characteristic to read
                            for (ServiceInfo info : mGattReadServiceInfoList) {
                                // Characteristic 4 of service 1 is never queued by the initial
                                // read pass. It is only read through requestReadOnboardingVersion,
                                // and its presence in the read list is what isOnboardingVersion
                                // tests.
                                if (info.getCharacteristic().getUuid().compareTo(BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_4_UUID) != 0) {
                                    if (BlueToothConstants.isCharacteristicCanBeRead(info.getCharacteristic().getUuid())) {
                                        // Add to the list all readable Characteristic, need to specify the UUID of service too
                                        mTmpServiceListToRead.add(info);
                                    }
                                }
                            }

                            Timber.tag(TAG).i("Number of Characteristics to Read = %d", mTmpServiceListToRead.size());

                            // Let's read Characteristics
                            requestCharacteristics(gatt);
                        }
                        else {
                            // When nothing readable was found, a lost connection reports
                            // onGattConnectionFailed, while a live connection reports
                            // onDiscoveryFailed.
                            if (!btDeviceInfos.isConnectedToGattserver()) {
                                if (mCallBack != null)
                                    mCallBack.onGattConnectionFailed(mTypeScan);
                            }
                            else {
                                // Notify Callback
                                if (mCallBack != null)
                                    mCallBack.onDiscoveryFailed(mTypeScan);
                            }
                        }
                    }
                    else {
                        // Notify Callback
                        if (mCallBack != null)
                            mCallBack.onDeviceFound(btDeviceInfos, mTypeScan);
                    }
                }
                else {
                    Timber.tag(TAG).e(("No Services List found!"));
                    if (mCallBack != null)
                        mCallBack.onGattConnectionFailed(mTypeScan);
                }
            }
            else {
                Timber.tag(TAG).e("onServicesDiscovered received: %s", statusToString(status));

                // Notify Callback
                if (mCallBack != null)
                    mCallBack.onDiscoveryFailed(mTypeScan);
            }
        }

        // The read and write tests use only the declared properties, not permissions.
        public boolean isCharacteristicReadable(BluetoothGattCharacteristic chara) {
            return ((chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
        }

        public boolean isCharacteristicWritable(BluetoothGattCharacteristic chara) {
            // Write-without-response also counts as writable, although writes are always sent with
            // WRITE_TYPE_DEFAULT.
            return ((chara.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String StrValue = null;

            // Retreive informations about the gatt
            BlueToothDeviceInfos btDeviceInfos = getDeviceInfosFromBTDevice(gatt.getDevice());

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Retreive the value
                byte[] value = characteristic.getValue();

                if (value != null) {
                    // Convert into string
                    StrValue = new String(value, StandardCharsets.UTF_8);
                }

                // Notify
                Timber.tag(TAG).i(" => onCharacteristicRead read %s = '%s'", characteristic.getUuid(), StrValue);

                // Get the first Characteristic waiting to be read
                ServiceInfo info = mTmpServiceListToRead.get(0);

                // Update Characteristic value of the Device Infos
                if (btDeviceInfos != null && btDeviceInfos.updateCharacteristic(info.getUuidService(), characteristic.getUuid(), StrValue)) {
                    // Add current detected value in dictionnary (used for matching)
                    addSavedData(characteristic.getUuid().toString(), StrValue);

                    // Notify that the Characteristic value has been updated
                    Timber.tag(TAG).i("    >> Characteristic updated %s with '%s'", characteristic.getUuid(), StrValue);
                }

                // Delete from Temporary Read List after.
                mTmpServiceListToRead.remove(info);

                // Request extra Characteristic
                Timber.tag(TAG).i(("    onCharacteristicRead - Still to read= %d"), mTmpServiceListToRead.size());

                // Once the queue drains, the device becomes mDeviceInfosToPair and
                // onDeviceConnected(true) is raised exactly once for the read pass.
                if (mTmpServiceListToRead.size() > 0) {
                    requestCharacteristics(gatt);
                }
                else {
                    // Clear timers
                    mHandler.removeCallbacksAndMessages(null);

                    // List Data saved in cache
                    listDataSavedInCache();

                    // Update Device Infos Paired
                    mDeviceInfosToPair = btDeviceInfos;

                    // Notify Callback
                    if (mCallBack != null) {
                        mCallBack.onDeviceConnected(btDeviceInfos, true);
                    }
                }
            }
            else {
                Timber.tag(TAG).e(("onCharacteristicRead failed %s: Status=%s"), characteristic.getUuid(), statusToString(status));
                // A failed read with status 1, an empty queue and a known device is still reported
                // as a connected device. Any other failure reports onDeviceConnected(false) and
                // leaves the failed entry at the head of the queue.
                if ((status == 1) && (mTmpServiceListToRead.size() == 0) && (btDeviceInfos != null)) {
                    // Clear timers
                    mHandler.removeCallbacksAndMessages(null);

                    // Update Device Infos Paired
                    mDeviceInfosToPair = btDeviceInfos;

                    // Notify Callback
                    if (mCallBack != null) {
                        mCallBack.onDeviceConnected(btDeviceInfos, true);
                    }
                    else {
                        Timber.tag(TAG).e("Callback not define.");
                    }
                } else {
                    Timber.tag(TAG).e("Error in onCharacteristicRead: Read has failed for device %s", gatt.getDevice().getName());

                    // Notify Callback
                    if (mCallBack != null) {
                        mCallBack.onDeviceConnected(btDeviceInfos, false);
                    } else {
                        Timber.tag(TAG).e("Callback not define!");
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Notify Sending
                Timber.tag(TAG).i(" => onCharacteristicWrite status=%s", statusToString(status));

                // Finished If No More Data to send
                mWriteIndex++;
                if (mWriteIndex < nDataWriteCount) {
                    // Retreive informations about the gatt
                    final BlueToothDeviceInfos btDeviceInfos = getDeviceInfosFromBTDevice(gatt.getDevice());

                    // Send Next Data
                    sendData(mWriteService, btDeviceInfos, mWriteIndex);
                }
                else {
                    if (mCallBackWriteData != null) {
                        mCallBackWriteData.onDataSent();
                    }
                }
            }
            else {
                Timber.tag(TAG).e("onCharacteristicWrite failed %s: Status=%s", characteristic.getUuid(), statusToString(status));

                if (mCallBackWriteData != null) {
                    mCallBackWriteData.onAborted();
                }
            }
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            UUID characteristicUuid = characteristic.getUuid();

            // Try to read characteristic value
            byte[] value = characteristic.getValue();
            String StrValue = null;

            if (value != null) {
                // Convert into string
                StrValue = new String(value, StandardCharsets.UTF_8);
            }

            // Notify
            Timber.tag(TAG).i(" => onCharacteristicChanged: UUID=%s, value='%s'", characteristicUuid.toString(), StrValue);

            // If UUID is Instruction (Current Page), add it in the cache
            if (characteristicUuid.compareTo(BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_5_UUID) == 0) {
                // Add current detected value in dictionnary (used for matching)
                addSavedData(BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_5_UUID.toString(), StrValue);
            }

            // Retreive informations about the gatt
            final BlueToothDeviceInfos btDeviceInfos = getDeviceInfosFromBTDevice(gatt.getDevice());

            // Notify Callback
            if (mCallBack != null) {
                mCallBack.onCharacteristicChanged(btDeviceInfos, characteristicUuid, StrValue);
            }
            else {
                Timber.tag(TAG).e("Callback not define.");
            }
        }

        /**
         * Callback indicating the result of a descriptor read operation.
         *
         * @param gatt       GATT client invoked {@link BluetoothGatt#readDescriptor}
         * @param descriptor Descriptor that was read from the associated remote device.
         * @param status     {@link BluetoothGatt#GATT_SUCCESS} is the read operation
         *                   completed successfully.
         */
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Timber.tag(TAG).i(" => onDescriptorRead: status=%s", statusToString(status));
            }
            else {
                Timber.tag(TAG).e(" => onDescriptorRead: UUID=%s, status=%s", descriptor.getUuid(), statusToString(status));
            }
        }

        /**
         * Callback indicating the result of a descriptor read operation.
         *
         * @param gatt       GATT client invoked {@link BluetoothGatt#readDescriptor}
         * @param descriptor Descriptor that was read from the associated remote device.
         * @param status     {@link BluetoothGatt#GATT_SUCCESS} is the read operation
         *                   completed successfully.
         * @param value      The value of the descriptor.
         */
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            super.onDescriptorRead(gatt, descriptor, status, value);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Timber.tag(TAG).i(" => onDescriptorRead: status=%s", statusToString(status));
            }
            else {
                Timber.tag(TAG).e(" => onDescriptorRead: UUID=%s, status=%s", descriptor.getUuid(), statusToString(status));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Timber.tag(TAG).i(" => onDescriptorWrite: status=%s", statusToString(status));
            }
            else {
                UUID characteristicUuid = descriptor.getCharacteristic().getUuid();

                // Try to read characteristic value
                byte[] value = descriptor.getCharacteristic().getValue();
                String StrValue = (value != null) ? new String(value, StandardCharsets.UTF_8) : null;

                Timber.tag(TAG).e(" => onDescriptorWrite: UUID=%s, status=%s (value='%s')", characteristicUuid, statusToString(status), StrValue);            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            // On success, discovery starts with a 20 s watchdog. On failure, discovery still
            // starts with the default MTU, but no watchdog is posted and mMTUUpdated stays false,
            // so the next connection requests the MTU again.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Update Flag
                mMTUUpdated = true;

                // Notify
                Timber.tag(TAG).i(" => onMtuChanged() to %d, Status: %s", mtu, statusToString(status));

                // Retreive informations about the gatt
                final BlueToothDeviceInfos btDeviceInfos = getDeviceInfosFromBTDevice(gatt.getDevice());

                // Attempts to discover services after successful connection.
                Timber.tag(TAG).i(("Attempting to start service discovery: %s"), gatt.discoverServices());

                // Create a timer to see if the service discovery has failed, if yes "mCallBack.onDeviceConnected(deviceInfos, false);" will be raised
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Timber.tag(TAG).e("Error in onMtuChanged: Service discovery has failed for device %s", gatt.getDevice().getName());
                        if (mCallBack != null) {
                            mCallBack.onDeviceConnected(btDeviceInfos, false);
                        }
                    }
                }, 20000);
            }
            else {
                Timber.tag(TAG).e(("MTU configuration failed with error: %d"), status);

                // Continue with the default MTU: attempts to discover services
                Timber.tag(TAG).i(("Attempting to start service discovery: %s"), gatt.discoverServices());
            }
        }
    };

    private ScanCallback leScanCallback = (new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Get the current Bluetooth device
            BluetoothDevice device = result.getDevice();
            Timber.tag(TAG).i(" => onScanResult( '%s' )", device.getName());

            // isConnectable and isLegacy exist from API 26 onwards, so older releases log both as
            // true.
            boolean bIsConnectable=true;
            boolean bIsLegacy=true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bIsConnectable = result.isConnectable();
                bIsLegacy = result.isLegacy();
            }

            if(device!=null){
                String name = device.getName();
                String deviceAddress = device.getAddress();
                // When the system has no cached name, the name advertised in the scan record is
                // used.
                if (TextUtils.isEmpty(name)) {
                    name = result.getScanRecord().getDeviceName();
                }

                // If name start with "GW3" insert "-" after it
                if (!TextUtils.isEmpty(name)) {
                    // A dash is inserted after the prefix, for example "GW3123" becomes "GW3-123".
                    // The check below then accepts every name that starts with "GW3".
                    if (name.startsWith("GW3")) {
                        name = name.substring(0, 3) + "-" + name.substring(3);
                    }
                }

                // Put the list of UUID Services in list
                List<UUID> serviceUuids = getServiceUUIDsList(result);

                // Check if already added
                if (!TextUtils.isEmpty(name) && name.startsWith("GW3-") && !isDeviceAlreadyFound(device)) {
                    // Add the device to the device list
                    mDeviceList.add(device);

                    // Notify the device
                    Timber.tag(TAG).i("BT Device found: %s %s,  Services: %d,  IsConnectable=%s,  bIsLegacy=%s", name, deviceAddress, serviceUuids.size(), bIsConnectable, bIsLegacy);

                    // Put informations in Device informations
                    BlueToothDeviceInfos deviceInfos = new BlueToothDeviceInfos(name, deviceAddress, device);

                    // Notify Callback
                    switch (mTypeScan) {
                        // In single-service scans, only the device whose name equals the device
                        // from the last full read pass, ignoring case, is connected. Other matches
                        // are recorded but not reported.
                        case SERVICE_3:
                        case SERVICE_4:
                        case SERVICE_5: {
                            // Match The device to connect (if not matching, do nothing)
                            if (mDeviceInfosToPair.getDeviceName().compareToIgnoreCase(name) == 0) {
                                // The attempt counter restarts at 1 for each match, so the first
                                // connect uses the 7 s delay.
                                mConnectionAttempt = 1;
                                connectToGatt(device, deviceInfos);
                            }
                            break;
                        }

                        default:
                            mCallBack.onDeviceFound(deviceInfos, mTypeScan);
                            break;
                    }

                    // Add to the list of Paired Device
                    mBlueToothDeviceInfosList.add(deviceInfos);
                }
                else {
                    Timber.tag(TAG).e(("BT Device %s %s already detected!"), name, deviceAddress);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Timber.tag(TAG).e(" => onScanFailed(): Error code=%s", errorCode);
        }
    });

    // Broadcast Receiver for found devices and bond state changes
    final private BroadcastReceiver receiver = (new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Timber.tag(TAG).i(("BroadcastReceiver action= [%s]"), action);

            // If a Bluetooth device is detected
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (device != null) {
                    // Add the device to the list
                    mDeviceList.add(device);
                }
            }
            else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);

                switch(state) {
                    case BluetoothDevice.BOND_BONDING:
                        Timber.tag(TAG).i("BluetoothDevice.BOND_BONDING");
                        break;

                    // Bonding reports whatever device the last successful read pass stored, which
                    // is null before any read pass has completed.
                    case BluetoothDevice.BOND_BONDED:
                        Timber.tag(TAG).i("BluetoothDevice.BOND_BONDED");
                        if (mCallBack != null) {
                            mCallBack.onDeviceConnected(mDeviceInfosToPair, true);
                        }
                        break;

                    case BluetoothDevice.BOND_NONE:
                        Timber.tag(TAG).i("BluetoothDevice.BOND_NONE");
                        break;

                    default:
                        break;
                }
            }
        }
    });

    /**
     * Initialization
     */
    public void Initialize(CallBack callback, boolean bInitDevice) {
        mCallBack = callback;

        // The lists are replaced rather than cleared, which discards everything found in the
        // previous flow. bInitDevice also drops the paired device and every cached value,
        // including those set by setImei, setActivationCode and setDeviceName.
        mDataToWrite = new ArrayList<>();
        mGattReadServiceInfoList = new ArrayList<>();
        mTmpServiceListToRead = new ArrayList<>();
        mGattWriteServiceInfoList = new ArrayList<>();
        mBlueToothDeviceInfosList = new ArrayList<>();

        // Clear Saved Informations
        if (bInitDevice) {
            mDeviceInfosToPair = null;

            // Clean dictionnary that hold values from devices
            mBTDeviceDataSaved.clear();
        }

        // Init default values
        mWriteIndex = 0;
        nDataWriteCount = 0;
        // Clearing the flag makes the next connection negotiate the MTU again.
        mMTUUpdated = false;
    }

    /**
     * Update the callback
     */
    public void setCallBack(CallBack callback) {
        mCallBack = callback;
    }

    /**
     * Release
     */
    public void Release(CallBack callback) {
        mCallBack = callback;

        // Only devices flagged as connected are disconnected, and their clients are not closed
        // here.
        for (BlueToothDeviceInfos deviceInfos : mBlueToothDeviceInfosList) {
            if (deviceInfos.isConnectedToGattserver()) {
                BluetoothGatt mBluetoothGatt = deviceInfos.getBluetoothGatt();
                mBluetoothGatt.disconnect();
            }
        }
    }

    /**
     * Check if BT is enabled
     */
    public boolean isBTEnabled() {
        boolean bResult = false;

        if (mBluetoothAdapter != null) {
            bResult = mBluetoothAdapter.isEnabled();
        }

        return bResult;
    }

    /**
     * Disable BlueTooth
     */
    public void disableBT() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.disable();
        }
    }

    /**
     * Get the paired device
     */
    public BlueToothDeviceInfos getDevicePaired() {
        return mDeviceInfosToPair;
    }

    /**
     * List Data saved in cache
     */
    private void listDataSavedInCache() {
        Timber.tag(TAG).i("----- List Characteristic & value saved in cache -----");

        for (String key : mBTDeviceDataSaved.keySet()) {
            String value = mBTDeviceDataSaved.get(key);
            Timber.tag(TAG).i("  - Key: %s, value='%s'", key, value);
        }
        Timber.tag(TAG).i("------------------------------------------------------");
    }

    /**
     * Get Data saved in cache for the specified UUID
     */
    public String getSavedData(String keyUUID) {
        String strValue = "";

        // Keys are upper-cased both on store and on lookup, so UUID strings match in any case and
        // "Imei" is stored as "IMEI". A missing key yields "", but a key stored with a null value
        // yields null.
        strValue = mBTDeviceDataSaved.getOrDefault(keyUUID.toUpperCase(), "");

        return strValue;
    }

    /**
     * Add Data saved in cache for the specified UUID
     */
    public void addSavedData(String keyUUID, String value) {
        mBTDeviceDataSaved.put(keyUUID.toUpperCase(), value);
    }

    /**
     * Return IMEI
     */
    public String getImei() {
        // The IMEI comes from characteristic 3 of service 1 in the onboarding version, otherwise
        // from characteristic 1 of service 2. The value set by setImei is used only when that
        // cache entry is empty.
        String strIMEI = "";

        // Try to get the IMEI using characteristic of Onboarding version
        String strCharacteristicUUID = BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_3_UUID.toString();

        // If Online version, try to get the IMEI using characteristic of Online version
        if (!isOnboardingVersion()) {
            strCharacteristicUUID = BlueToothConstants.GABB_SERVICE_2_CHARACTERISTIC_1_UUID.toString();
        }

        // Get the value
        strIMEI = getSavedData(strCharacteristicUUID);
        if (TextUtils.isEmpty(strIMEI)) {
            // Get the saved value from persistent data
            strIMEI = getSavedData("Imei");
        }

        // Done getting IMEI
        return strIMEI;
    }

    /**
     * Save the IMEI
     */
    public void setImei(String imei) {
        // Store the IMEI value in the persistent data
        addSavedData("Imei", imei);
    }

    /**
     * Get device
     */
    public static BluetoothDevice getDevice(String deviceAddress) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);

        return device;
    }

    /**
     * Return Activation Code
     */
    public String getActivationCode() {
        // Lookup order: cached characteristic 2 of service 2, then the value held in the paired
        // device's service list, then the value set by setActivationCode.
        String strActivationCode = getSavedData(BlueToothConstants.GABB_SERVICE_2_CHARACTERISTIC_2_UUID.toString());

        // If Apps is Opened too early, activation code is not yet matched
        if (TextUtils.isEmpty(strActivationCode)) {

            // Try Liste of Characteristic during discovery
            if (mDeviceInfosToPair != null) {
                strActivationCode = mDeviceInfosToPair.getName(BlueToothConstants.GABB_SERVICE_2_UUID, BlueToothConstants.GABB_SERVICE_2_CHARACTERISTIC_2_UUID);
                if (TextUtils.isEmpty(strActivationCode)) {
                    // Get latest value saved
                    strActivationCode = getSavedData("ActivationCode");
                }
            }
            else {
                // Get the last detected value
                strActivationCode = getSavedData("ActivationCode");
            }
        }

        Timber.tag(TAG).i("getActivationCode()= '%s'", strActivationCode);

        // Done
        return strActivationCode;
    }

    /**
     * Set Activation Code
     */
    public void setActivationCode(String activationCode) {
        // Store the Activation Code value in the persistent data
        addSavedData("ActivationCode", activationCode);
    }

    /**
     * Get Device Name
     */
    public String getDeviceName() {
        String strDeviceName = "";

        // The cached characteristic 1 of service 1 takes precedence over the value set by
        // setDeviceName.
        strDeviceName = getSavedData(BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_1_UUID.toString());
        if (TextUtils.isEmpty(strDeviceName)) {
            strDeviceName = getSavedData("DeviceName");
        }

        return strDeviceName;
    }

    /**
     * Set Device name
     */
    public void setDeviceName(String deviceName) {
        // Store the Device name value in the persistent data
        addSavedData("DeviceName", deviceName);
    }

    /**
     * convert string to Page
     */
    public TYPE_PAGE translateToPage(String strPage) {
        // By default value is UNKNOWN
        TYPE_PAGE eTypePage = TYPE_PAGE.UNKNOWN;

        // Matching ignores case, and an empty, null or unknown value gives UNKNOWN.
        if (!TextUtils.isEmpty(strPage)) {
            if (strPage.compareToIgnoreCase("DeviceInfo") == 0) {
                eTypePage = TYPE_PAGE.DEVICE_INFO;
            }
            else if (strPage.compareToIgnoreCase("ConnectToWifiNetwork") == 0) {
                eTypePage = TYPE_PAGE.CONNECT_TO_WIFI_NETWORK;
            }
            else if (strPage.compareToIgnoreCase("BluetoothActivation") == 0) {
                eTypePage = TYPE_PAGE.BLUETOOTH_ACTIVATION;
            }
        }

        // Done
        return eTypePage;
    }

    /**
     * Return Current Page
     */
    public TYPE_PAGE getCurrentPage() {
        // Retreive the page from instruction value
        String strInstruction = getSavedData(BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_5_UUID.toString());

        // Translate page
        TYPE_PAGE eCurrentPage = BlueToothManager.INSTANCE.translateToPage(strInstruction);

        Timber.tag(TAG).i("    getCurrentPage()= %s", eCurrentPage);

        return eCurrentPage;
    }

    /**
     * Return the Characteristic of the device for the specified service and characteristic UUIDs
     */
    public BluetoothGattCharacteristic getCharacteristic(BlueToothDeviceInfos deviceInfos, UUID serviceUUId, UUID characteristicUUId) {
        BluetoothGattCharacteristic characteristic = null;

        // This returns null when deviceInfos is null or the pair is not in its service list.
        if (deviceInfos != null) {
            for (ServiceInfo serviceinfo : deviceInfos.getServiceInfoList()) {
                if (serviceinfo.getUuidService().compareTo(serviceUUId) == 0 && serviceinfo.getCharacteristic() != null) {
                    if (serviceinfo.getCharacteristic().getUuid().compareTo(characteristicUUId) == 0) {
                        characteristic = serviceinfo.getCharacteristic();
                        break;
                    }
                }
            }
        }

        return characteristic;
    }

    /**
     * Return Wi-Fi Connectivity Status
     */
    public String getWiFiConnectionStatus() {
        String strWiFiConnectionStatus = "";

        // Get Wi-Fi Connection Status
        strWiFiConnectionStatus =  getSavedData(BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_3_UUID.toString());

        Timber.tag(TAG).i("getWiFiConnectionStatus()= '%s'", strWiFiConnectionStatus);

        return strWiFiConnectionStatus;
    }

    /**
     * Start Connection with GATT and monitor it using timer
     */
    public boolean connectDevice(final BlueToothDeviceInfos deviceInfos) {
        boolean bSuccess = false;

        // Connect to GATT Server and return bluetoothgatt
        BluetoothDevice device = deviceInfos.getBluetoothDevice();

        // Connect to BT Gatt
        final BluetoothGatt bluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        if (bluetoothGatt != null) {
            bSuccess = true;

            // Save the GATT to be able to send data
            deviceInfos.setBluetoothGatt(bluetoothGatt);

            // Attempts to connect to the GATT server
            Timber.tag(TAG).i(("Attempting to connect to GATT server = %s..."), bluetoothGatt.connect());

            // Start timer to monitor connection
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If not connected, cancel
                    if (!deviceInfos.isConnectedToGattserver()) {

                        Timber.tag(TAG).e("Connection to GATT server has failed= %s", bluetoothGatt.getDevice().getName());
                        if (mCallBack != null) {
                            mCallBack.onGattConnectionFailed(mTypeScan);
                        }
                    }
                }
            }, 15000);
        }
        else {
            Timber.tag(TAG).e("Error in connectDevice: Connection has failed for device %s", deviceInfos.getDeviceName());

            // Notify Callback
            if (mCallBack != null) {
                mCallBack.onDeviceConnected(deviceInfos, bSuccess);
            }
        }

        // Done
        return bSuccess;
    }

    /**
     * Check if Service 3 is available
     */
    public boolean isService3Available() {
        // This returns true only if the last discovery found characteristic 1 of service 3 as
        // write-only.
        boolean bCanWriteToService3 = false;

        // Check if service to write has been detected
        int nCounter = mGattWriteServiceInfoList.size();
        if (nCounter > 0) {
            // Search if Service to write in available
            for (ServiceInfo info : mGattWriteServiceInfoList) {
                if (info.getUuidService().compareTo(BlueToothConstants.GABB_SERVICE_3_UUID) == 0 &&
                        info.getCharacteristic().getUuid().compareTo(BlueToothConstants.GABB_SERVICE_3_CHARACTERISTIC_1_UUID) == 0) {
                    bCanWriteToService3 = true;
                    break;
                }
            }
        }
        else {
            Timber.tag(TAG).e("Error ! No Service to Write found.");
        }

        // Done
        return bCanWriteToService3;
    }

    /**
     * Connect to the device after a delay of 10 seconds
     */
    public boolean Connect(final BlueToothDeviceInfos deviceInfos) {
        // Notify
        Timber.tag(TAG).i("Connect BlueTooth device '%s' in 10 sec...", deviceInfos.getDeviceName());

        // Start the Timer to Pair with the device.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectDevice(deviceInfos);
            }
        }, 10000);

        // Done
        return true;
    }

    /**
     * Start Bluetooth Discovery
     */
    public void startDiscovery(Context context, TYPE_SCAN type) {
        // Set the context
        mContext = context;

        // Set the scan type
        mTypeScan = type;

        // Clean device list to use later
        mBlueToothDeviceInfosList = new ArrayList<>();

        // Get the BLE Scanner
        if (mBluetoothLeScanner == null) {
            mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (mBluetoothLeScanner == null) {
                // Notify Callback
                if (mCallBack != null) {
                    mCallBack.onDiscoveryFailed(mTypeScan);
                }

                // No scan
                return;
            }
        }

        // Clear pending scan result
        mBluetoothLeScanner.flushPendingScanResults(leScanCallback);

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // The receiver is registered on every start, and mbRegistered lets stopDiscovery
        // unregister it only once.
        context.registerReceiver( receiver, filter);
        mbRegistered = true;

        // Clear List
        mDeviceList = new ArrayList<>();

        // Start BLE Scanner
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // When a device is detected, check if the device has specific service
                // Put a specific filter on the specified service UUID
                List<ScanFilter> filters  = new ArrayList<ScanFilter>();
                switch (mTypeScan) {
                    case SERVICE_3:
                        for (UUID serviceUuid : BlueToothConstants.WRITE_SUPPORTED_SERVICE_3_UUIDs) {
                            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build();
                            filters.add(filter);
                        }
                        break;

                    case SERVICE_4:
                        for (UUID serviceUuid : BlueToothConstants.WRITE_SUPPORTED_SERVICE_4_UUIDs) {
                            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build();
                            filters.add(filter);
                        }
                        break;

                    case SERVICE_5:
                        for (UUID serviceUuid : BlueToothConstants.WRITE_SUPPORTED_SERVICE_5_UUIDs) {
                            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build();
                            filters.add(filter);
                        }
                        break;

                    case SERVICES_1_2_3_4_5:
                        for (UUID serviceUuid : BlueToothConstants.READ_SUPPORTED_SERVICES_UUIDs) {
                            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build();
                            filters.add(filter);
                        }
                        break;

                    default:
                        break;
                }

                // TYPE_SCAN.NONE, or an empty UUID constant list, starts no scan and reports
                // onDiscoveryFailed.
                if (filters.size() > 0) {
                    // To show available Service to find
                    Timber.tag(TAG).i("---------- Start Bluetooth Scanner for filters: %s ---------- ", mTypeScan);

                    for (ScanFilter filter : filters) {
                        Timber.tag(TAG).i(" - Service to find : %s", filter.getServiceUuid().toString());
                    }
                    Timber.tag(TAG).i("---------------------------------------------------------- ");

                    // For Service 4, the MTU must be negotiated again
                    if (mTypeScan == TYPE_SCAN.SERVICE_4) {
                        mMTUUpdated = false;
                    }

                    // Scan Settings
                    ScanSettings mScanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .build();

                    // Start Bluetooth Scan will all UUID as Filter to find available services on servers
                    mBluetoothLeScanner.startScan(filters, mScanSettings, leScanCallback);

                    // Notify Callback the Search has started
                    if (mCallBack != null) {
                        mCallBack.onDiscoveryStarted(mTypeScan);
                    }
                }
                else {
                    // Notify Callback the Search has failed
                    if (mCallBack != null) {
                        mCallBack.onDiscoveryFailed(mTypeScan);
                    }
                }
            }
        });
    }

    /**
     * Stop Bluetooth Discovery
     */
    public void stopDiscovery(Context context, boolean bAborted) {
        Timber.tag(TAG).i("Terminate Discovery...");

        // Unregister the receiver
        if (mbRegistered) {
            context.unregisterReceiver(receiver);
            mbRegistered = false;
        }

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                mBluetoothLeScanner.stopScan(leScanCallback);

                // Notify Callback the Search is stopped
                if (mCallBack != null) {
                    mCallBack.onDiscoveryStopped(mTypeScan, bAborted);
                }

                // Notify
                Timber.tag(TAG).i(("Discovery completed!"));
            }
        });
    }

    /**
     * Start Connection with GATT after a delay and retry using timer
     */
    private void connectToGatt(final BluetoothDevice device, final BlueToothDeviceInfos blueToothDeviceInfos) {
        // Start the Timer to Pair with the device.
        long delay = 7000;
        if (mConnectionAttempt > 1) {
            delay = 3000;
        }
        Timber.tag(TAG).i(("Connect BlueTooth device '%s' in %d sec... (Attempt #%d)" ), device.getName(), delay/1000,mConnectionAttempt);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Connect to BT Gatt
                final BluetoothGatt gatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);

                // Attempts to connect to the GATT server
                Timber.tag(TAG).i(("Attempting to connect to GATT server = '%s'..."), gatt.connect());

                // Save the GATT to be able to send data
                blueToothDeviceInfos.setBluetoothGatt(gatt);

                // Start timer to monitor connection
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If not connected, cancel
                        if (!blueToothDeviceInfos.isConnectedToGattserver()) {
                            // Each failed check stops the scan before the counter moves. The retry
                            // below connects directly to the stored device and does not rely on a
                            // new scan result.
                            stopDiscovery(mContext,false);
                            mConnectionAttempt++;

                            if (mConnectionAttempt>2) {
                                Timber.tag(TAG).e("Oups, Connection to GATT server has failed= %s", blueToothDeviceInfos.getDeviceName());
                                if (mCallBack != null) {
                                    mCallBack.onGattConnectionFailed(mTypeScan);
                                }
                            } else {
                                // retry
                                gatt.close();
                                connectToGatt(device,blueToothDeviceInfos);
                            }
                        }
                    }
                }, 15000);
            }
        }, delay);
    }

    /**
     * Check if is Online version or Onboarding version
     */
    public boolean isOnboardingVersion() {
        // The version is decided only by whether the last full scan listed characteristic 4 of
        // service 1 as read-only. Before any full scan this returns false.
        boolean bIsOnboardVersion = false;

        // Search if Instruction is listed, if yes we are in Onboarding
        for(ServiceInfo info : mGattReadServiceInfoList) {
            if (info.getUuidService().compareTo(BlueToothConstants.GABB_SERVICE_1_UUID) == 0 &&
                    info.getCharacteristic().getUuid().compareTo(BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_4_UUID) == 0) {
                bIsOnboardVersion = true;
                break;
            }
        }

        // Return result
        return bIsOnboardVersion;
    }

    /**
     * Read Wi-Fi Connection Status
     */
    public void requestReadWiFiConnectionStatus() {
        // CLear the temporary list
        mTmpServiceListToRead.clear();

        // Add saved Characteristic
        for(ServiceInfo info : mGattReadServiceInfoList) {
            if (info.getUuidService().compareTo(BlueToothConstants.GABB_SERVICE_4_UUID) == 0 &&
                info.getCharacteristic().getUuid().compareTo(BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_3_UUID) == 0) {
                mTmpServiceListToRead.add(info);
            }
        }
    }

    /**
     * Read Onboarding version
     */
    public void requestReadOnboardingVersion() {
        // CLear the temporary list
        mTmpServiceListToRead.clear();

        // Add saved Characteristic
        for (ServiceInfo info : mGattReadServiceInfoList) {
            if (info.getUuidService().compareTo(BlueToothConstants.GABB_SERVICE_1_UUID) == 0 &&
                    info.getCharacteristic().getUuid().compareTo(BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_4_UUID) == 0) {
                mTmpServiceListToRead.add(info);
            }
        }
    }

    /**
     * Send Child Account (data to send through Service 3)
     */
    public boolean sendChildAccount(BlueToothDeviceInfos deviceInfos,String strMDN, String strSerialNumber, CallBackWriteData callback) {
        boolean bResult = false;

        // Notify
        Timber.tag(TAG).i("sendChildAccount: Trying to send '%s' '%s'", strMDN, strSerialNumber);

        // Check that services to write are available and the device is connected
        if ((mGattWriteServiceInfoList.size() > 0) && deviceInfos.isConnectedToGattserver()) {
            // Clear Write Index
            mWriteIndex = 0;

            // Set Callback
            mCallBackWriteData = callback;

            // Fill List of data to write
            mDataToWrite = new ArrayList<>();
            mDataToWrite.add(strMDN);
            mDataToWrite.add(strSerialNumber);

            // Set number of items
            nDataWriteCount = mDataToWrite.size();

            // Let's send
            bResult = sendData(TYPE_SCAN.SERVICE_3, deviceInfos , mWriteIndex);
        }
        else {
            // Notify error
            if (mGattWriteServiceInfoList.size() == 0) {
                Timber.tag(TAG).e("sendChildAccount: There is no Service to write!");
            }

            if (!deviceInfos.isConnectedToGattserver()) {
                Timber.tag(TAG).e("sendChildAccount: No connected to Gatt server.");
            }
        }

        // Return result
        return bResult;
    }

    /**
     * Send activation status to online version
     */
    public boolean sendActivationStatus(BlueToothDeviceInfos deviceInfos, TYPE_SCAN type, String strStatus, String strMDN, String strIMSI, CallBackWriteData callback) {
        boolean bResult = false;

        // Notify
        Timber.tag(TAG).i("Sending Activation status data... (Status='%s', MDN='%s', IMSI='%s' )", strStatus, strMDN, strIMSI);

        // Check that the device is connected
        if (deviceInfos.isConnectedToGattserver()) {
            // Clear Write Index
            mWriteIndex = 0;

            // Set Callback
            mCallBackWriteData = callback;

            // Fill List of data to write
            mDataToWrite = new ArrayList<>();
            mDataToWrite.add(strStatus);
            mDataToWrite.add(strMDN);
            mDataToWrite.add(strIMSI);

            // Get the number of data to write
            nDataWriteCount = mDataToWrite.size();

            // Let's send
            bResult = sendData(TYPE_SCAN.SERVICE_5, deviceInfos , mWriteIndex);
        }
        else {
            // Notify error
            if (mGattWriteServiceInfoList.size() == 0) {
                Timber.tag(TAG).e("sendActivationStatus: There is no Service to write!");
            }

            if (!deviceInfos.isConnectedToGattserver()) {
                Timber.tag(TAG).e("sendActivationStatus: No connected to Gatt server.");
            }
        }

        // Return result
        return bResult;
    }

    /**
     * Send Wi-Fi password
     */
    public boolean sendWiFiPassword(BlueToothDeviceInfos deviceInfos, String strWiFi, CallBackWriteData callback) {
        // Result
        boolean bResult = false;

        // Notify
        Timber.tag(TAG).i("sendWiFiPassword: Sending Wi-Fi password...");

        // Check that services to write are available and the device is connected
        if (mGattWriteServiceInfoList.size() > 0 && deviceInfos.isConnectedToGattserver()) {
            // Clear Write Index
            mWriteIndex = 0;

            // Set Callback
            mCallBackWriteData = callback;

            // Fill List of data to write
            mDataToWrite = new ArrayList<>();
            // A single item is written to characteristic 2 of service 4.
            mDataToWrite.add(strWiFi);

            // Set number of items
            nDataWriteCount = mDataToWrite.size();

            // Let's send
            bResult = sendData(TYPE_SCAN.SERVICE_4, deviceInfos, mWriteIndex);
        }
        else {
            // Notify error
            if (mGattWriteServiceInfoList.size() == 0) {
                Timber.tag(TAG).e("sendWiFiPassword: There is no Service to write!");
            }

            if (!deviceInfos.isConnectedToGattserver()) {
                Timber.tag(TAG).e("sendWiFiPassword: No connected to Gatt server.");
            }
        }

        // Return result
        return bResult;
    }

    /**
     * Send Data
     */
    private boolean sendData(TYPE_SCAN type, BlueToothDeviceInfos deviceInfos, int index) {
        // Result
        boolean bResult = false;

        //set service to write
        mWriteService = type;

        // Check of index is valid (we have data to send)
        if (index < mDataToWrite.size()) {
            // Get the UUID of the service, characteristic and the data to send
            UUID uuidService = null;
            UUID uuidCharacteristic = null;
            String strDataToWrite = null;

            // Switch depending on type of service
            switch (type) {
                case SERVICE_3:
                    uuidService = BlueToothConstants.GABB_SERVICE_3_UUID;
                    switch (index) {
                        case 0:
                            uuidCharacteristic = BlueToothConstants.GABB_SERVICE_3_CHARACTERISTIC_1_UUID;
                            break;

                        case 1:
                            uuidCharacteristic = BlueToothConstants.GABB_SERVICE_3_CHARACTERISTIC_2_UUID;
                            break;

                        default:
                            break;
                    }
                    strDataToWrite = mDataToWrite.get(index);
                    break;

                case SERVICE_4:
                    uuidService = BlueToothConstants.GABB_SERVICE_4_UUID;
                    uuidCharacteristic = BlueToothConstants.GABB_SERVICE_4_CHARACTERISTIC_2_UUID;
                    strDataToWrite = mDataToWrite.get(index);
                    break;

                case SERVICE_5:
                    uuidService = BlueToothConstants.GABB_SERVICE_5_UUID;
                    switch (index) {
                        case 0:
                            uuidCharacteristic = BlueToothConstants.GABB_SERVICE_5_CHARACTERISTIC_1_UUID;
                            break;

                        case 1:
                            uuidCharacteristic = BlueToothConstants.GABB_SERVICE_5_CHARACTERISTIC_3_UUID;
                            break;

                        case 2:
                            uuidCharacteristic = BlueToothConstants.GABB_SERVICE_5_CHARACTERISTIC_4_UUID;
                            break;

                        default:
                            break;
                    }
                    strDataToWrite = mDataToWrite.get(index);
                    break;

                default:
                    break;
            }

            // Notify if data is OK before sending
            if ((uuidService != null) && (uuidCharacteristic != null) && (!TextUtils.isEmpty(strDataToWrite))) {
                Timber.tag(TAG).i("sendData: Sending data (Index=%d) to device...", index);
                bResult = sendDataToServer(deviceInfos, uuidService, uuidCharacteristic, strDataToWrite);
            }
            else {
                if (uuidService == null) {
                    Timber.tag(TAG).e("sendData: Service is null");
                }
                else if (uuidCharacteristic == null) {
                    Timber.tag(TAG).e("sendData: Characteristic is null");
                }
                else {
                    Timber.tag(TAG).e("sendData: No data to send");
                }
            }
        }
        else {
            // Debug error
            Timber.tag(TAG).e("sendData: Error in sendData: index (%d) out of range (Max=%d)", index, mDataToWrite.size());
        }

        // Done
        return bResult;
    }

    /**
     * Send data to server
     */
    public boolean sendDataToServer(BlueToothDeviceInfos deviceInfos, UUID uuidService, UUID uuidCharacteristic, String strDataToWrite) {
        // Result
        boolean bResult = false;

        // Is the service to write found
        boolean bServiceFound = false;

        if (deviceInfos.isConnectedToGattserver()) {
            for (ServiceInfo serviceInfo : mGattWriteServiceInfoList) {
                if (serviceInfo.getUuidService().compareTo(uuidService) == 0 &&
                        serviceInfo.getCharacteristic().getUuid().compareTo(uuidCharacteristic) == 0) {
                    // Found
                    bServiceFound = true;

                    BluetoothGattCharacteristic characteristic = serviceInfo.getCharacteristic();

                    // Set Type
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

                    // Set the data to write
                    byte[] bytesInstruction = strDataToWrite.getBytes(StandardCharsets.UTF_8);
                    characteristic.setValue(bytesInstruction);

                    // Write Instruction
                    if (deviceInfos.getBluetoothGatt() != null) {
                        Timber.tag(TAG).i(("sendDataToServer: writeCharacteristic UUID=%s"), characteristic.getUuid());
                        // OK if the write was accepted
                        bResult = deviceInfos.getBluetoothGatt().writeCharacteristic(characteristic);
                    }
                    else {
                        Timber.tag(TAG).e("Error in sendDataToServer: BluetoothGatt is null!");
                    }
                    break;
                }
            }
        }
        else {
            Timber.tag(TAG).e("sendDataToServer: Error BluetoothGatt is null");
        }

        // Manage error
        if (!bResult || !deviceInfos.isConnectedToGattserver()) {
            // Notify Callback
            if (mCallBackWriteData != null) {
                mCallBackWriteData.onAborted();
            }
        }

        // Notify Result
        Timber.tag(TAG).i(("sendDataToServer = %s (Service found=%s)"), bResult, bServiceFound);

        // Done
        return bResult;
    }

    /**
     * Enable or disable the Notification of a Characteristic
     */
    public boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean bEnable) {
        boolean bResult = false;

        // Is characteristic is request for notification ?
        if (characteristic != null) {

            // To Enable Notification
            gatt.setCharacteristicNotification(characteristic, bEnable);
            // Local notification is switched on or off first. The remote side only changes state
            // when the NOTIFY_UUID descriptor exists and its write is accepted, and the return
            // value reflects that descriptor write only.
            BluetoothGattDescriptor notifyDesc =characteristic.getDescriptor(BlueToothConstants.NOTIFY_UUID);
            if (notifyDesc != null) {
                // Set Value
                notifyDesc.setValue(bEnable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

                // Enable Notifications
                bResult = gatt.writeDescriptor(notifyDesc);

                if (bEnable) {
                    Timber.tag(TAG).i("Enable Notification(UUID=%s) = %s", characteristic.getUuid().toString(), bResult);
                    if (bResult) {
                        Timber.tag(TAG).i("Waiting onCharacteristicChanged for %s...", characteristic.getUuid().toString());
                    }
                }
                else {
                    Timber.tag(TAG).i("Disable Notification(UUID=%s) = %s", characteristic.getUuid().toString(), bResult);
                }
            }
            else {
                Timber.tag(TAG).e("enableNotification(UUID=%s) failed: descriptor is null", characteristic.getUuid().toString());
            }
        }
        else {
            Timber.tag(TAG).e("enableNotification failed: characteristic is null");
        }

        return bResult;
    }

    /**
     * Disconnect from Gatt Server
     */
    public void disconnectFromGatt(BluetoothGatt gatt) {
        Timber.tag(TAG).i(">>> Disconnect from Gatt Server...");
        gatt.disconnect();
    }

    /**
     * Check if the Bluetooth device is already detected
     */
    private boolean isDeviceAlreadyFound(BluetoothDevice deviceFound) {
        boolean bFound = false;

        if (mDeviceList != null) {
            for (BluetoothDevice device : mDeviceList) {
                // A device counts as already found if either its name or its address matches,
                // ignoring case. A null name or address on either side never matches.
                if ((deviceFound.getName() != null && device.getName() != null && deviceFound.getName().compareToIgnoreCase(device.getName()) == 0) ||
                        (deviceFound.getAddress() != null && device.getAddress() != null && deviceFound.getAddress().compareToIgnoreCase(device.getAddress()) == 0)) {
                    bFound = true;
                    break;
                }
            }
        }

        return bFound;
    }

    /**
     * Return the device informations from the current BluteToothDevice searched in the existing list.
     * If not found, return null.
     */
    private BlueToothDeviceInfos getDeviceInfosFromBTDevice(BluetoothDevice currentDevice) {
        BlueToothDeviceInfos deviceInfos = null;

        for (BlueToothDeviceInfos deviceInfo : mBlueToothDeviceInfosList) {
            // Matching is by address, ignoring case, and the first match wins. The result is null
            // when the device was not recorded during the current scan.
            if (deviceInfo.getDeviceAddress().compareToIgnoreCase(currentDevice.getAddress()) == 0) {
                // Found, let's use this device informations;
                deviceInfos = deviceInfo;
                break;
            }
        }

        // Return device informations
        return deviceInfos;
    }

    /**
     * Return the list of UUIDs Services from the current Bluetooth device
     */
    private List<UUID> getServiceUUIDsList(ScanResult result) {
        // Get the list of UUID
        List<ParcelUuid> listParcelUUID = result.getScanRecord().getServiceUuids();
        List<UUID> listuuids =  new ArrayList<>();

        if (listParcelUUID != null) {
            // Get the Service UUIDs List
            for (int nIndex = 0; nIndex < listParcelUUID.size(); nIndex++) {
                UUID uuid = listParcelUUID.get(nIndex).getUuid();

                // Add the detected UUID if not already added
                if (!listuuids.contains(uuid)) {
                    listuuids.add(uuid);
                }
            }
        }

        return listuuids;
    }

    /**
     * Return the name of the status sent by the server
     */
    private String statusToString(int gattStatus) {
        // Codes without a case here are shown as "Unknown <code>".
        String strStatus = String.format("Unknown %d", gattStatus);

        switch (gattStatus) {
            case BluetoothGatt.GATT_SUCCESS:
                strStatus = "GATT_SUCCESS";
                break;

            case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                strStatus = "GATT_READ_NOT_PERMITTED";
                break;

            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED:
                strStatus = "GATT_WRITE_NOT_PERMITTED";
                break;

            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                strStatus = "GATT_INSUFFICIENT_AUTHENTICATION";
                break;

            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
                strStatus = "GATT_REQUEST_NOT_SUPPORTED";
                break;

            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                strStatus = "GATT_INSUFFICIENT_ENCRYPTION";
                break;

            case BluetoothGatt.GATT_INVALID_OFFSET:
                strStatus = "GATT_INVALID_OFFSET";
                break;

            case BluetoothGatt.GATT_INSUFFICIENT_AUTHORIZATION:
                strStatus = "GATT_INSUFFICIENT_AUTHORIZATION";
                break;

            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH:
                strStatus = "GATT_INVALID_ATTRIBUTE_LENGTH";
                break;

            case BluetoothGatt.GATT_CONNECTION_CONGESTED:
                strStatus = "GATT_CONNECTION_CONGESTED";
                break;

            // 0x16
            case 0x16:
                strStatus = "GATT_CONN_TERMINATE_LOCAL_HOST";
                break;

            // 0x87
            case 0x87:
                strStatus = "GATT_ILLEGAL_PARAMETER";
                break;

            // 0x101
            case 0x101:
                strStatus = "GATT_FAILURE";
                break;

            default:
                break;
        }

        return strStatus;
    }

    /**
     * Return the name of the state sent by the server
     */
    private String stateToString(int nState) {
        // States without a case here are shown as "Unknown <state>".
        String strState = String.format("Unknown %d", nState);

        switch (nState) {
            case BluetoothProfile.STATE_CONNECTED:
                strState = "STATE_CONNECTED";
                break;

            case BluetoothProfile.STATE_CONNECTING:
                strState = "STATE_CONNECTING";
                break;

            case BluetoothProfile.STATE_DISCONNECTED:
                strState = "STATE_DISCONNECTED";
                break;

            case BluetoothProfile.STATE_DISCONNECTING:
                strState = "STATE_DISCONNECTING";
                break;

            default:
                break;
        }

        return strState;
    }

    /**
     * Request Characteristics value
     */
    public void requestCharacteristics(BluetoothGatt gatt) {
        // Only the head is read, and an empty queue is a no-op. Progress after that depends
        // entirely on onCharacteristicRead.
        if (mTmpServiceListToRead.size() > 0) {
            gatt.readCharacteristic(mTmpServiceListToRead.get(0).getCharacteristic());
        }
    }

    /**
     * Convert PAIRING value to string
     */
    private String pairingVariantToString(int pairingVariant) {
        // Values not listed here map to "UNKNOWN".
        switch (pairingVariant) {
            case PAIRING_VARIANT_PIN:
                return "PAIRING_VARIANT_PIN";

            case PAIRING_VARIANT_PASSKEY:
                return "PAIRING_VARIANT_PASSKEY";

             case PAIRING_VARIANT_CONSENT:
                return "PAIRING_VARIANT_CONSENT";

            case PAIRING_VARIANT_DISPLAY_PASSKEY:
                return "PAIRING_VARIANT_DISPLAY_PASSKEY";

            case PAIRING_VARIANT_DISPLAY_PIN:
                return "PAIRING_VARIANT_DISPLAY_PIN";

            case PAIRING_VARIANT_OOB_CONSENT:
                return "PAIRING_VARIANT_OOB_CONSENT";

            case PAIRING_VARIANT_PASSKEY_CONFIRMATION:
                return "PAIRING_VARIANT_PASSKEY_CONFIRMATION";

            default:
                return "UNKNOWN";
        }
    }
}
