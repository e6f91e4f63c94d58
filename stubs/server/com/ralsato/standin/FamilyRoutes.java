// Part of the stand-in backend (test scope): contacts and SOS contacts, invitations, safe zones, alarms and device
// modes, and the message-centre events (ContactApi, SafeZoneApiV2, AlarmApi, EventApi).
package com.ralsato.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsato.standin.Http.ApiError;
import com.ralsato.standin.Http.Reply;
import com.ralsato.standin.State.Account;
import com.ralsato.standin.State.Device;
import com.ralsato.standin.State.Doc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.ralsato.standin.Json.*;

final class FamilyRoutes {
    private FamilyRoutes() {
    }

    static void add(Http.Router r, State s) {
        // ---- contacts
        r.get("api/contacts", c -> {
            JsonArray list = new JsonArray();
            for (Doc contact : s.contacts.values()) {
                if (contact.owner == c.account.id) {
                    list.add(contactJson(s, contact));
                }
            }
            return Reply.json(list);
        });

        r.post("api/contacts", c -> {
            Doc contact = new Doc(s.newId(), c.account.id, c.json());
            s.contacts.put(contact.id, contact);
            return Reply.ok();
        });

        r.put("api/contacts/{contactId}", c -> {
            Doc contact = owned(s.contacts, c.id("contactId"), c.account);
            c.json().entrySet().forEach(field -> contact.json.add(field.getKey(), field.getValue()));
            contact.json.addProperty("id", contact.id);
            return Reply.ok();
        });

        r.delete("api/contacts/{contactId}", c -> {
            Doc contact = owned(s.contacts, c.id("contactId"), c.account);
            s.contacts.remove(contact.id);
            for (Device device : s.devicesOf(c.account)) {
                if (Integer.valueOf(contact.id).equals(device.sosContact)) {
                    device.sosContact = null;
                }
            }
            return Reply.ok();
        });

        r.get("api/contacts/{contactId}/picture", c -> {
            Doc contact = s.contacts.get(c.id("contactId"));
            byte[] photo = contact == null || contact.owner != c.account.id ? null : State.base64(str(contact.json, "photo"));
            if (photo == null && contact != null && contact.ref != 0 && s.accounts.containsKey(contact.ref)) {
                photo = s.accounts.get(contact.ref).photo;
            }
            if (photo == null) {
                throw ApiError.main(404, 20, "No picture");
            }
            return AccountRoutes.image(photo);
        });

        r.get("api/contacts/pending/{requestId}", c -> {
            Doc request = s.friendRequests.get(c.id("requestId"));
            if (request == null) {
                throw ApiError.main(404, 20, "Unknown friend request");
            }
            s.device(c.account, request.owner);
            return Reply.envelope(request.json);
        });

        r.get("api/emergencycontacts", c -> {
            JsonArray list = new JsonArray();
            for (Device device : s.devicesOf(c.account)) {
                Doc contact = device.sosContact == null ? null : s.contacts.get(device.sosContact);
                if (contact != null) {
                    list.add(obj("deviceId", device.id, "contact", obj("id", contact.id,
                            "firstName", str(contact.json, "firstName"), "lastName", str(contact.json, "lastName"))));
                }
            }
            return Reply.json(obj("data", list));
        });

        r.put("api/devices/{deviceId}/emergencycontact", c -> {
            Device device = s.device(c);
            Doc contact = s.contacts.get(num(c.json(), "contactId", 0));
            if (contact == null || !ints(contact.json, "devices").contains(device.id)) {
                throw ApiError.main(400, 30, "This contact is not a contact of the device");
            }
            device.sosContact = contact.id;
            return Reply.ok();
        });

        // ---- invitations
        r.get("api/invitations", c -> {
            JsonArray invites = new JsonArray();
            for (Doc invitation : s.invitations.values()) {
                if (invitation.owner == c.account.id) {
                    invites.add(invitation.json);
                }
            }
            return Reply.envelope(obj("invites", invites));
        });

        r.post("api/invitations/{invitationId}/accept", c -> {
            Doc invitation = s.invitations.get(c.id("invitationId"));
            if (invitation == null || invitation.owner != c.account.id) {
                throw ApiError.main(404, 20, "Unknown invitation");
            }
            JsonArray devices = new JsonArray();
            for (JsonElement child : list(invitation.json, "childInfo")) {
                Device device = s.devices.get(num(child.getAsJsonObject(), "id"));
                if (device != null) {
                    device.guests.add(c.account.id);
                    devices.add(device.id);
                }
            }
            Account a = c.account;
            Doc contact = new Doc(s.newId(), invitation.ref, obj("firstName", a.firstName, "lastName", a.lastName,
                    "phone", a.phone, "email", a.email, "primary", false, "guest", true, "devices", devices));
            contact.ref = a.id;
            s.contacts.put(contact.id, contact);
            s.invitations.remove(invitation.id);
            return Reply.ok();
        });

        // ---- safe zones (SafeZoneApiV2)
        r.get("api/safezones", c -> {
            JsonArray list = new JsonArray();
            for (Doc zone : s.safeZones.values()) {
                if (zone.owner == c.account.id) {
                    list.add(zone.json);
                }
            }
            return Reply.envelope(list);
        });

        r.post("api/safezones", c -> {
            Doc zone = new Doc(s.newId(), c.account.id, zone(s, c.account, c.json()));
            s.safeZones.put(zone.id, zone);
            return Reply.envelope(zone.json);
        });

        r.put("api/safezones/{safeZoneId}", c -> {
            Doc zone = owned(s.safeZones, c.id("safeZoneId"), c.account);
            zone.json = zone(s, c.account, c.json());
            zone.json.addProperty("id", zone.id);
            return Reply.envelope(zone.json);
        });

        r.delete("api/safezones/{safeZoneId}", c -> {
            s.safeZones.remove(owned(s.safeZones, c.id("safeZoneId"), c.account).id);
            return Reply.ok();
        });

        // ---- alarms and device modes (AlarmApi)
        r.get("api/alarms", c -> {
            boolean all = "true".equals(c.query("all"));
            JsonArray list = new JsonArray();
            for (Doc alarm : s.alarms.values()) {
                if (alarm.ref == c.account.id || alarmDevices(s, alarm).stream()
                        .anyMatch(d -> all ? State.canAccess(c.account, d) : d.owner == c.account.id)) {
                    list.add(alarmJson(s, alarm, c.account));
                }
            }
            return Reply.envelope(obj("alarms", list));
        });

        r.post("api/alarms", c -> {
            JsonObject json = alarm(s, c.account, c.json(), null);
            Doc alarm = new Doc(s.newId(), c.account.id, json);
            alarm.ref = c.account.id;
            s.alarms.put(alarm.id, alarm);
            return Reply.ok();
        });

        r.put("api/alarms/{alarmId}", c -> {
            Doc alarm = visibleAlarm(s, c.id("alarmId"), c.account);
            alarm.json = alarm(s, c.account, c.json(), alarm);
            alarm.json.addProperty("id", alarm.id);
            return Reply.ok();
        });

        r.delete("api/alarms/{alarmId}", c -> {
            s.alarms.remove(visibleAlarm(s, c.id("alarmId"), c.account).id);
            return Reply.ok();
        });

        // ---- message-centre events (EventApi)
        r.get("api/events", c -> {
            List<Doc> visible = new ArrayList<>();
            for (Doc event : s.events.values()) {
                if (s.eventVisible(event, c.account)) {
                    visible.add(event);
                }
            }
            visible.sort(Comparator.comparingLong((Doc e) -> e.time).reversed());
            JsonArray list = new JsonArray();
            visible.forEach(e -> list.add(e.json));
            c.account.eventsSeenAt = System.currentTimeMillis();
            return Reply.json(obj("data", list));
        });

        r.get("api/events/count", c -> {
            int count = 0;
            for (Doc event : s.events.values()) {
                if (s.eventVisible(event, c.account) && event.time > c.account.eventsSeenAt) {
                    count++;
                }
            }
            return Reply.json(obj("data", obj("count", count)));
        });

        r.delete("api/events", c -> {
            c.account.eventsClearedAt = System.currentTimeMillis();
            c.account.eventsSeenAt = c.account.eventsClearedAt;
            return Reply.ok();
        });
    }

    /** The owner of the device invites another account to follow it; the invitation waits in the invitee's list. */
    static int invite(State s, Account invitee, Device device) {
        if (invitee == null || device == null) {
            throw new IllegalArgumentException("Unknown account or device");
        }
        Doc invitation = new Doc(s.newId(), invitee.id, obj("childInfo",
                arr(List.of(obj("id", device.id, "firstName", device.name())))));
        invitation.ref = device.owner;
        s.invitations.put(invitation.id, invitation);
        return invitation.id;
    }

    private static JsonObject contactJson(State s, Doc contact) {
        JsonObject json = contact.json.deepCopy();
        json.remove("photo");
        JsonArray devices = new JsonArray();
        boolean emergency = false;
        for (Integer id : ints(contact.json, "devices")) {
            Device device = s.devices.get(id);
            if (device != null) {
                devices.add(id);
                emergency |= Integer.valueOf(contact.id).equals(device.sosContact);
            }
        }
        json.add("devices", devices);
        json.addProperty("emergency", emergency);
        return json;
    }

    private static Doc owned(java.util.Map<Integer, Doc> docs, int id, Account account) {
        Doc doc = docs.get(id);
        if (doc == null || doc.owner != account.id) {
            throw ApiError.main(404, 20, "Not found");
        }
        return doc;
    }

    private static JsonObject zone(State s, Account account, JsonObject body) {
        String name = str(body, "name");
        Double radius = dbl(body, "radius");
        if (name == null || name.isBlank() || radius == null || radius <= 0) {
            throw ApiError.main(400, 30, "A safe zone needs a name and a radius");
        }
        try {
            Double.parseDouble(str(body, "latitude"));
            Double.parseDouble(str(body, "longitude"));
        } catch (RuntimeException e) {
            throw ApiError.main(400, 30, "A safe zone needs a latitude and a longitude");
        }
        JsonArray devices = new JsonArray();
        for (JsonElement e : list(body, "devices")) {
            JsonObject d = e.getAsJsonObject();
            s.device(account, num(d, "deviceId", 0));
            devices.add(obj("deviceId", num(d, "deviceId"), "enable", bool(d, "enable"), "silent", bool(d, "silent"),
                    "date", str(d, "date"), "silentStartTime", str(d, "silentStartTime"), "silentEndTime", str(d, "silentEndTime")));
        }
        return obj("name", name.trim(), "radius", radius, "latitude", str(body, "latitude"),
                "longitude", str(body, "longitude"), "enabled", bool(body, "enabled"), "devices", devices);
    }

    private static List<Device> alarmDevices(State s, Doc alarm) {
        List<Device> list = new ArrayList<>();
        for (Integer id : ints(alarm.json, "devices")) {
            if (s.devices.containsKey(id)) {
                list.add(s.devices.get(id));
            }
        }
        return list;
    }

    private static Doc visibleAlarm(State s, int id, Account account) {
        Doc alarm = s.alarms.get(id);
        if (alarm == null || (alarm.ref != account.id
                && alarmDevices(s, alarm).stream().noneMatch(d -> State.canAccess(account, d)))) {
            throw ApiError.main(404, 20, "Unknown alarm");
        }
        return alarm;
    }

    /** An alarm from the app's EditAlarm body; each of its devices keeps at most ALARM_LIMIT alarms and modes. */
    private static JsonObject alarm(State s, Account account, JsonObject body, Doc existing) {
        List<Integer> deviceIds = ints(body, "devices");
        if (deviceIds.isEmpty()) {
            throw ApiError.main(400, 30, "An alarm needs at least one device");
        }
        List<Integer> before = existing == null ? List.of() : ints(existing.json, "devices");
        for (Integer id : deviceIds) {
            Device device = s.device(account, id);
            if (!before.contains(id) && s.alarmCount(device, false) + s.alarmCount(device, true) >= State.ALARM_LIMIT) {
                throw ApiError.main(409, 34, device.name() + " already has " + State.ALARM_LIMIT + " alarms and modes");
            }
        }
        JsonArray weekDays = list(body, "weekDays");
        if (weekDays.size() != 0 && weekDays.size() != 7) {
            throw ApiError.main(400, 30, "weekDays has one flag per day, Monday first");
        }
        return obj("type", num(body, "type", 0), "name", str(body, "name"), "message", str(body, "message"),
                "enabled", bool(body, "enabled"), "time", lng(body, "time"), "endTime", lng(body, "endTime"),
                "weekDays", weekDays, "devices", arr(deviceIds), "schoolMode", bool(body, "schoolMode"),
                "date", str(body, "date"), "focusMode", bool(body, "focusMode"), "silentMode", bool(body, "silentMode"));
    }

    private static JsonObject alarmJson(State s, Doc alarm, Account viewer) {
        JsonObject json = alarm.json.deepCopy();
        JsonArray devices = new JsonArray();
        for (Device device : alarmDevices(s, alarm)) {
            devices.add(obj("id", device.id, "firstName", device.name(), "type", num(device.json, "type"),
                    "limit", State.ALARM_LIMIT, "alarms", s.alarmCount(device, false), "schoolMode", s.alarmCount(device, true)));
        }
        json.add("devices", devices);
        json.addProperty("owning", alarm.ref == viewer.id);
        return json;
    }
}
