/*
 * One row of a sectioned list: either a header, with isHead and headerText passed to
 * SectionEntity, or an item holding rightEntity.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.SectionEntity

data class TagCateRightEntity(
    var isHead: Boolean = false,
    var headerText: String = "",
    val rightEntity: RightEntity? = null
) : SectionEntity<TagCateRightEntity.RightEntity>(isHead, headerText) {

    data class RightEntity(
        val type_id: String,
        val type_name: String,
        var tag_num: String,
        var list: List<TagEntity>? = null
    ) {
        /** isMine() as a property, for the callers that read it so. */
        @get:JvmName("isMineValue")
        val isMine: Boolean
            get() = isMine()

        fun isMine(): Boolean {
            // True only for the exact type_id "type_mine_id"; any other id gives false.
            return type_id == "type_mine_id"
        }
    }

}
