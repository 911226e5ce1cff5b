// Part of the stand-in for the app's own web API (see StubServer): records rendered as the app's
// entity classes read them.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Renders the stored records as the entity classes the app parses (field names as those classes
 * declare them). Each method takes the viewer's user id ("" when signed out) for the fields that
 * depend on who asks (has_praise, is_follow, is_collect, has_order).
 */
final class Views {
    private final DataStore store;
    private final StubFiles files;

    Views(DataStore store, StubFiles files) {
        this.store = store;
        this.files = files;
    }

    // ---- paging ----

    /** A PageEntity (also read as ListPagerEntity / InventoryListEntity): page numbers start at 1. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return Json.obj("total", all.size(), "no_read_total", 0, "today_update", 0,
                "list", Json.arr(all.subList(from, to)), "has_more", to < all.size() ? 1 : 0,
                "update_date", DataStore.now());
    }

    // ---- time ----

    static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(seconds * 1000));
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", or the date. */
    static String timeTip(long seconds) {
        long ago = DataStore.now() - seconds;
        if (ago < 60) {
            return "刚刚";
        }
        if (ago < 3600) {
            return ago / 60 + "分钟前";
        }
        if (ago < 86400) {
            return ago / 3600 + "小时前";
        }
        if (ago < 30 * 86400L) {
            return ago / 86400 + "天前";
        }
        return date(seconds);
    }

    // ---- games ----

    String apkUrl(String gameId) {
        return "{base}files/game-" + gameId + ".apk";
    }

    /** Text packed into a game's download (null for an unknown game). */
    String apkText(String gameId) {
        JsonObject g = store.game(gameId);
        if (g == null) {
            return null;
        }
        return "Stand-in package of game " + gameId + " (" + Json.str(g, "title") + " " + Json.str(g, "version")
                + ", " + Json.str(g, "package_name") + "), served by the local stand-in of the app's web API.\n";
    }

    String apkSize(String gameId) {
        StubFiles.Blob b = files.find("game-" + gameId + ".apk", this::apkText);
        return b == null ? "" : String.format(Locale.ROOT, "%.2fM", b.bytes.length / 1048576.0);
    }

    long downloads(JsonObject g) {
        return Json.num(g, "down_total") + store.count("download:" + Json.str(g, "id"));
    }

    long reservationsOf(String gameId) {
        long n = 0;
        for (String k : store.reservations.keySet()) {
            if (k.endsWith(":" + gameId)) {
                n++;
            }
        }
        return n;
    }

    JsonObject tag(String tagId) {
        JsonObject t = store.find("tags", "tag_id", tagId);
        return t == null ? null : Json.obj("tag_id", Json.str(t, "tag_id"), "tag_name", Json.str(t, "tag_name"),
                "is_hot", Json.str(t, "is_hot"));
    }

    List<JsonObject> tags(List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject t = tag(id);
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    /** A game as GameItemEntity (and the list classes built on it). */
    JsonObject gameItem(JsonObject g, String uid) {
        String id = Json.str(g, "id");
        JsonObject o = Json.copy(g);
        o.remove("tag_ids");
        o.remove("screenshots");
        o.remove("permissions");
        o.addProperty("apk_url", apkUrl(id));
        if (!Json.str(g, "video_url").isEmpty()) {
            o.add("recommend_video", Json.obj("video_url", Json.str(g, "video_url"), "video_duration", ""));
        }
        o.addProperty("filesize", apkSize(id));
        o.addProperty("down_total", String.valueOf(downloads(g)));
        List<JsonObject> tags = tags(Json.strings(g, "tag_ids"));
        o.add("tag_list", Json.arr(tags));
        List<String> detail = new ArrayList<>();
        for (JsonObject t : tags) {
            if (!Json.str(t, "tag_name").equals(Json.str(g, "tag_main"))) {
                detail.add(Json.str(t, "tag_name"));
            }
        }
        o.add("tag_detail", Json.arr(detail));
        List<JsonObject> shots = new ArrayList<>();
        for (String url : Json.strings(g, "screenshots")) {
            shots.add(Json.obj("url", url, "isVideo", false));
        }
        o.add("jietu_list", Json.arr(shots));
        o.addProperty("has_gift", store.where("gifts", "game_id", id).isEmpty() ? 0 : 1);
        o.addProperty("has_order", store.reservations.containsKey(uid + ":" + id) ? 1 : 0);
        o.addProperty("yy_total", Json.num(g, "yy_total") + reservationsOf(id));
        // the count as the rows show it ("已N人")
        o.addProperty("yy_total_tip", String.valueOf(Json.num(g, "yy_total") + reservationsOf(id)));
        long start = Json.num(g, "starting_time");
        if (start > 0) {
            o.addProperty("starting_time_str", dateTime(start));
        }
        return o;
    }

    List<JsonObject> gameItems(List<JsonObject> games, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : games) {
            out.add(gameItem(g, uid));
        }
        return out;
    }

    /** Games sharing a tag with g, best rated first. */
    List<JsonObject> similar(JsonObject g, int max) {
        List<String> mine = Json.strings(g, "tag_ids");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject other : store.all("games")) {
            if (other == g) {
                continue;
            }
            for (String t : Json.strings(other, "tag_ids")) {
                if (mine.contains(t)) {
                    out.add(other);
                    break;
                }
            }
        }
        out.sort(byNumber("game_score").reversed());
        return out.size() > max ? out.subList(0, max) : out;
    }

    /** The topic (community area) of a game, or null. */
    JsonObject topicOfGame(String gameId) {
        return gameId.isEmpty() ? null : store.find("topics", "target_id", gameId);
    }

    /** Position of g in the overall ranking (by downloads), from 1. */
    int rankPosition(JsonObject g) {
        List<JsonObject> all = new ArrayList<>(store.all("games"));
        all.sort(Comparator.comparingLong(this::downloads).reversed());
        return all.indexOf(g) + 1;
    }

    /** A game as GameInfo (the detail page). */
    JsonObject gameInfo(JsonObject g, String uid) {
        String id = Json.str(g, "id");
        JsonObject o = gameItem(g, uid);
        List<JsonObject> comments = store.where("comments", "game_id", id);
        JsonArray tabs = new JsonArray();
        tabs.add(Json.obj("type", "1", "name", "详情"));
        if (!store.where("gifts", "game_id", id).isEmpty()) {
            tabs.add(Json.obj("type", "2", "name", "礼包"));
        }
        if (!store.where("servers", "game_id", id).isEmpty()) {
            tabs.add(Json.obj("type", "3", "name", "开服"));
        }
        tabs.add(Json.obj("type", "4", "name", "评价", "comment_num", comments.size()));
        // The questions tab has no type code of its own: the app shows it for a type it does not name.
        tabs.add(Json.obj("type", "", "name", "问答"));
        JsonObject topic = topicOfGame(id);
        if (topic != null) {
            tabs.add(Json.obj("type", "7", "name", "社区", "topic_id", Json.str(topic, "id")));
        }
        o.add("tab_list", tabs);
        o.addProperty("comment_num", comments.size());
        o.addProperty("count_al_comment", countWhere(comments, "type", "1"));
        o.addProperty("is_collect", store.collects.contains(uid + ":" + id) ? 1 : 0);
        o.addProperty("share_url", "");
        List<JsonObject> similar = gameItems(similar(g, 4), uid);
        o.add("similar_list", Json.arr(similar));
        o.add("tag_game_list", Json.obj("name", "同类游戏", "list", Json.arr(similar)));
        JsonArray videos = new JsonArray();
        if (!Json.str(g, "video_url").isEmpty()) {
            // The detail page names the game's video by its URL, and lists it before the screenshots.
            o.addProperty("recommend_video", Json.str(g, "video_url"));
            videos.add(Json.obj("url", Json.str(g, "video_url"), "cover_pic", Json.str(g, "cover_pic"), "video_type", 0));
        }
        o.add("video_list", videos);
        o.add("new_icon_list", new JsonArray());
        o.add("relation_list", new JsonArray());
        o.add("many_versions_list", Json.array(g, "many_versions_list").deepCopy());
        int inInventories = 0;
        for (JsonObject inv : store.all("inventories")) {
            if (inventoryGameIds(inv).contains(id)) {
                inInventories++;
            }
        }
        o.addProperty("algame_count", inInventories);
        o.add("rank", Json.obj("rank_type", 3, "rank_sort", rankPosition(g), "position_type", 1));
        JsonArray news = new JsonArray();
        if (topic != null) {
            for (JsonObject p : store.where("posts", "topic_id", Json.str(topic, "id"))) {
                news.add(Json.obj("id", Json.str(p, "id"), "title", Json.str(p, "title"),
                        "active_tag", "1".equals(Json.str(p, "is_essence")) ? "精华" : "动态"));
            }
        }
        o.add("game_active_list", news);
        JsonObject banner = null;
        for (JsonObject b : store.all("banners")) {
            if (id.equals(Json.str(b, "target_id"))) {
                banner = banner(b, uid);
                break;
            }
        }
        o.add("poster_list", banner);
        // GameInfo's update date is text that the game page shows as it comes.
        o.addProperty("updatetime", date(Json.num(g, "updatetime")));
        EntityShapes.fill(o, "GameInfo");
        return o;
    }

    static long countWhere(List<JsonObject> list, String field, String value) {
        long n = 0;
        for (JsonObject o : list) {
            if (value.equals(Json.str(o, field))) {
                n++;
            }
        }
        return n;
    }

    static Comparator<JsonObject> byNumber(String field) {
        return Comparator.comparingDouble(o -> Json.dbl(o, field));
    }

    JsonObject banner(JsonObject b, String uid) {
        JsonObject o = Json.copy(b);
        o.remove("position");
        JsonObject g = store.game(Json.str(b, "target_id"));
        if (g != null) {
            o.add("game", gameItem(g, uid));
        }
        EntityShapes.fill(o, "HomeBannerEntity");
        return o;
    }

    List<JsonObject> banners(String position, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.where("banners", "position", position)) {
            out.add(banner(b, uid));
        }
        return out;
    }

    // ---- users ----

    long followCount(String uid, boolean fans) {
        long n = 0;
        for (String k : store.follows) {
            String[] p = k.split(":");
            if (fans ? p[1].equals(uid) : p[0].equals(uid)) {
                n++;
            }
        }
        return n;
    }

    /** UserInfo, the account the app stores after login. */
    JsonObject userInfo(JsonObject u, String token) {
        String uid = Json.str(u, "id");
        return Json.obj("id", uid, "mobile", Json.str(u, "mobile"), "nickname", Json.str(u, "nickname"),
                "username", Json.str(u, "username"), "access_token", token == null ? "" : token,
                "birthday", Json.str(u, "birthday"), "head_portrait", Json.str(u, "head_portrait"),
                "sdk_user_id", Json.str(u, "sdk_user_id"), "last_login_type", 2, "pwd", "",
                "gender", Json.num(u, "gender"), "hash_setting", Json.str(u, "password").isEmpty() ? 0 : 1,
                "fans_nums", String.valueOf(followCount(uid, true)),
                "head_portrait_frame", Json.str(u, "head_portrait_frame"),
                "realname_status", Json.num(u, "realname_status"));
    }

    /** UserHomeInfo, a user's home page as seen by viewer. */
    JsonObject userHome(JsonObject u, String viewer) {
        String uid = Json.str(u, "id");
        long joinDays = Math.max(1, (DataStore.now() - Json.num(u, "join_time")) / 86400);
        return Json.obj("follow_nums", followCount(uid, false), "gender", Json.num(u, "gender"),
                "fans_nums", followCount(uid, true), "visitor_nums", store.count("visit:" + uid),
                "follow_status", followStatus(viewer, uid), "current_integral", Json.num(u, "current_integral"),
                "join_days", joinDays, "head_portrait_frame", Json.str(u, "head_portrait_frame"),
                "member_id", uid, "username", Json.str(u, "username"), "nickname", Json.str(u, "nickname"),
                "head_portrait", Json.str(u, "head_portrait"), "background_url", Json.str(u, "background_url"),
                "background_url_status", REVIEW_PASSED, "new_head_portrait_status", REVIEW_PASSED,
                "new_head_portrait", Json.str(u, "head_portrait"), "new_nickname", Json.str(u, "nickname"),
                "new_nickname_status", REVIEW_PASSED, "signature_nickname_status", REVIEW_PASSED, "signature", Json.str(u, "signature"),
                "wechat_nickname", null, "qq_nickname", null,
                "sdk_realname_status", String.valueOf(Json.num(u, "realname_status")),
                "is_edit", uid.equals(viewer) ? "1" : "0");
    }

    /**
     * Review status of a profile change (1 under review, 2 passed, -1 refused): the profile edit
     * applies a change at once, so none is ever pending.
     */
    static final int REVIEW_PASSED = 2;

    /** 0 not following, 1 following (whether or not the other follows back: the app reads only 1 as following). */
    int followStatus(String viewer, String target) {
        if (viewer.isEmpty() || viewer.equals(target)) {
            return 0;
        }
        return store.follows.contains(viewer + ":" + target) ? 1 : 0;
    }

    /** FollowUserEntity / UpOrUserEntity / MainHomeEntity.UpEntity (one record serves all). */
    JsonObject userCard(JsonObject u, String viewer) {
        return Json.obj("member_id", Json.str(u, "id"), "nickname", Json.str(u, "nickname"),
                "head_portrait", Json.str(u, "head_portrait"), "head_portrait_frame", Json.str(u, "head_portrait_frame"),
                "signature", Json.str(u, "signature"), "follow_status", followStatus(viewer, Json.str(u, "id")));
    }

    private JsonObject author(String uid) {
        JsonObject u = store.user(uid);
        return u == null ? Json.obj("id", uid, "nickname", "已注销用户") : u;
    }

    boolean praised(String uid, String kind, String id) {
        return store.praises.contains(uid + ":" + kind + ":" + id);
    }

    long praiseCount(JsonObject record, String kind, String idField) {
        String id = Json.str(record, idField);
        long n = Json.num(record, "praise_num");
        for (String k : store.praises) {
            if (k.endsWith(":" + kind + ":" + id)) {
                n++;
            }
        }
        return n;
    }

    // ---- game comments ----

    List<JsonObject> repliesOf(String commentId) {
        List<JsonObject> out = store.where("comment_replies", "comment_id", commentId);
        out.sort(byNumber("create_time"));
        return out;
    }

    /** GameCmtReplyEntity (also CmtReplyEntity / ResourceCmtReplyEntity). */
    JsonObject commentReply(JsonObject r, String uid) {
        JsonObject a = author(Json.str(r, "member_id"));
        JsonObject to = author(Json.str(r, "reply_member_id"));
        long t = Json.num(r, "create_time");
        return Json.obj("reply_id", Json.str(r, "reply_id"), "member_id", Json.str(r, "member_id"),
                "reply_member_id", Json.str(r, "reply_member_id"), "content", Json.str(r, "content"),
                "dev_sdk", Json.str(r, "dev_sdk"), "dev_model", Json.str(r, "dev_model"),
                "praise_num", praiseCount(r, "reply", "reply_id"),
                "member_head_portrait", Json.str(a, "head_portrait"), "member_nickname", Json.str(a, "nickname"),
                "head_portrait_frame", Json.str(a, "head_portrait_frame"),
                "has_praise", praised(uid, "reply", Json.str(r, "reply_id")) ? 1 : 0, "status", 1, "is_display", 1,
                "create_time", t, "create_time_str", timeTip(t), "reply_member_nickname", Json.str(to, "nickname"),
                "role_sort", 0, "reply_member_head_portrait", Json.str(to, "head_portrait"),
                "cmt_id", Json.str(r, "comment_id"), "hasSensitiveWord", false);
    }

    /** GameCmtEntity: a player's review of a game, with its first replies. */
    JsonObject comment(JsonObject c, String uid) {
        String cid = Json.str(c, "comment_id");
        JsonObject a = author(Json.str(c, "member_id"));
        List<JsonObject> replies = repliesOf(cid);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject r : replies.subList(0, Math.min(3, replies.size()))) {
            shown.add(commentReply(r, uid));
        }
        long t = Json.num(c, "create_time");
        JsonObject g = store.game(Json.str(c, "game_id"));
        JsonObject o = Json.obj("comment_id", cid, "moment_id", "", "game_id", Json.str(c, "game_id"),
                "content", Json.str(c, "content"), "head_portrait_frame", Json.str(a, "head_portrait_frame"),
                "member_id", Json.str(c, "member_id"), "media_list", Json.array(c, "media_list"),
                "link_list", new JsonArray(), "tag_list", Json.str(c, "tag_list"), "is_top", Json.num(c, "is_top"),
                "status", 1, "head_portrait", Json.str(a, "head_portrait"), "is_profession", 0, "create_time", t,
                "create_time_str", timeTip(t), "user_score", Json.dbl(c, "user_score"),
                "praise_num", praiseCount(c, "comment", "comment_id"), "reply_num", replies.size(),
                "is_display", 1, "role_sort", 0, "reply_list", Json.arr(shown), "nickname", Json.str(a, "nickname"),
                "dev_model", Json.str(c, "dev_model"), "dev_sdk", Json.str(c, "dev_sdk"),
                "has_praise", praised(uid, "comment", cid) ? 1 : 0, "is_essence", Json.num(c, "is_essence"),
                "is_al", "1".equals(Json.str(c, "type")) ? 1 : 0, "reply_list_num", replies.size(),
                "play_game_time", 0, "play_game_time_str", "",
                "is_follow", followStatus(uid, Json.str(c, "member_id")) > 0 ? 1 : 0);
        if (g != null) {
            JsonObject info = gameItem(g, uid);
            info.addProperty("updatetime", date(Json.num(g, "updatetime")));
            EntityShapes.fill(info, "GameInfo");
            o.add("game_info", info);
            o.add("download", gameItem(g, uid));
        }
        EntityShapes.fill(o, "GameCmtEntity");
        return o;
    }

    /** MineGameCmtEntity: a review as listed on its author's page. */
    JsonObject mineComment(JsonObject c, String uid) {
        JsonObject o = comment(c, uid);
        JsonObject a = author(Json.str(c, "member_id"));
        JsonObject g = store.game(Json.str(c, "game_id"));
        o.addProperty("member_head_portrait", Json.str(a, "head_portrait"));
        o.addProperty("member_nickname", Json.str(a, "nickname"));
        o.addProperty("game_title", Json.str(g, "title"));
        o.addProperty("game_title_one", Json.str(g, "title_one"));
        o.addProperty("game_title_two", Json.str(g, "title_two"));
        o.addProperty("game_onedesc", Json.str(g, "onedesc"));
        o.addProperty("game_thumb", Json.str(g, "thumb"));
        o.addProperty("game_status", g == null ? "0" : "1");
        EntityShapes.fill(o, "MineGameCmtEntity");
        return o;
    }

    /** MineGameCmtReplyEntity: a reply as listed on its author's page, with the review it answers. */
    JsonObject mineCommentReply(JsonObject r, String uid) {
        JsonObject o = commentReply(r, uid);
        JsonObject c = store.find("comments", "comment_id", Json.str(r, "comment_id"));
        JsonObject g = c == null ? null : store.game(Json.str(c, "game_id"));
        JsonObject ca = author(Json.str(c, "member_id"));
        o.addProperty("reply_target_id", Json.str(r, "reply_id"));
        o.addProperty("is_praise", Json.num(o, "has_praise"));
        o.addProperty("game_id", Json.str(g, "id"));
        o.addProperty("game_title", Json.str(g, "title"));
        o.addProperty("game_title_one", Json.str(g, "title_one"));
        o.addProperty("game_title_two", Json.str(g, "title_two"));
        o.addProperty("game_thumb", Json.str(g, "thumb"));
        o.addProperty("game_onedesc", Json.str(g, "onedesc"));
        o.addProperty("game_status", g == null ? "0" : "1");
        o.add("comment", Json.obj("comment_id", Json.str(c, "comment_id"), "content", Json.str(c, "content"),
                "member_id", Json.str(c, "member_id"), "member_nickname", Json.str(ca, "nickname"),
                "member_head_portrait", Json.str(ca, "head_portrait"), "status", c == null ? 0 : 1));
        EntityShapes.fill(o, "MineGameCmtReplyEntity");
        return o;
    }

    // ---- topics and posts ----

    List<JsonObject> postsOfTopic(String topicId) {
        return store.where("posts", "topic_id", topicId);
    }

    /** GameTopicEntity: a community area (of a game or a theme). */
    JsonObject topic(JsonObject t, String uid) {
        String id = Json.str(t, "id");
        List<JsonObject> posts = postsOfTopic(id);
        Set<String> members = new HashSet<>();
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject p : posts) {
            members.add(Json.str(p, "member_id"));
            if ("1".equals(Json.str(p, "is_notice"))) {
                notices.add(post(p, uid));
            }
        }
        long followers = Json.num(t, "follow_num");
        for (String k : store.topicFollows) {
            if (k.endsWith(":" + id)) {
                followers++;
            }
        }
        boolean following = store.topicFollows.contains(uid + ":" + id);
        JsonObject o = Json.copy(t);
        o.addProperty("is_follow", following ? 1 : 0);
        o.addProperty("has_collect", following ? 1 : 0);
        o.addProperty("isCollect", following);
        o.addProperty("follow_num", followers);
        o.addProperty("active_num", String.valueOf(posts.size()));
        o.addProperty("join_num", String.valueOf(members.size()));
        o.add("notice", Json.obj("list", Json.arr(notices), "notice_tags", new JsonArray()));
        EntityShapes.fill(o, "GameTopicEntity");
        return o;
    }

    List<JsonObject> postComments(String postId) {
        List<JsonObject> out = store.where("post_comments", "active_id", postId);
        out.sort(byNumber("create_time"));
        return out;
    }

    /** GameTopicPostItemEntity: a post in a community area. */
    JsonObject post(JsonObject p, String uid) {
        String id = Json.str(p, "id");
        JsonObject a = author(Json.str(p, "member_id"));
        JsonObject t = store.find("topics", "id", Json.str(p, "topic_id"));
        List<JsonObject> comments = postComments(id);
        long time = Json.num(p, "create_time");
        long topicPosts = t == null ? 0 : postsOfTopic(Json.str(t, "id")).size();
        JsonObject o = Json.obj("id", id, "head_portrait", Json.str(a, "head_portrait"),
                "nickname", Json.str(a, "nickname"), "content", Json.str(p, "content"), "title", Json.str(p, "title"),
                "signature", Json.str(a, "signature"), "topic_id", Json.str(p, "topic_id"),
                "topic_name", Json.str(t, "name"), "topic_img", Json.str(t, "img_url"),
                "share_title", Json.str(p, "title"), "share_con", Json.str(p, "title"), "share_url", "",
                "vote", Json.array(p, "vote"), "imgs_list", Json.array(p, "imgs_list"),
                "member_id", Json.str(p, "member_id"), "head_portrait_frame", Json.str(a, "head_portrait_frame"),
                "comment_num", comments.size(), "share_num", Json.num(p, "share_num"),
                "praise_num", praiseCount(p, "post", "id"), "has_praise", praised(uid, "post", id) ? 1 : 0,
                "upload_type", Json.num(p, "upload_type"),
                "is_follow", followStatus(uid, Json.str(p, "member_id")) > 0 ? 1 : 0, "time_tip", timeTip(time),
                "video_url", Json.str(p, "video_url"),
                "topic_has_collect", store.topicFollows.contains(uid + ":" + Json.str(p, "topic_id")) ? "1" : "0",
                "status", "1", "dev_model", Json.str(p, "dev_model"), "dev_sdk", Json.str(p, "dev_sdk"),
                "is_display", 1, "is_notice", Json.str(p, "is_notice"), "is_essence", Json.str(p, "is_essence"),
                "is_activity", "0", "read_num", String.valueOf(Json.num(p, "read_num") + store.count("read:post:" + id)),
                "create_time", time);
        if (t != null) {
            o.add("topic", Json.obj("active_num", topicPosts, "follow_num", Json.num(topic(t, uid), "follow_num"),
                    "target_game_id", Json.str(t, "target_id"), "relation_type", Json.str(t, "relation_type")));
            JsonObject g = store.game(Json.str(t, "target_id"));
            if (g != null) {
                o.addProperty("active_game_id", Json.num(g, "id"));
            }
        }
        if (!comments.isEmpty()) {
            o.add("hot_comment", postComment(comments.get(0), uid));
        }
        EntityShapes.fill(o, "GameTopicPostItemEntity");
        return o;
    }

    /** TopicPostCmtReplyEntity. */
    JsonObject postReply(JsonObject r, String uid) {
        return threadReply(r, uid, "post");
    }

    /**
     * A reply under a comment of a post ("post"), a game list ("inventory") or a message of a
     * player's message board ("board"): TopicPostCmtReplyEntity / InventoryCmtReplyEntity.
     */
    JsonObject threadReply(JsonObject r, String uid, String kind) {
        JsonObject a = author(Json.str(r, "member_id"));
        JsonObject to = author(Json.str(r, "reply_member_id"));
        long t = Json.num(r, "create_time");
        JsonObject o = Json.obj("id", Json.str(r, "id"), "reply_id", Json.str(r, "id"),
                "member_id", Json.str(r, "member_id"), "reply_member_id", Json.str(r, "reply_member_id"),
                "content", Json.str(r, "content"), "time_tip", timeTip(t), "dev_sdk", Json.str(r, "dev_sdk"),
                "dev_model", Json.str(r, "dev_model"), "praise_num", praiseCount(r, kind + "_reply", "id"),
                "member_head_portrait", Json.str(a, "head_portrait"), "member_nickname", Json.str(a, "nickname"),
                "head_portrait_frame", Json.str(a, "head_portrait_frame"),
                "has_praise", praised(uid, kind + "_reply", Json.str(r, "id")) ? 1 : 0, "status", 1, "is_display", 1,
                "create_time", t, "reply_member_nickname", Json.str(to, "nickname"), "role_sort", 0,
                "reply_member_head_portrait", Json.str(to, "head_portrait"), "cmt_id", Json.str(r, "comment_id"),
                "hasSensitiveWord", false, "created_rule_time", timeTip(t));
        EntityShapes.fill(o, "inventory".equals(kind) ? "InventoryCmtReplyEntity" : "TopicPostCmtReplyEntity");
        return o;
    }

    /** TopicPostCmtEntity: a comment under a post, with its replies. */
    JsonObject postComment(JsonObject c, String uid) {
        return threadComment(c, uid, "post", "post_replies", Json.str(c, "active_id"));
    }

    /**
     * A comment under a post ("post", replies in post_replies), a game list ("inventory", replies
     * in inventory_replies) or a message on a player's board ("board", replies in board_replies),
     * with its replies: TopicPostCmtEntity / InventoryCmtEntity.
     */
    JsonObject threadComment(JsonObject c, String uid, String kind, String replyList, String parentId) {
        String id = Json.str(c, "id");
        JsonObject a = author(Json.str(c, "member_id"));
        List<JsonObject> replies = new ArrayList<>();
        List<JsonObject> stored = store.where(replyList, "comment_id", id);
        stored.sort(byNumber("create_time"));
        for (JsonObject r : stored) {
            replies.add(threadReply(r, uid, kind));
        }
        long t = Json.num(c, "create_time");
        JsonObject o = Json.obj("id", id, "comment_id", id, "moment_id", parentId,
                "content", Json.str(c, "content"), "member_id", Json.str(c, "member_id"), "reply_member_id", "",
                "reply_member_nickname", "", "reply_member_head_portrait", "",
                "member_head_portrait", Json.str(a, "head_portrait"), "head_portrait_frame", Json.str(a, "head_portrait_frame"),
                "member_nickname", Json.str(a, "nickname"), "time_tip", timeTip(t),
                "media_list", Json.array(c, "media_list"), "link_list", new JsonArray(), "tag_list", "", "is_top", 0,
                "status", 1, "head_portrait", Json.str(a, "head_portrait"), "is_profession", 0, "create_time", t,
                "created_rule_time", timeTip(t), "user_score", 0, "praise_num", praiseCount(c, kind + "_comment", "id"),
                "reply_num", replies.size(), "is_display", 1, "role_sort", 0, "reply_list", Json.arr(replies),
                "nickname", Json.str(a, "nickname"), "dev_model", Json.str(c, "dev_model"),
                "dev_sdk", Json.str(c, "dev_sdk"), "has_praise", praised(uid, kind + "_comment", id) ? 1 : 0,
                "showMoreReply", false);
        EntityShapes.fill(o, "inventory".equals(kind) ? "InventoryCmtEntity" : "TopicPostCmtEntity");
        return o;
    }

    // ---- inventories (game lists made by players) ----

    static List<String> inventoryGameIds(JsonObject inv) {
        List<String> ids = new ArrayList<>();
        for (JsonObject g : Json.objects(inv, "games")) {
            ids.add(Json.str(g, "game_id"));
        }
        return ids;
    }

    private JsonArray inventoryGames(JsonObject inv, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject entry : Json.objects(inv, "games")) {
            JsonObject g = store.game(Json.str(entry, "game_id"));
            if (g == null) {
                continue;
            }
            out.add(Json.obj("download", gameItem(g, uid), "icon_img", Json.str(g, "thumb"),
                    "id", Json.str(g, "id"), "ratings", Json.str(entry, "ratings"),
                    "recommended_reason", Json.str(entry, "reason"), "target_id", Json.str(g, "id"), "type", "1",
                    "showCount", false));
        }
        return out;
    }

    long inventoryPraises(JsonObject inv) {
        return praiseCount(inv, "inventory", "id");
    }

    /** InventoryGameEntity: a player's game list as listed. */
    JsonObject inventory(JsonObject inv, String uid) {
        String id = Json.str(inv, "id");
        JsonObject a = author(Json.str(inv, "member_id"));
        long reads = Json.num(inv, "read_num") + store.count("read:inventory:" + id);
        JsonObject o = Json.obj("alGameListData", inventoryGames(inv, uid), "create_time", Json.num(inv, "create_time"),
                "description", Json.str(inv, "description"), "has_praise", praised(uid, "inventory", id) ? 1 : 0,
                "id", id, "is_essence", Json.num(inv, "is_essence"), "is_top", 0, "managet_type", 0,
                "member", Json.obj("head_portrait", Json.str(a, "head_portrait"),
                        "head_portrait_frame", Json.str(a, "head_portrait_frame"), "nickname", Json.str(a, "nickname")),
                "member_id", Json.str(inv, "member_id"), "praise_num", inventoryPraises(inv), "read_num", reads,
                "comment_num", store.where("inventory_comments", "algame_list_id", id).size(), "remark_msg", "",
                "show_type", "1", "status", 1, "target_num", String.valueOf(Json.objects(inv, "games").size()),
                "thumb", Json.str(inv, "thumb"), "title", Json.str(inv, "title"),
                "tag_list", Json.arr(tags(Json.strings(inv, "tag_ids"))), "share_url", "", "play_num", 0,
                "read_num_str", String.valueOf(reads));
        EntityShapes.fill(o, "InventoryGameEntity");
        return o;
    }

    /** InventoryDetailEntity: one game list with its entries. */
    JsonObject inventoryDetail(JsonObject inv, String uid) {
        String id = Json.str(inv, "id");
        JsonObject a = author(Json.str(inv, "member_id"));
        long created = Json.num(inv, "create_time");
        JsonObject o = Json.obj("comment_num", store.where("inventory_comments", "algame_list_id", id).size(),
                "create_time", created, "data_list", inventoryGames(inv, uid),
                "description", Json.str(inv, "description"), "has_praise", praised(uid, "inventory", id) ? 1 : 0,
                "id", id, "is_essence", Json.num(inv, "is_essence"),
                "is_follow", followStatus(uid, Json.str(inv, "member_id")) > 0 ? 1 : 0,
                "is_algame_collect", store.inventoryCollects.contains(uid + ":" + id) ? 1 : 0,
                "member", Json.obj("head_portrait", Json.str(a, "head_portrait"),
                        "head_portrait_frame", Json.str(a, "head_portrait_frame"), "nickname", Json.str(a, "nickname")),
                "member_id", Json.str(inv, "member_id"), "praise_num", inventoryPraises(inv),
                "read_num", String.valueOf(Json.num(inv, "read_num") + store.count("read:inventory:" + id)),
                "show_type", "1", "status", 1, "tag_list", Json.arr(tags(Json.strings(inv, "tag_ids"))),
                "target_num", String.valueOf(Json.objects(inv, "games").size()), "thumb", Json.str(inv, "thumb"),
                "time_tip", timeTip(created), "title", Json.str(inv, "title"), "type", "1",
                "update_time", String.valueOf(created), "share_url", "");
        EntityShapes.fill(o, "InventoryDetailEntity");
        return o;
    }

    /** Sorts newest first by a time field. */
    static List<JsonObject> newestFirst(List<JsonObject> list, String field) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(byNumber(field).reversed());
        return out;
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }
}
