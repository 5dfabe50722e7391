/*
 * Stand-in for the app's backend (its database): an in-memory store of tables, each a list of JSON
 * records, seeded from backend.json (stubs/server/data). Endpoints read and change it; tests check it.
 */
package com.beltero.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    /** The seed file, on the test class path. */
    public static final String SEED = "backend.json";

    private static final Pattern TODAY = Pattern.compile("\\$\\{today([+-]\\d+)?}");
    private static final Pattern LATER_TODAY = Pattern.compile("\\$\\{today} (\\d\\d:\\d\\d:\\d\\d)");
    private static final Pattern NUMBERS = Pattern.compile("\\d+");

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public Store() {
        reset();
    }

    /**
     * Drops every change and loads the seed again; "${today}", "${today-3}" in it become dates. A
     * time of today that is still to come becomes a minute ago (not before midnight), so a query up
     * to now finds it at any hour.
     */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        JsonObject seed;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: cannot read " + SEED, e);
        }
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            if (table.getKey().equals("blobs")) {
                for (Map.Entry<String, JsonElement> blob : table.getValue().getAsJsonObject().entrySet()) {
                    putFile(blob.getKey(), Base64.getDecoder().decode(blob.getValue().getAsString()));
                }
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(new JsonParser().parse(dates(row.toString())).getAsJsonObject());
            }
            tables.put(table.getKey(), rows);
        }
    }

    private static String dates(String text) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime midnight = LocalDate.now().atStartOfDay();
        Matcher later = LATER_TODAY.matcher(text);
        StringBuffer past = new StringBuffer();
        while (later.find()) {
            LocalDateTime at = midnight.with(LocalTime.parse(later.group(1)));
            if (at.isAfter(now)) {
                at = now.minusMinutes(1).isBefore(midnight) ? midnight : now.minusMinutes(1);
            }
            later.appendReplacement(past, at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        text = later.appendTail(past).toString();
        Matcher m = TODAY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(out, LocalDate.now().plusDays(days).toString());
        }
        return m.appendTail(out).toString();
    }

    /** Every record of the table (a copy of the list; the records are the stored ones). */
    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(rows(table));
    }

    public synchronized List<JsonObject> select(String table, Predicate<JsonObject> where) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : rows(table)) {
            if (where.test(r)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Records whose fields equal the values (field, value, field, value, ...; as text, ignoring case). */
    public List<JsonObject> where(String table, String... fieldsAndValues) {
        return select(table, r -> matches(r, false, fieldsAndValues));
    }

    /** Like where, but a null or empty value sets no condition (the app sends "CoID=" for all units). */
    public List<JsonObject> filter(String table, String... fieldsAndValues) {
        return select(table, r -> matches(r, true, fieldsAndValues));
    }

    /** The first record where() finds, or null. */
    public JsonObject first(String table, String... fieldsAndValues) {
        List<JsonObject> found = where(table, fieldsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Appends the record (a table that does not exist yet is made) and returns it. */
    public synchronized JsonObject insert(String table, JsonObject record) {
        rows(table).add(record);
        return record;
    }

    /** Applies the change to each matching record; returns how many changed. */
    public synchronized int update(String table, Predicate<JsonObject> where, Consumer<JsonObject> change) {
        List<JsonObject> found = select(table, where);
        found.forEach(change);
        return found.size();
    }

    /** Removes the matching records; returns how many went. */
    public synchronized int delete(String table, Predicate<JsonObject> where) {
        List<JsonObject> rows = rows(table);
        int before = rows.size();
        rows.removeIf(where);
        return before - rows.size();
    }

    /** A stored file's bytes by its path ("a/b.png", "/a//b.png" and "a\b.png" are the same), or null. */
    public synchronized byte[] file(String path) {
        return files.get(filePath(path));
    }

    public synchronized void putFile(String path, byte[] content) {
        files.put(filePath(path), content);
    }

    private static String filePath(String path) {
        return path.replace('\\', '/').replaceAll("/{2,}", "/").replaceAll("^/", "");
    }

    private List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    private static boolean matches(JsonObject r, boolean skipEmpty, String... fieldsAndValues) {
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            String want = fieldsAndValues[i + 1];
            if (skipEmpty && (want == null || want.isEmpty())) {
                continue;
            }
            String have = str(r, fieldsAndValues[i]);
            if (want == null ? have != null : !want.equalsIgnoreCase(have)) {
                return false;
            }
        }
        return true;
    }

    /** A field as text (numbers and booleans too), or null when absent or null. */
    public static String str(JsonObject r, String field) {
        JsonElement v = r.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A copy of the record with the other's fields that it lacks (e.g. a position with its device's). */
    public static JsonObject join(JsonObject record, JsonObject other) {
        JsonObject joined = record.deepCopy();
        if (other != null) {
            for (Map.Entry<String, JsonElement> f : other.entrySet()) {
                if (!joined.has(f.getKey())) {
                    joined.add(f.getKey(), f.getValue().deepCopy());
                }
            }
        }
        return joined;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A date or time in any of the app's forms ("2024-01-02 08:05:00", "2024/1/2 8:5:0", "2024-1",
     * "2024-01-02T08:05"): the numbers in order, missing ones the start of the period; null if blank.
     */
    public static LocalDateTime time(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        int[] n = {0, 1, 1, 0, 0, 0};
        Matcher m = NUMBERS.matcher(text);
        for (int i = 0; i < n.length && m.find(); i++) {
            n[i] = Integer.parseInt(m.group());
        }
        return LocalDateTime.of(n[0], n[1], n[2], n[3], n[4], n[5]);
    }
}
