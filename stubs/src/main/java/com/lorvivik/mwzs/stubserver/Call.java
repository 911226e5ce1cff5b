// Part of the stand-in for the app's own web API (see StubServer): what a route works with.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** One request with the store, the renderers and the signed-in user (if the token is known). */
final class Call {
    final StubRequest req;
    final DataStore store;
    final Views views;
    final StubFiles files;
    private final String uid;

    Call(StubRequest req, DataStore store, Views views, StubFiles files) {
        this.req = req;
        this.store = store;
        this.views = views;
        this.files = files;
        String t = req.token();
        String id = t.isEmpty() ? null : store.tokens.get(t);
        this.uid = id == null || store.user(id) == null ? "" : id;
    }

    /** The signed-in user's id, "" when the request carries no known token. */
    String uid() {
        return uid;
    }

    /** The signed-in user; answers "not signed in" (401) when there is none. */
    JsonObject user() {
        if (uid.isEmpty()) {
            throw new StubError(StubError.NOT_LOGGED_IN, req.token().isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        return store.user(uid);
    }

    String p(String name) {
        return req.param(name);
    }

    /** A game named by a parameter (or the first present of several); error when missing or unknown. */
    JsonObject game(String... params) {
        String id = req.any(params);
        if (id.isEmpty()) {
            throw StubError.failed("缺少参数 " + params[0]);
        }
        JsonObject g = store.game(id);
        if (g == null) {
            g = store.game(Encoded.id(id));
        }
        if (g == null) {
            throw StubError.failed("游戏不存在: " + id);
        }
        return g;
    }

    /** A full upload URL (base placeholder included) for each uploaded file part. */
    List<String> keepUploads() {
        List<String> urls = new ArrayList<>();
        for (StubRequest.Upload u : req.uploads) {
            urls.add("{base}" + files.keepUpload(u));
        }
        return urls;
    }
}
