package com.lorvivik.mwzs.entity

/**
 * 文   名 : MainCommunityTopicEntity
 */
data class MainCommunityTopicEntity(
    val my_collect_list: List<GameTopicEntity>, // 我常用的话题列表
    val hot_topic_list: List<GameTopicEntity>, // 热门话题列表
    val other_topic_list: List<GameTopicEntity> // 其他话题列表
)
