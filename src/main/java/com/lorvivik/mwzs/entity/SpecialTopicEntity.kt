/*
 * Describes a topic for a multi-item list adapter: getItemType picks a list or grid layout from
 * the mutable isList flag, and string codes in source_type and stype classify the topic. Paired
 * property and function forms give the same answers, and the property getters carry their own JVM
 * names so they do not clash with the same-named functions' signatures.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SpecialTopicEntity(
    val background_color: String,
    val description: String,
    val game: List<SpecialTopicItem>? = null,
    val resource: List<SpecialTopicItem>? = null,
    val source_type: String,
    val special_id: String,
    val stype: String,
    val thumb: String,
    val title: String?,
    var isList: Boolean = true,
    val play_num: Int,
    val read_num: Int,
    val read_num_str: String,
    val elite: Int,
    val anchor_title: String,
    val anchor_icon: String
) : MultiItemEntity {

    override fun getItemType(): Int {
        // isList defaults to true, giving TYPE_LIST (1); setting it to false yields TYPE_GRID (2).
        return if (isList) TYPE_LIST else TYPE_GRID
    }

    /** isUpTopic() as a property, for the callers that read it so. */
    @get:JvmName("isUpTopicValue")
    val isUpTopic: Boolean
        get() = isUpTopic()

    fun isUpTopic(): Boolean = stype == "2"

    val isGameItem: Boolean
        get() = source_type == GAME

    fun isResourceItem(): Boolean = source_type == RESOURCE

    fun isGameTopic(): Boolean = source_type == GAME

    /** isResourceTopic() as a property, for the callers that read it so. */
    @get:JvmName("isResourceTopicValue")
    val isResourceTopic: Boolean
        get() = isResourceTopic()

    /**
     * Same check as isResourceItem.
     */
    fun isResourceTopic(): Boolean = source_type == RESOURCE

    val isRecommend
        get() = elite == 1

    companion object {
        const val TYPE_LIST = 1
        const val TYPE_GRID = 2

        const val GAME = "0"
        const val RESOURCE = "1"
    }
}
