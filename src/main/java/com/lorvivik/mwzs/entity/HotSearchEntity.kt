/*
 * Hot search result: games plus hot tags, both non-null lists.
 */
package com.lorvivik.mwzs.entity

data class HotSearchEntity(
    val list: List<GameItemEntity>,
    val hot_tag_list: List<TagEntity>
)
