// Part of the stand-in backend (test scope): everything the backend knows, in memory, started from seed.json.
package com.ralsato.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import static com.ralsato.standin.Json.*;

final class State {
    static final long ACCESS_LIFETIME = TimeUnit.HOURS.toMillis(1);
    static final int ALARM_LIMIT = 10;
    static final int PRESET_LIMIT = 20;
    static final int LOGIN_ATTEMPTS = 5;
    static final long LOCKOUT = TimeUnit.MINUTES.toMillis(15);
    private static final SecureRandom RANDOM = new SecureRandom();

    final String baseUrl;
    int nextId = 1000;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Tokens sessions = new Tokens();
    final Tokens gabbSessions = new Tokens();
    final Map<Integer, Device> devices = new TreeMap<>();
    final Map<Integer, Doc> contacts = new LinkedHashMap<>();
    final Map<Integer, Doc> invitations = new LinkedHashMap<>();
    final Map<Integer, Doc> safeZones = new LinkedHashMap<>();
    final Map<Integer, Doc> alarms = new LinkedHashMap<>();
    final Map<Integer, Doc> events = new LinkedHashMap<>();
    final Map<Integer, Doc> todos = new LinkedHashMap<>();
    final Map<Integer, Doc> groups = new LinkedHashMap<>();
    /** Friend requests a device received, waiting for its guardian (owner = the device). */
    final Map<Integer, Doc> friendRequests = new LinkedHashMap<>();
    /** Tokk threads, newest message first: "d:deviceId:userId", "u:lowUserId:highUserId", "g:groupId". */
    final Map<String, List<JsonObject>> threads = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** The activation code of each watch (by IMEI, or "mdn:" + phone number), as the watch shows it. */
    final Map<String, String> activationCodes = new HashMap<>();
    /** The Wi-Fi networks each watch (by IMEI) sees; a paired watch's scan and connect answer from them. */
    final Map<String, List<JsonObject>> watchWifi = new HashMap<>();
    final JsonArray countries;
    final Map<String, Integer> tacs = new HashMap<>();
    final Map<String, String> latestFirmware = new HashMap<>();
    final JsonObject firstFix;
    final JsonArray collections;
    final Map<String, JsonObject> files = new HashMap<>();
    final Map<String, GabbParent> gabbParents = new LinkedHashMap<>();
    final Map<String, Child> children = new LinkedHashMap<>();
    final Map<String, Plan> plans = new HashMap<>();

    static final class Account {
        int id;
        String email;
        String password;
        String firstName;
        String lastName;
        String phone;
        Integer countryId;
        String streetAddress;
        String streetAddressNumber;
        String city;
        String state;
        String zipCode;
        boolean verified;
        String language = "en";
        String units = "imperial";
        boolean notificationsEnabled = true;
        String fcmToken;
        String fcmPackage;
        String gcmToken;
        byte[] photo;
        int failedLogins;
        long lockedUntil;
        long eventsSeenAt;
        long eventsClearedAt;
        final Set<String> unlocked = new HashSet<>();
        final List<JsonObject> feedback = new ArrayList<>();

        String name() {
            return (firstName + " " + (lastName == null ? "" : lastName)).trim();
        }
    }

    static final class Device {
        int id;
        int owner;
        final Set<Integer> guests = new HashSet<>();
        JsonObject json = new JsonObject();
        JsonObject settings;
        int gender = 2;
        final List<JsonObject> history = new ArrayList<>();
        final List<JsonObject> calls = new ArrayList<>();
        byte[] picture;
        final List<String> presets = new ArrayList<>();
        long presetsModified;
        Integer sosContact;
        JsonObject goals;
        final TreeMap<String, Integer> steps = new TreeMap<>();
        final List<JsonObject> nearbyWifi = new ArrayList<>();
        final List<JsonObject> scan = new ArrayList<>();
        final List<JsonObject> known = new ArrayList<>();
        String connectedSsid;
        final Set<String> faces = new HashSet<>();
        long logsUntil;
        long logsSent;
        long lastRing;

        String imei() {
            return str(json, "imei");
        }

        String name() {
            return str(json, "firstName");
        }

        boolean off() {
            return bool(json, "shutdown");
        }
    }

    /** A stored JSON document with its id, owner (an account, or the device or invitee it belongs to), a reference and a time. */
    static final class Doc {
        int id;
        int owner;
        int ref;
        long time;
        JsonObject json;

        Doc(int id, int owner, JsonObject json) {
            this.id = id;
            this.owner = owner;
            this.json = json;
            json.addProperty("id", id);
        }
    }

    static final class Session {
        String subject;
        String access;
        String refresh;
        long accessUntil;
    }

    /** Access and refresh tokens of one API; a refresh hands out a new pair and retires the old one. */
    static final class Tokens {
        final Map<String, Session> byAccess = new HashMap<>();
        final Map<String, Session> byRefresh = new HashMap<>();

        Session issue(String subject) {
            Session session = new Session();
            session.subject = subject;
            session.access = token();
            session.refresh = token();
            session.accessUntil = System.currentTimeMillis() + ACCESS_LIFETIME;
            byAccess.put(session.access, session);
            byRefresh.put(session.refresh, session);
            return session;
        }

        Session valid(String access) {
            Session session = access == null ? null : byAccess.get(access);
            return session != null && session.accessUntil > System.currentTimeMillis() ? session : null;
        }

        Session refresh(String refresh) {
            Session old = refresh == null ? null : byRefresh.get(refresh);
            if (old == null) {
                return null;
            }
            revoke(old);
            return issue(old.subject);
        }

        void revoke(Session session) {
            byAccess.remove(session.access);
            byRefresh.remove(session.refresh);
        }

        void revokeAll(String subject) {
            byAccess.values().removeIf(s -> s.subject.equals(subject));
            byRefresh.values().removeIf(s -> s.subject.equals(subject));
        }
    }

    static final class GabbParent {
        String gabbId;
        String email;
        String password;
        final List<Line> lines = new ArrayList<>();
    }

    /** A Gabb Cloud line: a watch (by IMEI) with its phone number and the child Gabb ID on it. */
    static final class Line {
        String imei;
        String mdn;
        String childGabbId;
    }

    static final class Child {
        String gabbId;
        String username;
        String password;
        String firstName;
        String lastName;
        String imei;
        String parentGabbId;
        byte[] picture;
    }

    static final class Plan {
        String mdn;
        String imsi;
    }

    static final class Upload {
        String contentType;
        byte[] content;
    }

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed;
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json is not on the classpath", e);
        }
        long now = System.currentTimeMillis();
        countries = list(seed, "countries");
        child(seed, "tacs").entrySet().forEach(e -> tacs.put(e.getKey(), e.getValue().getAsInt()));
        child(seed, "latestFirmware").entrySet().forEach(e -> latestFirmware.put(e.getKey(), e.getValue().getAsString()));
        firstFix = child(seed, "firstFix");
        collections = list(seed, "collections");
        child(seed, "files").entrySet().forEach(e -> files.put(e.getKey(), e.getValue().getAsJsonObject()));
        for (JsonElement e : list(seed, "accounts")) {
            Account account = GSON.fromJson(e, Account.class);
            accounts.put(account.id, account);
        }
        for (JsonElement e : list(seed, "devices")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            Device device = new Device();
            device.id = num(d, "id");
            device.owner = num(d, "owner");
            device.gender = num(d, "gender", 2);
            device.sosContact = num(d, "sosContact");
            device.settings = defaultSettings();
            child(d, "settings").entrySet().forEach(s -> device.settings.add(s.getKey(), s.getValue()));
            long gps = now - TimeUnit.MINUTES.toMillis(num(d, "gpsMinutesAgo", 0));
            for (JsonElement h : list(d, "history")) {
                JsonObject point = h.getAsJsonObject();
                device.history.add(location(dbl(point, "latitude"), dbl(point, "longitude"), dbl(point, "radius"),
                        now - TimeUnit.MINUTES.toMillis(num(point, "minutesAgo", 0))));
            }
            device.history.add(location(dbl(d, "latitude"), dbl(d, "longitude"), dbl(d, "radius"), gps));
            for (JsonElement c : list(d, "calls")) {
                JsonObject call = c.getAsJsonObject();
                call.addProperty("date", iso(now - TimeUnit.MINUTES.toMillis(num(call, "minutesAgo", 0))));
                call.remove("minutesAgo");
                device.calls.add(call);
            }
            device.presets.addAll(strings(list(d, "presetMessages")));
            device.presetsModified = now;
            JsonArray steps = list(d, "steps");
            for (int i = 0; i < steps.size(); i++) {
                device.steps.put(day(now - TimeUnit.DAYS.toMillis(steps.size() - 1 - i)), steps.get(i).getAsInt());
            }
            device.goals = child(d, "goals");
            for (JsonElement w : list(d, "nearbyWifi")) {
                device.nearbyWifi.add(w.getAsJsonObject());
            }
            device.connectedSsid = str(d, "connectedWifi");
            for (JsonObject network : device.nearbyWifi) {
                if (str(network, "ssid").equals(device.connectedSsid)) {
                    device.known.add(scanResult(network, now));
                }
            }
            for (String key : List.of("owner", "gender", "sosContact", "settings", "gpsMinutesAgo", "history", "calls",
                    "presetMessages", "steps", "goals", "nearbyWifi", "connectedWifi")) {
                d.remove(key);
            }
            d.addProperty("gpsDate", iso(gps));
            device.json = d;
            devices.put(device.id, device);
        }
        for (JsonElement e : list(seed, "contacts")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            Doc doc = new Doc(num(c, "id"), num(c, "owner"), c);
            doc.ref = num(c, "user", 0);
            c.remove("owner");
            c.remove("user");
            contacts.put(doc.id, doc);
        }
        for (JsonElement e : list(seed, "safeZones")) {
            JsonObject z = e.getAsJsonObject().deepCopy();
            Doc doc = new Doc(num(z, "id"), num(z, "owner"), z);
            z.remove("owner");
            safeZones.put(doc.id, doc);
        }
        for (JsonElement e : list(seed, "alarms")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            Doc doc = new Doc(num(a, "id"), num(a, "owner"), a);
            doc.ref = doc.owner;
            a.remove("owner");
            alarms.put(doc.id, doc);
        }
        for (JsonElement e : list(seed, "events")) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            Doc doc = new Doc(num(ev, "id"), 0, ev);
            doc.time = now - TimeUnit.MINUTES.toMillis(num(ev, "minutesAgo", 0));
            ev.remove("minutesAgo");
            ev.addProperty("created", iso(doc.time));
            events.put(doc.id, doc);
        }
        for (JsonElement e : list(seed, "todos")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            Doc doc = new Doc(num(t, "id"), num(t, "deviceId"), t);
            doc.time = now - TimeUnit.MINUTES.toMillis(num(t, "minutesAgo", 0));
            t.remove("minutesAgo");
            t.addProperty("actionDate", iso(doc.time));
            todos.put(doc.id, doc);
        }
        for (JsonElement e : list(seed, "gabbParents")) {
            GabbParent parent = GSON.fromJson(e, GabbParent.class);
            gabbParents.put(parent.gabbId, parent);
        }
        for (JsonElement e : list(seed, "gabbChildren")) {
            Child child = GSON.fromJson(e, Child.class);
            children.put(child.gabbId, child);
        }
    }

    int newId() {
        return ++nextId;
    }

    static String token() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** An activation code as the watch shows it and the app reads it: 8 capital letters and digits. */
    static String code() {
        StringBuilder code = new StringBuilder();
        while (code.length() < 8) {
            code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        }
        return code.toString();
    }

    static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(millis);
    }

    static String clock(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(millis);
    }

    static byte[] base64(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        String content = data.contains(",") && data.startsWith("data:") ? data.substring(data.indexOf(',') + 1) : data;
        try {
            return Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            throw Http.ApiError.main(400, 30, "The photo is not base64");
        }
    }

    static JsonObject location(Double latitude, Double longitude, Double radius, long time) {
        return obj("latitude", latitude, "longitude", longitude, "radius", radius == null ? 0 : radius, "gpsDate", iso(time));
    }

    static JsonObject scanResult(JsonObject network, long time) {
        return obj("ssid", str(network, "ssid"), "bssid", str(network, "bssid"), "secured", bool(network, "secured"),
                "scanningTime", iso(time));
    }

    /** The settings a watch starts with. */
    static JsonObject defaultSettings() {
        return obj("activeTrackingEnable", false, "activeTrackingFrequency", 30, "activeTrackingDuration", 10,
                "silentMode", false, "muteRinger", false, "lostMode", false, "timeFormat", 0, "language", 1,
                "trackingEnabled", true, "trackingTimeEnabled", false, "trackingInterval", 600,
                "trackingStartTime", "07:00", "trackingEndTime", "21:00", "airplaneModeEnable", false,
                "speakerVolume", 5, "batteryPowerSavingMode", false);
    }

    // ---- accounts

    Account accountByEmail(String email) {
        for (Account account : accounts.values()) {
            if (email != null && account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    GabbParent gabbParentByEmail(String email) {
        for (GabbParent parent : gabbParents.values()) {
            if (email != null && parent.email.equalsIgnoreCase(email.trim())) {
                return parent;
            }
        }
        return null;
    }

    /** The parent's own entry in their contact list (primary guardian of their devices). */
    Doc primaryContact(Account account) {
        for (Doc contact : contacts.values()) {
            if (contact.owner == account.id && contact.ref == account.id) {
                return contact;
            }
        }
        Doc contact = new Doc(newId(), account.id, obj("firstName", account.firstName, "lastName", account.lastName,
                "phone", account.phone, "email", account.email, "primary", true, "guest", false, "devices", new JsonArray()));
        contact.ref = account.id;
        contacts.put(contact.id, contact);
        return contact;
    }

    void deleteAccount(Account account) {
        for (Device device : new ArrayList<>(devices.values())) {
            if (device.owner == account.id) {
                removeDevice(device);
            }
            device.guests.remove(account.id);
        }
        contacts.values().removeIf(c -> c.owner == account.id || c.ref == account.id);
        safeZones.values().removeIf(z -> z.owner == account.id);
        alarms.values().removeIf(a -> a.ref == account.id);
        invitations.values().removeIf(i -> i.owner == account.id || i.ref == account.id);
        groups.values().removeIf(g -> g.owner == account.id);
        sessions.revokeAll(String.valueOf(account.id));
        accounts.remove(account.id);
    }

    // ---- devices

    List<Device> devicesOf(Account account) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (canAccess(account, device)) {
                list.add(device);
            }
        }
        return list;
    }

    static boolean canAccess(Account account, Device device) {
        return device.owner == account.id || device.guests.contains(account.id);
    }

    /** The device of the call's {deviceId}: 404 when unknown, 403 when the caller is not one of its guardians. */
    Device device(Http.Call call) {
        return device(call.account, call.id("deviceId"));
    }

    Device device(Account account, int id) {
        Device device = devices.get(id);
        if (device == null) {
            throw Http.ApiError.main(404, 20, "Unknown device");
        }
        if (!canAccess(account, device)) {
            throw Http.ApiError.main(403, 21, "Not one of your devices");
        }
        return device;
    }

    static void requireOn(Device device) {
        if (device.off()) {
            throw Http.ApiError.main(409, 35, "The device is switched off");
        }
    }

    int alarmCount(Device device, boolean schoolMode) {
        int count = 0;
        for (Doc alarm : alarms.values()) {
            if (bool(alarm.json, "schoolMode") == schoolMode && ints(alarm.json, "devices").contains(device.id)) {
                count++;
            }
        }
        return count;
    }

    /** The device as the device list gives it to the given guardian. */
    JsonObject deviceJson(Device device, Account viewer) {
        JsonObject json = device.json.deepCopy();
        json.addProperty("id", device.id);
        json.addProperty("guest", device.owner != viewer.id);
        json.addProperty("limit", ALARM_LIMIT);
        json.addProperty("alarms", alarmCount(device, false));
        json.addProperty("schoolMode", alarmCount(device, true));
        return json;
    }

    /** Pairs a new device to the account; the watch reports its first position at once. */
    Device pair(Account account, String imei, String gsmNumber, int type, JsonObject profile) {
        long now = System.currentTimeMillis();
        Device device = new Device();
        device.id = newId();
        device.owner = account.id;
        if (gsmNumber == null && plans.containsKey(imei)) {
            gsmNumber = plans.get(imei).mdn;
        }
        device.settings = defaultSettings();
        device.json = obj("type", type, "imei", imei, "gsmNumber", gsmNumber,
                "firstName", str(profile, "firstName"), "lastName", str(profile, "lastName"),
                "ProfileType", num(profile, "profileType", 0), "height", dbl(profile, "height"), "weight", dbl(profile, "weight"),
                "initialized", true, "Enabled", true, "Editable", true, "batteryLevel", 100, "shutdown", false,
                "emergencyMode", false, "firmwareVersion", latestFirmware.get(String.valueOf(type)),
                "latitude", dbl(firstFix, "latitude"), "longitude", dbl(firstFix, "longitude"), "radius", 20,
                "gpsDate", iso(now));
        Long birthDate = lng(profile, "birthDate");
        if (birthDate != null) {
            device.json.addProperty("BirthDate", iso(epochMillis(birthDate)));
        }
        device.gender = num(profile, "gender", 2);
        device.picture = base64(str(profile, "photo"));
        device.history.add(location(dbl(firstFix, "latitude"), dbl(firstFix, "longitude"), 20.0, now));
        device.nearbyWifi.addAll(watchWifi.getOrDefault(imei, List.of()));
        devices.put(device.id, device);
        Doc primary = primaryContact(account);
        primary.json.getAsJsonArray("devices").add(device.id);
        device.sosContact = primary.id;
        activationCodes.remove(imei != null ? imei : "mdn:" + gsmNumber);
        return device;
    }

    void removeDevice(Device device) {
        devices.remove(device.id);
        for (Doc contact : contacts.values()) {
            removeInt(contact.json.getAsJsonArray("devices"), device.id);
        }
        for (Doc zone : safeZones.values()) {
            list(zone.json, "devices").asList().removeIf(e -> num(e.getAsJsonObject(), "deviceId", 0) == device.id);
        }
        for (Iterator<Doc> it = alarms.values().iterator(); it.hasNext(); ) {
            Doc alarm = it.next();
            removeInt(alarm.json.getAsJsonArray("devices"), device.id);
            if (alarm.json.getAsJsonArray("devices").isEmpty()) {
                it.remove();
            }
        }
        todos.values().removeIf(t -> t.owner == device.id);
        events.values().removeIf(e -> num(e.json, "deviceId", 0) == device.id);
        for (Iterator<Doc> it = invitations.values().iterator(); it.hasNext(); ) {
            JsonArray childInfo = it.next().json.getAsJsonArray("childInfo");
            childInfo.asList().removeIf(c -> num(c.getAsJsonObject(), "id", 0) == device.id);
            if (childInfo.isEmpty()) {
                it.remove();
            }
        }
        threads.keySet().removeIf(k -> k.startsWith("d:" + device.id + ":"));
    }

    static void removeInt(JsonArray array, int value) {
        if (array != null) {
            array.asList().removeIf(e -> e.getAsInt() == value);
        }
    }

    /** A message-centre event of a device, seen by all its guardians. */
    void addEvent(Device device, int type, String key, String... arguments) {
        Doc event = new Doc(newId(), 0, obj("deviceId", device.id, "type", type, "description", key,
                "arguments", List.of(arguments)));
        event.time = System.currentTimeMillis();
        event.json.addProperty("created", iso(event.time));
        events.put(event.id, event);
    }

    boolean eventVisible(Doc event, Account account) {
        Integer deviceId = num(event.json, "deviceId");
        boolean mine = deviceId != null ? devices.containsKey(deviceId) && canAccess(account, devices.get(deviceId))
                : num(event.json, "userId", 0) == account.id;
        return mine && event.time > account.eventsClearedAt;
    }
}
