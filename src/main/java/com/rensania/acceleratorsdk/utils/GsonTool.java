package com.rensania.acceleratorsdk.utils;

import java.lang.reflect.Type;
import java.util.List;

import l11IIiI.l11IIiI.Ill11.ll11IIlIIi;
import l11IIiI.l11IIiI.Ill11.llI1i11ll_2;
import l11IIiI.l11IIiI.Ill11.lliIil1lIl_2;

/**
 * Wraps two parser instances. The "Anotation" methods use mGson, which is built differently; all
 * other methods use gson.
 */
public class GsonTool {
    private lliIil1lIl_2 gson;
    private lliIil1lIl_2 mGson;

    public GsonTool() {
        if (gson == null) {
            gson = new lliIil1lIl_2();
        }
        if (mGson == null) {
            mGson = new llI1i11ll_2().ll1I1lII().l11IIiI();
        }
    }

    /**
     * A ll11IIlIIi exception yields null, so callers must null-check and not catch.
     */
    public String toJson(List bean) {
        try {
            return gson.liiI1(bean);
        } catch (ll11IIlIIi ex) {
            return null;
        }
    }

    /**
     * 解析List<E.class>包含注解的类
     */
    public <T> List<T> parseAnotationJsonArray(String json, Type type) {
        // The cast is unchecked, so element types are not verified here.
        try {
            return (List<T>) mGson.ililIIiI1i(json, type);
        } catch (ll11IIlIIi ex) {
            return null;
        }
    }

    public <T> List<T> parseResultJsonArray(String json, Type type) {
        try {
            return (List<T>) gson.ililIIiI1i(json, type);
        } catch (ll11IIlIIi ex) {
            return null;
        }
    }


    /**
     * 返回封装的对象
     */
    public <T> T parseResultJson(String json, Type type) {
        try {
            return (T) gson.ililIIiI1i(json, type);
        } catch (ll11IIlIIi ex) {
            return null;
        }
    }

    /**
     * Delegates to the Type overload, so it has the same null-on-failure behaviour.
     */
    public <T> T parseResultJson(String json, Class<T> type) {

        return parseResultJson(json, (Type) type);
    }

    public <T> T parseAnotationJson(String json, Class<T> classOfT) {
        try {
            return mGson.lIili1i1(json, classOfT);
        } catch (ll11IIlIIi ex) {
            return null;
        }
    }
}
