/*
 * Holds one special-topic record for a multi-type list adapter. The isList flag chooses list or
 * grid layout through getItemType. The classifier methods compare source_type, stype and elite
 * against fixed codes, and isResourceTopic and isResourceItem test the same value.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *@ 专题的实体类
 */

data class FragSpecialTopicEntity(
    val background_color: String,
    val description: String = "资源专题",
    val game: List<GameItemEntity>?=null,
    val resource: List<SpecialTopicItem>?=null,
    val source_type: String="1",
    val special_id: String="14",
    val stype: String="1",
    val thumb: String="https://pic.example/img/2019/1207/20191207053547353.jpeg",
    val title: String?="资源专题",
    var isList: Boolean=true,
    val play_num: Int,
    val read_num: Int,
    val read_num_str: String,
    val elite: Int,
    val anchor_title: String,
    val anchor_icon: String

) :  MultiItemEntity {
    /**
     * Returns TYPE_LIST (1) when isList is true, else TYPE_GRID (2); because isList is a var, the
     * layout can be switched after construction.
     */
    override fun getItemType(): Int {
        return if (isList)TYPE_LIST else TYPE_GRID
    }

    /** isResourceTopic() as a property, for the callers that read it so. */
    @get:JvmName("isResourceTopicValue")
    val isResourceTopic
        get() = isResourceTopic()

    /**
     * 是否是资源
     */
    fun isResourceTopic()=source_type == RESOURCE

    /**
     * Only elite == 1 counts as recommended; any other value, such as 0, does not.
     */
    val isRecommend
        get() = elite==1

    fun isGameTopic()= source_type==GAME

    fun isResourceItem()=source_type== RESOURCE

    val isGameItem
        get() = source_type== GAME
    /** isUpTopic() as a property, for the callers that read it so. */
    @get:JvmName("isUpTopicValue")
    val isUpTopic
        get() = isUpTopic()

    /**
     * Compares stype against the literal "2" instead of a named constant.
     */
    fun isUpTopic()=stype=="2"

    companion object{
        const val RESOURCE = "1"
        const val GAME = "0"
        const val TYPE_LIST=1
        const val TYPE_GRID=2
    }

}
