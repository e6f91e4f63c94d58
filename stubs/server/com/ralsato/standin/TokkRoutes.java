// Part of the stand-in backend (test scope): Tokk chats with watches, other guardians and groups, uploads, the
// watches' preset messages, and tasks with rewards (TokkApi, TodoApi).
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.ralsato.standin.Json.*;

final class TokkRoutes {
    private static final int USER = 1;
    private static final int DEVICE = 2;
    private static final int GROUP = 3;

    private TokkRoutes() {
    }

    static void add(Http.Router r, State s) {
        // ---- chats and messages
        r.get("api/tokk/chats", c -> {
            JsonArray devices = new JsonArray();
            for (Device device : s.devicesOf(c.account)) {
                devices.add(chat(device.id, device.name(), DEVICE));
            }
            JsonArray users = new JsonArray();
            for (Account user : partners(s, c.account)) {
                users.add(chat(user.id, user.name(), USER));
            }
            JsonArray groups = new JsonArray();
            for (Doc group : s.groups.values()) {
                if (isMember(group, c.account)) {
                    groups.add(group.json);
                }
            }
            return Reply.json(obj("chatList", obj("devices", devices, "users", users, "groups", groups)));
        });

        r.get("api/tokk/devices/{deviceId}/messages", c -> messages(s, deviceThread(s, c)));
        r.get("api/tokk/users/{userId}/messages", c -> messages(s, userThread(s, c)));
        r.get("api/tokk/groups/{groupId}/messages", c -> messages(s, "g:" + group(s, c).id));
        r.post("api/tokk/devices/{deviceId}/messages", c -> send(s, c, deviceThread(s, c)));
        r.post("api/tokk/users/{userId}/messages", c -> send(s, c, userThread(s, c)));
        r.post("api/tokk/groups/{groupId}/messages", c -> send(s, c, "g:" + group(s, c).id));

        r.post("api/tokk/groups", c -> {
            Doc group = new Doc(s.newId(), c.account.id, new JsonObject());
            setGroup(s, c.account, group, c.json());
            s.groups.put(group.id, group);
            return Reply.envelope(group.json);
        });

        r.put("api/tokk/groups/{groupId}", c -> {
            Doc group = group(s, c);
            setGroup(s, c.account, group, c.json());
            return Reply.envelope(group.json);
        });

        r.delete("api/tokk/groups/{groupId}", c -> {
            Doc group = group(s, c);
            if (group.owner != c.account.id) {
                throw ApiError.main(403, 21, "Only the creator of the group can delete it");
            }
            s.groups.remove(group.id);
            s.threads.remove("g:" + group.id);
            return Reply.ok();
        });

        r.post("api/tokk/uploads/voice", c -> upload(s, c));
        r.post("api/tokk/uploads/image", c -> upload(s, c));

        r.open("GET", "api/tokk/uploads/{uploadId}", c -> {
            State.Upload upload = s.uploads.get(c.param("uploadId"));
            if (upload == null) {
                throw ApiError.main(404, 20, "No such file");
            }
            return Reply.bytes(upload.contentType, upload.content);
        });

        // ---- preset messages of a watch
        r.get("api/devices/{deviceId}/presetmessages", c -> Reply.json(presets(s.device(c))));

        r.post("api/devices/{deviceId}/presetmessages", c -> {
            Device device = s.device(c);
            String message = requireText(str(c.json(), "message"));
            if (device.presets.size() >= State.PRESET_LIMIT) {
                throw ApiError.main(409, 34, "A watch keeps at most " + State.PRESET_LIMIT + " preset messages");
            }
            device.presets.add(message);
            device.presetsModified = System.currentTimeMillis();
            return Reply.json(obj("id", device.presets.size() - 1, "message", message));
        });

        r.put("api/devices/{deviceId}/presetmessages/{index}", c -> {
            Device device = s.device(c);
            device.presets.set(presetIndex(device, c), requireText(str(c.json(), "message")));
            device.presetsModified = System.currentTimeMillis();
            return Reply.ok();
        });

        r.delete("api/devices/{deviceId}/presetmessages/{index}", c -> {
            Device device = s.device(c);
            device.presets.remove(presetIndex(device, c));
            device.presetsModified = System.currentTimeMillis();
            return Reply.ok();
        });

        r.put("api/devices/{deviceId}/presetmessages", c -> {
            Device device = s.device(c);
            List<String> messages = new ArrayList<>();
            for (String message : strings(list(c.json(), "messages"))) {
                messages.add(requireText(message));
            }
            if (messages.size() > State.PRESET_LIMIT) {
                throw ApiError.main(409, 34, "A watch keeps at most " + State.PRESET_LIMIT + " preset messages");
            }
            device.presets.clear();
            device.presets.addAll(messages);
            device.presetsModified = System.currentTimeMillis();
            return Reply.ok();
        });

        // ---- tasks and rewards (TodoApi)
        r.get("api/todos", c -> {
            JsonArray devices = new JsonArray();
            for (Device device : s.devicesOf(c.account)) {
                JsonArray list = new JsonArray();
                for (Doc todo : s.todos.values()) {
                    if (todo.owner == device.id) {
                        list.add(todo.json);
                    }
                }
                devices.add(obj("id", device.id, "todos", list));
            }
            return Reply.envelope(obj("devices", devices));
        });

        r.post("api/todos", c -> {
            JsonObject body = c.json();
            List<Integer> deviceIds = ints(body, "deviceids");
            if (deviceIds.isEmpty()) {
                throw ApiError.main(400, 30, "A task needs at least one device");
            }
            for (Integer deviceId : deviceIds) {
                s.device(c.account, deviceId);
            }
            long now = System.currentTimeMillis();
            for (Integer deviceId : deviceIds) {
                Doc todo = new Doc(s.newId(), deviceId, new JsonObject());
                todo.time = now;
                todo.json = obj("id", todo.id, "deviceId", deviceId, "status", 0, "open", true,
                        "actionDate", has(body, "actionDate") ? str(body, "actionDate") : iso(now),
                        "startTime", has(body, "startTime") ? str(body, "startTime") : State.clock(now));
                setTodo(s, todo, body);
                s.todos.put(todo.id, todo);
            }
            return Reply.ok();
        });

        r.put("api/todos/{todoId}", c -> {
            Doc todo = s.todos.get(c.id("todoId"));
            if (todo == null) {
                throw ApiError.main(404, 20, "Unknown task");
            }
            s.device(c.account, todo.owner);
            setTodo(s, todo, c.json());
            return Reply.ok();
        });

        r.delete("api/devices/{deviceId}/todos/{todoId}", c -> {
            Device device = s.device(c);
            Doc todo = s.todos.get(c.id("todoId"));
            if (todo == null || todo.owner != device.id) {
                throw ApiError.main(404, 20, "Unknown task");
            }
            s.todos.remove(todo.id);
            return Reply.ok();
        });

        r.post("api/devices/{deviceId}/todos/validations", c -> {
            Device device = s.device(c);
            JsonObject body = c.json();
            Doc todo = s.todos.get(num(body, "todoId", 0));
            if (todo == null || todo.owner != device.id) {
                throw ApiError.main(404, 20, "Unknown task");
            }
            JsonObject reward = child(todo.json, "reward");
            boolean approved = num(child(body, "reward"), "confirmation", 0) == 1;
            boolean repeating = num(todo.json, "daysOfWeek", 0) != 0;
            if (approved) {
                todo.json.addProperty("status", repeating ? 0 : 2);
                todo.json.addProperty("open", repeating);
            } else {
                todo.json.addProperty("status", 0);
                todo.json.addProperty("open", true);
            }
            if (reward != null) {
                reward.addProperty("confirm", approved ? 1 : 0);
                if (approved) {
                    reward.addProperty("iteration", num(reward, "iteration", 0) + 1);
                }
            }
            return Reply.ok();
        });
    }

    private static JsonObject chat(int id, String name, int type) {
        return obj("id", id, "name", name, "type", type);
    }

    /** The other parents who look after at least one of the same devices. */
    private static Set<Account> partners(State s, Account account) {
        Set<Account> partners = new LinkedHashSet<>();
        for (Device device : s.devicesOf(account)) {
            List<Integer> ids = new ArrayList<>(device.guests);
            ids.add(device.owner);
            for (Integer id : ids) {
                if (id != account.id && s.accounts.containsKey(id)) {
                    partners.add(s.accounts.get(id));
                }
            }
        }
        return partners;
    }

    private static boolean isMember(Doc group, Account account) {
        if (group.owner == account.id) {
            return true;
        }
        for (JsonElement e : list(group.json, "participants")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "type", 0) == USER && num(p, "id", 0) == account.id) {
                return true;
            }
        }
        return false;
    }

    private static String deviceThread(State s, Http.Call c) {
        return "d:" + s.device(c).id + ":" + c.account.id;
    }

    private static String userThread(State s, Http.Call c) {
        int other = c.id("userId");
        if (partners(s, c.account).stream().noneMatch(a -> a.id == other)) {
            throw ApiError.main(404, 20, "Unknown chat");
        }
        return "u:" + Math.min(other, c.account.id) + ":" + Math.max(other, c.account.id);
    }

    private static Doc group(State s, Http.Call c) {
        Doc group = s.groups.get(c.id("groupId"));
        if (group == null || !isMember(group, c.account)) {
            throw ApiError.main(404, 20, "Unknown group");
        }
        return group;
    }

    private static void setGroup(State s, Account account, Doc group, JsonObject body) {
        String name = str(body, "name");
        if (name == null || name.isBlank()) {
            throw ApiError.main(400, 30, "A group needs a name");
        }
        JsonArray participants = new JsonArray();
        for (JsonElement e : list(body, "participants")) {
            JsonObject p = e.getAsJsonObject();
            int id = num(p, "id", 0);
            int type = num(p, "type", 0);
            if (type == DEVICE) {
                participants.add(chat(id, s.device(account, id).name(), DEVICE));
            } else if (type == USER && s.accounts.containsKey(id)) {
                participants.add(chat(id, s.accounts.get(id).name(), USER));
            } else {
                throw ApiError.main(400, 30, "Unknown participant " + id);
            }
        }
        if (participants.isEmpty()) {
            throw ApiError.main(400, 30, "A group needs at least one member");
        }
        group.json = obj("id", group.id, "name", name, "type", GROUP, "participants", participants);
    }

    private static Reply messages(State s, String thread) {
        return Reply.json(obj("data", arr(s.threads.getOrDefault(thread, List.of()))));
    }

    /** Stores the parent's message (1 text, 3 voice note URL, 4 picture URL); answers the thread, newest first. */
    private static Reply send(State s, Http.Call c, String thread) {
        JsonObject body = c.json();
        int type = num(body, "type", 0);
        if (type != 1 && type != 3 && type != 4) {
            throw ApiError.main(400, 30, "Unknown message type " + type);
        }
        JsonObject message = obj("id", s.newId(), "type", type, "message", requireText(str(body, "message")),
                "senderId", c.account.id, "senderType", USER, "senderName", c.account.name(),
                "created", iso(System.currentTimeMillis()));
        s.threads.computeIfAbsent(thread, key -> new ArrayList<>()).add(0, message);
        return messages(s, thread);
    }

    /** Keeps the "file" part; answers {"data": its URL}. */
    private static Reply upload(State s, Http.Call c) {
        Http.Part file = c.parts().get("file");
        if (file == null || file.content.length == 0) {
            throw ApiError.main(400, 30, "A file part is expected");
        }
        State.Upload upload = new State.Upload();
        upload.contentType = file.contentType == null ? "application/octet-stream" : file.contentType;
        upload.content = file.content;
        String id = State.token() + (file.fileName != null && file.fileName.contains(".")
                ? file.fileName.substring(file.fileName.lastIndexOf('.')) : "");
        s.uploads.put(id, upload);
        return Reply.json(obj("data", s.baseUrl + "/api/tokk/uploads/" + id));
    }

    private static JsonObject presets(Device device) {
        JsonArray messages = new JsonArray();
        for (int i = 0; i < device.presets.size(); i++) {
            messages.add(obj("id", i, "message", device.presets.get(i)));
        }
        return obj("messages", messages, "lastModified", iso(device.presetsModified), "deviceId", device.id);
    }

    private static int presetIndex(Device device, Http.Call c) {
        int index = c.id("index");
        if (index < 0 || index >= device.presets.size()) {
            throw ApiError.main(404, 20, "No preset message " + index);
        }
        return index;
    }

    private static String requireText(String text) {
        if (text == null || text.isBlank()) {
            throw ApiError.main(400, 30, "A text is required");
        }
        return text;
    }

    /** The fields the app sets on a task: title, repeat days, count, icon and reward (1 Gabb coins, 2 custom). */
    private static void setTodo(State s, Doc todo, JsonObject body) {
        todo.json.addProperty("title", requireText(str(body, "title")));
        todo.json.addProperty("daysOfWeek", num(body, "daysOfWeek", 0));
        todo.json.addProperty("goalCount", num(body, "goalCount", 1));
        todo.json.addProperty("icon", num(body, "icon", num(todo.json, "icon", 0)));
        JsonObject sent = child(body, "reward");
        if (sent == null) {
            todo.json.remove("reward");
            return;
        }
        JsonObject reward = child(todo.json, "reward");
        if (reward == null) {
            reward = obj("id", s.newId(), "iteration", 0, "confirm", 0, "icon", 0);
        }
        reward.addProperty("type", num(sent, "type", 1));
        reward.addProperty("message", str(sent, "message"));
        reward.addProperty("icon", num(sent, "icon", num(reward, "icon", 0)));
        reward.addProperty("todoId", todo.id);
        todo.json.add("reward", reward);
    }
}
