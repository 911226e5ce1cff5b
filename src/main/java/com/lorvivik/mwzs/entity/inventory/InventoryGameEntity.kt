/*
 * Holds one inventory post as received and derives boolean flags from its raw show_type, status,
 * is_essence and has_praise codes; setLikeReverse flips the like state locally and keeps
 * praise_num in step.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.TagEntity

data class InventoryGameEntity(
        val alGameListData: MutableList<AlGameData>? = null,
        val create_time: Long,
        val description: String,
        var has_praise: Int,
        val id: String,
        val is_essence: Int,
        val is_top: Int,
        val managet_type: Int,
        val member: Member,
        val member_id: String,
        var praise_num: Int,
        var read_num: Int,
        var comment_num: Int,
        val remark_msg: String?,
        val show_type: String,
        val status: Int,
        val target_num: String,
        val thumb: String,
        val title: String,
        val tag_list: List<TagEntity>? = null,
        val share_url: String?,
        val play_num: Int,
        val read_num_str: String) : BaseEntity() {

    //查看权限
    val allCanSee: Boolean get() = (show_type == "0")
    /**
     * Any show_type other than "0" or "1" leaves both visibility flags false.
     */
    val justSelfCanSee: Boolean get() = (show_type == "1")

    //状态
    val statusNormal: Boolean get() = (status == 1) //0封禁 1正常 2进行中 3审核失败 -1操作删除 4操作设置不可见
    /**
     * Each status flag matches a single code, so at most one is true, and a code outside -1..4
     * makes all of them false.
     */
    val statusBanned: Boolean get() = (status == 0)
    val statusInProgress: Boolean get() = (status == 2)
    val statusFailed: Boolean get() = (status == 3)
    val statusOperatorDelete: Boolean get() = (status == -1)
    val statusOperatorSetInvisible: Boolean get() = (status == 4)

    //是否精选帖子
    val isJingXuan: Boolean get() = (is_essence == 1)

    //是否已赞
    val isLike: Boolean get() = (has_praise == 1)

    //是不是自己的贴
    val isMine: Boolean get() = (member_id == UserManager.instance.user.id)

    /**
     * 修改本地点赞数据
     */
    fun setLikeReverse() {
        // The count has to change before has_praise flips, because isLike reads has_praise; e.g.
        // has_praise 1 and praise_num 5 give praise_num 4, then has_praise 0.
        praise_num = if (isLike)
            --praise_num
        else
            ++praise_num
        praise_num = praise_num
        // isLike still reflects the old state here, so the negation stores the opposite value.
        has_praise = if (!isLike) {
            1
        } else {
            0
        }
    }
}
