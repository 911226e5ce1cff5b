// Part of the stand-in for the app's own web API (see StubServer): what the server knows and keeps.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The records of the data file (classpath resource /stubserver/api-data.json) and everything the
 * app sends that changes them: accounts, tokens, comments, posts, collects, follows, reservations,
 * sign-ins, points. All in memory, one store per server; the routes call it under one lock (the
 * server runs each route synchronized on the store).
 */
final class DataStore {
    static final String RESOURCE = "/stubserver/api-data.json";

    final JsonObject config;
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private int nextId = 20000;
    private final SecureRandom random = new SecureRandom();

    /** token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    /** mobile -> last code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** "userId:gameId" */
    final Set<String> collects = new LinkedHashSet<>();
    /** "userId:gameId" -> reservation time */
    final Map<String, Long> reservations = new LinkedHashMap<>();
    /** "followerId:followedId" */
    final Set<String> follows = new LinkedHashSet<>();
    /** "userId:topicId" */
    final Set<String> topicFollows = new LinkedHashSet<>();
    /** "userId:inventoryId" */
    final Set<String> inventoryCollects = new LinkedHashSet<>();
    /** "userId:kind:id" for each praise (kind: comment, reply, post, post_comment, post_reply, inventory) */
    final Set<String> praises = new LinkedHashSet<>();
    /** userId -> days signed in (ISO dates) */
    final Map<String, TreeSet<String>> signDays = new HashMap<>();
    /** userId -> sign-in reminder on */
    final Set<String> subscriptions = new LinkedHashSet<>();
    /** "userId:taskType" of rewards already taken */
    final Set<String> rewardsTaken = new LinkedHashSet<>();
    /** userId -> points entries (MineIntegralEntity), newest first */
    final Map<String, List<JsonObject>> pointsLog = new HashMap<>();
    /** "userId:giftId" -> gift code handed out */
    final Map<String, String> giftCodes = new LinkedHashMap<>();
    /** userId -> game ids played or installed, newest first */
    final Map<String, List<String>> played = new HashMap<>();
    /** userId -> tag ids picked as "my tags" */
    final Map<String, List<String>> myTags = new HashMap<>();
    /** message ids read or deleted: "userId:messageId" */
    final Set<String> readMessages = new LinkedHashSet<>();
    final Set<String> deletedMessages = new LinkedHashSet<>();
    /** counters: "download:gameId", "view:gameId", "click:bannerId" ... */
    final Map<String, Long> counters = new HashMap<>();

    DataStore(JsonObject data) {
        this.config = Json.child(data, "config");
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        l.add(item.getAsJsonObject());
                    }
                }
                lists.put(e.getKey(), l);
            }
        }
        long start = now();
        for (List<JsonObject> l : lists.values()) {
            for (JsonObject o : l) {
                toAbsoluteTimes(o, start);
            }
        }
        for (JsonElement pair : Json.array(data, "follows")) {
            follows.add(pair.getAsJsonArray().get(0).getAsString() + ":" + pair.getAsJsonArray().get(1).getAsString());
        }
        for (JsonElement pair : Json.array(data, "topic_follows")) {
            topicFollows.add(pair.getAsJsonArray().get(0).getAsString() + ":" + pair.getAsJsonArray().get(1).getAsString());
        }
    }

    /** Fields that the data file gives in seconds relative to the server's start. */
    private static final Set<String> TIME_FIELDS = new HashSet<>(Arrays.asList(
            "create_time", "updatetime", "starting_time", "start_time", "end_time", "update_time", "join_time",
            "pay_time", "expire_time"));

    /** Turns the relative times of a record into Unix seconds (a text field stays text). */
    private static void toAbsoluteTimes(JsonObject o, long start) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (TIME_FIELDS.contains(e.getKey()) && v.isJsonPrimitive()) {
                long t;
                try {
                    t = (long) Double.parseDouble(v.getAsString());
                } catch (NumberFormatException ex) {
                    continue;
                }
                if (v.getAsJsonPrimitive().isString()) {
                    e.setValue(new JsonPrimitive(String.valueOf(start + t)));
                } else {
                    e.setValue(new JsonPrimitive(start + t));
                }
            } else if (v.isJsonObject()) {
                toAbsoluteTimes(v.getAsJsonObject(), start);
            }
        }
    }

    static DataStore load() {
        InputStream in = DataStore.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException("data file " + RESOURCE + " is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new DataStore(Json.parse(r));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    /** A collection of the data file ("games", "users", ...), live: routes add to it. */
    List<JsonObject> all(String name) {
        List<JsonObject> l = lists.get(name);
        if (l == null) {
            l = new ArrayList<>();
            lists.put(name, l);
        }
        return l;
    }

    /** The record of a collection whose idField equals id, or null. */
    JsonObject find(String name, String idField, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject o : all(name)) {
            if (id.equals(Json.str(o, idField))) {
                return o;
            }
        }
        return null;
    }

    /** Like find, but an unknown or missing id answers an error naming what was asked for. */
    JsonObject get(String name, String idField, String id, String what) {
        if (id == null || id.isEmpty()) {
            throw StubError.failed("缺少" + what + " id");
        }
        JsonObject o = find(name, idField, id);
        if (o == null) {
            throw StubError.failed(what + "不存在: " + id);
        }
        return o;
    }

    /** Records of a collection whose field equals value. */
    List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (value.equals(Json.str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject game(String id) {
        return find("games", "id", id);
    }

    JsonObject user(String id) {
        return find("users", "id", id);
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** A fresh numeric code of the configured length (sms codes, gift codes). */
    String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    long count(String key) {
        Long v = counters.get(key);
        return v == null ? 0 : v;
    }

    void increment(String key) {
        counters.put(key, count(key) + 1);
    }

    /** Adds (or with a negative amount takes) points and logs the entry. */
    void addPoints(JsonObject user, long amount, String itemName) {
        long now = now();
        user.addProperty("current_integral", Json.num(user, "current_integral") + amount);
        List<JsonObject> log = pointsLog.get(Json.str(user, "id"));
        if (log == null) {
            log = new ArrayList<>();
            pointsLog.put(Json.str(user, "id"), log);
        }
        log.add(0, Json.obj("create_time", Views.dateTime(now), "amounts", String.valueOf(Math.abs(amount)),
                "type", amount >= 0 ? 1 : 2, "item_name", itemName));
    }

    /** Consecutive days signed in up to today (or up to yesterday when today is not signed yet). */
    int signStreak(String userId) {
        TreeSet<String> days = signDays.get(userId);
        if (days == null || days.isEmpty()) {
            return 0;
        }
        LocalDate day = today();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (days.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    int configInt(String name, int def) {
        JsonElement e = config.get(name);
        return e == null || !e.isJsonPrimitive() ? def : e.getAsInt();
    }
}
