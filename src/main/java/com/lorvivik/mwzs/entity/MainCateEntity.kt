package com.lorvivik.mwzs.entity

/**
 * 文   名 : MainCateEntity
 */
data class MainCateEntity(
    val list: MutableList<TagCateEntity>,
    val my_tag: MutableList<TagEntity>
)
