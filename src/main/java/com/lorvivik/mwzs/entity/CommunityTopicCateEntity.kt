package com.lorvivik.mwzs.entity

/**
 * 社区分区 分类Entity
 */
data class CommunityTopicCateEntity(
    val id: Int,
    val name: String
)
