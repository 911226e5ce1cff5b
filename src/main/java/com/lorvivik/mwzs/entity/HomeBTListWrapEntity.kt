package com.lorvivik.mwzs.entity

/**
 * BT版的首页列表的包装类
 */
data class HomeBTListWrapEntity(
    val list: List<HomeBTListEntity>
)
