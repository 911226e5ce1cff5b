/*
 * One page of search results, with nullable tags and an integer has_more flag.
 */
package com.lorvivik.mwzs.entity

data class SearchResultEntity(
    val has_more: Int,
    val tag_list: List<TagEntity>?,
    val list: List<GameItemEntity>)
