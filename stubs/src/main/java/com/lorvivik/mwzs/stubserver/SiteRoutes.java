// Part of the stand-in for the app's own web API (see StubServer): start-up and site-wide endpoints.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Config, update check, home tabs, pop-ups, statistics, rules, avatars, messages. */
final class SiteRoutes {
    private SiteRoutes() {
    }

    static void register(StubServer.Routes r) {
        // Start-up config (SiteService.getRegisterSetting).
        r.get("v1/site/register-setting", "InitConfigEntity", c -> Json.copy(Json.child(c.store.config, "register_setting")));

        // Update check: the latest version of the app (SiteService.checkAppUpdate, CommonApi.checkUpdate).
        StubServer.Handler latest = c -> {
            JsonObject o = Json.copy(Json.child(c.store.config, "app_latest"));
            int sent = c.req.integer("version_code", 0);
            return new StubServer.Reply(sent > 0 && sent >= Json.num(o, "vc") ? "已是最新版本" : "有新版本", o);
        };
        r.get("v1/site/check-app-update", "AppLatestInfo", latest);
        r.get("index.php?c=home&a=check_app_update", "AppLatestInfo", latest);

        r.get("v1/site/add-last-opentime", "Any", c -> {
            if (!c.uid().isEmpty()) {
                c.user().addProperty("last_open_time", DataStore.now());
            }
            return null;
        });

        // Home page tabs (GameApi.getHomeTabList).
        r.get("v1/common/home-tab-list", "List<MainHomeTabEntity>", c -> Json.array(c.store.config, "home_tabs").deepCopy());

        // Pop-ups by screen (position_type): the data file holds none, so the lists are empty.
        r.get("v1/notice/popup", "List<DialogShowEntity>", c -> popups(c, c.req.require("position_type")));
        r.get("v1/notice/float-popup", "DialogShowEntity", c -> {
            List<JsonObject> l = popups(c, c.req.require("position_type"));
            return l.isEmpty() ? new StubServer.Reply("暂无浮窗", null) : l.get(0);
        });
        r.get("v1/activity/get-welfare-popup", "DialogShowEntity", c -> {
            List<JsonObject> l = popups(c, "welfare");
            return l.isEmpty() ? new StubServer.Reply("暂无福利弹窗", null) : l.get(0);
        });

        // Click and view counters.
        r.get("v1/notice/popup-click", "Any", c -> count(c, "popup", c.req.require("id")));
        r.get("v1/frag/click-frag", "Any", c -> count(c, "frag", c.req.require("frag_id")));
        r.get("v1/game/banner-click", "Any", c -> {
            c.store.get("banners", "id", c.req.require("banner_id"), "轮播图");
            return count(c, "click", c.p("banner_id"));
        });
        r.get("index.php?c=count&a=downloads", "Any", c -> count(c, "download", Json.str(c.game("id"), "id")));
        r.get("index.php?c=count&a=views", "Any", c -> count(c, "view", Json.str(c.game("id"), "id")));
        r.post("index.php?c=count&a=chanel_game_stat", "Any", c -> count(c, "game_stat", c.req.require("arg_data")));
        r.post("index.php?c=count&a=chanel_package_stat", "Any", c -> count(c, "package_stat", c.req.require("arg_data")));
        r.post("v1/sdk/app-activate", "Any", c -> count(c, "activate", Json.str(c.game("game_id"), "id")));

        // Red dot of the message entry: 1 while the user has unread messages.
        r.get("v1/site/red-init", "MsgReadEntity", c -> Json.obj("show_moment_red", unread(c).isEmpty() ? 0 : 1));

        r.get("v1/site/avatar-list", "AvatarListEntity", c -> Json.obj("avatar_list", Json.arr(c.store.all("avatars"))));

        r.post("v1/rules/rules-content", "IntegralRuleEntity", c -> {
            JsonObject rule = c.store.get("rules", "type", c.req.require("type"), "规则");
            return Json.obj("id", Json.str(rule, "id"), "rule_name", Json.str(rule, "rule_name"),
                    "rule_content", Json.str(rule, "rule_content"));
        });

        // System messages (notices) of the signed-in user.
        r.get("v1/game/message-notice-list", "Page<ReceiveNoticeEntity>", c -> {
            c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : visibleMessages(c)) {
                String id = Json.str(m, "message_id");
                out.add(Json.obj("message_id", id, "member_nickname", "系统通知", "member_head_portrait", "",
                        "create_time", Json.num(m, "create_time"), "title", Json.str(m, "title"),
                        "abstract", Json.str(m, "abstract"), "content", Json.str(m, "content"),
                        "has_read", c.store.readMessages.contains(c.uid() + ":" + id) ? 1 : 0,
                        "extra_json", Json.obj("type", Json.str(m, "type"), "content", Json.str(m, "content")),
                        "is_format_change", "0"));
            }
            return Views.page(out, c.req.page(), pageSize(c));
        });
    }

    static int pageSize(Call c) {
        int size = c.req.integer("page_size", c.req.integer("pageSize", c.store.configInt("page_size", 10)));
        if (size < 1 || size > 100) {
            throw StubError.failed("每页条数须在 1 到 100 之间");
        }
        return size;
    }

    private static List<JsonObject> popups(Call c, String position) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.store.where("popups", "position_type", position)) {
            out.add(Json.copy(p));
        }
        return out;
    }

    private static Object count(Call c, String kind, String id) {
        c.store.increment(kind + ":" + id);
        return new StubServer.Reply("已记录", null);
    }

    /** Messages addressed to the user (or to everyone), less those they deleted, newest first. */
    static List<JsonObject> visibleMessages(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Views.newestFirst(c.store.all("messages"), "create_time")) {
            String to = Json.str(m, "member_id");
            if ((to.isEmpty() || to.equals(c.uid()))
                    && !c.store.deletedMessages.contains(c.uid() + ":" + Json.str(m, "message_id"))) {
                out.add(m);
            }
        }
        return out;
    }

    static List<JsonObject> unread(Call c) {
        List<JsonObject> out = new ArrayList<>();
        if (c.uid().isEmpty()) {
            return out;
        }
        for (JsonObject m : visibleMessages(c)) {
            if (!c.store.readMessages.contains(c.uid() + ":" + Json.str(m, "message_id"))) {
                out.add(m);
            }
        }
        return out;
    }
}
