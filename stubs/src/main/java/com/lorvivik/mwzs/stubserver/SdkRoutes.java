// Part of the stand-in for the app's own web API (see StubServer): gifts, game servers, payments
// and account trading.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Gift packs (list, detail, taking one: the code is made once per user and gift), server opening
 * times of a game, the money-saving cards and every order: an order is created and stays unpaid,
 * its result always answers unpaid (status 0), as no payment can be made here. Account trading
 * lists the accounts the data file holds for sale and sold, shows one, lets its seller change the
 * price, take it off sale or delete it, and answers its notices.
 *
 * <p>The gift and server routes belong to the SDK service the app reaches through
 * network.client.RetrofitClient (api2.ApiService); their paths are the
 * ones this server offers for that interface, and they accept any method and the parameter names
 * the callers pass (appid or game_id; pid or gift_id).
 */
final class SdkRoutes {
    private SdkRoutes() {
    }

    static void register(StubServer.Routes r) {
        // ---- gifts ----
        r.any("v1/sdk/gift-list", "Page<GiftEntity>", c -> {
            JsonObject g = c.game("appid", "game_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gift : c.store.where("gifts", "game_id", Json.str(g, "id"))) {
                out.add(gift(c, gift));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.any("v1/sdk/gift-detail", "GiftEntity", c -> gift(c, c.store.get("gifts", "id", c.req.any("pid", "gift_id"), "礼包")));
        r.any("v1/sdk/gift-receive", "String", c -> {
            JsonObject u = c.user();
            JsonObject gift = c.store.get("gifts", "id", c.req.any("pid", "gift_id"), "礼包");
            String key = Json.str(u, "id") + ":" + Json.str(gift, "id");
            String code = c.store.giftCodes.get(key);
            if (code != null) {
                return new StubServer.Reply("已经领取过了", code);
            }
            if (Json.num(gift, "end_time") < DataStore.now()) {
                throw StubError.failed("礼包已过期");
            }
            if (left(c, gift) <= 0) {
                throw StubError.failed("礼包已领完");
            }
            code = "G" + Json.str(gift, "id") + "-" + c.store.newCode(8);
            c.store.giftCodes.put(key, code);
            return new StubServer.Reply("领取成功", code);
        });
        r.any("v1/sdk/my-gift-list", "Page<MineGiftEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, String> e : c.store.giftCodes.entrySet()) {
                if (!e.getKey().startsWith(uid + ":")) {
                    continue;
                }
                JsonObject gift = c.store.find("gifts", "id", e.getKey().substring(uid.length() + 1));
                JsonObject g = gift == null ? null : c.store.game(Json.str(gift, "game_id"));
                if (g == null) {
                    continue;
                }
                // The codes list shows "有效期：start~end" as the texts come.
                String start = Views.dateTime(Json.num(gift, "start_time"));
                String end = Views.dateTime(Json.num(gift, "end_time"));
                out.add(Json.obj("pid", Json.str(gift, "id"), "gamename", Json.str(g, "title"), "game_id", Json.str(g, "id"),
                        "zs_game_id", Json.str(g, "id"), "client_key", "", "pack_name", Json.str(gift, "pack_name"),
                        "package_name", Json.str(g, "package_name"), "pack_logo", Json.str(g, "thumb"), "pnum", "1",
                        "title_one", Json.str(g, "title_one"), "title_two", Json.str(g, "title_two"), "end_time", end,
                        "create_time", start, "card", e.getValue(),
                        "pack_list", Json.arr(Collections.singletonList(Json.obj("zs_game_id", Json.str(g, "id"),
                                "pack_name", Json.str(gift, "pack_name"), "pid", Json.str(gift, "id"), "card", e.getValue(),
                                "end_time", end, "create_time", start)))));
            }
            return Views.page(Views.reversed(out), c.req.page(), SiteRoutes.pageSize(c));
        });

        // ---- server openings ----
        r.any("v1/sdk/kaifu-list", "Page<KaiFuEntity>", c -> {
            JsonObject g = c.game("appid", "game_id");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> servers = c.store.where("servers", "game_id", Json.str(g, "id"));
            servers.sort(Views.byNumber("start_time").reversed());
            for (JsonObject s : servers) {
                long t = Json.num(s, "start_time");
                String dt = Views.dateTime(t);
                out.add(Json.obj("server_id", Json.str(s, "server_id"), "server_name", Json.str(s, "server_name"),
                        "start_time", t, "ymd", dt.substring(0, 10), "hi", dt.substring(11)));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });

        // ---- money-saving cards ----
        StubServer.Handler cardsIndex = c -> {
            String uid = c.uid();
            return Json.obj("cards_list", Json.arr(c.store.all("cards")), "order_count", orders(c, uid).size(),
                    "purchase_card_guide", Json.str(c.store.config, "card_guide"),
                    "purchase_card_rule", Json.str(c.store.config, "card_rule"),
                    "buy_list", Json.obj("id", "", "uid", uid, "create_time", 0, "last_purchase_time", 0, "platform_money", 0,
                            "current_stacking_days", "0", "accumulate_counts", "0", "current_stacking_counts", "0",
                            "expire_time", 0, "is_today_get", 0),
                    "is_buy", paid(c, uid, "card").isEmpty() ? 0 : 1, "frag_list", null);
        };
        r.get("v1/cards/cards-index", "SMCDetailEntity", cardsIndex);
        r.get("v1/cards/get-card-detail", "SMCDetailEntity", cardsIndex);
        r.post("v1/cards/is-buy", "SMCIsBuyEntity", c -> {
            String uid = Json.str(c.user(), "id");
            return Json.obj("is_buy", paid(c, uid, "card").isEmpty() ? 0 : 1);
        });
        r.post("v1/cards/buy-cards", "SMCPayDetailEntity", c -> Json.obj("cards_list", Json.arr(c.store.all("cards"))));
        r.get("v1/cards/get-currency", "SMCReceiveTodayPlatCoinEntity", c -> {
            c.user();
            throw StubError.failed("还没有有效的省钱卡");
        });
        r.post("v1/cards/cards-order", "Page<SMCBuyRecordEntity>", c -> {
            c.user();
            return Views.page(new ArrayList<JsonObject>(), c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/cards/currency-list", "Page<SMCGetCoinRecordEntity>", c -> {
            c.user();
            return Views.page(new ArrayList<JsonObject>(), c.req.page(), SiteRoutes.pageSize(c));
        });
        // Paid orders of the user (none can be paid here).
        r.post("v1/cards/order-list", "Page<BillEntity>", c -> {
            c.user();
            return Views.page(new ArrayList<JsonObject>(), c.req.page(), SiteRoutes.pageSize(c));
        });

        // ---- orders: created unpaid, stay unpaid ----
        r.post("v1/cards/pay-card", "PayOrderEntity", c -> {
            JsonObject card = c.store.get("cards", "id", c.req.require("goods_id"), "省钱卡");
            return order(c, "card", Json.str(card, "id"), Json.str(card, "goods_name"), Json.str(card, "price"));
        });
        r.post("v1/account/pay-account", "PayOrderEntity", c -> {
            if ("2".equals(c.p("type"))) {
                JsonObject rec = c.store.get("recoveries", "id", c.req.require("goods_id"), "回收记录");
                return order(c, "account", Json.str(rec, "id"), "赎回小号", c.req.require("price"));
            }
            JsonObject trade = c.store.get("trades", "id", c.req.require("goods_id"), "商品");
            return order(c, "account", Json.str(trade, "id"), Json.str(trade, "intro"), Json.str(trade, "price"));
        });
        r.post("v1/speedup/pay-card", "PayOrderEntity", c -> {
            throw StubError.failed("没有可购买的加速卡: " + c.req.require("goods_id"));
        });
        StubServer.Handler result = c -> {
            JsonObject o = c.store.get("orders", "order_no", c.req.require("order_no"), "订单");
            if (!Json.str(o, "member_id").equals(Json.str(c.user(), "id"))) {
                throw StubError.failed("订单不存在: " + c.p("order_no"));
            }
            return new StubServer.Reply("订单未支付", Json.obj("status", 0));
        };
        r.post("v1/cards/pay-result", "PayResultEntity", result);
        r.post("v1/account/pay-result", "PayResultEntity", result);
        r.post("v1/speedup/cards", "SpeedUpBuyDetailEntity", c -> {
            c.user();
            return Json.obj("card_list", Json.arr(new ArrayList<JsonObject>()), "amounts", "0", "purchase_info", "",
                    "down_vip", "", "expire_time", 0, "cur_time", DataStore.now(), "is_speedup", 0, "is_speedup_member", 0,
                    "free_time", 0, "free", null);
        });
        // Free speed-up time that a push handed out (detail_id): the data file holds no such grant.
        r.post("v1/speedup/send-free-time", "Any", c -> {
            c.user();
            JsonObject grant = c.store.get("speedup_free_times", "id", c.req.require("detail_id"), "免费加速时长");
            if (grant.has("claimed")) {
                throw StubError.failed("免费加速时长已领取");
            }
            grant.addProperty("claimed", true);
            return new StubServer.Reply("领取成功", null);
        });
        // free_time: seconds of free speed-up that the user's speed-up tasks gave (PointsRoutes).
        r.get("v1/speedup/my-expire-time", "MySpeedUpExpireTimeEntity", c -> {
            String uid = Json.str(c.user(), "id");
            return Json.obj("expire_time", 0, "cur_time", DataStore.now(), "is_speedup_member", 0,
                    "free_time", c.store.count("speedup_free:" + uid));
        });

        // ---- account trading ----
        // Accounts for sale: the main list shows those on sale (status 1), the trade news those
        // sold (status 2); filtered by game tag and game title, sorted as asked (1 price up, 2
        // price down, 5 reward first, else newest first).
        StubServer.Handler trades = c -> {
            String tag = c.p("tag_id");
            String title = c.p("game_title");
            String status = c.p("status").isEmpty() ? "1" : c.p("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.all("trades")) {
                if (status.equals(Json.str(t, "status"))
                        && (tag.isEmpty() || "0".equals(tag) || "-1".equals(tag) || tag.equals(Json.str(t, "tag_id")))
                        && (title.isEmpty() || Json.str(gameOf(c, t), "title").contains(title))) {
                    out.add(trade(c, t));
                }
            }
            String sort = c.p("sort");
            if ("1".equals(sort) || "2".equals(sort)) {
                out.sort((a, b) -> Double.compare(Double.parseDouble(Json.str(a, "price")), Double.parseDouble(Json.str(b, "price"))));
                if ("2".equals(sort)) {
                    Collections.reverse(out);
                }
            } else if ("5".equals(sort)) {
                out.sort((a, b) -> Long.compare(Json.num(b, "purchaser_money"), Json.num(a, "purchaser_money")));
            } else {
                out = Views.newestFirst(out, "create_time");
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.get("v1/account/transaction-list", "Page<TradeListEntity>", trades);
        r.get("v1/account/transaction-sold", "Page<TradeListEntity>", trades);
        // type 1: mine on sale (or taken off sale), 2: mine sold, 3: bought by me.
        r.get("v1/account/my-transaction-list", "Page<TradeListEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            String type = c.p("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.all("trades")) {
                boolean sold = "2".equals(Json.str(t, "status"));
                boolean mine = uid.equals(Json.str(t, "seller_id"));
                if ("3".equals(type) ? uid.equals(Json.str(t, "buyer_id")) : mine && sold == "2".equals(type)) {
                    out.add(trade(c, t));
                }
            }
            return Views.page(Views.newestFirst(out, "create_time"), c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/account/transaction-detail", "TradeDetailEntity", c -> {
            JsonObject t = c.store.get("trades", "id", c.req.require("id"), "交易");
            JsonObject o = trade(c, t);
            o.add("game", c.views.gameItem(gameOf(c, t), c.uid()));
            o.addProperty("appuid_create_day", Math.abs(Json.num(t, "appuid_create_time")) / 86400);
            // How often the seller has changed the price: the app offers 修改价格 while it is under 3.
            o.addProperty("edit_money_num", Json.num(t, "edit_money_num"));
            List<JsonObject> similar = new ArrayList<>();
            for (JsonObject other : c.store.where("trades", "game_id", Json.str(t, "game_id"))) {
                if (other != t && "1".equals(Json.str(other, "status"))) {
                    similar.add(trade(c, other));
                }
            }
            o.add("similar_list", Json.arr(similar));
            return o;
        });
        // The signed-in user's game accounts that can be offered: their games, the small accounts
        // in each game and the servers of each (an account already offered is left out).
        r.get("v1/account/user-game-list", "TradeSellSelectEntity", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> games = new ArrayList<>();
            JsonObject accountsOfGame = new JsonObject();
            JsonObject serversOfAccount = new JsonObject();
            for (JsonObject a : c.store.where("small_accounts", "member_id", uid)) {
                if (c.store.find("trades", "sdk_app_uid", Json.str(a, "id")) != null) {
                    continue;
                }
                String gameId = Json.str(a, "game_id");
                if (!accountsOfGame.has(gameId)) {
                    JsonObject g = c.store.game(gameId);
                    games.add(Json.obj("id", gameId, "sdk_game_id", gameId, "thumb", Json.str(g, "thumb"), "title", Json.str(g, "title")));
                    accountsOfGame.add(gameId, new JsonArray());
                }
                accountsOfGame.getAsJsonArray(gameId).add(Json.obj("id", Json.str(a, "id"), "nick_name", Json.str(a, "nick_name")));
                serversOfAccount.add(Json.str(a, "id"), a.get("servers"));
            }
            return Json.obj("list", Json.arr(games), "game_small_arr", accountsOfGame, "serv_small_arr", serversOfAccount);
        });
        // An offer of one of the user's small accounts: kept waiting for review (status -1).
        r.post("v1/account/sell-account", "SensitiveEntity", c -> {
            String uid = Json.str(c.user(), "id");
            JsonObject a = c.store.get("small_accounts", "id", c.req.require("sdk_app_uid"), "小号");
            if (!uid.equals(Json.str(a, "member_id")) || !Json.str(a, "game_id").equals(c.req.require("game_id"))) {
                throw StubError.failed("不是你的小号");
            }
            if (c.store.find("trades", "sdk_app_uid", Json.str(a, "id")) != null) {
                throw StubError.failed("该小号已在出售");
            }
            JsonObject server = null;
            for (com.google.gson.JsonElement e : a.getAsJsonArray("servers")) {
                if (Json.str(e.getAsJsonObject(), "serverID").equals(c.req.require("game_service_id"))) {
                    server = e.getAsJsonObject();
                }
            }
            if (server == null) {
                throw StubError.failed("区服不存在");
            }
            String price = c.req.require("price");
            if (Double.parseDouble(price) < 6) {
                throw StubError.failed("售价不能低于6元");
            }
            List<String> images = c.keepUploads();
            if (images.isEmpty()) {
                throw StubError.failed("请上传游戏截图");
            }
            c.store.all("trades").add(Json.obj("id", c.store.newId(), "game_id", Json.str(a, "game_id"), "tag_id", "",
                    "seller_id", uid, "buyer_id", "", "status", "-1", "title", c.req.require("title"), "intro", c.p("intro"),
                    "price", price, "total_money", Json.str(server, "sum_money"), "purchaser_money", 0,
                    "sdk_app_uid", Json.str(a, "id"), "sdk_app_nickname", Json.str(a, "nick_name"),
                    "game_service_id", Json.str(server, "serverID"), "game_service", Json.str(server, "serverNAME"),
                    "appuid_create_time", 0, "create_time", DataStore.now(), "imgs_list", Json.arr(images)));
            return new StubServer.Reply("提交成功", Json.obj("data", null, "error_msg", "", "error_status", 0));
        });
        // Recycling: each (small account, server) of the user not on sale nor recycled can be sold
        // back to the platform for 5% of what was paid into it; a recycled one can be redeemed for
        // that price within 3 days (recovery_status 1), after that it stays recycled (2).
        r.get("v1/account/can-recovery-list", "Page<RecycleEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : c.store.where("small_accounts", "member_id", uid)) {
                if (c.store.find("trades", "sdk_app_uid", Json.str(a, "id")) != null) {
                    continue;
                }
                for (com.google.gson.JsonElement e : a.getAsJsonArray("servers")) {
                    JsonObject server = e.getAsJsonObject();
                    if (recovery(c, Json.str(a, "id"), Json.str(server, "serverID")) == null) {
                        // No recovery_status at all: the app reads a null as 0 (待审核), an absent one as recyclable.
                        out.add(recycleEntity(c, a, server));
                    }
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/account/recovery-account", "SensitiveEntity", c -> {
            String uid = Json.str(c.user(), "id");
            JsonObject a = c.store.get("small_accounts", "id", c.req.require("sdk_app_uid"), "小号");
            String serverId = c.req.require("game_service_id");
            if (!uid.equals(Json.str(a, "member_id")) || c.store.find("trades", "sdk_app_uid", Json.str(a, "id")) != null
                    || recovery(c, Json.str(a, "id"), serverId) != null) {
                throw StubError.failed("该小号不能回收");
            }
            JsonObject server = null;
            for (com.google.gson.JsonElement e : a.getAsJsonArray("servers")) {
                if (Json.str(e.getAsJsonObject(), "serverID").equals(serverId)) {
                    server = e.getAsJsonObject();
                }
            }
            if (server == null) {
                throw StubError.failed("区服不存在");
            }
            c.store.all("recoveries").add(Json.obj("id", c.store.newId(), "member_id", uid, "account_id", Json.str(a, "id"),
                    "server_id", serverId, "status", 1, "create_time", DataStore.now(), "expire_time", DataStore.now() + 3 * 86400L));
            return Json.obj("data", null, "error_msg", "回收成功，可在3天内赎回", "error_status", 0);
        });
        // type 1: the user's recycled accounts (redeemable or past it), 2: those redeemed.
        r.get("v1/account/recovery-record-list", "Page<RecycleEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            boolean redeemed = "2".equals(c.p("type"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : Views.newestFirst(c.store.where("recoveries", "member_id", uid), "create_time")) {
                long status = Json.num(rec, "status") == 1 && Json.num(rec, "expire_time") <= DataStore.now() ? 2 : Json.num(rec, "status");
                if ((status == 3) != redeemed) {
                    continue;
                }
                JsonObject a = c.store.get("small_accounts", "id", Json.str(rec, "account_id"), "小号");
                JsonObject server = null;
                for (com.google.gson.JsonElement e : a.getAsJsonArray("servers")) {
                    if (Json.str(e.getAsJsonObject(), "serverID").equals(Json.str(rec, "server_id"))) {
                        server = e.getAsJsonObject();
                    }
                }
                JsonObject o = recycleEntity(c, a, server);
                o.addProperty("id", Json.str(rec, "id"));
                o.addProperty("recovery_status", status);
                o.addProperty("expire_time", Json.num(rec, "expire_time"));
                out.add(o);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/account/cancel-trans", "Any", c -> {
            ownTrade(c).addProperty("status", "0");
            return new StubServer.Reply("已下架", null);
        });
        r.post("v1/account/delete-trans", "Any", c -> {
            JsonObject t = ownTrade(c);
            if ("2".equals(Json.str(t, "status"))) {
                throw StubError.failed("已出售的账号不能删除");
            }
            c.store.all("trades").remove(t);
            return new StubServer.Reply("已删除", null);
        });
        r.post("v1/account/edit-trans-price", "TradeDetailEntity", c -> {
            JsonObject t = ownTrade(c);
            String price = c.req.require("price");
            if (Double.parseDouble(price) < 6) {
                throw StubError.failed("售价不能低于6元");
            }
            t.addProperty("price", price);
            t.addProperty("edit_money_num", Json.num(t, "edit_money_num") + 1);
            return trade(c, t);
        });
        r.get("v1/account/trans-tag", "List<TagEntity>", c -> c.store.all("trade_tags"));
        r.post("v1/account/get-notice", "Any", c -> {
            String name = c.req.require("notice_name");
            JsonObject notices = Json.child(c.store.config, "trade_notices");
            if (!notices.has(name)) {
                throw StubError.failed("没有这个须知: " + name);
            }
            return Json.obj("notice", Json.str(notices, name));
        });
        r.get("v1/account/get-seller-notice", "TradeSellProtocolEntity", c -> Json.obj("commission_proportion", 5,
                "min_commission", 5, "seller_notice", Json.str(Json.child(c.store.config, "trade_notices"), "seller_notice"),
                "min_order_money", "6"));

        // ---- coupons: the data file's coupons by game; a user holds those taken (coupon-time)
        // and those the data file gives them (user_coupons) ----
        r.get("v1/sdk/coupon-tabs", "List<CouponCenterTabEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : GameRoutes.tagsOf(c, couponGames(c))) {
                out.add(Json.obj("tag_id", Json.str(t, "tag_id"), "name", Json.str(t, "tag_name")));
            }
            return out;
        });
        r.get("v1/sdk/coupon-recommend", "CouponCenterRecommendEntity", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : couponGames(c)) {
                long total = 0;
                List<JsonObject> coupons = c.store.where("coupons", "game_id", Json.str(g, "id"));
                for (JsonObject k : coupons) {
                    total += Json.num(k, "money");
                }
                items.add(Json.obj("id", Json.str(g, "id"), "thumb", Json.str(g, "thumb"), "title_one", Json.str(g, "title_one"),
                        "title_two", Json.str(g, "title_two"), "onedesc", Json.str(g, "onedesc"),
                        "voucher_total_money", String.valueOf(total), "voucher_num", String.valueOf(coupons.size()),
                        "game_type", Json.num(g, "game_type")));
            }
            return Json.obj("name", "推荐代金券", "list", Json.arr(items));
        });
        // Games with coupons (CouponEntity of the game, its coupons in voucher_list), by tag_id and title.
        r.post("v1/sdk/coupon-list", "Page<CouponEntity>", c -> {
            String tag = c.p("tag_id");
            String title = c.p("title");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : couponGames(c)) {
                if ((tag.isEmpty() || "0".equals(tag) || Json.strings(g, "tag_ids").contains(tag))
                        && (title.isEmpty() || GameRoutes.matches(g, title))) {
                    out.add(couponGame(c, g));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/game/get-recommend-coupons", "Page<CouponEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : couponGames(c)) {
                out.add(couponGame(c, g));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/game/get-coupon-list", "List<CouponEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : c.store.where("coupons", "game_id", Json.str(c.game("sdk_game_id", "game_id"), "id"))) {
                out.add(coupon(c, k));
            }
            return out;
        });
        // status 1 unused, 2 used, 3 expired.
        r.post("v1/sdk/my-coupon-list", "Page<CouponEntity>", c -> {
            c.user();
            int status = c.req.integer("status", 1);
            if (status < 1 || status > 3) {
                throw StubError.failed("参数 status 须为 1（未使用）、2（已使用）或 3（已过期）");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : c.store.all("coupons")) {
                JsonObject o = coupon(c, k);
                if (Json.num(o, "status") == status) {
                    out.add(o);
                }
            }
            return Views.page(Views.newestFirst(out, "receive_time"), c.req.page(), SiteRoutes.pageSize(c));
        });
        // Taking a coupon: the answer's cur_time is the time it was taken.
        r.post("v1/sdk/coupon-time", "CurTimeEntity", c -> {
            String uid = Json.str(c.user(), "id");
            JsonObject k = c.store.get("coupons", "id", c.req.require("id"), "代金券");
            if (held(c, uid, Json.str(k, "id")) != null) {
                throw StubError.failed("已经领取过了");
            }
            if (Json.num(k, "end_time") < DataStore.now()) {
                throw StubError.failed("代金券已过期");
            }
            long now = DataStore.now();
            c.store.all("user_coupons").add(Json.obj("member_id", uid, "coupon_id", Json.str(k, "id"), "status", 1,
                    "create_time", now));
            return new StubServer.Reply("领取成功", Json.obj("cur_time", now));
        });

        // ---- rebates: the user's payments (data file: rebates) that a rebate may be asked for ----
        r.post("v1/sdk/rebate-list", "RebateDataEntity", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> ok = new ArrayList<>();
            List<JsonObject> fail = new ArrayList<>();
            for (JsonObject p : c.store.where("rebates", "member_id", uid)) {
                if (!c.store.where("rebate_records", "rebate_id", Json.str(p, "id")).isEmpty()) {
                    continue;
                }
                (rebatable(p) ? ok : fail).add(rebate(c, p));
            }
            return Json.obj("data", Json.arr(ok), "fail", Json.arr(fail));
        });
        // The payment is named by roleID and pay_time; answers the new record's id.
        r.post("v1/sdk/rebate-apply", "String", c -> {
            String uid = Json.str(c.user(), "id");
            String role = c.req.require("roleID");
            String time = c.req.require("pay_time");
            JsonObject p = null;
            for (JsonObject o : c.store.where("rebates", "member_id", uid)) {
                if (role.equals(Json.str(o, "roleID")) && time.equals(Json.str(o, "pay_time"))) {
                    p = o;
                }
            }
            if (p == null) {
                throw StubError.failed("没有这笔充值");
            }
            if (!c.store.where("rebate_records", "rebate_id", Json.str(p, "id")).isEmpty()) {
                throw StubError.failed("已经申请过了");
            }
            if (!rebatable(p)) {
                throw StubError.failed("这笔充值不能申请返利");
            }
            JsonObject rec = rebate(c, p);
            String id = c.store.newId();
            long now = DataStore.now();
            rec.addProperty("id", id);
            rec.addProperty("rebate_id", Json.str(p, "id"));
            rec.addProperty("member_id", uid);
            rec.addProperty("memo", c.p("memo"));
            rec.addProperty("remark", "");
            rec.addProperty("status", 2);
            rec.addProperty("create_time", now);
            rec.addProperty("time", now);
            c.store.all("rebate_records").add(rec);
            return new StubServer.Reply("申请已提交", id);
        });
        r.post("v1/sdk/rebate-record-list", "Page<RebateRecordEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            return Views.page(Views.newestFirst(c.store.where("rebate_records", "member_id", uid), "create_time"),
                    c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/sdk/rebate-detail", "RebateRecordEntity", c -> {
            JsonObject rec = c.store.get("rebate_records", "id", c.req.require("id"), "返利记录");
            if (!Json.str(rec, "member_id").equals(Json.str(c.user(), "id"))) {
                throw StubError.failed("返利记录不存在: " + c.p("id"));
            }
            return Json.copy(rec);
        });

        // ---- game activities (data file: activities), read marks per user ----
        r.post("v1/sdk/activity-list", "ActivityDataEntity", c -> {
            JsonObject g = c.game("appid", "game_id");
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject a : Views.newestFirst(c.store.where("activities", "game_id", Json.str(g, "id")), "start_time")) {
                ("1".equals(Json.str(a, "is_top")) ? top : list).add(activity(c, a));
            }
            JsonObject page = Views.page(list, c.req.page(), SiteRoutes.pageSize(c));
            return Json.obj("list", page.get("list"), "top", c.req.page() == 1 ? Json.arr(top) : new JsonArray());
        });
        r.post("v1/sdk/activity-detail", "ActivityEntity", c -> activity(c, c.store.get("activities", "id",
                c.req.require("activity_id"), "活动")));
        r.post("v1/sdk/activity-read", "Any", c -> {
            JsonObject a = c.store.get("activities", "id", c.req.require("activity_id"), "活动");
            if (!c.uid().isEmpty()) {
                c.store.readMessages.add(c.uid() + ":activity-" + Json.str(a, "id"));
            }
            return new StubServer.Reply("已读", null);
        });

        // ---- records: the user's orders (all unpaid) and platform-coin changes (none can happen) ----
        r.post("v1/sdk/pay-record", "Page<PayEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Views.newestFirst(orders(c, Json.str(c.user(), "id")), "create_time")) {
                out.add(Json.obj("money", Json.str(o, "price"), "game_name", Json.str(o, "name"), "productNAME", Json.str(o, "name"),
                        "orderid", Json.str(o, "order_no"), "create_time", Views.dateTime(Json.num(o, "create_time")),
                        "status", Json.str(o, "status")));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/sdk/coin-pay-record", "Page<CoinPayEntity>", c -> Views.page(
                c.store.where("coin_records", "member_id", Json.str(c.user(), "id")), c.req.page(), SiteRoutes.pageSize(c)));
        r.get("v1/cards/currency-recharge-config", "PlatCoinRechargeEntity", c -> Json.obj(
                "denomination", Json.array(c.store.config, "coin_denominations").deepCopy(),
                "explain_text", "1元=1平台币，平台币可在支持的游戏内使用"));
        // Any whole amount (1 yuan = 1 coin); an offered one costs its discount (tenths, "9.5折"; 0 or 10 none).
        r.post("v1/cards/currency-recharge", "PayOrderEntity", c -> {
            String amount = c.req.require("amount");
            if (!amount.matches("[1-9][0-9]{0,5}")) {
                throw StubError.failed("充值金额须为1到999999的整数: " + amount);
            }
            double price = Double.parseDouble(amount);
            for (JsonObject d : Json.objects(c.store.config, "coin_denominations")) {
                double discount = d.get("discount").getAsDouble();
                if (amount.equals(Json.str(d, "amount")) && discount > 0 && discount < 10) {
                    price = price * discount / 10;
                }
            }
            return order(c, "coin", amount, amount + "平台币", String.format(java.util.Locale.ROOT, "%.2f", price));
        });
        r.post("v1/cards/fetch-plat-coin-games", "Page<GameItemEntity>", c -> GameRoutes.gamePage(c, c.store.all("games")));
        r.get("v1/cards/get-buy-status", "SMCIsBuyEntity", c -> Json.obj("is_buy",
                paid(c, Json.str(c.user(), "id"), "card").isEmpty() ? 0 : 1));
        r.post("v1/cards/get-smcreceive-record-list", "Page<SMCGetCoinRecordEntity>", c -> {
            c.user();
            return Views.page(new ArrayList<JsonObject>(), c.req.page(), SiteRoutes.pageSize(c));
        });

        r.post("v1/sdk/gift-game-list", "Page<GameItemEntity>", c -> {
            String title = c.p("title");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : c.store.all("games")) {
                if (!c.store.where("gifts", "game_id", Json.str(g, "id")).isEmpty() && (title.isEmpty() || GameRoutes.matches(g, title))) {
                    l.add(g);
                }
            }
            return GameRoutes.gamePage(c, l);
        });
    }

    /** Games that have coupons, in data file order. */
    private static List<JsonObject> couponGames(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : c.store.all("games")) {
            if (!c.store.where("coupons", "game_id", Json.str(g, "id")).isEmpty()) {
                out.add(g);
            }
        }
        return out;
    }

    /** A game as the coupon centre lists it: its coupons in voucher_list. */
    private static JsonObject couponGame(Call c, JsonObject g) {
        List<JsonObject> coupons = new ArrayList<>();
        long total = 0;
        for (JsonObject k : c.store.where("coupons", "game_id", Json.str(g, "id"))) {
            coupons.add(coupon(c, k));
            total += Json.num(k, "money");
        }
        return Json.obj("id", Json.str(g, "id"), "game_id", Json.str(g, "id"), "zs_id", Json.str(g, "id"),
                "name", Json.str(g, "title"), "game_name", Json.str(g, "title"), "title_one", Json.str(g, "title_one"),
                "title_two", Json.str(g, "title_two"), "thumb", Json.str(g, "thumb"), "onedesc", Json.str(g, "onedesc"),
                "package_name", Json.str(g, "package_name"), "money", total, "voucher_list", Json.arr(coupons),
                "tags", Json.arr(Json.str(g, "tag_main").isEmpty() ? new ArrayList<String>()
                        : Collections.singletonList(Json.str(g, "tag_main"))),
                "has_gift", c.store.where("gifts", "game_id", Json.str(g, "id")).isEmpty() ? "0" : "1");
    }

    /** The user's holding of a coupon (user_coupons), or null. */
    private static JsonObject held(Call c, String uid, String couponId) {
        for (JsonObject h : c.store.where("user_coupons", "member_id", uid)) {
            if (couponId.equals(Json.str(h, "coupon_id"))) {
                return h;
            }
        }
        return null;
    }

    /** A coupon as CouponEntity, with the signed-in user's status (0 not taken, 1 unused, 2 used, 3 expired). */
    private static JsonObject coupon(Call c, JsonObject k) {
        JsonObject g = c.store.game(Json.str(k, "game_id"));
        JsonObject h = c.uid().isEmpty() ? null : held(c, c.uid(), Json.str(k, "id"));
        long status = h == null ? 0 : Json.num(h, "status");
        if (status == 1 && Json.num(k, "end_time") < DataStore.now()) {
            status = 3;
        }
        JsonObject o = Json.copy(k);
        o.addProperty("zs_id", Json.str(g, "id"));
        o.addProperty("game_name", Json.str(g, "title"));
        o.addProperty("title_one", Json.str(g, "title_one"));
        o.addProperty("title_two", Json.str(g, "title_two"));
        o.addProperty("thumb", Json.str(g, "thumb"));
        o.addProperty("onedesc", Json.str(g, "onedesc"));
        o.addProperty("package_name", Json.str(g, "package_name"));
        o.addProperty("status", status);
        o.addProperty("is_receive", h == null ? 0 : 1);
        o.addProperty("receive_time", h == null ? 0 : Json.num(h, "create_time"));
        o.addProperty("cur_time", DataStore.now());
        o.addProperty("validity", Views.date(Json.num(k, "start_time")) + " 至 " + Views.date(Json.num(k, "end_time")));
        return o;
    }

    /** A payment may be rebated when it reaches money_low and is at most day days old. */
    private static boolean rebatable(JsonObject p) {
        return Json.dbl(p, "money") >= Json.dbl(p, "money_low")
                && Json.num(p, "pay_time") >= DataStore.now() - Json.num(p, "day") * 86400;
    }

    /** A payment as RebateEntity (appid is the game's id). */
    private static JsonObject rebate(Call c, JsonObject p) {
        JsonObject g = c.store.game(Json.str(p, "game_id"));
        JsonObject o = Json.copy(p);
        o.remove("member_id");
        o.addProperty("appid", Json.str(g, "id"));
        o.addProperty("game_name", Json.str(g, "title"));
        o.addProperty("logo", Json.str(g, "thumb"));
        o.addProperty("nick_name", Json.str(c.store.user(Json.str(p, "member_id")), "nickname"));
        return o;
    }

    private static JsonObject activity(Call c, JsonObject a) {
        JsonObject o = Json.copy(a);
        o.addProperty("add_time", Views.date(Json.num(a, "start_time")));
        o.addProperty("start_time", Views.dateTime(Json.num(a, "start_time")));
        o.addProperty("end_time", Views.dateTime(Json.num(a, "end_time")));
        o.addProperty("is_read", c.store.readMessages.contains(c.uid() + ":activity-" + Json.str(a, "id")) ? 1 : 0);
        return o;
    }

    private static long left(Call c, JsonObject gift) {
        long taken = 0;
        for (String k : c.store.giftCodes.keySet()) {
            if (k.endsWith(":" + Json.str(gift, "id"))) {
                taken++;
            }
        }
        return Json.num(gift, "pack_counts") - Json.num(gift, "pack_used_counts") - taken;
    }

    private static JsonObject gift(Call c, JsonObject gift) {
        JsonObject g = c.store.game(Json.str(gift, "game_id"));
        JsonObject o = Json.copy(gift);
        long used = Json.num(gift, "pack_counts") - left(c, gift);
        o.addProperty("pack_used_counts", used);
        o.addProperty("start_time", Views.date(Json.num(gift, "start_time")));
        o.addProperty("logo", Json.str(g, "thumb"));
        o.addProperty("pack_logo", Json.str(g, "thumb"));
        o.addProperty("client_key", "");
        o.addProperty("android_pack", Json.str(g, "package_name"));
        o.addProperty("android_url", c.views.apkUrl(Json.str(g, "id")));
        String code = c.uid().isEmpty() ? null : c.store.giftCodes.get(c.uid() + ":" + Json.str(gift, "id"));
        o.add("card", Json.el(code));
        return o;
    }

    /** Paid orders of a kind (there are none: no order can be paid here). */
    private static List<JsonObject> paid(Call c, String uid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(c, uid)) {
            if (kind.equals(Json.str(o, "kind")) && Json.num(o, "status") == 1) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> orders(Call c, String uid) {
        return uid.isEmpty() ? new ArrayList<JsonObject>() : c.store.where("orders", "member_id", uid);
    }

    /**
     * A new unpaid order (paytype 1 Alipay, 2 WeChat, 3/4 QR pages). result holds what the pay SDK
     * of that type is handed; url the page the QR types open (served at files/pay/&lt;order&gt;.html).
     */
    private static JsonObject gameOf(Call c, JsonObject trade) {
        JsonObject g = c.store.game(Json.str(trade, "game_id"));
        return g == null ? new JsonObject() : g;
    }

    /** A trade as TradeListEntity: its game's title and icon, seller as member_id, times as text. */
    private static JsonObject trade(Call c, JsonObject t) {
        JsonObject o = Json.copy(t);
        JsonObject g = gameOf(c, t);
        o.add("game", Json.obj("title", Json.str(g, "title"), "thumb", Json.str(g, "thumb")));
        o.addProperty("thumb", Json.str(g, "thumb"));
        o.addProperty("member_id", Json.str(t, "seller_id"));
        o.addProperty("audit_time", String.valueOf(Json.num(t, "create_time")));
        o.addProperty("audit_time_str", Views.dateTime(Json.num(t, "create_time")));
        if (Json.num(t, "pay_time") > 0) {
            o.addProperty("pay_time_str", Views.dateTime(Json.num(t, "pay_time")));
        }
        return o;
    }

    /** The recycling record of a small account on a server that still holds it (not redeemed), or null. */
    private static JsonObject recovery(Call c, String accountId, String serverId) {
        for (JsonObject rec : c.store.where("recoveries", "account_id", accountId)) {
            if (serverId.equals(Json.str(rec, "server_id")) && Json.num(rec, "status") != 3) {
                return rec;
            }
        }
        return null;
    }

    /** A small account on one server as RecycleEntity. */
    private static JsonObject recycleEntity(Call c, JsonObject account, JsonObject server) {
        JsonObject g = c.store.game(Json.str(account, "game_id"));
        double paid = Double.parseDouble(Json.str(server, "sum_money"));
        String value = String.format(java.util.Locale.ROOT, "%.2f", paid * 0.05);
        return Json.obj("id", Json.str(account, "id") + ":" + Json.str(server, "serverID"), "appid", Json.str(g, "id"),
                "game_id", Json.str(g, "id"), "game_title", Json.str(g, "title"), "game_thumb", Json.str(g, "thumb"),
                "uid", Json.str(account, "id"), "sdk_app_nickname", Json.str(account, "nick_name"),
                "serverID", Json.str(server, "serverID"), "game_service_id", Json.str(server, "serverID"),
                "game_service", Json.str(server, "serverNAME"), "total_money", Json.str(server, "sum_money"),
                "expected_coin", Double.parseDouble(value), "redeem_price", value, "expire_time", 0, "cur_time", DataStore.now());
    }

    /** The trade named by "id", which must be the signed-in user's own. */
    private static JsonObject ownTrade(Call c) {
        String uid = Json.str(c.user(), "id");
        JsonObject t = c.store.get("trades", "id", c.req.require("id"), "交易");
        if (!uid.equals(Json.str(t, "seller_id"))) {
            throw StubError.failed("不是你的交易");
        }
        return t;
    }

    private static Object order(Call c, String kind, String goodsId, String name, String price) {
        JsonObject u = c.user();
        int payType = c.req.integer("paytype", 0);
        if (payType < 1 || payType > 4) {
            throw StubError.failed("参数 paytype 须为 1 到 4");
        }
        String no = "S" + DataStore.now() + c.store.newId();
        c.store.all("orders").add(Json.obj("order_no", no, "member_id", Json.str(u, "id"), "kind", kind, "goods_id", goodsId,
                "name", name, "price", price, "paytype", payType, "status", 0, "create_time", DataStore.now()));
        // The account routes number the channels otherwise: 1 Alipay QR page, 2 Alipay, 3 WeChat
        // QR page, 4 WeChat (the others: 1 Alipay, 2 WeChat, 3 and 4 QR pages).
        boolean account = "account".equals(kind);
        boolean wechat = account ? payType == 4 : payType == 2;
        boolean page = account ? payType == 1 || payType == 3 : payType >= 3;
        String result;
        if (wechat) {
            // The merchant ids and the signature are left empty here, and the stub's own order
            // number stands in as prepayid. A WeChat Pay request built by a real server carries
            // the merchant's app and partner ids, a prepay id issued by WeChat Pay, and a
            // signature over these fields.
            result = Json.obj("appid", "", "partnerid", "", "prepayid", no, "timestamp", String.valueOf(DataStore.now()),
                    "noncestr", c.store.newCode(16), "package", "Sign=WXPay", "sign", "").toString();
        } else {
            // This order string is plain and unsigned, with only the order number, subject and
            // amount. The order string of an Alipay app payment also carries the app id, the
            // request details and a signature.
            result = "out_trade_no=" + no + "&subject=" + name + "&total_amount=" + price;
        }
        String url = page ? "{base}files/pay/" + no + ".html" : "";
        return new StubServer.Reply("订单已创建", Json.obj("result", result, "url", url, "order_no", no));
    }
}
