// Part of the stand-in for the app's own web API (see StubServer): questions ("moments") that players
// ask about a game, their answers (comments) and the replies to those.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions (data file: moments; moment_id, game_id, member_id, title, content, create_time, is_hot,
 * is_chosen, read_num), answers (moment_comments; comment_id, moment_id) and replies
 * (moment_replies; reply_id, comment_id). Follows of a question are kept as "moment_follow"
 * marks, praises of answers and replies as "moment_comment" / "moment_reply" marks.
 */
final class MomentRoutes {
    private MomentRoutes() {
    }

    static void register(StubServer.Routes r) {
        r.post("v1/game/get-qu-info", "GameQuEntity", c -> {
            JsonObject m = c.store.get("moments", "moment_id", c.req.require("id"), "问题");
            c.store.increment("read:moment:" + Json.str(m, "moment_id"));
            return moment(c, m);
        });
        // Answers of a question (id or moment_id); sort 2 most praised first, else newest first.
        r.get("v1/moment/moment-comment-list", "Page<GameQuCmtEntity>", c -> {
            JsonObject m = c.store.get("moments", "moment_id", c.req.any("id", "moment_id"), "问题");
            List<JsonObject> l = Views.newestFirst(c.store.where("moment_comments", "moment_id", Json.str(m, "moment_id")), "create_time");
            if ("2".equals(c.p("sort"))) {
                l.sort((a, b) -> Long.compare(c.views.praiseCount(b, "moment_comment", "comment_id"),
                        c.views.praiseCount(a, "moment_comment", "comment_id")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : l) {
                out.add(answer(c, cm));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        // comment_id: an answer (GameQuCmtEntity); target_id: a game review (GameCmtEntity, the review page).
        r.get("v1/moment/comment-detail", "GameQuCmtEntity|GameCmtEntity", c -> {
            if (c.p("comment_id").isEmpty()) {
                return c.views.comment(c.store.get("comments", "comment_id", c.req.require("target_id"), "评价"), c.uid());
            }
            return answer(c, c.store.get("moment_comments", "comment_id", c.p("comment_id"), "回答"));
        });
        r.post("v1/game/get-cmt-replies", "Page<CmtReplyEntity>", c -> {
            JsonObject cm = c.store.get("moment_comments", "comment_id", c.req.require("cmt_id"), "回答");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : c.store.where("moment_replies", "comment_id", Json.str(cm, "comment_id"))) {
                out.add(reply(c, rp));
            }
            return Views.page("2".equals(c.p("sort")) ? Views.reversed(out) : out, c.req.page(), SiteRoutes.pageSize(c));
        });

        // Ask (multipart: game_id, title, content, link_list, file parts).
        r.post("v1/moment/create-moment", "Any", c -> {
            JsonObject u = c.user();
            JsonObject g = c.game("game_id");
            String title = c.req.require("title");
            JsonObject hit = CommentRoutes.sensitive(c, title + c.p("content"));
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            String id = c.store.newId();
            c.store.all("moments").add(Json.obj("moment_id", id, "game_id", Json.str(g, "id"), "member_id", Json.str(u, "id"),
                    "title", title, "content", c.p("content"), "media_list", Json.arr(c.keepUploads()),
                    "create_time", DataStore.now(), "is_hot", "0", "is_chosen", "0", "read_num", 0));
            return new StubServer.Reply("提问成功", Json.obj("moment_id", id));
        });
        // Answer (multipart: moment_id, content, is_display, link_list, file parts).
        r.post("v1/game/post-qu-cmt", "Any", c -> {
            JsonObject u = c.user();
            JsonObject m = c.store.get("moments", "moment_id", c.req.require("moment_id"), "问题");
            String content = c.req.require("content");
            JsonObject hit = CommentRoutes.sensitive(c, content);
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            String id = c.store.newId();
            c.store.all("moment_comments").add(Json.obj("comment_id", id, "moment_id", Json.str(m, "moment_id"),
                    "member_id", Json.str(u, "id"), "content", content, "media_list", Json.arr(c.keepUploads()),
                    "create_time", DataStore.now(), "praise_num", 0, "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk")));
            return new StubServer.Reply("回答成功", Json.obj("comment_id", id));
        });
        r.post("v1/moment/create-comment-reply", "SensitiveEntity",
                c -> CommentRoutes.reply(c, "moment_comments", "comment_id", "回答", "moment_replies", "reply_id"));
        r.post("v1/moment/del-reply", "Any", c -> {
            JsonObject m = CommentRoutes.own(c, "moments", "moment_id", c.req.require("moment_id"), "问题");
            c.store.all("moments").remove(m);
            return new StubServer.Reply("已删除", null);
        });
        r.post("v1/game/delete-qu-cmt", "Any", c -> {
            JsonObject cm = CommentRoutes.own(c, "moment_comments", "comment_id", c.req.require("cmt_id"), "回答");
            c.store.all("moment_comments").remove(cm);
            c.store.all("moment_replies").removeAll(c.store.where("moment_replies", "comment_id", Json.str(cm, "comment_id")));
            return new StubServer.Reply("已删除", null);
        });
        r.post("v1/moment/del-comment-reply", "Any", c -> {
            c.store.all("moment_replies").remove(CommentRoutes.own(c, "moment_replies", "reply_id", c.req.require("reply_id"), "回复"));
            return new StubServer.Reply("已删除", null);
        });
        // Follow a question (operate 1), or stop (2).
        r.post("v1/moment/moment-attention", "Any", c -> {
            String id = Json.str(c.store.get("moments", "moment_id", c.req.require("moment_id"), "问题"), "moment_id");
            return CommentRoutes.like(c, "moment_follow", id, !"2".equals(c.p("operate")));
        });
        r.get("v1/moment/my-attention-list", "Page<GameQuEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Views.newestFirst(c.store.all("moments"), "create_time")) {
                if (c.views.praised(uid, "moment_follow", Json.str(m, "moment_id"))) {
                    out.add(moment(c, m));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/moment/my-moment-list", "Page<GameQuEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Views.newestFirst(c.store.where("moments", "member_id", Json.str(c.user(), "id")), "create_time")) {
                out.add(moment(c, m));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        // A player's answers (target_member_id, else the user), each with its question; my-comment-list: the user's.
        StubServer.Handler answers = c -> {
            if (!c.p("post_id").isEmpty()) {
                // GameApi.getCommentList: the comments of a post.
                JsonObject p = c.store.get("posts", "id", c.p("post_id"), "帖子");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject cm : c.views.postComments(Json.str(p, "id"))) {
                    out.add(c.views.postComment(cm, c.uid()));
                }
                return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
            }
            String member = c.p("target_member_id").isEmpty() ? Json.str(c.user(), "id") : c.p("target_member_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : Views.newestFirst(c.store.where("moment_comments", "member_id", member), "create_time")) {
                JsonObject o = answer(c, cm);
                JsonObject m = c.store.find("moments", "moment_id", Json.str(cm, "moment_id"));
                JsonObject g = m == null ? null : c.store.game(Json.str(m, "game_id"));
                JsonObject asker = m == null ? null : c.store.user(Json.str(m, "member_id"));
                o.add("moment", m == null ? null : Json.obj("moment_id", Json.str(m, "moment_id"), "title", Json.str(m, "title"),
                        "member_id", Json.str(m, "member_id"), "member_nickname", Json.str(asker, "nickname"),
                        "member_head_portrait", Json.str(asker, "head_portrait"), "status", 1, "game_id", Json.str(g, "id"),
                        "game_title", Json.str(g, "title"), "game_thumb", Json.str(g, "thumb")));
                o.addProperty("is_praise", Json.num(o, "has_praise"));
                o.addProperty("reply_num", String.valueOf(Json.num(o, "reply_num")));
                o.addProperty("status", "1");
                out.add(o);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.post("v1/moment/zone-comment-list", "Page<MineCmtEntity>", answers);
        r.get("v1/moment/my-comment-list", "Page<MineCmtEntity>", answers);
        // A player's replies (target_member_id, else the user), each with its answer and game; reply-mine-list: the user's.
        StubServer.Handler replies = c -> {
            String member = c.p("target_member_id").isEmpty() ? Json.str(c.user(), "id") : c.p("target_member_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : Views.newestFirst(c.store.where("moment_replies", "member_id", member), "create_time")) {
                JsonObject o = reply(c, rp);
                JsonObject cm = c.store.find("moment_comments", "comment_id", Json.str(rp, "comment_id"));
                JsonObject m = cm == null ? null : c.store.find("moments", "moment_id", Json.str(cm, "moment_id"));
                JsonObject g = m == null ? null : c.store.game(Json.str(m, "game_id"));
                JsonObject author = cm == null ? null : c.store.user(Json.str(cm, "member_id"));
                o.add("comment", cm == null ? null : Json.obj("comment_id", Json.str(cm, "comment_id"), "content",
                        Json.str(cm, "content"), "member_id", Json.str(cm, "member_id"), "member_nickname", Json.str(author, "nickname"),
                        "member_head_portrait", Json.str(author, "head_portrait"), "status", 1));
                o.addProperty("reply_target_id", Json.str(rp, "comment_id"));
                o.addProperty("is_praise", Json.num(o, "has_praise"));
                o.addProperty("game_id", Json.str(g, "id"));
                o.addProperty("game_title", Json.str(g, "title"));
                o.addProperty("game_thumb", Json.str(g, "thumb"));
                out.add(o);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.post("v1/moment/zone-reply-list", "Page<MineReplyEntity>", replies);
        r.get("v1/moment/reply-mine-list", "Page<MineReplyEntity>", replies);
    }

    /** The questions about a game (game_id), newest first: the game page's Q&amp;A tab. */
    static JsonObject gameMoments(Call c) {
        JsonObject g = c.game("game_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Views.newestFirst(c.store.where("moments", "game_id", Json.str(g, "id")), "create_time")) {
            out.add(moment(c, m));
        }
        JsonObject page = Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        EntityShapes.fillType(page, "Page<GameQuEntity>");
        return page;
    }

    /** A question as GameQuEntity, with its first answer. */
    static JsonObject moment(Call c, JsonObject m) {
        String id = Json.str(m, "moment_id");
        JsonObject g = c.store.game(Json.str(m, "game_id"));
        JsonObject asker = c.store.user(Json.str(m, "member_id"));
        List<JsonObject> answers = Views.newestFirst(c.store.where("moment_comments", "moment_id", id), "create_time");
        long last = answers.isEmpty() ? Json.num(m, "create_time") : Json.num(answers.get(0), "create_time");
        long followers = 0;
        for (String k : c.store.praises) {
            followers += k.endsWith(":moment_follow:" + id) ? 1 : 0;
        }
        List<JsonObject> first = new ArrayList<>();
        if (!answers.isEmpty()) {
            first.add(answer(c, answers.get(0)));
        }
        return Json.obj("moment_id", id, "member_id", Json.str(m, "member_id"), "create_time", Json.num(m, "create_time"),
                "title", Json.str(m, "title"), "content", Json.str(m, "content"), "is_hot", Json.str(m, "is_hot"),
                "is_chosen", Json.str(m, "is_chosen"),
                "has_attention", c.views.praised(c.uid(), "moment_follow", id) ? "1" : "0", "status", "1",
                "praise_num", "0", "read_num", String.valueOf(Json.num(m, "read_num") + c.store.count("read:moment:" + id)),
                "comment_num", String.valueOf(answers.size()), "last_reply_time", last, "attention_num", followers,
                "nickname", Json.str(asker, "nickname"), "head_portrait", Json.str(asker, "head_portrait"),
                "game_title", Json.str(g, "title"), "game_id", Json.str(g, "id"), "game_thumb", Json.str(g, "thumb"),
                "comment_list", Json.arr(first));
    }

    /** An answer as GameQuCmtEntity, with its replies. */
    private static JsonObject answer(Call c, JsonObject cm) {
        String id = Json.str(cm, "comment_id");
        JsonObject a = c.store.user(Json.str(cm, "member_id"));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject rp : c.store.where("moment_replies", "comment_id", id)) {
            replies.add(reply(c, rp));
        }
        return Json.obj("comment_id", id, "moment_id", Json.str(cm, "moment_id"), "content", Json.str(cm, "content"),
                "head_portrait_frame", Json.str(a, "head_portrait_frame"), "member_id", Json.str(cm, "member_id"),
                "media_list", Json.array(cm, "media_list"), "tag_list", "", "is_top", 0, "head_portrait", Json.str(a, "head_portrait"),
                "is_profession", 0, "create_time", Json.num(cm, "create_time"),
                "praise_num", c.views.praiseCount(cm, "moment_comment", "comment_id"), "reply_num", replies.size(),
                "is_display", 1, "reply_list", Json.arr(replies), "nickname", Json.str(a, "nickname"),
                "dev_model", Json.str(cm, "dev_model"), "dev_sdk", Json.str(cm, "dev_sdk"),
                "has_praise", c.views.praised(c.uid(), "moment_comment", id) ? 1 : 0);
    }

    /** A reply as CmtReplyEntity. */
    private static JsonObject reply(Call c, JsonObject rp) {
        String id = Json.str(rp, "reply_id");
        JsonObject a = c.store.user(Json.str(rp, "member_id"));
        JsonObject to = c.store.user(Json.str(rp, "reply_member_id"));
        return Json.obj("reply_id", id, "member_id", Json.str(rp, "member_id"), "head_portrait_frame", Json.str(a, "head_portrait_frame"),
                "reply_member_id", Json.str(rp, "reply_member_id"), "content", Json.str(rp, "content"),
                "dev_sdk", Json.str(rp, "dev_sdk"), "dev_model", Json.str(rp, "dev_model"),
                "praise_num", c.views.praiseCount(rp, "moment_reply", "reply_id"), "member_head_portrait", Json.str(a, "head_portrait"),
                "member_nickname", Json.str(a, "nickname"), "has_praise", c.views.praised(c.uid(), "moment_reply", id) ? 1 : 0,
                "status", 1, "is_display", 1, "create_time", Json.num(rp, "create_time"),
                "reply_member_nickname", Json.str(to, "nickname"), "reply_member_head_portrait", Json.str(to, "head_portrait"),
                "cmt_id", Json.str(rp, "comment_id"));
    }
}
