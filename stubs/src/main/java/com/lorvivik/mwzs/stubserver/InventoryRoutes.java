// Part of the stand-in for the app's own web API (see StubServer): game lists made by players
// ("游戏单", called algame / inventory in the app).
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Game lists: browse (tag_id, none when empty, 0 or "null" as the square sends it with no tag chosen; target_name part of the title, target_id a game they include; sort
 * 2 most praised, else newest), detail, create and edit, delete, collect, praise, comments and
 * replies, covers, tags.
 */
final class InventoryRoutes {
    private InventoryRoutes() {
    }

    private static final String LISTS = "Page<InventoryGameEntity>";

    static void register(StubServer.Routes r) {
        r.get("v1/algame/index", "InventoryHeaderEntity", c -> {
            List<JsonObject> banners = c.views.banners("inventory", c.uid());
            return Json.obj("banner", banners.isEmpty() ? null : banners.get(0));
        });
        // Read both as InventoryEntity (al_game_list) and as a page (list) by the app's two callers.
        StubServer.Handler browse = c -> {
            JsonObject page = listPage(c, filter(c, c.store.all("inventories")));
            JsonObject o = Json.copy(page);
            o.add("al_game_list", Json.obj("list", page.get("list"), "total", page.get("total"), "has_more", page.get("has_more")));
            o.add("special_list", "1".equals(c.p("need_special"))
                    ? Json.obj("list", new JsonArray(), "total", 0, "has_more", 0) : null);
            return o;
        };
        r.post("v1/algame/algame-list", "InventoryEntity|" + LISTS, browse);
        r.get("v1/algame/refresh-list", "InventoryEntity", browse);
        r.post("v1/game/get-inventory", "InventoryEntity", browse);
        r.post("v1/game/get-refresh-inventory", "InventoryEntity", browse);
        // The game lists that hold a game (game_id).
        r.post("v1/game/get-inventory-games", LISTS, c -> {
            String game = Json.str(c.game("game_id"), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject inv : c.store.all("inventories")) {
                if (Views.inventoryGameIds(inv).contains(game)) {
                    l.add(inv);
                }
            }
            return listPage(c, sort(c, l));
        });
        r.post("v1/algame/algame-detail", "InventoryDetailEntity", c -> {
            JsonObject inv = c.store.get("inventories", "id", c.req.require("algame_list_id"), "游戏单");
            c.store.increment("read:inventory:" + Json.str(inv, "id"));
            return c.views.inventoryDetail(inv, c.uid());
        });
        r.post("v1/algame/my-algame-list", LISTS, c -> listPage(c, sort(c, c.store.where("inventories", "member_id", Json.str(c.user(), "id")))));
        r.post("v1/algame/user-algame-list", LISTS, c -> {
            // The other player's home page names the user member_id.
            JsonObject u = c.store.get("users", "id", c.req.any("user_id", "member_id"), "用户");
            return listPage(c, sort(c, c.store.where("inventories", "member_id", Json.str(u, "id"))));
        });
        r.post("v1/algame/collect-algame-list", LISTS, c -> listPage(c, collected(c)));
        r.get("v1/algame/collect-algame-and-special", "CollectInventoryEntity", c -> {
            JsonObject page = listPage(c, collected(c));
            return Json.obj("algame_list", Json.obj("list", page.get("list"), "total", page.get("total"), "has_more", page.get("has_more")),
                    "special_list", Json.obj("list", new JsonArray(), "total", 0, "has_more", 0));
        });
        // Collect (operate 1) or uncollect (other values) a game list.
        r.post("v1/algame/collect-gamelist", "Any", c -> {
            String uid = Json.str(c.user(), "id");
            JsonObject inv = c.store.get("inventories", "id", c.req.require("target_id"), "游戏单");
            String key = uid + ":" + Json.str(inv, "id");
            if ("1".equals(c.p("operate").isEmpty() ? "1" : c.p("operate"))) {
                if (!c.store.inventoryCollects.add(key)) {
                    throw StubError.failed("已经收藏过了");
                }
                return new StubServer.Reply("收藏成功", null);
            }
            if (!c.store.inventoryCollects.remove(key)) {
                throw StubError.failed("还没有收藏");
            }
            return new StubServer.Reply("已取消收藏", null);
        });

        // Create or edit (multipart: title, tag_ids, description, show_type, is_edit, algame_list_id,
        // target_info = the chosen games [{target_id, recommended_reason, ratings}], a cover as file[] or img_url).
        r.post("v1/algame/create-game-list", "SensitiveEntity", c -> {
            JsonObject u = c.user();
            String title = c.req.require("title");
            String desc = c.req.require("description");
            if (title.length() > 30) {
                throw StubError.failed("标题不能超过30字");
            }
            if (desc.length() < 10) {
                throw StubError.failed("简介至少10个字");
            }
            JsonObject hit = CommentRoutes.sensitive(c, title + desc);
            if (hit != null) {
                return hit;
            }
            List<String> tags = new ArrayList<>();
            for (String t : c.req.require("tag_ids").split(",")) {
                if (!t.trim().isEmpty()) {
                    c.store.get("tags", "tag_id", t.trim(), "标签");
                    tags.add(t.trim());
                }
            }
            if (tags.isEmpty()) {
                throw StubError.failed("请至少选择一个标签");
            }
            JsonArray games = games(c, c.req.require("target_info"));
            List<String> covers = c.keepUploads();
            String cover = covers.isEmpty() ? c.p("img_url") : covers.get(0);
            JsonObject inv;
            if ("1".equals(c.p("is_edit"))) {
                inv = CommentRoutes.own(c, "inventories", "id", c.req.require("algame_list_id"), "游戏单");
            } else {
                if (cover.isEmpty()) {
                    throw StubError.failed("请选择封面");
                }
                inv = Json.obj("id", c.store.newId(), "member_id", Json.str(u, "id"), "create_time", DataStore.now(),
                        "read_num", 0, "praise_num", 0, "is_essence", 0);
                c.store.all("inventories").add(inv);
            }
            inv.addProperty("title", title);
            inv.addProperty("description", desc);
            inv.add("tag_ids", Json.arr(tags));
            inv.add("games", games);
            if (!cover.isEmpty()) {
                inv.addProperty("thumb", cover);
            }
            return new StubServer.Reply("1".equals(c.p("is_edit")) ? "修改成功" : "创建成功", CommentRoutes.clean());
        });
        r.post("v1/algame/del-algame-list", "Any", c -> {
            JsonObject inv = CommentRoutes.own(c, "inventories", "id", c.req.require("algame_list_id"), "游戏单");
            c.store.all("inventories").remove(inv);
            return new StubServer.Reply("已删除", null);
        });
        // Praise: target_type 1 game list, 2 comment, 3 reply, 4 a post's reply; operate 1 praise, other values take it back.
        r.post("v1/algame/praise", "Any", c -> {
            String id = c.req.require("target_id");
            String type = c.p("target_type").isEmpty() ? "1" : c.p("target_type");
            if ("1".equals(type)) {
                c.store.get("inventories", "id", id, "游戏单");
                return CommentRoutes.praise(c, "inventory", id);
            }
            if ("2".equals(type)) {
                c.store.get("inventory_comments", "id", id, "评论");
                return CommentRoutes.praise(c, "inventory_comment", id);
            }
            if ("3".equals(type)) {
                c.store.get("inventory_replies", "id", id, "回复");
                return CommentRoutes.praise(c, "inventory_reply", id);
            }
            if ("4".equals(type)) {
                c.store.get("post_replies", "id", id, "回复");
                return CommentRoutes.praise(c, "post_reply", id);
            }
            throw StubError.failed("参数 target_type 须为 1、2、3 或 4");
        });
        r.post("v1/algame/share-algame", "Any", c -> {
            JsonObject inv = c.store.get("inventories", "id", c.req.require("target_id"), "游戏单");
            c.store.increment("share:inventory:" + Json.str(inv, "id"));
            return new StubServer.Reply("分享成功", null);
        });

        // ---- comments ----
        r.get("v1/algame/comment-list", "Page<InventoryCmtEntity>", c -> {
            JsonObject inv = c.store.get("inventories", "id", c.req.require("algame_list_id"), "游戏单");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : Views.newestFirst(c.store.where("inventory_comments", "algame_list_id", Json.str(inv, "id")), "create_time")) {
                out.add(c.views.threadComment(cm, c.uid(), "inventory", "inventory_replies", Json.str(inv, "id")));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/algame/create-comment", "Any", c -> {
            JsonObject u = c.user();
            JsonObject inv = c.store.get("inventories", "id", c.req.require("algame_list_id"), "游戏单");
            String content = c.req.require("content");
            JsonObject hit = CommentRoutes.sensitive(c, content);
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            c.store.all("inventory_comments").add(Json.obj("id", c.store.newId(), "algame_list_id", Json.str(inv, "id"),
                    "member_id", Json.str(u, "id"), "content", content, "media_list", Json.arr(c.keepUploads()),
                    "create_time", DataStore.now(), "praise_num", 0, "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk")));
            return new StubServer.Reply("评论成功", null);
        });
        r.post("v1/algame/create-comment-reply", "Any", c -> {
            JsonObject u = c.user();
            JsonObject cm = c.store.get("inventory_comments", "id", c.req.require("comment_id"), "评论");
            String content = c.req.require("content");
            JsonObject hit = CommentRoutes.sensitive(c, content);
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            String to = Json.str(cm, "member_id");
            String replyTo = c.p("reply_id");
            if (!replyTo.isEmpty() && !"0".equals(replyTo)) {
                to = Json.str(c.store.get("inventory_replies", "id", replyTo, "回复"), "member_id");
            }
            c.store.all("inventory_replies").add(Json.obj("id", c.store.newId(), "comment_id", Json.str(cm, "id"),
                    "member_id", Json.str(u, "id"), "reply_member_id", to, "content", content, "create_time", DataStore.now(),
                    "praise_num", 0));
            return new StubServer.Reply("回复成功", null);
        });
        // Operators delete or hide game lists, their comments and replies.
        r.post("v1/algame/invisible-algame", "Any", c -> CommentRoutes.moderate(c, "inventories", "id",
                c.req.require("algame_list_id"), "游戏单", false));
        r.post("v1/algame/del-comment-by-operator", "Any", c -> CommentRoutes.moderate(c, "inventory_comments", "id",
                c.req.any("target_id", "comment_id"), "评论", true));
        r.post("v1/algame/invisible-comment", "Any", c -> CommentRoutes.moderate(c, "inventory_comments", "id",
                c.req.require("target_id"), "评论", false));
        r.post("v1/algame/del-reply-by-operator", "Any", c -> CommentRoutes.moderate(c, "inventory_replies", "id",
                c.req.require("reply_id"), "回复", true));
        r.post("v1/algame/invisible-reply", "Any", c -> CommentRoutes.moderate(c, "inventory_replies", "id",
                c.req.require("reply_id"), "回复", false));
        r.post("v1/algame/del-comment", "Any", c -> {
            JsonObject cm = CommentRoutes.own(c, "inventory_comments", "id", c.req.require("comment_id"), "评论");
            c.store.all("inventory_comments").remove(cm);
            c.store.all("inventory_replies").removeAll(c.store.where("inventory_replies", "comment_id", Json.str(cm, "id")));
            return new StubServer.Reply("已删除", null);
        });
        r.post("v1/algame/del-reply", "Any", c -> {
            JsonObject rp = CommentRoutes.own(c, "inventory_replies", "id", c.req.require("reply_id"), "回复");
            c.store.all("inventory_replies").remove(rp);
            return new StubServer.Reply("已删除", null);
        });

        // ---- covers and tags ----
        r.get("v1/algame/official-cover", "Page<CoverEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cover : c.store.all("inventory_covers")) {
                JsonObject o = Json.copy(cover);
                o.addProperty("create_time", Views.date(Json.num(cover, "create_time")));
                out.add(o);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/algame/activity-active", "CreateInventoryTopEntity", c -> Json.obj("use_platform_img", 1, "active", null));
        r.get("v1/algame/tag-list", "List<TagCateEntity>", c -> GameRoutes.categories(c));
        r.post("v1/algame/generate-tag", "List<TagEntity>", c -> {
            List<JsonObject> games = new ArrayList<>();
            for (String id : c.req.require("game_ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    games.add(c.store.get("games", "id", id.trim(), "游戏"));
                }
            }
            return GameRoutes.tagsOf(c, games);
        });
    }

    private static List<JsonObject> filter(Call c, List<JsonObject> all) {
        String tag = c.p("tag_id");
        String name = c.req.any("target_name", "search_keyword").toLowerCase(Locale.ROOT);
        String game = c.p("target_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : all) {
            if ((tag.isEmpty() || "0".equals(tag) || "null".equals(tag) || Json.strings(inv, "tag_ids").contains(tag))
                    && (name.isEmpty() || Json.str(inv, "title").toLowerCase(Locale.ROOT).contains(name))
                    && (game.isEmpty() || Views.inventoryGameIds(inv).contains(game))) {
                out.add(inv);
            }
        }
        return sort(c, out);
    }

    private static List<JsonObject> sort(Call c, List<JsonObject> l) {
        List<JsonObject> out = Views.newestFirst(l, "create_time");
        if ("2".equals(c.p("sort"))) {
            out.sort((a, b) -> Long.compare(c.views.inventoryPraises(b), c.views.inventoryPraises(a)));
        }
        return out;
    }

    private static List<JsonObject> collected(Call c) {
        String uid = Json.str(c.user(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : c.store.all("inventories")) {
            if (c.store.inventoryCollects.contains(uid + ":" + Json.str(inv, "id"))) {
                out.add(inv);
            }
        }
        return out;
    }

    private static JsonObject listPage(Call c, List<JsonObject> lists) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : lists) {
            out.add(c.views.inventory(inv, c.uid()));
        }
        return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
    }

    /** The chosen games of target_info, each a known game with a reason and stars. */
    private static JsonArray games(Call c, String targetInfo) {
        String json = Encoded.jsonArray(targetInfo);
        if (json == null) {
            throw StubError.failed("target_info 须为所选游戏的 JSON 数组");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.parse(json).getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject g = e.getAsJsonObject();
            JsonObject game = c.store.get("games", "id", Json.str(g, "target_id"), "游戏");
            out.add(Json.obj("game_id", Json.str(game, "id"), "reason", Json.str(g, "recommended_reason"),
                    "ratings", Json.str(g, "ratings")));
        }
        if (out.size() == 0) {
            throw StubError.failed("请至少选择一款游戏");
        }
        return out;
    }
}
