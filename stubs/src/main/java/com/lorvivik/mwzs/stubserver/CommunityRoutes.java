// Part of the stand-in for the app's own web API (see StubServer): community areas (topics), posts,
// post comments and replies.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Topics (community areas: a game's, or a theme's), the posts in them, and players' message
 * boards. Post lists take
 * topic_id (one area), search_content (part of title or text), sort (1 hot: most praised first, other
 * values newest first) and page.
 */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    private static final String POSTS = "Page<GameTopicPostItemEntity>";

    static void register(StubServer.Routes r) {
        // ---- topics ----
        r.get("v1/topic/topic-page", "MainCommunityTopicEntity", c -> {
            List<JsonObject> mine = new ArrayList<>();
            List<JsonObject> hot = new ArrayList<>();
            List<JsonObject> other = new ArrayList<>();
            for (JsonObject t : c.store.all("topics")) {
                JsonObject v = c.views.topic(t, c.uid());
                if (c.store.topicFollows.contains(c.uid() + ":" + Json.str(t, "id"))) {
                    mine.add(v);
                }
                ("1".equals(Json.str(t, "is_recommend")) ? hot : other).add(v);
            }
            return Json.obj("my_collect_list", Json.arr(mine), "hot_topic_list", Json.arr(hot), "other_topic_list", Json.arr(other));
        });
        StubServer.Handler topicList = c -> {
            String classify = c.p("classify_id");
            String name = c.req.any("name", "keyword").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.all("topics")) {
                if ((classify.isEmpty() || classify.equals(Json.str(t, "classify_id")))
                        && (name.isEmpty() || Json.str(t, "name").toLowerCase(Locale.ROOT).contains(name))) {
                    out.add(c.views.topic(t, c.uid()));
                }
            }
            if ("1".equals(c.p("sort"))) {
                out.sort(Views.byNumber("follow_num").reversed());
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.get("v1/topic/topic-list", "Page<GameTopicEntity>", topicList);
        r.post("v1/game/get-game-topic-page", "Page<GameTopicEntity>", topicList);
        r.post("v1/game/search-game-topic", "Page<GameTopicEntity>", topicList);
        r.get("v1/topic/detail", "GameTopicEntity", c -> {
            JsonObject t = c.store.get("topics", "id", c.req.require("topic_id"), "话题");
            c.store.increment("read:topic:" + Json.str(t, "id"));
            return c.views.topic(t, c.uid());
        });
        r.get("v1/topic/recommend-top", "CommunityRecommendHeader", c -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject t : c.store.where("topics", "is_recommend", "1")) {
                topics.add(c.views.topic(t, c.uid()));
            }
            return Json.obj("car_list", Json.arr(c.views.banners("community", c.uid())), "topic_list", Json.arr(topics),
                    "member_id", c.uid());
        });
        r.get("v1/topic/collect-topic-list", "Page<GameTopicEntity>", c -> Views.page(followedTopics(c), c.req.page(), SiteRoutes.pageSize(c)));
        StubServer.Handler magicArea = c -> {
            List<JsonObject> classify = new ArrayList<>();
            String[][] groups = {{"1", "游戏专区"}, {"2", "综合讨论"}};
            for (String[] g : groups) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : c.store.where("topics", "classify_id", g[0])) {
                    l.add(c.views.topic(t, c.uid()));
                }
                classify.add(Json.obj("id", g[0], "total", l.size(), "classify_name", g[1], "list", Json.arr(l)));
            }
            List<JsonObject> mine = c.uid().isEmpty() ? new ArrayList<JsonObject>() : followedTopics(c);
            return Json.obj("my_collect", Views.page(mine, 1, Math.max(1, mine.size())), "classify", Json.arr(classify));
        };
        r.get("v1/topic/magic-area-list", "MoTanHomeEntity", magicArea);
        r.get("v1/game/get-home-data", "MoTanHomeEntity", magicArea);
        // Follow (operate 1 or absent) or unfollow (other) a topic.
        r.post("v1/topic/collect-topic", "Any",
                c -> followTopic(c, "target_id", c.p("operate").isEmpty() || "1".equals(c.p("operate"))));
        StubServer.Handler followedPlayers = c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (String k : c.store.follows) {
                if (k.startsWith(uid + ":")) {
                    JsonObject u = c.store.user(k.substring(uid.length() + 1));
                    if (u != null) {
                        out.add(c.views.userCard(u, uid));
                    }
                }
            }
            return out;
        };
        r.get("v1/topic/follow-member", "List<UpOrUserEntity>", followedPlayers);
        r.get("v1/game/get-up-list", "List<UpOrUserEntity>", followedPlayers);

        // ---- post lists ----
        StubServer.Handler all = c -> postPage(c, filterPosts(c, c.store.all("posts")));
        r.get("v1/topic/index", POSTS, all);
        r.get("v1/topic/active-list", POSTS, c -> {
            List<JsonObject> l = filterPosts(c, c.store.all("posts"));
            if ("1".equals(c.p("is_notice"))) {
                l = GameRoutes.where(l, "is_notice", "1");
            }
            return postPage(c, l);
        });
        r.get("v1/topic/recommend-active-list", POSTS, c -> postPage(c, filterPosts(c, GameRoutes.where(c.store.all("posts"), "is_essence", "1"))));
        r.get("v1/topic/collect-active-list", POSTS, c -> postPage(c, filterPosts(c, GameRoutes.where(c.store.all("posts"), "is_essence", "1"))));
        r.get("v1/topic/magic-hot-list", POSTS, c -> {
            List<JsonObject> l = new ArrayList<>(c.store.all("posts"));
            l.sort((a, b) -> Long.compare(c.views.praiseCount(b, "post", "id"), c.views.praiseCount(a, "post", "id")));
            return postPage(c, l);
        });
        // Posts of followed players and followed topics.
        r.get("v1/topic/follow-active", POSTS, c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : c.store.all("posts")) {
                if (c.store.follows.contains(uid + ":" + Json.str(p, "member_id"))
                        || c.store.topicFollows.contains(uid + ":" + Json.str(p, "topic_id"))) {
                    l.add(p);
                }
            }
            return postPage(c, Views.newestFirst(l, "create_time"));
        });
        r.get("v1/topic/user-active-list", POSTS, c -> {
            JsonObject u = c.store.get("users", "id", c.req.any("member_id").isEmpty() ? Json.str(c.user(), "id") : c.p("member_id"), "用户");
            return postPage(c, filterPosts(c, c.store.where("posts", "member_id", Json.str(u, "id"))));
        });
        // Posts run as activities (data file: post_activities): type 1 official, 0 forum, -1 both; newest first.
        r.get("v1/topic/activity-active-list", "Page<PostActivityEntity>", c -> {
            String type = c.p("type");
            long now = DataStore.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Views.newestFirst(c.store.all("post_activities"), "start_time")) {
                if (type.isEmpty() || "-1".equals(type) || type.equals(Json.str(a, "type"))) {
                    JsonObject p = c.store.get("posts", "id", Json.str(a, "post_id"), "帖子");
                    long start = Json.num(a, "start_time");
                    long end = Json.num(a, "end_time");
                    out.add(Json.obj("id", Json.str(p, "id"), "title", Json.str(p, "title"), "content", Json.str(p, "content"),
                            "activity_thumb", Json.str(a, "activity_thumb"), "activity_start", start, "activity_end", end,
                            "complete_status", now < start ? 3 : now > end ? 4 : 1));
                }
            }
            // The activity lists number their pages p.
            return Views.page(out, c.req.integer("p", 1), SiteRoutes.pageSize(c));
        });

        // ---- one post ----
        r.get("v1/topic/active-detail", "GameTopicPostItemEntity", c -> {
            JsonObject p = c.store.get("posts", "id", c.req.require("active_id"), "帖子");
            c.store.increment("read:post:" + Json.str(p, "id"));
            return c.views.post(p, c.uid());
        });
        r.get("v1/topic/active-comment-list", "Page<TopicPostCmtEntity>", c -> {
            // The post page's getPostCmtList names the post post_id.
            JsonObject p = c.store.get("posts", "id", c.req.any("active_id", "post_id"), "帖子");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : c.views.postComments(Json.str(p, "id"))) {
                out.add(c.views.postComment(cm, c.uid()));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });

        // Write a post (multipart: topic_id, title, content, upload_type, video_url, vote_info, is_display, file[]).
        r.post("v1/topic/create-active", "Any", c -> {
            JsonObject u = c.user();
            JsonObject t = c.store.get("topics", "id", c.req.require("topic_id"), "话题");
            String title = c.p("title");
            if (!title.isEmpty() && (title.length() < 4 || title.length() > 40)) {
                throw StubError.failed("标题字数限制4-40哦~");
            }
            String content = c.req.require("content");
            JsonObject hit = CommentRoutes.sensitive(c, title + content);
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            JsonArray votes = new JsonArray();
            if (!c.p("vote_info").isEmpty()) {
                try {
                    votes = Json.parse(c.p("vote_info")).getAsJsonArray();
                } catch (RuntimeException e) {
                    throw StubError.failed("vote_info 不是 JSON 数组");
                }
            }
            String id = c.store.newId();
            c.store.all("posts").add(Json.obj("id", id, "topic_id", Json.str(t, "id"), "member_id", Json.str(u, "id"),
                    "title", title, "content", content, "imgs_list", Json.arr(c.keepUploads()), "vote", votes,
                    "create_time", DataStore.now(), "praise_num", 0, "share_num", 0, "is_essence", "0", "is_notice", "0",
                    "read_num", "0", "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk"),
                    "upload_type", c.req.integer("upload_type", 1), "video_url", c.p("video_url")));
            return new StubServer.Reply("发布成功", Json.obj("id", id));
        });
        StubServer.Handler comment = c -> {
            JsonObject u = c.user();
            JsonObject p = c.store.get("posts", "id", c.req.any("active_id", "id"), "帖子");
            String content = c.req.require("content");
            JsonObject hit = CommentRoutes.sensitive(c, content);
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            String id = c.store.newId();
            c.store.all("post_comments").add(Json.obj("id", id, "active_id", Json.str(p, "id"), "member_id", Json.str(u, "id"),
                    "content", content, "media_list", Json.arr(c.keepUploads()), "create_time", DataStore.now(),
                    "praise_num", 0, "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk")));
            return new StubServer.Reply("评论成功", Json.obj("id", id));
        };
        r.post("v1/topic/create-comment", "Any", comment);
        r.post("v1/game/comment-post", "Any", comment);
        r.post("v1/game/post-dynamic-comment", "Any", comment);
        // Operators delete or hide posts, and post comments (target_type 2: a reply).
        r.post("v1/topic/del-active-by-operator", "Any", c -> CommentRoutes.moderate(c, "posts", "id", c.req.require("active_id"),
                "帖子", true));
        r.post("v1/topic/invisible-active", "Any", c -> CommentRoutes.moderate(c, "posts", "id", c.req.require("active_id"),
                "帖子", false));
        r.post("v1/topic/del-comment-by-operator", "Any", c -> "2".equals(c.p("target_type"))
                ? CommentRoutes.moderate(c, "post_replies", "id", c.req.require("target_id"), "回复", true)
                : CommentRoutes.moderate(c, "post_comments", "id", c.req.require("target_id"), "评论", true));
        r.post("v1/topic/invisible-comment", "Any", c -> "2".equals(c.p("target_type"))
                ? CommentRoutes.moderate(c, "post_replies", "id", c.req.require("target_id"), "回复", false)
                : CommentRoutes.moderate(c, "post_comments", "id", c.req.require("target_id"), "评论", false));
        r.post("v1/message-board/del-by-operator", "Any", c -> CommentRoutes.moderate(c, "boards", "id",
                c.req.require("target_id"), "留言", true));
        r.post("v1/message-board/invisible-board", "Any", c -> CommentRoutes.moderate(c, "boards", "id",
                c.req.require("target_id"), "留言", false));
        r.post("v1/game/create-topic-dynamic-cmt", "Any", comment);
        // Follow (type 1 / collect 1) or unfollow (0) a community topic: two paths, one meaning.
        r.post("v1/game/collect-game-topic", "Any", c -> followTopic(c, "id", "1".equals(c.p("type"))));
        r.post("v1/game/set-collect", "Any", c -> followTopic(c, "id", "1".equals(c.p("collect"))));
        r.post("v1/topic/create-comment-reply", "Any", c -> {
            JsonObject u = c.user();
            JsonObject cm = c.store.get("post_comments", "id", c.req.require("comment_id"), "评论");
            String content = c.req.require("content");
            JsonObject hit = CommentRoutes.sensitive(c, content);
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            String to = Json.str(cm, "member_id");
            String replyTo = c.p("reply_id");
            if (!replyTo.isEmpty() && !"0".equals(replyTo)) {
                to = Json.str(c.store.get("post_replies", "id", replyTo, "回复"), "member_id");
            }
            String id = c.store.newId();
            c.store.all("post_replies").add(Json.obj("id", id, "comment_id", Json.str(cm, "id"), "member_id", Json.str(u, "id"),
                    "reply_member_id", to, "content", content, "create_time", DataStore.now(), "praise_num", 0,
                    "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk")));
            return new StubServer.Reply("回复成功", Json.obj("id", id));
        });
        r.post("v1/topic/del-active", "Any", c -> {
            JsonObject p = CommentRoutes.own(c, "posts", "id", c.req.require("active_id"), "帖子");
            c.store.all("posts").remove(p);
            return new StubServer.Reply("已删除", null);
        });
        r.post("v1/topic/del-comment", "Any", c -> {
            // The game page's review list and review page delete a review under this path too.
            if (c.store.find("post_comments", "id", c.req.require("comment_id")) == null) {
                return CommentRoutes.deleteReview(c);
            }
            JsonObject cm = CommentRoutes.own(c, "post_comments", "id", c.req.require("comment_id"), "评论");
            c.store.all("post_comments").remove(cm);
            c.store.all("post_replies").removeAll(c.store.where("post_replies", "comment_id", Json.str(cm, "id")));
            return new StubServer.Reply("已删除", null);
        });
        r.post("v1/topic/del-reply", "Any", c -> {
            JsonObject rp = CommentRoutes.own(c, "post_replies", "id", c.req.require("reply_id"), "回复");
            c.store.all("post_replies").remove(rp);
            return new StubServer.Reply("已删除", null);
        });
        // Praise: target_type 1 post, 2 comment, 3 reply; operate 1 praise, other values take it back.
        r.post("v1/topic/praise", "Any", c -> {
            String id = c.req.require("target_id");
            String type = c.p("target_type").isEmpty() ? "1" : c.p("target_type");
            if ("1".equals(type)) {
                c.store.get("posts", "id", id, "帖子");
                return CommentRoutes.praise(c, "post", id);
            }
            if ("2".equals(type)) {
                c.store.get("post_comments", "id", id, "评论");
                return CommentRoutes.praise(c, "post_comment", id);
            }
            if ("3".equals(type)) {
                c.store.get("post_replies", "id", id, "回复");
                return CommentRoutes.praise(c, "post_reply", id);
            }
            throw StubError.failed("参数 target_type 须为 1、2 或 3");
        });
        r.post("v1/topic/share-active", "Any", c -> {
            JsonObject p = c.store.get("posts", "id", c.req.require("target_id"), "帖子");
            p.addProperty("share_num", Json.num(p, "share_num") + 1);
            return new StubServer.Reply("分享成功", null);
        });

        // ---- a player's message board ----
        r.get("v1/message-board/index", "Page<TopicPostCmtEntity>", c -> {
            JsonObject owner = c.store.get("users", "id", c.req.require("reply_member_id"), "用户");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Views.newestFirst(c.store.where("boards", "owner_id", Json.str(owner, "id")), "create_time")) {
                out.add(c.views.threadComment(m, c.uid(), "board", "board_replies", Json.str(owner, "id")));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/message-board/info", "TopicPostCmtEntity", c -> {
            JsonObject m = c.store.get("boards", "id", c.req.require("message_board_id"), "留言");
            return c.views.threadComment(m, c.uid(), "board", "board_replies", Json.str(m, "owner_id"));
        });
        r.get("v1/message-board/reply-list", "Page<TopicPostCmtReplyEntity>", c -> {
            JsonObject m = c.store.get("boards", "id", c.req.require("message_board_id"), "留言");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : c.store.where("board_replies", "comment_id", Json.str(m, "id"))) {
                out.add(c.views.threadReply(rp, c.uid(), "board"));
            }
            return Views.page("2".equals(c.p("sort")) ? Views.reversed(out) : out, c.req.page(), SiteRoutes.pageSize(c));
        });
        // A new message on reply_member_id's board (target_id 0), or a reply to message target_id.
        StubServer.Handler write = c -> {
            JsonObject u = c.user();
            JsonObject to = c.store.get("users", "id", c.req.require("reply_member_id"), "用户");
            String content = c.req.require("content");
            JsonObject hit = CommentRoutes.sensitive(c, content);
            if (hit != null) {
                throw StubError.failed(Json.str(hit, "error_msg"));
            }
            String target = c.p("target_id");
            String id = c.store.newId();
            if (target.isEmpty() || "0".equals(target)) {
                c.store.all("boards").add(Json.obj("id", id, "owner_id", Json.str(to, "id"), "member_id", Json.str(u, "id"),
                        "content", content, "media_list", Json.arr(c.keepUploads()), "create_time", DataStore.now(),
                        "praise_num", 0, "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk")));
                return new StubServer.Reply("留言成功", Json.obj("id", id));
            }
            JsonObject m = c.store.get("boards", "id", target, "留言");
            c.store.all("board_replies").add(Json.obj("id", id, "comment_id", Json.str(m, "id"), "member_id", Json.str(u, "id"),
                    "reply_member_id", Json.str(to, "id"), "content", content, "create_time", DataStore.now(), "praise_num", 0,
                    "dev_model", c.p("dev_model"), "dev_sdk", c.p("dev_sdk")));
            return new StubServer.Reply("回复成功", Json.obj("id", id));
        };
        r.post("v1/message-board/create-message", "Any", write);
        // A message (its writer or the board's owner may delete it) or a reply (its writer); the id comes as
        // target_id (GameApi) or message_board_id (UserApi).
        r.post("v1/message-board/del-board", "Any", c -> {
            String uid = Json.str(c.user(), "id");
            String id = c.p("target_id").isEmpty() ? c.req.require("message_board_id") : c.p("target_id");
            JsonObject m = c.store.find("boards", "id", id);
            if (m != null) {
                if (!uid.equals(Json.str(m, "member_id")) && !uid.equals(Json.str(m, "owner_id"))) {
                    throw StubError.failed("只能删除自己的留言");
                }
                c.store.all("boards").remove(m);
                c.store.all("board_replies").removeAll(c.store.where("board_replies", "comment_id", id));
                return new StubServer.Reply("已删除", null);
            }
            JsonObject rp = CommentRoutes.own(c, "board_replies", "id", id, "留言");
            c.store.all("board_replies").remove(rp);
            return new StubServer.Reply("已删除", null);
        });

        // A player's post comments and replies, for their home page.
        r.post("v1/topic/zone-comment-list", "Page<UserTopicDynamicCmtEntity>", c -> {
            String member = CommentRoutes.member(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : Views.newestFirst(c.store.where("post_comments", "member_id", member), "create_time")) {
                JsonObject o = c.views.postComment(cm, c.uid());
                o.addProperty("active_id", Json.str(cm, "active_id"));
                o.addProperty("status", "1");
                out.add(o);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        StubServer.Handler postReplies = c -> {
            String member = CommentRoutes.member(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : Views.newestFirst(c.store.where("post_replies", "member_id", member), "create_time")) {
                JsonObject o = c.views.postReply(rp, c.uid());
                JsonObject cm = c.store.find("post_comments", "id", Json.str(rp, "comment_id"));
                JsonObject p = cm == null ? null : c.store.find("posts", "id", Json.str(cm, "active_id"));
                JsonObject t = p == null ? null : c.store.find("topics", "id", Json.str(p, "topic_id"));
                JsonObject ca = cm == null ? null : c.store.user(Json.str(cm, "member_id"));
                o.addProperty("reply_target_id", Json.str(rp, "id"));
                o.addProperty("is_praise", Json.num(o, "has_praise"));
                o.addProperty("status", "1");
                o.add("topic", Json.obj("topic_id", Json.str(t, "id"), "topic_name", Json.str(t, "name"),
                        "topic_img_url", Json.str(t, "img_url"), "topic_introduction", Json.str(t, "introduction"),
                        "topic_status", t == null ? "0" : "1"));
                o.add("comment", Json.obj("comment_id", Json.str(cm, "id"), "content", Json.str(cm, "content"),
                        "member_id", Json.str(cm, "member_id"), "member_nickname", Json.str(ca, "nickname"),
                        "member_head_portrait", Json.str(ca, "head_portrait"), "active_id", Json.str(cm, "active_id"),
                        "status", cm == null ? 0 : 1));
                out.add(o);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.post("v1/topic/zone-reply-list", "Page<UserTopicDynamicCmtReplyEntity>", postReplies);
        r.post("v1/game/get-replies", "Page<UserTopicDynamicCmtReplyEntity>", postReplies);

        // ---- posts under the other paths the screens use ----
        r.post("v1/game/get-all-post-list", POSTS, all);
        r.post("v1/game/get-mo-tan-post-list", POSTS, all);
        // News square: banners, newest posts, the most praised posts, newest game lists.
        r.get("v1/topic/info-square", "NewsSquareEntity", c -> {
            List<JsonObject> newest = new ArrayList<>();
            for (JsonObject p : GameRoutes.first(Views.newestFirst(c.store.all("posts"), "create_time"), 5)) {
                newest.add(c.views.post(p, c.uid()));
            }
            List<JsonObject> hot = new ArrayList<>();
            List<JsonObject> byPraise = new ArrayList<>(c.store.all("posts"));
            byPraise.sort((a, b) -> Long.compare(c.views.praiseCount(b, "post", "id"), c.views.praiseCount(a, "post", "id")));
            for (JsonObject p : GameRoutes.first(byPraise, 5)) {
                hot.add(c.views.post(p, c.uid()));
            }
            List<JsonObject> lists = new ArrayList<>();
            for (JsonObject inv : GameRoutes.first(Views.newestFirst(c.store.all("inventories"), "create_time"), 5)) {
                lists.add(c.views.inventory(inv, c.uid()));
            }
            return Json.obj("car_list", Json.arr(c.views.banners("square", c.uid())), "new_list", Json.arr(newest),
                    "official_activity_list", new JsonArray(), "new_activity_list", new JsonArray(),
                    "algame_list", Json.arr(lists), "methods_list", Json.arr(hot));
        });
        r.post("v1/game/get-topic-post-list", POSTS, all);
        r.get("v1/topic/topic-active-list", POSTS, all);
        r.post("v1/game/get-topic-posts", POSTS, c -> {
            JsonObject u = c.store.get("users", "id", c.req.require("member_id"), "用户");
            return postPage(c, filterPosts(c, c.store.where("posts", "member_id", Json.str(u, "id"))));
        });
        r.post("v1/game/search-post", POSTS, c -> {
            String q = c.req.require("key_word").toLowerCase(Locale.ROOT);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : filterPosts(c, c.store.all("posts"))) {
                if (Json.str(p, "title").toLowerCase(Locale.ROOT).contains(q) || Json.str(p, "content").toLowerCase(Locale.ROOT).contains(q)) {
                    l.add(p);
                }
            }
            return postPage(c, l);
        });
        r.post("v1/game/get-topic-post-cmt-detail", "TopicPostCmtEntity", c -> c.views.postComment(
                c.store.get("post_comments", "id", c.req.require("id"), "评论"), c.uid()));
        r.get("v1/topic/comment-reply-list", "Page<TopicPostCmtReplyEntity>", c -> {
            JsonObject cm = c.store.get("post_comments", "id", c.req.require("comment_id"), "评论");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : c.store.where("post_replies", "comment_id", Json.str(cm, "id"))) {
                out.add(c.views.postReply(rp, c.uid()));
            }
            return Views.page("2".equals(c.p("sort")) ? Views.reversed(out) : out, c.req.page(), SiteRoutes.pageSize(c));
        });
        // Likes: type 2 a post, 3 a post comment (comment_id names it); param2 1 likes, 0 takes it back.
        r.post("v1/game/like-action", "Any", c -> {
            String id = c.req.require("comment_id");
            boolean on = "1".equals(c.p("param2"));
            if ("2".equals(c.p("type"))) {
                c.store.get("posts", "id", id, "帖子");
                return CommentRoutes.like(c, "post", id, on);
            }
            if ("3".equals(c.p("type"))) {
                c.store.get("post_comments", "id", id, "评论");
                return CommentRoutes.like(c, "post_comment", id, on);
            }
            throw StubError.failed("参数 type 须为 2（帖子）或 3（评论）");
        });
        // A vote of a post (id: the vote's id; tmp_selected_option_id: option ids, comma separated), once per user.
        r.post("v1/game/submit-vote", "Any", c -> {
            String uid = Json.str(c.user(), "id");
            String voteId = c.req.require("id");
            for (JsonObject p : c.store.all("posts")) {
                for (JsonObject vote : Json.objects(p, "vote")) {
                    if (!voteId.equals(Json.str(vote, "id"))) {
                        continue;
                    }
                    List<JsonObject> chosen = new ArrayList<>();
                    for (String o : c.req.require("tmp_selected_option_id").split(",")) {
                        JsonObject option = null;
                        for (JsonObject opt : Json.objects(vote, "voteOption")) {
                            option = o.trim().equals(Json.str(opt, "id")) ? opt : option;
                        }
                        if (option == null) {
                            throw StubError.failed("投票选项不存在: " + o);
                        }
                        chosen.add(option);
                    }
                    if (!c.store.praises.add(uid + ":vote:" + voteId)) {
                        throw StubError.failed("已经投过票了");
                    }
                    for (JsonObject opt : chosen) {
                        opt.addProperty("votenumber", Json.num(opt, "votenumber") + 1);
                    }
                    vote.addProperty("votenumber", Json.num(vote, "votenumber") + 1);
                    return new StubServer.Reply("投票成功", null);
                }
            }
            throw StubError.failed("投票不存在: " + voteId);
        });
        // Likes a post, or takes the like back when the user liked it already.
        r.post("v1/game/like-post", "Any", c -> {
            String id = Json.str(c.store.get("posts", "id", c.req.require("id"), "帖子"), "id");
            return CommentRoutes.like(c, "post", id, !c.views.praised(Json.str(c.user(), "id"), "post", id));
        });
    }

    /** Follows (or unfollows) the topic named by the parameter `idParam`. */
    static StubServer.Reply followTopic(Call c, String idParam, boolean follow) {
        String key = Json.str(c.user(), "id") + ":" + Json.str(c.store.get("topics", "id", c.req.require(idParam), "话题"), "id");
        if (follow) {
            if (!c.store.topicFollows.add(key)) {
                throw StubError.failed("已经关注了");
            }
            return new StubServer.Reply("关注成功", null);
        }
        if (!c.store.topicFollows.remove(key)) {
            throw StubError.failed("还没有关注");
        }
        return new StubServer.Reply("已取消关注", null);
    }

    static List<JsonObject> followedTopics(Call c) {
        String uid = Json.str(c.user(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : c.store.all("topics")) {
            if (c.store.topicFollows.contains(uid + ":" + Json.str(t, "id"))) {
                out.add(c.views.topic(t, uid));
            }
        }
        return out;
    }

    static List<JsonObject> filterPosts(Call c, List<JsonObject> posts) {
        String topic = c.p("topic_id");
        String q = c.p("search_content").toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts) {
            if ((topic.isEmpty() || topic.equals(Json.str(p, "topic_id")))
                    && (q.isEmpty() || Json.str(p, "title").toLowerCase(Locale.ROOT).contains(q)
                    || Json.str(p, "content").toLowerCase(Locale.ROOT).contains(q))) {
                out.add(p);
            }
        }
        out = Views.newestFirst(out, "create_time");
        if ("1".equals(c.p("sort"))) {
            out.sort((a, b) -> Long.compare(c.views.praiseCount(b, "post", "id"), c.views.praiseCount(a, "post", "id")));
        }
        return out;
    }

    static JsonObject postPage(Call c, List<JsonObject> posts) {
        List<JsonObject> out = new ArrayList<>();
        int page = c.req.page();
        int size = SiteRoutes.pageSize(c);
        int from = Math.min(posts.size(), (page - 1) * size);
        for (JsonObject p : posts.subList(from, Math.min(posts.size(), from + size))) {
            out.add(c.views.post(p, c.uid()));
        }
        JsonObject o = Views.page(out, 1, Math.max(1, out.size()));
        o.addProperty("total", posts.size());
        o.addProperty("has_more", from + size < posts.size() ? 1 : 0);
        return o;
    }
}
