// Part of the stand-in for the app's own web API (see StubServer): gifts, game servers, payments
// and account trading.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Gift packs (list, detail, taking one: the code is made once per user and gift), server opening
 * times of a game, the money-saving cards and every order: an order is created and stays unpaid,
 * its result always answers unpaid (status 0), as no payment can be made here. Account trading
 * lists what the data file holds for sale (nothing) and answers its notices.
 *
 * <p>The gift and server routes belong to the SDK service the app reaches through
 * network.client.RetrofitClient (api2.ApiService, not in the first commit); their paths are the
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
                String end = Views.dateTime(Json.num(gift, "end_time"));
                out.add(Json.obj("pid", Json.str(gift, "id"), "gamename", Json.str(g, "title"), "game_id", Json.str(g, "id"),
                        "zs_game_id", Json.str(g, "id"), "client_key", "", "pack_name", Json.str(gift, "pack_name"),
                        "package_name", Json.str(g, "package_name"), "pack_logo", Json.str(g, "thumb"), "pnum", "1",
                        "title_one", Json.str(g, "title_one"), "title_two", Json.str(g, "title_two"), "end_time", end,
                        "create_time", "", "card", e.getValue(),
                        "pack_list", Json.arr(Collections.singletonList(Json.obj("zs_game_id", Json.str(g, "id"),
                                "pack_name", Json.str(gift, "pack_name"), "pid", Json.str(gift, "id"), "card", e.getValue(),
                                "end_time", end, "create_time", "")))));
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
        r.get("v1/cards/cards-index", "SMCDetailEntity", c -> {
            String uid = c.uid();
            return Json.obj("cards_list", Json.arr(c.store.all("cards")), "order_count", orders(c, uid).size(),
                    "purchase_card_guide", Json.str(c.store.config, "card_guide"),
                    "purchase_card_rule", Json.str(c.store.config, "card_rule"),
                    "buy_list", Json.obj("id", "", "uid", uid, "create_time", 0, "last_purchase_time", 0, "platform_money", 0,
                            "current_stacking_days", "0", "accumulate_counts", "0", "current_stacking_counts", "0",
                            "expire_time", 0, "is_today_get", 0),
                    "is_buy", paid(c, uid, "card").isEmpty() ? 0 : 1, "frag_list", null);
        });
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
            JsonObject trade = c.store.get("trades", "id", c.req.require("goods_id"), "商品");
            return order(c, "account", Json.str(trade, "id"), Json.str(trade, "title"), Json.str(trade, "price"));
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
        r.get("v1/speedup/my-expire-time", "MySpeedUpExpireTimeEntity", c -> {
            c.user();
            return Json.obj("expire_time", 0, "cur_time", DataStore.now(), "is_speedup_member", 0, "free_time", 0);
        });

        // ---- account trading ----
        StubServer.Handler trades = c -> {
            String tag = c.p("tag_id");
            String title = c.p("game_title");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.all("trades")) {
                if ((tag.isEmpty() || "0".equals(tag) || tag.equals(Json.str(t, "tag_id")))
                        && (title.isEmpty() || Json.str(t, "game_title").contains(title))) {
                    out.add(Json.copy(t));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.get("v1/account/transaction-list", "Page<TradeListEntity>", trades);
        r.get("v1/account/transaction-sold", "Page<TradeListEntity>", trades);
        r.get("v1/account/my-transaction-list", "Page<TradeListEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.where("trades", "seller_id", uid)) {
                out.add(Json.copy(t));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/account/trans-tag", "List<TagEntity>", c -> c.store.all("trade_tags"));
        r.post("v1/account/get-notice", "Any", c -> {
            String name = c.req.require("notice_name");
            JsonObject notices = Json.child(c.store.config, "trade_notices");
            if (!notices.has(name)) {
                throw StubError.failed("没有这个须知: " + name);
            }
            return Json.obj(name, Json.str(notices, name));
        });
        r.get("v1/account/get-seller-notice", "TradeSellProtocolEntity", c -> Json.obj("commission_proportion", 5,
                "min_commission", 5, "seller_notice", Json.str(Json.child(c.store.config, "trade_notices"), "seller_notice"),
                "min_order_money", "6"));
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
    private static Object order(Call c, String kind, String goodsId, String name, String price) {
        JsonObject u = c.user();
        int payType = c.req.integer("paytype", 0);
        if (payType < 1 || payType > 4) {
            throw StubError.failed("参数 paytype 须为 1 到 4");
        }
        String no = "S" + DataStore.now() + c.store.newId();
        c.store.all("orders").add(Json.obj("order_no", no, "member_id", Json.str(u, "id"), "kind", kind, "goods_id", goodsId,
                "name", name, "price", price, "paytype", payType, "status", 0, "create_time", DataStore.now()));
        String result;
        if (payType == 2) {
            result = Json.obj("appid", "", "partnerid", "", "prepayid", no, "timestamp", String.valueOf(DataStore.now()),
                    "noncestr", c.store.newCode(16), "package", "Sign=WXPay", "sign", "").toString();
        } else {
            result = "out_trade_no=" + no + "&subject=" + name + "&total_amount=" + price;
        }
        String url = payType >= 3 ? "{base}files/pay/" + no + ".html" : "";
        return new StubServer.Reply("订单已创建", Json.obj("result", result, "url", url, "order_no", no));
    }
}
