/*
 * Holds one game's detail record as parsed from JSON (the SerializedName annotations rename three
 * keys) and turns its raw codes into flags, labels and display rows. GameInfo extends
 * DownloadEntity and mixes its own fields with values it reads but does not declare, such as
 * game_type, version and isBT. The nested TitleUrlEntity stands for one alternate download
 * version: its id, file path and suffix are all derived from url and title, then packed into a
 * DownloadTaskEntity. The other nested types are small records whose getters map numeric or string
 * codes to booleans.
 */
package com.lorvivik.mwzs.entity

import com.google.gson.annotations.SerializedName
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2
import java.io.File

data class GameInfo(
    val tab_list: List<GameDetailTab>?,
    val updated_instruction: String,
    val vip_price: String,
    val game_score: String,
    val copy_content: String,
    val updatetime: String,
    val bt_game_feature: String = "",
    val cover_pic: String = "",
    val recommend_video: String? = null,
    val right_age_tips: String,
    val language: String,
    val game_feature: String,
    val rebateContent: String,
    var comment_num: Int,
    var has_gift: Int,
    val share_title: String,
    val share_desc: String,
    var is_collect: Int,
    val need_google_framework: Int,
    val share_url: String,
    val rank: GameRankEntity?,
    val third_game_recharge: String?,
    val new_icon_list: List<GameIconInfo>,
    val new_icon_type: String?,
    val jietu_list: List<Thumb>,
    val video_list: List<Video>,
    val similar_list: List<GameItemEntity>,
    val frag_list: List<FragEntity>?,
    val tag_game_list: GameSimilarTagItem?,
    val tag_list: List<TagEntity>?,
    val relation_list: List<String>,
    val privacy_policy_url: String?,
    val special_count: Int = 0,
    val algame_count: Int = 0,
    val has_transaction_account: Int?,
    val count_al_comment: Int?,
    val fanli: Int?,
    val fanli_tips: String?,
    val all_coupon_money: Int?,
    val game_company_name: String?,
    val game_company_id: String?,
    val many_versions_list: List<TitleUrlEntity>?,
    @SerializedName("mod_tag_main")val mod_tag_main: String? = "",
    @SerializedName("mod_tag_vice") val mod_tag_detail: String?,
    @SerializedName("poster_list") val banner: HomeBannerEntity?,
    val game_active_list: List<GameNewsEntity>?,
    val down_help: List<GameInstallHelpItem>?
) : DownloadEntity() {

    // A null, zero or negative amount gives the fixed placeholder text; otherwise the amount is
    // prefixed, so 30 gives "抵￥30".
    fun getCouponText(): String {
        return if (all_coupon_money == null || all_coupon_money <= 0) {
            "敬请期待"
        } else {
            "抵￥${all_coupon_money}"
        }
    }

    // A positive fanli is shown as a percentage, so 15 gives "高达15%"; otherwise the fanli_tips
    // text is used in its place.
    fun getFanliText(): String {
        return if (fanli == null || fanli <= 0) {
            fanli_tips.toString()
        } else {
            "高达${fanli}%"
        }
    }

    fun getHasOtherVersion():Boolean{
        return !(many_versions_list.isNullOrEmpty())
    }

    fun getHasTrade():Boolean{
        return has_transaction_account == 1
    }

    // Builds the MOD label list: the main tag comes first and is marked with true, followed by the
    // vice tags.
    fun getModLabels(): List<ListGameTag> {
        val labels = ArrayList<ListGameTag>()
        mod_tag_main?.let {
            if (it.isNotEmpty()){
                labels.add(ListGameTag(it, true))
            }
        }
        mod_tag_detail?.let {
            // mod_tag_detail is one comma-separated string, so "a,,b" splits into "a", "" and "b",
            // and the empty piece is skipped below, giving two labels.
            val list = it.split(",")
            for (str in list) {
                if (str.isNotEmpty()) {
                    labels.add(ListGameTag(str))
                }
            }}
        return labels
    }

    val isMopanRes: Boolean
        get() = game_type == 8

    val isNeedGoogleFrame: Boolean
        get() = need_google_framework == 1

    val isOffline: Boolean
        get() = game_type == 3

    val isSDKGame: Boolean
        get() = sdk_game_id != "0"

    val isVideoOrCoverPicType: Boolean
        get() = isVideo || cover_pic.isNotEmpty()

    val isVideo: Boolean
        get() = recommend_video?.isNotEmpty() == true

    val hasGift: Boolean
        get() = has_gift == 1

    val isCollect: Boolean
        get() = is_collect == 1

    // This compares strings, not numbers: "4.5" > "0.0" and "10" > "0.0" are true, while "0.0" and
    // an empty score are false. MOD resources (type 8) never show a score.
    val hasScore: Boolean
        get() = game_score > "0.0" && !isMopanRes

    data class TitleUrlEntity(
        val url: String,
        val size: String,
        val title: String?,
        var game_type:String?,
        val id: String?,
        val tag_main:String? = "",
        val tag_detail:List<String>? = ArrayList(),
        val bt_divide_pack_type: Int = 0
    ) : BaseEntity(){


        /**
         * The id is computed from the encoded url and the local file path, so two entries with the
         * same url and title map to the same download id.
         */
        val downloadId: Int
            get() {
                return FileDownloadUtils.generateId(
                    CommonUtils.encodeUrl(url),
                    getPath()
                )
            }

        /**
         * Builds the APK directory, a separator, the title with both ASCII ':' and full-width '：'
         * replaced by '-', and the suffix. For example, title "A:B" with a .zip url ends in
         * "A-B.zip".
         */
        private fun getPath(): String {
            return FileUtils2.getApkDir() + File.separator + title
                ?.replace(":", "-")?.replace("：", "-") + pathSuffix
        }

        private val pathSuffix: String
            get() {
                // The checks run in a fixed order (.zip, .xapk, .ppk, .apks, .nds) and the first
                // match wins. A url that matches none of them gets ".apk".
                return if (CommonUtils.isPreventLinkingSuffix(
                        url.toString(),
                        ".zip"
                    )
                ) {
                    ".zip"
                } else if (CommonUtils.isPreventLinkingSuffix(
                        url.toString(),
                        ".xapk"
                    )
                ) {
                    ".xapk"
                } else if (CommonUtils.isPreventLinkingSuffix(
                        url.toString(),
                        ".ppk"
                    )
                ) {
                    ".ppk"
                } else if (CommonUtils.isPreventLinkingSuffix(
                        url.toString(),
                        ".apks"
                    )
                ) {
                    ".apks"
                } else if (CommonUtils.isPreventLinkingSuffix(
                        url.toString(),
                        ".nds"
                    )
                ) {
                    ".nds"
                }else {
                    ".apk"
                }
            }

        /**
         * Same as getModLabels, except that tag_detail already arrives as a list, so no splitting
         * is needed. Empty entries are still dropped.
         */
        fun getLabels(): List<ListGameTag> {
            val labels = ArrayList<ListGameTag>()
            tag_main?.let {
                if (it.isNotEmpty()){
                    labels.add(ListGameTag(it, true))
                }    }
            tag_detail?.let {
                for (str in it) {
                    if (str.isNotEmpty()) {
                        labels.add(ListGameTag(str))
                    }
                }}

            return labels
        }


        /**
         * True only when id is non-null and non-empty.
         */
        val isSamePackage: Boolean
            get() = (id?.isNotEmpty() == true)

        val isZipFile: Boolean
            get() = CommonUtils.isZipPackageUrl(url)

        /**
         * The id and the path come from the same downloadId and getPath used elsewhere, so the
         * stored row points at the file the id was generated for. Note that the url is stored
         * through encodeUrl with false, unlike the one-argument call used for the id.
         */
        fun toDBTaskEntity(
            gameTitle: String,
            gameId: String,
            thumb: String,
            packageName: String,
            game_type: String
        ): DownloadTaskEntity {
            val dbEntity =
                DownloadTaskEntity(
                    downloadId,
                    CommonUtils.encodeUrl(url, false),
                    packageName,
                    thumb,
                    getPath(),
                    gameTitle,
                    gameId,
                    "",
                    game_type,
                    size,
                    bt_divide_pack_type
                )
            return dbEntity
        }

    }

    data class Video(val url: String, val cover_pic: String, val video_type: Int) : BaseEntity() {
        /**
         * Only video_type 1 counts as an external web video.
         */
        val isToOutWeb: Boolean
            get() = video_type == 1
    }

    data class Thumb(val url: String, val isVideo: Boolean = false, val video_list: List<Video>? = null) : BaseEntity() {
    }

    data class GameIconInfo(
        val name: String,
        val icon: Int?
    ) : BaseEntity() {

    }

    data class GameRankEntity(
        val rank_type: Int = 0,
        val rank_sort: Int = 0,
        val position_type: Int = 0
    ) : BaseEntity() {
        /**
         * rank_type is an Int turned into text before comparing, so each check matches one exact
         * code: 1 MOD, 2 BT, 3 all, 4 online, 5 single-player, 6 YY, 9 up-all, 8 soar, 15 WaiFu,
         * 18 Xinyou. Any other code, including the default 0, leaves every flag false.
         */
        val isMOD: Boolean
            get() = rank_type.toString() == "1"
        /** isBT as a function, for the callers that call it so. */
        @JvmName("isBTFun")
        fun isBT(): Boolean = isBT

        val isBT: Boolean
            get() = rank_type.toString() == "2"
        val isAll: Boolean
            get() = rank_type.toString() == "3"
        val isWangYou: Boolean
            get() = rank_type.toString() == "4"
        val isDanJi: Boolean
            get() = rank_type.toString() == "5"
        val isYY: Boolean
            get() = rank_type.toString() == "6"
        val isUpAll: Boolean
            get() = rank_type.toString() == "9"
        val isSoar: Boolean
            get() = rank_type.toString() == "8"
        val isWaiFuBang: Boolean
            get() = rank_type.toString() == "15"
        val isXinyou: Boolean
            get() = rank_type.toString() == "18"
    }

    /**
     * 游戏详情 TAB
     */
    class GameDetailTab(
        val type: String,
        val name: String?,
        val has_icon: String?,
        val comment_num: Int?,
        val strategy_sort_id: String?,
        val topic_id: String?
    ) : BaseEntity() {

        companion object {
            /**
             * These constants equal the codes tested by isComment and isGift, so changing one side
             * means changing the other.
             */
            const val TAB_COMMENT: String = "4"
            const val TAB_GIFT:String = "2"
            // 1 详情 2 礼包 3 开服 4 评论 5 攻略 6 工具 7 社区
        }

        val isDetail: Boolean
            get() = type == "1"

        val isGift: Boolean
            get() = type == "2"

        val isComment: Boolean
            get() = type == "4"

        val isCommunity: Boolean
            get() = type == "7"

        val isTool: Boolean
            get() = type == "6"

        val isOpenServers: Boolean
            get() = type == "3"

        val isGonglue: Boolean
            get() = type == "5"

        val hasIcon: Boolean
            get() = has_icon == "1"

        /**
         * A null or empty topic_id counts as no topic.
         */
        val hasTopic: Boolean
            get() = topic_id != null && topic_id.isNotEmpty()

        /**
         * A null count is treated as 0, so only a positive count shows comments.
         */
        val hasComment: Boolean
            get() = (comment_num ?: 0) > 0

    }

    // contentColor defaults to the main text color. The two callbacks are only set on rows that
    // open a detail view.
    data class GameAttrEntity(
        val title: String,
        val content: String?,
        val contentColor: Int = R.color.text_color_main,
        val permissionCallback:(()->Unit)? = null,
        val privacyCallback:(()->Unit)?= null
    )

    // Rows are first added in a fixed display order, then the loop below removes any row whose
    // content is null, empty or "未知". The permission and privacy rows carry fixed "查看" content, so
    // they always survive the filter.
    fun generateGameAttr(permissionCallback:()->Unit,privacyCallback:()->Unit): List<GameAttrEntity> {
        val list = ArrayList<GameAttrEntity>()
        list.add(GameAttrEntity(getStringRes(R.string.version), version))
        list.add(GameAttrEntity("更新日期", updatetime))
        list.add(GameAttrEntity(getStringRes(R.string.size), filesize))
        /**
         * One row switches on isBT: BT games show the vendor label with game_company_name, others
         * show the language label with language. So an empty language drops this row for a non-BT
         * game.
         */
        list.add(
            GameAttrEntity(
                getStringRes(
                    if (this.isBT) {
                        R.string.vendor
                    } else {
                        R.string.language
                    }
                ),
                if (this.isBT) {
                    game_company_name
                } else {
                    language
                }
            )
        )
        list.add(GameAttrEntity("兼容版本", system_version))
        list.add(GameAttrEntity("适龄提示", right_age_tips))
        list.add(
            GameAttrEntity(
                "应用权限", "查看", R.color.common_blue,permissionCallback
            )
        )
        list.add(GameAttrEntity("隐私政策", "查看", R.color.common_blue,privacyCallback))
        /**
         * Filtering into a new list keeps the original order of the rows that remain.
         */
        val resultList = ArrayList<GameAttrEntity>()
        for(item in list){
            if (!item.content.isNullOrEmpty()&&item.content!="未知"){
                resultList.add(item)
            }
        }
        return resultList
    }

    /**
     * 游戏图标列表
     */
    fun generateGameIcons(): List<GameIconInfo> {
        val gameIcons = mutableListOf<GameIconInfo>()
        // A null new_icon_type gives an empty list. Otherwise each comma-separated code yields
        // exactly one entry, even an empty or unknown code.
        new_icon_type?.let { iconType ->
            val iconsTypeList = iconType.split(",")
            iconsTypeList.forEach { iconTypeForSingle ->
                val icon = GameConstants.featureIcons[iconTypeForSingle]
                val name = GameConstants.languageNames[iconTypeForSingle]
                val gameIcon = GameIconInfo(name.toString(), icon)
                gameIcons.add(gameIcon)
            }
        }

        return gameIcons
    }


}
