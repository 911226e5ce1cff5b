package com.lorvivik.mwzs.entity

/**
 * 社区页 推荐头部Entity
 */
data class CommunityRecommendHeader(
    val car_list: List<HomeBannerEntity>, // 社区页 轮播图
    val topic_list: List<GameTopicEntity>?, // 游戏专题
    val member_id: String?
)
