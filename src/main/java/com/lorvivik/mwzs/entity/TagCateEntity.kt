/*
 * Holds one tag category and its tags, with tag_num kept as a separate mutable count rather than
 * derived from list.
 */
package com.lorvivik.mwzs.entity

data class TagCateEntity(
    val type_id: String="",
    val type_name: String="",
    val thumb: Any = "",
    val thumb_gray: Any = "",
    val list: List<TagEntity>? = null, //标签列表
    var tag_num: Int = 0, //标签数量
    val thumb_mine: Int = 0 //“我的标签”项的本地图标
)
