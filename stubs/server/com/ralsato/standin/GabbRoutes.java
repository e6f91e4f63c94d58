// Part of the stand-in backend (test scope): Gabb ID (parent sign-in, plan check, child accounts) and Gabb Cloud
// (token refresh, the parent's lines) (GabbApi, GabbCloudApi). Their errors are {"message", "errors": {...}}.
package com.ralsato.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralsato.standin.Http.ApiError;
import com.ralsato.standin.Http.Reply;
import com.ralsato.standin.State.Child;
import com.ralsato.standin.State.GabbParent;
import com.ralsato.standin.State.Line;

import java.util.List;
import java.util.UUID;

import static com.ralsato.standin.Json.*;

final class GabbRoutes {
    private GabbRoutes() {
    }

    static void add(Http.Router r, State s) {
        // ---- Gabb ID
        r.open("POST", "gabbid/account/login", c -> {
            JsonObject body = c.json();
            GabbParent parent = s.gabbParentByEmail(str(body, "email"));
            if (parent == null || !parent.password.equals(str(body, "password"))) {
                throw ApiError.gabb(401, "credentials", 1010, "Wrong e-mail or password");
            }
            return Reply.json(gabbId(parent, s.gabbSessions.issue(parent.gabbId)));
        });

        r.get("gabbid/devices/{imei}/plan", c -> {
            String imei = c.param("imei");
            State.Plan plan = s.plans.get(imei);
            if (plan == null) {
                String message = "No active plan for this device";
                JsonObject error = obj("message", message, "errors",
                        obj("list", arr(List.of(obj("code", 1042, "message", message)))));
                throw new ApiError(404, error, message);
            }
            return Reply.json(obj("message", "Active plan found", "results", obj("plans", arr(List.of("Gabb Watch")),
                    "mdn", Long.parseLong(plan.mdn), "imei", Long.parseLong(imei), "imsi", Long.parseLong(plan.imsi))));
        });

        r.post("gabbid/children", c -> {
            JsonObject body = c.json();
            String username = str(body, "username");
            if (username == null || !username.matches("[A-Za-z0-9._-]{3,30}")) {
                throw ApiError.gabb(400, "username", 1021, "The username is not valid");
            }
            if (childByUsername(s, username) != null) {
                throw ApiError.gabb(409, "username", 1020, "The username is taken");
            }
            String password = str(body, "password");
            if (password == null || password.length() < 8) {
                throw ApiError.gabb(400, "password", 1030, "The password needs at least 8 characters");
            }
            String imei = str(body, "imei");
            Line line = line(s, c.gabbParent, imei);
            if (line.childGabbId != null && s.children.containsKey(line.childGabbId)) {
                throw ApiError.gabb(409, "imei", 1041, "This watch already has a child Gabb ID");
            }
            Child child = new Child();
            child.gabbId = UUID.randomUUID().toString();
            child.username = username;
            child.password = password;
            child.firstName = str(body, "firstName");
            child.lastName = str(body, "lastName");
            child.imei = imei;
            child.parentGabbId = c.gabbParent.gabbId;
            child.picture = State.base64(str(body, "profileImage"));
            s.children.put(child.gabbId, child);
            line.childGabbId = child.gabbId;
            return Reply.json(childJson(s, child));
        });

        r.post("gabbid/children/login", c -> {
            JsonObject body = c.json();
            Child child = childByUsername(s, str(body, "username"));
            if (child == null || !child.password.equals(str(body, "password"))) {
                throw ApiError.gabb(401, "credentials", 1050, "Wrong username or password");
            }
            if (!child.parentGabbId.equals(c.gabbParent.gabbId)) {
                throw ApiError.gabb(403, "account", 1051, "This child Gabb ID belongs to another parent");
            }
            return Reply.json(obj("results", obj("account", childJson(s, child))));
        });

        r.post("gabbid/children/{childGabbId}/migration", c -> {
            Child child = s.children.get(c.param("childGabbId"));
            if (child == null || !child.parentGabbId.equals(c.gabbParent.gabbId)) {
                throw ApiError.gabb(404, "childGabbId", 1051, "Unknown child Gabb ID");
            }
            String imei = str(c.json(), "imei");
            for (Line line : c.gabbParent.lines) {
                if (child.gabbId.equals(line.childGabbId)) {
                    line.childGabbId = null;
                }
            }
            line(s, c.gabbParent, imei).childGabbId = child.gabbId;
            child.imei = imei;
            return Reply.json(obj("message", "Migration done"));
        });

        r.open("GET", "gabbid/children/{childGabbId}/picture", c -> {
            Child child = s.children.get(c.param("childGabbId"));
            if (child == null || child.picture == null) {
                throw ApiError.gabb(404, "childGabbId", 1040, "No picture");
            }
            return AccountRoutes.image(child.picture);
        });

        // ---- Gabb Cloud
        r.open("POST", "gabbcloud/account/token", c -> {
            if (!StandInServer.GABB_CLOUD_API_KEY.equals(c.headers.getFirst("X-Api-Key"))) {
                throw ApiError.gabb(403, "apiKey", 1002, "Unknown API key");
            }
            State.Session session = s.gabbSessions.refresh(c.bearer());
            if (session == null || !s.gabbParents.containsKey(session.subject)) {
                throw ApiError.gabb(401, "token", 1004, "Invalid or revoked refresh token");
            }
            return Reply.json(gabbId(s.gabbParents.get(session.subject), session));
        });

        r.get("gabbcloud/devices", c -> {
            JsonArray lines = new JsonArray();
            for (Line line : c.gabbParent.lines) {
                Child child = line.childGabbId == null ? null : s.children.get(line.childGabbId);
                lines.add(obj("gabb_id", line.childGabbId, "device_id", line.imei,
                        "first_name", child == null ? null : child.firstName, "mdn", line.mdn));
            }
            return Reply.json(obj("lines", lines));
        });

        r.get("gabbcloud/lines", c -> {
            JsonArray lines = new JsonArray();
            for (Line line : c.gabbParent.lines) {
                Child child = line.childGabbId == null ? null : s.children.get(line.childGabbId);
                JsonObject json = obj("gabb_id", line.childGabbId, "device_id", line.imei, "mdn", line.mdn);
                if (child != null) {
                    json.addProperty("first_name", child.firstName);
                    json.addProperty("last_name", child.lastName);
                    json.addProperty("username", child.username);
                    json.addProperty("profile_image", str(childJson(s, child), "profileImage"));
                }
                lines.add(json);
            }
            return Reply.json(obj("lines", lines));
        });
    }

    private static JsonObject gabbId(GabbParent parent, State.Session session) {
        return obj("accessToken", session.access, "refreshToken", session.refresh, "account", obj("gabbId", parent.gabbId));
    }

    private static JsonObject childJson(State s, Child child) {
        return obj("gabbId", child.gabbId, "username", child.username, "firstName", child.firstName,
                "profileImage", child.picture == null ? null : s.baseUrl + "/gabbid/children/" + child.gabbId + "/picture");
    }

    private static Child childByUsername(State s, String username) {
        for (Child child : s.children.values()) {
            if (child.username.equalsIgnoreCase(username == null ? "" : username.trim())) {
                return child;
            }
        }
        return null;
    }

    /** The parent's line of this watch, opened when there is none yet (its number from the watch's plan, if any). */
    private static Line line(State s, GabbParent parent, String imei) {
        if (imei == null || !imei.matches("\\d{15}")) {
            throw ApiError.gabb(400, "imei", 1022, "An IMEI has 15 digits");
        }
        for (Line line : parent.lines) {
            if (line.imei.equals(imei)) {
                return line;
            }
        }
        Line line = new Line();
        line.imei = imei;
        line.mdn = s.plans.containsKey(imei) ? s.plans.get(imei).mdn : null;
        parent.lines.add(line);
        return line;
    }
}
