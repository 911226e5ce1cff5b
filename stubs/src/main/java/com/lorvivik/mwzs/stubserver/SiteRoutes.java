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
            long unread = 0;
            for (JsonObject m : visibleMessages(c)) {
                String id = Json.str(m, "message_id");
                unread += c.store.readMessages.contains(c.uid() + ":" + id) ? 0 : 1;
                out.add(Json.obj("message_id", id, "member_nickname", "系统通知", "member_head_portrait", "",
                        "create_time", Json.num(m, "create_time"), "title", Json.str(m, "title"),
                        "abstract", Json.str(m, "abstract"), "content", Json.str(m, "content"),
                        "has_read", c.store.readMessages.contains(c.uid() + ":" + id) ? 1 : 0,
                        "extra_json", Json.obj("type", Json.str(m, "type"), "content", Json.str(m, "content")),
                        "is_format_change", "0"));
            }
            JsonObject page = Views.page(out, c.req.page(), pageSize(c));
            page.addProperty("no_read_total", unread);
            return page;
        });

        // Start-up config and latest version under the other paths the screens use.
        r.get("v1/site/get-init-config", "InitConfigEntity", c -> Json.copy(Json.child(c.store.config, "register_setting")));
        r.get("v1/site/get-app-latest-info", "AppLatestInfo", latest);
        r.get("v1/site/get-latest-app-info", "AppLatestInfo", latest);
        r.get("v1/game/get-main-home-tabs", "List<MainHomeTabEntity>", c -> Json.array(c.store.config, "home_tabs").deepCopy());

        // Pop-ups by screen type (the data file holds none, so lists are empty and a single one is absent).
        StubServer.Handler dialogList = c -> popups(c, c.p("type"));
        r.post("v1/site/dialogs", "List<DialogShowEntity>", dialogList);
        r.post("v1/site/get-dialog-list", "List<DialogShowEntity>", dialogList);
        r.post("v1/site/get-dialog-show-list", "List<DialogShowEntity>", dialogList);
        r.post("v1/site/get-float-dialog", "DialogShowEntity", c -> onePopup(c, c.p("type").isEmpty() ? "float" : c.p("type")));
        r.get("v1/site/get-float-ad", "DialogShowEntity", c -> onePopup(c, "float"));
        r.get("v1/site/get-home-dialog", "DialogShowEntity", c -> onePopup(c, "home"));
        r.get("v1/site/get-sign-dialog", "DialogShowEntity", c -> onePopup(c, "sign"));
        r.post("v1/site/dialog-click", "Any", c -> count(c, "popup", c.req.require("id")));
        // The app's own splash ad (data file: mw_ads; none, so it answers "no ad" and the splash goes on).
        r.get("v1/game/get-mwad", "MWAdEntity", c -> {
            List<JsonObject> ads = c.store.all("mw_ads");
            if (ads.isEmpty()) {
                throw StubError.failed("暂无广告");
            }
            return Json.copy(ads.get(0));
        });

        // Reports and statistics the app sends: counted by kind and subject.
        r.post("v1/site/report-download", "AmountsEntity", c -> {
            count(c, "download", Json.str(c.game("game_id"), "id"));
            return Json.obj("amounts", 0);
        });
        r.post("v1/game/stat-game-download", "Any", c -> count(c, "download", Json.str(c.game("game_id"), "id")));
        r.post("v1/site/report-apk-error", "Any", c -> count(c, "apk_error", Json.str(c.game("game_id"), "id")));
        r.post("v1/site/report-error", "Any", c -> count(c, "error", c.req.require("error_msg")));
        r.post("v1/sdk/http-error", "Any", c -> count(c, "http_error", c.req.require("error_msg")));
        r.post("v1/sdk/real-name-error", "Any", c -> count(c, "real_name_error", c.req.require("content")));
        r.post("v1/sdk/package-error", "Any", c -> count(c, "package_error", c.req.require("msg")));
        r.post("v1/sdk/bt-channel-info", "Any", c -> count(c, "bt_channel", c.req.require("package_name")));
        r.post("v1/speedup/error-record", "Any", c -> count(c, "speedup_error", Json.str(c.game("game_id"), "id")));
        r.post("v1/resource/install-stat", "Any", c -> count(c, "resource_install", c.req.require("package_name")));
        r.post("v1/game/stat-mod-install", "Any", c -> count(c, "mod_install", c.req.require("package_name")));
        r.post("v1/site/stat-channel", "Any", c -> count(c, "channel", c.req.require("chanel_params")));
        r.post("v1/site/stat-channel-game-install", "Any", c -> count(c, "channel_install", c.req.require("to_json")));
        r.post("v1/game/upload-local-apps", "Any", c -> count(c, "local_apps", c.req.require("current_local_app_list")));
        r.post("v1/game/toolbox-item-click", "Any", c -> count(c, "toolbox", c.req.require("id")));
        r.post("v1/site/report-share", "Any", c -> count(c, "share", c.p("id")));
        r.post("v1/game/submit-share", "Any", c -> count(c, "share", c.req.require("share_id")));
        r.post("v1/game/share-request", "Any", c -> count(c, "share", c.req.require("id")));
        r.post("v1/game/video-share", "Any", c -> count(c, "share", c.req.require("video_id")));
        r.post("v1/game/submit-target", "Any", c -> count(c, "target", c.req.require("target_id")));
        r.post("v1/site/report-inventory", "Any", c -> count(c, "inventory_report", c.req.require("id")));
        // Whether the user already sent feedback on a game (get_game_id) or resource (rid).
        StubServer.Handler reported = c -> {
            String target = c.req.any("get_game_id", "rid");
            boolean done = false;
            for (JsonObject f : c.store.where("feedback", "target_id", target)) {
                done |= !c.uid().isEmpty() && c.uid().equals(Json.str(f, "member_id"));
            }
            return Json.obj("is_report", done ? 1 : 0);
        };
        r.post("v1/site/get-report-status", "Any", reported);
        r.post("v1/site/get-report-state", "Any", reported);
    }

    static int pageSize(Call c) {
        int size = c.req.integer("page_size", c.req.integer("pageSize", 0));
        if (size == 0) {
            // not sent, or sent as 0 (the gift detail page's other gifts): the default size
            size = c.store.configInt("page_size", 10);
        }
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

    private static Object onePopup(Call c, String position) {
        List<JsonObject> l = popups(c, position);
        return l.isEmpty() ? new StubServer.Reply("暂无弹窗", null) : l.get(0);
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
