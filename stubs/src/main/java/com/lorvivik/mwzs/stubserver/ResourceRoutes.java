// Part of the stand-in for the app's own web API (see StubServer): player resources ("魔盘": packages
// that players share), their comments, replies, praises, collects and rewards.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Resources (data file: resources; rid, member_id, game_id, title, description, category_id, type,
 * img_list, status 1 passed / 2 not passed / 3 invalid / 4 awaiting review, create_time, down_num, praise_num). A resource's
 * package is its game's (game_id), so its download URL serves that file. Lists show resources of
 * status 1 only, except a player's own list. Comments live in resource_comments (rid), replies in
 * resource_replies (comment_id), rewards (points given to the author) in resource_rewards.
 */
final class ResourceRoutes {
    private ResourceRoutes() {
    }

    private static final String PAGE = "Page<MPEntity>";

    static void register(StubServer.Routes r) {
        // ---- lists ----
        r.post("v1/resource/get-mp-cate-list", PAGE, c -> {
            String cate = c.p("category_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject res : shown(c)) {
                if (cate.isEmpty() || "0".equals(cate) || cate.equals(Json.str(res, "category_id"))) {
                    l.add(res);
                }
            }
            return page(c, sorted(c, l, c.p("sort_order")));
        });
        StubServer.Handler search = c -> {
            String q = c.req.any("q", "keyword").toLowerCase(Locale.ROOT);
            if (q.isEmpty()) {
                throw StubError.failed("请输入搜索内容");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject res : shown(c)) {
                if (Json.str(res, "title").toLowerCase(Locale.ROOT).contains(q)
                        || Json.str(res, "description").toLowerCase(Locale.ROOT).contains(q)) {
                    l.add(res);
                }
            }
            return page(c, l);
        };
        // The games that shown resources are for, the one with the newest resource first; selected_tag_id
        // (a game tag; empty or 0 all) narrows them.
        r.post("v1/resource/get-mopan-list", "Page<MopanEntity>|Page<GameMultiItemEntity>", c -> {
            String tag = c.p("selected_tag_id");
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject res : Views.newestFirst(shown(c), "create_time")) {
                JsonObject g = c.store.game(Json.str(res, "game_id"));
                if (g != null && !games.contains(g)
                        && (tag.isEmpty() || "0".equals(tag) || Json.strings(g, "tag_ids").contains(tag))) {
                    games.add(g);
                }
            }
            return GameRoutes.gamePage(c, games);
        });
        r.post("v1/resource/search", PAGE, search);
        r.post("v1/resource/search-resources", PAGE, search);
        r.post("v1/resource/search-resource-list", PAGE, search);
        // Most downloaded first.
        r.post("v1/resource/hot-search", PAGE, c -> page(c, sorted(c, shown(c), "2")));
        // A player's resources: member_id (or id); a section's: the resources of its games (frag_id).
        StubServer.Handler byMember = c -> {
            String member = c.req.any("member_id", "id");
            List<JsonObject> l = new ArrayList<>();
            if (member.isEmpty()) {
                JsonObject f = c.store.get("frags", "id", c.req.require("frag_id"), "专区");
                for (JsonObject res : shown(c)) {
                    if (Json.strings(f, "game_ids").contains(Json.str(res, "game_id"))) {
                        l.add(res);
                    }
                }
            } else {
                c.store.get("users", "id", member, "用户");
                for (JsonObject res : shown(c)) {
                    if (member.equals(Json.str(res, "member_id"))) {
                        l.add(res);
                    }
                }
            }
            return page(c, Views.newestFirst(l, "create_time"));
        };
        r.post("v1/resource/member-resource-list", PAGE, byMember);
        r.post("v1/frag/frag-resource-list", PAGE, byMember);
        r.post("v1/resource/get-member-other-mplist", PAGE, c -> {
            String rid = c.req.require("rid");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject res : shown(c)) {
                if (Json.str(res, "member_id").equals(c.p("member_id")) && !rid.equals(Json.str(res, "rid"))) {
                    l.add(res);
                }
            }
            return page(c, l);
        });
        // A player's own list (target_member_id, else the user): all their resources when it is the
        // user's own, else the shown ones; status filters (0 all, 1 passed, 2 not passed, 3 invalid, 4 in review).
        r.post("v1/resource/my-resource", "Page<MyMPEntity>|" + PAGE, c -> {
            String member = c.p("target_member_id").isEmpty() ? Json.str(c.user(), "id") : c.p("target_member_id");
            String status = c.p("status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject res : c.store.where("resources", "member_id", member)) {
                boolean mine = member.equals(c.uid());
                if ((mine || "1".equals(Json.str(res, "status")))
                        && (status.isEmpty() || "0".equals(status) || status.equals(Json.str(res, "status")))) {
                    l.add(res);
                }
            }
            return page(c, Views.newestFirst(l, "create_time"));
        });
        r.get("v1/resource/my-collect-list", PAGE, c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject res : c.store.all("resources")) {
                if (c.store.praises.contains(uid + ":resource_collect:" + Json.str(res, "rid"))) {
                    l.add(res);
                }
            }
            return page(c, l);
        });
        // Players by resources shared.
        r.get("v1/resource/talent-list", "Page<MPUserRankEntity>|Page<GameItemEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : c.store.all("users")) {
                long n = 0;
                for (JsonObject res : shown(c)) {
                    n += Json.str(res, "member_id").equals(Json.str(u, "id")) ? 1 : 0;
                }
                if (n > 0) {
                    JsonObject card = c.views.userCard(u, c.uid());
                    card.addProperty("fans_nums", c.views.followCount(Json.str(u, "id"), true));
                    card.addProperty("resource_nums", String.valueOf(n));
                    out.add(card);
                }
            }
            out.sort((a, b) -> Long.compare(Json.num(b, "resource_nums"), Json.num(a, "resource_nums")));
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });

        // ---- one resource ----
        r.get("v1/resource/detail", "MPEntity", c -> {
            JsonObject res = c.store.get("resources", "rid", c.req.require("rid"), "资源");
            if (!"1".equals(Json.str(res, "status")) && !Json.str(res, "member_id").equals(c.uid())) {
                throw StubError.failed("资源审核中");
            }
            c.store.increment("read:resource:" + Json.str(res, "rid"));
            return resource(c, res);
        });
        // operate 1 collects, 2 takes it back.
        r.post("v1/resource/collect", "Any", c -> {
            String rid = Json.str(c.store.get("resources", "rid", c.req.require("rid"), "资源"), "rid");
            return CommentRoutes.like(c, "resource_collect", rid, !"2".equals(c.p("operate")));
        });
        // type 1 (or absent) the resource, 2 a comment, 3 a reply; operate 1 praises, 2 takes it back.
        r.post("v1/resource/praise", "Any", c -> {
            String id = c.req.require("target_id");
            String type = c.p("type").isEmpty() ? "1" : c.p("type");
            String[] target = "2".equals(type) ? new String[] {"resource_comments", "id", "评论", "resource_comment"}
                    : "3".equals(type) ? new String[] {"resource_replies", "id", "回复", "resource_reply"}
                    : new String[] {"resources", "rid", "资源", "resource"};
            c.store.get(target[0], target[1], id, target[2]);
            return CommentRoutes.like(c, target[3], id, !"2".equals(c.p("operate")));
        });
        // type 4: a game review (the 安利墙 page likes its reviews here), as v1/game/toggle-like.
        r.post("v1/resource/like-comment", "Any", c -> {
            if ("4".equals(c.p("type"))) {
                return CommentRoutes.likeReview(c);
            }
            String id = Json.str(c.store.get("resource_comments", "id", c.req.require("comment_id"), "评论"), "id");
            return CommentRoutes.like(c, "resource_comment", id, "1".equals(c.p("is_like")));
        });
        // Multipart: type, title, description, foreign_url, apk_id, package_name, version_name,
        // version_code, img_ids, file parts. Waits for review (status 4).
        r.post("v1/resource/create-resource", "Any", c -> {
            JsonObject u = c.user();
            JsonObject res = Json.obj("rid", c.store.newId(), "member_id", Json.str(u, "id"), "status", "4",
                    "create_time", DataStore.now(), "down_num", 0, "praise_num", 0);
            fill(c, res);
            c.store.all("resources").add(res);
            return new StubServer.Reply("发布成功，审核通过后展示", Json.obj("rid", Json.str(res, "rid")));
        });
        r.post("v1/resource/edit", "Any", c -> {
            JsonObject res = own(c);
            fill(c, res);
            res.addProperty("status", "4");
            return new StubServer.Reply("修改成功，审核通过后展示", null);
        });
        r.post("v1/resource/del-resource", "Any", c -> {
            c.store.all("resources").remove(own(c));
            return new StubServer.Reply("已删除", null);
        });
        // Largest package (bytes) a player may share.
        r.post("v1/resource/check", "ResourceMaxSizeEntity", c -> Json.obj("max_size", 1024L * 1024 * 1024));
        // A package already shared may not be shared again.
        r.post("v1/resource/check-package", "Any", c -> {
            String pkg = c.req.require("package_name");
            for (JsonObject res : c.store.all("resources")) {
                if (pkg.equals(Json.str(res, "package_name"))) {
                    throw StubError.failed("该资源已存在");
                }
            }
            return new StubServer.Reply("可以上传", null);
        });
        r.post("v1/resource/report", "Any", c -> {
            JsonObject res = c.store.get("resources", "rid", c.req.require("rid"), "资源");
            c.store.all("reports").add(Json.obj("id", c.store.newId(), "kind", "resource", "target_id", Json.str(res, "rid"),
                    "content", c.p("type_list") + " " + c.p("note"), "member_id", c.uid(), "images", Json.arr(c.keepUploads()),
                    "create_time", DataStore.now()));
            return new StubServer.Reply("举报成功，我们会尽快处理", null);
        });
        r.get("v1/resource/activity", "ResourceActivityEntity", c -> Json.obj("activity", null));

        // ---- rewards: points from the user to the author ----
        r.post("v1/game/reward", "Any", c -> {
            JsonObject u = c.user();
            JsonObject res = c.store.get("resources", "rid", c.req.require("rid"), "资源");
            int amount = c.req.integer("reward_amount", 0);
            if (amount < 1) {
                throw StubError.failed("请选择打赏积分");
            }
            if (Json.num(u, "current_integral") < amount) {
                throw StubError.failed("积分不足");
            }
            JsonObject author = c.store.user(Json.str(res, "member_id"));
            if (author == null || author == u) {
                throw StubError.failed("不能打赏自己的资源");
            }
            c.store.addPoints(u, -amount, "打赏资源");
            c.store.addPoints(author, amount, "资源获得打赏");
            c.store.all("resource_rewards").add(Json.obj("rid", Json.str(res, "rid"), "member_id", Json.str(u, "id"),
                    "amounts", amount, "reason", c.p("content"), "create_time", DataStore.now()));
            return new StubServer.Reply("打赏成功", null);
        });
        r.post("v1/reward/reward-list", "Page<MPEntity.Reword>", c -> {
            JsonObject res = c.store.get("resources", "rid", c.req.require("rid"), "资源");
            return Views.page(rewards(c, res), c.req.page(), SiteRoutes.pageSize(c));
        });

        // ---- comments and replies ----
        // Multipart: rid, content, is_display, link_list, file parts.
        r.post("v1/resource/post-comment", "Any", c -> {
            JsonObject u = c.user();
            JsonObject res = c.store.get("resources", "rid", c.req.require("rid"), "资源");
            String content = c.req.require("content");
            JsonObject hit = CommentRoutes.sensitive(c, content);
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            String id = c.store.newId();
            c.store.all("resource_comments").add(Json.obj("id", id, "rid", Json.str(res, "rid"), "member_id", Json.str(u, "id"),
                    "content", content, "media_list", Json.arr(c.keepUploads()), "create_time", DataStore.now(),
                    "praise_num", 0, "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk")));
            return new StubServer.Reply("评论成功", Json.obj("id", id));
        });
        r.get("v1/resource/comment-detail", "ResourceCmtEntity", c -> comment(c,
                c.store.get("resource_comments", "id", c.req.require("comment_id"), "评论")));
        r.get("v1/resource/comment-reply-list", "Page<ResourceCmtReplyEntity>", c -> {
            JsonObject cm = c.store.get("resource_comments", "id", c.req.require("comment_id"), "评论");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : c.store.where("resource_replies", "comment_id", Json.str(cm, "id"))) {
                out.add(c.views.threadReply(rp, c.uid(), "resource"));
            }
            return Views.page("2".equals(c.p("sort")) ? Views.reversed(out) : out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/resource/create-comment-reply", "SensitiveEntity",
                c -> CommentRoutes.reply(c, "resource_comments", "id", "评论", "resource_replies", "id"));
        r.post("v1/resource/del-comment", "Any", c -> {
            JsonObject cm = CommentRoutes.own(c, "resource_comments", "id", c.req.require("comment_id"), "评论");
            c.store.all("resource_comments").remove(cm);
            c.store.all("resource_replies").removeAll(c.store.where("resource_replies", "comment_id", Json.str(cm, "id")));
            return new StubServer.Reply("已删除", null);
        });
        r.post("v1/resource/del-reply", "Any", c -> {
            c.store.all("resource_replies").remove(CommentRoutes.own(c, "resource_replies", "id", c.req.require("reply_id"), "回复"));
            return new StubServer.Reply("已删除", null);
        });
        // A player's resource comments (param1: the player, else the user) and the replies to them.
        r.post("v1/resource/get-member-resource-cmt-list", "Page<ResourceCmtEntity>", c -> {
            String member = c.p("param1").isEmpty() ? Json.str(c.user(), "id") : c.p("param1");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : Views.newestFirst(c.store.where("resource_comments", "member_id", member), "create_time")) {
                out.add(comment(c, cm));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/resource/zone-reply-list", "Page<MineResourceCmtReplyEntity>", c -> {
            String member = c.p("target_member_id").isEmpty() ? Json.str(c.user(), "id") : c.p("target_member_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : Views.newestFirst(c.store.where("resource_replies", "member_id", member), "create_time")) {
                JsonObject o = c.views.threadReply(rp, c.uid(), "resource");
                JsonObject cm = c.store.find("resource_comments", "id", Json.str(rp, "comment_id"));
                o.add("comment", Json.obj("comment_id", Json.str(cm, "id"), "content", Json.str(cm, "content")));
                JsonObject res = cm == null ? null : c.store.find("resources", "rid", Json.str(cm, "rid"));
                o.add("resource", res == null ? null : resource(c, res));
                out.add(o);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
    }

    /** The resource ranking (v1/resource/rank-list-by-popularity with reward_range): most praised first. */
    static JsonObject popular(Call c) {
        JsonObject o = page(c, sorted(c, shown(c), "3"));
        EntityShapes.fillType(o, PAGE);
        return o;
    }

    /** Resources shown to everyone (status 1). */
    private static List<JsonObject> shown(Call c) {
        return c.store.where("resources", "status", "1");
    }

    /** sort 2 most downloaded, 3 most praised, else newest first. */
    private static List<JsonObject> sorted(Call c, List<JsonObject> l, String sort) {
        List<JsonObject> out = Views.newestFirst(l, "create_time");
        if ("2".equals(sort)) {
            out.sort(Views.byNumber("down_num").reversed());
        } else if ("3".equals(sort)) {
            out.sort((a, b) -> Long.compare(c.views.praiseCount(b, "resource", "rid"), c.views.praiseCount(a, "resource", "rid")));
        }
        return out;
    }

    private static JsonObject page(Call c, List<JsonObject> resources) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : resources) {
            out.add(resource(c, res));
        }
        return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
    }

    /** The resource named by rid, which must be the user's own. */
    private static JsonObject own(Call c) {
        JsonObject res = c.store.get("resources", "rid", c.req.require("rid"), "资源");
        if (!Json.str(res, "member_id").equals(Json.str(c.user(), "id"))) {
            throw StubError.failed("只能修改自己的资源");
        }
        return res;
    }

    /** Takes the fields of a create or edit request; the game is the one of the package sent, if any. */
    private static void fill(Call c, JsonObject res) {
        String title = c.req.require("title");
        if (title.length() > 40) {
            throw StubError.failed("标题不能超过40字");
        }
        JsonObject hit = CommentRoutes.sensitive(c, title + c.p("description"));
        if (hit != null) {
            throw StubError.failed(Json.str(hit, "error_msg"));
        }
        res.addProperty("title", title);
        res.addProperty("description", c.p("description"));
        res.addProperty("type", c.p("type"));
        res.addProperty("foreign_url", c.p("foreign_url"));
        res.addProperty("package_name", c.p("package_name"));
        res.addProperty("version", c.p("version_name"));
        JsonObject g = c.store.find("games", "package_name", c.p("package_name"));
        res.addProperty("game_id", g == null ? "" : Json.str(g, "id"));
        List<String> imgs = new ArrayList<>(c.keepUploads());
        for (String id : c.p("img_ids").split(",")) {
            if (!id.trim().isEmpty()) {
                imgs.add(id.trim());
            }
        }
        res.add("img_list", Json.arr(imgs));
    }

    private static List<JsonObject> rewards(Call c, JsonObject res) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Views.newestFirst(c.store.where("resource_rewards", "rid", Json.str(res, "rid")), "create_time")) {
            JsonObject u = c.store.user(Json.str(w, "member_id"));
            out.add(Json.obj("member_id", Json.str(w, "member_id"), "head_portrait", Json.str(u, "head_portrait"),
                    "nickname", Json.str(u, "nickname"), "create_time", Views.dateTime(Json.num(w, "create_time")),
                    "amounts", Json.num(w, "amounts"), "reason", Json.str(w, "reason"), "rid", Json.str(res, "rid")));
        }
        return out;
    }

    /** A resource as MPEntity: its game's package (download URL, size), author, counts, the user's marks. */
    static JsonObject resource(Call c, JsonObject res) {
        String rid = Json.str(res, "rid");
        JsonObject g = c.store.game(Json.str(res, "game_id"));
        JsonObject o = g == null ? new JsonObject() : c.views.gameItem(g, c.uid());
        JsonObject author = c.store.user(Json.str(res, "member_id"));
        String uid = c.uid();
        List<JsonObject> imgs = new ArrayList<>();
        int i = 0;
        for (String url : Json.strings(res, "img_list")) {
            imgs.add(Json.obj("id", rid + "-" + (++i), "relative_path", url));
        }
        List<JsonObject> rewards = rewards(c, res);
        long total = 0;
        for (JsonObject w : rewards) {
            total += Json.num(w, "amounts");
        }
        o.addProperty("id", rid);
        o.addProperty("rid", rid);
        o.addProperty("title", Json.str(res, "title"));
        if (!Json.str(res, "thumb").isEmpty()) {
            o.addProperty("thumb", Json.str(res, "thumb"));
        }
        o.addProperty("description", Json.str(res, "description"));
        o.addProperty("type", Json.str(res, "type"));
        o.addProperty("status", Json.str(res, "status"));
        o.addProperty("down_num", String.valueOf(Json.num(res, "down_num")));
        o.addProperty("note", Json.str(res, "note"));
        o.add("member", Json.obj("member_id", Json.str(author, "id"), "head_portrait", Json.str(author, "head_portrait"),
                "nickname", Json.str(author, "nickname"), "follow_nums", c.views.followCount(Json.str(author, "id"), false),
                "fans_nums", c.views.followCount(Json.str(author, "id"), true), "reward_status", 1,
                "follow_status", c.views.followStatus(uid, Json.str(author, "id"))));
        o.addProperty("member_nickname", Json.str(author, "nickname"));
        o.addProperty("member_head_portrait", Json.str(author, "head_portrait"));
        o.addProperty("comment_num", c.store.where("resource_comments", "rid", rid).size());
        o.addProperty("praise_num", c.views.praiseCount(res, "resource", "rid"));
        o.addProperty("has_praise", c.views.praised(uid, "resource", rid) ? 1 : 0);
        o.addProperty("has_collect", c.views.praised(uid, "resource_collect", rid) ? 1 : 0);
        o.addProperty("updated_at", Views.dateTime(Json.num(res, "create_time")));
        o.addProperty("share_title", Json.str(res, "title"));
        o.addProperty("share_desc", Json.str(res, "description"));
        o.addProperty("share_url", g == null ? "" : c.views.apkUrl(Json.str(g, "id")));
        o.add("img_list", Json.arr(imgs));
        o.add("reward_info", Json.obj("member_list", Json.arr(rewards), "total_amounts", total));
        o.add("apk_info", g == null ? null : Json.obj("apk_id", rid, "apk_url", c.views.apkUrl(Json.str(g, "id")),
                "filesize", c.views.apkSize(Json.str(g, "id")), "size", 0));
        return o;
    }

    /** A comment under a resource, with its replies (ResourceCmtEntity). */
    private static JsonObject comment(Call c, JsonObject cm) {
        JsonObject o = c.views.threadComment(cm, c.uid(), "resource", "resource_replies", Json.str(cm, "rid"));
        o.addProperty("rid", Json.str(cm, "rid"));
        JsonObject res = c.store.find("resources", "rid", Json.str(cm, "rid"));
        JsonObject card = res == null ? null : resource(c, res);
        o.add("resource", card);
        // The comment detail page shows the resource from resource_info.
        o.add("resource_info", card);
        EntityShapes.fill(o, "ResourceCmtEntity");
        return o;
    }

    /** The comments of a resource (rid), newest first, or most praised first for sort_type 2. */
    static JsonObject comments(Call c) {
        JsonObject res = c.store.get("resources", "rid", c.req.require("rid"), "资源");
        List<JsonObject> l = Views.newestFirst(c.store.where("resource_comments", "rid", Json.str(res, "rid")), "create_time");
        if ("2".equals(c.p("sort_type"))) {
            l.sort((a, b) -> Long.compare(c.views.praiseCount(b, "resource_comment", "id"),
                    c.views.praiseCount(a, "resource_comment", "id")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : l) {
            out.add(comment(c, cm));
        }
        return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
    }
}
