/*
 * Turns any failure from a backend call into a list of readable error strings, joined by toString.
 * An HttpException adds its status, then the message of the error body's top-level object and of a
 * nested error object. Any other throwable adds its class name and message, so the list always
 * holds at least one entry.
 */
package com.ralsato.framework.api.error;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/** The errors carried by a failed backend call, read from its error body, or the failure itself. */
public class FilipErrorList {
    private final List<String> errors = new ArrayList<>();

    public static FilipErrorList newInstance(Throwable throwable) {
        FilipErrorList list = new FilipErrorList();
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            // For example, a 404 adds HTTP 404 first.
            list.errors.add("HTTP " + exception.code());
            try {
                ResponseBody body = exception.response().errorBody();
                // Reads the error body into a string. A null body, non-JSON text or a non-object
                // value throws here and lands in the catch.
                JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                list.add(json);
                if (json.has("error") && json.get("error").isJsonObject()) {
                    list.add(json.getAsJsonObject("error"));
                }
            } catch (Exception e) {
                // On any parse failure this adds the exception's message after whatever entries
                // were already added.
                list.errors.add(exception.message());
            }
        } else {
            list.errors.add(throwable.getClass().getSimpleName() + ": " + throwable.getMessage());
        }
        return list;
    }

    private void add(JsonObject json) {
        JsonElement message = json.get("message");
        if (message != null && !message.isJsonNull()) {
            // code wins over status, and a JSON null code gives no prefix without falling back to
            // status. For example, {code: 12, message: Bad} adds 12: Bad.
            JsonElement code = json.has("code") ? json.get("code") : json.get("status");
            errors.add((code != null && !code.isJsonNull() ? code.getAsString() + ": " : "") + message.getAsString());
        }
    }

    @Override
    public String toString() {
        // For example, HTTP 400 followed by the body entry gives HTTP 400, 12: Bad.
        return String.join(", ", errors);
    }
}
