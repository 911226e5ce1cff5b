/*
 * Pulls query parameters out of a URL string into a map: extractQuery keeps the text after the
 * last '?', parseQuery splits it on '&' and '=', and getParam looks up one name.
 */
package com.lorvivik.mwzs.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {

    private static String extractQuery(String url) {
        String urlLowerCase = url.trim().toLowerCase();
        String[] urlParts = urlLowerCase.split("[?]");
        if (urlLowerCase.length() > 1 && urlParts.length > 1) {
            String query = null;
            for (int i = 1; i < urlParts.length; i++) {
                query = urlParts[i];
            }
            return query;
        }
        return null;
    }

    public static Map<String, String> parseQuery(String url) {
        Map<String, String> parameterMap = new HashMap<>();
        String query = extractQuery(url);
        if (query == null) return parameterMap;
        String[] parameters = query.split("[&]");
        for (String parameter : parameters) {
            String[] keyValuePair = parameter.split("[=]");
            if (keyValuePair.length > 1) {
                // Only the piece after the first '=' is kept, so "a=1=2" maps a to "1"; values are
                // not percent-decoded, and a repeated key keeps its last value.
                parameterMap.put(keyValuePair[0], keyValuePair[1]);
            } else if (!"".equals(keyValuePair[0])) {
                parameterMap.put(keyValuePair[0], "");
            }
        }
        return parameterMap;
    }


    public static String getParam(String url, String name) {
        Map<String, String> paramsMap = parseQuery(url);
        return paramsMap.get(name);
    }

}
