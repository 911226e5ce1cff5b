package com.lorvivik.mwzs.common.constant

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.Constant
import com.lorvivik.mwzs.utils.CommonUtils

/**
 * App-wide values of the game features: the channel the requests carry, the speed-up switch and
 * share limit the server sends, and the labels of game icon and banner type codes.
 */
object GameConstants {

    /** Keys of the analytics SDK. */
    object AppConstants {
        @JvmStatic
        val umengAppKey: String
            get() = Constant.UM_KEY
    }

    /** The channel name of this build, which the requests send as "chanel". */
    @JvmStatic
    val cacheDirPath: String
        get() = CommonUtils.getChannelName()

    @JvmStatic
    @JvmName("channelName")
    fun getChannelName(): String = CommonUtils.getChannelName()

    /** Whether the game speed-up feature is on (the server's speedup switch). */
    @JvmStatic
    var featureEnabled: Boolean = false

    @JvmStatic
    fun isFeatureEnabled(): Boolean = featureEnabled

    @JvmStatic
    fun isSpeedUpEnabled(): Boolean = featureEnabled

    @JvmStatic
    @JvmName("updateFeatureEnabled")
    fun setFeatureEnabled(enabled: Boolean) {
        featureEnabled = enabled
    }

    /** The largest file (bytes) that may be shared as a resource; no limit until the server says. */
    @JvmStatic
    var maxShareFileSize: Long = Long.MAX_VALUE
        private set

    @JvmStatic
    fun setMaxCacheSize(maxSize: Long) {
        maxShareFileSize = maxSize
    }

    /** The label of each type code of a banner: the same codes as the news tags. */
    @JvmStatic
    val tagNames: Map<String?, String> = mapOf(
        "1" to "公告",
        "2" to "资讯",
        "3" to "攻略",
        "4" to "活动"
    )

    /** The icon of each code of a game's new_icon_type list. */
    @JvmStatic
    val featureIcons: Map<String, Int> = mapOf(
        "bt" to R.drawable.ic_icon_bt,
        "mod" to R.drawable.ic_icon_mod,
        "google" to R.drawable.ic_icon_google,
        "guojifu" to R.drawable.ic_icon_guojifu,
        "danji" to R.drawable.ic_icon_danji,
        "newgame" to R.drawable.ic_icon_newgame,
        "reyou" to R.drawable.ic_icon_reyou,
        "appointment" to R.drawable.ic_icon_appointment,
        "zongbang" to R.drawable.ic_icon_zongbang
    )

    /** The name shown with each of those icons. */
    @JvmStatic
    val languageNames: Map<String, String> = mapOf(
        "bt" to "BT",
        "mod" to "MOD",
        "google" to "谷歌",
        "guojifu" to "国际服",
        "danji" to "单机",
        "newgame" to "新游",
        "reyou" to "热游",
        "appointment" to "预约",
        "zongbang" to "总榜"
    )
}
