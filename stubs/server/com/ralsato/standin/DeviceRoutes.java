// Part of the stand-in backend (test scope): the children's devices, their pairing, location, settings, watch faces,
// Wi-Fi, steps and calls (DeviceApi, DeviceSettingsApi, WifiApi, LeaderboardApi, CallApi).
package com.ralsato.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsato.standin.Http.ApiError;
import com.ralsato.standin.Http.Reply;
import com.ralsato.standin.State.Account;
import com.ralsato.standin.State.Device;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.ralsato.standin.Json.*;

final class DeviceRoutes {
    /** A child's stride and energy per step, for the calories and distance the watch derives from its steps. */
    private static final float KM_PER_STEP = 0.0006f;
    private static final float CALORIES_PER_STEP = 0.03f;

    private static final int TRACKER = 12;
    private static final int GABB_PHONE = 40;
    private static final int GABB_WATCH_3 = 33;

    private DeviceRoutes() {
    }

    static void add(Http.Router r, State s) {
        // ---- pairing (literal paths first)
        r.post("api/devices/activationcode", c -> {
            String gsmNumber = str(c.json(), "gsmNumber");
            if (gsmNumber == null || gsmNumber.isBlank()) {
                throw ApiError.main(400, 30, "A phone number is required");
            }
            s.activationCodes.computeIfAbsent("mdn:" + gsmNumber, key -> State.code());
            return Reply.ok();
        });

        r.post("api/devices/imei/{imei}/activationcode", c -> {
            String imei = requireFreeImei(s, c.account, c.param("imei"));
            s.activationCodes.computeIfAbsent(imei, key -> State.code());
            return Reply.ok();
        });

        r.post("api/devices/imei/{imei}/tracker", c -> {
            JsonObject body = c.json();
            String imei = requireFreeImei(s, c.account, c.param("imei"));
            requireCode(s, imei, str(body, "activationCode"));
            Device device = s.pair(c.account, imei, null, TRACKER, body);
            return Reply.envelope(obj("id", device.id));
        });

        r.post("api/devices/mdn", c -> {
            JsonObject body = c.json();
            String gsmNumber = str(body, "gsmNumber");
            for (Device device : s.devices.values()) {
                if (gsmNumber != null && gsmNumber.equals(str(device.json, "gsmNumber"))) {
                    throw ApiError.main(409, 33, "This device is already paired");
                }
            }
            requireCode(s, "mdn:" + gsmNumber, str(body, "activationCode"));
            Device device = s.pair(c.account, null, gsmNumber, GABB_PHONE, body);
            return Reply.envelope(obj("id", device.id));
        });

        r.post("api/devices", c -> {
            JsonObject body = c.json();
            String imei = requireFreeImei(s, c.account, str(body, "imei"));
            requireCode(s, imei, str(body, "activationCode"));
            Integer type = s.tacs.get(imei.substring(0, 8));
            Device device = s.pair(c.account, imei, str(body, "gsmNumber"), type == null ? GABB_WATCH_3 : type, body);
            return Reply.envelope(obj("id", device.id, "deviceType", num(device.json, "type")));
        });

        r.post("api/devices/unregister", c -> {
            Device device = s.device(c.account, num(c.json(), "deviceId", 0));
            if (device.owner == c.account.id) {
                s.removeDevice(device);
            } else {
                device.guests.remove(c.account.id);
                for (State.Doc contact : s.contacts.values()) {
                    if (contact.ref == c.account.id && contact.owner == device.owner) {
                        State.removeInt(contact.json.getAsJsonArray("devices"), device.id);
                    }
                }
            }
            return Reply.ok();
        });

        r.post("api/devices/logs/send", c -> {
            for (Device device : logDevices(s, c)) {
                device.logsSent = System.currentTimeMillis();
            }
            return Reply.ok();
        });

        r.post("api/devices/logs/start", c -> {
            int minutes = num(c.json(), "duration", 30);
            for (Device device : logDevices(s, c)) {
                device.logsUntil = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes);
            }
            return Reply.ok();
        });

        // ---- the device list and one device
        r.get("api/devices", c -> {
            JsonArray list = new JsonArray();
            for (Device device : s.devicesOf(c.account)) {
                list.add(s.deviceJson(device, c.account));
            }
            return Reply.envelope(obj("deviceList", list));
        });

        r.post("api/devices/{deviceId}/locate", c -> {
            Device device = s.device(c);
            State.requireOn(device);
            long now = System.currentTimeMillis();
            device.json.addProperty("gpsDate", iso(now));
            device.history.add(State.location(dbl(device.json, "latitude"), dbl(device.json, "longitude"),
                    dbl(device.json, "radius"), now));
            return Reply.ok();
        });

        r.get("api/devices/{deviceId}/locations", c -> {
            long since = c.query("since") == null ? 0 : epochMillis(Long.parseLong(c.query("since")));
            return Reply.json(locations(s.device(c), since, Long.MAX_VALUE));
        });

        r.get("api/devices/{deviceId}/locations/period", c -> {
            long from = c.query("from") == null ? 0 : epochMillis(Long.parseLong(c.query("from")));
            long to = c.query("to") == null ? Long.MAX_VALUE : epochMillis(Long.parseLong(c.query("to")));
            return Reply.envelope(locations(s.device(c), from, to));
        });

        r.get("api/devices/{deviceId}/calls", c -> Reply.json(obj("data", arr(s.device(c).calls), "status", 200,
                "message", "OK")));

        r.post("api/devices/{deviceId}/callrequests", c -> {
            Device device = s.device(c);
            State.requireOn(device);
            Account parent = s.accounts.get(num(c.json(), "userId", c.account.id));
            if (parent == null || !State.canAccess(parent, device)) {
                throw ApiError.main(404, 20, "Unknown guardian");
            }
            device.calls.add(0, obj("name", parent.name(), "phoneNumber", parent.phone, "type", 2, "duration", 0,
                    "date", iso(System.currentTimeMillis())));
            return Reply.ok();
        });

        r.post("api/devices/{deviceId}/shutdown", c -> {
            Device device = s.device(c);
            State.requireOn(device);
            device.json.addProperty("shutdown", true);
            s.addEvent(device, 5, "EVENT_LOG_DEVICE_POWER_OFF", device.name());
            return Reply.ok();
        });

        r.post("api/devices/{deviceId}/find", c -> ring(s.device(c)));

        r.post("api/devices/{deviceId}/events", c -> {
            Device device = s.device(c);
            int reason = num(c.json(), "reason", 0);
            if (reason != 2) {
                throw ApiError.main(400, 30, "Unknown event reason " + reason);
            }
            return ring(device);
        });

        r.post("api/devices/{deviceId}/emergency", c -> {
            s.device(c).json.addProperty("emergencyMode", true);
            return Reply.ok();
        });

        r.delete("api/devices/{deviceId}/emergency", c -> {
            s.device(c).json.addProperty("emergencyMode", false);
            return Reply.ok();
        });

        r.post("api/devices/{deviceId}/firmware/check", c -> {
            Device device = s.device(c);
            State.requireOn(device);
            String latest = s.latestFirmware.get(String.valueOf(num(device.json, "type")));
            boolean newer = latest != null && !latest.equals(str(device.json, "firmwareVersion"));
            device.json.addProperty("OTAStatus", newer ? 1 : 0);
            return Reply.ok();
        });

        r.post("api/devices/{deviceId}/firmware/update", c -> {
            Device device = s.device(c);
            State.requireOn(device);
            if (num(device.json, "OTAStatus", 0) != 1) {
                throw ApiError.main(409, 36, "No firmware update is ready for this device");
            }
            if (num(device.json, "batteryLevel", 0) < 30) {
                throw ApiError.main(409, 37, "The battery is too low for an update");
            }
            device.json.addProperty("firmwareVersion", s.latestFirmware.get(String.valueOf(num(device.json, "type"))));
            device.json.addProperty("OTAStatus", 0);
            return Reply.ok();
        });

        r.get("api/devices/{deviceId}/picture", c -> {
            Device device = s.device(c);
            if (device.picture == null) {
                throw ApiError.main(404, 20, "No picture");
            }
            return AccountRoutes.image(device.picture);
        });

        // ---- the child's profile
        r.get("api/devices/{deviceId}/profile", c -> {
            Device device = s.device(c);
            return Reply.envelope(obj("firstName", str(device.json, "firstName"), "lastName", str(device.json, "lastName"),
                    "gender", device.gender, "birthDate", str(device.json, "BirthDate"),
                    "height", dbl(device.json, "height"), "weight", dbl(device.json, "weight")));
        });

        r.put("api/devices/{deviceId}/profile/legacy", c -> {
            Device device = s.device(c);
            JsonObject body = c.json();
            updateProfile(device, body, lng(body, "birthDate"));
            if (bool(body, "update") || has(body, "photo")) {
                device.picture = State.base64(str(body, "photo"));
            }
            return Reply.json(obj("id", device.id));
        });

        r.put("api/devices/{deviceId}/profile", c -> {
            Device device = s.device(c);
            JsonObject body = c.json();
            updateProfile(device, body, lng(body, "birthdate"));
            if (has(body, "photo")) {
                device.picture = State.base64(str(body, "photo"));
            }
            return Reply.ok();
        });

        // ---- settings (DeviceSettingsApi)
        r.get("api/devices/{deviceId}/settings", c -> Reply.json(settings(s.device(c))));

        r.put("api/devices/{deviceId}/settings", c -> {
            Device device = s.device(c);
            JsonObject body = c.json();
            boolean wasTracking = bool(settings(device), "activeTrackingEnable");
            for (var entry : body.entrySet()) {
                if (!List.of("languageSupported", "activeTrackingStartTime", "activeTrackingEndTime").contains(entry.getKey())) {
                    device.settings.add(entry.getKey(), entry.getValue());
                }
            }
            if (bool(device.settings, "activeTrackingEnable") && !wasTracking) {
                long now = System.currentTimeMillis();
                device.settings.addProperty("activeTrackingStartTime", iso(now));
                device.settings.addProperty("activeTrackingEndTime",
                        iso(now + TimeUnit.MINUTES.toMillis(num(device.settings, "activeTrackingDuration", 10))));
            } else if (!bool(device.settings, "activeTrackingEnable")) {
                device.settings.remove("activeTrackingStartTime");
                device.settings.remove("activeTrackingEndTime");
            }
            return Reply.ok();
        });

        r.get("api/devices/{deviceId}/collections", c -> {
            Device device = s.device(c);
            JsonArray downloadables = new JsonArray();
            for (JsonElement e : s.collections) {
                JsonObject collection = e.getAsJsonObject();
                if (c.account.unlocked.contains(str(collection, "collectionId"))) {
                    for (String face : strings(list(collection, "faces"))) {
                        downloadables.add(obj("id", face, "collectionId", str(collection, "collectionId"),
                                "isWatchFace", true, "onDevice", device.faces.contains(face)));
                    }
                }
            }
            return Reply.envelope(arr(List.of(obj("downlodables", downloadables))));
        });

        r.put("api/devices/{deviceId}/watchfaces", c -> {
            Device device = s.device(c);
            Set<String> faces = new HashSet<>();
            for (JsonElement e : c.jsonElement().getAsJsonArray()) {
                String face = str(e.getAsJsonObject(), "id");
                if (!unlockedFaces(s, c.account).contains(face)) {
                    throw ApiError.main(400, 30, "Watch face " + face + " is not unlocked");
                }
                faces.add(face);
            }
            if (faces.size() > 10) {
                throw ApiError.main(400, 34, "At most 10 watch faces fit on the watch");
            }
            device.faces.clear();
            device.faces.addAll(faces);
            return Reply.ok();
        });

        r.post("api/collections/unlocks", c -> {
            String code = str(c.json(), "code");
            for (JsonElement e : s.collections) {
                JsonObject collection = e.getAsJsonObject();
                if (str(collection, "code").equals(code)) {
                    if (!c.account.unlocked.add(str(collection, "collectionId"))) {
                        return Reply.json(obj("status", 78, "message", "This collection is already unlocked"));
                    }
                    return Reply.ok();
                }
            }
            throw ApiError.main(404, 20, "Unknown code");
        });

        // ---- Wi-Fi (WifiApi)
        r.post("api/devices/{deviceId}/wifi/scan", c -> {
            Device device = s.device(c);
            State.requireOn(device);
            device.scan.clear();
            for (JsonObject network : device.nearbyWifi) {
                device.scan.add(State.scanResult(network, System.currentTimeMillis()));
            }
            return Reply.ok();
        });

        r.get("api/devices/{deviceId}/wifi/scan", c -> {
            Device device = s.device(c);
            return Reply.envelope(obj("scan", arr(device.scan), "known", arr(device.known)));
        });

        r.post("api/devices/{deviceId}/wifi/connect", c -> {
            Device device = s.device(c);
            State.requireOn(device);
            JsonObject body = c.json();
            JsonObject network = nearby(device, str(body, "ssid"));
            if (network == null) {
                throw ApiError.main(404, 40, "The watch does not see this network");
            }
            if (bool(network, "secured") && !str(network, "password").equals(str(body, "password"))) {
                throw ApiError.main(400, 41, "Wrong Wi-Fi password");
            }
            device.known.removeIf(k -> str(k, "ssid").equals(str(network, "ssid")));
            device.known.add(0, State.scanResult(network, System.currentTimeMillis()));
            device.connectedSsid = str(network, "ssid");
            return Reply.ok();
        });

        r.post("api/devices/{deviceId}/wifi/disconnect", c -> {
            Device device = s.device(c);
            String ssid = str(c.json(), "ssid");
            if (ssid == null || !ssid.equals(device.connectedSsid)) {
                throw ApiError.main(409, 42, "The watch is not connected to this network");
            }
            device.connectedSsid = null;
            return Reply.ok();
        });

        r.post("api/devices/{deviceId}/wifi/forget", c -> {
            Device device = s.device(c);
            String ssid = str(c.json(), "ssid");
            if (!device.known.removeIf(k -> str(k, "ssid").equals(ssid))) {
                throw ApiError.main(404, 43, "The watch does not know this network");
            }
            if (ssid.equals(device.connectedSsid)) {
                device.connectedSsid = null;
            }
            return Reply.ok();
        });

        // ---- steps and goals (LeaderboardApi)
        r.get("api/devices/{deviceId}/steps", c -> {
            Device device = s.device(c);
            String start = c.query("start") == null ? "" : c.query("start");
            String stop = c.query("stop") == null ? "9999" : c.query("stop");
            JsonArray stepcount = new JsonArray();
            device.steps.subMap(start, true, stop, true)
                    .forEach((day, steps) -> stepcount.add(obj("day", day, "totalStepOnWatch", steps,
                            "calories", steps * CALORIES_PER_STEP, "distance", steps * KM_PER_STEP)));
            return Reply.envelope(obj("stepcount", stepcount));
        });

        r.get("api/devices/{deviceId}/goals", c -> {
            Device device = s.device(c);
            return Reply.envelope(device.goals == null ? new JsonArray() : arr(List.of(device.goals)));
        });

        r.put("api/devices/{deviceId}/goals", c -> {
            Device device = s.device(c);
            JsonObject body = c.json();
            if (num(body, "stepGoal", -1) < 0) {
                throw ApiError.main(400, 30, "A step goal is required");
            }
            device.goals = obj("stepGoal", num(body, "stepGoal"), "distanceGoal", dbl(body, "distanceGoal"),
                    "caloriesGoal", dbl(body, "caloriesGoal"), "activeMinutesGoal", num(body, "activeMinutesGoal"));
            return Reply.ok();
        });
    }

    private static String requireFreeImei(State s, Account account, String imei) {
        if (imei == null || !imei.matches("\\d{15}")) {
            throw ApiError.main(400, 30, "An IMEI has 15 digits");
        }
        for (Device device : s.devices.values()) {
            if (imei.equals(device.imei())) {
                throw ApiError.main(409, 33, device.owner == account.id ? "This device is already paired with your account"
                        : "This device is paired with another account");
            }
        }
        return imei;
    }

    private static void requireCode(State s, String key, String code) {
        String expected = s.activationCodes.get(key);
        if (expected == null || !expected.equals(code)) {
            throw ApiError.main(400, 32, "Wrong activation code");
        }
    }

    private static List<Device> logDevices(State s, Http.Call c) {
        List<Device> list = new ArrayList<>();
        for (Integer id : ints(c.json(), "deviceIds")) {
            list.add(s.device(c.account, id));
        }
        return list;
    }

    private static Reply ring(Device device) {
        State.requireOn(device);
        device.lastRing = System.currentTimeMillis();
        return Reply.ok();
    }

    private static JsonArray locations(Device device, long from, long to) {
        JsonArray list = new JsonArray();
        for (JsonObject point : device.history) {
            long time = parseIso(str(point, "gpsDate"));
            if (time >= from && time <= to) {
                list.add(point);
            }
        }
        return list;
    }

    private static void updateProfile(Device device, JsonObject body, Long birthDate) {
        for (String key : List.of("firstName", "lastName", "height", "weight")) {
            if (has(body, key)) {
                device.json.add(key, body.get(key));
            }
        }
        device.gender = num(body, "gender", device.gender);
        if (birthDate != null) {
            device.json.addProperty("BirthDate", iso(epochMillis(birthDate)));
        }
    }

    /** The settings, with live tracking switched off once its period is over. */
    private static JsonObject settings(Device device) {
        String end = str(device.settings, "activeTrackingEndTime");
        if (end != null && parseIso(end) < System.currentTimeMillis()) {
            device.settings.addProperty("activeTrackingEnable", false);
            device.settings.remove("activeTrackingStartTime");
            device.settings.remove("activeTrackingEndTime");
        }
        return device.settings;
    }

    private static Set<String> unlockedFaces(State s, Account account) {
        Set<String> faces = new HashSet<>();
        for (JsonElement e : s.collections) {
            if (account.unlocked.contains(str(e.getAsJsonObject(), "collectionId"))) {
                faces.addAll(strings(list(e.getAsJsonObject(), "faces")));
            }
        }
        return faces;
    }

    private static JsonObject nearby(Device device, String ssid) {
        for (JsonObject network : device.nearbyWifi) {
            if (str(network, "ssid").equals(ssid)) {
                return network;
            }
        }
        return null;
    }
}
