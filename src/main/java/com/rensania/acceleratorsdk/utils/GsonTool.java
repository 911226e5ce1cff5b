/*
 * Wraps two Gson instances, a plain one and one that handles only @Expose fields. Each parse
 * method returns null on a JsonSyntaxException, and Gson also returns null for null or empty
 * input. Callers therefore null-check instead of catching.
 */
package com.rensania.acceleratorsdk.utils;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.JsonSyntaxException;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

public class GsonTool {
    private Gson gson;
    private Gson mGson;

    public GsonTool() {
        // Both checks are always true in the constructor, so each GsonTool builds its own pair.
        if (gson == null) {
            gson = new Gson();
        }
        if (mGson == null) {
            mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        }
    }

    /**
     * A JsonSyntaxException exception yields null, so callers must null-check and not catch.
     */
    public String toJson(List bean) {
        try {
            return gson.toJson(bean);
        } catch (JsonSyntaxException ex) {
            return null;
        }
    }

    /**
     * 解析List<E.class>包含注解的类
     */
    public <T> List<T> parseAnotationJsonArray(String json, Type type) {
        try {
            // The cast is unchecked, so type must describe a List, for example one obtained from a
            // TypeToken.
            return (List<T>) mGson.fromJson(json, type);
        } catch (JsonSyntaxException ex) {
            return null;
        }
    }

    public <T> List<T> parseResultJsonArray(String json, Type type) {
        try {
            return (List<T>) gson.fromJson(json, type);
        } catch (JsonSyntaxException ex) {
            return null;
        }
    }


    /**
     * 返回封装的对象
     */
    public <T> T parseResultJson(String json, Type type) {
        try {
            return (T) gson.fromJson(json, type);
        } catch (JsonSyntaxException ex) {
            return null;
        }
    }

    /**
     * Delegates to the Type overload, so the same rules hold. Exceptions other than
     * JsonSyntaxException still propagate.
     */
    public <T> T parseResultJson(String json, Class<T> type) {

        return parseResultJson(json, (Type) type);
    }

    public <T> T parseAnotationJson(String json, Class<T> classOfT) {
        try {
            return mGson.fromJson(json, classOfT);
        } catch (JsonSyntaxException ex) {
            return null;
        }
    }
}
