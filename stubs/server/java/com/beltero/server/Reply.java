/*
 * Stand-in for the app's backend: what an endpoint answers (status, content type, body).
 */
package com.beltero.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class Reply {

    /** Chinese text stays as it is; null members are written. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Any JSON value: a JsonElement, a record, a list of records, a map. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json;charset=utf-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** The usual answer {"resultCode":code,"data":data}. */
    public static Reply result(int code, Object data) {
        return json(obj("resultCode", code, "data", data));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A file; its type is guessed from the name. */
    public static Reply file(String name, byte[] content) {
        String type = URLConnection.guessContentTypeFromName(name);
        return new Reply(200, type == null ? "application/octet-stream" : type, content);
    }

    public static Reply status(int status, String message) {
        return new Reply(status, "text/plain;charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object from names and values: obj("resultCode", 1, "data", rows). */
    public static JsonObject obj(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            o.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return o;
    }
}
