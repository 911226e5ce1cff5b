/*
 * Pairs a category's display name with the editable list of its tags.
 */
package com.lorvivik.mwzs.entity

data class TagManagerEntity(
    val type_name: String,
    val tag_list: MutableList<TagEntity>
)
