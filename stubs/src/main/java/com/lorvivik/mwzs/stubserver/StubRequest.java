// Part of the stand-in for the app's own web API (see StubServer): one request as the routes read it.
package com.lorvivik.mwzs.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Method, path and parameters of a request. Query, form (urlencoded) and multipart text fields are
 * read into one parameter map (a name sent twice keeps its first value: the app's interceptors
 * append common parameters after the caller's); multipart file parts are kept as uploads.
 */
final class StubRequest {
    /** One uploaded file part. */
    static final class Upload {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    /** Path without the leading slash, e.g. "v1/game/game-list" or "index.php". */
    final String path;
    /** Route key: the path, or for "index.php" the "index.php?c=...&amp;a=..." pair it names. */
    final String route;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    /** Base URL the client reached this server at, e.g. "http://127.0.0.1:8080/". */
    final String base;

    StubRequest(String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body,
                String fallbackBase) {
        this.method = method.toUpperCase(Locale.ROOT);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            this.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue());
        }
        String p = rawPath == null ? "" : rawPath;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        this.path = p;
        parseUrlEncoded(rawQuery);
        String type = header("content-type").toLowerCase(Locale.ROOT);
        if (body != null && body.length > 0) {
            if (type.startsWith("multipart/")) {
                parseMultipart(header("content-type"), body);
            } else if (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }
        if ("index.php".equals(p)) {
            route = "index.php?c=" + param("c") + "&a=" + param("a");
        } else {
            route = p;
        }
        String host = header("host");
        base = host.isEmpty() ? fallbackBase : "http://" + host + "/";
    }

    String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    /** A parameter, "" when absent. */
    String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The first of these parameters that is present and not empty ("" when none). */
    String any(String... names) {
        for (String n : names) {
            String v = param(n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** A parameter that must be there: a missing or empty one answers an error naming it. */
    String require(String name) {
        String v = param(name);
        if (v.isEmpty()) {
            throw StubError.failed("缺少参数 " + name);
        }
        return v;
    }

    /** A whole-number parameter; the default when absent; an error when it is not a number. */
    int integer(String name, int def) {
        String v = param(name);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw StubError.failed("参数 " + name + " 不是数字: " + v);
        }
    }

    /** The page number: page (or page_num, cmt_page, current_page), 1 when absent; 0 (a pulled refresh asks it) is the first; an error below 0. */
    int page() {
        int page = integer(param("page").isEmpty() ? (param("page_num").isEmpty() ? (param("cmt_page").isEmpty() ? "current_page" : "cmt_page") : "page_num") : "page", 1);
        if (page < 0) {
            throw StubError.failed("参数 page 须从 0 开始");
        }
        return Math.max(page, 1);
    }

    /** The token the app sends: X-Api-Key (its interceptors), else a token parameter. */
    String token() {
        String t = header("x-api-key");
        return t.isEmpty() ? any("access_token", "token") : t;
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!params.containsKey(k)) {
                params.put(k, v);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String t = part.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = t.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw StubError.failed("multipart 请求缺少 boundary");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headEnd = indexOf(body, sep, start);
        int dataStart;
        if (headEnd < 0 || headEnd > end) {
            sep = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            headEnd = indexOf(body, sep, start);
            if (headEnd < 0 || headEnd > end) {
                return;
            }
        }
        dataStart = headEnd + sep.length;
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String type = "";
        for (String line : head.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (fileName != null) {
            uploads.add(new Upload(name, fileName, type, data));
        } else if (!params.containsKey(name)) {
            params.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    /** The value of name="..." in a Content-Disposition line (quotes inside are kept as sent). */
    private static String attribute(String line, String attr) {
        String key = "; " + attr + "=\"";
        int i = line.indexOf(key);
        if (i < 0) {
            key = ";" + attr + "=\"";
            i = line.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length();
        int to = line.indexOf('"', from);
        return to < 0 ? line.substring(from) : line.substring(from, to);
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
