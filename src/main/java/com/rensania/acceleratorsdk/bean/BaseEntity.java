package com.rensania.acceleratorsdk.bean;

import com.rensania.acceleratorsdk.utils.GsonTool;

import java.io.Serializable;
import java.lang.reflect.Type;

import com.google.gson.JsonElement;

/**
 * Response envelope: status and msg travel as text, and the payload stays raw in info until a
 * caller asks for it.
 */
public class BaseEntity<DATA> implements Serializable {
    private String status;
    private String msg;
    private JsonElement info;
    private static final GsonTool gsonTool = new GsonTool();

    /**
     * Returns null when info is absent; otherwise re-parses info's text as dataType, the type of
     * DATA (DATA itself is erased at run time, so the caller names it).
     */
    public DATA getBeanObject(Type dataType) {
        if (info == null) {
            return null;
        } else {
            return gsonTool.parseResultJson(info.toString(), dataType);
        }
    }


    public JsonElement getRawData() {
        return info;
    }

    /**
     * Returns status, which callers compare as the string "200".
     */
    public String getCode() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
