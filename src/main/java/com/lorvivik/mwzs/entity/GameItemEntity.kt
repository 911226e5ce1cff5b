package com.lorvivik.mwzs.entity

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.lorvivik.mwzs.db.installed.InstalledEntity
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.utils.FileUtils2

/**
 * ================================================
 * 描述：首页列表游戏基本信息实体类
 * ================================================
 */
open class GameItemEntity(

    /**
     * status 游戏网络状态
     */
    val net_status: String = "",
    /**
     * url 游戏网页链接
     */
    var url: String = "",
    /**
     * total 下载次数
     */
    var down_total: String = "0",

    /**
     *language 游戏语言
     */
    val language: String = "",

    /**
     * 封面图片链接
     */
    var cover_pic: String = "",

    /**
     * 游戏最新版本号
     */
    val version_code: String = "",
    /**
     * 游戏评分
     */
    val game_score: String = "0.0",

    /**
     * 游戏播报
     */
    val bt_game_feature: String = "",
    /**
     * 游戏的标签列表
     */
    val tag_list: List<TagEntity>? = ArrayList(),
    /**
     * 游戏截图
     */
    val jietu_list: List<GameInfo.Thumb> = ArrayList(),

    /**
     * 下载的时间
     */
    var time: Long = 0,
    /**
     * 游戏下载的来源
     */
    var from: String = "",
    /**
     * 游戏文件路径
     */
    var filePath: String = "",
    /**
     * 旧版本号
     */
    var oldVersion: String = "",
    /**
     * 游戏旧版本号 VersionCode
     */
    var oldVersionCode: Int = 0,
    /**
     * 本机安装时间
     */
    var firstInstallTime: Long = 0,
    /**
     * 搜索结果里的反馈行
     */
    var showEmptyFeedback: Boolean = false,

    /**
     * 游戏是否有礼包(1 为有)
     */
    var has_gift: Int = 0,

    /**
     * 游戏状态(1 下架)
     */
    var status: Int = 0,

    /**
     * 游戏更新时间
     */
    var updatetime: Long = 0,

    /**
     * 游戏的小时
     */
    val hour: String = "",

    /**
     * 游戏的日期
     */
    val date_str: String = "",

    /**
     * 关联游戏包名列表
     */
    private val relation_list: List<String>? = ArrayList(),

    /**
     * 关联游戏包名（为空时按照 relation_list 解析）
     */
    var relation_package_name: String = "",

    var updated_instruction: String = "",    //更新列表详情

    /**
     * 特别提醒
     */
    val special_title: String = "",
    /**
     * 来源类型（1 为9游戏）
     */
    val source_type: Int = 0,
    /**
     * 是否云游戏，0否，1是
     */
    private val is_yun_game: Int = 0,

    /**
     * 是否是列表数据
     */
    @Expose(deserialize = false, serialize = false)
    var isList: Boolean = true,
    /**
     * 显示更多更新内容
     */
    var showMoreUpdateContent: Boolean = false,

    /**
     * 推荐视频
     */
    val recommend_video: RecommendVideo? = null,

    var updateList: List<GameItemEntity>? = arrayListOf(),

    /**
     * 是否显示推荐图标，0 否，1 是
     */
    private val is_recommend: Int = 0,

    /**
     * 游戏描述
     */
    val yy_game_desc: String? = null,

    /**
     * 选中标记
     */
    var selected: Boolean = false,

    /** 腾讯专区: the scene ids an entry is reported under (StatisticReporter.report). */
    val sence_id: String = "",
    val sence: String = "",

    /** 腾讯专区: the cover image of a banner / top entry. */
    val picture_url: String = "",

    /** Whether the label at the icon's bottom end (the draw / lottery mark) shows. */
    val showEndBottomLabel: Boolean = false,

    /** The discount of the package (e.g. 3.5 shows "3.5折"); 0 means none. */
    val apk_discount: Float = 0f,

    /** 1 when a mopan (resource box) game shows the MOD label. */
    val mopan_mod: Int = 0,

    /** The MOD description of the game. */
    val change_attr: String = "",

    /** The category the game is listed under. */
    val catid: String = "",

    private val is_platform_pay: String? = ""

): DownloadEntity() {

    /**
     * FILE_PATH is looked up once and shared by every instance, so later objects skip the
     * FileUtils2 call.
     */
    init {
        if (FILE_PATH == null) {
            FILE_PATH = FileUtils2.getApkDir()
        }
        // Any filePath passed to the constructor is always replaced here by the shared directory.
        filePath = FILE_PATH ?: FileUtils2.getApkDir()
        // Runs after the constructor properties are assigned, so relation_list is already set. A
        // non-empty relation_package_name is kept as given.
        relation_package_name = getRelationPkName()
    }

    val dlUrl get() = apk_url

    open fun path(): String = filePath

    /**
     * 第一个标签名，无标签时为 null
     */
    val firstTagName: String?
        get() = if (gameLabels.isNullOrEmpty()) null else gameLabels?.get(0)?.name.toString()

    val hasGift: Boolean
        get() = has_gift == 1

    val isDiscount: Boolean
        get() = apk_discount > 0

    /** Only mopan_mod 1 shows the label; the default 0 hides it. */
    val mopanShowModLabel: Boolean
        get() = mopan_mod == 1

    // Compares strings lexicographically, so "4.5" and "10" count as a score, while "", "0" and
    // "0.0" do not.
    val hasScore: Boolean
        get() = game_score > "0.0" && !isMopan

    val is9Game: Boolean
        get() {
            return source_type == 1
        }

    /** isCloudGame() as a property, for the callers that read it so. */
    @get:JvmName("isCloudGameValue")
    val isCloudGame: Boolean
        get() = isCloudGame()

    fun isCloudGame(): Boolean {
        // This fixed package name marks a cloud game even when is_yun_game is 0.
        return is_yun_game == 1 || package_name == "com.jzbro.cloudgame.platform"
    }

    fun getOffTheShelf(): Boolean {
        return status == 1
    }

    /** isYYGameSuccess() as a property, for the callers that read it so. */
    @get:JvmName("isYYGameSuccessValue")
    val isYYGameSuccess: Boolean
        get() = isYYGameSuccess()

    fun isYYGameSuccess(): Boolean {
        return has_order == 1
    }

    /**
     * Falls back to the first relation_list entry whose isAppInstalled is true. A null list or no match
     * gives "".
     */
    fun getRelationPkName(): String {
        return if (relation_package_name.isNotEmpty()) relation_package_name else {
            var pkName = ""
            relation_list?.forEach {
                // 取第一个满足条件的包名
                if (it.isAppInstalled()) {
                    pkName = it
                    return pkName
                }
            }
            pkName
        }
    }

    /** isShowListFileSize() as a property, for the callers that read it so. */
    @get:JvmName("isShowListFileSizeValue")
    val isShowListFileSize: Boolean
        get() = isShowListFileSize()

    /**
     * 显示文件大小在列表中
     */
    fun isShowListFileSize(): Boolean{
        // Hidden when filesize is empty or holds the "未知" placeholder.
        return (filesize == "未知" || TextUtils.isEmpty(filesize)).not()
    }

    /**
     * 是否显示推荐图标
     */
    val isShowRecommendIcon: Boolean
        get() {
            return is_recommend == 1
        }

    data class RecommendVideo(
        val video_url: String,
        val video_duration: String
    ): BaseEntity()

    /**
     * False when recommend_video or its url is null, or the url is empty.
     */
    val isVideo: Boolean
        get() =  recommend_video?.video_url?.isNotEmpty() == true

    /**
     * Only the exact string "1" enables it; null and "" give false.
     */
    val isSupportUsePlatCoin: Boolean
        get() = is_platform_pay == "1"

    /**
     * types is always empty. The relation package comes from getRelationPkName, so a blank field
     * still resolves from relation_list.
     */
    fun toInstalledEntity(localVersionName: String, localVersionCode:Int): InstalledEntity = InstalledEntity(
        id = this.id,
        catid = this.catid,
        title = this.title,
        game_type = this.game_type.toString(),
        thumb = this.thumb,
        yystatus = this.yystatus,
        filesize = this.filesize,
        package_name = this.package_name,
        relation_package_name = this.getRelationPkName(),
        version_code = localVersionCode.toString(),
        time = this.time,
        version = localVersionName,
        updated_instruction = this.updated_instruction,
        installer_url = this.apk_url.toString(),
        net_status = this.net_status,
        from = this.from,
        apk_url = this.apk_url,
    )

    /**
     * 伴生对象
     */
    companion object {
        /**
         * 文件路径目录
         */
        var FILE_PATH: String? = null
    }

}
