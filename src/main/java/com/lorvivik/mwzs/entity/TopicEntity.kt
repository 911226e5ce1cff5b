/*
 * Carries one topic's data and turns its integer flags into booleans: collected and liked when the
 * flag equals 1, an up topic when stype equals 2. It implements MultiItemEntity, so a multi-type
 * adapter chooses this item's layout from the mutable isList flag.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TopicEntity(
        val special_id: String,
        val title: String,
        val thumb: String,
        val banner: String,
        val description: String,
        val game_total: Int,
        val is_collect: Int, //1收藏
        val liked_num: Int, //点赞数量
        val last_time: Long,
        val game_input_time: Long,
        val is_praise: Int, //1点赞
        val stype: Int,
        val source_type: Int,
        val url: String,
        val background_color: String,
        val list: List<GameItemEntity>,
        val recommend_special_list: List<TopicEntity>,
        var isList: Boolean = true
) : MultiItemEntity {

    /**
     * 是否收藏
     */
    val isCollect: Boolean
        get() = is_collect == 1

    /**
     * 是否点赞
     */
    val hasLike: Boolean
        get() = is_praise == 1

    /**
     * 是否是up专题
     */
    val isUpTopic: Boolean
        get() = stype == 2

    /**
     * 是否是资源福利
     */
    val isResourceTopic: Boolean
        get() = source_type == 1

    companion object {
        const val TYPE_LIST = 1
        const val TYPE_GRID = 2
    }

    /**
     * When isList is true this returns TYPE_LIST (1), otherwise TYPE_GRID (2). Because isList is a
     * var, changing it switches the layout for this item.
     */
    override fun getItemType(): Int =
        if (isList) TYPE_LIST else TYPE_GRID
}
