// Part of the stand-in backend (test scope): stands in for the app's real backend, which cannot be had. One local
// HTTP server answers the main API (/api/), Gabb ID (/gabbid/), Gabb Cloud (/gabbcloud/), the in-app notification
// files (/notifications/) and the web pages the app opens (/web/), from state kept in memory and started from seed.json.
package com.ralsato.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {
    private final AtomicInteger requests = new AtomicInteger();
    public static final int DEFAULT_PORT = 18080;
    public static final String SEED_ACCOUNT_EMAIL = "parent@mygabb.local";
    public static final String SEED_ACCOUNT_PASSWORD = "Parent123!";
    static final String GABB_CLOUD_API_KEY = "mygabb-local-api-key";

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final Http.Router router = new Http.Router();

    private StandInServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        AccountRoutes.add(router, state);
        DeviceRoutes.add(router, state);
        FamilyRoutes.add(router, state);
        TokkRoutes.add(router, state);
        GabbRoutes.add(router, state);
        router.open("GET", "notifications/{flavour}/{fileName}", call -> {
            var file = state.files.get(call.param("flavour") + "/" + call.param("fileName"));
            if (file == null) {
                throw Http.ApiError.main(404, 20, "No such file");
            }
            return Http.Reply.json(file);
        });
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1 at the given port, with the state of seed.json. */
    public static StandInServer start(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on port " + port, e);
        }
        StandInServer standIn = new StandInServer(server, new State("http://localhost:" + server.getAddress().getPort()));
        server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // ---- hooks for tests only

    /** How many requests the server has received. */
    public int requestCount() {
        return requests.get();
    }

    /** Gives the watch of this IMEI an active plan with its line's phone number and IMSI (digits). */
    public void setActivePlan(String imei, String mdn, String imsi) {
        synchronized (state) {
            State.Plan plan = new State.Plan();
            plan.mdn = mdn;
            plan.imsi = imsi;
            state.plans.put(imei, plan);
        }
    }

    /** Every access token now in use becomes invalid (main API and Gabb ID); refresh tokens still work. */
    public void expireAccessTokens() {
        synchronized (state) {
            state.sessions.byAccess.values().forEach(s -> s.accessUntil = 0);
            state.gabbSessions.byAccess.values().forEach(s -> s.accessUntil = 0);
        }
    }

    /** Every refresh token now in use is revoked (main API and Gabb ID). */
    public void revokeRefreshTokens() {
        synchronized (state) {
            state.sessions.byRefresh.clear();
            state.gabbSessions.byRefresh.clear();
        }
    }

    /** The activation code the watch of this IMEI shows (what a user reads off the watch, or the watch sends by Bluetooth). */
    public String activationCode(String imei) {
        synchronized (state) {
            return state.activationCodes.computeIfAbsent(imei, key -> State.code());
        }
    }

    /** The watch of this IMEI sees these Wi-Fi networks (SSID to password, strongest first), as its backend scan reports them. */
    public void watchSees(String imei, Map<String, String> networks) {
        synchronized (state) {
            java.util.List<JsonObject> nearby = new java.util.ArrayList<>();
            for (Map.Entry<String, String> network : networks.entrySet()) {
                nearby.add(Json.obj("ssid", network.getKey(), "bssid", String.format("02:00:00:00:00:%02x", nearby.size() + 1),
                        "secured", true, "password", network.getValue()));
            }
            state.watchWifi.put(imei, nearby);
        }
    }

    /** Someone asks to be friends with the device: the request waits for its guardians and shows in their message
     * centre; returns the request id. */
    public int friendRequest(int deviceId, String name, String phone) {
        synchronized (state) {
            State.Device device = state.devices.get(deviceId);
            State.Doc request = new State.Doc(state.newId(), deviceId, Json.obj("name", name, "phone", phone,
                    "deviceId", deviceId));
            state.friendRequests.put(request.id, request);
            state.addEvent(device, 64, "NOTIFICATION_ADD_FRIENDS", device.name(), String.valueOf(request.id), name, "", phone);
            return request.id;
        }
    }

    /** The child turns the watch's location service off (or on again): its device list entry tells so. */
    public void setLocationService(int deviceId, boolean enabled) {
        synchronized (state) {
            state.devices.get(deviceId).json.addProperty("deviceStatus", enabled ? null : "LOCATION_SERVICE_DISABLED");
        }
    }

    /** An event of the account of this e-mail that concerns none of its devices (e.g. a guardian accepted its
     * invitation): it shows in the account's message centre. */
    public void accountEvent(String email, int type, String key, String... arguments) {
        synchronized (state) {
            State.Doc event = new State.Doc(state.newId(), 0, Json.obj("userId", state.accountByEmail(email).id,
                    "type", type, "description", key, "arguments", java.util.List.of(arguments)));
            event.time = System.currentTimeMillis();
            event.json.addProperty("created", Json.iso(event.time));
            state.events.put(event.id, event);
        }
    }

    /** The texts of the feedback the account of this e-mail sent, oldest first, each with its log file's name. */
    public java.util.List<String> feedback(String email) {
        synchronized (state) {
            java.util.List<String> sent = new java.util.ArrayList<>();
            state.accountByEmail(email).feedback.forEach(f -> sent.add(Json.str(f, "body") + " | " + Json.str(f, "fileName")));
            return sent;
        }
    }

    /** When the device was last asked to ring (epoch ms), 0 if never. */
    public long lastRing(int deviceId) {
        synchronized (state) {
            return state.devices.get(deviceId).lastRing;
        }
    }

    /** The push token the app last registered for the account of this e-mail, or null. */
    public String fcmToken(String email) {
        synchronized (state) {
            return state.accountByEmail(email).fcmToken;
        }
    }

    /** The owner of the device invites the account of this e-mail to follow it as a guardian; returns the invitation id. */
    public int invite(String inviteeEmail, int deviceId) {
        synchronized (state) {
            return FamilyRoutes.invite(state, state.accountByEmail(inviteeEmail), state.devices.get(deviceId));
        }
    }

    /** The child ticks the task off on the watch: it waits for the parent's approval. */
    public void completeTask(int todoId) {
        synchronized (state) {
            state.todos.get(todoId).json.addProperty("status", 1);
        }
    }

    /** The watch sends a text to its owner's chat with it. */
    public void watchSends(int deviceId, String text) {
        synchronized (state) {
            State.Device device = state.devices.get(deviceId);
            state.threads.computeIfAbsent("d:" + device.id + ":" + device.owner, key -> new java.util.ArrayList<>())
                    .add(0, Json.obj("id", state.newId(), "type", 1, "message", text, "senderId", device.id,
                            "senderType", 2, "senderName", device.name(), "created", Json.iso(System.currentTimeMillis())));
        }
    }

    /** The watch reports its battery level (0-100). */
    public void reportBattery(int deviceId, int level) {
        synchronized (state) {
            state.devices.get(deviceId).json.addProperty("batteryLevel", level);
        }
    }

    // ---- dispatch

    private void serve(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Http.Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("web/") || path.equals("web")) {
                reply = webPage(path, exchange.getRequestURI().getRawQuery());
            } else {
                reply = dispatch(exchange, path, body);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Http.Reply dispatch(HttpExchange exchange, String path, byte[] body) {
        Http.Call call = new Http.Call(exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(), body);
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length; i++) {
            segments[i] = java.net.URLDecoder.decode(segments[i], java.nio.charset.StandardCharsets.UTF_8);
        }
        boolean gabb = path.startsWith("gabbid/") || path.startsWith("gabbcloud/");
        synchronized (state) {
            try {
                Map<String, String> params = new HashMap<>();
                Http.Route route = router.find(call.method, segments, params);
                if (route == null) {
                    throw gabb ? Http.ApiError.gabb(404, "path", 1000, "Not found") : Http.ApiError.main(404, 20, "Not found");
                }
                call.params.putAll(params);
                authenticate(route, call);
                return route.handler.handle(call);
            } catch (Http.ApiError error) {
                return Http.Reply.json(error.status, error.body);
            } catch (RuntimeException e) {
                String message = "Invalid request: " + e;
                return Http.Reply.json(400, gabb ? Http.ApiError.gabb(400, "request", 1001, message).body
                        : Http.ApiError.main(400, 30, message).body);
            }
        }
    }

    private void authenticate(Http.Route route, Http.Call call) {
        if (route.auth == Http.Auth.MAIN) {
            State.Session session = state.sessions.valid(call.bearer());
            call.account = session == null ? null : state.accounts.get(Integer.parseInt(session.subject));
            if (call.account == null) {
                throw Http.ApiError.main(401, 10, "Invalid or expired access token");
            }
        } else if (route.auth == Http.Auth.GABB) {
            State.Session session = state.gabbSessions.valid(call.bearer());
            call.gabbParent = session == null ? null : state.gabbParents.get(session.subject);
            if (call.gabbParent == null) {
                throw Http.ApiError.gabb(401, "token", 1003, "Invalid or expired token");
            }
        }
    }

    /** Any web page the app opens answers a small page naming it; the e-mail link of a new account verifies it. */
    private Http.Reply webPage(String path, String rawQuery) {
        String name = path.length() > 4 ? path.substring(4) : "home";
        if (name.equals("verify-email")) {
            String email = new Http.Call("GET", rawQuery, null, new byte[0]).query("email");
            synchronized (state) {
                State.Account account = state.accountByEmail(email);
                if (account == null) {
                    return Http.Reply.html("verify-email", "No account for " + email + ".");
                }
                account.verified = true;
            }
            return Http.Reply.html("verify-email", "The e-mail address " + email + " is verified.");
        }
        return Http.Reply.html(name, "The stand-in page \"" + name + "\".");
    }
}
