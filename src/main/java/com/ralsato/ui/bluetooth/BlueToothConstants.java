/*
 * Holds the watch's GATT UUIDs and answers two questions for the Bluetooth code: whether a
 * discovered service counts for the current scan type, and whether a characteristic is one of
 * those read right after connecting. isServiceSupported picks one list by
 * BlueToothManager.TYPE_SCAN and checks membership, while isCharacteristicCanBeRead checks
 * READ_AT_CONNECTION_UUIDs. The class has only static final fields and a private constructor, so
 * it is never instantiated.
 */
package com.ralsato.ui.bluetooth;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * GATT services and characteristics of the Gabb watch (all values are UTF-8 strings):
 * service 1 = device information and current watch page, 2 = IMEI and activation code,
 * 3 = child account, 4 = Wi-Fi, 5 = activation.
 */
public final class BlueToothConstants {

    /**
     * Each characteristic belongs to the service declared above it; BlueToothDeviceInfos stores
     * values under the service and characteristic together, so the two must be passed as a
     * matching pair.
     */
    public static final UUID GABB_SERVICE_1_UUID = UUID.fromString("6761620a-0100-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_1_CHARACTERISTIC_1_UUID = UUID.fromString("6761620a-0101-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_1_CHARACTERISTIC_3_UUID = UUID.fromString("6761620a-0103-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_1_CHARACTERISTIC_4_UUID = UUID.fromString("6761620a-0104-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_1_CHARACTERISTIC_5_UUID = UUID.fromString("6761620a-0105-4000-8000-00805f9b34fb");

    public static final UUID GABB_SERVICE_2_UUID = UUID.fromString("6761620a-0200-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_2_CHARACTERISTIC_1_UUID = UUID.fromString("6761620a-0201-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_2_CHARACTERISTIC_2_UUID = UUID.fromString("6761620a-0202-4000-8000-00805f9b34fb");

    public static final UUID GABB_SERVICE_3_UUID = UUID.fromString("6761620a-0300-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_3_CHARACTERISTIC_1_UUID = UUID.fromString("6761620a-0301-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_3_CHARACTERISTIC_2_UUID = UUID.fromString("6761620a-0302-4000-8000-00805f9b34fb");

    public static final UUID GABB_SERVICE_4_UUID = UUID.fromString("6761620a-0400-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_4_CHARACTERISTIC_2_UUID = UUID.fromString("6761620a-0402-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_4_CHARACTERISTIC_3_UUID = UUID.fromString("6761620a-0403-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_4_CHARACTERISTIC_5_UUID = UUID.fromString("6761620a-0405-4000-8000-00805f9b34fb");

    public static final UUID GABB_SERVICE_5_UUID = UUID.fromString("6761620a-0500-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_5_CHARACTERISTIC_1_UUID = UUID.fromString("6761620a-0501-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_5_CHARACTERISTIC_3_UUID = UUID.fromString("6761620a-0503-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_5_CHARACTERISTIC_4_UUID = UUID.fromString("6761620a-0504-4000-8000-00805f9b34fb");
    public static final UUID GABB_SERVICE_5_CHARACTERISTIC_5_UUID = UUID.fromString("6761620a-0505-4000-8000-00805f9b34fb");

    /** Client characteristic configuration descriptor: written to turn notifications on or off. */
    public static final UUID NOTIFY_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The full scan accepts any of the five services. Arrays.asList gives fixed-size lists, so add
     * or remove throws UnsupportedOperationException and the sets cannot grow at runtime.
     */
    public static final List<UUID> READ_SUPPORTED_SERVICES_UUIDs = Arrays.asList(
            GABB_SERVICE_1_UUID, GABB_SERVICE_2_UUID, GABB_SERVICE_3_UUID, GABB_SERVICE_4_UUID, GABB_SERVICE_5_UUID);
    /**
     * Each write list holds a single service, so a single-service scan accepts only that one; for
     * example type SERVICE_4 with GABB_SERVICE_3_UUID gives false.
     */
    public static final List<UUID> WRITE_SUPPORTED_SERVICE_3_UUIDs = Arrays.asList(GABB_SERVICE_3_UUID);
    public static final List<UUID> WRITE_SUPPORTED_SERVICE_4_UUIDs = Arrays.asList(GABB_SERVICE_4_UUID);
    public static final List<UUID> WRITE_SUPPORTED_SERVICE_5_UUIDs = Arrays.asList(GABB_SERVICE_5_UUID);

    /** Characteristics read one after the other once a watch is connected. */
    private static final List<UUID> READ_AT_CONNECTION_UUIDs = Arrays.asList(
            GABB_SERVICE_1_CHARACTERISTIC_1_UUID, GABB_SERVICE_1_CHARACTERISTIC_3_UUID, GABB_SERVICE_1_CHARACTERISTIC_5_UUID,
            GABB_SERVICE_2_CHARACTERISTIC_1_UUID, GABB_SERVICE_2_CHARACTERISTIC_2_UUID);

    private BlueToothConstants() {
    }

    /**
     * A null type throws NullPointerException from the enum switch; any type not listed falls to
     * default and returns false.
     */
    public static boolean isServiceSupported(UUID uuidService, BlueToothManager.TYPE_SCAN type) {
        switch (type) {
            case SERVICE_3:
                return WRITE_SUPPORTED_SERVICE_3_UUIDs.contains(uuidService);
            case SERVICE_4:
                return WRITE_SUPPORTED_SERVICE_4_UUIDs.contains(uuidService);
            case SERVICE_5:
                return WRITE_SUPPORTED_SERVICE_5_UUIDs.contains(uuidService);
            case SERVICES_1_2_3_4_5:
                return READ_SUPPORTED_SERVICES_UUIDs.contains(uuidService);
            default:
                return false;
        }
    }

    /**
     * True only for the five listed characteristics; GABB_SERVICE_1_CHARACTERISTIC_4_UUID gives
     * false although its service is read, as does every characteristic of services 3, 4 and 5.
     */
    public static boolean isCharacteristicCanBeRead(UUID uuidCharacteristic) {
        return READ_AT_CONNECTION_UUIDs.contains(uuidCharacteristic);
    }
}
