// Part of the stand-in for the app's own web API (see StubServer): sign-in, tasks, points, shop.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Daily sign-in (points by streak day, from the data file's sign_points), tasks whose state
 * follows what the user did (signed in, streak of 14/21 days, reminder on, nickname set, mobile
 * bound, real name checked, a coupon taken today; a speed-up task's reward is free speed-up time),
 * points log, and the points shop (exchange takes points and stock; avatar frames can then be worn).
 */
final class PointsRoutes {
    private PointsRoutes() {
    }

    static void register(StubServer.Routes r) {
        r.get("v1/task/daily-sign-info", "SignInInfoEntity", c -> signInfo(c, c.user()));
        r.post("v1/task/sign", "Any", c -> {
            JsonObject u = c.user();
            JsonObject task = c.store.get("tasks", "task_id", c.req.require("task_id"), "任务");
            if (Json.num(task, "task_type") != 1) {
                throw StubError.failed("这个任务不是每日签到");
            }
            String uid = Json.str(u, "id");
            TreeSet<String> days = c.store.signDays.get(uid);
            if (days == null) {
                days = new TreeSet<>();
                c.store.signDays.put(uid, days);
            }
            if (!days.add(DataStore.today().toString())) {
                throw StubError.failed("今天已经签到过了");
            }
            int points = pointsForDay(c, c.store.signStreak(uid));
            c.store.addPoints(u, points, "每日签到");
            return new StubServer.Reply("签到成功，获得" + points + "积分", null);
        });
        r.post("v1/task/subscription-status-set", "Any", c -> {
            String uid = Json.str(c.user(), "id");
            int status = c.req.integer("subscriptionStatus", -1);
            if (status == 1) {
                c.store.subscriptions.add(uid);
                return new StubServer.Reply("已开启签到提醒", null);
            }
            if (status == 2) {
                c.store.subscriptions.remove(uid);
                return new StubServer.Reply("已关闭签到提醒", null);
            }
            throw StubError.failed("参数 subscriptionStatus 须为 1 或 2");
        });
        r.post("v1/task/share", "Any", c -> {
            c.store.increment("share:" + Json.str(c.user(), "id"));
            return new StubServer.Reply("分享成功", null);
        });
        r.get("v1/task/task-list", "Integral<TaskEntity>", c -> {
            JsonObject u = c.user();
            String classify = c.p("classify_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.all("tasks")) {
                if (classify.isEmpty() || classify.equals(Json.str(t, "classify_id"))) {
                    out.add(task(c, u, t));
                }
            }
            if (!classify.isEmpty() && c.store.find("task_classifies", "id", classify) == null) {
                throw StubError.failed("任务分类不存在: " + classify);
            }
            return Json.obj("list", Json.arr(out), "integral", Json.num(u, "current_integral"));
        });
        r.get("v1/task/task-page-list", "Integral<IntegralTaskEntity>", c -> {
            JsonObject u = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cl : c.store.all("task_classifies")) {
                if (Json.num(cl, "is_speedup") == 1) {
                    continue;
                }
                List<JsonObject> tasks = new ArrayList<>();
                for (JsonObject t : c.store.where("tasks", "classify_id", Json.str(cl, "id"))) {
                    tasks.add(task(c, u, t));
                }
                out.add(Json.obj("id", Json.str(cl, "id"), "classify_id", Json.str(cl, "id"),
                        "classify_name", Json.str(cl, "classify_name"), "create_time", 0, "update_time", 0,
                        "is_welfare", Json.num(cl, "is_welfare"), "is_show", 1, "sort", Json.num(cl, "sort"),
                        "classify_type", Json.num(cl, "classify_type"), "operator_user_id", 0, "task", Json.arr(tasks)));
            }
            return Json.obj("list", Json.arr(out), "integral", Json.num(u, "current_integral"));
        });
        // Take a finished task's points (a speed-up task's minutes of free speed-up): action_type is
        // the task's type.
        r.post("v1/integral/receive-integral", "Any", c -> {
            JsonObject u = c.user();
            int type = c.req.integer("action_type", -1);
            for (JsonObject t : c.store.all("tasks")) {
                if (Json.num(t, "task_type") != type) {
                    continue;
                }
                int status = completion(c, u, t);
                if (status == 0) {
                    throw StubError.failed("任务还未完成");
                }
                if (status == 2) {
                    throw StubError.failed("奖励已经领取过了");
                }
                c.store.rewardsTaken.add(rewardKey(u, t));
                long amount = Json.num(t, "amounts");
                if (Json.num(c.store.find("task_classifies", "id", Json.str(t, "classify_id")), "is_speedup") == 1) {
                    c.store.counters.merge("speedup_free:" + Json.str(u, "id"), amount * 60, Long::sum);
                    return new StubServer.Reply("领取成功，获得" + amount + "分钟加速", null);
                }
                c.store.addPoints(u, amount, Json.str(t, "task_name"));
                return new StubServer.Reply("领取成功，获得" + amount + "积分", null);
            }
            throw StubError.failed("没有这个任务: " + type);
        });
        StubServer.Handler pointsLog = c -> {
            JsonObject u = c.user();
            List<JsonObject> log = c.store.pointsLog.get(Json.str(u, "id"));
            return Views.page(log == null ? new ArrayList<JsonObject>() : log, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.get("v1/integral/integral-detail", "Page<MineIntegralEntity>", pointsLog);
        r.post("v1/task/get-integral-details", "Page<MineIntegralEntity>", pointsLog);

        // ---- shop ----
        r.get("v1/shop/shop-categories-list", "Page<IntegralShopTabEntity>", c -> Views.page(c.store.all("goods_categories"), 1, 100));
        r.post("v1/shop/shop-list", "Page<IntegralShopEntity>", c -> {
            String cat = c.p("categories_id");
            if (!cat.isEmpty() && !"0".equals(cat)) {
                c.store.get("goods_categories", "categories_id", cat, "商品分类");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : c.store.all("goods")) {
                if (cat.isEmpty() || "0".equals(cat) || cat.equals(Json.str(g, "categories_id"))) {
                    out.add(goods(c, g));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/shop/shop-detail", "IntegralShopEntity", c -> goods(c, c.store.get("goods", "goods_id", c.req.require("goods_id"), "商品")));
        r.post("v1/shop/goods-exchange", "Any", c -> {
            JsonObject u = c.user();
            JsonObject g = c.store.get("goods", "goods_id", c.req.require("goods_id"), "商品");
            int nums = c.req.integer("nums", 1);
            if (nums < 1) {
                throw StubError.failed("兑换数量须大于0");
            }
            if (Json.num(g, "type") == 2 && owned(c, u, g)) {
                throw StubError.failed("已经兑换过了");
            }
            long left = Json.num(g, "reserve_nums") - Json.num(g, "exchange_nums");
            if (left < nums) {
                throw StubError.failed("库存不足");
            }
            long cost = Json.num(g, "amounts") * nums;
            if (Json.num(u, "current_integral") < cost) {
                throw StubError.failed("积分不足");
            }
            g.addProperty("exchange_nums", Json.num(g, "exchange_nums") + nums);
            c.store.addPoints(u, -cost, "兑换" + Json.str(g, "goods_name"));
            c.store.all("exchanges").add(Json.obj("member_id", Json.str(u, "id"), "goods_id", Json.str(g, "goods_id"),
                    "good_thumbnail", Json.str(g, "thumbnail"), "goods_name", Json.str(g, "goods_name"),
                    "create_time", Views.dateTime(DataStore.now()), "nums", String.valueOf(nums), "amounts", String.valueOf(cost),
                    "status", 1, "item_name", c.p("item_name"), "expire_time", DataStore.now() + 30 * 86400L));
            return new StubServer.Reply("兑换成功", null);
        });
        r.get("v1/shop/goods-exchange-records", "Page<IntegralExchangeEntity>", c -> {
            JsonObject u = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Views.reversed(c.store.where("exchanges", "member_id", Json.str(u, "id")))) {
                JsonObject o = Json.copy(e);
                o.remove("member_id");
                out.add(o);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });

        // ---- avatar frames (shop goods of type 2; asked for as is_grant / type 5, backgrounds 3: the data file has none) ----
        r.get("v1/user/dress-up-list", "Page<MyDressUpEntity>", c -> {
            JsonObject u = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : c.store.all("goods")) {
                if (Json.num(g, "type") == 2 && owned(c, u, g) && c.req.integer("is_grant", 5) == 5) {
                    out.add(dressUp(c, u, g));
                }
            }
            return Views.page(out, 1, Math.max(1, out.size()));
        });
        StubServer.Handler moreDress = c -> {
            JsonObject u = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : c.store.all("goods")) {
                if (Json.num(g, "type") == 2 && !owned(c, u, g) && c.req.integer("is_grant", c.req.integer("type", 5)) == 5) {
                    out.add(Json.obj("goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "goods_name"),
                            "img_url", Json.str(g, "portrait_url"), "thumbnail", Json.str(g, "thumbnail"),
                            "banner_url", Json.str(g, "banner_url"), "default_url", Json.str(g, "portrait_url"),
                            "create_time", Views.date(Json.num(g, "create_time")), "amounts", String.valueOf(Json.num(g, "amounts")),
                            "expire_time", 0, "status", 0, "url_status", 0, "is_grant", 0));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.get("v1/user/more-dress-list", "Page<MoreDressUpEntity>", moreDress);
        r.post("v1/task/get-more-dress-ups", "Page<MoreDressUpEntity>", moreDress);
        // Wear (goods_id of an owned frame) or take off (goods_id 0 / empty) the avatar frame.
        StubServer.Handler dressUpSet = c -> {
            JsonObject u = c.user();
            String id = c.p("goods_id");
            if (id.isEmpty() || "0".equals(id)) {
                u.addProperty("head_portrait_frame", "");
                u.remove("frame_goods_id");
                return new StubServer.Reply("已取消装扮", null);
            }
            JsonObject g = c.store.get("goods", "goods_id", id, "商品");
            if (Json.num(g, "type") != 2 || !owned(c, u, g)) {
                throw StubError.failed("还没有兑换这个头像框");
            }
            u.addProperty("head_portrait_frame", Json.str(g, "portrait_url"));
            u.addProperty("frame_goods_id", id);
            return new StubServer.Reply("装扮成功", null);
        };
        r.post("v1/user/dress-up-set", "Any", dressUpSet);
        r.post("v1/task/use-dress-up", "Any", dressUpSet);

        // Rules (type), the sign-in reminder switched on, and the speed-up tasks (task classifies
        // marked is_speedup).
        StubServer.Handler rule = c -> {
            JsonObject found = c.store.get("rules", "type", c.req.require("type"), "规则");
            return Json.obj("id", Json.str(found, "id"), "rule_name", Json.str(found, "rule_name"),
                    "rule_content", Json.str(found, "rule_content"));
        };
        r.post("v1/task/get-integral-rule", "IntegralRuleEntity", rule);
        r.post("v1/task/get-rule", "IntegralRuleEntity", rule);
        r.post("v1/task/open-subscription", "Any", c -> {
            c.store.subscriptions.add(Json.str(c.user(), "id"));
            return new StubServer.Reply("已开启签到提醒", null);
        });
        StubServer.Handler speedUpTasks = c -> {
            JsonObject u = c.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cl : c.store.where("task_classifies", "is_speedup", "1")) {
                List<JsonObject> tasks = new ArrayList<>();
                for (JsonObject t : c.store.where("tasks", "classify_id", Json.str(cl, "id"))) {
                    tasks.add(task(c, u, t));
                }
                out.add(Json.obj("classify_id", Json.str(cl, "id"), "classify_name", Json.str(cl, "classify_name"),
                        "is_welfare", Json.num(cl, "is_welfare"), "classify_type", Json.num(cl, "classify_type"),
                        "task", Json.arr(tasks)));
            }
            return Json.obj("list", Json.arr(out));
        };
        r.get("v1/task/speed-up-task-page", "Integral<SpeedUpTaskEntity>", speedUpTasks);
        r.get("v1/speedup/task", "Integral<SpeedUpTaskEntity>", speedUpTasks);
        // A task the user did (type, target_id): counted for the task's completion.
        r.post("v1/task/request-task", "Any", c -> {
            c.store.increment("task:" + Json.str(c.user(), "id") + ":" + c.req.require("type") + ":" + c.p("target_id"));
            return new StubServer.Reply("已记录", null);
        });
    }

    static int pointsForDay(Call c, int streakDay) {
        JsonArray table = Json.array(c.store.config, "sign_points");
        if (table.size() == 0) {
            return 0;
        }
        return table.get(Math.max(0, streakDay - 1) % table.size()).getAsInt();
    }

    static JsonObject signInfo(Call c, JsonObject u) {
        String uid = Json.str(u, "id");
        TreeSet<String> days = c.store.signDays.get(uid);
        boolean signed = days != null && days.contains(DataStore.today().toString());
        int streak = c.store.signStreak(uid);
        JsonObject signTask = null;
        for (JsonObject t : c.store.all("tasks")) {
            if (Json.num(t, "task_type") == 1) {
                signTask = task(c, u, t);
            }
        }
        if (signTask == null) {
            throw StubError.failed("数据文件中没有每日签到任务");
        }
        int today = signed ? pointsForDay(c, streak) : pointsForDay(c, streak + 1);
        int tomorrow = signed ? pointsForDay(c, streak + 1) : pointsForDay(c, streak + 2);
        return Json.obj("id", Json.str(signTask, "task_id"), "subscription_status", c.store.subscriptions.contains(uid) ? 1 : 0,
                "is_sign", signed ? 1 : 0, "sign_counts", streak, "today_amount", today, "tomorrow_amount", tomorrow,
                "task", signTask, "video_awards_msg_has", null, "video_awards_msg", null, "video_task_id", null,
                "is_double_status", 0);
    }

    private static String rewardKey(JsonObject u, JsonObject t) {
        String key = Json.str(u, "id") + ":" + Json.num(t, "task_type");
        return Json.num(t, "task_time_type") == 1 ? key + ":" + DataStore.today() : key;
    }

    /** 0 not done, 1 done and points not taken, 2 done and taken. */
    static int completion(Call c, JsonObject u, JsonObject t) {
        String uid = Json.str(u, "id");
        int type = (int) Json.num(t, "task_type");
        boolean done;
        switch (type) {
            case 1: {
                TreeSet<String> days = c.store.signDays.get(uid);
                return days != null && days.contains(DataStore.today().toString()) ? 2 : 0;
            }
            case 2:
                done = c.store.signStreak(uid) >= 14;
                break;
            case 3:
                done = c.store.signStreak(uid) >= 21;
                break;
            case 4:
                done = c.store.subscriptions.contains(uid);
                break;
            case 9:
                done = u.has("nickname_set");
                break;
            case 11:
                done = !Json.str(u, "mobile").isEmpty();
                break;
            case 12:
                done = Json.num(u, "realname_status") == 1;
                break;
            case 16: {
                long dayStart = DataStore.today().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
                done = false;
                for (JsonObject h : c.store.where("user_coupons", "member_id", uid)) {
                    done |= Json.num(h, "create_time") >= dayStart;
                }
                break;
            }
            default:
                done = false;
        }
        if (c.store.rewardsTaken.contains(rewardKey(u, t))) {
            return 2;
        }
        return done ? 1 : 0;
    }

    static JsonObject task(Call c, JsonObject u, JsonObject t) {
        JsonObject o = Json.copy(t);
        int status = completion(c, u, t);
        TreeSet<String> days = c.store.signDays.get(Json.str(u, "id"));
        o.addProperty("completion_status", status);
        o.addProperty("completion_nums", status == 0 ? 0 : 1);
        o.addProperty("join_times", status == 0 ? 0 : 1);
        o.addProperty("total_join_nums", 1);
        o.addProperty("sign_count", c.store.signStreak(Json.str(u, "id")));
        o.addProperty("is_sign", days != null && days.contains(DataStore.today().toString()) ? 1 : 0);
        o.addProperty("is_del", 0);
        o.add("share", Json.child(c.store.config, "app_share").deepCopy());
        EntityShapes.fill(o, "TaskEntity");
        return o;
    }

    private static boolean owned(Call c, JsonObject u, JsonObject g) {
        for (JsonObject e : c.store.where("exchanges", "member_id", Json.str(u, "id"))) {
            if (Json.str(g, "goods_id").equals(Json.str(e, "goods_id"))) {
                return true;
            }
        }
        return false;
    }

    /** A shop item as IntegralShopEntity; status for the viewer: 0 can exchange, 2 exchanged, 4 worn. */
    private static JsonObject goods(Call c, JsonObject g) {
        JsonObject o = Json.copy(g);
        o.remove("categories_id");
        o.addProperty("create_time", Views.date(Json.num(g, "create_time")));
        JsonObject u = c.uid().isEmpty() ? null : c.user();
        int status = 0;
        if (u != null && owned(c, u, g)) {
            status = Json.str(g, "goods_id").equals(Json.str(u, "frame_goods_id")) ? 4 : 2;
        }
        o.addProperty("status", status);
        o.addProperty("url_status", 0);
        // is_grant 5: an avatar frame (the data file's goods of type 2), which the app offers to wear.
        o.addProperty("is_grant", Json.num(g, "type") == 2 ? 5 : 0);
        return o;
    }

    private static JsonObject dressUp(Call c, JsonObject u, JsonObject g) {
        long expire = 0;
        for (JsonObject e : c.store.where("exchanges", "member_id", Json.str(u, "id"))) {
            if (Json.str(g, "goods_id").equals(Json.str(e, "goods_id"))) {
                expire = Json.num(e, "expire_time");
            }
        }
        return Json.obj("id", Json.str(g, "goods_id"), "img_url", Json.str(g, "portrait_url"),
                "create_time", Views.date(Json.num(g, "create_time")), "is_grant", 0, "expire_time", expire,
                "goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "goods_name"),
                "thumbnail", Json.str(g, "thumbnail"), "banner_url", Json.str(g, "banner_url"),
                "default_url", Json.str(g, "portrait_url"), "url_status", 0,
                "is_used", Json.str(g, "goods_id").equals(Json.str(u, "frame_goods_id")) ? 1 : 0);
    }
}
