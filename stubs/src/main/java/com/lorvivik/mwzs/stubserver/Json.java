// Part of the stand-in for the app's own web API (see StubServer): small helpers over Gson's tree.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Building and reading JsonObject records without null checks at every step. */
final class Json {
    private static final Gson GSON = new Gson();

    private Json() {
    }

    /** Parses JSON text (a syntax error throws Gson's JsonSyntaxException). */
    static JsonElement parse(String text) {
        return GSON.fromJson(text, JsonElement.class);
    }

    static JsonObject parse(java.io.Reader reader) {
        return GSON.fromJson(reader, JsonObject.class);
    }

    /** An object from name/value pairs: obj("id", "1", "num", 3). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], el(pairs[i + 1]));
        }
        return o;
    }

    /** An array of the given values (records, strings, numbers). */
    static JsonArray arr(Collection<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(el(v));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return arr((Collection<?>) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), el(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A field as text: "" when absent or null; numbers and booleans as written. */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a whole number: 0 when absent or not a number. */
    static long num(JsonObject o, String name) {
        String s = str(o, name);
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String name) {
        String s = str(o, name);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The strings of an array field (ids, urls, names). */
    static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(o, name)) {
            if (!e.isJsonNull()) {
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        }
        return out;
    }

    /** The objects of an array field. */
    static List<JsonObject> objects(JsonObject o, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(o, name)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject child(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A deep copy, so a rendered answer never changes the stored record. */
    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }
}
