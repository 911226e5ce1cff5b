// Part of the stand-in for the app's own web API (see StubServer): games, lists, ranks, search.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Game lists (filtered and sorted by the request), home page, categories, ranks, game detail,
 * search, collects, reservations, installed/updatable packages.
 *
 * <p>List parameters: tag_id (0 = any), game_type (0 = any; 1 MOD, 2 BT), net_type (0 any, 1
 * online, 2 offline), language (0 any, 1 Chinese, 2 other), is_discount, simulator_type,
 * version_type, status_type (0 = any; else the game's field of that name), size_type (0 any, 1
 * under 100M, 2 100M-1G, 3 over 1G), game_name / q (part of the title); sort_type 1 newest, 2 most
 * downloaded, 3 best rated (other values: data file order).
 */
final class GameRoutes {
    private GameRoutes() {
    }

    private static final String GAME_PAGE = "Page<GameMultiItemEntity|GameItemEntity>";

    static void register(StubServer.Routes r) {
        // ---- lists ----
        StubServer.Handler list = c -> gamePage(c, filter(c, c.store.all("games")));
        r.post("v1/game/game-list", GAME_PAGE, list);
        r.post("v1/game/tag-game-list", GAME_PAGE, list);
        r.post("v1/game/position-list", GAME_PAGE, list);
        r.get("v1/resource/hot-position", GAME_PAGE, list);
        r.get("v1/game/get-position", GAME_PAGE, list);
        r.post("v1/game/get-game-list-by-type", GAME_PAGE, list);
        // The Tencent zone: its top game and three sections (data file: config.tencent_zone).
        r.get("v1/game/get-tencent-game", "TencentGameEntity", c -> {
            JsonObject zone = Json.child(c.store.config, "tencent_zone");
            JsonObject o = Json.obj("image", c.views.gameItem(c.store.get("games", "id", Json.str(zone, "image_game_id"), "游戏"), c.uid()));
            for (String section : new String[]{"today_select", "editor_suggest", "hot_list"}) {
                JsonObject sec = Json.child(zone, section);
                List<JsonObject> games = new ArrayList<>();
                for (String id : Json.strings(sec, "game_ids")) {
                    games.add(c.store.get("games", "id", id, "游戏"));
                }
                o.add(section, Json.obj("show_name", Json.str(sec, "show_name"), "list", Json.arr(c.views.gameItems(games, c.uid()))));
            }
            return o;
        });
        r.get("index.php?c=home&a=game_list", "ListPager<GameItemEntity>", list);
        r.get("index.php?c=home&a=tag_game_list", "GameTypeEntity|ListPager<GameItemEntity>", c -> {
            String tagId = c.p("tag_id");
            JsonObject page = gamePage(c, filter(c, c.store.all("games")));
            JsonObject tag = tagId.isEmpty() || "0".equals(tagId) ? null : c.views.tag(tagId);
            page.addProperty("net_type", c.p("net_type"));
            page.addProperty("net_type_name", netTypeName(c.p("net_type")));
            page.add("type_list", Json.arr(Arrays.asList(
                    Json.obj("net_type", "0", "name", "全部"), Json.obj("net_type", "1", "name", "网游"),
                    Json.obj("net_type", "2", "name", "单机"))));
            page.addProperty("tag_id", tagId);
            page.addProperty("tag_name", tag == null ? "全部" : Json.str(tag, "tag_name"));
            return page;
        });
        // New and updated games: updated within 30 days, newest first.
        r.post("v1/game/new-game-list", GAME_PAGE, c -> {
            List<JsonObject> l = new ArrayList<>();
            long since = DataStore.now() - 30 * 86400L;
            for (JsonObject g : sorted(filter(c, c.store.all("games")), "1")) {
                if (Json.num(g, "updatetime") >= since && !"1".equals(Json.str(g, "yystatus"))) {
                    l.add(g);
                }
            }
            return gamePage(c, l);
        });
        r.post("v1/bt-game/bt-today-game", GAME_PAGE, c -> gamePage(c, sorted(where(c.store.all("games"), "game_type", "2"), "1")));
        r.post("v1/game/search-init", GAME_PAGE, c -> gamePage(c, sorted(c.store.all("games"), "2")));
        r.get("index.php?c=home&a=search_init", "ListPager<GameItemEntity>",
                c -> gamePage(c, sorted(c.store.all("games"), "2")));
        r.get("v1/common/company-game-list", GAME_PAGE, c -> {
            String company = c.req.require("company_id");
            List<JsonObject> l = where(c.store.all("games"), "game_company_id", company);
            if (l.isEmpty()) {
                throw StubError.failed("厂商不存在: " + company);
            }
            return gamePage(c, sorted(l, c.p("sort").isEmpty() ? "2" : c.p("sort")));
        });
        r.get("v1/common/company-detail", "MakerEntity", c -> maker(c, c.req.require("company_id")));

        // ---- home page ----
        StubServer.Handler home = c -> Json.obj("car_list", Json.arr(c.views.banners("home", c.uid())),
                "game_type_list", Json.array(c.store.config, "home_nav").deepCopy(),
                "notice", Json.array(c.store.config, "home_notice").deepCopy(), "last_module_name", "",
                "banner_style", "1");
        r.post("v1/game/recommend-index", "MainHomeEntity", home);
        r.get("index.php?c=home&a=index", "MainHomeEntity", home);
        r.post("v1/game/get-game-type", "MainHomeEntity", home);
        // Home sections ("frags") of a screen (position_type: 1 home, 8 discover).
        StubServer.Handler frags = c -> {
            String position = c.p("position_type").isEmpty() ? "1" : c.p("position_type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : c.store.where("frags", "position_type", position)) {
                out.add(frag(c, f));
            }
            List<JsonObject> top = c.views.gameItems(first(sorted(c.store.all("games"), "2"), 6), c.uid());
            return Json.obj("frag_list", Json.arr(out), "tag_game_list", Json.obj("name", "大家都在玩", "list", Json.arr(top)));
        };
        r.post("v1/frag/frag-position", "GameSimilarEntity", frags);
        // The home recommend page's sections (GameApi.getGameFragList; its first load asks page 0).
        r.get("v1/game/get-platform-game", "GameSimilarEntity", frags);
        r.get("v1/frag/get-position-frag-name", "List<FrgGameFilterTagEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : c.store.where("frags", "position_type", c.req.require("position_type"))) {
                out.add(Json.obj("id", Json.str(f, "id"), "name", Json.str(f, "show_name"),
                        "position_type", Json.str(f, "position_type")));
            }
            return out;
        });
        r.post("v1/frag/frag-game-list", GAME_PAGE, c -> {
            JsonObject f = c.store.get("frags", "id", c.req.require("frag_id"), "专区");
            List<JsonObject> games = new ArrayList<>();
            for (String id : Json.strings(f, "game_ids")) {
                JsonObject g = c.store.game(id);
                if (g != null) {
                    games.add(g);
                }
            }
            return gamePage(c, filter(c, games));
        });
        StubServer.Handler windVane = c -> {
            List<JsonObject> frags2 = new ArrayList<>();
            for (JsonObject f : c.store.where("frags", "position_type", "8")) {
                frags2.add(frag(c, f));
            }
            List<JsonObject> tagTypes = new ArrayList<>();
            for (JsonObject cate : c.store.all("categories")) {
                tagTypes.add(Json.obj("type_id", Json.str(cate, "type_id"), "type_name", Json.str(cate, "type_name"),
                        "tag_pic", Json.str(cate, "thumb"), "tag_num", Json.strings(cate, "tag_ids").size(),
                        "thumb", Json.str(cate, "thumb")));
            }
            return Json.obj("car_list", Json.arr(new ArrayList<JsonObject>()), "pos_list", new JsonArray(),
                    "tag_list", Json.arr(tagTypes), "frag_list", Json.arr(frags2));
        };
        r.get("v1/game/game-wind-vane", "GoodGameEntity", windVane);
        // The good-game page: the find page's banners as its cars, each find-page frag as a row of
        // its games shown three to a column (show_type 5).
        r.get("v1/game/good-game", "GoodGameEntity", c -> {
            JsonObject page = (JsonObject) windVane.handle(c);
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject b : c.store.where("banners", "position", "find")) {
                cars.add(c.views.banner(b, c.uid()));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : c.store.where("frags", "position_type", "8")) {
                List<JsonObject> games = new ArrayList<>();
                for (String id : Json.strings(f, "game_ids")) {
                    JsonObject g = c.store.game(id);
                    if (g != null) {
                        games.add(c.views.gameItem(g, c.uid()));
                    }
                }
                rows.add(Json.obj("list", Json.arr(games), "show_name", Json.str(f, "show_name"), "show_type", 5,
                        "target_id", Json.str(f, "id")));
            }
            page.add("car_list", Json.arr(cars));
            page.add("pos_list", Json.arr(rows));
            return page;
        });
        // Discover tab: its two rows of shortcuts and its banners.
        StubServer.Handler findPage = c -> {
            JsonObject nav = Json.copy(Json.child(c.store.config, "find_nav"));
            nav.add("car_list", Json.arr(c.views.banners("find", c.uid())));
            return nav;
        };
        r.get("v1/game/find-page", "FindNavigationEntity", findPage);
        r.get("v1/game/find-navigation", "FindNavigationEntity", findPage);
        // Home BT tab: banners, shortcuts and sections (frags of position 3).
        r.post("v1/bt-game/bt-content", "HomeBTEntity", c -> {
            List<JsonObject> sections = new ArrayList<>();
            for (JsonObject f : c.store.where("frags", "position_type", "3")) {
                sections.add(frag(c, f));
            }
            return Json.obj("car_list", Json.arr(c.views.banners("bt", c.uid())),
                    "btgame_type_list", Json.array(c.store.config, "bt_nav").deepCopy(), "frag_list", Json.arr(sections));
        });
        // Most installed games (download manager suggestions), a page of them.
        r.post("v1/game/play-top-list", "List<GameItemEntity>", c -> {
            List<JsonObject> l = new ArrayList<>(c.store.all("games"));
            l.sort(Comparator.comparingLong((JsonObject g) -> c.store.count("install:" + Json.str(g, "id")))
                    .thenComparingLong(c.views::downloads).reversed());
            return Json.array(gamePage(c, l), "list");
        });
        r.get("v1/game/get-app-permissions", "List<GameDetailPermissionEntity>", GameRoutes::permissions);
        // The network speed test's games: those that can be downloaded (not reservation only).
        r.get("v1/game/speed-test-list", "List<TestSpeedEntity>", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : c.store.all("games")) {
                if (!"1".equals(Json.str(g, "yystatus"))) {
                    l.add(g);
                }
            }
            return c.views.gameItems(l, c.uid());
        });

        // Games the user may like: those not collected yet, best rated first.
        r.get("v1/game/rand-like-game", "HeartbeatEntity", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : sorted(c.store.all("games"), "3")) {
                if (!c.store.collects.contains(c.uid() + ":" + Json.str(g, "id")) && !"1".equals(Json.str(g, "yystatus"))) {
                    out.add(c.views.gameInfo(g, c.uid()));
                }
            }
            return Json.obj("total", out.size(), "list", Json.arr(out));
        });

        // ---- categories and tags ----
        r.get("v1/game/tag-category", "MainCateEntity", c -> Json.obj("list", Json.arr(categories(c)),
                "my_tag", Json.arr(c.views.tags(myTags(c)))));
        r.get("index.php?c=home&a=tag_category", "List<TagCateEntity>", c -> categories(c));
        r.get("v1/game/type-tag-list", "Page<TagEntity>", c -> {
            List<JsonObject> games = c.store.all("games");
            String type = c.p("game_type");
            if (!type.isEmpty() && !"0".equals(type)) {
                games = where(games, "game_type", type);
            }
            return Views.page(tagsOf(c, games), 1, 100);
        });
        r.get("v1/game/interest-tag-list", "Page<TagEntity>", c -> Views.page(c.views.tags(allTagIds(c)), 1, 100));
        r.get("v1/common/tagname-by-condition", "List<GameFilterTagEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.all("tags")) {
                long n = 0;
                for (JsonObject g : c.store.all("games")) {
                    if (Json.strings(g, "tag_ids").contains(Json.str(t, "tag_id"))) {
                        n++;
                    }
                }
                if (n > 0) {
                    out.add(Json.obj("tag_id", Json.str(t, "tag_id"), "tag_name", Json.str(t, "tag_name"), "num", String.valueOf(n)));
                }
            }
            return out;
        });

        // ---- ranks ----
        r.get("v1/game/rank-nav", "List<rank/MainRankTabEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rank : c.store.all("ranks")) {
                List<JsonObject> sons = new ArrayList<>();
                for (JsonObject s : Json.objects(rank, "son")) {
                    sons.add(Json.obj("type", Json.str(s, "type"), "name", Json.str(s, "name"), "desc", Json.str(s, "desc"),
                            "img", Json.str(s, "img")));
                }
                out.add(Json.obj("name", Json.str(rank, "name"), "position_type", Json.num(rank, "position_type"),
                        "son", Json.arr(sons)));
            }
            return out;
        });
        r.post("v1/game/rank-list-by-type-redis", "Page<GameItemEntity>", c -> gamePage(c, rankGames(c, c.req.require("type"))));
        // The game rank lists ask the resource host's ranking path by rank_type (GameApi.getRankList(page, String));
        // with reward_range it is the MP-resource ranking (ResourceRoutes).
        r.get("v1/resource/rank-list-by-popularity", "Page<GameItemEntity>", c -> {
            if (!c.p("reward_range").isEmpty()) {
                return ResourceRoutes.popular(c);
            }
            return gamePage(c, rankGames(c, c.req.require("rank_type")));
        });
        r.get("index.php?c=home&a=top_type_list", "List<entity/MainRankTabEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            // One tab a rank group: the 魔玩 group (position_type 1) carries its ranks as mw_top (and the
            // foreign ranks, none held here, as foreign_top), the UP group (2) its ranks as up_top.
            for (JsonObject rank : c.store.all("ranks")) {
                List<JsonObject> sons = new ArrayList<>();
                for (JsonObject s : Json.objects(rank, "son")) {
                    sons.add(Json.obj("type", Json.str(s, "type"), "name", Json.str(s, "name")));
                }
                long pos = Json.num(rank, "position_type");
                out.add(Json.obj("name", Json.str(rank, "name"), "list", Json.obj("name", Json.str(rank, "name"),
                        "type", String.valueOf(pos), "selected", out.isEmpty(), "desc", "", "iconUrl", 0,
                        pos == 1 ? "mw_top" : "up_top", Json.arr(sons), "foreign_top", new JsonArray())));
            }
            return out;
        });
        r.get("index.php?c=home&a=top_list", "ListPager<GameItemEntity>", c -> {
            String type = "1".equals(c.p("is_yy")) ? "6" : c.p("sort_type");
            return gamePage(c, rankGames(c, type.isEmpty() ? "3" : type));
        });

        // ---- detail ----
        StubServer.Handler detail = c -> {
            JsonObject g = c.game("id");
            c.store.increment("view:" + Json.str(g, "id"));
            return c.views.gameInfo(g, c.uid());
        };
        r.post("v1/game/detail", "GameInfo", detail);
        r.get("index.php?c=home&a=game_detail", "GameInfo", detail);
        r.post("v1/game/many-versions-list", "List<GameInfo.TitleUrlEntity>", c -> {
            c.game("id");
            return new JsonArray();
        });
        r.post("v1/game/get-share-info", "ShareEntity", c -> {
            JsonObject g = c.game("id");
            return Json.obj("title", Json.str(g, "share_title"), "url", "{base}files/game-" + Json.str(g, "id") + ".apk",
                    "image", Json.str(g, "thumb"), "content", Json.str(g, "share_desc"));
        });
        r.post("v1/game/get-poster-by-game", "List<HomeBannerEntity>", c -> {
            String id = Json.str(c.game("game_id"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : c.store.all("banners")) {
                if (id.equals(Json.str(b, "target_id"))) {
                    out.add(c.views.banner(b, c.uid()));
                }
            }
            return out;
        });
        // Tools tab: the game's guide posts (essence posts of its community area).
        r.post("v1/game/get-detail-tool-data", "GameDetailToolEntity", c -> {
            JsonObject g = c.game("game_id");
            JsonObject topic = c.views.topicOfGame(Json.str(g, "id"));
            List<JsonObject> guides = new ArrayList<>();
            if (topic != null) {
                for (JsonObject p : c.views.postsOfTopic(Json.str(topic, "id"))) {
                    if ("1".equals(Json.str(p, "is_essence"))) {
                        List<String> imgs = Json.strings(p, "imgs_list");
                        guides.add(Json.obj("id", Json.str(p, "id"), "title", Json.str(p, "title"),
                                "read_num", Json.str(p, "read_num"), "img_url", imgs.isEmpty() ? "" : imgs.get(0),
                                "time_tip", Views.timeTip(Json.num(p, "create_time"))));
                    }
                }
            }
            return Json.obj("active_list", Json.arr(guides), "tool_list", new JsonArray());
        });

        // ---- search ----
        // An empty q (the game picker's search loads as it opens) filters nothing: every game.
        StubServer.Handler search = c -> {
            String q = c.p("q");
            List<JsonObject> found = new ArrayList<>();
            String type = c.p("game_type");
            for (JsonObject g : c.store.all("games")) {
                if (matches(g, q) && (type.isEmpty() || "0".equals(type) || type.equals(Json.str(g, "game_type")))) {
                    found.add(g);
                }
            }
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : c.store.all("tags")) {
                if (Json.str(t, "tag_name").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                    tags.add(c.views.tag(Json.str(t, "tag_id")));
                }
            }
            c.store.increment("search:" + q);
            JsonObject page = gamePage(c, sorted(found, "2"));
            page.add("tag_list", Json.arr(tags));
            return page;
        };
        r.post("v1/game/search", "SearchResultEntity", search);
        r.get("index.php?c=home&a=search", "SearchResultEntity", search);
        // The search page's hot tags and hot games (GameApi.searchTags; search-init-hot elsewhere).
        StubServer.Handler searchTags = c -> {
            List<JsonObject> hotTags = new ArrayList<>();
            for (JsonObject t : c.store.where("tags", "is_hot", "1")) {
                hotTags.add(c.views.tag(Json.str(t, "tag_id")));
            }
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject g : first(sorted(c.store.all("games"), "2"), 6)) {
                entries.add(Json.obj("download", c.views.gameItem(g, c.uid())));
            }
            return Json.obj("hot_tag_list", Json.arr(hotTags), "hot_frag_list",
                    Json.obj("id", "0", "frag_type", "1", "show_name", "热门搜索", "list", Json.arr(entries)));
        };
        r.get("v1/game/search-init-hot", "SearchAllAndTagEntity", searchTags);
        r.get("v1/game/search-tags", "SearchAllAndTagEntity", searchTags);
        r.get("v1/game/search-box", "List<String>", c -> Json.array(c.store.config, "search_box").deepCopy());
        r.post("v1/game/game-word-search", "Any", c -> {
            c.store.increment("search:" + c.req.require("q"));
            return null;
        });
        r.post("v1/game/more-game-report", "Any", c -> {
            JsonObject report = Json.obj("id", c.store.newId(), "kind", "want_game", "name", c.req.require("name"),
                    "member_id", c.uid(), "create_time", DataStore.now());
            c.store.all("reports").add(report);
            return new StubServer.Reply("已收到你想玩的游戏", null);
        });

        // ---- reports about a game ----
        StubServer.Handler report = c -> {
            JsonObject g = c.game("id", "game_id", "target_id");
            String content = c.req.any("content", "msg_content", "type_text");
            if (content.isEmpty() && c.req.uploads.isEmpty()) {
                throw StubError.failed("请填写反馈内容");
            }
            JsonObject rep = Json.obj("id", c.store.newId(), "kind", c.req.route, "game_id", Json.str(g, "id"),
                    "content", content, "note", c.p("note"), "images", Json.arr(c.keepUploads()), "member_id", c.uid(),
                    "create_time", DataStore.now());
            c.store.all("reports").add(rep);
            return new StubServer.Reply("感谢反馈", null);
        };
        r.post("index.php?c=home&a=game_report", "Any", report);
        r.post("index.php?c=home&a=down_report", "Any", report);
        r.post("v1/resource/download-fail", "Any", report);
        r.post("v1/game/game-report", "Any", report);

        // ---- collect ----
        StubServer.Handler collect = c -> {
            String key = c.user().get("id").getAsString() + ":" + Json.str(c.game("download_id", "game_id"), "id");
            if (!c.store.collects.add(key)) {
                throw StubError.failed("已经收藏过了");
            }
            return new StubServer.Reply("收藏成功", null);
        };
        r.post("v1/collect/create", "Any", collect);
        r.post("v1/collect/cancel", "Any", c -> {
            String key = c.user().get("id").getAsString() + ":" + Json.str(c.game("download_id", "game_id"), "id");
            if (!c.store.collects.remove(key)) {
                throw StubError.failed("还没有收藏");
            }
            return new StubServer.Reply("已取消收藏", null);
        });
        r.post("v1/collect/list", "Page<CollectGameEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (String id : Views.reversed(collectedIds(c, uid))) {
                JsonObject item = c.views.gameItem(c.store.game(id), uid);
                item.addProperty("member_id", uid);
                item.addProperty("download_id", id);
                item.addProperty("created_at", DataStore.now());
                item.addProperty("status", "1");
                item.addProperty("collect_time_cn", "");
                item.addProperty("isCollect", true);
                out.add(item);
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/collect/game-list", GAME_PAGE, c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> games = new ArrayList<>();
            for (String id : Views.reversed(collectedIds(c, uid))) {
                games.add(c.store.game(id));
            }
            return gamePage(c, games);
        });

        // ---- reservations (new games) ----
        r.post("v1/appointment/appointment", "Any", c -> {
            JsonObject g = c.game("game_id");
            String operate = c.p("operate").isEmpty() ? "1" : c.p("operate");
            if ("1".equals(operate) || "2".equals(operate)) {
                return reserve(c, g, "1".equals(operate));
            }
            throw StubError.failed("参数 operate 须为 1（预约）或 2（取消）");
        });
        r.post("v1/appointment/list", "Page<YYGameEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            List<String> keys = Views.reversed(new ArrayList<>(c.store.reservations.keySet()));
            for (String k : keys) {
                if (k.startsWith(uid + ":")) {
                    JsonObject g = c.store.game(k.substring(uid.length() + 1));
                    JsonObject item = c.views.gameItem(g, uid);
                    item.addProperty("game_id", Json.str(g, "id"));
                    item.addProperty("tel", Json.str(c.user(), "mobile"));
                    item.addProperty("created_at", c.store.reservations.get(k));
                    out.add(item);
                }
            }
            int size = "0".equals(c.p("is_page")) ? Math.max(1, out.size()) : SiteRoutes.pageSize(c);
            return Views.page(out, c.req.page(), size);
        });
        StubServer.Handler announced = c -> {
            List<JsonObject> l = filter(c, where(c.store.all("games"), "yystatus", "1"));
            l.sort(Comparator.comparingLong(g -> Json.num(g, "starting_time")));
            return gamePage(c, l);
        };
        r.post("v1/appointment/appointment-list", GAME_PAGE, announced);
        r.post("v1/appointment/appoint-first-list", GAME_PAGE, announced);
        r.post("v1/appointment/appoint-day-list", GAME_PAGE, announced);

        // ---- installed and updatable packages ----
        StubServer.Handler packages = c -> {
            JsonArray sent;
            try {
                // The installed and updates tabs send the list through AesUtils.encode.
                sent = Json.parse(Encoded.jsonArray(c.req.any("package_list", "local_apps").isEmpty() ? c.req.require("package_list")
                        : c.req.any("package_list", "local_apps"))).getAsJsonArray();
            } catch (RuntimeException e) {
                throw StubError.failed("package_list 须为 [{\"pk_name\":..,\"vc\":..}] 形式的 JSON");
            }
            boolean updatesOnly = "2".equals(c.p("type"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : sent) {
                if (!e.isJsonObject()) {
                    continue;
                }
                String pkg = Json.str(e.getAsJsonObject(), "pk_name");
                long vc = Json.num(e.getAsJsonObject(), "vc");
                for (JsonObject g : c.store.where("games", "package_name", pkg)) {
                    if (!updatesOnly || Json.num(g, "vc") > vc) {
                        JsonObject item = c.views.gameItem(g, c.uid());
                        item.addProperty("oldVersionCode", vc);
                        out.add(item);
                    }
                }
            }
            return Views.page(out, 1, Math.max(1, out.size()));
        };
        r.post("index.php?c=home&a=check_package_update", "ListPager<GameItemEntity>", packages);
        r.post("v1/game/check-package", "Page<GameItemEntity>", packages);
        // The updates forms answer each game as a GameUpdateEntity (its versions); check-game-update with
        // type 2 answers the game list form.
        StubServer.Handler updates = c -> {
            JsonObject page = (JsonObject) packages.handle(c);
            if (!"2".equals(c.p("type")) || c.req.any("package_list").length() > 0) {
                JsonArray groups = new JsonArray();
                for (JsonElement g : Json.array(page, "list")) {
                    JsonArray versions = new JsonArray();
                    versions.add(g);
                    groups.add(Json.obj("package_name_list", versions));
                }
                page.add("list", groups);
            }
            return page;
        };
        r.post("v1/game/update-package", "Page<GameUpdateEntity>", updates);
        r.post("v1/game/get-installed-games", "Page<GameItemEntity>", packages);
        r.post("v1/site/check-game-update", "Page<GameUpdateEntity>|Page<GameItemEntity>", updates);

        // ---- play history ----
        r.post("v1/game/install-statistics", "AmountsEntity", c -> {
            JsonObject g = c.game("game_id");
            c.store.increment("install:" + Json.str(g, "id"));
            if (!c.uid().isEmpty()) {
                List<String> l = played(c, c.uid());
                l.remove(Json.str(g, "id"));
                l.add(0, Json.str(g, "id"));
            }
            return Json.obj("amounts", 0);
        });
        r.post("v1/game/zone-game-history", GAME_PAGE, c -> {
            if (c.p("target_member_id").isEmpty() && !c.p("game_id").isEmpty()) {
                // GameApi.getGameQuList: the questions about a game (its Q&A tab).
                return MomentRoutes.gameMoments(c);
            }
            String member = c.req.any("target_member_id");
            if (member.isEmpty()) {
                member = Json.str(c.user(), "id");
            }
            c.store.get("users", "id", member, "用户");
            List<JsonObject> games = new ArrayList<>();
            for (String id : played(c, member)) {
                games.add(c.store.game(id));
            }
            return gamePage(c, games);
        });
        r.post("v1/game/del-game-history", "Any", c -> {
            String id = Json.str(c.game("game_id"), "id");
            if (!played(c, Json.str(c.user(), "id")).remove(id)) {
                throw StubError.failed("记录不存在");
            }
            return new StubServer.Reply("已删除", null);
        });

        // ---- more game lists: the list filters above, with the parameter names these endpoints use ----
        // type_id: the games of a category's tags; tag_ids: any of several tags (comma list);
        // game_sort / sort: as sort_type; param1 / category_id / id: a category or a company.
        StubServer.Handler moreList = c -> {
            List<JsonObject> games = filter(c, c.store.all("games"));
            String type = c.req.any("type_id", "category_id");
            if (!type.isEmpty() && !"0".equals(type)) {
                JsonObject cate = c.store.get("categories", "type_id", type, "分类");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : games) {
                    for (String t : Json.strings(g, "tag_ids")) {
                        if (Json.strings(cate, "tag_ids").contains(t) && !l.contains(g)) {
                            l.add(g);
                        }
                    }
                }
                games = l;
            }
            String tags = c.p("tag_ids");
            if (!tags.isEmpty()) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : games) {
                    for (String t : tags.split(",")) {
                        if (Json.strings(g, "tag_ids").contains(t.trim()) && !l.contains(g)) {
                            l.add(g);
                        }
                    }
                }
                games = l;
            }
            String sort = c.req.any("game_sort", "sort");
            return gamePage(c, sort.isEmpty() ? games : sorted(games, sort));
        };
        r.post("v1/game/get-category-games", GAME_PAGE, moreList);
        r.post("v1/game/get-category-games-by-tag", GAME_PAGE, moreList);
        r.post("v1/game/get-category-games-by-tags", GAME_PAGE, moreList);
        r.post("v1/game/get-filter-game-list", GAME_PAGE, moreList);
        r.post("v1/game/get-game-list-by-tag", GAME_PAGE, moreList);
        r.post("v1/game/get-tag-games", GAME_PAGE, moreList);
        r.post("v1/game/request-filtered-game-list", GAME_PAGE, moreList);
        r.post("v1/game/request-game-list", GAME_PAGE, moreList);
        r.post("v1/game/recommend-game-list", GAME_PAGE, moreList);
        r.post("v1/game/get-announce-exp-list", GAME_PAGE, c -> gamePage(c, sorted(filter(c, where(c.store.all("games"),
                "yystatus", "1")), "1")));
        r.post("v1/site/get-announce-updates", GAME_PAGE, c -> {
            List<JsonObject> games = "1".equals(c.p("is_bt")) ? where(c.store.all("games"), "game_type", "2") : c.store.all("games");
            return gamePage(c, sorted(games, "1"));
        });
        r.post("v1/game/get-today-new-games", GAME_PAGE, c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : sorted(c.store.all("games"), "1")) {
                if (Json.num(g, "updatetime") >= DataStore.now() - 86400) {
                    l.add(g);
                }
            }
            return gamePage(c, l);
        });
        r.post("v1/game/get-hot-search-games", GAME_PAGE, c -> gamePage(c, sorted(c.store.all("games"), "2")));
        r.post("v1/game/get-maker-games", GAME_PAGE, c -> {
            String company = c.req.require("id");
            List<JsonObject> l = where(c.store.all("games"), "game_company_id", company);
            if (l.isEmpty()) {
                throw StubError.failed("厂商不存在: " + company);
            }
            return gamePage(c, sorted(l, c.p("sort").isEmpty() ? "2" : c.p("sort")));
        });
        r.post("v1/game/foreign-rank-list", "Page<GameItemEntity>", c -> gamePage(c, rankGames(c, c.req.require("type"))));
        r.get("v1/game/get-recommend-games", "List<GameItemEntity>", c -> c.views.gameItems(first(sorted(c.store.all("games"),
                "3"), 6), c.uid()));
        r.get("v1/site/get-update-recommend-list", "List<GameItemEntity>", c -> c.views.gameItems(first(sorted(
                c.store.all("games"), "1"), 6), c.uid()));
        r.post("v1/game/similar-games", "GameSimilarEntity", c -> {
            if (c.store.game(c.p("id")) == null && c.p("id").matches("[01]")) {
                // The find tab (GoodGamePresenter.loadEmpty) sends its page (0 or 1) as id: its sections.
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject f : c.store.where("frags", "position_type", "8")) {
                    out.add(frag(c, f));
                }
                return Json.obj("frag_list", Json.arr(out));
            }
            JsonObject g = c.game("id");
            return Json.obj("frag_list", new JsonArray(), "tag_game_list", Json.obj("name", "相似游戏",
                    "list", Json.arr(c.views.gameItems(c.views.similar(g, 6), c.uid()))));
        });
        r.get("v1/game/get-main-cate", "MainCateEntity", c -> Json.obj("list", Json.arr(categories(c)),
                "my_tag", Json.arr(c.views.tags(myTags(c)))));
        r.get("v1/game/get-main-cate-list", "MainCateEntity", c -> Json.obj("list", Json.arr(categories(c)),
                "my_tag", Json.arr(c.views.tags(myTags(c)))));
        r.get("v1/game/get-main-cates", "MainCateEntity", c -> Json.obj("list", Json.arr(categories(c)),
                "my_tag", Json.arr(c.views.tags(myTags(c)))));
        r.post("v1/game/tag-list", "Page<TagEntity>", c -> {
            List<JsonObject> games = c.store.all("games");
            String type = c.p("game_type");
            if (!type.isEmpty() && !"0".equals(type)) {
                games = where(games, "game_type", type);
            }
            return Views.page(tagsOf(c, games), 1, 100);
        });
        // Filter tags of a category (game_category_id) or of a home section (position_id): its tags.
        r.post("v1/game/get-filter-tags", "List<FrgGameFilterTagEntity>", c -> {
            JsonObject cate = c.store.get("categories", "type_id", c.req.require("game_category_id"), "分类");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.views.tags(Json.strings(cate, "tag_ids"))) {
                out.add(Json.obj("id", Json.str(t, "tag_id"), "name", Json.str(t, "tag_name")));
            }
            return out;
        });
        r.post("v1/game/get-frg-game-filter-tags", "List<FrgGameFilterTagEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : c.store.where("frags", "position_type", c.req.require("position_id"))) {
                out.add(Json.obj("id", Json.str(f, "id"), "name", Json.str(f, "show_name"), "position_type",
                        Json.str(f, "position_type")));
            }
            return out;
        });
        r.post("v1/game/get-permission-list", "List<GameDetailPermissionEntity>", GameRoutes::permissions);
        r.post("v1/site/get-other-version-list", "List<GameInfo.TitleUrlEntity>",
                c -> Json.array(c.game("id"), "many_versions_list").deepCopy());
        r.post("v1/game/get-share", "ShareEntity", c -> {
            JsonObject g = c.game("game_id");
            return Json.obj("title", Json.str(g, "title"), "url", c.views.apkUrl(Json.str(g, "id")),
                    "image", Json.str(g, "thumb"), "content", Json.str(g, "onedesc"));
        });
        // Search words the user sent: counted.
        StubServer.Handler searchWord = c -> {
            c.store.increment("search:" + c.req.any("q", "keyword").toLowerCase(Locale.ROOT));
            return new StubServer.Reply("已记录", null);
        };
        r.post("v1/game/search-record", "Any", searchWord);

        // ---- makers a user follows (operate 1 follows, 0 unfollows) ----
        r.post("v1/common/collect-company", "Any", c -> {
            String uid = Json.str(c.user(), "id");
            String company = c.req.require("target_id");
            if (where(c.store.all("games"), "game_company_id", company).isEmpty()) {
                throw StubError.failed("厂商不存在: " + company);
            }
            JsonObject mine = null;
            for (JsonObject f : c.store.where("company_follows", "member_id", uid)) {
                if (company.equals(Json.str(f, "company_id"))) {
                    mine = f;
                }
            }
            if ("0".equals(c.p("operate"))) {
                if (mine == null) {
                    throw StubError.failed("还没有关注");
                }
                c.store.all("company_follows").remove(mine);
                return new StubServer.Reply("已取消关注", null);
            }
            if (mine != null) {
                throw StubError.failed("已经关注了");
            }
            c.store.all("company_follows").add(Json.obj("member_id", uid, "company_id", company));
            return new StubServer.Reply("关注成功", null);
        });
        r.get("v1/common/collect-company-list", "Page<MakerEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Views.reversed(c.store.where("company_follows", "member_id", Json.str(c.user(), "id")))) {
                out.add(maker(c, Json.str(f, "company_id")));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });

        // A banner by id, as the home banners give it.
        r.post("v1/game/get-banner-detail", "Any", c -> c.views.banner(c.store.get("banners", "id", c.req.require("id"), "轮播图"),
                c.uid()));
        // Emulator versions of the games that need an emulator (simulator_type 0 and above).
        StubServer.Handler emulators = c -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject g : c.store.all("games")) {
                String type = Json.str(g, "simulator_type");
                if (Json.num(g, "simulator_type") >= 0 && !type.isEmpty() && !seen.contains(type)) {
                    seen.add(type);
                    // The version list numbers emulators 2..6 as 7..11 (EmulatorVersionEntity.realType maps them back).
                    long sim = Json.num(g, "simulator_type");
                    out.add(Json.obj("type", sim >= 2 ? sim + 5 : sim, "name", Json.str(g, "simulator_name"),
                            "version_code", Json.num(g, "simulator_version")));
                }
            }
            return out;
        };
        r.get("v1/game/simulator-version", "List<EmulatorVersionEntity>", emulators);
        r.get("v1/site/get-emu-version-list", "List<EmulatorVersionEntity>", emulators);
        r.get("v1/speedup/tag-list", "List<SpeedUpTagEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : tagsOf(c, c.store.all("games"))) {
                out.add(Json.obj("tag_id", Json.str(t, "tag_id"), "type_id", "0", "tag_name", Json.str(t, "tag_name")));
            }
            return out;
        });
        r.post("v1/task/share-info", "ShareEntity", c -> Json.copy(Json.child(c.store.config, "app_share")));
        // A download started from a web page (arg_data: JSON with package_name and durl): the game of
        // that package, as a download task (task_id its id) of its own package file.
        r.post("index.php?c=home&a=getPkTask", "GameInfoByPkEntity", c -> {
            JsonObject arg;
            try {
                arg = Json.parse(c.req.require("arg_data")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw StubError.failed("arg_data 须为 JSON 对象");
            }
            JsonObject g = c.store.find("games", "package_name", Json.str(arg, "package_name"));
            if (g == null) {
                throw StubError.failed("没有这个包名的游戏: " + Json.str(arg, "package_name"));
            }
            JsonObject item = c.views.gameItem(g, c.uid());
            item.addProperty("installer_url", Json.str(item, "apk_url"));
            item.addProperty("durl", Json.str(arg, "durl"));
            item.addProperty("task_id", Json.num(g, "id"));
            return item;
        });
        // Share of an activity page (data file: share_activities; id, title, url, image, content).
        r.post("v1/game/get-share-entity", "ShareEntity", c -> Json.copy(c.store.get("share_activities", "id",
                c.req.require("share_activity_id"), "分享活动")));
        // Games the user may like: the most downloaded that they have not collected.
        r.get("v1/game/get-similar", "GameSimilarEntity", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : sorted(c.store.all("games"), "2")) {
                if (!c.store.collects.contains(c.uid() + ":" + Json.str(g, "id"))) {
                    l.add(g);
                }
            }
            return Json.obj("frag_list", new JsonArray(), "tag_game_list", Json.obj("name", "猜你喜欢",
                    "list", Json.arr(c.views.gameItems(first(l, 6), c.uid()))));
        });
        // Games the user sped up (data file: speedup_records; member_id, game_id): none can be, as the
        // accelerator never connects here.
        r.get("v1/speedup/my-records-list", GAME_PAGE, c -> {
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject rec : c.store.where("speedup_records", "member_id", Json.str(c.user(), "id"))) {
                JsonObject g = c.store.game(Json.str(rec, "game_id"));
                if (g != null) {
                    games.add(g);
                }
            }
            return gamePage(c, games);
        });

        // Game videos: the games whose record has a video_url (list filters as above); video_id is the game's id.
        r.get("v1/game/video-list", "Page<VideoEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : filter(c, c.store.all("games"))) {
                if (!Json.str(g, "video_url").isEmpty()) {
                    JsonObject v = c.views.gameItem(g, c.uid());
                    String id = Json.str(g, "id");
                    v.addProperty("game_id", id);
                    v.addProperty("video_id", id);
                    v.addProperty("share_title", Json.str(g, "share_title"));
                    v.addProperty("share_onedesc", Json.str(g, "share_desc"));
                    v.addProperty("share_url", c.views.apkUrl(id));
                    v.addProperty("praise_num", String.valueOf(c.views.praiseCount(Json.obj("id", id), "video", "id")));
                    v.addProperty("has_praise", c.views.praised(c.uid(), "video", id) ? 1 : 0);
                    v.addProperty("share_num", String.valueOf(c.store.count("share:" + id)));
                    out.add(v);
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        // operate 1 praises a video, 2 takes it back.
        r.post("v1/game/video-praise", "Any", c -> {
            JsonObject g = c.game("video_id");
            if (Json.str(g, "video_url").isEmpty()) {
                throw StubError.failed("视频不存在: " + c.p("video_id"));
            }
            return CommentRoutes.like(c, "video", Json.str(g, "id"), !"2".equals(c.p("operate")));
        });
        // Toolbox: its banners and tool groups (data file: toolboxes, each a name and a list of tools).
        r.get("v1/game/toolcase", "ToolboxContentEntity", c -> Json.obj("banner_list", Json.arr(c.views.banners("toolbox", c.uid())),
                "toolcase_list", Json.arr(c.store.all("toolboxes"))));
        r.post("v1/topic/toolcase-search", "Page<BoxItemEntity>", c -> {
            String q = c.req.require("title").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject box : c.store.all("toolboxes")) {
                for (JsonObject tool : Json.objects(box, "list")) {
                    if (Json.str(tool, "title").toLowerCase(Locale.ROOT).contains(q)) {
                        out.add(tool);
                    }
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });


        r.post("v1/game/search-keyword", "Any", searchWord);

        // ---- collects and reservations, with the parameter names these endpoints use ----
        r.post("v1/game/collect", "Any", collect);
        r.post("v1/game/collect-game", "Any", collect);
        r.post("v1/game/reserve-game", "Any", c -> reserve(c, c.game("id", "game_id"), true));
        r.post("v1/game/prebook-game", "Any", c -> reserve(c, c.game("id"), true));
        r.post("v1/game/book-game", "Any", c -> reserve(c, c.game("id"), true));
        r.post("v1/game/reserve-game-request", "Any", c -> reserve(c, c.game("game_id"), !"0".equals(c.p("is_reserve"))));
        r.post("v1/game/cancel-reserve-game", "Any", c -> reserve(c, c.game("game_id"), false));
        r.post("v1/game/cancel-appointment", "Any", c -> reserve(c, c.game("game_id"), false));
        r.post("v1/game/delete-reserve", "Any", c -> reserve(c, c.game("game_id"), false));
        // Ids of the games the user reserved (a page of YYGameEntity).
        r.get("v1/game/yy-game-ids", "Page<YYGameEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (String k : Views.reversed(new ArrayList<>(c.store.reservations.keySet()))) {
                if (k.startsWith(uid + ":")) {
                    JsonObject item = c.views.gameItem(c.store.game(k.substring(uid.length() + 1)), uid);
                    item.addProperty("game_id", k.substring(uid.length() + 1));
                    item.addProperty("tel", Json.str(c.user(), "mobile"));
                    item.addProperty("created_at", c.store.reservations.get(k));
                    out.add(item);
                }
            }
            return Views.page(out, 1, Math.max(1, out.size()));
        });
    }

    // ---- helpers ----

    /** A company (the makers of games: game_company_id) as MakerEntity, with its followers. */
    static JsonObject maker(Call c, String company) {
        List<JsonObject> l = where(c.store.all("games"), "game_company_id", company);
        if (l.isEmpty()) {
            throw StubError.failed("厂商不存在: " + company);
        }
        JsonObject g = l.get(0);
        List<JsonObject> fans = c.store.where("company_follows", "company_id", company);
        boolean mine = false;
        for (JsonObject f : fans) {
            mine |= Json.str(f, "member_id").equals(c.uid()) && !c.uid().isEmpty();
        }
        return Json.obj("id", company, "name", Json.str(g, "game_company_name"),
                "short_name", Json.str(g, "game_company_name"), "explain", "", "head_icon", Json.str(g, "thumb"),
                "background_image", Json.str(g, "cover_pic"), "fans_num", fans.size(), "fans_num_str", String.valueOf(fans.size()),
                "invent_fans_num", 0, "is_follow", mine ? 1 : 0, "game_num", l.size(), "status", "1");
    }

    /** A game's permissions (by game_id), as the detail page lists them. */
    static Object permissions(Call c) {
        JsonObject g = c.game("game_id");
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonObject p : Json.objects(g, "permissions")) {
            i++;
            out.add(Json.obj("id", Json.str(g, "id") + "-" + i, "type", "1", "create_time", "", "status", "1",
                    "is_general", "1", "permission", Json.str(p, "permission"), "name", Json.str(p, "name"),
                    "description", Json.str(p, "description")));
        }
        return out;
    }

    /** Reserves (on) or cancels the reservation of a game for the signed-in user. */
    static Object reserve(Call c, JsonObject g, boolean on) {
        String key = Json.str(c.user(), "id") + ":" + Json.str(g, "id");
        if (on) {
            if (!"1".equals(Json.str(g, "yystatus"))) {
                throw StubError.failed("该游戏不在预约中");
            }
            if (c.store.reservations.containsKey(key)) {
                throw StubError.failed("已经预约过了");
            }
            c.store.reservations.put(key, DataStore.now());
            return new StubServer.Reply("预约成功", null);
        }
        if (c.store.reservations.remove(key) == null) {
            throw StubError.failed("还没有预约");
        }
        return new StubServer.Reply("已取消预约", null);
    }


    static JsonObject gamePage(Call c, List<JsonObject> games) {
        List<JsonObject> items = new ArrayList<>();
        int page = c.req.page();
        int size = SiteRoutes.pageSize(c);
        int from = Math.min(games.size(), (page - 1) * size);
        for (JsonObject g : games.subList(from, Math.min(games.size(), from + size))) {
            items.add(c.views.gameItem(g, c.uid()));
        }
        JsonObject o = Views.page(items, 1, Math.max(1, items.size()));
        o.addProperty("total", games.size());
        o.addProperty("has_more", from + size < games.size() ? 1 : 0);
        return o;
    }

    static List<JsonObject> where(List<JsonObject> l, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            if (value.equals(Json.str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    static <T> List<T> first(List<T> l, int n) {
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    static boolean matches(JsonObject g, String q) {
        String s = q.toLowerCase(Locale.ROOT);
        return Json.str(g, "title").toLowerCase(Locale.ROOT).contains(s)
                || Json.str(g, "title_two").toLowerCase(Locale.ROOT).contains(s)
                || Json.str(g, "package_name").toLowerCase(Locale.ROOT).contains(s);
    }

    private static String netTypeName(String netType) {
        return "1".equals(netType) ? "网游" : "2".equals(netType) ? "单机" : "全部";
    }

    /** The list filters of the class comment, from the request's parameters. */
    static List<JsonObject> filter(Call c, List<JsonObject> games) {
        List<JsonObject> out = new ArrayList<>();
        // typeid1: the game type, as the BT list (getBtGameList) sends it.
        // genre_id / cate_id: the net and language choices of a section's filter list (GameFrgFilterListFragment).
        String[][] fields = {{"game_type", "game_type"}, {"typeid1", "game_type"}, {"net_type", "net_type"}, {"language", "language_type"},
                {"is_discount", "is_discount"}, {"version_type", "version_type"}, {"status_type", "status_type"},
                {"genre_id", "net_type"}, {"cate_id", "language_type"}};
        // frag_id: only that section's games; sort_id 1 reservations only, 2 downloadable only.
        if (!c.p("frag_id").isEmpty()) {
            List<JsonObject> inFrag = new ArrayList<>();
            for (String id : Json.strings(c.store.get("frags", "id", c.p("frag_id"), "专区"), "game_ids")) {
                inFrag.add(c.store.game(id));
            }
            games = inFrag;
        }
        String state = c.p("sort_id");
        String tag = c.p("tag_id");
        String name = c.req.any("game_name", "q");
        String size = c.p("size_type");
        String sim = c.p("simulator_type");
        for (JsonObject g : games) {
            boolean ok = true;
            for (String[] f : fields) {
                String v = c.p(f[0]);
                if (!v.isEmpty() && !"0".equals(v) && !v.equals(Json.str(g, f[1]))) {
                    ok = false;
                }
            }
            if (!tag.isEmpty() && !"0".equals(tag) && !Json.strings(g, "tag_ids").contains(tag)) {
                ok = false;
            }
            if (!sim.isEmpty() && !"0".equals(sim) && !sim.equals(Json.str(g, "simulator_type"))) {
                ok = false;
            }
            if (("1".equals(state) || "2".equals(state)) && "1".equals(state) != "1".equals(Json.str(g, "yystatus"))) {
                ok = false;
            }
            if (!name.isEmpty() && !matches(g, name)) {
                ok = false;
            }
            if (!size.isEmpty() && !"0".equals(size) && !"1".equals(size)) {
                ok = false;
            }
            if (ok) {
                out.add(g);
            }
        }
        // sort_order (a section's filter list) orders as sort_type does.
        return sorted(out, c.p("sort_type").isEmpty() ? c.p("sort_order") : c.p("sort_type"));
    }

    /** sort_type 1 newest, 2 most downloaded, 3 best rated; else as given. */
    static List<JsonObject> sorted(List<JsonObject> games, String sortType) {
        List<JsonObject> out = new ArrayList<>(games);
        if ("1".equals(sortType)) {
            out.sort(Views.byNumber("updatetime").reversed());
        } else if ("2".equals(sortType)) {
            out.sort(Views.byNumber("down_total").reversed());
        } else if ("3".equals(sortType)) {
            out.sort(Views.byNumber("game_score").reversed());
        }
        return out;
    }

    /** The games of a rank type (data file: ranks[].son[] with sort, filter, updated_within_days). */
    static List<JsonObject> rankGames(Call c, String type) {
        for (JsonObject rank : c.store.all("ranks")) {
            for (JsonObject s : Json.objects(rank, "son")) {
                if (!type.equals(Json.str(s, "type"))) {
                    continue;
                }
                List<JsonObject> l = new ArrayList<>();
                JsonObject f = Json.child(s, "filter");
                long within = Json.num(s, "updated_within_days");
                for (JsonObject g : c.store.all("games")) {
                    boolean ok = within <= 0 || Json.num(g, "updatetime") >= DataStore.now() - within * 86400;
                    for (String k : f.keySet()) {
                        if (!Json.str(f, k).equals(Json.str(g, k))) {
                            ok = false;
                        }
                    }
                    if (ok) {
                        l.add(g);
                    }
                }
                String by = Json.str(s, "sort");
                if ("down_total".equals(by)) {
                    l.sort(Comparator.comparingLong(c.views::downloads).reversed());
                } else if ("yy_total".equals(by)) {
                    l.sort(Comparator.comparingLong((JsonObject g) -> Json.num(g, "yy_total")
                            + c.views.reservationsOf(Json.str(g, "id"))).reversed());
                } else {
                    l.sort(Views.byNumber(by).reversed());
                }
                return l;
            }
        }
        throw StubError.failed("没有这个榜单: " + type);
    }

    static List<JsonObject> categories(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cate : c.store.all("categories")) {
            out.add(Json.obj("type_id", Json.str(cate, "type_id"), "type_name", Json.str(cate, "type_name"),
                    "thumb", Json.str(cate, "thumb"), "thumb_gray", Json.str(cate, "thumb_gray"),
                    "tag_num", Json.strings(cate, "tag_ids").size(),
                    "list", Json.arr(c.views.tags(Json.strings(cate, "tag_ids")))));
        }
        return out;
    }

    static List<String> myTags(Call c) {
        List<String> l = c.uid().isEmpty() ? null : c.store.myTags.get(c.uid());
        return l == null ? new ArrayList<String>() : l;
    }

    static List<String> allTagIds(Call c) {
        List<String> ids = new ArrayList<>();
        for (JsonObject t : c.store.all("tags")) {
            ids.add(Json.str(t, "tag_id"));
        }
        return ids;
    }

    static List<JsonObject> tagsOf(Call c, List<JsonObject> games) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject g : games) {
            ids.addAll(Json.strings(g, "tag_ids"));
        }
        return c.views.tags(new ArrayList<>(ids));
    }

    private static List<String> collectedIds(Call c, String uid) {
        List<String> ids = new ArrayList<>();
        for (String k : c.store.collects) {
            if (k.startsWith(uid + ":")) {
                ids.add(k.substring(uid.length() + 1));
            }
        }
        return ids;
    }

    static List<String> played(Call c, String uid) {
        List<String> l = c.store.played.get(uid);
        if (l == null) {
            l = new ArrayList<>();
            c.store.played.put(uid, l);
        }
        return l;
    }

    /** A home section: its games as HomeFrgListEntity (or reservation entries for template 20). */
    static JsonObject frag(Call c, JsonObject f) {
        JsonObject o = Json.copy(f);
        o.remove("game_ids");
        o.remove("position_type");
        List<JsonObject> entries = new ArrayList<>();
        List<JsonObject> games = new ArrayList<>();
        for (String id : Json.strings(f, "game_ids")) {
            JsonObject g = c.store.game(id);
            if (g != null) {
                JsonObject item = c.views.gameItem(g, c.uid());
                games.add(item);
                entries.add(Json.obj("download", item));
            }
        }
        o.add("list", Json.arr(entries));
        if (Json.num(f, "template") == 20) {
            o.add("new_appointment_list", Json.arr(games));
        }
        if ("9".equals(Json.str(f, "target_type"))) {
            // A 安利墙 section: the reviews sent as recommendations, as the wall lists them.
            o.add("al_comment_list", Json.array(CommentRoutes.page(c, c.store.where("comments", "type", "1")), "list"));
        }
        EntityShapes.fill(o, "FragEntity");
        return o;
    }
}
