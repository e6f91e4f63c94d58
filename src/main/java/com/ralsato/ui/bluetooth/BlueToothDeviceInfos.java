/*
 * Keeps one scanned watch: a fixed name, address and BluetoothDevice, a GATT connection and
 * connected flag that can be set later, the characteristics found on it as ServiceInfo entries,
 * and the string values read from them. updateCharacteristic stores a value only when
 * serviceInfoList already holds the same service and characteristic pair, so the list must be
 * filled before values arrive. getName, getImei and getActivationCode all read the same map and
 * differ only in the UUIDs the caller passes.
 */
package com.ralsato.ui.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A watch found by the Bluetooth scan: its GATT connection, characteristics and the values read from them. */
public class BlueToothDeviceInfos {
    private final String deviceName;
    private final String deviceAddress;
    private final BluetoothDevice bluetoothDevice;
    private BluetoothGatt bluetoothGatt;
    private boolean connectedToGattserver;
    /**
     * The getter hands out this list itself, not a copy, and entries added through it are what
     * updateCharacteristic matches against.
     */
    private final List<ServiceInfo> serviceInfoList = new ArrayList<>();
    /**
     * Values are stored under key(); a later value for the same pair replaces the earlier one.
     */
    private final Map<String, String> values = new HashMap<>();

    public BlueToothDeviceInfos(String deviceName, String deviceAddress, BluetoothDevice bluetoothDevice) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public boolean isConnectedToGattserver() {
        return connectedToGattserver;
    }

    public void setConnectedToGattserver(boolean connectedToGattserver) {
        this.connectedToGattserver = connectedToGattserver;
    }

    public List<ServiceInfo> getServiceInfoList() {
        return serviceInfoList;
    }

    /** Keeps the value read from a characteristic of this watch; false if the watch has no such characteristic. */
    public boolean updateCharacteristic(UUID uuidService, UUID uuidCharacteristic, String value) {
        for (ServiceInfo info : serviceInfoList) {
            if (info.getUuidService().equals(uuidService) && info.getCharacteristic().getUuid().equals(uuidCharacteristic)) {
                values.put(key(uuidService, uuidCharacteristic), value);
                return true;
            }
        }
        return false;
    }

    public String getName(UUID uuidService, UUID uuidCharacteristic) {
        // Returns null when no value has been stored for the pair.
        return values.get(key(uuidService, uuidCharacteristic));
    }

    public String getImei(UUID uuidService, UUID uuidCharacteristic) {
        return values.get(key(uuidService, uuidCharacteristic));
    }

    public String getActivationCode(UUID uuidService, UUID uuidCharacteristic) {
        return values.get(key(uuidService, uuidCharacteristic));
    }

    /**
     * Joins the two UUID strings with a slash; UUID strings contain only hex digits and hyphens,
     * so different pairs never share a key.
     */
    private static String key(UUID uuidService, UUID uuidCharacteristic) {
        return uuidService + "/" + uuidCharacteristic;
    }
}
