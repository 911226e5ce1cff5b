/*
 * Describes one leaderboard tab: its display name, a string type code, a description, an icon
 * resource, two optional keys (umDetailKey and umDownloadKey) and three sub-lists that default to
 * empty. The companion object builds the fixed set of main tabs. Each call builds that set anew,
 * so callers can change the selected flag of the tabs they get without affecting anyone else.
 * isGoogleRank picks out the tab whose type is "-1". In the built-in set, that is the 谷歌榜 tab.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.R

/**
 * 排行榜分类
 * name 排行榜名称
 * desc 内容描述
 */
data class RankTabEntity(
    val name: String,
    val type: String,
    var selected: Boolean = false,
    val desc: String,
    val iconUrl: Int,
    val umDetailKey: String? = null,
    val umDownloadKey: String? = null,
    // 魔玩榜 / UP榜 的子榜单与海外榜，随服务端的排行 tab 下发
    val mw_top: List<MoWanTabEntity> = emptyList(),
    val up_top: List<MoWanTabEntity> = emptyList(),
    val foreign_top: List<ForeignRankEntity> = emptyList()
) : BaseEntity() {

    companion object {
        /** A new list of the main rank tabs on each read, as getMainRanTabs(). */
        @get:JvmName("mainRanTabsValue")
        val mainRanTabs
            get() = getMainRanTabs()

        /**
         * Returns nine tabs in display order as a mutable list. Only the first tab, 新游榜, starts
         * with selected = true. iconUrl is given a drawable resource id here, and mw_top, up_top
         * and foreign_top stay empty for all nine tabs.
         */
        fun getMainRanTabs() = mutableListOf(
            RankTabEntity(
                "新游榜",
                "18",
                true,
                "展示30日内更新游戏中下载量最高的手游，每天10点更新。让您掌握游戏风向标，走在游戏时尚前沿。",
                R.drawable.ic_icon_newgame,
                "new_visit",
                "new_download"
            ),
            RankTabEntity(
                "BT榜",
                "2",
                false,
                "展示昨日下载量最高的BT游戏，每天10点更新。为您提供福利、口碑双佳游戏。",
                R.drawable.ic_icon_bt,
                "BT_visit",
                "BT_download"
            ),
            RankTabEntity(
                "MOD榜",
                "1",
                false,
                "展示7日内下载量最高的免费试玩游戏，每天10点更新，MOD榜发现精品破解游戏，更懂您的需求。",
                R.drawable.ic_icon_mod,
                "MOD_visit",
                "MOD_download"
            ),
            RankTabEntity(
                "国际榜",
                "19",
                false,
                "展示昨日下载量最高的国际服游戏，每天10点更新。让您与国际接轨。",
                R.drawable.ic_icon_guojifu,
                "international_visit",
                "international_download"
            ),
            RankTabEntity(
                "热游榜",
                "4",
                false,
                "展示昨日下载量最高的网游游戏，每天10点更新。只为给您提供更好的服务。",
                R.drawable.ic_icon_reyou,
                "hot_visit",
                "hot_download"
            ),
            RankTabEntity(
                "谷歌榜",
                "-1",
                false,
                "展示近期谷歌市场游戏排行，每天10点更新。",
                R.drawable.ic_icon_google,
                "google_visit",
                "google_download"
            ),
            RankTabEntity(
                "预约榜",
                "6",
                false,
                "展示近期热度高、备受期待的新游戏，每天10点更新。关注预约榜，让您第一时间掌握新游信息。",
                R.drawable.ic_icon_appointment,
                "order_visit",
                "order_download"
            ),
            RankTabEntity(
                "单机榜",
                "5",
                false,
                "展示昨日下载量最高的单机游戏，每天10点更新。体验不一样的单机快乐。",
                R.drawable.ic_icon_danji,
                "standAlone_visit",
                "standAlone_download"
            ),
            RankTabEntity(
                "总榜",
                "3",
                false,
                "展示历史下载量最高的游戏，每天10点更新。了解市场热门精品，更快捷找到小伙伴都在玩的游戏。",
                R.drawable.ic_icon_zongbang,
                "total_visit",
                "total_download"
            )
        )
    }

    // 谷歌榜的 type 为 -1
    fun isGoogleRank() = type == "-1"
}
