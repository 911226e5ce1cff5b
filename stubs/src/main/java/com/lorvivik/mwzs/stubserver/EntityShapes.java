// Part of the stand-in for the app's own web API (see StubServer): the JSON shape of the app's
// entity classes, so that every answer carries each field the app's parser needs.
package com.lorvivik.mwzs.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field lists of the app's entity classes (com.lorvivik.mwzs.entity and the classes they name),
 * written out from their primary constructors: name, kind and, where the class declares one, the
 * default value.
 *
 * <p>Why: Gson builds a Kotlin class that lacks a no-argument constructor without running any
 * constructor, so every field the JSON leaves out is null, even one Kotlin declares non-null (and
 * even the fields of its superclasses). {@link #fill} adds, to such an object, each non-null field
 * that the answer does not carry, with the class's own default or the empty value of its type ("",
 * 0, false, [], {}), and goes into nested objects and lists. A class whose parameters all have
 * defaults gets nothing added (Gson runs its no-argument constructor), only its nested objects are
 * visited.
 *
 * <p>Kinds: S text, N number, B boolean, L list (element class in &lt;&gt;), M map, O object (class
 * in &lt;&gt;), X anything else (left alone). A trailing ? marks a nullable field, =value the
 * declared default. Names that stand twice are written folder/Name (entity/Member,
 * inventory/Member, entity/MainRankTabEntity, rank/MainRankTabEntity).
 */
final class EntityShapes {
    private EntityShapes() {
    }

    private static final class Field {
        String name;
        char kind;
        String ref;
        boolean nullable;
        JsonElement def;
    }

    private static final class Shape {
        boolean noArg;
        String sup;
        List<Field> fields = new ArrayList<>();
    }

    private static final Map<String, Shape> SHAPES = new HashMap<>();

    /**
     * Completes a data value whose type is written as the app's Retrofit interfaces write it,
     * less the envelope: "GameInfo", "Page&lt;GameItemEntity&gt;", "List&lt;TagEntity&gt;",
     * "ListPager&lt;GameItemEntity&gt;", "Integral&lt;TaskEntity&gt;" (IntegralPageEntity). Several
     * classes parse the same answer where callers differ: "A|B" and "Page&lt;A|B&gt;" complete for
     * each.
     */
    static void fillType(JsonElement data, String type) {
        if (data == null || type == null || type.isEmpty() || "Any".equals(type)) {
            return;
        }
        int depth = 0;
        for (int i = 0; i < type.length(); i++) {
            char ch = type.charAt(i);
            if (ch == '<') {
                depth++;
            } else if (ch == '>') {
                depth--;
            } else if (ch == '|' && depth == 0) {
                fillType(data, type.substring(0, i));
                fillType(data, type.substring(i + 1));
                return;
            }
        }
        int lt = type.indexOf('<');
        if (lt > 0 && type.endsWith(">")) {
            String outer = type.substring(0, lt);
            String inner = type.substring(lt + 1, type.length() - 1);
            if ("List".equals(outer)) {
                if (data.isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray()) {
                        fillType(e, inner);
                    }
                }
            } else if (data.isJsonObject()) {
                // Page, ListPager, Integral, Inventory: the entries are under "list".
                JsonElement list = data.getAsJsonObject().get("list");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        fillType(e, inner);
                    }
                }
            }
            return;
        }
        fill(data, type);
    }

    /** Completes one object (or each object of an array) as the entity class cls. */
    static void fill(JsonElement e, String cls) {
        fill(e, cls, 0);
    }

    private static void fill(JsonElement e, String cls, int depth) {
        Shape shape = SHAPES.get(cls);
        if (e == null || shape == null || depth > 8) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                fill(item, cls, depth);
            }
            return;
        }
        if (!e.isJsonObject()) {
            return;
        }
        JsonObject o = e.getAsJsonObject();
        boolean complete = !shape.noArg;
        for (Shape s = shape; s != null; s = s.sup == null ? null : SHAPES.get(s.sup)) {
            for (Field f : s.fields) {
                JsonElement v = o.get(f.name);
                if (v == null || v.isJsonNull()) {
                    if (complete && !f.nullable) {
                        JsonElement d = emptyValue(f, depth);
                        if (d != null) {
                            o.add(f.name, d);
                        }
                    }
                } else if (f.ref != null) {
                    fill(v, f.ref, depth + 1);
                }
            }
        }
    }

    private static JsonElement emptyValue(Field f, int depth) {
        if (f.def != null) {
            return f.def.deepCopy();
        }
        switch (f.kind) {
            case 'S':
                return new JsonPrimitive("");
            case 'N':
                return new JsonPrimitive(0);
            case 'B':
                return new JsonPrimitive(false);
            case 'L':
                return new JsonArray();
            case 'M':
                return new JsonObject();
            case 'O': {
                JsonObject o = new JsonObject();
                fill(o, f.ref, depth + 1);
                return o;
            }
            default:
                return null;
        }
    }

    private static void add(String cls, boolean noArg, String sup, String fields) {
        Shape s = new Shape();
        s.noArg = noArg;
        s.sup = sup.isEmpty() ? null : sup;
        for (String spec : fields.trim().split(" +")) {
            if (spec.isEmpty()) {
                continue;
            }
            Field f = new Field();
            String rest = spec;
            int eq = rest.indexOf('=');
            if (eq >= 0) {
                f.def = Json.parse(rest.substring(eq + 1));
                rest = rest.substring(0, eq);
            }
            if (rest.endsWith("?")) {
                f.nullable = true;
                rest = rest.substring(0, rest.length() - 1);
            }
            int lt = rest.indexOf('<');
            if (lt >= 0) {
                f.ref = rest.substring(lt + 1, rest.length() - 1);
                rest = rest.substring(0, lt);
            }
            int colon = rest.indexOf(':');
            f.name = rest.substring(0, colon);
            f.kind = rest.charAt(colon + 1);
            s.fields.add(f);
        }
        SHAPES.put(cls, s);
    }

    static {
        add("AmountsEntity", false, "",
                "amounts:N");
        add("AppLatestInfo", false, "",
                "version:S vc:N url:S content:S filesize:S update_time:S is_force:S");
        add("AvatarEntity", false, "",
                "id:N url:S");
        add("AvatarListEntity", false, "",
                "avatar_list:L<AvatarEntity>");
        add("BillEntity", false, "",
                "id:S goods_name:S price:S amounts:S show_title:S duration_days:S create_time:N type:N");
        add("BoxItemEntity", false, "",
                "id:S game_thumb:S? img_url:S? h5_url:S title:S explain:S");
        add("DownloadEntity.SpeedUpSvr", true, "",
                "id:N=0 rensania_id:N=0 name:S=\"\"");
        add("ExternalAddressEntity", false, "",
                "url:S title:S size:S");
        add("ListGameTag", false, "",
                "name:S? isHighlight:B=false is_highlighted:S?");
        add("UmEmitEntity", false, "",
                "eventID:S paramKey:S paramValue:S");
        add("DownloadEntity", true, "",
                "id:S=\"\" game_download_tips:S=\"\" apk_url:S=\"\" vc:S?=\"\" package_name:S=\"\" game_open_tips:S=\"\" game_type:N=0 system_version:S=\"\" install_toast:N=0 title:S=\"\" thumb:S=\"\" yystatus:S=\"\" filesize:S=\"\" has_order:N=0 yy_total:N=0 yy_total_tip:S?=\"\" is_fast_forward:N=0 is_h5:N?=0 h5_url:S=\"\" version:S=\"\" is_vertical:S?=\"0\" sdk_game_id:S=\"\" sdk_client_key:S=\"\" game_svr:L<DownloadEntity.SpeedUpSvr>=[] need_game_realname_auth:N=0 external_address:L<ExternalAddressEntity>=[] title_one:S?=\"\" title_two:S?=\"\" is_calendar_notice:S?=\"\" starting_time:N=0 starting_time_str:S?=\"\" game_tips:S?=\"\" onedesc:S=\"\" content:S?=\"\" need_accelerator:N=0 bt_divide_pack_type:N=0 simulator_type:N?=-1 simulator_version:N?=0 isSupportCheat:N?=0 tag_main:S?=\"\" tag_detail:L?=[] new_label:L<ListGameTag>?=[] umEmitEntity:O<UmEmitEntity>?");
        add("TagEntity", false, "",
                "tag_id:S tag_name:S isMine:B=false is_hot:S=\"\" isLast:B=false");
        add("GameInfo.Video", false, "",
                "url:S cover_pic:S video_type:N");
        add("GameInfo.Thumb", false, "",
                "url:S isVideo:B=false video_list:L<GameInfo.Video>?");
        add("GameItemEntity.RecommendVideo", false, "",
                "video_url:S video_duration:S");
        add("GameItemEntity", true, "DownloadEntity",
                "net_status:S=\"\" url:S=\"\" down_total:S=\"0\" language:S=\"\" cover_pic:S=\"\" version_code:S=\"\" game_score:S=\"0.0\" bt_game_feature:S=\"\" tag_list:L<TagEntity>?=[] jietu_list:L<GameInfo.Thumb>=[] time:N=0 from:S=\"\" filePath:S=\"\" oldVersion:S=\"\" oldVersionCode:N=0 has_gift:N=0 status:N=0 updatetime:N=0 hour:S=\"\" date_str:S=\"\" relation_list:L?=[] relation_package_name:S=\"\" updated_instruction:S=\"\" special_title:S=\"\" source_type:N=0 is_yun_game:N=0 isList:B=true showMoreUpdateContent:B=false recommend_video:O<GameItemEntity.RecommendVideo>? updateList:L<GameItemEntity>?=[] is_recommend:N=0 yy_game_desc:S? selected:B=false is_platform_pay:S?=\"\"");
        add("BtGameMultiItemEntity", true, "GameItemEntity",
                "isModList:B=false adData:X?");
        add("CancelAccountEntity", false, "",
                "cancel_status:N expire_time:N");
        add("CmtReplyEntity", false, "",
                "reply_id:S=\"\" member_id:S=\"\" head_portrait_frame:S=\"\" reply_member_id:S=\"\" content:S dev_sdk:S=\"\" dev_model:S=\"\" praise_num:N=0 member_head_portrait:S=\"\" member_nickname:S has_praise:N=0 status:N=1 is_display:N=0 role_sort:N=0 create_time:N=0 reply_member_nickname:S=\"\" reply_member_head_portrait:S=\"\" cmt_id:S=\"0\" hasSensitiveWord:B=false");
        add("CollectGameEntity", false, "DownloadEntity",
                "member_id:S download_id:S created_at:N updated_at:N? status:S collect_time_cn:S isCollect:B=false selected:B=false");
        add("InventoryListEntity", false, "",
                "list:L? total:N has_more:N");
        add("CollectInventoryEntity", false, "",
                "algame_list:O<InventoryListEntity>? special_list:O<InventoryListEntity>?");
        add("HomeBannerEntity", false, "",
                "imageurl:S alt:S name:S poster_title:S? linkurl:S target_id:S qq_key:S id:S show_type:N stype:N source_type:N background_color:S description:S? type:S? game:O<GameItemEntity>? label_name:S theme_color:S is_show_name:S startdate_str:S enddate_str:S");
        add("GameTopicPostItemEntity.VoteOptionEntity", false, "",
                "id:S vote_id:S option:S image:S votenumber:N sort:S percent:S is_vote:N");
        add("GameTopicPostItemEntity.Vote", false, "",
                "id:S title:S ischeckbox:N votenumber:N checkbox_maxval:N optionnumber:N type:N member_vote_num:N create_time:N description:S target_id:S member_id:S voteOption:L<GameTopicPostItemEntity.VoteOptionEntity>");
        add("LinkEntity", false, "",
                "name:S url:S");
        add("TopicPostCmtReplyEntity", false, "",
                "id:S=\"\" reply_id:S=\"\" member_id:S=\"\" reply_member_id:S=\"\" content:S time_tip:S=\"\" dev_sdk:S=\"\" dev_model:S=\"\" praise_num:N=0 member_head_portrait:S=\"\" member_nickname:S head_portrait_frame:S=\"\" has_praise:N=0 status:N=1 is_display:N=0 create_time:N=0 reply_member_nickname:S=\"\" role_sort:N=0 reply_member_head_portrait:S=\"\" cmt_id:S=\"0\" hasSensitiveWord:B=false created_rule_time:S type:S?");
        add("GameInfo.GameDetailTab", false, "",
                "type:S name:S? has_icon:S? comment_num:N? strategy_sort_id:S? topic_id:S?");
        add("GameInfo.GameRankEntity", true, "",
                "rank_type:N=0 rank_sort:N=0 position_type:N=0");
        add("GameInfo.GameIconInfo", false, "",
                "name:S icon:N?");
        add("MPEntity.Member", true, "",
                "member_id:S=\"\" head_portrait:S=\"\" nickname:S=\"\" follow_nums:N=0 fans_nums:N=0 reward_status:N=0 follow_status:N=0");
        add("MPEntity.JT", false, "",
                "id:S relative_path:S");
        add("MPEntity.Reword", false, "",
                "member_id:S head_portrait:S nickname:S create_time:S amounts:N reason:S rid:S");
        add("MPEntity.RewardInfo", false, "",
                "member_list:L<MPEntity.Reword> total_amounts:N");
        add("MPEntity.ApkInfo", false, "",
                "apk_id:S apk_url:S filesize:S size:N");
        add("MPEntity.RecommendMoreEntity", true, "",
                "text:S=\"\\u4e3a\\u4f60\\u63a8\\u8350\\u66f4\\u591a\"");
        add("MPEntity", true, "DownloadEntity",
                "rid:S=\"\" member:O<MPEntity.Member> member_nickname:S=\"\" member_head_portrait:S=\"\" share_title:S=\"\" other_resource_num:N=0 comment_num:N=0 share_desc:S=\"\" updated_at:S=\"\" share_url:S=\"\" description:S=\"\" foreign_url:S=\"\" type:S=\"\" praise_num:N=0 disable_share:N?=0 has_collect:N=0 has_praise:N=0 has_comment:N=0 encrypt_type:N=0 img_list:L<MPEntity.JT>=[] reward_info:O<MPEntity.RewardInfo> apk_info:O<MPEntity.ApkInfo>? adData:X? recommendMore:O<MPEntity.RecommendMoreEntity>? privacy_policy_url:S=\"\" show_sort:N=0 today_sort:N=0 yesterday_sort:N=0 special_count:N=0 algame_count:N=0 selected:B=false");
        add("SpecialTopicItem", false, "",
                "game_id:S thumb:S showCount:B=false title:S id:S? onedesc:S? cover_pic:S? download:O<GameItemEntity>?");
        add("SpecialTopicEntity", false, "",
                "background_color:S description:S game:L<SpecialTopicItem>? resource:L<SpecialTopicItem>? source_type:S special_id:S stype:S thumb:S title:S? isList:B=true play_num:N read_num:N read_num_str:S elite:N anchor_title:S anchor_icon:S");
        add("InventoryEntity", false, "",
                "al_game_list:O<InventoryListEntity>? special_list:O<InventoryListEntity>?");
        add("MainHomeEntity.UpEntity", false, "",
                "member_id:S head_portrait:S nickname:S follow_status:N");
        add("HomeFrgListEntity", false, "",
                "download:O<GameItemEntity>? poster:O<HomeBannerEntity> tag:O<TagEntity> resource:O<MPEntity>? special:O<SpecialTopicEntity>? inventoryEntity:O<InventoryEntity>? talent_member:O<MainHomeEntity.UpEntity>?");
        add("InventoryGameItem", false, "",
                "id:S? onedesc:S? cover_pic:S? title:S?");
        add("Inventory", false, "",
                "title:S? game:L<InventoryGameItem>");
        add("H5Activity", false, "",
                "activity_url:S? cover_img:S? desc:S?");
        add("Active", false, "",
                "cover_img:S? create_time_str:S?");
        add("FragSpecialTopicEntity", false, "",
                "background_color:S description:S=\"\\u8d44\\u6e90\\u4e13\\u9898\" game:L<GameItemEntity>? resource:L<SpecialTopicItem>? source_type:S=\"1\" special_id:S=\"14\" stype:S=\"1\" thumb:S=\"https://pic.example/img/2019/1207/20191207053547353.jpeg\" title:S?=\"\\u8d44\\u6e90\\u4e13\\u9898\" isList:B=true play_num:N read_num:N read_num_str:S elite:N anchor_title:S anchor_icon:S");
        add("GameCmtReplyEntity", false, "",
                "reply_id:S=\"\" member_id:S=\"\" reply_member_id:S=\"\" content:S dev_sdk:S=\"\" dev_model:S=\"\" praise_num:N=0 member_head_portrait:S=\"\" member_nickname:S head_portrait_frame:S=\"\" has_praise:N=0 status:N=1 is_display:N=0 create_time:N=0 reply_member_nickname:S=\"\" role_sort:N=0 reply_member_head_portrait:S=\"\" cmt_id:S=\"0\" hasSensitiveWord:B=false create_time_str:S?");
        add("GameCmtEntity", false, "",
                "comment_id:S moment_id:S game_id:S content:S head_portrait_frame:S member_id:S media_list:L? link_list:L<LinkEntity>? tag_list:S is_top:N status:N head_portrait:S is_profession:N create_time:N create_time_str:S? user_score:N praise_num:N reply_num:N is_display:N role_sort:N reply_list:L<GameCmtReplyEntity> nickname:S dev_model:S dev_sdk:S has_praise:N game_info:O<GameInfo> is_essence:N is_al:N? reply_list_num:N play_game_time:N? play_game_time_str:S? is_follow:N? download:O<GameItemEntity>");
        add("FragEntity", false, "",
                "id:S show_name:S frag_type:S target_type:S template:N cover_img:S? jump_type:S? jump_value:S? list:L<HomeFrgListEntity>? new_appointment_list:L<GameItemEntity>? talent_member:L<MainHomeEntity.UpEntity>? algame:O<Inventory>? activity:O<H5Activity>? active:O<Active>? special:O<FragSpecialTopicEntity>? al_comment_list:L<GameCmtEntity>? is_ranking_no:S?");
        add("GameSimilarTagItem", false, "",
                "name:S list:L<GameItemEntity>");
        add("GameInfo.TitleUrlEntity", false, "",
                "url:S size:S title:S? game_type:S? id:S? tag_main:S?=\"\" tag_detail:L?=[] bt_divide_pack_type:N=0");
        add("GameNewsEntity", false, "",
                "id:S? title:S? active_tag:S?");
        add("GameInstallHelpItem", false, "",
                "title:S? type:S? target_id:S");
        add("GameInfo", false, "DownloadEntity",
                "tab_list:L<GameInfo.GameDetailTab>? updated_instruction:S vip_price:S game_score:S copy_content:S updatetime:S bt_game_feature:S=\"\" cover_pic:S=\"\" recommend_video:S? right_age_tips:S language:S game_feature:S rebateContent:S comment_num:N has_gift:N share_title:S share_desc:S is_collect:N need_google_framework:N share_url:S rank:O<GameInfo.GameRankEntity>? third_game_recharge:S? new_icon_list:L<GameInfo.GameIconInfo> new_icon_type:S? jietu_list:L<GameInfo.Thumb> video_list:L<GameInfo.Video> similar_list:L<GameItemEntity> frag_list:L<FragEntity>? tag_game_list:O<GameSimilarTagItem>? tag_list:L<TagEntity>? relation_list:L privacy_policy_url:S? special_count:N=0 algame_count:N=0 has_transaction_account:N? count_al_comment:N? fanli:N? fanli_tips:S? all_coupon_money:N? game_company_name:S? game_company_id:S? many_versions_list:L<GameInfo.TitleUrlEntity>? mod_tag_main:S?=\"\" mod_tag_vice:S? poster_list:O<HomeBannerEntity>? game_active_list:L<GameNewsEntity>? down_help:L<GameInstallHelpItem>?");
        add("TopicPostCmtEntity", false, "",
                "id:S comment_id:S moment_id:S content:S member_id:S reply_member_id:S reply_member_nickname:S reply_member_head_portrait:S member_head_portrait:S? head_portrait_frame:S? member_nickname:S time_tip:S media_list:L? link_list:L<LinkEntity>? tag_list:S is_top:N status:N head_portrait:S? is_profession:N create_time:N created_rule_time:S user_score:N praise_num:N reply_num:N is_display:N role_sort:N reply_list:L<TopicPostCmtReplyEntity> nickname:S dev_model:S dev_sdk:S has_praise:N game_info:O<GameInfo> showMoreReply:B=false");
        add("PostTagEntity", false, "",
                "name:S color:S type:S?");
        add("GameTopicPostItemEntity.PushComment", false, "",
                "id:S comment_id:S reply_id:S topic_id:S active_id:S member_id:S created_at:S time_tip:S content:S is_top:S status:S media_list:L? dev_model:S dev_sdk:S member_nickname:S member_head_portrait:S head_portrait_frame:S? is_display:N");
        add("GameTopicPostItemEntity.TopicInfoEntity", false, "",
                "active_num:N follow_num:N target_game_id:S relation_type:S special:O<SpecialTopicEntity>?");
        add("GameTopicPostItemEntity", false, "",
                "id:S head_portrait:S nickname:S content:S title:S signature:S topic_id:S topic_name:S topic_img:S share_title:S share_con:S share_url:S vote:L<GameTopicPostItemEntity.Vote>? imgs_list:L? member_id:S head_portrait_frame:S? comment_num:N share_num:N praise_num:N has_praise:N upload_type:N is_follow:N time_tip:S video_url:S hot_comment:O<TopicPostCmtEntity>? official_tags:O<PostTagEntity>? push_comment:O<GameTopicPostItemEntity.PushComment>? topic_has_collect:S status:S adData:X? dev_model:S dev_sdk:S is_display:N topic:O<GameTopicPostItemEntity.TopicInfoEntity>? recommendMore:O<MPEntity.RecommendMoreEntity>? is_notice:S? is_essence:S? is_activity:S? read_num:S? game_info:M? active_game_id:N?");
        add("GameTopicEntity.NoticeEntity", false, "",
                "list:L<GameTopicPostItemEntity>? notice_tags:L<PostTagEntity>");
        add("GameTopicTabEntity", false, "",
                "name:S params:S sort_id:S");
        add("GameTopicEntity", false, "",
                "id:S is_follow:N name:S img_url:S classify_id:S member_id:S introduction:S is_show:S is_recommend:S reason_type:S sort:S is_del:S create_time:S target_id:S belong_type:S read_num:S join_num:S follow_num:N has_collect:N active_num:S isCollect:B=false notice:O<GameTopicEntity.NoticeEntity> relation_type:S special:O<SpecialTopicEntity>? has_news:S? has_gonglue:S? has_activity:S? tab_list:L<GameTopicTabEntity>?");
        add("CommunityRecommendHeader", false, "",
                "car_list:L<HomeBannerEntity> topic_list:L<GameTopicEntity>? member_id:S?");
        add("CouponCenterRecommendEntityItem", false, "",
                "id:S? thumb:S? title_one:S? title_two:S? onedesc:S? voucher_total_money:S? voucher_num:S? game_type:N?");
        add("CouponCenterRecommendEntity", false, "",
                "name:S? list:L<CouponCenterRecommendEntityItem>?");
        add("CouponEntity", false, "",
                "id:S game_id:S zs_id:S name:S title_one:S?=\"\" title_two:S?=\"\" thumb:S onedesc:S package_name:S receive_time:N cur_time:N start_time:N end_time:N money:N status:N days:N? game_name:S remark:S type:N is_receive:N validity:S voucher_list:L<CouponEntity>? order_money:N tags:L? is_fast_forward:S? has_gift:S?");
        add("CoverEntity", false, "",
                "create_time:S id:S is_del:S is_top:S managet_time:S managet_user_id:S num:S status:S thumb:S title:S top_time:S");
        add("CreateInventoryTopActivityEntity", false, "",
                "id:S? title:S");
        add("CreateInventoryTopEntity", false, "",
                "use_platform_img:N=0 active:O<CreateInventoryTopActivityEntity>?");
        add("DefaultQuestionEntity.AutoTips", false, "",
                "id:S name:S reply:S");
        add("DefaultQuestionEntity", false, "",
                "auto_tips:L<DefaultQuestionEntity.AutoTips>");
        add("DialogShowEntity", false, "",
                "id:S image_host:S jump_url:S image_url:S background_color:S stype:N target_id:S jump_type:N source_type:N image:S small_image:S show_home:N show_bt:N show_type:N");
        add("EmulatorVersionEntity", false, "",
                "type:N name:S version_code:N");
        add("FeedBackDialogueEntity", false, "",
                "id:S member_id:S operator_user_id:S content:S chanel_id:S and_id:S create_time:N content_type:N operator_role:N defaultQuestionEntity:O<DefaultQuestionEntity>?");
        add("FeedbackQuItemEntity", false, "",
                "id:S type_id:S name:S content:S type_name:S sort:S status:S manage_id:S created_at:S updated_at:S is_hot:S");
        add("FeedbackQuDetailEntity", false, "",
                "detail:O<FeedbackQuItemEntity> question:L<FeedbackQuItemEntity>");
        add("FeedbackQuEntity.QuickHelpEntity", false, "",
                "id:S name:S descript:S img:S status:S created_at:S updated_at:S");
        add("FeedbackQuEntity", false, "",
                "hotquestion:L<FeedbackQuItemEntity> quickhelp:L<FeedbackQuEntity.QuickHelpEntity>");
        add("MainHomeEntity.GameTypeEntity.ParamsEntity", false, "",
                "sort_type:S is_discount:S game_type:S tag_id:N target_id:S? frag_id:S? type:S?");
        add("MainHomeEntity.GameTypeEntity", false, "",
                "name:S subtitle:S thumb:S deputy_icon:S? type:N game_type:S parameter:O<MainHomeEntity.GameTypeEntity.ParamsEntity>? bg_color:S h5_url:S");
        add("FindNavigationEntity", false, "",
                "nav1_list:L<MainHomeEntity.GameTypeEntity> nav2_list:L<MainHomeEntity.GameTypeEntity> car_list:L<HomeBannerEntity>");
        add("FollowUserEntity", false, "",
                "nickname:S head_portrait:S member_id:S signature:S follow_status:N");
        add("FrgGameFilterTagEntity", false, "",
                "id:S name:S position_type:S isSelect:B=false");
        add("GameCmtHeadScore", false, "",
                "name:S? scale:N?");
        add("GameCmtTypeEntity", false, "",
                "name:S? select_type:N?");
        add("GameCmtHeadEntity", false, "",
                "average_score:N? score_scale:L<GameCmtHeadScore>? tab_list:L<GameCmtTypeEntity>? has_comment:N?");
        add("GameDetailPermissionEntity", false, "",
                "id:S type:S create_time:S status:S is_general:S permission:S name:S description:S");
        add("GameDetailToolGonglueEntity", false, "",
                "id:S title:S? read_num:S? img_url:S? time_tip:S?");
        add("GameDetailToolEntity", false, "",
                "active_list:L<GameDetailToolGonglueEntity>? tool_list:L<BoxItemEntity>");
        add("GameFilterTagEntity", false, "",
                "tag_id:S tag_name:S num:S");
        add("GameInfoByPkEntity", false, "",
                "id:S catid:S title:S thumb:S filesize:S package_name:S game_type:N apk_url:S installer_url:S version:S down_total:S yystatus:S durl:S stat_type:N task_id:N=0 need_game_realname_auth:N=0");
        add("GameMultiItemEntity", true, "GameItemEntity",
                "isModList:B=false adData:X? isTitle:B=false listTitle:S?");
        add("GameQuCmtEntity", false, "",
                "comment_id:S moment_id:S content:S head_portrait_frame:S member_id:S media_list:L? link_list:L<LinkEntity>? tag_list:S is_top:N head_portrait:S is_profession:N create_time:N praise_num:N reply_num:N is_display:N reply_list:L<CmtReplyEntity> nickname:S dev_model:S dev_sdk:S has_praise:N");
        add("GameQuEntity", false, "",
                "moment_id:S member_id:S create_time:N title:S content:S is_hot:S is_chosen:S has_attention:S status:S praise_num:S read_num:S comment_num:S last_reply_time:N attention_num:N nickname:S game_title:S game_id:S game_thumb:S head_portrait:S comment_list:L<GameQuCmtEntity>");
        add("GameSimilarEntity", false, "",
                "frag_list:L<FragEntity>? tag_game_list:O<GameSimilarTagItem>?");
        add("GameTypeEntity.TypeEntity", false, "",
                "net_type:S name:S");
        add("GameTypeEntity", false, "",
                "has_more:N net_type:S net_type_name:S total:N type_list:L<GameTypeEntity.TypeEntity> tag_id:S tag_name:S list:L<GameMultiItemEntity>");
        add("GameUpdateEntity", false, "",
                "package_name_list:L<GameItemEntity>?");
        add("GoodGameEntity.Car", false, "",
                "alt:S stype:N imageurl:S linkurl:S poster_desc:S poster_title:S qq_key:S target_id:S background_color:S type:N source_type:N");
        add("GoodGameEntity.Detail", false, "GameItemEntity",
                "special_id:S background_color:S num:S show_type:N tag_desc:S tag_id:S tag_name:S tag_thumb:S stype:N video_list:L windvane_order:S windvane_recommend:S");
        add("GoodGameEntity.Pos", false, "",
                "list:L<GoodGameEntity.Detail> show_name:S show_type:N target_id:S");
        add("GoodGameEntity.TagTypeEntity", false, "",
                "type_id:S type_name:S tag_pic:S tag_num:N thumb:S");
        add("GoodGameEntity.MyTagImgEntity", false, "",
                "thumb:S thumb_gray:S tag_num:N");
        add("GoodGameEntity", false, "",
                "car_list:L<GoodGameEntity.Car> pos_list:L<GoodGameEntity.Pos> tag_list:L<GoodGameEntity.TagTypeEntity> my_tag_img:O<GoodGameEntity.MyTagImgEntity>? frag_list:L<FragEntity>?");
        add("HeartbeatEntity", false, "",
                "total:N list:L<GameInfo>");
        add("HomeBTEntity", false, "",
                "car_list:L<HomeBannerEntity> btgame_type_list:L<MainHomeEntity.GameTypeEntity> frag_list:L<FragEntity>");
        add("IdCardDataEntity", true, "",
                "status:N=0 is_edit:N=0 edit_num:N=0");
        add("TipMsgEntity", true, "",
                "under_18:S=\"\" abnormal_msg:S=\"\" going_auth:S=\"\"");
        add("IdCardAddictionEntity", false, "",
                "data:O<IdCardDataEntity> msg:S=\"\" status:N=0 tip_msg:O<TipMsgEntity>");
        add("IdCardInfoEntity", false, "",
                "status:S=\"0\" uid:S=\"\" real_name:S=\"\" id_card:S=\"\" is_edit:S=\"\" age_type:N=0 edit_num:N");
        add("InitConfigEntity.Addiction", false, "",
                "realname_game:N realname_rechange:N users_18_game:N is_game_time:N");
        add("InitConfigEntity.TeenToast", false, "",
                "speedup:S rebate:S currency:S card:S");
        add("InitConfigEntity.MemberEntity", false, "",
                "is_operator:S operator_delete_1:N operator_banned_2:N is_inspector:S inspector_invisible_1:N inspector_report_2:N");
        add("InitConfigEntity.ResourceEntity", false, "",
                "sucess_tip:S");
        add("InitConfigEntity.InternationalRechargeEntity", false, "",
                "url:S");
        add("InitConfigEntity.WechatKefuEntity", false, "",
                "code:S url:S");
        add("RewardVideoConfig", false, "",
                "adsense_everyday_task:S adsense_quicken_server_task:S adsense_sign_in:S adsense_game_download:S");
        add("InitConfigEntity", false, "",
                "official_qq_group:S official_qq_group_key:S is_teen_mode:N addiction:O<InitConfigEntity.Addiction> teen_type:O<InitConfigEntity.TeenToast>? member:O<InitConfigEntity.MemberEntity>? is_sdk_on:N speedup_switch:N resource:O<InitConfigEntity.ResourceEntity>? international_recharge:O<InitConfigEntity.InternationalRechargeEntity>? weixin:O<InitConfigEntity.WechatKefuEntity>? resource_topic_id:S? gromore_switch:N al_gamelist_xieyi:S? game_free_img:S? prevent_linking:L? big_img_switch:N? video_config:O<RewardVideoConfig>? is_home_gray:N? split_package_switch:N?");
        add("IntegralExchangeEntity", false, "",
                "good_thumbnail:S goods_name:S create_time:S nums:S amounts:S status:N");
        add("IntegralRuleEntity", false, "",
                "id:S rule_name:S rule_content:S");
        add("IntegralShopEntity", false, "",
                "goods_id:S goods_name:S create_time:S status:N amounts:N distribution_rules:S thumbnail:S banner_url:S portrait_url:S is_grant:N reserve_nums:N? exchange_nums:N description:S content:S url_status:N type:N");
        add("IntegralShopTabEntity", false, "",
                "categories_id:S categories_name:S");
        add("TaskEntity.ShareEntity", false, "",
                "title:S url:S content:S");
        add("TaskEntity", false, "",
                "task_id:S task_name:S task_subtitle:S task_explain:S img_url:S img_blue_url:S? task_type:N amounts:S daily_reward_nums:S is_show:N sort:N task_time_type:N join_times:N completion_nums:N sign_count:N is_sign:N total_join_nums:N is_del:N completion_status:N task_start_time:S operator_user_id:S task_end_time:S classify_id:S position_ids:S create_time:N update_time:N share:O<TaskEntity.ShareEntity> game_info:O<GameInfo>");
        add("IntegralTaskEntity", false, "",
                "id:S classify_id:S? classify_name:S create_time:N update_time:N is_welfare:N=0 is_show:N sort:N classify_type:N operator_user_id:N task:L<TaskEntity>");
        add("InventoryCmtReplyEntity", false, "",
                "id:S=\"\" reply_id:S=\"\" member_id:S=\"\" reply_member_id:S=\"\" content:S time_tip:S=\"\" dev_sdk:S=\"\" dev_model:S=\"\" praise_num:N=0 member_head_portrait:S=\"\" member_nickname:S head_portrait_frame:S=\"\" has_praise:N=0 status:N=1 is_display:N=0 create_time:N=0 reply_member_nickname:S=\"\" role_sort:N=0 reply_member_head_portrait:S=\"\" cmt_id:S=\"0\" hasSensitiveWord:B=false created_rule_time:S type:S?");
        add("InventoryCmtEntity", false, "",
                "id:S comment_id:S moment_id:S content:S member_id:S reply_member_id:S reply_member_nickname:S reply_member_head_portrait:S member_head_portrait:S? head_portrait_frame:S? member_nickname:S time_tip:S media_list:L? link_list:L<LinkEntity>? tag_list:S is_top:N status:N head_portrait:S? is_profession:N create_time:N created_rule_time:S user_score:N praise_num:N reply_num:N is_display:N role_sort:N reply_list:L<InventoryCmtReplyEntity> nickname:S dev_model:S? dev_sdk:S has_praise:N game_info:O<GameInfo> showMoreReply:B=false");
        add("AlGameData", false, "",
                "download:O<GameItemEntity>? icon_img:S id:S ratings:S recommended_reason:S? target_id:S type:S showCount:B=false");
        add("inventory/Member", false, "",
                "head_portrait:S head_portrait_frame:S nickname:S");
        add("InventoryDetailEntity", false, "",
                "comment_num:N=0 create_time:N data_list:L<AlGameData>? description:S front_managet_user_id:S has_praise:N=0 id:S invented_praise_num:S is_essence:N is_follow:N=0 is_algame_collect:N=0 is_top:S long_ip:S managet_time:S managet_type:S managet_user_id:S member:O<inventory/Member> member_id:S praise_num:N read_num:S reason:S reason_type:S remark:S? share_num:N show_type:S status:N tag_list:L<TagEntity>? target_num:S thumb:S time_tip:S title:S top_time:S type:S update_time:S share_url:S?");
        add("InventoryGameEntity", false, "",
                "alGameListData:L<AlGameData>? create_time:N description:S has_praise:N id:S is_essence:N is_top:N managet_type:N member:O<inventory/Member> member_id:S praise_num:N read_num:N comment_num:N remark_msg:S? show_type:S status:N target_num:S thumb:S title:S tag_list:L<TagEntity>? share_url:S? play_num:N read_num_str:S");
        add("InventoryHeaderEntity", false, "",
                "banner:O<HomeBannerEntity>?");
        add("InviteEntity", false, "",
                "invite_count:S sum_integral:S sum_platform:S invite_code:S send_integral:S head_con:S notice:S rule:S");
        add("InviteFriendEntity", false, "",
                "to_member_id:S to_nickname:S head_portrait:S register_time:N");
        add("InviteShareEntity.Share", false, "",
                "title:S content:S url:S");
        add("InviteShareEntity", false, "",
                "invite_code:S share:O<InviteShareEntity.Share>");
        add("InviteUsageEntity", false, "",
                "total:N invite_code:S");
        add("MPUserRankEntity", false, "",
                "member_id:S head_portrait:S nickname:S fans_nums:N follow_status:N resource_nums:S head_portrait_frame:S");
        add("TagCateEntity", true, "",
                "type_id:S=\"\" type_name:S=\"\" thumb:X=\"\" thumb_gray:X=\"\" list:L<TagEntity>? tag_num:N=0 thumb_mine:N=0");
        add("MainCateEntity", false, "",
                "list:L<TagCateEntity> my_tag:L<TagEntity>");
        add("MainCommunityTopicEntity", false, "",
                "my_collect_list:L<GameTopicEntity> hot_topic_list:L<GameTopicEntity> other_topic_list:L<GameTopicEntity>");
        add("MainHomeEntity.NoticeEntity", false, "",
                "type:N title:S content:S img_url:S? abstract:S? tag_name:S?");
        add("MainHomeEntity", false, "",
                "car_list:L<HomeBannerEntity> game_type_list:L<MainHomeEntity.GameTypeEntity> notice:L<MainHomeEntity.NoticeEntity>? last_module_name:S? banner_style:S?");
        add("MainHomeTabEntity", false, "",
                "id:S? type:S? title:S? url:S? is_default:N?");
        add("RankTabEntity", false, "",
                "name:S type:S selected:B=false desc:S iconUrl:N umDetailKey:S? umDownloadKey:S?"
                        + " mw_top:L<MoWanTabEntity>=[] up_top:L<MoWanTabEntity>=[] foreign_top:L<ForeignRankEntity>=[]");
        add("entity/MainRankTabEntity", false, "",
                "name:S list:O<RankTabEntity>");
        add("MakerEntity", false, "",
                "created_at:S? explain:S? fans_num:N? fans_num_str:S? head_icon:S? background_image:S? id:S invent_fans_num:N? last_user:S? name:S? short_name:S? status:S? updated_at:S? username:S? is_follow:N? game_num:N?");
        add("MemberEntity", false, "",
                "access_token:S status:N member:X mytag:N");
        add("MineCmtEntity.MomentEntity", false, "",
                "moment_id:S title:S member_id:S member_nickname:S member_head_portrait:S status:N game_id:S game_title:S game_thumb:S");
        add("MineCmtEntity", false, "",
                "comment_id:S member_id:S moment_id:S head_portrait_frame:S create_time:N content:S is_accept:S praise_num:N is_praise:N reply_num:S status:S media_list:L? nickname:S head_portrait:S moment:O<MineCmtEntity.MomentEntity>");
        add("MineGameCmtEntity", false, "",
                "comment_id:S moment_id:S content:S member_id:S media_list:L? link_list:L<LinkEntity>? tag_list:S head_portrait_frame:S is_top:N member_head_portrait:S is_profession:N create_time:N user_score:N praise_num:N reply_num:N is_display:N role_sort:N reply_list:L<GameCmtReplyEntity> member_nickname:S dev_model:S dev_sdk:S has_praise:N status:N game_id:S game_title:S game_title_one:S? game_title_two:S? game_onedesc:S game_thumb:S game_status:S");
        add("MineGameCmtReplyEntity.ReplyEntity", false, "",
                "comment_id:S content:S member_id:S member_nickname:S member_head_portrait:S status:N");
        add("MineGameCmtReplyEntity.CommentEntity", false, "",
                "comment_id:S content:S member_id:S member_nickname:S member_head_portrait:S status:N");
        add("MineGameCmtReplyEntity", false, "",
                "reply_id:S member_id:S reply_member_id:S reply_target_id:S head_portrait_frame:S create_time:N content:S praise_num:N is_praise:N status:N game_id:S game_title:S game_title_one:S? game_title_two:S? game_thumb:S member_nickname:S member_head_portrait:S commentReply:O<MineGameCmtReplyEntity.ReplyEntity>? comment:O<MineGameCmtReplyEntity.CommentEntity> game_onedesc:S game_status:S");
        add("MineIntegralEntity", false, "",
                "create_time:S amounts:S type:N item_name:S");
        add("MineReplyEntity.CommentEntity", false, "",
                "comment_id:S content:S member_id:S member_nickname:S member_head_portrait:S status:N");
        add("MineReplyEntity", false, "",
                "reply_id:S member_id:S head_portrait_frame:S reply_member_id:S reply_target_id:S create_time:N content:S praise_num:N is_praise:N status:N game_id:S game_title:S game_thumb:S member_nickname:S member_head_portrait:S commentReply:O<CmtReplyEntity>? comment:O<MineReplyEntity.CommentEntity>");
        add("MineResourceCmtReplyEntity.ReplyEntity", false, "",
                "comment_id:S content:S member_id:S member_nickname:S member_head_portrait:S status:N");
        add("MineResourceCmtReplyEntity.CommentEntity", false, "",
                "comment_id:S content:S member_id:S member_nickname:S member_head_portrait:S status:N");
        add("MineResourceCmtReplyEntity", false, "",
                "reply_id:S member_id:S reply_member_id:S head_portrait_frame:S reply_target_id:S create_time:N content:S praise_num:N is_praise:N status:N member_nickname:S member_head_portrait:S commentReply:O<MineResourceCmtReplyEntity.ReplyEntity>? comment:O<MineResourceCmtReplyEntity.CommentEntity> resource:O<MPEntity>");
        add("PageEntity", false, "",
                "total:N=0 no_read_total:N=0 list:L has_more:N=0 update_date:N=0");
        add("MoTanHomeEntity.ClassifyEntity", false, "",
                "id:S total:N classify_name:S list:L<GameTopicEntity>");
        add("MoTanHomeEntity", false, "",
                "my_collect:O<PageEntity> classify:L<MoTanHomeEntity.ClassifyEntity>");
        add("MobileConflictEntity", false, "",
                "id:S username:S nickname:S head_portrait:S");
        add("ModifyUserInfoEntity", false, "",
                "head_portrait:S");
        add("MopanEntity", true, "GameItemEntity",
                "");
        add("TencentGameEntity", false, "",
                "image:O<GameItemEntity>? today_select:O<TodayListEntity> editor_suggest:O<TodayListEntity> hot_list:O<TodayListEntity>");
        add("TodayListEntity", false, "",
                "show_name:S list:L<GameItemEntity>");
        add("MoreDressUpEntity", false, "",
                "goods_id:S goods_name:S img_url:S thumbnail:S banner_url:S default_url:S create_time:S amounts:S expire_time:N status:N url_status:N is_grant:N");
        add("MsgReadEntity", false, "",
                "show_moment_red:N");
        add("MyDressUpEntity", false, "",
                "id:S img_url:S create_time:S is_grant:N expire_time:N goods_id:S goods_name:S thumbnail:S banner_url:S default_url:S url_status:N is_used:N");
        add("MyMPEntity.ApkInfo", false, "",
                "apk_id:S apk_url:S filesize:S size:N");
        add("MyMPEntity", false, "DownloadEntity",
                "rid:S note:S down_num:S updated_at:S description:S type:S status:N apk_info:O<MyMPEntity.ApkInfo>? selected:B=false");
        add("MyNavigationEntity", false, "",
                "nav1_list:L<MainHomeEntity.GameTypeEntity> nav2_list:L<MainHomeEntity.GameTypeEntity> nav3_list:L<MainHomeEntity.GameTypeEntity> car_list:L<HomeBannerEntity>");
        add("MySpeedUpExpireTimeEntity", false, "",
                "expire_time:N cur_time:N is_speedup_member:N free_time:N");
        add("PostActivityEntity", false, "",
                "id:S title:S content:S activity_thumb:S activity_start:N activity_end:N complete_status:N");
        add("NewsSquareEntity", false, "",
                "car_list:L<HomeBannerEntity>? new_list:L<GameTopicPostItemEntity>? official_activity_list:L<PostActivityEntity>? new_activity_list:L<PostActivityEntity>? algame_list:L<InventoryGameEntity>? methods_list:L<GameTopicPostItemEntity>?");
        add("PayOrderEntity", false, "",
                "result:S url:S order_no:S");
        add("PayResultEntity", false, "",
                "status:N");
        add("ReceiveNoticeEntity.Extra", false, "",
                "type:S content:S?");
        add("ReceiveNoticeEntity", false, "",
                "message_id:S member_nickname:S member_head_portrait:S create_time:N title:S abstract:S has_read:N extra_json:O<ReceiveNoticeEntity.Extra>? content:S? is_format_change:S is_choose:B=false");
        add("ReceiveReplyEntity.Main", false, "",
                "id:S content:S title:S thumb:S description:S");
        add("ReceiveReplyEntity", false, "",
                "id:S member_id:S content:S created_at:N type:N target_id:S redirect_id:S target_member_id:S target_content:S operator_id:S operate_type:N status:N member_nickname:S praise_num:S member_head_portrait:S main:O<ReceiveReplyEntity.Main> main_id:S?");
        add("RecommendWallBannerEntity", false, "",
                "car_list:L<HomeBannerEntity>");
        add("RecycleEntity", false, "",
                "appid:S? expected_coin:N? game_thumb:S? game_title:S? id:S? sdk_app_nickname:S? serverID:S? game_service:S? game_service_id:S? total_money:S? redeem_price:S? uid:S? game_id:S? recovery_status:N? expire_time:N cur_time:N");
        add("Activity", false, "",
                "active_id:S=\"8447\" active_title:S=\"\\u4e30\\u539a\\u793c\\u54c1\\u5df2\\u5907\\u597d\\uff0c\\u7d27\\u6025\\u5f81\\u96c6\\u9ad8\\u8d28\\u91cf\\u6e38\\u620f\\u5355\" created_at:S=\"1659493016\" daily_dev_num:S=\"1\" daily_user_num:S=\"1\" id:S=\"2\" join_device_num:S=\"0\" join_num:S=\"0\" join_user_num:S=\"0\" managet_time:S=\"1659493260\" managet_user_id:S=\"16\" prize_nums:S=\"5\" prize_type:S=\"1\" resource_num:S=\"0\" status:S=\"1\" title:S=\"\\u8d44\\u6e90\\u6d3b\\u52a8\\u6d4b\\u8bd52\" is_show:S is_join:S");
        add("ResourceActivityEntity", false, "",
                "activity:O<Activity>?");
        add("ResourceCmtReplyEntity", false, "",
                "reply_id:S=\"\" member_id:S=\"\" head_portrait_frame:S=\"\" reply_member_id:S=\"\" content:S dev_sdk:S=\"\" dev_model:S=\"\" praise_num:N=0 member_head_portrait:S=\"\" member_nickname:S has_praise:N=0 status:N=1 is_display:N=0 create_time:N=0 reply_member_nickname:S=\"\" role_sort:N=0 reply_member_head_portrait:S=\"\" cmt_id:S=\"0\" hasSensitiveWord:B=false");
        add("ResourceCmtEntity", false, "",
                "member_head_portrait:S member_nickname:S comment_id:S moment_id:S head_portrait_frame:S rid:S content:S member_id:S media_list:L? link_list:L<LinkEntity>? tag_list:S is_top:N status:N head_portrait:S is_profession:N create_time:N praise_num:N reply_num:N is_display:N role_sort:N reply_list:L<ResourceCmtReplyEntity> nickname:S dev_model:S dev_sdk:S has_praise:N resource_info:O<MPEntity> resource:O<MPEntity>");
        add("ResourceMaxSizeEntity", false, "",
                "max_size:N");
        add("ResourceTopicEntity", false, "",
                "special_id:S title:S thumb:S banner:S description:S game_total:N is_collect:N liked_num:N last_time:N game_input_time:N is_praise:N stype:N source_type:N url:S background_color:S list:L<MPEntity> recommend_special_list:L<ResourceTopicEntity>");
        add("SMCBuyRecordEntity", false, "",
                "id:S goods_id:S payment_type_name:S goods_name:S expire_time:S duration_days:S description:S content:S price:S create_time:N update_time:N pay_time:N effect_time:S end_time:S operator_user_id:S is_del:S cards_type:N amounts:S cards_type_name:S");
        add("SMCEntity", false, "",
                "id:S goods_name:S duration_days:S expire_time:S description:S content:S price:S create_time:N update_time:N is_show:N operator_user_id:S is_del:S cards_type:N first_send_currency:S? day_send_currency:S amounts:S");
        add("BuyEntity", false, "",
                "id:S uid:S create_time:N last_purchase_time:N platform_money:N current_stacking_days:S accumulate_counts:S current_stacking_counts:S expire_time:N is_today_get:N");
        add("SMCDetailEntity", false, "",
                "cards_list:L<SMCEntity> order_count:N purchase_card_guide:S purchase_card_rule:S buy_list:O<BuyEntity> is_buy:N frag_list:L<FragEntity>?");
        add("SMCGetCoinRecordEntity", false, "",
                "receive_type:N receive_time:N amounts:S receive_type_name:S");
        add("SMCIsBuyEntity", false, "",
                "is_buy:N");
        add("SMCPayDetailEntity", false, "",
                "cards_list:L<SMCEntity>");
        add("SMCReceiveTodayPlatCoinEntity", false, "",
                "currency_num:N");
        add("SearchAllAndTagEntity.FragEntity", false, "",
                "download:O<GameItemEntity>");
        add("SearchAllAndTagEntity.AllSearchEntity", false, "",
                "id:S frag_type:S show_name:S list:L<SearchAllAndTagEntity.FragEntity>");
        add("SearchAllAndTagEntity", false, "",
                "hot_tag_list:L<TagEntity> hot_frag_list:O<SearchAllAndTagEntity.AllSearchEntity>?");
        add("SearchResultEntity", false, "",
                "has_more:N tag_list:L<TagEntity>? list:L<GameItemEntity>");
        add("SensitiveEntity", false, "",
                "data:L? error_msg:S error_status:N");
        add("ShareEntity", false, "",
                "title:S url:S image:S content:S");
        add("SignInInfoEntity", false, "",
                "id:S subscription_status:N is_sign:N sign_counts:N today_amount:N tomorrow_amount:N task:O<TaskEntity> video_awards_msg_has:S? video_awards_msg:S? video_task_id:S? is_double_status:N?");
        add("SpecialTopicTypeEntity", false, "",
                "id:S classify_name:S create_time:S update_time:S is_show:S sort:S operator_user_id:S");
        add("SpeedUpBuyDetailEntity.GoodsEntity", false, "",
                "id:S goods_name:S duration_days:S description:S price:S amounts:S month_price:S operator_user_id:S create_time:N update_time:N sort:S status:N is_buy:N");
        add("SpeedUpFreeTimeEntity", true, "",
                "free_endtime:S=\"00:00:00\" free_totaltime:S=\"00:00:00\"");
        add("SpeedUpBuyDetailEntity", false, "",
                "card_list:L<SpeedUpBuyDetailEntity.GoodsEntity> amounts:S purchase_info:S down_vip:S expire_time:N cur_time:N is_speedup:N is_speedup_member:N free_time:N free:O<SpeedUpFreeTimeEntity>?");
        add("SpeedUpTagEntity", false, "",
                "tag_id:S type_id:S tag_name:S");
        add("SpeedUpTaskEntity", false, "",
                "classify_id:S classify_name:S is_welfare:N=0 classify_type:N task:L<TaskEntity>");
        add("TestSpeedEntity", true, "",
                "id:S=\"\" apk_url:S=\"\" installer_url:S=\"\" thumb:S=\"\" package_name:S=\"\" url:S=\"\" title:S=\"\" title_one:S?=\"\" title_two:S?=\"\" filesize:S=\"\" filePath:S=\"\" need_game_realname_auth:N=0 bt_divide_pack_type:N=0");
        add("ToolboxEntity", false, "",
                "id:S name:S list:L<BoxItemEntity>");
        add("ToolboxContentEntity", false, "",
                "banner_list:L<HomeBannerEntity>? toolcase_list:L<ToolboxEntity>?");
        add("TopicEntity", false, "",
                "special_id:S title:S thumb:S banner:S description:S game_total:N is_collect:N liked_num:N last_time:N game_input_time:N is_praise:N stype:N source_type:N url:S background_color:S list:L<GameItemEntity> recommend_special_list:L<TopicEntity> isList:B=true");
        add("TradeBaseEntity", true, "",
                "");
        add("Game", false, "",
                "thumb:S? title:S?");
        add("TradeListEntity", false, "TradeBaseEntity",
                "audit_time:S? game:O<Game>? total_money:S?");
        add("TradeDetailEntity", false, "TradeBaseEntity",
                "appuid_create_day:N? appuid_create_time:S? audit_time:N? game:O<GameItemEntity>? game_id:S? sdk_app_uid:S? game_service_id:S? game_service:S? imgs_list:L? off_time:S? share_url:S? similar_list:L<TradeListEntity>? total_money:S? edit_money_num:N? sdk_app_nickname:S? buy_username:S? count_small:N?");
        add("TradeSellProtocolEntity", false, "",
                "commission_proportion:N min_commission:N seller_notice:S min_order_money:S");
        add("TradeSellGame", false, "",
                "id:S? sdk_game_id:S? thumb:S? title:S?");
        add("TradeSellSelectEntity", false, "",
                "game_small_arr:M list:L<TradeSellGame> serv_small_arr:M");
        add("UpMasterRankEntity", false, "",
                "special_id:S anchor_title:S anchor_icon:S anchor_attribute:S update_str:S background_color:S game_input_time:S game_total:S has_order:S today_sort:S show_sort:S yesterday_sort:S");
        add("UpOrUserEntity", false, "",
                "member_id:S head_portrait:S nickname:S head_portrait_frame:S follow_status:N");
        add("UpdateAppTaskTipsEntity", false, "",
                "is_tip:N amounts:S");
        add("UserInfo", true, "",
                "id:S=\"\" mobile:S=\"\" nickname:S=\"\" username:S=\"\" access_token:S=\"\" birthday:S=\"\" head_portrait:S=\"\" sdk_user_id:S=\"\" last_login_type:N=2 pwd:S=\"\" gender:N=0 hash_setting:N=0 fans_nums:S=\"\" head_portrait_frame:S?=\"\" realname_status:N=0");
        add("UserAttrEntity", false, "",
                "platform_money:N packs_num:N current_integral:N coupon_num:N member:O<UserInfo> cancel_status:S sdk_realname_status:S?");
        add("entity/Member", false, "",
                "id:S username:S nickname:S head_portrait:S realname_status:N sdk_user_id:S");
        add("UserHomeEntity", false, "",
                "member:O<entity/Member>");
        add("UserHomeInfo", false, "",
                "follow_nums:N gender:N fans_nums:N visitor_nums:N follow_status:N current_integral:N join_days:N head_portrait_frame:S? member_id:S username:S nickname:S head_portrait:S background_url:S background_url_status:N new_head_portrait_status:N new_head_portrait:S new_nickname:S new_nickname_status:N signature_nickname_status:N signature:S wechat_nickname:S? qq_nickname:S? sdk_realname_status:S=\"\" is_edit:S=\"\"");
        add("UserInfoCheckEntity", false, "",
                "id:S nickname:S head_portrait:S gender:S new_nickname:S new_nickname_status:N");
        add("UserTopicDynamicCmtEntity", false, "",
                "comment_id:S moment_id:S active_id:S content:S head_portrait_frame:S member_id:S member_nickname:S member_head_portrait:S time_tip:S media_list:L? link_list:L<LinkEntity>? tag_list:S is_top:N status:S head_portrait:S is_profession:N create_time:N user_score:N praise_num:N reply_num:N is_display:N role_sort:N reply_list:L<TopicPostCmtReplyEntity> nickname:S dev_model:S dev_sdk:S topic_id:S topic_name:S topic_img_url:S topic_introduction:S topic_status:S has_praise:N game_info:O<GameInfo> showMoreReply:B=false");
        add("UserTopicDynamicCmtReplyEntity.TopicEntity", false, "",
                "topic_id:S topic_name:S topic_img_url:S topic_introduction:S topic_status:S");
        add("UserTopicDynamicCmtReplyEntity.ReplyEntity", false, "",
                "comment_id:S content:S member_id:S member_nickname:S member_head_portrait:S status:N");
        add("UserTopicDynamicCmtReplyEntity.CommentEntity", false, "",
                "comment_id:S content:S member_id:S member_nickname:S member_head_portrait:S active_id:S status:N");
        add("UserTopicDynamicCmtReplyEntity", false, "",
                "reply_id:S member_id:S reply_member_id:S reply_target_id:S head_portrait_frame:S create_time:N content:S praise_num:N is_praise:N status:S topic:O<UserTopicDynamicCmtReplyEntity.TopicEntity> time_tip:S member_nickname:S member_head_portrait:S commentReply:O<UserTopicDynamicCmtReplyEntity.ReplyEntity>? comment:O<UserTopicDynamicCmtReplyEntity.CommentEntity>");
        add("VideoEntity", false, "GameItemEntity",
                "game_id:S video_id:S=\"\" video_url:S=\"\" share_title:S=\"\" share_onedesc:S=\"\" share_url:S=\"\" video_duration:S=\"\" praise_num:S=\"0\" has_praise:N=0 share_num:S=\"0\"");
        add("WechatCheckEntity", false, "",
                "third_id:S wechat_nickname:S? is_wechat_first:N");
        add("YYGameEntity", false, "GameItemEntity",
                "game_id:S tel:S created_at:N");
        add("GiftEntity", false, "",
                "id:S start_time:S end_time:N logo:S game_id:S client_key:S android_pack:S android_url:S pack_name:S pack_counts:N pack_used_counts:N pack_logo:S pack_abstract:S pack_method:S pack_rule:S pack_notice:S card:S?");
        add("KaiFuEntity", false, "",
                "server_id:S server_name:S start_time:N ymd:S hi:S");
        add("MyGiftTabEntity", false, "",
                "zs_game_id:S pack_name:S pid:S card:S end_time:S create_time:S");
        add("MineGiftEntity", false, "",
                "pid:S gamename:S game_id:S zs_game_id:S client_key:S pack_name:S package_name:S pack_logo:S pnum:S title_one:S title_two:S end_time:S create_time:S pack_list:L<MyGiftTabEntity> card:S? isShowTag:B=false");
        add("MainRankSubTabEntity", false, "",
                "desc:S? img:S? name:S? type:S");
        add("rank/MainRankTabEntity", false, "",
                "name:S? position_type:N son:L<MainRankSubTabEntity>?");
    }
}
