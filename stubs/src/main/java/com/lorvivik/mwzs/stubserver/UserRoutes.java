// Part of the stand-in for the app's own web API (see StubServer): accounts, sign-in, profile,
// follows, messages, feedback.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Accounts: SMS codes (never sent: the code is printed to the server's log, put in the answer's
 * msg and readable through StubServer.smsCode), mobile sign-in/registration, username and password
 * sign-in, passwords, mobile binding, profile, real-name check, follows, messages, feedback.
 * Sign-in through third parties (WeChat, QQ, carrier one-tap) answers "not signed in".
 */
final class UserRoutes {
    private UserRoutes() {
    }

    private static final String NOT_SIGNED_IN = "第三方登录在本地接口服务中不可用：未登录";

    static void register(StubServer.Routes r) {
        // ---- codes ----
        // Typed "" rather than "Any", so that a sent code answers data null, not {}: the screens read
        // null data as "code sent" (countdown, code field) and any data as a notice instead.
        r.post("v1/user/sms-code", "", c -> {
            String mobile = mobile(c, "mobile");
            String usage = c.p("usage");
            JsonObject owner = c.store.find("users", "mobile", mobile);
            if ("register".equals(usage) && owner != null) {
                throw StubError.failed("该手机号已注册");
            }
            if (usage.contains("reset") || usage.contains("forget") || usage.contains("pwd")) {
                if (owner == null) {
                    throw new StubError(StubError.NO_ACCOUNT, "该手机号未注册");
                }
            }
            String code = c.store.newCode(c.store.configInt("sms_code_digits", 6));
            c.store.smsCodes.put(mobile, code);
            System.out.println("[stub api] SMS code for " + mobile + " (" + usage + "): " + code);
            return new StubServer.Reply("验证码已发送（本地接口服务：" + code + "）", null);
        });
        r.post("v1/user/sms-check", "Any", c -> {
            // Checked, not spent: the app's next request (e.g. pwd-reset) sends the same code.
            checkCode(c, mobile(c, "mobile"), false);
            return new StubServer.Reply("验证通过", null);
        });

        // ---- sign-in and registration ----
        r.post("v1/user/login", "MemberEntity", c -> {
            String name = c.req.require("username");
            String password = c.req.require("password");
            JsonObject u = c.store.find("users", "username", name);
            if (u == null) {
                u = c.store.find("users", "mobile", name);
            }
            if (u == null) {
                throw new StubError(StubError.NO_ACCOUNT, "账号不存在");
            }
            if (Json.str(u, "password").isEmpty()) {
                throw StubError.failed("该账号未设置密码，请用手机验证码登录");
            }
            if (!Json.str(u, "password").equals(password)) {
                throw StubError.failed("密码错误");
            }
            return member(c, u, false);
        });
        r.post("v1/user/mobile-login-reg", "MemberEntity", c -> {
            String mobile = mobile(c, "mobile");
            checkCode(c, mobile);
            JsonObject u = c.store.find("users", "mobile", mobile);
            boolean created = u == null;
            if (created) {
                u = newUser(c, mobile);
            }
            return member(c, u, created);
        });
        r.post("v1/user/mobile-register", "MemberEntity", c -> {
            String mobile = mobile(c, "mobile");
            if (c.store.find("users", "mobile", mobile) != null) {
                throw StubError.failed("该手机号已注册");
            }
            checkCode(c, mobile);
            return member(c, newUser(c, mobile), true);
        });
        StubServer.Handler thirdParty = c -> {
            throw StubError.failed(NOT_SIGNED_IN);
        };
        r.post("v1/user/app-phone-login", "MemberEntity", thirdParty);
        r.post("v1/user/wechat-login-reg", "MemberEntity", thirdParty);
        r.post("v1/user/check-wechat-login", "WechatCheckEntity", thirdParty);
        r.post("v1/user/bind-wechat", "WechatCheckEntity", thirdParty);
        r.get("v1/user/unbind-wechat", "Any", c -> {
            c.user();
            throw StubError.failed("未绑定" + ("2".equals(c.p("third_platform")) ? "QQ" : "微信"));
        });

        // ---- passwords ----
        r.post("v1/user/pwd-setting", "Any", c -> {
            JsonObject u = c.user();
            u.addProperty("password", newPassword(c));
            return new StubServer.Reply("密码设置成功", null);
        });
        r.post("v1/user/pwd-update", "Any", c -> {
            JsonObject u = c.user();
            if (!Json.str(u, "password").equals(c.req.require("password"))) {
                throw StubError.failed("原密码错误");
            }
            u.addProperty("password", newPassword(c));
            return new StubServer.Reply("密码修改成功", null);
        });
        r.post("v1/user/pwd-reset", "Any", c -> {
            String mobile = mobile(c, "mobile");
            JsonObject u = c.store.find("users", "mobile", mobile);
            if (u == null) {
                throw new StubError(StubError.NO_ACCOUNT, "该手机号未注册");
            }
            checkCode(c, mobile);
            u.addProperty("password", newPassword(c));
            return new StubServer.Reply("密码重置成功", null);
        });

        // ---- mobile binding ----
        r.post("v1/user/check-mobile", "MobileConflictEntity", c -> {
            c.user();
            JsonObject other = c.store.find("users", "mobile", mobile(c, "new_mobile"));
            if (other == null) {
                return Json.obj("id", "0", "username", "", "nickname", "", "head_portrait", "");
            }
            return Json.obj("id", Json.str(other, "id"), "username", Json.str(other, "username"),
                    "nickname", Json.str(other, "nickname"), "head_portrait", Json.str(other, "head_portrait"));
        });
        StubServer.Handler bind = c -> {
            JsonObject u = c.user();
            String mobile = mobile(c, "mobile");
            JsonObject other = c.store.find("users", "mobile", mobile);
            if (other != null && other != u) {
                throw StubError.failed("该手机号已绑定其他账号");
            }
            checkCode(c, mobile);
            u.addProperty("mobile", mobile);
            return new StubServer.Reply("绑定成功", null);
        };
        r.post("v1/user/mobile-bind", "Any", bind);
        r.post("v1/user/mobile-change", "Any", bind);

        // ---- profile ----
        r.post("v1/user/home", "UserHomeEntity", c -> {
            JsonObject u = c.user();
            return Json.obj("member", Json.obj("id", Json.str(u, "id"), "username", Json.str(u, "username"),
                    "nickname", Json.str(u, "nickname"), "head_portrait", Json.str(u, "head_portrait"),
                    "realname_status", Json.num(u, "realname_status"), "sdk_user_id", Json.str(u, "sdk_user_id")));
        });
        r.post("v1/user/nav-list", "MyNavigationEntity", c -> {
            JsonObject nav = Json.copy(Json.child(c.store.config, "mine_nav"));
            nav.add("car_list", Json.arr(c.views.banners("mine", c.uid())));
            return nav;
        });
        StubServer.Handler assets = c -> {
            JsonObject u = c.user();
            String uid = Json.str(u, "id");
            long gifts = 0;
            for (String k : c.store.giftCodes.keySet()) {
                if (k.startsWith(uid + ":")) {
                    gifts++;
                }
            }
            return Json.obj("platform_money", 0, "packs_num", gifts, "current_integral", Json.num(u, "current_integral"),
                    "coupon_num", 0, "member", c.views.userInfo(u, c.req.token()),
                    "cancel_status", Json.str(u, "cancel_status").isEmpty() ? "0" : Json.str(u, "cancel_status"),
                    "sdk_realname_status", String.valueOf(Json.num(u, "realname_status")));
        };
        r.get("v1/user/my-assets", "UserAttrEntity", assets);
        r.get("v1/user/user-attr", "UserAttrEntity", assets);
        r.get("v1/member/member/refresh-info", "UserInfoCheckEntity", c -> {
            JsonObject u = c.user();
            return Json.obj("id", Json.str(u, "id"), "nickname", Json.str(u, "nickname"),
                    "head_portrait", Json.str(u, "head_portrait"), "gender", String.valueOf(Json.num(u, "gender")),
                    "new_nickname", Json.str(u, "nickname"), "new_nickname_status", Views.REVIEW_PASSED);
        });
        // Profile edit (multipart): new_nickname, gender (1/2), birthday, signature, an image part for the avatar.
        r.post("v1/member/member/edit", "ModifyUserInfoEntity", c -> {
            JsonObject u = c.user();
            boolean changed = false;
            String nick = c.p("new_nickname");
            if (!nick.isEmpty()) {
                if (nick.length() < 2 || nick.length() > 16 || !nick.matches("[\\p{IsHan}A-Za-z0-9_]+")) {
                    throw StubError.failed("昵称须为2-16位中英文、数字或下划线");
                }
                for (JsonObject other : c.store.all("users")) {
                    if (other != u && nick.equals(Json.str(other, "nickname"))) {
                        throw StubError.failed("昵称已被使用");
                    }
                }
                u.addProperty("nickname", nick);
                u.addProperty("nickname_set", true);
                changed = true;
            }
            String gender = c.p("gender");
            if (!gender.isEmpty()) {
                if (!"1".equals(gender) && !"2".equals(gender)) {
                    throw StubError.failed("性别须为 1 或 2");
                }
                u.addProperty("gender", Integer.parseInt(gender));
                changed = true;
            }
            if (!c.p("birthday").isEmpty()) {
                u.addProperty("birthday", c.p("birthday"));
                changed = true;
            }
            if (!c.p("signature").isEmpty()) {
                u.addProperty("signature", c.p("signature"));
                changed = true;
            }
            List<String> images = c.keepUploads();
            if (!images.isEmpty()) {
                u.addProperty("head_portrait", images.get(0));
                changed = true;
            }
            if (!changed) {
                throw StubError.failed("没有要修改的资料");
            }
            return new StubServer.Reply("修改成功", Json.obj("head_portrait", Json.str(u, "head_portrait")));
        });
        // One profile attribute: type 3 the signature (item_attr its text).
        r.post("v1/user/member-attr-set", "Any", c -> {
            JsonObject u = c.user();
            String type = c.req.require("type");
            String value = c.p("item_attr");
            u.addProperty("3".equals(type) ? "signature" : "attr_" + type, value);
            return new StubServer.Reply("修改成功", null);
        });
        r.get("v1/member/member/id-card-info", "IdCardInfoEntity", c -> {
            JsonObject u = c.user();
            boolean done = Json.num(u, "realname_status") == 1;
            String card = Json.str(u, "id_card");
            return Json.obj("status", done ? "1" : "0", "uid", Json.str(u, "id"), "real_name", mask(Json.str(u, "real_name"), 1),
                    "id_card", card.length() > 8 ? card.substring(0, 4) + "**********" + card.substring(card.length() - 4) : "",
                    "is_edit", done ? "0" : "1", "age_type", done ? ageType(card) : 0, "edit_num", 0);
        });
        r.post("v1/member/member/id-auth", "IdCardAddictionEntity", c -> {
            JsonObject u = c.user();
            String name = c.req.require("real_name");
            String card = c.req.require("id_card").toUpperCase(Locale.ROOT);
            if (!name.matches("[\\p{IsHan}·]{2,15}")) {
                throw StubError.failed("请填写真实姓名");
            }
            if (!validIdCard(card)) {
                throw StubError.failed("身份证号码不正确");
            }
            u.addProperty("real_name", name);
            u.addProperty("id_card", card);
            u.addProperty("realname_status", 1);
            int age = ageType(card);
            return new StubServer.Reply("认证成功", Json.obj("data", Json.obj("status", 1, "is_edit", 0, "edit_num", 0),
                    "msg", "认证成功", "status", 1, "tip_msg", Json.obj("under_18", age == 1 ? "未成年人每日游戏时长受限" : "",
                            "abnormal_msg", "", "going_auth", "")));
        });
        r.get("v1/user/cancel-status", "CancelAccountEntity", c -> {
            JsonObject u = c.user();
            // expire_time: the seconds left until the closing takes effect (0 once it is due).
            long left = Math.max(0, Json.num(u, "cancel_expire") - DataStore.now());
            return Json.obj("cancel_status", Json.num(u, "cancel_status"), "expire_time", left);
        });
        // Account closing request: status 1 asks (closes in 7 days), 0 withdraws it.
        r.post("v1/user/cancel-application", "Any", c -> {
            JsonObject u = c.user();
            int status = c.req.integer("status", -1);
            if (status == 1) {
                u.addProperty("cancel_status", 1);
                u.addProperty("cancel_expire", DataStore.now() + 7 * 86400L);
                return new StubServer.Reply("已提交注销申请，7天后生效", null);
            }
            if (status == 0) {
                u.addProperty("cancel_status", 0);
                u.addProperty("cancel_expire", 0);
                return new StubServer.Reply("已撤销注销申请", null);
            }
            throw StubError.failed("参数 status 须为 0 或 1");
        });
        // Tip to update the app: when the version sent is older than the latest, with the points of the update task.
        StubServer.Handler upgradeTip = c -> {
            c.user();
            long latest = Json.num(Json.child(c.store.config, "app_latest"), "vc");
            boolean older = c.req.integer("version_code", (int) latest) < latest;
            JsonObject task = c.store.find("tasks", "task_type", "5");
            return Json.obj("is_tip", older ? 1 : 0, "amounts", task == null ? "0" : Json.str(task, "amounts"));
        };
        r.post("v1/user/upgrade-tip", "UpdateAppTaskTipsEntity", upgradeTip);
        r.get("v1/task/update-app-tips", "UpdateAppTaskTipsEntity", upgradeTip);
        r.get("v1/user/upgrade-statistics", "Any", c -> {
            c.store.increment("upgrade:" + c.uid());
            return null;
        });
        // Teen mode: a password of 4 digits.
        StubServer.Handler teenOn = c -> {
            JsonObject u = c.user();
            String pwd = c.req.require("password");
            if (!pwd.matches("\\d{4}")) {
                throw StubError.failed("请输入4位数字密码");
            }
            u.addProperty("teen_password", pwd);
            return new StubServer.Reply("青少年模式已开启", null);
        };
        r.post("v1/user/open-teen-mode", "Any", teenOn);
        r.post("v1/user/on-teen-mode", "Any", teenOn);
        r.post("v1/user/off-teen-mode", "Any", c -> {
            JsonObject u = c.user();
            if (Json.str(u, "teen_password").isEmpty()) {
                throw StubError.failed("青少年模式未开启");
            }
            if (!Json.str(u, "teen_password").equals(c.p("password"))) {
                if (c.p("code").isEmpty()) {
                    throw StubError.failed("密码错误");
                }
                checkCode(c, Json.str(u, "mobile"));
            }
            u.remove("teen_password");
            return new StubServer.Reply("青少年模式已关闭", null);
        });
        r.post("v1/user/teen-pwd-reset", "Any", c -> {
            JsonObject u = c.user();
            checkCode(c, mobile(c, "mobile"));
            String pwd = newPassword(c);
            if (!pwd.matches("\\d{4}")) {
                throw StubError.failed("请输入4位数字密码");
            }
            u.addProperty("teen_password", pwd);
            return new StubServer.Reply("密码已重置", null);
        });

        // ---- follows ----
        // status (or type) 1 follow, 2 unfollow; the user is followed_id (or member_id).
        StubServer.Handler followSet = c -> {
            String uid = Json.str(c.user(), "id");
            JsonObject target = c.store.get("users", "id", c.req.any("followed_id", "member_id"), "用户");
            String tid = Json.str(target, "id");
            if (tid.equals(uid)) {
                throw StubError.failed("不能关注自己");
            }
            int status = c.req.integer(c.p("status").isEmpty() ? "type" : "status", 0);
            if (status == 1) {
                if (!c.store.follows.add(uid + ":" + tid)) {
                    throw StubError.failed("已经关注了");
                }
                return new StubServer.Reply("关注成功", null);
            }
            if (status == 2) {
                if (!c.store.follows.remove(uid + ":" + tid)) {
                    throw StubError.failed("还没有关注");
                }
                return new StubServer.Reply("已取消关注", null);
            }
            throw StubError.failed("参数 status 须为 1（关注）或 2（取消）");
        };
        r.post("v1/follow/follow-status-set", "Any", followSet);
        r.post("v1/follow/follow", "Any", followSet);
        // type 1: whom target follows; 2: who follows target.
        StubServer.Handler followList = c -> {
            String target = c.req.any("target_id", "target_member_id");
            target = target.isEmpty() ? Json.str(c.user(), "id") : target;
            c.store.get("users", "id", target, "用户");
            int type = c.req.integer("type", 1);
            if (type != 1 && type != 2) {
                throw StubError.failed("参数 type 须为 1（关注）或 2（粉丝）");
            }
            List<JsonObject> out = new ArrayList<>();
            for (String k : Views.reversed(new ArrayList<>(c.store.follows))) {
                String[] p = k.split(":");
                String other = type == 1 ? (p[0].equals(target) ? p[1] : null) : (p[1].equals(target) ? p[0] : null);
                JsonObject u = other == null ? null : c.store.user(other);
                if (u != null) {
                    out.add(c.views.userCard(u, c.uid()));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        };
        r.get("v1/follow/follow-and-fans-list", "Page<FollowUserEntity>", followList);
        r.get("v1/follow/follow-list", "Page<FollowUserEntity>", followList);
        StubServer.Handler relation = c -> {
            JsonObject u = c.store.get("users", "id", c.req.require("target_id"), "用户");
            if (!Json.str(u, "id").equals(c.uid())) {
                c.store.increment("visit:" + Json.str(u, "id"));
            }
            return c.views.userHome(u, c.uid());
        };
        r.get("v1/follow/individual-relation", "UserHomeInfo", relation);
        r.get("v1/user/home-info", "UserHomeInfo", relation);
        r.get("v1/user/search", "Page<FollowUserEntity>", c -> {
            String q = c.req.require("q").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : c.store.all("users")) {
                if (Json.str(u, "nickname").toLowerCase(Locale.ROOT).contains(q) || Json.str(u, "id").equals(q)) {
                    out.add(c.views.userCard(u, c.uid()));
                }
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.post("v1/follow/player-report", "Any", c -> report(c, "player"));
        r.post("v1/report/create", "Any", c -> report(c, "content"));

        // ---- my tags ----
        r.get("v1/my-tag/list", "List<TagEntity>", c -> myTags(c));
        StubServer.Handler saveTags = c -> {
            String uid = Json.str(c.user(), "id");
            List<String> ids = new ArrayList<>();
            String sent = c.req.any("tag", "tag_ids");
            if (sent.isEmpty()) {
                throw StubError.failed("缺少参数 tag");
            }
            for (String id : sent.split(",")) {
                String t = id.trim();
                // "0" is what the app sends for no tags at all (its sign-in screens with none picked).
                if (t.isEmpty() || "0".equals(t)) {
                    continue;
                }
                c.store.get("tags", "tag_id", t, "标签");
                if (!ids.contains(t)) {
                    ids.add(t);
                }
            }
            c.store.myTags.put(uid, ids);
            return new StubServer.Reply("保存成功", myTags(c));
        };
        r.post("v1/my-tag/create", "List<TagEntity>", saveTags);
        r.post("v1/my-tag/save", "Any", saveTags);

        // ---- messages ----
        // operate_type 1 (or absent): replies to the user's reviews, posts and comments; 2: praises they got;
        // 3: messages left on their board and replies to their board messages.
        r.get("v1/moment/moment-message-list", "Page<ReceiveReplyEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            int type = c.req.integer("operate_type", 1);
            List<JsonObject> out = type == 2 ? praisesOf(c, uid) : type == 3 ? boardsTo(c, uid) : repliesTo(c, uid);
            List<JsonObject> visible = new ArrayList<>();
            for (JsonObject m : out) {
                if (!c.store.deletedMessages.contains(uid + ":" + Json.str(m, "id"))) {
                    visible.add(m);
                }
            }
            long unread = 0;
            for (JsonObject m : visible) {
                if (!c.store.readMessages.contains(uid + ":" + Json.str(m, "id"))) {
                    unread++;
                } else {
                    m.addProperty("status", 2);
                }
            }
            JsonObject page = Views.page(Views.newestFirst(visible, "created_at"), c.req.page(), SiteRoutes.pageSize(c));
            page.addProperty("no_read_total", unread);
            return page;
        });
        r.post("v1/moment/message-read", "Any", c -> {
            String uid = Json.str(c.user(), "id");
            String id = c.p("message_id");
            if (id.isEmpty() || "0".equals(id)) {
                // operate_type names the tab read whole: 3 notices, 1 replies, 2 praises, 4 board messages.
                int type = c.req.integer("operate_type", 3);
                if (type == 3) {
                    for (JsonObject m : SiteRoutes.visibleMessages(c)) {
                        c.store.readMessages.add(uid + ":" + Json.str(m, "message_id"));
                    }
                }
                List<JsonObject> all = type == 1 ? repliesTo(c, uid) : type == 2 ? praisesOf(c, uid)
                        : type == 4 ? boardsTo(c, uid) : new ArrayList<JsonObject>();
                for (JsonObject m : all) {
                    c.store.readMessages.add(uid + ":" + Json.str(m, "id"));
                }
                return new StubServer.Reply("已全部标为已读", null);
            }
            c.store.readMessages.add(uid + ":" + id);
            return new StubServer.Reply("已读", null);
        });
        r.post("v1/moment/message-del", "Any", c -> {
            String uid = Json.str(c.user(), "id");
            for (String id : c.req.require("message_id").split(",")) {
                c.store.deletedMessages.add(uid + ":" + id.trim());
            }
            return new StubServer.Reply("已删除", null);
        });

        // ---- feedback ----
        // Multipart: type, content, contact, belong_type, images (v1/report/suggest: the settings screen's form;
        // v1/game/game-feedback: a game's, target_id the game, note the text).
        StubServer.Handler suggest = c -> {
            String content = c.req.require("content");
            if (content.length() > 500) {
                throw StubError.failed("反馈内容不能超过500字");
            }
            c.store.all("feedback").add(Json.obj("id", c.store.newId(), "member_id", c.uid(), "content", content,
                    "type", c.p("type"), "contact", c.p("contact"), "target_id", c.p("target_id"), "note", c.p("note"),
                    "images", Json.arr(c.keepUploads()), "create_time", DataStore.now()));
            return new StubServer.Reply("感谢你的反馈", null);
        };
        r.post("v1/report/create-report-suggest", "Any", suggest);
        r.post("v1/report/suggest", "Any", suggest);
        r.post("v1/game/game-feedback", "Any", suggest);
        r.post("v1/game/app-report", "Any", c -> report(c, "app"));
        // The user's feedback, each followed by the automatic reply of the matching help tip.
        r.get("v1/report/suggest-list", "Page<FeedBackDialogueEntity>", c -> {
            String uid = Json.str(c.user(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : c.store.where("feedback", "member_id", uid)) {
                out.add(Json.obj("id", Json.str(f, "id"), "member_id", uid, "operator_user_id", "",
                        "content", Json.str(f, "content"), "chanel_id", "", "and_id", "", "create_time", Json.num(f, "create_time"),
                        "content_type", 1, "operator_role", 0));
                for (JsonObject tip : c.store.all("auto_tips")) {
                    if (Json.str(f, "content").contains(Json.str(tip, "name"))) {
                        out.add(Json.obj("id", Json.str(f, "id") + "-" + Json.str(tip, "id"), "member_id", uid,
                                "operator_user_id", "0", "content", Json.str(tip, "reply"), "chanel_id", "", "and_id", "",
                                "create_time", Json.num(f, "create_time"), "content_type", 1, "operator_role", 1));
                    }
                }
            }
            return Views.page(Views.reversed(out), c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/report/auto-suggest-list", "DefaultQuestionEntity", c -> Json.obj("auto_tips", Json.arr(c.store.all("auto_tips"))));
        r.get("v1/question/question", "FeedbackQuEntity", c -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject q : c.store.where("questions", "is_hot", "1")) {
                hot.add(question(q));
            }
            List<JsonObject> help = new ArrayList<>();
            for (JsonObject h : c.store.all("quick_help")) {
                JsonObject o = Json.copy(h);
                o.addProperty("created_at", "");
                o.addProperty("updated_at", "");
                help.add(o);
            }
            return Json.obj("hotquestion", Json.arr(hot), "quickhelp", Json.arr(help));
        });
        // An empty id (the help links that name no type or question) asks for the whole help list,
        // and for its first question.
        r.get("v1/question/question-list", "Page<FeedbackQuItemEntity>", c -> {
            String type = c.p("id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : type.isEmpty() ? c.store.all("questions") : c.store.where("questions", "type_id", type)) {
                out.add(question(q));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/question/question-detail", "FeedbackQuDetailEntity", c -> {
            JsonObject q = c.p("id").isEmpty() ? c.store.all("questions").get(0)
                    : c.store.get("questions", "id", c.p("id"), "问题");
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject other : c.store.where("questions", "type_id", Json.str(q, "type_id"))) {
                if (other != q) {
                    related.add(question(other));
                }
            }
            return Json.obj("detail", question(q), "question", Json.arr(related));
        });
        r.post("v1/question/useful", "Any", c -> {
            JsonObject q = c.store.get("questions", "id", c.req.require("question_id"), "问题");
            int useful = c.req.integer("is_useful", -1);
            if (useful != 0 && useful != 1) {
                throw StubError.failed("参数 is_useful 须为 0 或 1");
            }
            c.store.increment((useful == 1 ? "useful:" : "useless:") + Json.str(q, "id"));
            return new StubServer.Reply("感谢你的评价", null);
        });

        // ---- third-party accounts: binding answers not signed in; nothing is bound to unbind ----
        r.post("v1/user/bind-third", "WechatCheckEntity", c -> {
            c.user();
            throw StubError.failed(NOT_SIGNED_IN);
        });
        r.post("v1/user/unbind-third", "Any", c -> {
            c.user();
            throw StubError.failed("未绑定第三方账号");
        });

        // ---- invites: the user's code is I + id; friends are the users whose invited_by is the user ----
        r.get("v1/member/member/invite-info", "InviteEntity", c -> {
            String uid = Json.str(c.user(), "id");
            return Json.obj("invite_count", String.valueOf(c.store.where("users", "invited_by", uid).size()),
                    "sum_integral", "0", "sum_platform", "0", "invite_code", "I" + uid, "send_integral", "0",
                    "head_con", "邀请好友一起玩[[img_url]]，好友注册即得魔豆", "notice", "",
                    "rule", "好友注册时填写你的邀请码即算邀请成功[[img_url]]，奖励注册后入账");
        });
        r.get("v1/member/member/invite-member-list", "Page<InviteFriendEntity>", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : c.store.where("users", "invited_by", Json.str(c.user(), "id"))) {
                out.add(Json.obj("to_member_id", Json.str(f, "id"), "to_nickname", Json.str(f, "nickname"),
                        "head_portrait", Json.str(f, "head_portrait"), "register_time", Json.num(f, "join_time")));
            }
            return Views.page(out, c.req.page(), SiteRoutes.pageSize(c));
        });
        r.get("v1/member/member/invite-share", "InviteShareEntity", c -> {
            String code = "I" + Json.str(c.user(), "id");
            JsonObject share = Json.copy(Json.child(c.store.config, "app_share"));
            share.addProperty("url", "{base}files/app-latest.apk?invite_code=" + code);
            return Json.obj("invite_code", code, "share", share);
        });

        // ---- reports on players; bans need an operator (no account here is one) ----
        r.post("v1/member/member/report-user", "Any", c -> {
            c.store.get("users", "id", c.req.require("target_id"), "用户");
            return report(c, "player");
        });
        r.post("v1/member/member/banned-user-by-operator", "Any", c -> {
            c.user();
            c.store.get("users", "id", c.req.require("target_id"), "用户");
            throw StubError.failed("没有操作权限");
        });

        // ---- help: the automatic tips, and whether an answer helped (useful 1 or 0) ----
        r.get("v1/question/default-question", "DefaultQuestionEntity", c -> Json.obj("auto_tips", Json.arr(c.store.all("auto_tips"))));
        r.post("v1/question/question-useful", "Any", c -> {
            JsonObject q = c.store.get("questions", "id", c.req.require("question_id"), "问题");
            int useful = c.req.integer("useful", -1);
            if (useful != 0 && useful != 1) {
                throw StubError.failed("参数 useful 须为 0 或 1");
            }
            c.store.increment((useful == 1 ? "useful:" : "useless:") + Json.str(q, "id"));
            return new StubServer.Reply("感谢你的评价", null);
        });
    }

    // ---- helpers ----

    private static String mobile(Call c, String param) {
        String mobile = c.req.require(param);
        if (!mobile.matches("1\\d{10}")) {
            throw StubError.failed("手机号格式不正确");
        }
        return mobile;
    }

    /** The code sent must match the last one sent to this mobile; a used code is spent. */
    private static void checkCode(Call c, String mobile) {
        checkCode(c, mobile, true);
    }

    private static void checkCode(Call c, String mobile, boolean spend) {
        String code = c.req.require("code");
        String sent = c.store.smsCodes.get(mobile);
        if (sent == null) {
            throw StubError.failed("请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw StubError.failed("验证码错误");
        }
        if (spend) {
            c.store.smsCodes.remove(mobile);
        }
    }

    private static String newPassword(Call c) {
        String pwd = c.req.require("new_password");
        if (!pwd.equals(c.req.require("password_repetition"))) {
            throw StubError.failed("两次输入的密码不一致");
        }
        if (pwd.length() < 4 || pwd.length() > 20) {
            throw StubError.failed("密码长度须为4-20位");
        }
        return pwd;
    }

    private static JsonObject newUser(Call c, String mobile) {
        String id = c.store.newId();
        JsonObject u = Json.obj("id", id, "username", "m" + mobile, "password", "", "mobile", mobile,
                "nickname", "玩家" + mobile.substring(mobile.length() - 4), "gender", 0, "birthday", "", "signature", "",
                "head_portrait", "{base}files/img/avatar-" + id + ".png", "head_portrait_frame", "", "sdk_user_id", id,
                "current_integral", 0, "realname_status", 0, "join_time", DataStore.now(),
                "background_url", "{base}files/img/avatar-bg-" + id + ".png");
        c.store.all("users").add(u);
        c.store.addPoints(u, c.store.configInt("new_user_points", 0), "新用户注册奖励");
        return u;
    }

    /** MemberEntity&lt;UserInfo&gt; with a fresh token; mytag 1 for a new account (pick tags next). */
    private static JsonObject member(Call c, JsonObject u, boolean created) {
        String token = c.store.newToken(Json.str(u, "id"));
        return Json.obj("access_token", token, "status", 1, "member", c.views.userInfo(u, token), "mytag", created ? 1 : 0);
    }

    private static List<JsonObject> myTags(Call c) {
        return c.views.tags(GameRoutes.myTags(c));
    }

    private static Object report(Call c, String kind) {
        String target = c.req.any("target_id", "content_id", "game_id");
        String content = c.req.any("type_text", "content", "type_ext", "type");
        if (target.isEmpty() && content.isEmpty()) {
            throw StubError.failed("请说明要举报的内容");
        }
        c.store.all("reports").add(Json.obj("id", c.store.newId(), "kind", kind, "target_id", target, "content", content,
                "member_id", c.uid(), "images", Json.arr(c.keepUploads()), "create_time", DataStore.now()));
        return new StubServer.Reply("举报成功，我们会尽快处理", null);
    }

    private static JsonObject question(JsonObject q) {
        JsonObject o = Json.copy(q);
        o.addProperty("status", "1");
        o.addProperty("manage_id", "");
        o.addProperty("created_at", "");
        o.addProperty("updated_at", "");
        return o;
    }

    /** Replies and comments addressed to uid, as ReceiveReplyEntity. */
    private static List<JsonObject> repliesTo(Call c, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rp : c.store.where("comment_replies", "reply_member_id", uid)) {
            if (!uid.equals(Json.str(rp, "member_id"))) {
                JsonObject cm = c.store.find("comments", "comment_id", Json.str(rp, "comment_id"));
                JsonObject g = cm == null ? null : c.store.game(Json.str(cm, "game_id"));
                out.add(message(c, Json.str(rp, "reply_id"), rp, uid.equals(Json.str(cm, "member_id")) ? 4 : 5,
                        Json.str(cm, "comment_id"), Json.str(cm, "content"), g));
            }
        }
        for (JsonObject pc : c.store.all("post_comments")) {
            JsonObject p = c.store.find("posts", "id", Json.str(pc, "active_id"));
            if (p != null && uid.equals(Json.str(p, "member_id")) && !uid.equals(Json.str(pc, "member_id"))) {
                out.add(message(c, Json.str(pc, "id"), pc, 9, Json.str(p, "id"), Json.str(p, "title"), null));
            }
        }
        for (JsonObject pr : c.store.where("post_replies", "reply_member_id", uid)) {
            if (!uid.equals(Json.str(pr, "member_id"))) {
                JsonObject pc = c.store.find("post_comments", "id", Json.str(pr, "comment_id"));
                out.add(message(c, Json.str(pr, "id"), pr, uid.equals(Json.str(pc, "member_id")) ? 10 : 11,
                        Json.str(pc, "active_id"), Json.str(pc, "content"), null));
            }
        }
        return out;
    }

    /** Messages on uid's board (type 12) and replies to uid's board messages (13, main_id the board's owner). */
    private static List<JsonObject> boardsTo(Call c, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : c.store.where("boards", "owner_id", uid)) {
            if (!uid.equals(Json.str(b, "member_id"))) {
                out.add(message(c, Json.str(b, "id"), b, 12, Json.str(b, "id"), Json.str(b, "content"), null));
            }
        }
        for (JsonObject rp : c.store.where("board_replies", "reply_member_id", uid)) {
            JsonObject b = c.store.find("boards", "id", Json.str(rp, "comment_id"));
            if (b != null && !uid.equals(Json.str(rp, "member_id"))) {
                JsonObject m = message(c, Json.str(rp, "id"), rp, 13, Json.str(b, "id"), Json.str(b, "content"), null);
                m.addProperty("main_id", Json.str(b, "owner_id"));
                out.add(m);
            }
        }
        return out;
    }

    /** Praises of uid's reviews and posts (the store keeps no time for them: dated now). */
    private static List<JsonObject> praisesOf(Call c, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : c.store.praises) {
            String[] p = k.split(":");
            JsonObject target = null;
            if ("comment".equals(p[1])) {
                target = c.store.find("comments", "comment_id", p[2]);
            } else if ("post".equals(p[1])) {
                target = c.store.find("posts", "id", p[2]);
            }
            if (target != null && uid.equals(Json.str(target, "member_id")) && !uid.equals(p[0])) {
                JsonObject praise = Json.obj("member_id", p[0], "content", "赞了你", "create_time", DataStore.now());
                boolean post = "post".equals(p[1]);
                JsonObject m = message(c, k, praise, post ? 9 : 4, p[2], Json.str(target, post ? "title" : "content"), null);
                m.addProperty("operate_type", 2);
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject message(Call c, String id, JsonObject from, int type, String targetId, String targetContent,
                                      JsonObject game) {
        JsonObject a = c.store.user(Json.str(from, "member_id"));
        return Json.obj("id", id, "member_id", Json.str(from, "member_id"), "content", Json.str(from, "content"),
                "created_at", Json.num(from, "create_time"), "type", type, "target_id", targetId, "redirect_id", targetId,
                "target_member_id", c.uid(), "target_content", targetContent, "operator_id", Json.str(from, "member_id"),
                "operate_type", 1, "status", 1, "member_nickname", Json.str(a, "nickname"),
                "praise_num", "0", "member_head_portrait", Json.str(a, "head_portrait"),
                "main", Json.obj("id", targetId, "content", targetContent, "title", Json.str(game, "title"),
                        "thumb", Json.str(game, "thumb"), "description", Json.str(game, "onedesc")),
                "main_id", targetId);
    }

    /** 0 unknown, 1 under 18, 2 adult; from the birth date in an ID card number. */
    private static int ageType(String card) {
        try {
            LocalDate birth = LocalDate.of(Integer.parseInt(card.substring(6, 10)), Integer.parseInt(card.substring(10, 12)),
                    Integer.parseInt(card.substring(12, 14)));
            return Period.between(birth, DataStore.today()).getYears() < 18 ? 1 : 2;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 18 characters with a valid birth date and the ISO 7064 check character. */
    static boolean validIdCard(String card) {
        if (!card.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * weights[i];
        }
        return checks.charAt(sum % 11) == card.charAt(17) && ageType(card) != 0;
    }

    private static String mask(String s, int keep) {
        if (s.length() <= keep) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keep));
        for (int i = keep; i < s.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
