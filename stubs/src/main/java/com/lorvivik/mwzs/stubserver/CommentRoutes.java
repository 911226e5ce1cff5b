// Part of the stand-in for the app's own web API (see StubServer): players' reviews of games.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reviews (game comments) and their replies: lists, header, detail, writing, deleting, praising.
 * Review tabs (select_type): 0 all, 1 good (4-5 stars), 2 middling (3 up to 4), 3 bad (under 3),
 * 4 recommendations ("安利墙", reviews sent with type 1). sort: 0 newest first, else most praised
 * first.
 */
final class CommentRoutes {
    private CommentRoutes() {
    }

    static void register(StubServer.Routes r) {
        r.get("v1/comment/game-comment-list", "Page<GameCmtEntity>", c -> {
            if (c.p("game_id").isEmpty() && !c.p("rid").isEmpty()) {
                // ResourceApi.getResourceCmtList: the comments of a player resource.
                return ResourceRoutes.comments(c);
            }
            JsonObject g = c.game("game_id");
            List<JsonObject> l = selectTab(c.store.where("comments", "game_id", Json.str(g, "id")), c.req.integer("select_type", 0));
            return page(c, sort(c, l, c.p("sort")));
        });
        // Recommendation wall: reviews sent as recommendations, across games.
        r.get("v1/comment/al-comment-list", "Page<GameCmtEntity>", c -> {
            List<String> exclude = Arrays.asList(c.p("exclude_ids").split(","));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject cm : c.store.where("comments", "type", "1")) {
                if (!exclude.contains(Json.str(cm, "comment_id"))) {
                    l.add(cm);
                }
            }
            return page(c, sort(c, l, "1"));
        });
        r.get("v1/comment/get-banner", "RecommendWallBannerEntity", c -> Json.obj("car_list", Json.arr(c.views.banners("wall", c.uid()))));
        r.get("v1/comment/game-comment-top", "GameCmtHeadEntity", c -> {
            JsonObject g = c.game("game_id");
            List<JsonObject> all = c.store.where("comments", "game_id", Json.str(g, "id"));
            double sum = 0;
            int[] stars = new int[6];
            boolean mine = false;
            for (JsonObject cm : all) {
                double s = Json.dbl(cm, "user_score");
                sum += s;
                stars[(int) Math.max(1, Math.min(5, Math.round(s)))]++;
                mine |= Json.str(cm, "member_id").equals(c.uid());
            }
            List<JsonObject> scale = new ArrayList<>();
            for (int s = 5; s >= 1; s--) {
                scale.add(Json.obj("name", s + "星", "scale", all.isEmpty() ? 0 : stars[s] * 100 / all.size()));
            }
            List<JsonObject> tabs = new ArrayList<>();
            String[] names = {"好评", "中评", "差评", "安利墙"};
            for (int i = 0; i < names.length; i++) {
                tabs.add(Json.obj("name", names[i], "select_type", i + 1));
            }
            double avg = all.isEmpty() ? 0 : Math.round(sum / all.size() * 20) / 10.0;
            return Json.obj("average_score", avg, "score_scale", Json.arr(scale), "tab_list", Json.arr(tabs),
                    "has_comment", mine ? 1 : 0);
        });
        r.get("v1/comment/comment-detail", "GameCmtEntity", c -> {
            JsonObject cm = c.store.get("comments", "comment_id", c.req.require("comment_id"), "评价");
            return c.views.comment(cm, c.uid());
        });
        r.get("v1/comment/comment-reply-list", "Page<GameCmtReplyEntity>", c -> {
            JsonObject cm = c.store.get("comments", "comment_id", c.req.require("comment_id"), "评价");
            List<JsonObject> l = c.views.repliesOf(Json.str(cm, "comment_id"));
            if ("0".equals(c.p("sort")) || "2".equals(c.p("sort"))) {
                l = Views.reversed(l);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : l) {
                out.add(c.views.commentReply(rp, c.uid()));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });

        // Write a review (multipart: game_id, content, score 1-5, type, is_display, file[] images).
        StubServer.Handler review = c -> {
            JsonObject u = c.user();
            JsonObject g = c.game("game_id");
            String content = c.req.require("content");
            int score = c.req.integer("score", 0);
            if (score < 1 || score > 5) {
                throw StubError.failed("请打个分吧（1 到 5 星）");
            }
            JsonObject hit = sensitive(c, content);
            if (hit != null) {
                return hit;
            }
            String id = c.store.newId();
            c.store.all("comments").add(Json.obj("comment_id", id, "game_id", Json.str(g, "id"),
                    "member_id", Json.str(u, "id"), "content", content, "user_score", score,
                    "type", c.p("type").isEmpty() ? "0" : c.p("type"), "create_time", DataStore.now(),
                    "media_list", Json.arr(c.keepUploads()), "is_essence", 0, "is_top", 0,
                    "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk"), "praise_num", 0, "tag_list", "",
                    "link_list_text", c.p("link_list"), "play_game_time", c.p("play_game_time")));
            return new StubServer.Reply("评价成功", clean());
        };
        r.post("v1/comment/create-comment", "SensitiveEntity", review);
        // The review screen (GameCmtReleaseActivity) publishes its review through this path.
        r.post("v1/comment/check-sensitive", "SensitiveEntity", review);
        r.post("v1/comment/create-comment-reply", "SensitiveEntity", c -> {
            JsonObject u = c.user();
            JsonObject cm = c.store.get("comments", "comment_id", c.req.require("comment_id"), "评价");
            String content = c.req.require("content");
            JsonObject hit = sensitive(c, content);
            if (hit != null) {
                return hit;
            }
            String to = Json.str(cm, "member_id");
            String replyTo = c.p("reply_id");
            if (!replyTo.isEmpty() && !"0".equals(replyTo)) {
                to = Json.str(c.store.get("comment_replies", "reply_id", replyTo, "回复"), "member_id");
            }
            String id = c.store.newId();
            c.store.all("comment_replies").add(Json.obj("reply_id", id, "comment_id", Json.str(cm, "comment_id"),
                    "member_id", Json.str(u, "id"), "reply_member_id", to, "content", content,
                    "create_time", DataStore.now(), "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk"), "praise_num", 0));
            return new StubServer.Reply("回复成功", clean());
        });
        r.post("v1/comment/del-comment", "Any", CommentRoutes::deleteReview);
        r.post("v1/comment/del-reply", "Any", c -> {
            JsonObject rp = own(c, "comment_replies", "reply_id", c.req.require("reply_id"), "回复");
            c.store.all("comment_replies").remove(rp);
            return new StubServer.Reply("已删除", null);
        });
        // Praise a review (type 1, or absent) or a reply (type 2); operate 1 praise, other values take it back.
        r.post("v1/moment/moment-praise", "Any", c -> {
            String type = c.p("type").isEmpty() ? "1" : c.p("type");
            String id = c.req.require("target_id");
            if ("1".equals(type)) {
                c.store.get("comments", "comment_id", id, "评价");
                return praise(c, "comment", id);
            }
            if ("2".equals(type)) {
                c.store.get("comment_replies", "reply_id", id, "回复");
                return praise(c, "reply", id);
            }
            throw StubError.failed("参数 type 须为 1（评价）或 2（回复）");
        });

        // A player's reviews and replies, for their home page.
        r.post("v1/comment/zone-comment-list", "Page<MineGameCmtEntity>", c -> {
            String member = member(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : Views.newestFirst(c.store.where("comments", "member_id", member), "create_time")) {
                out.add(c.views.mineComment(cm, c.uid()));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/comment/zone-reply-list", "Page<MineGameCmtReplyEntity>", c -> {
            String member = member(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : Views.newestFirst(c.store.where("comment_replies", "member_id", member), "create_time")) {
                out.add(c.views.mineCommentReply(rp, c.uid()));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });

        StubServer.Handler likeReview = CommentRoutes::likeReview;
        r.post("v1/game/like-cmt", "Any", likeReview);
        r.post("v1/game/add-like", "Any", likeReview);
        r.post("v1/game/toggle-like", "Any", likeReview);
        r.post("v1/game/praise-comment", "Any", likeReview);
        // Operators hide a review (type 1) or a reply (type 2).
        r.post("v1/game/set-cmt-invisible", "Any", c -> "2".equals(c.p("type"))
                ? moderate(c, "comment_replies", "reply_id", c.req.require("comment_id"), "回复", false)
                : moderate(c, "comments", "comment_id", c.req.require("comment_id"), "评价", false));
    }

    /**
     * Likes under the other paths the screens use (and v1/resource/like-comment's type 4): is_like (or like) 1 likes,
     * 2 takes it back; type 2 an answer to a question, 3 a reply to an answer, 5 a reply to a review, other types a review.
     */
    static Object likeReview(Call c) {
        String id = c.req.any("comment_id", "reply_id");
        boolean on = "1".equals(c.req.any("is_like", "like"));
        switch (c.p("type")) {
            case "2":
                c.store.get("moment_comments", "comment_id", id, "回答");
                return like(c, "moment_comment", id, on);
            case "3":
                c.store.get("moment_replies", "reply_id", id, "回复");
                return like(c, "moment_reply", id, on);
            case "5":
                c.store.get("comment_replies", "reply_id", id, "回复");
                return like(c, "reply", id, on);
            default:
                c.store.get("comments", "comment_id", id, "评价");
                return like(c, "comment", id, on);
        }
    }

    /** The member a "zone" list is about: target_member_id (or param1), else the signed-in user. */
    static String member(Call c) {
        String member = c.req.any("target_member_id", "param1");
        if (member.isEmpty()) {
            return Json.str(c.user(), "id");
        }
        c.store.get("users", "id", member, "用户");
        return member;
    }

    static JsonObject page(Call c, List<JsonObject> comments) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : comments) {
            out.add(c.views.comment(cm, c.uid()));
        }
        return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
    }

    private static List<JsonObject> selectTab(List<JsonObject> l, int tab) {
        if (tab < 0 || tab > 4) {
            throw StubError.failed("参数 select_type 须在 0 到 4 之间");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : l) {
            double s = Json.dbl(cm, "user_score");
            boolean keep = tab == 0 || (tab == 1 && s >= 4) || (tab == 2 && s >= 3 && s < 4) || (tab == 3 && s < 3)
                    || (tab == 4 && "1".equals(Json.str(cm, "type")));
            if (keep) {
                out.add(cm);
            }
        }
        return out;
    }

    /** sort "0": newest first; otherwise top first, then most praised, then newest. */
    private static List<JsonObject> sort(Call c, List<JsonObject> l, String sort) {
        List<JsonObject> out = Views.newestFirst(l, "create_time");
        if (!"0".equals(sort)) {
            out.sort((a, b) -> {
                int top = Long.compare(Json.num(b, "is_top"), Json.num(a, "is_top"));
                return top != 0 ? top : Long.compare(c.views.praiseCount(b, "comment", "comment_id"),
                        c.views.praiseCount(a, "comment", "comment_id"));
            });
        }
        return out;
    }

    /** A record that must belong to the signed-in user (to delete it). */
    /** Deletes the user's own review (comment_id) with its replies. */
    static Object deleteReview(Call c) {
        JsonObject cm = own(c, "comments", "comment_id", c.req.require("comment_id"), "评价");
        c.store.all("comments").remove(cm);
        c.store.all("comment_replies").removeAll(c.store.where("comment_replies", "comment_id", Json.str(cm, "comment_id")));
        return new StubServer.Reply("已删除", null);
    }

    static JsonObject own(Call c, String list, String idField, String id, String what) {
        JsonObject u = c.user();
        JsonObject o = c.store.get(list, idField, id, what);
        if (!Json.str(o, "member_id").equals(Json.str(u, "id"))) {
            throw StubError.failed("只能删除自己的" + what);
        }
        return o;
    }

    /** SensitiveEntity of a text with words of the data file's list (null when clean). */
    static JsonObject sensitive(Call c, String text) {
        List<String> hits = new ArrayList<>();
        for (String w : Json.strings(c.store.config, "sensitive_words")) {
            if (text.toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT))) {
                hits.add(w);
            }
        }
        if (hits.isEmpty()) {
            return null;
        }
        return Json.obj("data", Json.arr(hits), "error_msg", "内容含有敏感词：" + String.join("、", hits), "error_status", 1);
    }

    /** SensitiveEntity of accepted text (no sensitive words). */
    static JsonObject clean() {
        return Json.obj("data", Json.arr(new ArrayList<String>()), "error_msg", "", "error_status", 0);
    }

    /**
     * Posts a reply (comment_id, content, reply_id) to a comment of the list comments (id field commentKey, named
     * what in errors), kept in the list replies under the id field replyKey and addressed to the member replied to.
     */
    static Object reply(Call c, String comments, String commentKey, String what, String replies, String replyKey) {
        JsonObject u = c.user();
        JsonObject cm = c.store.get(comments, commentKey, c.req.require("comment_id"), what);
        String content = c.req.require("content");
        JsonObject hit = sensitive(c, content);
        if (hit != null) {
            return hit;
        }
        String to = Json.str(cm, "member_id");
        String replyTo = c.p("reply_id");
        if (!replyTo.isEmpty() && !"0".equals(replyTo)) {
            to = Json.str(c.store.get(replies, replyKey, replyTo, "回复"), "member_id");
        }
        c.store.all(replies).add(Json.obj(replyKey, c.store.newId(), "comment_id", Json.str(cm, commentKey),
                "member_id", Json.str(u, "id"), "reply_member_id", to, "content", content, "create_time", DataStore.now(),
                "praise_num", 0, "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk")));
        return new StubServer.Reply("回复成功", clean());
    }

    /**
     * A moderation by an operator (users whose is_operator is 1; the data file has none): deletes
     * the record, or hides it (is_display 0); anyone else is refused.
     */
    static Object moderate(Call c, String list, String idField, String id, String what, boolean delete) {
        JsonObject u = c.user();
        JsonObject target = c.store.get(list, idField, id, what);
        if (Json.num(u, "is_operator") != 1) {
            throw StubError.failed("没有操作权限");
        }
        if (delete) {
            c.store.all(list).remove(target);
            return new StubServer.Reply("已删除", null);
        }
        target.addProperty("is_display", 0);
        return new StubServer.Reply("已隐藏", null);
    }

    /** Praise (operate 1) or take it back (any other operate) for the signed-in user. */
    static Object praise(Call c, String kind, String id) {
        return like(c, kind, id, "1".equals(c.p("operate").isEmpty() ? "1" : c.p("operate")));
    }

    /** Praise (on) or take it back for the signed-in user. */
    static Object like(Call c, String kind, String id, boolean on) {
        String key = Json.str(c.user(), "id") + ":" + kind + ":" + id;
        if (on) {
            if (!c.store.praises.add(key)) {
                throw StubError.failed("已经赞过了");
            }
            return new StubServer.Reply("点赞成功", null);
        }
        if (!c.store.praises.remove(key)) {
            throw StubError.failed("还没有点赞");
        }
        return new StubServer.Reply("已取消点赞", null);
    }
}
