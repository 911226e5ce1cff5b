/*
 * Builds a Gson with DefaultValueAdapterFactory and decodes maps of strings, integer lists and
 * booleans from JSON that holds nulls and wrong types. Strings fall back to "", lists to empty,
 * bad list elements to 0, and booleans to false. Values of the right type pass through unchanged.
 */
package com.lorvivik.mwzs.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The API client's Gson (ApiManager): null or mistyped fields of the server's answers read as defaults, not as null or a parse failure. */
public class DefaultValueAdapterFactoryTest {

    /**
     * serializeNulls affects only writing; these tests only decode.
     */
    private final Gson gson = new GsonBuilder().serializeNulls()
            .registerTypeAdapterFactory(DefaultValueAdapterFactory.create()).create();

    @Test
    public void nullAndMistypedValuesReadAsDefaults() {
        Map<String, String> texts = gson.fromJson("{\"a\":null,\"b\":{\"x\":1},\"c\":\"ok\"}",
                new TypeToken<Map<String, String>>() { }.getType());
        assertEquals("", texts.get("a"));
        // An object where a string is expected reads as "" rather than failing the whole parse.
        assertEquals("", texts.get("b"));
        assertEquals("ok", texts.get("c"));

        Map<String, List<Integer>> lists = gson.fromJson("{\"a\":null,\"b\":\"\",\"c\":[1,null,\"x\",4]}",
                new TypeToken<Map<String, List<Integer>>>() { }.getType());
        assertEquals(Collections.emptyList(), lists.get("a"));
        assertEquals(Collections.emptyList(), lists.get("b"));
        // [1,null,"x",4] reads as 1, 0, 0, 4. Each bad element becomes 0 in place, so the list
        // keeps its length and indexes.
        assertEquals(Arrays.asList(1, 0, 0, 4), lists.get("c"));

        Map<String, Boolean> flags = gson.fromJson("{\"a\":null,\"b\":true}",
                new TypeToken<Map<String, Boolean>>() { }.getType());
        // A null boolean reads as false, not as null.
        assertEquals(false, flags.get("a"));
        assertEquals(true, flags.get("b"));
    }
}
