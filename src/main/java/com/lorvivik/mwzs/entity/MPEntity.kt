/*
 * Models one item of a resource list: it holds the server fields for a post, picks which list row
 * type to show, and turns the 0/1 integer flags into Boolean properties. Several flag fields are
 * var so the Boolean setters can change the item in place. For downloads it gives DownloadEntity
 * the APK URL and size from apk_info, and toDBTaskEntity packs the item into a DownloadTaskEntity.
 */
package com.lorvivik.mwzs.entity

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2

data class MPEntity(
    val rid: String = "",
    val member: Member = Member(),
    val member_nickname: String = "",
    val member_head_portrait: String = "",
    val share_title: String = "",
    val other_resource_num: Int = 0,
    var comment_num: Int = 0,
    val share_desc: String = "",
    val updated_at: String = "",
    val share_url: String = "",
    val description: String = "",
    val foreign_url: String = "",
    var type: String = "",
    var praise_num: Int = 0,
    var disable_share: Int? = 0,
    var has_collect: Int = 0,
    var has_praise: Int = 0,
    var has_comment: Int = 0,
    var encrypt_type: Int = 0,//文件是否需要XOR解密 0正常1XOR加密

    val img_list: List<JT> = arrayListOf(),
    val reward_info: RewardInfo = RewardInfo(arrayListOf(), 0),
    val apk_info: ApkInfo? = null,
    var adData: GMNativeAd? = null,//信息流广告
    var recommendMore: RecommendMoreEntity? = null,//为你推荐更多
    val privacy_policy_url: String = "",//隐私协议
    var show_sort: Int = 0,

    var today_sort: Int = 0,
    var yesterday_sort: Int = 0,

    val special_count: Int = 0,//专题数
    val algame_count: Int = 0,//游戏数
    var selected: Boolean = false// 是否被选中
) : DownloadEntity(),
    MultiItemEntity {
    companion object {
        const val TYPE_DATA = 1
        const val TYPE_AD = 2
        const val TYPE_RECOMMEND_MORE = 3
    }

    /**
     * adData is checked first, so an item with both adData and recommendMore set is TYPE_AD. An
     * item with neither is TYPE_DATA.
     */
    override fun getItemType(): Int =
        when {
            adData != null ->
                TYPE_AD
            recommendMore != null ->
                TYPE_RECOMMEND_MORE
            else -> TYPE_DATA
        }

    /**
     * Sharing is allowed when the flag is null or any value other than 1. For example, 0 or 2
     * gives true, and only 1 gives false.
     */
    val canShare: Boolean
        get() = disable_share == null || disable_share != 1

    /**
     * This is an empty string when apk_info is null, so callers get no null here.
     */
    override val realDownloadUrl: String
        get() = apk_info?.apk_url ?: ""
    override val dBFileSizeField: String
        get() = apk_info?.filesize ?: ""

    /**
     * This is false when apk_info is null or its filesize is empty. It is also false when filesize
     * is exactly the literal "未知". A value like "12MB" gives true.
     */
    val showFileSize: Boolean
        get(){
            val fileSize = apk_info?.filesize
            val show = apk_info != null && fileSize != null && fileSize.isNotEmpty()

            return if (show) apk_info!!.filesize != "未知" else false
        }
    val hasComment: Boolean
        get() = has_comment == 1

    /**
     * A missing apk_info formats as size 0L through FileUtils2.formatSize.
     */
    val userSize: String
        get() = FileUtils2.formatSize(apk_info?.size ?: 0L)

    /**
     * The getter is true only for 1, and the setter writes back 1 or 0. A server value such as 2
     * reads as false, and setting it true then stores 1.
     */
    var isCollect: Boolean
        get() = has_collect == 1
        set(isCollect) {
            has_collect = if (isCollect) 1 else 0
        }

    var isLike: Boolean
        get() = has_praise == 1
        set(isLike) {
            has_praise = if (isLike) 1 else 0
        }

    val isXORFile: Boolean
        get() = encrypt_type == 1

    fun setCommented(isComment: Boolean) {
        has_comment = if (isComment) 1 else 0
    }



    //应用信息
    data class ApkInfo(
        var apk_id: String,
        val apk_url: String,
        val filesize: String,
        val size: Long
    ) : BaseEntity()

    data class RecommendMoreEntity(
        val text: String = "为你推荐更多"
    )

    //成员信息
    data class Member(
        val member_id: String = "",
        val head_portrait: String = "",
        val nickname: String = "",
        var follow_nums: Int = 0,
        var fans_nums: Int = 0,
        var reward_status: Int = 0,
        var follow_status: Int = 0
    ) : BaseEntity() {
        val hasReward: Boolean
            get() = reward_status == 1

        /**
         * This only sets the flag to 1, and no method in Member sets it back to 0.
         */
        fun setReward() {
            reward_status = 1
        }

        /**
         * This follows the same 1/0 rule as isCollect. It only changes this in-memory copy.
         */
        var isFollow: Boolean
            get() = follow_status == 1
            set(follow) {
                follow_status = if (follow) 1 else 0
            }
    }

    //图片地址
    data class JT(
        val id: String,
        val relative_path: String
    ) : BaseEntity()

    //打赏
    data class RewardInfo(
        val member_list: List<Reword>,
        var total_amounts: Int
    ) : BaseEntity()

    //打赏记录
    data class Reword(
        val member_id: String,
        val head_portrait: String,
        val nickname: String,
        val create_time: String,
        val amounts: Int,
        val reason: String,
        val rid: String
    ) : BaseEntity()

    override fun toDBTaskEntity(): DownloadTaskEntity {
        /**
         * The URL goes through CommonUtils.encodeUrl with false, and rid is passed along as the
         * item's id. downloadId, package_name, thumb, path, title and filesize come from
         * DownloadEntity. filesize is turned into a string, and "6" and "100" are fixed values.
         */
        return DownloadTaskEntity(
            downloadId,
            CommonUtils.encodeUrl(realDownloadUrl, false),
            package_name,
            thumb,
            path,
            title,
          rid ,
            "6",
            "100",
            filesize.toString()
        )

    }

}
