// The stub backend's in-memory store: named collections of JSON records, seeded from data.json,
// with the generic operations the endpoints share (filter, sort, page, find, add, remove, count).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement record : e.getValue().getAsJsonArray()) {
                records.add(record.getAsJsonObject());
            }
            collections.put(e.getKey(), records);
        }
    }

    /** A snapshot of one collection (empty when there is none); the records themselves are live. */
    public synchronized List<JsonObject> list(String collection) {
        List<JsonObject> records = collections.get(collection);
        return records == null ? new ArrayList<JsonObject>() : new ArrayList<>(records);
    }

    public synchronized List<JsonObject> list(String collection, Predicate<JsonObject> where) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : list(collection)) {
            if (where.test(record)) result.add(record);
        }
        return result;
    }

    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonObject record : list(collection)) {
            if (value != null && value.equals(text(record, field))) return record;
        }
        return null;
    }

    public synchronized int count(String collection, Predicate<JsonObject> where) {
        return list(collection, where).size();
    }

    /** Adds a record, giving it the next number in idField when it has none; returns it. */
    public synchronized JsonObject add(String collection, String idField, JsonObject record) {
        List<JsonObject> records = collections.computeIfAbsent(collection, k -> new ArrayList<JsonObject>());
        if (text(record, idField) == null) {
            long max = 0;
            for (JsonObject r : records) {
                try {
                    max = Math.max(max, Long.parseLong(text(r, idField)));
                } catch (RuntimeException ignored) {
                }
            }
            record.addProperty(idField, max + 1);
        }
        records.add(record);
        return record;
    }

    /** Removes a record (as added); returns whether it was there. */
    public synchronized boolean remove(String collection, JsonObject record) {
        List<JsonObject> records = collections.get(collection);
        return records != null && records.remove(record);
    }

    // ---------------------------------------------------------------- helpers for endpoints

    /** A field's value as text, the name matched without regard to case; null when absent. */
    public static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        if (value == null) {
            for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                if (e.getKey().equalsIgnoreCase(field)) value = e.getValue();
            }
        }
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A number field's value, or 0 when absent. */
    static int number(JsonObject record, String field) {
        String value = text(record, field);
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** Whether a parameter is absent or blank. */
    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The time now as the records keep it: "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Keeps the records whose field equals the request parameter of the same name, for each
     * given name the request carries with a value ("1" also matches true, "0" false).
     */
    public static List<JsonObject> filter(List<JsonObject> records, StubServer.Request request, String... names) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : records) {
            boolean keep = true;
            for (String name : names) {
                String wanted = request.param(name);
                if (wanted == null || wanted.isEmpty()) continue;
                String have = text(record, name);
                if ("true".equals(have)) have = "1";
                if ("false".equals(have)) have = "0";
                if (!wanted.equals(have)) keep = false;
            }
            if (keep) result.add(record);
        }
        return result;
    }

    /** Sorts newest first by a field, numerically when both values are numbers. */
    public static List<JsonObject> sortDescending(List<JsonObject> records, final String field) {
        List<JsonObject> result = new ArrayList<>(records);
        result.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = text(a, field);
                String y = text(b, field);
                if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1;
                try {
                    return Double.compare(Double.parseDouble(y), Double.parseDouble(x));
                } catch (NumberFormatException e) {
                    return y.compareTo(x);
                }
            }
        });
        return result;
    }

    /**
     * One page of records, as the app's list parsers read it:
     * {"TotalNum":n,"TotalPage":p,"CurrentPage":c,"PageSize":s,"Data":[...]}.
     * Pages come from the request's CurrentPage and PageSize (1 and defaultSize when absent).
     */
    public static JsonObject page(List<JsonObject> records, StubServer.Request request, int defaultSize) {
        int size = Math.max(1, request.intParam("PageSize", defaultSize));
        int current = Math.max(1, request.intParam("CurrentPage", 1));
        int totalPage = (records.size() + size - 1) / size;
        int from = Math.min(records.size(), (current - 1) * size);
        int to = Math.min(records.size(), from + size);
        JsonObject page = new JsonObject();
        page.addProperty("TotalNum", records.size());
        page.addProperty("TotalPage", totalPage);
        page.addProperty("CurrentPage", current);
        page.addProperty("PageSize", size);
        page.add("Data", StubServer.GSON.toJsonTree(records.subList(from, to)));
        return page;
    }
}
