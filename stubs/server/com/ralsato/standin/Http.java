// Part of the stand-in backend (test scope): the request, the answer, the error and the route table.
package com.ralsato.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Http {
    private Http() {
    }

    /** Who may call a route: the app's session, a Gabb ID session, or anyone. */
    enum Auth { MAIN, GABB, NONE }

    interface Handler {
        Reply handle(Call call);
    }

    /** One received request, with its path parameters and, once checked, the caller. */
    static final class Call {
        final String method;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        State.Account account;
        State.GabbParent gabbParent;

        Call(String method, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.query = parseQuery(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        String param(String name) {
            return params.get(name);
        }

        int id(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw ApiError.main(404, 20, "Not found");
            }
        }

        String query(String name) {
            return query.get(name);
        }

        String bearer() {
            String value = headers.getFirst("Authorization");
            if (value == null) {
                return null;
            }
            return value.startsWith("Bearer ") ? value.substring(7).trim() : value.trim();
        }

        JsonElement jsonElement() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw ApiError.main(400, 30, "The body is not JSON");
            }
        }

        JsonObject json() {
            JsonElement element = jsonElement();
            if (!element.isJsonObject()) {
                throw ApiError.main(400, 30, "A JSON object is expected");
            }
            return element.getAsJsonObject();
        }

        /** The parts of a multipart/form-data body by name. */
        Map<String, Part> parts() {
            String type = headers.getFirst("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                throw ApiError.main(400, 30, "A multipart body is expected");
            }
            String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, Part> parts = new HashMap<>();
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                if (next < 0 || headersStart > body.length) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String partHeaders = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Part part = new Part(headerValue(partHeaders, "Content-Type"), between(partHeaders, "filename=\""), content);
                parts.put(between(partHeaders, "; name=\""), part);
                start = next;
            }
            return parts;
        }

        private static String headerValue(String headers, String name) {
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith(name.toLowerCase() + ":")) {
                    return line.substring(name.length() + 1).trim();
                }
            }
            return null;
        }

        private static String between(String text, String prefix) {
            int at = text.indexOf(prefix);
            if (at < 0) {
                return null;
            }
            int from = at + prefix.length();
            return text.substring(from, text.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static Map<String, String> parseQuery(String rawQuery) {
            Map<String, String> query = new HashMap<>();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            return query;
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        final String contentType;
        final String fileName;
        final byte[] content;

        Part(String contentType, String fileName, byte[] content) {
            this.contentType = contentType;
            this.fileName = fileName;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /** An answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement body) {
            return json(200, body);
        }

        /** The main API's envelope {data, status, message}. */
        static Reply envelope(JsonElement data) {
            return json(Json.obj("data", data, "status", 200, "message", "OK"));
        }

        static Reply ok() {
            return envelope(null);
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        static Reply html(String title, String text) {
            String page = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                    + text + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refused request, answered with the error body of the API that was called. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject body;

        ApiError(int status, JsonObject body, String message) {
            super(message);
            this.status = status;
            this.body = body;
        }

        /** The main API: {status, message, error{code, message}}. */
        static ApiError main(int status, int code, String message) {
            return new ApiError(status, Json.obj("status", status, "message", message,
                    "error", Json.obj("code", code, "message", message)), message);
        }

        /** Gabb ID and Gabb Cloud: {message, errors{field: [{code, message}]}}. */
        static ApiError gabb(int status, String field, int code, String message) {
            JsonObject errors = new JsonObject();
            errors.add(field, Json.arr(List.of(Json.obj("code", code, "message", message))));
            return new ApiError(status, Json.obj("message", message, "errors", errors), message);
        }
    }

    /** A verb and a path pattern ("api/devices/{deviceId}/settings") bound to a handler. */
    static final class Route {
        final String method;
        final String[] segments;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{")) {
                    found.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    /** The route table; the first route whose literal segments all match wins. */
    static final class Router {
        final List<Route> routes = new ArrayList<>();

        /** Main API routes check the app's session, Gabb ID and Gabb Cloud routes a Gabb ID session. */
        void add(String method, String pattern, Handler handler) {
            Auth auth = pattern.startsWith("api/") ? Auth.MAIN
                    : pattern.startsWith("gabbid/") || pattern.startsWith("gabbcloud/") ? Auth.GABB : Auth.NONE;
            routes.add(new Route(method, pattern, auth, handler));
        }

        void open(String method, String pattern, Handler handler) {
            routes.add(new Route(method, pattern, Auth.NONE, handler));
        }

        void get(String pattern, Handler handler) {
            add("GET", pattern, handler);
        }

        void post(String pattern, Handler handler) {
            add("POST", pattern, handler);
        }

        void put(String pattern, Handler handler) {
            add("PUT", pattern, handler);
        }

        void delete(String pattern, Handler handler) {
            add("DELETE", pattern, handler);
        }

        Route find(String method, String[] path, Map<String, String> params) {
            for (Route route : routes) {
                if (route.matches(method, path, params)) {
                    return route;
                }
            }
            return null;
        }
    }
}
