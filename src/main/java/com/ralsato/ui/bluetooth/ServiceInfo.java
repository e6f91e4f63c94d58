package com.ralsato.ui.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/** A characteristic of a watch together with the GATT service it belongs to. */
public class ServiceInfo {
    private final UUID uuidService;
    private final BluetoothGattCharacteristic characteristic;

    public ServiceInfo(UUID uuidService, BluetoothGattCharacteristic characteristic) {
        this.uuidService = uuidService;
        this.characteristic = characteristic;
    }

    public UUID getUuidService() {
        return uuidService;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }
}
