/*
 * Holds one post's detail with derived flags: integer flags mean true only when equal to 1, and
 * show_type "0" or "1" means visible to everyone or only to the author. The var fields and setters
 * change flags and the praise count in place, so a view can show a toggle without reloading.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.TagEntity

data class InventoryDetailEntity(
    var comment_num: Int = 0,      //评论数
    val create_time: Long,
    val data_list: List<AlGameData>?,
    val description: String,
    val front_managet_user_id: String,
    var has_praise: Int = 0, //判断用户是否已点赞此攻略
    val id: String,
    val invented_praise_num: String,
    val is_essence: Int, //是否精选
    var is_follow: Int = 0,  //用户是否已关注
    var is_algame_collect: Int = 0,  //这篇攻略用户是否收藏了
    val is_top: String,
    val long_ip: String,
    val managet_time: String,
    val managet_type: String,
    val managet_user_id: String,
    val member: Member,
    val member_id: String,
    var praise_num: Int,
    val read_num: String,
    val reason: String,
    val reason_type: String,
    val remark: String?,
    var share_num: Int,
    val show_type: String, //0：所有人可见，1：仅自己可见
    val status: Int, //状态 1：已审核
    val tag_list: List<TagEntity>?,
    val target_num: String,
    val thumb: String,
    val time_tip: String,
    val title: String,
    val top_time: String,
    val type: String,
    val update_time: String,
    val share_url: String?,
) : BaseEntity(){

    /**
     * A show_type other than "0" or "1" makes both this and allCanSee false.
     */
    val justSelfCanSee: Boolean
        get() = "1" == show_type

    val allCanSee: Boolean
        get() = "0" == show_type

    /**
     * 是否是当前用户创建的
     */
    val isMine: Boolean
        get() = member_id.equals(UserManager.instance.user.id)

    private val statusNormal: Boolean
        get() = status == 1

    /**
     * True only when status is 1 and show_type is "0".
     */
    val canShare: Boolean
        get() = statusNormal && allCanSee

    val isCollect: Boolean
        get() = this.is_algame_collect == 1

    val isFollow: Boolean
        get() = this.is_follow == 1

    val isJingXuan: Boolean
        get() = this.is_essence == 1

    val isLike: Boolean
        get() = this.has_praise == 1


    /**
     * Stores 1 or 0, so isCollect reads back the value passed.
     */
    fun setCollect(isCollect: Boolean) {
        this.is_algame_collect = if (isCollect) 1 else 0
    }

    fun setFollow(isFollow: Boolean) {
        this.is_follow = if (isFollow) 1 else 0
    }

    /**
     * Flips the like and moves the count with it, e.g. has_praise 0 and praise_num 5 become 1 and
     * 6.
     */
    fun setLikeReverse() {
        // The count must change first, because isLike still reads the old has_praise here.
        this.praise_num = if (this.isLike) {
            praise_num - 1
        } else {
            praise_num + 1
        }
        this.praise_num = this.praise_num
        // isLike still holds the old state here, so negating it flips has_praise.
        this.has_praise = if (!this.isLike) {
            1
        } else {
            0
        }
    }


}
