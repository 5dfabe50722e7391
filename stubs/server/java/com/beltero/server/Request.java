/*
 * Stand-in for the app's backend: one request to the stand-in, with what endpoints read from it
 * (path, query, form, JSON and multipart bodies).
 */
package com.beltero.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** One part of a multipart/form-data body: a field or a file. */
    public static final class Part {
        public final String name;
        /** The file's name; null for a plain field. */
        public final String filename;
        public final String contentType;
        public final byte[] content;

        Part(String name, String filename, String contentType, byte[] content) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private final HttpExchange exchange;
    private final String path;
    private final byte[] body;
    /** Query, form, multipart and JSON values by name, ignoring case as the app's server does. */
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<Part> parts = new ArrayList<>();
    private JsonObject data = new JsonObject();

    Request(HttpExchange exchange, String path) throws IOException {
        this.exchange = exchange;
        this.path = path;
        this.body = exchange.getRequestBody().readAllBytes();
        readPairs(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(header("Content-Type")).toLowerCase();
        String text = text().trim();
        if (text.startsWith("{")) {
            readJson(text);
        } else if (text.startsWith("--") || type.startsWith("multipart/")) {
            readParts(type);
        } else if (type.contains("x-www-form-urlencoded")) {
            readPairs(text);
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The path, decoded, with doubled slashes made single and no slash at the end. */
    public String path() {
        return path;
    }

    /** The path as sent (still URL-encoded), for endpoints that decode a part of it themselves. */
    public String rawPath() {
        return exchange.getRequestURI().getRawPath();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * A parameter wherever the app puts it: the query (URL-decoded as UTF-8), a form or multipart field,
     * or a member of the JSON body or of the JSON inside its "data" text. Null when absent. Objects and
     * arrays come as JSON text.
     */
    public String param(String name) {
        return params.get(name);
    }

    /** The JSON body, unwrapped when it is {"data":"<JSON text>","datasign":..}; empty when none. */
    public JsonObject data() {
        return data;
    }

    public byte[] body() {
        return body;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public List<Part> parts() {
        return parts;
    }

    /** The multipart part of that name (e.g. "Filedata"), or null. */
    public Part part(String name) {
        for (Part p : parts) {
            if (name.equalsIgnoreCase(p.name)) {
                return p;
            }
        }
        return null;
    }

    private void readPairs(String query) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!name.isEmpty()) {
                params.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void readJson(String text) {
        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
        JsonElement inner = json.get("data");
        if (inner != null && inner.isJsonPrimitive() && inner.getAsString().trim().startsWith("{")) {
            data = new JsonParser().parse(inner.getAsString()).getAsJsonObject();
            putAll(data);
        } else {
            data = json;
        }
        putAll(json);
    }

    private void putAll(JsonObject json) {
        for (Map.Entry<String, JsonElement> m : json.entrySet()) {
            JsonElement v = m.getValue();
            if (!v.isJsonNull()) {
                params.putIfAbsent(m.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    private void readParts(String type) {
        int at = type.indexOf("boundary=");
        String boundary = at >= 0
                ? header("Content-Type").substring(at + 9).replaceFirst("^\"", "").replaceAll("[\";].*$", "")
                : text().substring(2, text().indexOf("\r\n"));
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int from = start + mark.length + 2;
            int next = indexOf(body, mark, from);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            String head = new String(body, from, headEnd - from, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = null;
            String filename = null;
            String contentType = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
                Matcher m = ATTRIBUTE.matcher(line);
                while (m.find()) {
                    if (m.group(1).equalsIgnoreCase("name")) {
                        name = m.group(2);
                    } else if (m.group(1).equalsIgnoreCase("filename")) {
                        filename = m.group(2);
                    }
                }
            }
            Part part = new Part(name, filename, contentType, content);
            parts.add(part);
            if (filename == null && name != null) {
                params.putIfAbsent(name, part.text());
            }
            start = next;
        }
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
