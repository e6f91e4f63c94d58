// Stand-in (test scope) for a Gabb Watch 3 on its pairing screen, in Bluetooth reach of the phone: it advertises over
// Bluetooth LE as the watch does and serves the GATT services the app's pairing wizard reads, writes and listens to,
// on Robolectric's Bluetooth shadows (adapter, LE scanner, device, GATT). It answers from its own state: its name and
// IMEI, the page it shows, the Wi-Fi networks near it (a password written to it is checked against the network's),
// the child's Gabb ID written to it, and the activation data written to it, for which it returns the activation code
// the backend gave it. Values are UTF-8 strings, as the app reads them.
package com.ralsato.standin;

import static com.ralsato.ui.bluetooth.BlueToothConstants.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

public final class StandInWatch {
    /** Time the radio takes to carry a request or an answer. */
    private static final long RADIO_DELAY_MS = 50;
    private static final long ADVERTISING_INTERVAL_MS = 1000;
    /** Time the watch takes to connect to a Wi-Fi network, or to show a choice its user made. */
    private static final long WATCH_DELAY_MS = 1000;

    /** The phone's one Bluetooth adapter, kept across app starts in this JVM as a phone keeps it. */
    private static BluetoothAdapter phoneAdapter;
    private static final List<StandInWatch> inReach = new ArrayList<>();

    private final StandInServer backend;
    private final Handler radio = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    public final String name;
    public final String imei;
    private final String imsi;
    private final boolean onboardingFirmware;
    private String page;
    /** The Wi-Fi networks near the watch, strongest first: SSID to password. */
    private final Map<String, String> networks = new LinkedHashMap<>();
    private String selectedSsid;
    private String wifiStatus = "";
    private String connectedSsid;
    private String childUsername;
    private String childPassword;
    private final Map<UUID, String> activation = new LinkedHashMap<>();
    private String returnedCode = "";
    private final Set<UUID> notifying = new HashSet<>();
    private Link link;

    private StandInWatch(StandInServer backend, int number, String imei, String imsi, boolean onboardingFirmware) {
        this.backend = backend;
        this.imei = imei;
        this.imsi = imsi;
        this.onboardingFirmware = onboardingFirmware;
        this.name = "GW3" + imei.substring(imei.length() - 4);
        this.page = onboardingFirmware ? "ConnectToWifiNetwork" : "DeviceInfo";
        device = phoneAdapter.getRemoteDevice(String.format("5C:B4:7E:00:00:%02X", number));
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> link = new Link(gatt));
        networks.put("GabbHome", "Sunflower42");
        networks.put("Neighbours", "Tulip1234");
        backend.watchSees(imei, networks);
    }

    /**
     * Places a watch on its pairing screen in reach of the phone: its IMEI, the IMSI of its SIM card, and whether its
     * firmware is the onboarding one (it then leads the Wi-Fi set-up from the watch). The phone's Bluetooth is left
     * as the user set it.
     */
    public static StandInWatch place(StandInServer backend, String imei, String imsi, boolean onboardingFirmware) {
        usePhoneAdapter();
        StandInWatch watch = new StandInWatch(backend, inReach.size() + 1, imei, imsi, onboardingFirmware);
        inReach.add(watch);
        if (inReach.size() == 1) {
            watch.radio.postDelayed(StandInWatch::advertise, ADVERTISING_INTERVAL_MS);
        }
        return watch;
    }

    /**
     * At each app start: the phone's Bluetooth adapter is the one of the earlier starts, no scan of an earlier app
     * process runs on it, and no watch is in reach.
     */
    public static void phoneStarted() {
        usePhoneAdapter();
        if (phoneAdapter.getBluetoothLeScanner() != null) {
            ReflectionHelpers.setField(shadowOf(phoneAdapter.getBluetoothLeScanner()), "activeScanParams", new ArrayList<>());
        }
        inReach.clear();
    }

    private static void usePhoneAdapter() {
        if (phoneAdapter == null) {
            phoneAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            ReflectionHelpers.setStaticField(BluetoothAdapter.class, "sAdapter", phoneAdapter);
        }
    }

    /** The watch's user picks this network on the watch's Wi-Fi page. */
    public void selectNetwork(String ssid) {
        selectedSsid = ssid;
    }

    public String connectedSsid() {
        return connectedSsid;
    }

    /** The child's Gabb ID user name and password the watch was given. */
    public String childUsername() {
        return childUsername;
    }

    public String childPassword() {
        return childPassword;
    }

    /** The activation code the watch shows on its screen (the backend's code for this IMEI). */
    public String shownActivationCode() {
        return backend.activationCode(imei);
    }

    // ---- advertising

    private static void advertise() {
        if (inReach.isEmpty()) {
            return;
        }
        List<ShadowBluetoothLeScanner.ScanParams> scans = phoneAdapter.getBluetoothLeScanner() == null ? List.of()
                : new ArrayList<>(shadowOf(phoneAdapter.getBluetoothLeScanner()).getActiveScans());
        for (ShadowBluetoothLeScanner.ScanParams scan : scans) {
            for (StandInWatch watch : new ArrayList<>(inReach)) {
                ScanResult result = watch.advertisement();
                if (scan.scanCallback() != null && matches(scan.scanFilters(), result)) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
        inReach.get(0).radio.postDelayed(StandInWatch::advertise, ADVERTISING_INTERVAL_MS);
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /** Flags, the five Gabb services (128-bit UUIDs) and the complete local name, as advertising data. */
    private ScanResult advertisement() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(2);
        data.write(0x01);
        data.write(0x06);
        data.write(1 + 16 * READ_SUPPORTED_SERVICES_UUIDs.size());
        data.write(0x07);
        for (UUID uuid : READ_SUPPORTED_SERVICES_UUIDs) {
            ByteBuffer bytes = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            bytes.putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits());
            data.write(bytes.array(), 0, 16);
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        data.write(1 + nameBytes.length);
        data.write(0x09);
        data.write(nameBytes, 0, nameBytes.length);
        return new ScanResult(device, ScanRecord.parseFromBytes(data.toByteArray()), -50, SystemClock.elapsedRealtimeNanos());
    }

    // ---- GATT: what the watch serves, and what it does with what it is sent

    private List<BluetoothGattService> services() {
        List<BluetoothGattService> services = new ArrayList<>();
        BluetoothGattService s1 = service(GABB_SERVICE_1_UUID);
        read(s1, GABB_SERVICE_1_CHARACTERISTIC_1_UUID, () -> name);
        if (onboardingFirmware) {
            read(s1, GABB_SERVICE_1_CHARACTERISTIC_3_UUID, () -> imei);
            read(s1, GABB_SERVICE_1_CHARACTERISTIC_4_UUID, () -> "1.0");
        }
        notifying(s1, GABB_SERVICE_1_CHARACTERISTIC_5_UUID, () -> page);
        services.add(s1);
        BluetoothGattService s2 = service(GABB_SERVICE_2_UUID);
        read(s2, GABB_SERVICE_2_CHARACTERISTIC_1_UUID, () -> imei);
        read(s2, GABB_SERVICE_2_CHARACTERISTIC_2_UUID, this::shownActivationCode);
        services.add(s2);
        BluetoothGattService s3 = service(GABB_SERVICE_3_UUID);
        write(s3, GABB_SERVICE_3_CHARACTERISTIC_1_UUID);
        write(s3, GABB_SERVICE_3_CHARACTERISTIC_2_UUID);
        services.add(s3);
        BluetoothGattService s4 = service(GABB_SERVICE_4_UUID);
        write(s4, GABB_SERVICE_4_CHARACTERISTIC_2_UUID);
        notifying(s4, GABB_SERVICE_4_CHARACTERISTIC_3_UUID, () -> wifiStatus);
        notifying(s4, GABB_SERVICE_4_CHARACTERISTIC_5_UUID, () -> selectedSsid == null ? "" : selectedSsid);
        services.add(s4);
        BluetoothGattService s5 = service(GABB_SERVICE_5_UUID);
        write(s5, GABB_SERVICE_5_CHARACTERISTIC_1_UUID);
        write(s5, GABB_SERVICE_5_CHARACTERISTIC_3_UUID);
        write(s5, GABB_SERVICE_5_CHARACTERISTIC_4_UUID);
        notifying(s5, GABB_SERVICE_5_CHARACTERISTIC_5_UUID, () -> returnedCode);
        services.add(s5);
        return services;
    }

    private void written(UUID characteristic, String value) {
        if (characteristic.equals(GABB_SERVICE_3_CHARACTERISTIC_1_UUID)) {
            childUsername = value;
        } else if (characteristic.equals(GABB_SERVICE_3_CHARACTERISTIC_2_UUID)) {
            childPassword = value;
        } else if (characteristic.equals(GABB_SERVICE_4_CHARACTERISTIC_2_UUID)) {
            String ssid = selectedSsid;
            radio.postDelayed(() -> {
                boolean right = ssid != null && networks.containsKey(ssid) && networks.get(ssid).equals(value);
                wifiStatus = right ? "Success" : "Failure";
                if (right) {
                    connectedSsid = ssid;
                    page = "BluetoothActivation";
                }
                notifyIfAsked(GABB_SERVICE_4_CHARACTERISTIC_3_UUID);
            }, WATCH_DELAY_MS);
        } else if (characteristic.equals(GABB_SERVICE_5_CHARACTERISTIC_1_UUID)) {
            activation.clear();
            activation.put(characteristic, value);
        } else if (characteristic.equals(GABB_SERVICE_5_CHARACTERISTIC_3_UUID)
                || characteristic.equals(GABB_SERVICE_5_CHARACTERISTIC_4_UUID)) {
            activation.put(characteristic, value);
            if (activation.size() == 3) {
                // The watch activates its line when told its SIM card (IMSI) is the plan's, then returns its code
                boolean active = "Active".equals(activation.get(GABB_SERVICE_5_CHARACTERISTIC_1_UUID))
                        && imsi.equals(activation.get(GABB_SERVICE_5_CHARACTERISTIC_4_UUID));
                returnedCode = active ? shownActivationCode() : "";
                notifyIfAsked(GABB_SERVICE_5_CHARACTERISTIC_5_UUID);
            }
        }
    }

    private void notificationsAsked(UUID characteristic, boolean on) {
        if (!on) {
            notifying.remove(characteristic);
            return;
        }
        notifying.add(characteristic);
        if (characteristic.equals(GABB_SERVICE_4_CHARACTERISTIC_5_UUID)) {
            // The phone waits for the network picked on the watch; its user picks the strongest unless told otherwise
            radio.postDelayed(() -> {
                if (selectedSsid == null) {
                    selectedSsid = networks.keySet().iterator().next();
                }
                notifyIfAsked(characteristic);
            }, WATCH_DELAY_MS);
        } else if (characteristic.equals(GABB_SERVICE_4_CHARACTERISTIC_3_UUID) && !wifiStatus.isEmpty()
                || characteristic.equals(GABB_SERVICE_5_CHARACTERISTIC_5_UUID) && activation.size() == 3) {
            notifyIfAsked(characteristic);
        }
    }

    private void notifyIfAsked(UUID characteristic) {
        if (link != null && notifying.contains(characteristic)) {
            link.notifyChanged(characteristic);
        }
    }

    private static BluetoothGattService service(UUID uuid) {
        return new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    private static void read(BluetoothGattService service, UUID uuid, Supplier<String> value) {
        service.addCharacteristic(new Value(uuid, BluetoothGattCharacteristic.PROPERTY_READ, value));
    }

    private static void notifying(BluetoothGattService service, UUID uuid, Supplier<String> value) {
        Value characteristic = new Value(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, value);
        characteristic.addDescriptor(new BluetoothGattDescriptor(NOTIFY_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
    }

    private static void write(BluetoothGattService service, UUID uuid) {
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    /** A characteristic whose value is the watch's present state. */
    private static final class Value extends BluetoothGattCharacteristic {
        private final Supplier<String> value;

        Value(UUID uuid, int properties, Supplier<String> value) {
            super(uuid, properties, PERMISSION_READ);
            this.value = value;
        }

        @Override
        public byte[] getValue() {
            byte[] bytes = value.get().getBytes(StandardCharsets.UTF_8);
            setValue(bytes);
            return bytes;
        }
    }

    /**
     * One GATT connection of the phone to the watch: the shadow's answers reach the app after the radio's delay, as
     * from a real stack, once the watch has handled what it was sent. Out of reach, nothing is answered.
     */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;

        Link(BluetoothGatt gatt) {
            this.gatt = gatt;
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            app = shadow.getGattCallback();
            shadow.setGattCallback(this);
            for (BluetoothGattService service : services()) {
                shadow.addDiscoverableService(service);
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        shadow.allowCharacteristicNotification(characteristic);
                    }
                }
            }
            notifying.clear();
        }

        private void answer(Runnable toApp) {
            if (inReach.contains(StandInWatch.this)) {
                radio.postDelayed(toApp, RADIO_DELAY_MS);
            }
        }

        void notifyChanged(UUID uuid) {
            for (BluetoothGattService service : gatt.getServices()) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
                if (characteristic != null) {
                    answer(() -> app.onCharacteristicChanged(gatt, characteristic, characteristic.getValue()));
                }
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            answer(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            answer(() -> app.onMtuChanged(g, mtu, status));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            answer(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            answer(() -> app.onCharacteristicRead(g, c, value, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            written(c.getUuid(), new String(c.getValue(), StandardCharsets.UTF_8));
            answer(() -> app.onCharacteristicWrite(g, c, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getUuid().equals(NOTIFY_UUID)) {
                notificationsAsked(d.getCharacteristic().getUuid(),
                        Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE));
            }
            answer(() -> app.onDescriptorWrite(g, d, status));
        }
    }
}
