// Part of the stand-in for the app's own web API (see StubServer): special topics ("专题"),
// editors' collections of games.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Special topics: by classify, detail with its games, collect, praise, share, those holding a game. */
final class SpecialRoutes {
    private SpecialRoutes() {
    }

    static void register(StubServer.Routes r) {
        StubServer.Handler classifies = c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cl : c.store.all("special_classifies")) {
                out.add(Json.obj("id", Json.str(cl, "id"), "classify_name", Json.str(cl, "classify_name"), "create_time", "",
                        "update_time", "", "is_show", "1", "sort", Json.str(cl, "sort"), "operator_user_id", ""));
            }
            return out;
        };
        r.get("v1/special/classify-list", "List<SpecialTopicTypeEntity>", classifies);
        r.get("v1/game/get-type-list", "List<SpecialTopicTypeEntity>", classifies);
        // classify_id (or selected_type_id): one classify; absent or 0: all.
        StubServer.Handler byClassify = c -> {
            String classify = c.req.any("classify_id", "selected_type_id");
            if (!classify.isEmpty() && !"0".equals(classify)) {
                c.store.get("special_classifies", "id", classify, "专题分类");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : Views.newestFirst(c.store.all("specials"), "create_time")) {
                if (classify.isEmpty() || "0".equals(classify) || classify.equals(Json.str(sp, "classify_id"))) {
                    out.add(listed(c, sp));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.get("v1/special/list-by-classify", "Page<SpecialTopicEntity>", byClassify);
        r.post("v1/game/get-special-topics", "Page<SpecialTopicEntity>", byClassify);
        r.post("v1/game/get-special-topics-by-sort", "Page<SpecialTopicEntity>", byClassify);
        // Specials that hold a game (game_id, type 0; a resource, any other type, is in none): filter_id 2 newest
        // first, else most read first.
        r.post("v1/game/inventory-topics", "Page<SpecialTopicEntity>", c -> {
            String game = c.req.require("game_id");
            List<JsonObject> all = Views.newestFirst(c.store.all("specials"), "create_time");
            if (!"2".equals(c.p("filter_id"))) {
                all.sort((x, y) -> Long.compare(Json.num(y, "read_num"), Json.num(x, "read_num")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : all) {
                if ("0".equals(c.p("type")) && Json.strings(sp, "game_ids").contains(game)) {
                    out.add(listed(c, sp));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        // Specials that hold a game (target_id), or all when target_id is 0.
        r.get("v1/special/recommend-list", "Page<SpecialTopicEntity>", c -> {
            String game = c.p("target_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : c.store.all("specials")) {
                if (game.isEmpty() || "0".equals(game) || Json.strings(sp, "game_ids").contains(game)) {
                    out.add(listed(c, sp));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/special/detail", "TopicEntity", c -> {
            // The topic page's getTopicDetail names the special topic_id.
            JsonObject sp = c.store.get("specials", "special_id", c.req.any("special_id", "topic_id"), "专题");
            c.store.increment("read:special:" + Json.str(sp, "special_id"));
            JsonObject o = detail(c, sp);
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject other : c.store.all("specials")) {
                if (other != sp) {
                    others.add(detail(c, other));
                }
            }
            o.add("recommend_special_list", Json.arr(others));
            return o;
        });
        // The user's collected specials.
        r.get("v1/special/list", "Page<TopicEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : c.store.all("specials")) {
                if (c.store.praises.contains(uid + ":special_collect:" + Json.str(sp, "special_id"))) {
                    out.add(detail(c, sp));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        // Collect (operate 1) or uncollect (other values) a special.
        r.post("v1/special/collect", "Any", c -> {
            String uid = Json.str(c.user(), "id");
            String id = Json.str(c.store.get("specials", "special_id", c.req.require("special_id"), "专题"), "special_id");
            String key = uid + ":special_collect:" + id;
            if ("1".equals(c.p("operate").isEmpty() ? "1" : c.p("operate"))) {
                if (!c.store.praises.add(key)) {
                    throw StubError.failed("已经收藏过了");
                }
                return new StubServer.Reply("收藏成功", null);
            }
            if (!c.store.praises.remove(key)) {
                throw StubError.failed("还没有收藏");
            }
            return new StubServer.Reply("已取消收藏", null);
        });
        // The same collect by topic_id: is_collect (or is_collected) 1 collects, 2 takes it back.
        StubServer.Handler collectState = c -> {
            String id = Json.str(c.store.get("specials", "special_id", c.req.require("topic_id"), "专题"), "special_id");
            return CommentRoutes.like(c, "special_collect", id, "1".equals(c.req.any("is_collect", "is_collected")));
        };
        r.post("v1/site/update-topic-state", "Any", collectState);
        r.post("v1/game/toggle-topic-collect", "Any", collectState);
        // Whether the user collected a special (topic_id): is_collect 1 or 0.
        StubServer.Handler collected = c -> {
            String id = Json.str(c.store.get("specials", "special_id", c.req.require("topic_id"), "专题"), "special_id");
            return Json.obj("is_collect", c.views.praised(Json.str(c.user(), "id"), "special_collect", id) ? 1 : 0);
        };
        r.post("v1/game/check-topic-collect", "Any", collected);
        r.post("v1/game/is-topic-collected", "Any", collected);
        r.post("v1/special/praise", "Any", c -> {
            String id = Json.str(c.store.get("specials", "special_id", c.req.require("special_id"), "专题"), "special_id");
            return CommentRoutes.praise(c, "special", id);
        });
        r.post("v1/special/share", "Any", c -> {
            JsonObject sp = c.store.get("specials", "special_id", c.req.require("special_id"), "专题");
            c.store.increment("share:special:" + Json.str(sp, "special_id"));
            return new StubServer.Reply("分享成功", null);
        });
    }

    private static List<JsonObject> games(Call c, JsonObject sp) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Json.strings(sp, "game_ids")) {
            JsonObject g = c.store.game(id);
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    private static long reads(Call c, JsonObject sp) {
        return Json.num(sp, "read_num") + c.store.count("read:special:" + Json.str(sp, "special_id"));
    }

    /** SpecialTopicEntity: a special as listed, with its games as entries. */
    private static JsonObject listed(Call c, JsonObject sp) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject g : games(c, sp)) {
            entries.add(Json.obj("game_id", Json.str(g, "id"), "id", Json.str(g, "id"), "thumb", Json.str(g, "thumb"),
                    "title", Json.str(g, "title"), "onedesc", Json.str(g, "onedesc"), "cover_pic", Json.str(g, "cover_pic"),
                    "showCount", false, "download", c.views.gameItem(g, c.uid())));
        }
        long reads = reads(c, sp);
        return Json.obj("special_id", Json.str(sp, "special_id"), "title", Json.str(sp, "title"),
                "description", Json.str(sp, "description"), "thumb", Json.str(sp, "thumb"),
                "background_color", Json.str(sp, "background_color"), "source_type", "0", "stype", "1",
                "game", Json.arr(entries), "isList", true, "play_num", 0, "read_num", reads,
                "read_num_str", String.valueOf(reads), "elite", Json.num(sp, "elite"), "anchor_title", "", "anchor_icon", "");
    }

    /** TopicEntity: a special with its games, for its page. */
    private static JsonObject detail(Call c, JsonObject sp) {
        String id = Json.str(sp, "special_id");
        List<JsonObject> games = games(c, sp);
        long liked = Json.num(sp, "liked_num");
        for (String k : c.store.praises) {
            if (k.endsWith(":special:" + id)) {
                liked++;
            }
        }
        return Json.obj("special_id", id, "title", Json.str(sp, "title"), "thumb", Json.str(sp, "thumb"),
                "banner", Json.str(sp, "banner"), "description", Json.str(sp, "description"), "game_total", games.size(),
                "is_collect", c.store.praises.contains(c.uid() + ":special_collect:" + id) ? 1 : 0, "liked_num", liked,
                "last_time", Json.num(sp, "create_time"), "game_input_time", Json.num(sp, "create_time"),
                "is_praise", c.store.praises.contains(c.uid() + ":special:" + id) ? 1 : 0, "stype", 1, "source_type", 1,
                "url", "", "background_color", Json.str(sp, "background_color"), "list", Json.arr(c.views.gameItems(games, c.uid())),
                "recommend_special_list", Json.arr(new ArrayList<JsonObject>()), "isList", true);
    }
}
