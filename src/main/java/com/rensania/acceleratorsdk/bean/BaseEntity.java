package com.rensania.acceleratorsdk.bean;

import com.rensania.acceleratorsdk.utils.GsonTool;

import java.io.Serializable;

import com.google.gson.reflect.TypeToken;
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
     * Returns null when info is absent; otherwise re-parses info's text as DATA.
     */
    public DATA getBeanObject() {
        if (info == null) {
            return null;
        } else {
            TypeToken<DATA> dataTypeToken = new TypeToken<DATA>() {
            };
            return gsonTool.parseResultJson(info.toString(), dataTypeToken.getType());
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
