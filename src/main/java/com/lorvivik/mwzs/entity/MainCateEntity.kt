package com.lorvivik.mwzs.entity

/**
 * 文   名 : MainCateEntity
 */
data class MainCateEntity(
    val list: List<TagCateEntity>,
    val my_tag: List<TagEntity>
)
